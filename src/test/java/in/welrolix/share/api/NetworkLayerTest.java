/*
 * Tests the app's request path against the replacement server that ServerRule provides. Base-URL
 * lists arrive through config at start and are read back through BaseUrlHelper. A request whose
 * first user base URL cannot resolve moves on to the next one. Requests that meet an expired token
 * log in again and then succeed. Each test blocks on ServerRule.waitFor or ServerRule.await until
 * the background work is done, and only then asserts on the BaseUrlHelper and
 * SharedPreferenceHelper singletons or on the server's own records.
 */
package in.welrolix.share.api;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.response.UserModel;
import in.welrolix.share.model.response.UserProfileModel;
import in.welrolix.share.repository.ProfileRepository;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.viewmodel.PhoneVerificationViewModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** The app's network layer (RetrofitService, ApiClient, interceptors) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * A JUnit rule, so it wraps each test; server.url() is the server's base URL and server.get()
     * exposes the controls and records that the tests use.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void configAtStartFillsBaseUrlsAndTheStoredListsServeTheNextStart() {
        // A second base URL, different from the server's, so the asserts can tell which list entry
        // each getter returns.
        String second = "http://127.0.0.1:9/";
        // The server's config will hand out the user list [server, second], the UGC list [second]
        // and the contact list [server]; the asserts below confirm that order of arguments.
        server.get().setBaseUrls(List.of(server.url(), second), List.of(second), List.of(server.url()));

        // Starting Home sends the config request; the test relies only on what that request leaves
        // in BaseUrlHelper.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Config is handled off the test thread, so this polls until the user list holds the two
        // URLs set above.
        ServerRule.waitFor(() -> BaseUrlHelper.INSTANCE.getUserBaseUrlCount() == 2);

        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser());
        assertEquals(second, BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC());
        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlContact());
        // Each call steps forward through the user list. The first call gives the second entry;
        // the next call is past the end and gives an empty string rather than wrapping round.
        assertEquals(second, BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser());
        assertEquals("", BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser());
        // After both calls the index rests on 1, the last valid position, so stepping past the end
        // did not move it.
        assertEquals(1, BaseUrlHelper.INSTANCE.getBaseUrlUserIndex());

        // A new process: until config arrives, each API takes the first URL of its stored list.
        BaseUrlHelper.INSTANCE.updateBaseUrlUserList(null);
        // With null updates the getters still answer from the stored lists instead of returning
        // nothing.
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(null);
        BaseUrlHelper.INSTANCE.updateBaseUrlContactList(null);
        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser());
        assertEquals(second, BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC());
        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlContact());
    }

    @Test
    public void unreachableFirstBaseUrlFailsOverToTheNext() {
        // The unknown host must fail inside this JVM (UnknownHostException), never through DNS.
        assertNotNull("tests need -Djdk.net.hosts.file (loopback names only)", System.getProperty("jdk.net.hosts.file"));
        // The first user URL is under the .invalid domain, which never resolves, so the first
        // attempt must fail and the request has to fall back to the server's URL.
        BaseUrlHelper.INSTANCE.updateBaseUrlUserList(List.of("http://unreachable.invalid/", server.url()));
        // The view model is built directly, with no activity, and reaches the network through its
        // own repositories.
        PhoneVerificationViewModel viewModel = new PhoneVerificationViewModel();

        viewModel.sendOTP("+919812345678");
        // The LiveData value is LOADING until the request ends. Waiting for any other status lets
        // a failure show up in the assert below instead of as a timeout.
        ServerRule.waitFor(() -> {
            ApiResponse response = viewModel.getSendOTPListener().getValue();
            return response != null && response.getStatus() != ApiStatus.LOADING;
        });

        assertEquals(ApiStatus.SUCCESS, viewModel.getSendOTPListener().getValue().getStatus());
        // Failover also promotes the working URL to primary, so later user requests skip the
        // unreachable host.
        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser());
        // The OTP recorded by the server proves the request reached it and did not end in some
        // other success path.
        assertNotNull(server.get().lastOtp("+919812345678"));
    }

    @Test
    public void unauthorizedRequestsRefreshTheTokenAndSucceed() {
        // OkHttp logs from its worker threads while the test thread reads the list, hence a
        // thread-safe list.
        List<String> logged = new CopyOnWriteArrayList<>();
        // Captures every record sent to the java.util.logging logger named after OkHttpClient.
        Logger okHttp = Logger.getLogger(OkHttpClient.class.getName());
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        okHttp.addHandler(log);
        // The guest's id and secret come from the server; the secret is what the app sends to log
        // in again.
        UserModel guest = server.guestApp();
        // As Home's profile and posts requests do: both meet the expired token, each refreshes it.
        // Which refresh lands first is up to timing, so this runs for a few rounds.
        for (int round = 0; round < 10; round++) {
            // The token in use before expiry; after expireTokens the server rejects it, so both
            // requests below must refresh it.
            String expired = SharedPreferenceHelper.INSTANCE.getAuthToken();
            server.get().expireTokens();

            // Single.zip subscribes to both requests at once, so they race into the refresh; only
            // the profile is kept for the asserts.
            UserProfileModel profile = ServerRule.await(Single.zip(ProfileRepository.getUserProfile(guest.getId(), expired),
                    ProfileRepository.getUserPosts(expired, guest.getId(), null, true, 6, 0), (p, posts) -> p));

            assertEquals(guest.getId(), profile.getUserId());
            // A new token was stored, so at least one refresh was saved.
            assertNotEquals(expired, SharedPreferenceHelper.INSTANCE.getAuthToken());
        }
        // The logger is shared across the whole process, so the handler is removed before later
        // tests log.
        okHttp.removeHandler(log);
        // The device log shows the calls, never the secret sent to log in again or the token it returns.
        assertFalse(logged.isEmpty());
        // The check uses the token left after the last round, together with the guest's secret.
        assertFalse(logged.stream().anyMatch(line -> line.contains(guest.getUserSecret())
                || line.contains(SharedPreferenceHelper.INSTANCE.getAuthToken())));
    }
}
