/*
 * Drives the remix screen through DetailActivity against the test server. Each test signs in,
 * seeds the fake gallery through CreateFlow, opens the screen for a frame and waits with settle
 * until the frame bitmap has loaded. It then counts the stickers on the canvas, where the frame
 * alone counts as one and each placed photo adds one. Tapping Next should create a draft post on
 * the server and move to FilterFragment. Other tests cover a failed upload, an unreadable photo, a
 * tall frame under a comma locale, and views rebuilt or resumed with new gallery photos.
 */
package in.welrolix.share.create;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;

import in.welrolix.share.R;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.fragment.FilterFragment;
import in.welrolix.share.view.fragment.RemixFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static in.welrolix.share.create.CreateFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remix screen puts a gallery photo into a frame and creates the draft post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class RemixFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Holds the id from the sign-in so server-side posts can be read back as this user.
     */
    private String userId;

    @Before
    public void signIn() {
        userId = CreateFlow.signIn(server);
    }

    /**
     * Waits for the frame bitmap before returning, so tests start once the frame image is decoded;
     * launch alone returns as soon as the activity is up.
     */
    private RemixFragment open(String frameUrl) {
        RemixFragment fragment = launch(frameUrl);
        settle(() -> fragment.getFrameBitmap() != null);
        return fragment;
    }

    private static RemixFragment launch(String frameUrl) {
        Bundle extras = new Bundle();
        // Screen id 2 makes DetailActivity host the remix screen. The cast on the return line
        // relies on that.
        extras.putInt("screenId", 2);
        extras.putString("frame_url", frameUrl);
        extras.putString("frame_id", "frame-1");
        DetailActivity activity = CreateFlow.launch(CreateFlow.detailIntent().putExtras(extras));
        return (RemixFragment) activity.getCurrentFragment();
    }

    @Test
    public void photoFromTheGalleryGoesIntoTheFrameAndNextCreatesTheDraftPost() throws Exception {
        CreateFlow.addToGallery(CreateFlow.photo("older.png", 0xFF2060C0, 300, 200));
        CreateFlow.addToGallery(CreateFlow.photo("newest.png", 0xFFC04020, 200, 300));
        // Records the post ids before the test so the post created by Next can be found by
        // difference afterwards.
        List<String> before = server.get().postIds();

        // opening the screen reads the gallery once, and once the frame has answered the newest
        // photo stands in it once
        RemixFragment fragment = launch(server.url() + "images/frames/frame-1.png");
        // Two stickers means the frame plus the first photo; the second wait makes sure the
        // thumbnail list has bound its second row before it is clicked.
        settle(() -> fragment.getBinding().stickerview.getStickerCount() >= 2);
        settle(() -> fragment.getBinding().rcViewImageList.findViewHolderForAdapterPosition(1) != null);
        // Advancing the clock a second lets any delayed main-thread work run, so the assertions
        // below would see a second gallery read or a duplicate sticker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, CreateFlow.gallery.queries);
        assertEquals(2, fragment.getBinding().stickerview.getStickerCount());
        // picking the other one adds it too
        fragment.getBinding().rcViewImageList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A third sticker is the picked older photo, added alongside the newest one rather than
        // replacing it.
        settle(() -> fragment.getBinding().stickerview.getStickerCount() == 3);
        assertTrue(fragment.isImageSelected(1));

        fragment.getBinding().cardviewCreatePost.performClick();
        settle(() -> ((DetailActivity) fragment.requireActivity()).getCurrentFragment() instanceof FilterFragment);

        List<String> after = server.get().postIds();
        // Removing the earlier ids leaves only the post this tap created; exactly one must remain.
        after.removeAll(before);
        assertEquals(1, after.size());
        JsonObject post = server.get().post(after.get(0), userId);
        assertEquals("frame-1", post.get("frameId").getAsString());
        assertEquals("draft", post.get("creationState").getAsString());
        assertEquals("private", post.get("visibility").getAsString());
        assertNotNull(server.get().image(post.get("imagePath").getAsString()));
        // Each image URL saved on the post must point at the test server's own host.
        for (String image : new String[]{"userImage", "thumbSquare", "thumbRect"}) {
            assertTrue(image, post.get(image).getAsString().startsWith(server.url()));
        }
    }

    @Test
    public void aDamagedPhotoInTheGalleryLeavesTheFrameEmpty() throws Exception {
        File photo = CreateFlow.photo("damaged.png", 0xFF2060C0, 300, 200);
        byte[] data = Files.readAllBytes(photo.toPath());
        // Finds the first byte after the PNG IDAT chunk type plus four more bytes; everything from
        // there up to the file's last 12 bytes (the IEND chunk) is overwritten, while the header
        // and IHDR keep the width and height readable.
        int pixels = new String(data, StandardCharsets.ISO_8859_1).indexOf("IDAT") + 8;
        Arrays.fill(data, pixels, data.length - 12, (byte) 0x55); // its size can be read, its pixels cannot
        Files.write(photo.toPath(), data);
        CreateFlow.addToGallery(photo);

        RemixFragment fragment = open(server.url() + "images/frames/frame-1.png");
        settle(() -> fragment.getBinding().rcViewImageList.findViewHolderForAdapterPosition(0) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One sticker means only the frame: the photo that cannot be decoded is not placed.
        assertEquals(1, fragment.getBinding().stickerview.getStickerCount());
    }

    @Test
    public void frameIsFetchedByIdAndNextWithoutAPhotoAsksForOne() {
        // With no frame_url the screen has only frame_id "frame-1" to go on, so the frame must be
        // fetched by id before open returns.
        RemixFragment fragment = open(null);

        fragment.getBinding().cardviewCreatePost.performClick();
        String text = fragment.getString(R.string.empty_user_image_text);
        View content = fragment.requireActivity().findViewById(android.R.id.content);
        // The message may appear in a snackbar or dialog outside the fragment's view, so the whole
        // window's root view is searched.
        settle(() -> CreateFlow.showsText(content.getRootView(), text));
    }

    @Test
    public void afterAFailedPostNextCreatesItOnTheNextTap() throws Exception {
        CreateFlow.addToGallery(CreateFlow.photo("newest.png", 0xFFC04020, 200, 300));
        RemixFragment fragment = open(server.url() + "images/frames/frame-1.png");
        settle(() -> fragment.getBinding().stickerview.getStickerCount() == 2);
        // Only the next upload fails, so the first tap ends in an ERROR response and the second
        // tap succeeds.
        server.get().failNextUploads(1);

        fragment.getBinding().cardviewCreatePost.performClick();
        settle(() -> fragment.getViewModel().getCreatePostResponse().getValue() != null
                && fragment.getViewModel().getCreatePostResponse().getValue().getStatus() == ApiStatus.ERROR);
        // After the error the Next button must stay visible so the person can try again.
        assertEquals(View.VISIBLE, fragment.getBinding().cardviewCreatePost.getVisibility());
        fragment.getBinding().cardviewCreatePost.performClick();
        settle(() -> ((DetailActivity) fragment.requireActivity()).getCurrentFragment() instanceof FilterFragment);
    }

    @Test
    public void aTallFrameFitsAboveTheGalleryWhereTheDecimalSeparatorIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // Under the German locale numbers are formatted with a comma, the case this test guards
        // against breaking the size calculation; the finally block restores the previous default
        // so later tests run under their usual locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            // 1.5 times as high as wide: taller than the space above the gallery
            RemixFragment fragment = open(CreateFlow.photo("tall.png", 0xFF2060C0, 200, 300).getPath());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ViewGroup.LayoutParams params = fragment.getBinding().photoViewTest.getLayoutParams();
            // WRAP_CONTENT width is the expected result for a frame too tall to fit above the
            // gallery at its full width.
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aRecreatedViewPlacesTheNewestPhotoOnceItsFrameIsBack() throws Exception {
        CreateFlow.addToGallery(CreateFlow.photo("older.png", 0xFF2060C0, 300, 200));
        RemixFragment fragment = open(server.url() + "images/frames/frame-1.png");
        settle(() -> fragment.getBinding().stickerview.getStickerCount() == 2);

        // the person leaves the screen and comes back to it; a photo was taken meanwhile
        CreateFlow.addToGallery(CreateFlow.photo("newest.png", 0xFFC04020, 200, 300));
        // Recreating the view with a new photo in the gallery must still leave exactly two
        // stickers, the frame and one photo.
        recreateView(fragment);
        settle(() -> fragment.getBinding().stickerview.getStickerCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, fragment.getBinding().stickerview.getStickerCount());
    }

    @Test
    public void aRecreatedViewPlacesANewGalleryPhotoOnce() throws Exception {
        RemixFragment fragment = open(server.url() + "images/frames/frame-1.png");
        // The view is rebuilt before any photo exists, so only the frame sticker is expected.
        recreateView(fragment);
        settle(() -> fragment.getBinding().stickerview.getStickerCount() == 1);

        // the gallery was empty; the person takes a photo and comes back to the screen
        CreateFlow.addToGallery(CreateFlow.photo("newest.png", 0xFFC04020, 200, 300));
        FragmentManager fragments = fragment.getParentFragmentManager();
        // Capping the lifecycle at STARTED and then RESUMED pauses and resumes the fragment
        // without destroying its view, as happens when the person returns from the camera; on
        // resume the new photo should be placed exactly once.
        fragments.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        fragments.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, fragment.getBinding().stickerview.getStickerCount());
    }

    /**
     * Detaching destroys the fragment's view and attaching creates a new one while keeping the
     * same fragment instance and its view model.
     */
    private static void recreateView(RemixFragment fragment) {
        FragmentManager fragments = fragment.getParentFragmentManager();
        // commitNow runs each transaction at once, so the new view exists when this returns.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
    }
}
