/*
 * Drives the home screen's notification handling end to end: pushes go straight into a fresh
 * CustomFirebaseMessagingService, and the test then checks the notification table (read with
 * HomeHost.count), the system notifications Robolectric records, and the unread badge. The
 * notification list is tested on rows inserted with SQL before launch. Deep links are tested as
 * intents delivered to HomeActivity, each checked by the screen it starts. The
 * PlayServicesDynamicLinks shadow answers Firebase Dynamic Links lookups from its static
 * openedLink field, so that field is cleared before each test and after the one test that sets it.
 */
package in.welrolix.share.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.observer.CustomFirebaseMessagingService;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.fragment.NotificationFragment;
import in.welrolix.share.view.viewholder.NotificationHolder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static in.welrolix.share.home.HomeHost.count;
import static in.welrolix.share.home.HomeHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications, the notification list, and deep links into the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDynamicLinks.class)
public class NotificationTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() {
        // Reset runs before sign-in so maps, seen ids and the connected network left over from an
        // earlier test are gone before the app state for this test is built.
        HomeHost.reset();
        // The shadow's field is static and outlives a test, so it is cleared here; otherwise a
        // link left set would be resolved on every HomeActivity start.
        PlayServicesDynamicLinks.openedLink = null;
        server.signInApp("+919822222222");
        SharedPreferenceHelper.INSTANCE.setUserName("Ravi");
    }

    @After
    public void closeScreens() {
        // Destroying every launched HomeActivity lets the process-wide helpers drop them;
        // otherwise a later test's broadcasts and LiveData would also reach screens from this one.
        HomeHost.closeAll();
    }

    /** A message as Firebase hands it to the service: data keys, plus a notification part when a title is given. */
    private static RemoteMessage message(String title, String... data) {
        // The data arguments are read as key, value pairs: ("eventType", "appreciation") becomes
        // one bundle entry. An odd count makes data[i + 1] throw ArrayIndexOutOfBoundsException.
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // A null title gives a data-only message, which is how each test reaches the app's
        // data-only path.
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", "body of " + title);
        }
        return new RemoteMessage(bundle);
    }

    private static RemoteMessage appreciation(String title, String uniqueId, String postId) {
        // The post id is placed inside the JSON of the data entry, which is where the later
        // queries on postId find it.
        String data = "{\"appreciationCount\":1,\"postId\":\"" + postId + "\",\"postCreatedOn\":\"2020-05-01\"}";
        return message(title, "eventType", "appreciation", "uniqueId", uniqueId, "data", data,
                "eventTimestamp", "2020-05-01T10:15:30.000Z", "title", "Your post was liked", "body", "Asha liked it");
    }

    private static RemoteMessage hashtag(String title, String uniqueId) {
        return message(title, "eventType", "generic_hashtag", "hashTag", "#cricket", "uniqueId", uniqueId,
                "title", "Cricket time", "body", "Cricket frames are here");
    }

    private static CustomFirebaseMessagingService service() {
        // setupService builds a new service and runs its onCreate on every call. Anything the
        // tests see carried from one message to the next, such as dropping a repeat, therefore
        // lives outside the service object.
        return Robolectric.setupService(CustomFirebaseMessagingService.class);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessagesAreStoredPostedAndCountedOnTheBadge() {
        HomeActivity activity = HomeHost.launchWithFeed();
        // each kind with a notification part, then data-only; the badge follows each push
        RemoteMessage[] pushes = {appreciation("Liked", "u-1", "post-1"), hashtag("Cricket time", "h-1"),
                appreciation(null, "u-2", "post-2"), hashtag(null, "h-2")};
        for (int i = 0; i < pushes.length; i++) {
            service().onMessageReceived(pushes[i]);
            // The lambda needs an effectively final copy of i + 1; after the third push, n is 3
            // and the badge must read "3".
            int n = i + 1;
            ServerRule.waitFor(() -> count("SELECT COUNT(*) FROM notification") == n);
            assertEquals(String.valueOf(n), activity.binding.textUnreadCount.getText().toString());
        }
        // each delivered again: dropped; a new message after them ends the round
        for (RemoteMessage push : pushes) {
            service().onMessageReceived(push);
        }
        // Repeats leave no row to wait for, so the test waits on the row from this new message
        // instead of sleeping.
        service().onMessageReceived(appreciation(null, "u-3", "post-3"));
        ServerRule.waitFor(() -> count("SELECT COUNT(*) FROM notification WHERE postId = 'post-3'") == 1);

        // Five distinct uniqueIds were kept (u-1, h-1, u-2, h-2, u-3). The eight repeats added
        // neither rows nor unread marks, and each kept message posted one system notification.
        assertEquals(5, count("SELECT COUNT(*) FROM notification WHERE readStatus = 'unread'"));
        assertEquals(5, shadowOf(notificationManager()).getAllNotifications().size());
        Notification posted = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals("golbolapp", posted.getChannelId());
        // Only one row holds 'cricket', the pushed '#cricket' without its '#', although two
        // hashtag messages were kept.
        assertEquals(1, count("SELECT COUNT(*) FROM notification WHERE hashTag = 'cricket'"));
        assertEquals(View.VISIBLE, activity.binding.textUnreadCount.getVisibility());
        assertEquals("5", activity.binding.textUnreadCount.getText().toString());
    }

    @Test
    public void theListShowsNewThenEarlierAndATapMarksReadAndOpensTheTarget() {
        // Two unread rows and one read row, with eventTimeStamp 3000, 2000 and 1000. The list
        // below shows them in that order, newest first, and the header counts only the two unread
        // rows.
        HomeHost.execSql("INSERT INTO notification (postId, title, message, eventType, eventTimeStamp, imageUrl, readStatus, notificationId, hashTag) VALUES "
                + "('post-1', 't', 'Asha liked your post', 'appreciation', 3000, NULL, 'unread', 1, NULL), "
                + "('7', 't', 'Cricket frames are here', 'generic_hashtag', 2000, NULL, 'unread', 7, 'cricket'), "
                + "('post-2', 't', 'An older like', 'appreciation', 1000, NULL, 'read', 2, NULL)");
        HomeActivity activity = HomeHost.launchWithFeed();
        // Paging to the third tab before reading the fragment lets its list load; the wait below
        // then needs all three rows in the adapter.
        activity.binding.viewpager.setCurrentItem(2);
        NotificationFragment fragment = (NotificationFragment) activity.adapter.getItem(2);
        RecyclerView list = fragment.binding.rcNotification;
        ServerRule.waitFor(() -> fragment.adapter.getNotifications().size() == 3);

        assertEquals("Notifications (2)", fragment.binding.textNotificationCount.getText().toString());
        NotificationHolder first = (NotificationHolder) row(list, 0);
        assertEquals("Asha liked your post", first.binding.textNotificationContent.getText().toString());
        // The first and second rows carry different section labels even though both are unread,
        // which is the split the test name calls new and earlier.
        assertEquals("नयी सूचना", first.binding.textTimePeriod.getText().toString());
        NotificationHolder second = (NotificationHolder) row(list, 1);
        assertEquals("Cricket frames are here", second.binding.textNotificationContent.getText().toString());
        assertEquals("अन्य सूचना", second.binding.textTimePeriod.getText().toString());
        assertEquals("An older like", ((NotificationHolder) row(list, 2)).binding.textNotificationContent.getText().toString());

        // The hashtag row is tapped first, and its tag must come from the row's hashTag column,
        // while the post row passes its postId. Per the assertions, screenId 9 goes with
        // hash_tag_name and 8 with postId.
        second.itemView.performClick();
        Intent hashtag = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, hashtag.getIntExtra("screenId", 0));
        assertEquals("cricket", hashtag.getStringExtra("hash_tag_name"));

        first.itemView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(8, post.getIntExtra("screenId", 0));
        assertEquals("post-1", post.getStringExtra("postId"));
        // Both taps together take the unread count from 2 to 0. The writes are asynchronous, so
        // the database and the header text are polled rather than read once.
        ServerRule.waitFor(() -> count("SELECT COUNT(*) FROM notification WHERE readStatus = 'unread'") == 0);
        ServerRule.waitFor(() -> "Notifications (0)".equals(fragment.binding.textNotificationCount.getText().toString()));
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        service().onMessageReceived(hashtag("Cricket time", "h-1"));
        ServerRule.waitFor(() -> shadowOf(notificationManager()).getAllNotifications().size() == 1);
        // LinkedHashMap keeps the listed order, so the first entry cold-starts HomeActivity and
        // every later one arrives through newIntent. Intent does not override equals, so two
        // entries with the same expected value are still separate keys.
        Map<Intent, String> links = new LinkedHashMap<>();
        // a tap on a hashtag notification, with no screen of the app open
        links.put(shadowOf(shadowOf(notificationManager()).getAllNotifications().get(0).contentIntent).getSavedIntent(), "9 cricket");
        links.put(new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.app.example/ugc/posts/f/post-1")), "8 post-1");
        links.put(new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.app.example/tags/cricket")), "9 cricket");
        links.put(new Intent().putExtra("hash_tag_name", "family"), "9 family");
        links.put(new Intent().putExtra("eventType", "generic_hashtag").putExtra("hashTag", "#goodmorning"), "9 goodmorning");
        links.put(new Intent().putExtra("data", "{\"appreciationCount\":3,\"postId\":\"post-2\",\"postCreatedOn\":\"2020-05-01\"}"), "8 post-2");

        ActivityController<HomeActivity> controller = null;
        for (Map.Entry<Intent, String> link : links.entrySet()) {
            Intent intent = link.getKey().setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
            // Clearing the flag before each delivery makes the assertTrue below prove that this
            // link, not an earlier one, set it.
            SharedPreferenceHelper.INSTANCE.setDeeplinkClicked(false);
            if (controller == null) {
                controller = HomeHost.launch(intent);
            } else {
                controller.newIntent(intent);
            }
            HomeActivity activity = controller.get();
            // The target screen is started asynchronously, so the loop waits for a started
            // activity before taking it.
            ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            String[] expected = link.getValue().split(" ");
            assertEquals(Integer.parseInt(expected[0]), opened.getIntExtra("screenId", 0));
            assertEquals(expected[1], opened.getStringExtra(expected[0].equals("8") ? "postId" : "hash_tag_name"));
            assertTrue(SharedPreferenceHelper.INSTANCE.isDeeplinkClicked());
            // Exactly one screen must open per link; a second started activity here would mean a
            // link was handled twice.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // a Firebase dynamic link
        PlayServicesDynamicLinks.openedLink = "https://welrolix.page.link/tags/#cricket";
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The fake lookup's Task is already complete, but its listeners run on the main looper, so
        // the looper is idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cricket", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("hash_tag_name"));
        // Cleared at once so the Branch step below is not also answered by this dynamic link.
        PlayServicesDynamicLinks.openedLink = null;

        // a Branch link kept from the app's start opens once, then it is cleared
        SharedPreferenceHelper.INSTANCE.setBranchDeeplink("https://welrolix.app.link/tags/festival");
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent branch = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("festival", branch.getStringExtra("hash_tag_name"));
        // The stored link is emptied after it is handled, so a later start of home does not open
        // it again.
        assertEquals("", SharedPreferenceHelper.INSTANCE.getBranchDeeplink());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aMessageSeenBeforeIsNeitherStoredAgainNorCounted() {
        service().onMessageReceived(appreciation("Liked", "u-1", "post-1"));
        ServerRule.waitFor(() -> shadowOf(notificationManager()).getAllNotifications().size() == 1);
        // Both the system notification and the unread count are awaited, because they are written
        // on separate paths.
        ServerRule.waitFor(() -> SharedPreferenceHelper.INSTANCE.getUnreadNotificationCount() == 1);

        // the same message again: dropped
        service().onMessageReceived(appreciation("Liked", "u-1", "post-1"));
        // another like of the same post: it replaces the post's row and its system notification
        service().onMessageReceived(appreciation("Liked again", "u-2", "post-1"));
        // The repeated u-1 added nothing, so the count of 2 comes from u-1 and u-2. The row and
        // system notification counts of 1 show that u-2 replaced post-1's entry in both places.
        ServerRule.waitFor(() -> SharedPreferenceHelper.INSTANCE.getUnreadNotificationCount() == 2);
        ServerRule.waitFor(() -> count("SELECT COUNT(*) FROM notification WHERE message = 'body of Liked again'") == 1);

        assertEquals(1, count("SELECT COUNT(*) FROM notification"));
        assertEquals(1, shadowOf(notificationManager()).getAllNotifications().size());
    }

    @Test
    public void aDataOnlyHashtagMessageWithAnEmptyTagIsStoredAndShown() {
        // An empty hashTag must not make the message be dropped: it still gives one row and one
        // system notification.
        service().onMessageReceived(message(null, "eventType", "generic_hashtag", "hashTag", "", "uniqueId", "h-0",
                "title", "New frames", "body", "Frames for today"));
        ServerRule.waitFor(() -> count("SELECT COUNT(*) FROM notification") == 1);
        assertEquals(1, shadowOf(notificationManager()).getAllNotifications().size());
    }

    @Test
    public void aClosedHomeNoLongerTakesTheBadgeBroadcast() {
        HomeActivity closed = HomeHost.launchWithFeed();
        HomeHost.closeAll();
        // The activity is already destroyed; with a count of 3 stored, any receiver still
        // registered would show the badge.
        SharedPreferenceHelper.INSTANCE.setUnreadNotificationCount(3);
        // sendBroadcastSync delivers on this thread before it returns, so the visibility read next
        // already reflects any receiver that ran.
        LocalBroadcastManager.getInstance(closed).sendBroadcastSync(new Intent("UPDATE_NOTIFICATION"));
        assertEquals(View.GONE, closed.binding.textUnreadCount.getVisibility());
    }
}
