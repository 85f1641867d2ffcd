package in.welrolix.share.signin;

import android.content.Intent;
import android.os.Looper;

import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.activity.SplashActivity;
import io.branch.referral.PrefHelper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, SplashActivity, and the activity it starts. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Starts SplashActivity as the launcher does and returns the intent it starts next. */
    private static Intent launchSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newUserGoesHome() {
        Intent next = launchSplash();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, SharedPreferenceHelper.INSTANCE.getOTPSessionCount());
    }

    @Test
    public void guestOnSecondSessionGetsPhoneVerification() {
        SharedPreferenceHelper.INSTANCE.setFirstSession(true);
        SharedPreferenceHelper.INSTANCE.setOTPSessionCount(1);
        SharedPreferenceHelper.INSTANCE.setUserRole("guest");

        Intent next = launchSplash();

        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("screenId", -1));
    }

    @Test
    public void guestWithStoredDeepLinkGoesHomeOnCountedSession() {
        SharedPreferenceHelper.INSTANCE.setFirstSession(true);
        SharedPreferenceHelper.INSTANCE.setOTPSessionCount(1);
        SharedPreferenceHelper.INSTANCE.setBranchDeeplink("tags/cricket");

        Intent next = launchSplash();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkInBranchsSessionParamsCountsALaterSessionOnce() {
        SharedPreferenceHelper.INSTANCE.setFirstSession(true);
        PrefHelper branch = PrefHelper.getInstance(RuntimeEnvironment.getApplication());
        branch.setSessionParams("{\"$android_deeplink_path\":\"tags/cricket\"}");
        try {
            Intent next = launchSplash();

            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, SharedPreferenceHelper.INSTANCE.getOTPSessionCount());
        } finally {
            branch.setSessionParams(PrefHelper.NO_STRING_VALUE);
        }
    }
}
