/*
 * Checks the storage the app depends on: Room tables reached through AppDatabase, preference
 * setters and getters with different names that share one key, and the app's logout. Room writes
 * run on a separate thread through bg because the test itself runs on the main thread. The logout
 * test waits for the Completable to finish, then checks that session values and tables are cleared
 * while counters are kept.
 */
package in.welrolix.share.core;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.model.InteractionModel;
import in.welrolix.share.model.NotificationModel;
import in.welrolix.share.testsupport.ServerRule;

import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stored values the app rests on: Room through AppDatabase_Impl, the one-key preference pairs, logout. */
@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Its teardown closes the app's database with each test. */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Room refuses the main thread, on which Robolectric runs the test. */
    private static <T> T bg(Callable<T> work) throws Exception {
        // get() blocks the test until the work is done and rethrows any failure wrapped in an
        // ExecutionException, so a failed insert fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static AppDatabase db() {
        // The database is looked up again on each call through the companion's invoke with the app
        // instance.
        return AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance());
    }

    @Test
    public void roomKeepsInteractionsOfTheLastTwoDays() throws Exception {
        // One row is dated three days back and one a day back; only the newer row falls within the
        // two days that deleteOlderRecords keeps.
        long now = System.currentTimeMillis();
        bg(() -> {
            db().interactionDao().insert(new InteractionModel("old", "like", true, true, now - 3 * DAY, null));
            db().interactionDao().insert(new InteractionModel("new", "like", true, true, now - DAY, null));
            db().interactionDao().deleteOlderRecords();
            return null;
        });
        // blockingFirst takes the first list the query emits after the deletion.
        List<InteractionModel> left = db().interactionDao().getAll().blockingFirst();
        assertEquals(1, left.size());
        assertEquals("new", left.get(0).getId());
    }

    @Test
    public void namesOfOneValueReachOneKey() {
        // Each setter below is paired with a getter of a different name; the asserts show that
        // each pair reads and writes the same value.
        SharedPreferenceHelper p = SharedPreferenceHelper.INSTANCE;
        p.setFirstSession(true);
        p.setFeedbackGiven(true);
        p.setUserIdFormPreviousApp("old-42");
        p.setTempProfile(true);
        assertTrue(p.isFirstSessionSet());
        assertTrue(p.isFeedBackGiven());
        assertEquals("old-42", p.getUserIdOfPreviousApp());
        assertTrue(p.isContainsTempKey());
    }

    @Test
    public void logoutClearsSessionFlagsAndTablesButKeepsCounters() throws Exception {
        SharedPreferenceHelper p = SharedPreferenceHelper.INSTANCE;
        p.setAuthToken("token");
        p.setUserId("u1");
        p.setUserRole("user");
        p.setMigrationRequired(true);
        // A counter that must survive logout, unlike the session values set above it.
        p.setOTPSessionCount(3);
        bg(() -> {
            // A row with status "unread" counts toward the unread total checked below.
            db().notificationDao().insert(new NotificationModel("n1", "p1", "t", "m", "appreciation", 1L, null, "unread", 1, null));
            return null;
        });
        assertEquals(Integer.valueOf(1), db().notificationDao().getUnreadNotificationCount().blockingFirst());

        // logout returns a Completable; test() subscribes to it and records how it ends.
        TestObserver<Void> done = WelrolixApp.Companion.getInstance().logout().test();
        // Logout finishes off the test thread, so this polls until it completes.
        ServerRule.waitFor(() -> done.completions() > 0);
        done.assertComplete();

        assertNull(p.getAuthToken());
        assertNull(p.getUserId());
        assertFalse(p.isMigrationRequired());
        // With the token and user id cleared, the app reports a guest user.
        assertTrue(WelrolixApp.Companion.getInstance().isGuestUser());
        assertEquals(3, p.getOTPSessionCount());
        // The notification table was emptied, so the unread count drops from 1 to 0.
        assertEquals(Integer.valueOf(0), db().notificationDao().getUnreadNotificationCount().blockingFirst());
    }
}
