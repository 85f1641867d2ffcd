package in.welrolix.share.home;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.helper.FrameViewHelper;
import in.welrolix.share.helper.InteractionHelper;
import in.welrolix.share.helper.PostViewHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** What Android does around the home screen in these tests: the network state, launching, closing. */
public final class HomeHost {

    private HomeHost() {
    }

    /** A fresh start: the in-memory maps and sets the app keeps between screens are emptied. */
    public static void reset() {
        InteractionHelper.INSTANCE.clearMaps();
        PostViewHelper.INSTANCE.clearData();
        FrameViewHelper.INSTANCE.clearData();
        network(true);
    }

    /** The sticky connectivity broadcast Android keeps for the current network. */
    static void network(boolean connected) {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    static ActivityController<HomeActivity> launch(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        launched.add(controller);
        return controller.setup();
    }

    /**
     * Closes every screen the test opened, as Android does when the task goes away, so that the
     * app's process-wide LiveData helpers let go of them before the next test.
     */
    static void closeAll() {
        // Nothing seen is sent on the way out: a send that fails after the next test has started
        // would put its ids back into that test's list.
        PostViewHelper.INSTANCE.clearData();
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home with the server's first feed pages on screen. */
    static HomeActivity launchWithFeed() {
        HomeActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).get();
        HomeFragment fragment = feed(activity);
        ServerRule.waitFor(() -> !fragment.getFeedList().isEmpty() && !fragment.isApiCallInprogress());
        return activity;
    }

    /** A number from the app's Room database, read directly (as the app's own queries are asynchronous). */
    static int count(String sql) {
        try (Cursor cursor = AppDatabase.Companion.invoke(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static void execSql(String sql, Object... args) {
        AppDatabase.Companion.invoke(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    static HomeFragment feed(HomeActivity activity) {
        return (HomeFragment) activity.adapter.getItem(1);
    }

    /** Scrolls the list to the row and returns the holder shown for it. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first feed row (adapter position) of the given view type. */
    static int firstRowOfType(RecyclerView list, int type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }
}
