/*
 * Robolectric tests that drive the profile screens end to end against the local server from
 * ServerRule, which each test first seeds through the app's own repositories (sign-in, profile
 * name, posts). DetailActivity is opened on a screen id (4 is the profile, 7 the picture zoom) and
 * the test then polls with waitFor until the server or the views reach the expected state. Post
 * rows are reached through holder, which scrolls first so the row is bound, and their popup menus
 * are answered through clickPostMenu. The picture change chains three hand-overs: the picker, the
 * storage permission request, and the crop activity, each answered with receiveResult.
 */
package in.welrolix.share.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import in.welrolix.share.R;
import in.welrolix.share.helper.PostViewHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.home.HomeHost;
import in.welrolix.share.model.request.UserProfileRequestModel;
import in.welrolix.share.repository.PostRepository;
import in.welrolix.share.repository.ProfileRepository;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.ActivityPrivateProfile;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.fragment.ImageZoomFragment;
import in.welrolix.share.view.fragment.PostEngagementFragment;
import in.welrolix.share.view.fragment.ProfileFragment;
import in.welrolix.share.view.viewholder.UserPostViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import static android.os.Looper.getMainLooper;
import static in.welrolix.share.testsupport.ServerRule.await;
import static in.welrolix.share.testsupport.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own and public profiles, their posts, the new picture, the profile menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProfileTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The screenId extra is put before the optional extras, so a "screenId" key inside extras
     * would replace it; setup() runs the activity through create, start and resume before it is
     * returned.
     */
    static DetailActivity open(int screenId, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("screenId", screenId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Writes a solid magenta PNG of the given size into the app's cache directory; a second call
     * with the same name overwrites the earlier file.
     */
    static File png(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Signs a new user in with a name and n public posts. */
    private JsonObject userWithPosts(String phone, String name, int posts) throws IOException {
        // The server returns the new user's id and authToken, which the profile update and each
        // post creation below need.
        JsonObject user = server.signInApp(phone);
        String id = user.get("id").getAsString(), token = user.get("authToken").getAsString();
        // Only the name is set; every other profile field is passed as null.
        await(ProfileRepository.updateUserProfile(id, token, new UserProfileRequestModel(name, null, null, null, null, null, null, null)));
        // One 40x40 file serves as both image arguments of every post, and each post is created
        // approved and public, so all n show on the profile.
        File image = png("post.png", 40, 40);
        for (int i = 0; i < posts; i++) {
            await(PostRepository.INSTANCE.createPost(token, "frame-1", image, image, null, null, null, "approved", "public"));
        }
        return user;
    }

    private static ProfileFragment profile(DetailActivity activity) {
        return (ProfileFragment) activity.getCurrentFragment();
    }

    /**
     * Scrolling alone does not bind the row, so it waits until the RecyclerView has a holder at
     * that position and then looks it up again for the return value.
     */
    private static UserPostViewHolder holder(ProfileFragment fragment, int position) {
        RecyclerView list = fragment.binding.rcViewUserPost;
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (UserPostViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens the row's menu and calls its click listener directly with the first item whose title
     * matches; if no title matches it fails with an AssertionError.
     */
    private static void clickPostMenu(ProfileFragment fragment, int position, String title) {
        holder(fragment, position).binding.layoutUserInfo.imageMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void ownProfileShowsHeaderPagesPostsAndChangesVisibility() throws IOException {
        // 23 posts: the adapter first reaches 22 items, and only after scrolling toward the end
        // does it reach 24, which shows the list loads more on scroll.
        String id = userWithPosts("+919811100001", "ravi kumar", 23).get("id").getAsString();
        DetailActivity activity = open(4, null);
        ProfileFragment fragment = profile(activity);
        RecyclerView list = fragment.binding.rcViewUserPost;
        waitFor(() -> list.getAdapter().getItemCount() == 22);

        // Runs a simulated second of main-thread work so the collapsing header has its title
        // before it is read; the stored "ravi kumar" shows as "Ravi kumar".
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ravi kumar", String.valueOf(fragment.binding.collapsingToolbar.getTitle()));
        assertEquals(View.VISIBLE, fragment.binding.llEditProfile.getVisibility());
        list.scrollToPosition(14);
        waitFor(() -> list.getAdapter().getItemCount() == 24);

        // The fragment takes the stored name as it is when UPDATE_PROFILE is broadcast, so the
        // toolbar shows "Ravi K" unchanged.
        SharedPreferenceHelper.INSTANCE.setUserName("Ravi K");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("UPDATE_PROFILE"));
        waitFor(() -> "Ravi K".contentEquals(fragment.binding.toolbar.getTitle()));
        // The first post's id is kept so the server's copy can be checked and the list can be
        // shown not to start with it after the delete.
        String first = fragment.getUserPostList().get(0).getId();
        clickPostMenu(fragment, 0, "केवल मुझे दिखाएँ");
        // The server is asked for the post as seen by its owner, whose visibility field must
        // become private.
        waitFor(() -> "private".equals(server.get().post(first, id).get("visibility").getAsString()));
        waitFor(() -> holder(fragment, 0).binding.tempView.getVisibility() == View.VISIBLE);
        clickPostMenu(fragment, 0, "पोस्ट हटाएँ");
        // After the delete the adapter holds 23 items while getUserPostList holds 22, one fewer
        // than the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals(22, fragment.getUserPostList().size());
        assertFalse(fragment.getUserPostList().get(0).getId().equals(first));
    }

    @Test
    public void aNameToBeChangedStaysClearedWhenTheOwnProfileLoads() throws Exception {
        // The name equals the phone number's digits, and no posts are created.
        userWithPosts("+919811100007", "9811100007", 0); // a migrated user named by number
        SharedPreferenceHelper.INSTANCE.setUserNameChangeRequired(true);
        open(4, null);
        // Opening the own profile must clear the change-required flag; the stored name is then
        // checked to stay empty after the later load.
        waitFor(() -> !SharedPreferenceHelper.INSTANCE.isUserNameChangeRequired());
        Thread.sleep(1000); // the screen's second load (on resume) arrives too
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", SharedPreferenceHelper.INSTANCE.getUserName());
    }

    @Test
    public void postActionsReachTheServerAndOpenTheirScreens() throws IOException {
        // One post is enough: all actions below go to row 0.
        String id = userWithPosts("+919811100005", "ravi", 1).get("id").getAsString();
        DetailActivity activity = open(4, null);
        ProfileFragment fragment = profile(activity);
        waitFor(() -> fragment.getUserPostList().size() == 1);
        String post = fragment.getUserPostList().get(0).getId();

        // The first click likes, the second unlikes; the server checks use the viewer's id so
        // likedByMe and likeCount reflect this user.
        holder(fragment, 0).binding.layoutPostActivity.imageLike.performClick();
        waitFor(() -> server.get().post(post, id).get("likedByMe").getAsInt() == 1);
        waitFor(() -> "1".equals(holder(fragment, 0).binding.layoutPostActivity.textLikes.getText().toString()));
        holder(fragment, 0).binding.layoutPostActivity.imageLike.performClick();
        waitFor(() -> server.get().post(post, id).get("likeCount").getAsInt() == 0);
        // Sharing to WhatsApp raises the server's share count and starts an activity addressed to
        // the com.whatsapp package.
        holder(fragment, 0).binding.layoutPostActivity.imageWhatsapp.performClick();
        waitFor(() -> server.get().post(post, id).get("shareCount").getAsInt() == 1);
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        // Tapping the likes row replaces the screen with PostEngagementFragment.
        holder(fragment, 0).binding.layoutPostLikes.getRoot().performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof PostEngagementFragment);
    }

    @Test
    public void publicProfileShowsTheirPostsAndZoomsThePicture() throws IOException {
        // The seeded account is signed in at the server directly, only to get its token for
        // uploading a Base64 profile picture; the app itself is then signed in as a different user
        // below.
        JsonObject seed = server.get().signIn("+919000000001");
        String picture = android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(png("p.png", 20, 20).toPath()), android.util.Base64.NO_WRAP);
        await(ProfileRepository.updateUserProfile("seed-user-1", seed.get("authToken").getAsString(),
                new UserProfileRequestModel(null, null, null, null, null, null, null, picture)));
        server.signInApp("+919811100002");
        Bundle bundle = new Bundle();
        bundle.putString("userId", "seed-user-1");
        // A userId extra makes screen 4 show that user's profile instead of the signed-in user's.
        DetailActivity activity = open(4, bundle);
        ProfileFragment fragment = profile(activity);
        // Waits for both the three adapter items and the picture URL, so the header asserts below
        // run on a loaded profile.
        waitFor(() -> fragment.binding.rcViewUserPost.getAdapter().getItemCount() == 3 && fragment.getProfilePic() != null);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("asha rao", String.valueOf(fragment.binding.collapsingToolbar.getTitle()));
        // On another user's profile the edit button and each post's menu are hidden.
        assertEquals(View.GONE, fragment.binding.llEditProfile.getVisibility());
        assertEquals(View.GONE, holder(fragment, 0).binding.layoutUserInfo.imageMenu.getVisibility());
        fragment.binding.imgProfilePic.performClick();
        waitFor(() -> activity.getCurrentFragment() instanceof ImageZoomFragment);
        // The zoom screen must receive the same picture URL the profile holds.
        assertEquals(fragment.getProfilePic(), ((ImageZoomFragment) activity.getCurrentFragment()).getUserImageUrl());
    }

    @Test
    public void publicProfileKeepsItsPostsAndLetsGoOfItsViewWhenHidden() throws Exception {
        // The viewer owns one post, so an UPDATE_USER_POST broadcast has something of the viewer's
        // to react to.
        userWithPosts("+919811100006", "ravi", 1);
        // Baseline of profile receivers before this screen registers its own, compared again after
        // the detach.
        int receivers = profileReceivers();
        Bundle bundle = new Bundle();
        bundle.putString("userId", "seed-user-1");
        DetailActivity activity = open(4, bundle);
        ProfileFragment fragment = profile(activity);
        // The seeded user has two posts.
        waitFor(() -> fragment.getUserPostList().size() == 2);

        // the viewer's own post changed
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("UPDATE_USER_POST"));
        // Idle, real sleep, idle again: work started on another thread gets time to come back and
        // be posted before the list is checked.
        shadowOf(getMainLooper()).idle();
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        // The public profile keeps the seeded user's two posts instead of reloading the viewer's
        // own.
        assertEquals(2, fragment.getUserPostList().size());

        // Detaching must unregister the profile's broadcast receiver and remove its observers from
        // the connectivity listener.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertEquals(receivers, profileReceivers());
        assertFalse(fragment.getInternetConnectedListener().hasObservers());
    }

    /**
     * Reads LocalBroadcastManager's private mReceivers map by reflection and counts the keys that
     * are the profile's receiver type.
     */
    private static int profileReceivers() throws ReflectiveOperationException {
        java.lang.reflect.Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        field.setAccessible(true);
        java.util.Map<?, ?> receivers = (java.util.Map<?, ?>) field.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        return (int) receivers.keySet().stream().filter(r -> r instanceof ProfileFragment.LocalBoradCastReceiver).count();
    }

    /** Android's MediaStore.Images.Media.getBitmap (Robolectric's answers a blank 100x100). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaImages {
        /**
         * Decodes whatever the resolver's stream holds; BitmapFactory returns null for bytes it
         * cannot decode, and the stream is closed either way.
         */
        @Implementation
        public static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = RealMediaImages.class)
    public void lastPostDeletedAndNewPictureCroppedAfterStorageGrant() throws IOException {
        // One post, so deleting it leaves the profile empty.
        String id = userWithPosts("+919811100003", "ravi", 1).get("id").getAsString();
        DetailActivity activity = open(4, null);
        ProfileFragment fragment = profile(activity);
        waitFor(() -> fragment.getUserPostList().size() == 1);
        clickPostMenu(fragment, 0, "पोस्ट हटाएँ");
        // With no posts left the error layout shows an invitation to post, with its retry text.
        waitFor(() -> fragment.binding.layoutError.getVisibility() == View.VISIBLE);
        assertEquals("Make your first post", ((TextView) fragment.binding.layoutError.findViewById(R.id.text_error_title)).getText().toString());
        assertEquals("पोस्ट बनाइये", ((TextView) fragment.binding.layoutError.findViewById(R.id.text_retry)).getText().toString());
        // Tapping the picture starts the image picker; pickGrantingStorage answers it.
        fragment.binding.imgProfilePic.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent cropIntent = pickGrantingStorage(activity, Uri.fromFile(png("photo.png", 300, 200)));
        // The crop intent is run as its own activity, and its "Crop" button produces the result
        // intent.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        clickButton(crop.getWindow().getDecorView(), "Crop");
        Intent result = shadowOf(crop).getResultIntent();
        Uri cropped = ((CropImage.ActivityResult) result.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)).getUri();
        // Android's resolver opens file:// uris; Robolectric's needs the file handed to it
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(cropped, () -> open(cropped));
        // The crop result goes back to DetailActivity under the crop intent's request code, which
        // starts the upload.
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), result);
        waitFor(() -> server.get().profile(id).has("profilePic"));

        String url = server.get().profile(id).get("profilePic").getAsString();
        // The picture URL starts with the server's base URL; the rest is the path the server
        // stores the image under.
        byte[] image = server.get().image(url.substring(server.url().length()));
        Bitmap sent = BitmapFactory.decodeByteArray(image, 0, image.length);
        // Whatever the 300x200 source, the uploaded picture has a 96:115 width-to-height ratio,
        // within 0.02.
        assertEquals(96 / 115f, sent.getWidth() / (float) sent.getHeight(), 0.02f);
        // The new URL must also reach the stored preferences.
        waitFor(() -> url.equals(SharedPreferenceHelper.INSTANCE.getProfilePic()));
    }

    /** The person picks a picture that Android lets the app read only with READ_EXTERNAL_STORAGE, and grants it. */
    static Intent pickGrantingStorage(DetailActivity activity, Uri photo) {
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Reading the photo fails with SecurityException until READ_EXTERNAL_STORAGE is granted,
        // so an app that reads before asking would fail here.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> {
            if (activity.checkSelfPermission(read) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("storage permission missing");
            }
            return open(photo);
        });
        ShadowActivity shadow = shadowOf(activity);
        // The first intent started for result is the picker; answering it with the photo makes the
        // app ask for the permission next.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent ask = shadow.getNextStartedActivityForResult().intent;
        // The permission is granted before the request is answered, matching the granted result
        // sent below.
        shadowOf(activity.getApplication()).grantPermissions(read);
        shadow.receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{read})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        // After the grant the app goes on to start the cropper; the simulated second lets that
        // happen before its intent is taken.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadow.getNextStartedActivityForResult().intent;
    }

    /**
     * Opens the uri's path as a plain file; a missing file becomes an AssertionError.
     */
    private static java.io.InputStream open(Uri uri) {
        try {
            return new java.io.FileInputStream(uri.getPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search through the view tree; it clicks the first Button whose text matches and
     * returns that click's result, or false if none matches.
     */
    private static boolean clickButton(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void menuLogoutOpensSignIn() throws Exception {
        // The signed-in user has no posts of their own.
        userWithPosts("+919811100004", "ravi", 0);
        HomeHost.reset();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        waitFor(() -> PostViewHelper.postList.size() == 2); // the feed's posts were seen
        ((ProfileFragment) activity.adapter.getItem(0)).binding.imageMenu.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Takes the list with id android.R.id.list if present, otherwise the first ListView found
        // in the popup's content.
        ListView items = popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Finds the logout entry by its item id and clicks its row.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.item_logout) {
                items.performItemClick(null, i, 0);
            }
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // Logout opens DetailActivity on screen 1, finishes Home and clears the stored user id.
        assertEquals(1, next.getIntExtra("screenId", -1));
        assertTrue(activity.isFinishing());
        assertEquals(null, SharedPreferenceHelper.INSTANCE.getUserId());

        home.pause();
        Thread.sleep(1000); // a request sent on pause reaches the server meanwhile
        // No request reaches the server without a token after the session is cleared.
        assertEquals(0, server.get().tokenlessCalls());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // and the process lives on
    }

    @Test
    public void zoomScalesThePictureWithTwoFingersAndGoesBack() throws IOException {
        Bundle bundle = new Bundle();
        bundle.putString("user_image_url", Uri.fromFile(png("face.png", 200, 200)).toString());
        // Screen 7 shows the zoom fragment on the picture URL passed in user_image_url.
        DetailActivity activity = open(7, bundle);
        ImageView image = ((ImageZoomFragment) activity.getCurrentFragment()).binding.imageZoom;
        waitFor(() -> image.getDrawable() != null && image.getWidth() > 0);

        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        touch(image, MotionEvent.ACTION_DOWN, x, y);
        // The pointer index is packed into the action bits; the second finger lands 40 px from the
        // first and then moves to 160 px apart, a fourfold spread.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        touch(image, MotionEvent.ACTION_MOVE, x - 80, y, x + 80, y);
        touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 80, y, x + 80, y);
        float[] matrix = new float[9];
        image.getImageMatrix().getValues(matrix);
        // The pinch must at least raise the horizontal scale past 1.5 times intrinsic width over
        // 200.
        assertTrue(matrix[Matrix.MSCALE_X] > 1.5f * image.getDrawable().getIntrinsicWidth() / 200f);

        ((ImageZoomFragment) activity.getCurrentFragment()).binding.imgBack.performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static void touch(View view, int action, float... xy) {
        // Coordinates come in x,y pairs, one pair per pointer with ids 0, 1, …; an odd last value
        // is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // All pointers share one event time, taken from the uptime clock.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    @Test
    public void privateProfileActivityShowsItsToolbarAndShrinksThePictureOnCollapse() {
        // Built with no intent extras.
        ActivityPrivateProfile activity = Robolectric.buildActivity(ActivityPrivateProfile.class).setup().get();
        // The binding's toolbar must be the one in the view tree and serve as the support action
        // bar.
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertTrue(activity.getSupportActionBar() != null);
        // The picture's container height is only known after layout.
        waitFor(() -> activity.getRlUserImageHeight() > 0);

        // Collapsing without animation swaps the large picture container for the small circular
        // picture.
        activity.binding.appBar.setExpanded(false, false);
        waitFor(() -> activity.binding.imageUserImageCircle.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.rlUserImage.getVisibility());
    }

    /**
     * Depth-first search that returns the first ListView, or null if the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
