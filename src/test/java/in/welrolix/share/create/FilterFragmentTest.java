/*
 * Each test starts from openFilterScreen. That step signs a user in, creates a private draft post
 * on the server, launches DetailActivity with a cached grey post bitmap and a user image, and
 * navigates to the filter screen. It then waits until the screen shows its six filter thumbnails.
 * Tests press the screen's buttons and read the post back from the server through post(). They
 * wait with settle or awaitState, because uploads and state changes finish off the main thread.
 * Role and counters are set through SharedPreferenceHelper before the click they affect.
 */
package in.welrolix.share.create;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;

import in.welrolix.share.R;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.repository.PostRepository;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.fragment.FilterFragment;
import in.welrolix.share.view.fragment.PostShareDialogFragment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static in.welrolix.share.create.CreateFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter screen filters the new post, publishes, saves and shares it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class FilterFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The server's id for the signed-in user, needed to read the post back.
     */
    private String userId;
    private String postId;
    private DetailActivity activity;
    private FilterFragment fragment;

    /** A draft post made by the remix screen, then the filter screen opened on it as the remix screen does. */
    @Before
    public void openFilterScreen() throws Exception {
        // signIn also installs the fake gallery and the UGC base URL that the uploads below rely
        // on.
        userId = CreateFlow.signIn(server);
        File postImage = CreateFlow.photo("post.png", CreateFlow.grey(), 200, 200);
        // The draft is created as the remix screen leaves it: state "draft", visibility "private",
        // with the grey photo as its image.
        postId = ServerRule.await(PostRepository.createPost(SharedPreferenceHelper.INSTANCE.getAuthToken(), "frame-1",
                Utils.INSTANCE.getDummyImage("dummy.webp"), postImage, null, null, null, "draft", "private")).getId();
        activity = CreateFlow.launch(CreateFlow.detailIntent());
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(CreateFlow.grey());
        // The grey bitmap the filters are applied to; the last test shows that, without it,
        // navigation to the screen is refused.
        activity.cachePostBitmap(picture);
        // The user image is a second colour, so it differs from the post picture.
        activity.cacheUserImageFile(CreateFlow.photo("user.png", 0xFF3070A0, 200, 200));
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        // Navigation step 6 with the post id; the wait below shows that it opens FilterFragment.
        activity.perFormScreenNavigation(6, bundle);
        // Six thumbnails must exist before a test picks filters by adapter position.
        settle(() -> activity.getCurrentFragment() instanceof FilterFragment
                && ((FilterFragment) activity.getCurrentFragment()).getThumbs().size() == 6);
        fragment = (FilterFragment) activity.getCurrentFragment();
    }

    private JsonObject post() {
        // The post as the server stores it, read fresh on each call so the waits see updates.
        return server.get().post(postId, userId);
    }

    private void pickFilter(int position) {
        // RecyclerView binds rows only after layout; without this wait the holder could be null.
        settle(() -> fragment.getBinding().rcViewFilters.findViewHolderForAdapterPosition(position) != null);
        fragment.getBinding().rcViewFilters.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void awaitState(String creationState) {
        // creationState changes on the server after an upload finishes, so it is polled rather
        // than read once.
        settle(() -> creationState.equals(post().get("creationState").getAsString()));
    }

    @Test
    public void openingStoresTheUserImageOnTheDraft() {
        // Opening the screen uploads the user image; once it is stored, the post must still be a
        // private draft.
        settle(() -> !post().get("userImage").isJsonNull());
        assertEquals("draft", post().get("creationState").getAsString());
        assertEquals("private", post().get("visibility").getAsString());
    }

    @Test
    public void aFilterChangesThePicture() {
        pickFilter(2);

        Bitmap shown = ((BitmapDrawable) fragment.getBinding().imgPost.getDrawable()).getBitmap();
        // Centre pixel of the 200×200 grey picture; a filter must change it.
        assertNotEquals(CreateFlow.grey(), shown.getPixel(100, 100));
        assertTrue(fragment.isImageSelected(2));
    }

    @Test
    public void downloadPublishesTheFilteredPictureAndSavesIt() {
        AtomicInteger updates = new AtomicInteger();
        // Counts local UPDATE_USER_POST broadcasts, which the download must send exactly once.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.incrementAndGet();
            }
        }, new IntentFilter("UPDATE_USER_POST"));
        // The image path before publishing, compared below to show that a new picture was
        // uploaded.
        String draftImage = post().get("imagePath").getAsString();
        pickFilter(2);
        // With the switch on, the download also publishes the post, which is why visibility
        // becomes public.
        fragment.getBinding().postOnWelroLixSwitch.setChecked(true);

        fragment.getBinding().rDownload.performClick();

        awaitState("pendingApproval");
        assertEquals("public", post().get("visibility").getAsString());
        assertNotEquals(draftImage, post().get("imagePath").getAsString());
        // Exactly one update broadcast, not one per step of the upload.
        settle(() -> updates.get() == 1);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Welrolix");
        // The saved picture is the only file in Pictures/Welrolix.
        assertEquals(1, folder.list().length);
    }

    @Test
    public void whatsAppSharesUploadAndSendTheLinks() {
        fragment.getBinding().rWhatsappShare.performClick();
        // The share is caught as a started activity; nothing actually runs.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The text ends with the post's link under the /w/ path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://links.example/ugc/posts/w/" + postId));
        // Sharing also uploads the post, moving it to pendingApproval.
        awaitState("pendingApproval");

        fragment.getBinding().rFbShare.performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        // The second share button sends the link under the /s/ path instead.
        assertTrue(status.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://links.example/ugc/posts/s/" + postId));
    }

    @Test
    public void guestPostsStayPrivate() {
        // The guest role is set after the screen has opened; the download still reads it.
        SharedPreferenceHelper.INSTANCE.setUserRole("guest");
        fragment.getBinding().postOnWelroLixSwitch.setChecked(true);

        fragment.getBinding().rDownload.performClick();

        awaitState("pendingApproval");
        // Even with the publish switch on, a guest's post stays private.
        assertEquals("private", post().get("visibility").getAsString());
    }

    @Test
    public void tooLargeUploadIsRetriedOnceCompressed() {
        // One rejected upload: the single compressed retry succeeds, so no error toast appears.
        server.get().failNextUploads(1);
        fragment.getBinding().rDownload.performClick();
        awaitState("pendingApproval");
        assertNull(ShadowToast.getLatestToast());

        String uploaded = post().get("imagePath").getAsString();
        pickFilter(3);
        // Two rejections use up the one retry: an error toast appears, and the post keeps the
        // image from the earlier upload.
        server.get().failNextUploads(2);
        fragment.getBinding().rDownload.performClick();
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.post_update_error), ShadowToast.getTextOfLatestToast());
        assertEquals(uploaded, post().get("imagePath").getAsString());
    }

    @Test
    public void countedDownloadSessionOffersTheShareDialog() {
        // Starting from 2, this download is counted as the third session, and that session offers
        // the share dialog.
        SharedPreferenceHelper.INSTANCE.setDownloadSessionCount(2);

        fragment.getBinding().rDownload.performClick();

        settle(() -> activity.getSupportFragmentManager().findFragmentByTag(PostShareDialogFragment.Companion.getTAG()) != null);
        assertEquals(3, SharedPreferenceHelper.INSTANCE.getDownloadSessionCount());
    }

    @Test
    public void withoutACachedPictureTheScreenBacksOut() {
        // Clears the cached picture that the filter screen needs before navigating again.
        activity.cachePostBitmap(null);
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);

        activity.perFormScreenNavigation(6, bundle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The navigation is refused: the earlier filter fragment stays current, and the activity
        // keeps running.
        assertSame(fragment, activity.getCurrentFragment());
        assertFalse(activity.isFinishing());
    }
}
