package in.welrolix.share.home;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void probe() {
        server.signInApp("+919811111111");
        SharedPreferenceHelper.INSTANCE.setUserName("Ravi");
        Intent sticky = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        sticky.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendStickyBroadcast(sticky);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) activity.adapter.getItem(1);
        ServerRule.waitFor(() -> fragment.getFeedList().size() > 0);
        System.out.println("FEED " + fragment.getFeedList().size() + " rows " + fragment.adapter.getItemCount());
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) System.out.println("type " + fragment.adapter.getItemViewType(i));
    }
}
