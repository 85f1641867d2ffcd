/*
 * Sign-in tests against the replacement server that go through HomeActivity's first start,
 * DetailActivity screen 1, SplashActivity and OldUserDialog. The helpers type a number, wait for
 * the OTP boxes, read the code the server issued with lastOtp and type it as key events. Results
 * are checked in the SharedPreferenceHelper and BaseUrlHelper singletons and in the server's user
 * records. Several tests move the main looper clock by hand to run OTP round timers, and they poll
 * with waitFor because network answers arrive on other threads.
 */
package in.welrolix.share.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import in.welrolix.share.R;
import in.welrolix.share.WelrolixApp;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.FirebaseTokenHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.listeners.SmsBroadcastReceiver;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.activity.SplashActivity;
import in.welrolix.share.view.fragment.OldUserDialog;
import in.welrolix.share.view.fragment.PhoneVerificationFragment;
import in.welrolix.share.view.fragment.ProfileFragment;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static in.welrolix.share.testsupport.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guest account, phone + OTP sign-in, existing accounts, phone change, push token and
 * old-user migration, against the replacement server. All in one class: PhoneVerificationFragment
 * starts Play services' SMS retriever, whose singletons keep the first Application they see.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * An unregistered number; the server keys its codes by the "+91"-prefixed form.
     */
    private static final String NEW_NUMBER = "9811111111";
    /**
     * The number of the server's seeded account, whose id is "seed-user-1" as the tests assert
     * after signing in with it.
     */
    private static final String SEED_NUMBER = "9000000001";

    @Rule
    public final ServerRule server = new ServerRule();

    private static SharedPreferenceHelper prefs() {
        return SharedPreferenceHelper.INSTANCE;
    }

    /** HomeActivity on a first start: a guest is created and the pager is built. */
    private static HomeActivity startHome() {
        // Guest creation goes over the network, so both the stored user id and the pager adapter
        // are awaited.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> prefs().getUserId() != null && home.binding.viewpager.getAdapter() != null);
        return home;
    }

    private static Fragment page0(HomeActivity home) {
        // The adapter's page 0 is replaced after sign-in, so the tests read it again each time to
        // see which fragment it holds now.
        return home.adapter.getItem(0);
    }

    /** The guest's page 0 (phone verification), brought on screen by its tab, with its view ready. */
    private static PhoneVerificationFragment verificationPage(HomeActivity home) {
        // The profile tab brings page 0 on screen; the fragment's view is only awaited afterwards.
        home.binding.profile.performClick();
        PhoneVerificationFragment fragment = (PhoneVerificationFragment) page0(home);
        waitFor(() -> fragment.getView() != null);
        return fragment;
    }

    private static PhoneVerificationFragment detailScreen1(Intent extras) {
        // Screen id 1 opens PhoneVerificationFragment, and the given extras are merged into the
        // same intent to pick its mode.
        Intent intent = new Intent(WelrolixApp.Companion.getInstance(), DetailActivity.class).putExtra("screenId", 1).putExtras(extras);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        PhoneVerificationFragment fragment = (PhoneVerificationFragment) detail.getCurrentFragment();
        waitFor(() -> fragment.getView() != null);
        return fragment;
    }

    /** Types the 10 digits and taps "send OTP". */
    private static void sendNumber(PhoneVerificationFragment fragment, String digits) {
        fragment.getBinding().editTextPhoneNo.setText(digits);
        fragment.getBinding().textViewSendOtp.performClick();
    }

    /** Sends the number and waits for the OTP screen (the 201 path). */
    private static void reachOtpScreen(PhoneVerificationFragment fragment, String digits) {
        sendNumber(fragment, digits);
        waitFor(() -> fragment.getBinding().llVerifyOtp.getVisibility() == View.VISIBLE);
    }

    /** Sends the seed user's number, accepts the "already registered" dialog and types the code sent. */
    private void signInSeedNumber(PhoneVerificationFragment fragment) {
        sendNumber(fragment, SEED_NUMBER);
        // The positive button stays null until the dialog has been shown, so both conditions are
        // polled before the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.getBinding().llVerifyOtp.getVisibility() == View.VISIBLE);
        typeOtp(fragment, server.get().lastOtp("+91" + SEED_NUMBER));
    }

    /** Types the code on the keyboard: each key goes to the box that has the focus. */
    private static void typeOtp(PhoneVerificationFragment fragment, String otp) {
        for (char digit : otp.toCharArray()) {
            // Maps a digit character to its key code; for '7' this gives KEYCODE_0 + 7, which is
            // KEYCODE_7. It holds only for characters '0' to '9'.
            int key = KeyEvent.KEYCODE_0 + digit - '0';
            // A down and up pair is sent to the activity, so the key reaches whichever box holds
            // focus, as real typing does.
            fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            // Idling after each digit lets the focus move to the next box before the next key is
            // sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean showsText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text. The search goes
        // depth-first and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean snackbarShows(Fragment fragment, int text) {
        // The whole decor view is searched because a snackbar is attached there, outside the
        // fragment's own views.
        return showsText(fragment.requireActivity().getWindow().getDecorView(), fragment.getString(text));
    }

    // ------------------------------------------------------------------ tests

    @Test
    public void firstStartCreatesGuestAndBuildsPager() {
        HomeActivity home = startHome();

        assertEquals("guest", prefs().getUserRole());
        JsonObject user = server.get().user(prefs().getUserId());
        assertEquals("guest", user.get("role").getAsString());
        assertTrue(page0(home) instanceof PhoneVerificationFragment);
    }

    @Test
    public void newNumberSignsInWithOtpAndHomeShowsProfile() {
        HomeActivity home = startHome();
        // The guest id is kept to show that this same record is upgraded rather than replaced.
        String guestId = prefs().getUserId();
        PhoneVerificationFragment fragment = verificationPage(home);

        reachOtpScreen(fragment, NEW_NUMBER);
        typeOtp(fragment, server.get().lastOtp("+91" + NEW_NUMBER));

        waitFor(() -> page0(home) instanceof ProfileFragment);
        assertEquals("+91" + NEW_NUMBER, prefs().getPhoneNumber());
        // The guest's own server record now has the registered role and the new number.
        JsonObject user = server.get().user(guestId);
        assertEquals("registered", user.get("role").getAsString());
        assertEquals("+91" + NEW_NUMBER, user.get("phoneNumber").getAsString());
    }

    @Test
    public void screen1SignInLeavesForHome() {
        PhoneVerificationFragment fragment = detailScreen1(new Intent());

        reachOtpScreen(fragment, NEW_NUMBER);
        typeOtp(fragment, server.get().lastOtp("+91" + NEW_NUMBER));

        waitFor(() -> "registered".equals(prefs().getUserRole()));
        // On screen 1, sign-in ends by starting HomeActivity rather than swapping a page in place.
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void existingNumberSignsInAfterTheDialog() {
        HomeActivity home = startHome();
        String guestId = prefs().getUserId();
        PhoneVerificationFragment fragment = verificationPage(home);

        signInSeedNumber(fragment);

        waitFor(() -> page0(home) instanceof ProfileFragment);
        // The app switches to the existing account, and the guest record it started with is marked
        // abandoned on the server.
        assertEquals("seed-user-1", prefs().getUserId());
        assertEquals("asha rao", prefs().getUserName());
        assertEquals("abandoned", server.get().user(guestId).get("account_status").getAsString());
    }

    @Test
    public void wrongOtpShowsTheError() {
        PhoneVerificationFragment fragment = verificationPage(startHome());
        reachOtpScreen(fragment, NEW_NUMBER);

        // A code the server did not issue for this number must show the error and leave the role
        // as guest.
        typeOtp(fragment, "0000");

        waitFor(() -> snackbarShows(fragment, R.string.wrong_otp_entered), Duration.ofMillis(16)); // the clock moves, as a snackbar still up goes first
        assertEquals("guest", prefs().getUserRole());
    }

    @Test
    public void smsRetrievedFillsTheBoxesAndSignsIn() {
        HomeActivity home = startHome();
        PhoneVerificationFragment fragment = verificationPage(home);
        reachOtpScreen(fragment, NEW_NUMBER);
        String otp = server.get().lastOtp("+91" + NEW_NUMBER);

        // The code is embedded in a longer message with text on both sides, so the receiver must
        // pull the digits out. A success status is included because the receiver is given one to
        // check.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> आपका OTP कोड है : " + otp + " abc");
        // The broadcast goes through the application, where the fragment's SMS receiver is
        // registered.
        WelrolixApp.Companion.getInstance().sendBroadcast(sms);

        // The code reached the server only through the four boxes (the fourth one submits).
        waitFor(() -> page0(home) instanceof ProfileFragment);
        assertEquals("+91" + NEW_NUMBER, prefs().getPhoneNumber());
    }

    @Test
    public void changePhoneNumber() {
        server.signInApp("+91" + SEED_NUMBER);
        // A one-element array lets the anonymous receiver hand its result back to the test.
        String[] broadcast = new String[1];
        LocalBroadcastManager.getInstance(WelrolixApp.Companion.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = intent.getStringExtra("phoneNumber");
            }
        }, new IntentFilter("UPDATE_PHONE_NUMBER"));
        // The "updatePhoneNo" extra puts screen 1 in change mode for the signed-in seed account.
        PhoneVerificationFragment fragment = detailScreen1(new Intent().putExtra("updatePhoneNo", true));

        reachOtpScreen(fragment, NEW_NUMBER);
        typeOtp(fragment, server.get().lastOtp("+91" + NEW_NUMBER));

        waitFor(() -> broadcast[0] != null);
        assertEquals("+91" + NEW_NUMBER, broadcast[0]);
        assertEquals("+91" + NEW_NUMBER, prefs().getPhoneNumber());
        // The seed account keeps its id, and only its stored number changes.
        assertEquals("+91" + NEW_NUMBER, server.get().user("seed-user-1").get("phoneNumber").getAsString());
    }

    @Test
    public void pushTokenIsSavedOnTheServer() {
        JsonObject user = server.signInApp("+91" + SEED_NUMBER);
        // A known ANDROID_ID lets the test check the device id saved with the token.
        Settings.Secure.putString(WelrolixApp.Companion.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        // Firebase hands the token to saveTokenToServer; its service is out of reach here.
        FirebaseTokenHelper.INSTANCE.saveTokenToServer("fcm-token-1");

        // The token is stored locally once the save has finished, so its presence marks the
        // request as done.
        waitFor(() -> "fcm-token-1".equals(prefs().getFirebaseToken()));
        JsonObject stored = server.get().user(user.get("id").getAsString());
        assertEquals("fcm-token-1", stored.get("firebaseToken").getAsString());
        assertEquals("device-1", stored.get("deviceId").getAsString());
    }

    @Test
    public void oldUserIsMigratedOnTheNextStart() {
        // The id is given with surrounding spaces; it must be stored trimmed.
        saveInOldUserDialog(" legacy-user-1 ");
        assertEquals("legacy-user-1", prefs().getUserIdOfPreviousApp());

        // SplashActivity turns the stored previous-app id into a pending migration flag, which
        // HomeActivity then carries out.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(prefs().isMigrationRequired());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        waitFor(() -> home.binding.viewpager.getAdapter() != null);
        // After migration the old id becomes the user id, with that account's number, and the
        // profile page is shown. The flag, temp key and previous id are all cleared.
        assertEquals("legacy-user-1", prefs().getUserId());
        assertEquals("+919000000002", prefs().getPhoneNumber());
        assertTrue(page0(home) instanceof ProfileFragment);
        assertFalse(prefs().isMigrationRequired());
        assertFalse(prefs().isContainsTempKey());
        assertNull(prefs().getUserIdOfPreviousApp());
    }

    @Test
    public void skipCreatesGuestAndLeavesForHome() {
        PhoneVerificationFragment fragment = detailScreen1(new Intent());

        // Closing the screen without a number must still create a guest and move on to
        // HomeActivity.
        fragment.getBinding().imgViewClose.performClick();

        waitFor(() -> prefs().getUserId() != null);
        assertEquals("guest", prefs().getUserRole());
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void otpRoundsResendTwiceThenStop() {
        HomeActivity home = startHome();
        PhoneVerificationFragment fragment = verificationPage(home);
        reachOtpScreen(fragment, NEW_NUMBER);
        String first = server.get().lastOtp("+91" + NEW_NUMBER);

        // Forty seconds ends the first round, so a new code is issued and the retry count becomes
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitFor(() -> !first.equals(server.get().lastOtp("+91" + NEW_NUMBER)));
        assertEquals(1, fragment.getRetryCount());

        // Each resend's answer restarts the round when it arrives, so the clock moves a second at a time.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return fragment.getRetryCount() == 3;
        });
        // After the third round, the title shows the error text and the OTP boxes are hidden.
        assertEquals(fragment.getString(R.string.error_creating_profile), fragment.getBinding().textViewOtpTitle.getText().toString());
        assertEquals(View.GONE, fragment.getBinding().editTextOtpOne.getVisibility());
    }

    @Test
    public void leavingTheOtpScreenStopsItsRoundsAndSmsReader() throws InterruptedException {
        // The controller is kept so the activity's lifecycle can be driven to destroy later.
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(WelrolixApp.Companion.getInstance(), DetailActivity.class).putExtra("screenId", 1)).setup();
        PhoneVerificationFragment fragment = (PhoneVerificationFragment) detail.get().getCurrentFragment();
        reachOtpScreen(fragment, NEW_NUMBER);
        String first = server.get().lastOtp("+91" + NEW_NUMBER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45)); // a round ends and the code is sent again
        // The progress dialog is awaited too, so the resend's answer has landed before the screen
        // is left.
        waitFor(() -> !first.equals(server.get().lastOtp("+91" + NEW_NUMBER)) && !fragment.getProgressDialog().isShowing());

        // Leaving the OTP screen resets the retry count to 0.
        fragment.hideOTPScreen(); // what the host's back does on the OTP screen
        assertEquals(0, fragment.getRetryCount());
        String resent = server.get().lastOtp("+91" + NEW_NUMBER);
        // The clock moves past a full round and a real sleep gives any network call time to
        // finish; the last code must be unchanged, so no round timer is left running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        Thread.sleep(500);
        assertEquals(resent, server.get().lastOtp("+91" + NEW_NUMBER));

        reachOtpScreen(fragment, NEW_NUMBER);
        String again = server.get().lastOtp("+91" + NEW_NUMBER);
        // Destroying the activity must likewise stop the rounds and unregister the SMS receiver
        // from the application.
        detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        Thread.sleep(500);
        assertEquals(again, server.get().lastOtp("+91" + NEW_NUMBER));
        assertTrue(shadowOf(WelrolixApp.Companion.getInstance()).getRegisteredReceivers().stream()
                .noneMatch(receiver -> receiver.broadcastReceiver instanceof SmsBroadcastReceiver));
    }

    @Test
    public void loginGoesOnWhenTheProfileCannotBeRead() throws IOException {
        // The seed account's profile is patched directly over HTTP with its own token before the
        // app has any account. The response is closed to release the connection.
        String token = server.get().signIn("+91" + SEED_NUMBER).get("authToken").getAsString();
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "api/v1/users/seed-user-1/profile")
                .header("Authorization", token)
                .patch(RequestBody.create(MediaType.get("application/json"), "{\"permanentLocation\":\"Delhi\"}")).build())
                .execute().close();
        server.guestApp();
        PhoneVerificationFragment fragment = detailScreen1(new Intent());

        signInSeedNumber(fragment);

        // The test peeks first, so it waits without consuming the intent, then takes it to check
        // it targets HomeActivity with the seed id stored.
        waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("seed-user-1", prefs().getUserId());
    }

    /** Types the id into the old-user dialog and taps save. */
    private static void saveInOldUserDialog(String id) {
        // A plain FragmentActivity is enough to host the dialog, and no server account is
        // involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OldUserDialog dialog = OldUserDialog.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), OldUserDialog.Companion.getTAG());
        // Idling lets the dialog create its view and binding before the text is set.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getBinding().edittextUserId.setText(id);
        dialog.getBinding().textSave.performClick();
    }

    @Test
    public void oldUserDialogStoresNothingForABlankId() {
        // An id of only spaces must store neither the temp key nor a previous id.
        saveInOldUserDialog("  ");
        assertFalse(prefs().isContainsTempKey());
        assertNull(prefs().getUserIdOfPreviousApp());
    }

    @Test
    public void numberChecksOutsideHome() {
        // Signing in with NEW_NUMBER first makes entering the same number hit the "same number"
        // check.
        server.signInApp("+91" + NEW_NUMBER);
        PhoneVerificationFragment fragment = detailScreen1(new Intent());

        // Empty input, too few digits and the current number are rejected in turn, each with its
        // own snackbar; no code is ever requested.
        sendNumber(fragment, "");
        waitFor(() -> snackbarShows(fragment, R.string.error_empty_number));
        sendNumber(fragment, "98111");
        waitFor(() -> snackbarShows(fragment, R.string.error_phone_number_length));
        sendNumber(fragment, NEW_NUMBER);
        waitFor(() -> snackbarShows(fragment, R.string.error_same_phone_no));
        assertNull(server.get().lastOtp("+91" + NEW_NUMBER));
    }

    @Test
    public void anyHttpErrorOnRegisterLeavesTheLoadingState() {
        PhoneVerificationFragment fragment = verificationPage(startHome());
        reachOtpScreen(fragment, NEW_NUMBER);
        // The user base URL list is awaited until loaded, then replaced with a path the server
        // does not serve, so the register call gets an HTTP error.
        waitFor(() -> BaseUrlHelper.INSTANCE.getUserBaseUrlCount() > 0);
        BaseUrlHelper.INSTANCE.updateBaseUrlUserList(Collections.singletonList(server.url() + "gone/"));

        typeOtp(fragment, server.get().lastOtp("+91" + NEW_NUMBER));

        waitFor(() -> snackbarShows(fragment, R.string.wrong_otp_entered), Duration.ofMillis(16)); // the clock moves, as a snackbar still up goes first
        // The error must both show a message and hide the progress dialog.
        assertFalse(fragment.getProgressDialog().isShowing());
    }

    @Test
    public void guestCreationMovesToTheNextBaseUrl() {
        // The first URL uses the reserved .invalid domain, which cannot resolve. Both the server
        // and the app get the same list, so guest creation has to fall through to the second URL.
        List<String> urls = Arrays.asList("http://dead.invalid/", server.url());
        server.get().setBaseUrls(urls, urls, urls);
        BaseUrlHelper.INSTANCE.updateBaseUrlUserList(urls);

        HomeActivity home = startHome();

        assertEquals("guest", prefs().getUserRole());
        assertTrue(page0(home) instanceof PhoneVerificationFragment);
    }
}
