/*
 * Tests the home screen end to end against the test server: the pager and its badge, the feed's
 * rows and paging, likes and shares, the Room copy used offline, view logging, and the contact,
 * location and onboarding prompts. Each test signs in a phone number and sets a user name before
 * it starts, and closes every opened screen after it finishes. Several tests point the app's UGC
 * base URL at an unreachable local port to simulate the server being down, then point it back.
 * HomeHost launches the screens and queries the app database, and PostViewHelper's static list of
 * seen posts is checked directly. Waits use ServerRule.waitFor, with FRAME as the step where
 * scrolling animations must advance.
 */
package in.welrolix.share.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import in.welrolix.share.R;
import in.welrolix.share.adapter.FeedAdapter;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.InteractionHelper;
import in.welrolix.share.helper.LocationHelper;
import in.welrolix.share.helper.PostViewHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.model.FeedModel;
import in.welrolix.share.model.InteractionModel;
import in.welrolix.share.model.PostModel;
import in.welrolix.share.model.response.FeedModelResponse;
import in.welrolix.share.repository.PostRepository;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.fragment.EditProfileDialogFragment;
import in.welrolix.share.view.fragment.FeedbackDialogFragment;
import in.welrolix.share.view.fragment.HomeFragment;
import in.welrolix.share.view.fragment.PhoneVerificationFragment;
import in.welrolix.share.view.fragment.ProfileFragment;
import in.welrolix.share.view.viewholder.FeedPostViewHolder;
import in.welrolix.share.view.viewholder.HashTagListViewHolder;
import in.welrolix.share.view.viewholder.HashtagFeedHolder;
import in.welrolix.share.viewmodel.FeedViewModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static in.welrolix.share.home.HomeHost.feed;
import static in.welrolix.share.home.HomeHost.firstRowOfType;
import static in.welrolix.share.home.HomeHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home pager, the feed with likes and shares, its offline copy, and the home prompts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class HomeFeedTest {

    /**
     * Runs the test server that the app's repositories talk to during each test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The main looper's clock moves a frame at a time, as in use. */
    private static final Duration FRAME = Duration.ofMillis(16);

    /**
     * The signed-in user's id, used to read posts, contacts and profile as that user sees them.
     */
    private String userId;

    @Before
    public void signIn() {
        // Reset comes before sign-in so the sign-in and name below are not undone.
        HomeHost.reset();
        userId = server.signInApp("+919811111111").get("id").getAsString();
        // Setting a name keeps the onboarding dialog away; the test for that dialog clears it.
        SharedPreferenceHelper.INSTANCE.setUserName("Ravi");
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps activities and their listeners from leaking
        // into the next test.
        HomeHost.closeAll();
    }

    @Test
    public void pagerShowsProfileFeedNotificationsWithCappedBadgeAndRateDialogOnBack() {
        // 150 unread notifications is more than the badge shows, so it must read "99+".
        SharedPreferenceHelper.INSTANCE.setUnreadNotificationCount(150);
        // A session count of 3 is the state in which pressing back shows the rating dialog.
        SharedPreferenceHelper.INSTANCE.setFeedBackSessionCount(3);
        HomeActivity activity = HomeHost.launchWithFeed();

        assertEquals(3, activity.adapter.getCount());
        assertTrue(activity.adapter.getItem(0) instanceof ProfileFragment);
        // Page 1 of the three pages is the feed, where the pager opens.
        assertEquals(1, activity.binding.viewpager.getCurrentItem());
        assertEquals("99+", activity.binding.textUnreadCount.getText().toString());

        // Opening notifications moves to page 2, hides the badge and resets the stored unread
        // count to 0.
        activity.binding.notification.performClick();
        assertEquals(2, activity.binding.viewpager.getCurrentItem());
        assertEquals(View.GONE, activity.binding.textUnreadCount.getVisibility());
        assertEquals(0, SharedPreferenceHelper.INSTANCE.getUnreadNotificationCount());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(FeedbackDialogFragment.Companion.getTAG()));
    }

    @Test
    public void feedShowsHashtagsFramesPostsAndFooterFromTheServerAndCachesThem() {
        HomeFragment fragment = feed(HomeHost.launchWithFeed());
        RecyclerView list = fragment.binding.rcViewHome;
        FeedAdapter adapter = fragment.adapter;

        // 2 posts and 4 frames between the hashtag strip and the footer; (6, 21) came back empty
        assertEquals(8, adapter.getItemCount());
        // Row 0 is the hashtag strip; row 1 is the first post, so feed item 0 sits at row 1.
        HashTagListViewHolder strip = (HashTagListViewHolder) row(list, 0);
        assertEquals(4, strip.getBinding().rcViewHashtags.getAdapter().getItemCount());
        FeedPostViewHolder post = (FeedPostViewHolder) row(list, 1);
        assertEquals("asha rao", post.binding.layoutUserInfo.textUserNameVertical.getText().toString());
        assertTrue(row(list, firstRowOfType(list, adapter.getFRAME())) instanceof HashtagFeedHolder);
        // Row 7, the last of the 8, is the footer saying nothing more is left.
        assertEquals(adapter.getNO_MORE_DATA(), adapter.getItemViewType(7));
        assertFalse(fragment.shouldLoadMore());

        // Caching to Room happens off the main thread, so the frame count is polled rather than
        // asserted at once.
        ServerRule.waitFor(() -> HomeHost.count("SELECT COUNT(*) FROM frame") == 4);
        assertEquals(2, HomeHost.count("SELECT COUNT(*) FROM post"));
    }

    @Test
    public void offlineTheFeedComesFromRoomInServerOrder() {
        FeedViewModel viewModel = new FeedViewModel();
        // Loading the first page of 6 through the view model fills Room and records the order the
        // server returned.
        viewModel.getFeed(0, 6);
        ServerRule.waitFor(() -> HomeHost.count("SELECT COUNT(*) FROM post") == 2
                && HomeHost.count("SELECT COUNT(*) FROM frame") == 4);
        List<String> serverOrder = new ArrayList<>();
        // getAny is untyped, so the result is cast to the list type the feed uses.
        for (FeedModel item : (ArrayList<FeedModel>) viewModel.getFeedListener().getValue().getAny()) {
            serverOrder.add(item.getId());
        }
        // Points the UGC base URL at an unreachable port and turns the network off, so the feed
        // can only come from Room.
        server.get().setBaseUrls(List.of(server.url()), List.of("http://127.0.0.1:9/"), List.of(server.url()));
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(List.of("http://127.0.0.1:9/"));
        HomeHost.network(false);

        HomeActivity activity = HomeHost.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        HomeFragment fragment = feed(activity);
        // Six rows is the whole cached page: 2 posts and 4 frames.
        ServerRule.waitFor(() -> fragment.adapter.getFeedList().size() == 6);

        List<String> shown = new ArrayList<>();
        for (FeedModel item : fragment.adapter.getFeedList()) {
            shown.add(item.getId());
        }
        // Room must return the items in the same order the server sent them.
        assertEquals(serverOrder, shown);
        assertEquals(View.VISIBLE, fragment.binding.rcViewHome.getVisibility());
    }

    @Test
    public void likeAndUnlikeShowTheCountAtOnceThenTheServerCount() {
        HomeFragment fragment = feed(HomeHost.launchWithFeed());
        FeedPostViewHolder post = (FeedPostViewHolder) row(fragment.binding.rcViewHome, 1);
        // Row 1 shows feed item 0, so this is the id of the post being liked.
        String postId = ((PostModel) fragment.getFeedList().get(0).getData()).getId();
        TextView likes = post.binding.layoutPostActivity.textLikes;

        post.binding.layoutPostActivity.imageLike.performClick();
        // The count changes at once, before the server replies.
        assertEquals("1", likes.getText().toString());
        // likedByMe switches to 1 once the server's reply is merged into the feed item.
        ServerRule.waitFor(() -> ((PostModel) fragment.getFeedList().get(0).getData()).getLikedByMe() == 1);
        assertEquals(1, server.get().post(postId, userId).get("likeCount").getAsInt());
        assertEquals("1", ((TextView) row(fragment.binding.rcViewHome, 1).itemView.findViewById(R.id.text_likes)).getText().toString());
        assertTrue(InteractionHelper.INSTANCE.isPostLiked(postId));
        // syncWithServer = 1 marks the stored like as confirmed by the server.
        ServerRule.waitFor(() -> HomeHost.count("SELECT COUNT(*) FROM interaction WHERE id = '" + postId + "' AND action = 'like' AND syncWithServer = 1") == 1);

        // The row is looked up again because rebinding after the server reply can hand it a
        // different view holder.
        post = (FeedPostViewHolder) row(fragment.binding.rcViewHome, 1);
        post.binding.layoutPostActivity.imageLike.performClick();
        assertEquals("0", post.binding.layoutPostActivity.textLikes.getText().toString());
        ServerRule.waitFor(() -> ((PostModel) fragment.getFeedList().get(0).getData()).getLikedByMe() == 0);
        assertEquals(0, server.get().post(postId, userId).get("likeCount").getAsInt());
        assertFalse(InteractionHelper.INSTANCE.isPostLiked(postId));
        ServerRule.waitFor(() -> HomeHost.count("SELECT COUNT(*) FROM interaction WHERE id = '" + postId + "' AND action = 'unlike' AND syncWithServer = 1") == 1);

        // a double tap on the picture likes it again
        post = (FeedPostViewHolder) row(fragment.binding.rcViewHome, 1);
        View image = post.binding.layoutImageFeed.imageFeed;
        // Two taps 100 ms apart, each held 50 ms, make a double tap on the picture.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("1", post.binding.layoutPostActivity.textLikes.getText().toString());
        ServerRule.waitFor(() -> server.get().post(postId, userId).get("likeCount").getAsInt() == 1);

        // unliked offline; Home opens online again, replays the unlike and fetches the feed at the same time
        List<String> here = List.of(server.url()), away = List.of("http://127.0.0.1:9/");
        server.get().setBaseUrls(here, away, here);
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(away);
        HomeHost.network(false);
        ((FeedPostViewHolder) row(fragment.binding.rcViewHome, 1)).binding.layoutPostActivity.imageLike.performClick();
        ServerRule.waitFor(() -> HomeHost.count("SELECT COUNT(*) FROM interaction WHERE action = 'unlike' AND syncWithServer IS NULL") == 1);
        HomeHost.closeAll();
        server.get().setBaseUrls(here, here, here);
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(here);
        HomeHost.network(true);
        // The reopened home must send the stored unlike while it loads the feed, and the count
        // shown must end at the server's 0.
        HomeFragment reopened = feed(HomeHost.launchWithFeed());
        ServerRule.waitFor(() -> server.get().post(postId, userId).get("likeCount").getAsInt() == 0);
        assertEquals("0", ((TextView) row(reopened.binding.rcViewHome, 1).itemView.findViewById(R.id.text_likes)).getText().toString());
        assertFalse(InteractionHelper.INSTANCE.isPostLiked(postId));
    }

    @Test
    public void shareRecordsTheShareAndSendsThePostLinkToWhatsApp() {
        HomeActivity activity = HomeHost.launchWithFeed();
        HomeFragment fragment = feed(activity);
        PostModel model = (PostModel) fragment.getFeedList().get(0).getData();
        // Read before the tap so the increase can be checked.
        int shares = server.get().post(model.getId(), userId).get("shareCount").getAsInt();

        ((FeedPostViewHolder) row(fragment.binding.rcViewHome, 1)).binding.layoutPostActivity.imageWhatsapp.performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text ends with the post's link under the /ugc/posts/f/ path on the app's
        // share host.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.app.example/ugc/posts/f/" + model.getId()));
        ServerRule.waitFor(() -> server.get().post(model.getId(), userId).get("shareCount").getAsInt() == shares + 1);
    }

    @Test
    public void framesAuthorsHashtagsAndInviteOpenTheirScreens() {
        HomeActivity activity = HomeHost.launchWithFeed();
        HomeFragment fragment = feed(activity);
        RecyclerView list = fragment.binding.rcViewHome;

        // The first frame row opens the remix screen, screen id 2, with the frame's URL on the
        // test server.
        HashtagFeedHolder frame = (HashtagFeedHolder) row(list, firstRowOfType(list, fragment.adapter.getFRAME()));
        frame.binding.layoutFeedImage.llPostImg.performClick();
        Intent remix = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), remix.getComponent().getClassName());
        assertEquals(2, remix.getIntExtra("screenId", 0));
        assertTrue(remix.getStringExtra("frame_url").startsWith(server.url()));

        ((FeedPostViewHolder) row(list, 1)).binding.layoutUserInfo.clUserInfo.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, profile.getIntExtra("screenId", 0));
        assertEquals("seed-user-1", profile.getStringExtra("userId"));

        HashTagListViewHolder strip = (HashTagListViewHolder) row(list, 0);
        RecyclerView tags = strip.getBinding().rcViewHashtags;
        // The strip's inner list is not laid out on its own here; measuring and laying it out 1000
        // by 200 creates the view holder for position 2.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 200);
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent hashtag = shadowOf(activity).getNextStartedActivity();
        // Screen id 9 is the hashtag feed, given the tag's name.
        assertEquals(9, hashtag.getIntExtra("screenId", 0));
        assertEquals("cricket", hashtag.getStringExtra("hash_tag_name"));

        fragment.binding.imgInviteFriends.performClick();
        // The invite button opens screen id 5.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("screenId", 0));
    }

    @Test
    public void seenPostsAreSentWhenHomePauses() {
        ActivityController<HomeActivity> controller = HomeHost.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeFragment fragment = feed(controller.get());
        ServerRule.waitFor(() -> !fragment.getFeedList().isEmpty());
        // a post is seen once its picture has loaded on screen; the second one is reached by scrolling
        ServerRule.waitFor(() -> PostViewHelper.postList.size() == 1);
        // Bringing row 2 on screen lets the second post's picture load, which counts it as seen.
        row(fragment.binding.rcViewHome, 2);
        ServerRule.waitFor(() -> PostViewHelper.postList.size() == 2);
        // Seen posts are held locally until home pauses, so the server still shows 0 views.
        assertEquals(0, server.get().post("post-1", userId).get("views").getAsInt());

        // Pausing the activity sends the held list of seen posts.
        controller.pause();

        ServerRule.waitFor(() -> server.get().post("post-1", userId).get("views").getAsInt() == 1);
        assertEquals(1, server.get().post("post-2", userId).get("views").getAsInt());
    }

    @Test
    public void postsSeenWhileTheirBatchIsOnItsWayGoInTheNextOne() {
        // Nine made-up ids fill the list up to one short of a batch of ten.
        for (int i = 1; i < 10; i++) {
            PostViewHelper.addPostInSet("gone-" + i);
        }
        PostViewHelper.addPostInSet("post-1"); // the tenth sends the batch
        PostViewHelper.addPostInSet("post-2"); // seen before the answer comes
        // The batch is done once the server counts the view and post-1 has left the local list;
        // post-2, added while the batch was in flight, must stay.
        ServerRule.waitFor(() -> server.get().post("post-1", userId).get("views").getAsInt() == 1
                && !PostViewHelper.postList.contains("post-1"));

        // Called directly as home does on pause; it must send post-2 in a new batch and not count
        // post-1 again.
        PostViewHelper.logPostView(); // Home pauses
        ServerRule.waitFor(() -> server.get().post("post-2", userId).get("views").getAsInt() == 1);
        assertEquals(1, server.get().post("post-1", userId).get("views").getAsInt());
    }

    @Test
    public void promptsSendUnsyncedContactsAndTheLocation() {
        // A contact permission session count of 2 is the state in which home shows the contact
        // prompt.
        SharedPreferenceHelper.INSTANCE.setContactPermissionSessionCount(2);
        // the phone book as read earlier: one contact not sent yet, one already sent
        HomeHost.execSql("INSERT INTO userContacts (contact_display_name, phone_number, is_synced, is_invited) VALUES (?, ?, ?, ?)", "Meena", "+919800000001", 0, 0);
        HomeHost.execSql("INSERT INTO userContacts (contact_display_name, phone_number, is_synced, is_invited) VALUES (?, ?, ?, ?)", "Old friend", "+919800000002", 1, 0);
        HomeActivity activity = HomeHost.launchWithFeed();
        HomeFragment fragment = feed(activity);

        AlertDialog prompt = null;
        String question = activity.getString(R.string.contact_permission_description_text);
        // Several dialogs may be shown; the contact prompt is picked by its message text.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && question.contentEquals(message.getText())) {
                prompt = (AlertDialog) dialog;
            }
        }
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Android asks the person and hands the answer back to the activity
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // Permissions are granted in Robolectric before the result is handed over, so the app's
        // own checks see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ServerRule.waitFor(() -> server.get().contacts(userId) != null);
        JsonObject sent = server.get().contacts(userId);
        // Only the contact with is_synced 0 is sent; the already synced one is left out.
        assertEquals(1, sent.getAsJsonArray("contacts").size());
        assertEquals("+919800000001", sent.getAsJsonArray("contacts").get(0).getAsJsonObject().get("phoneNumber").getAsString());

        // Play services hands over the device location; the Geocoder names the place
        Address address = new Address(Locale.getDefault());
        address.setSubLocality("Koramangala");
        address.setLocality("bengaluru");
        address.setAdminArea("Karnataka");
        // Each Geocoder the app creates now returns this one address.
        DeviceGeocoder.place = Collections.singletonList(address);
        Location location = new Location("fused");
        location.setLatitude(12.93);
        location.setLongitude(77.62);
        // Setting the helper's value plays the role of a fresh device location reaching the app.
        LocationHelper.Companion.getInstance(fragment.requireContext()).setValue(location);

        // The city name saved locally comes from the address's locality, and the server's profile
        // gets its sub-locality.
        ServerRule.waitFor(() -> "bengaluru".equals(SharedPreferenceHelper.INSTANCE.getCityName()));
        assertEquals("Koramangala", server.get().profile(userId).getAsJsonObject("currentLocation").get("locality").getAsString());
    }

    @Test
    public void aNewHomeLooksUpTheLocationWithItselfNotTheClosedOne() {
        HomeActivity first = HomeHost.launchWithFeed();
        // Getting the helper with the first activity binds it to that activity before it closes.
        LocationHelper.Companion.getInstance(first);
        HomeHost.closeAll();

        HomeActivity next = HomeHost.launchWithFeed();
        // A new home must get a helper that uses the new activity, not the closed one.
        assertSame(next, LocationHelper.Companion.getInstance(next).getContext());
    }

    @Test
    public void aRegisteredUserWithoutANameGetsTheOnboardingDialog() {
        // An empty name marks a registered user who has not finished onboarding.
        SharedPreferenceHelper.INSTANCE.setUserName("");
        HomeFragment fragment = feed(HomeHost.launchWithFeed());
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(EditProfileDialogFragment.Companion.getTAG()));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void pagingAsksForSixThenTwentyOneThenTwentyOneMorePerScrollAndShowsEachItemOnce() {
        // a feed longer than three pages: the seed's 6 items and 45 new posts
        List<String> serverOrder = feedWithNewPosts(45);
        // Launched without the feed helper so the test sees the first requests as they happen.
        HomeFragment fragment = feed(HomeHost.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get());
        RecyclerView list = fragment.binding.rcViewHome;

        // (0, 6), then (6, 21), and nothing more while the list is not scrolled
        ServerRule.waitFor(() -> fragment.getFeedList().size() >= 27 && !fragment.isApiCallInprogress(), FRAME);
        assertEquals(6, fragment.getOffset());
        assertEquals(27, fragment.getFeedList().size());

        // swiping up to the end asks for 21 more at offsets 27, 48 and 69 (empty: the end)
        for (int i = 0; i < 40 && fragment.getShouldLoadMore(); i++) {
            swipeUp(list);
            ServerRule.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !fragment.isApiCallInprogress(), FRAME);
        }
        assertEquals(69, fragment.getOffset());
        List<String> shown = new ArrayList<>();
        for (FeedModel item : fragment.adapter.getFeedList()) {
            shown.add(item.getId());
        }
        // Equal lists mean every item appears once and in the server's order.
        assertEquals(serverOrder, shown);
    }

    /** Adds this many approved public posts to the seed's feed and returns the feed's ids in the server's order. */
    private static List<String> feedWithNewPosts(int posts) {
        String token = SharedPreferenceHelper.INSTANCE.getAuthToken();
        for (int i = 0; i < posts; i++) {
            // Each created post is awaited before the next, so the server's order is fixed before
            // the feed is read.
            ServerRule.await(PostRepository.createPost(token, "frame-1", null, null, null, null, null, "approved", "public"));
        }
        List<String> serverOrder = new ArrayList<>();
        // One request for up to 100 items returns the whole feed as the server orders it.
        for (FeedModelResponse item : ServerRule.await(PostRepository.getFeed(token, 0, 100))) {
            serverOrder.add(item.getData().get("id").getAsString());
        }
        return serverOrder;
    }

    /** A person's swipe up the list: the finger moves five eighths of it in 50 ms and lets go. */
    private static void swipeUp(View view) {
        // Starts 10 px above the bottom; with a 640 px view each of the five steps moves up 80 px,
        // ending at 240.
        swipe(view, view.getHeight() - 10, -view.getHeight() / 8);
    }

    /** The same swipe downwards, from the top: a pull to refresh, or a scroll back up. */
    private static void swipeDown(View view) {
        swipe(view, 10, view.getHeight() / 8);
    }

    /**
     * Sends a down, five moves 10 ms apart and an up at 50 ms, all at the view's horizontal
     * centre; step is the distance per move.
     */
    private static void swipe(View view, int y, int step) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + step * 5, 0));
    }

    @Test
    public void aFailedRefreshOrPageIsAskedForAgainAndKeepsTheFeedShown() throws Exception {
        // 40 new posts plus the seed make 46 items, more than the first 27.
        List<String> serverOrder = feedWithNewPosts(40);
        HomeFragment fragment = feed(HomeHost.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get());
        RecyclerView list = fragment.binding.rcViewHome;
        ServerRule.waitFor(() -> fragment.getFeedList().size() == 27 && !fragment.isApiCallInprogress(), FRAME);

        // the feed's server cannot be reached: a pull to refresh fails, then the next pages
        List<String> here = List.of(server.url()), away = List.of("http://127.0.0.1:9/");
        // Only the UGC URL is moved to the unreachable port, so the feed requests fail.
        server.get().setBaseUrls(here, away, here);
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(away);
        SwipeRefreshLayout pull = fragment.binding.swipeRefreshLayout;
        swipeDown(pull);
        assertTrue(pull.isRefreshing());
        // the spinner's animation end (Robolectric draws no frames) hands the pull to the app
        Field spinnerEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        spinnerEnd.setAccessible(true);
        ((Animation.AnimationListener) spinnerEnd.get(pull)).onAnimationEnd(null);
        ServerRule.waitFor(() -> !pull.isRefreshing() && !fragment.isApiCallInprogress(), FRAME);
        // Scrolling to the bottom while the server is away makes the next page requests fail.
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            swipeUp(list);
            ServerRule.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !fragment.isApiCallInprogress(), FRAME);
        }
        // The failed refresh and pages leave the 27 items already shown in place.
        assertEquals(27, fragment.getFeedList().size());

        // reachable again: a scroll back up and on down brings the rest, after what is shown
        server.get().setBaseUrls(here, here, here);
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(here);
        swipeDown(list);
        // Each loop waits for the list to settle and the request to finish before swiping again,
        // so failed pages are asked for again at the right offset.
        for (int i = 0; i < 40 && fragment.getShouldLoadMore(); i++) {
            ServerRule.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !fragment.isApiCallInprogress(), FRAME);
            swipeUp(list);
        }
        List<String> shown = new ArrayList<>();
        for (FeedModel item : fragment.adapter.getFeedList()) {
            shown.add(item.getId());
        }
        // The final list must match the server's order with no item repeated or missing.
        assertEquals(serverOrder, shown);
    }

    @Test
    public void unsyncedLikesAreReplayedAndGuestsAreSentToSignIn() {
        // a like stored while the server could not be reached
        PostRepository.insertInteractionModelToDB(new InteractionModel("post-1", "like", null, true, System.currentTimeMillis(), null));
        HomeFragment fragment = feed(HomeHost.launchWithFeed());
        ServerRule.waitFor(() -> server.get().post("post-1", userId).get("likedByMe").getAsInt() == 1);
        // Once sent, no interaction row is left with syncWithServer NULL.
        ServerRule.waitFor(() -> HomeHost.count("SELECT COUNT(*) FROM interaction WHERE syncWithServer IS NULL") == 0);
        assertTrue(InteractionHelper.INSTANCE.isPostLiked("post-1"));

        // As a guest, the like button opens sign-in, screen id 1, and leaves the post's liked
        // state unchanged.
        SharedPreferenceHelper.INSTANCE.setUserRole("guest");
        String postId = ((PostModel) fragment.getFeedList().get(0).getData()).getId();
        boolean likedBefore = InteractionHelper.INSTANCE.isPostLiked(postId);
        ((FeedPostViewHolder) row(fragment.binding.rcViewHome, 1)).binding.layoutPostActivity.imageLike.performClick();
        assertEquals(1, shadowOf(fragment.requireActivity()).getNextStartedActivity().getIntExtra("screenId", 0));
        assertEquals(likedBefore, InteractionHelper.INSTANCE.isPostLiked(postId));
    }
}
