package in.welrolix.share.api;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.ConfigModel;
import in.welrolix.share.model.request.Meta;
import in.welrolix.share.model.response.UserModel;
import in.welrolix.share.model.response.UserProfileModel;
import in.welrolix.share.repository.ProfileRepository;
import in.welrolix.share.repository.RegistrationRepository;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.viewmodel.PhoneVerificationViewModel;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** Issue 3: the app's network layer (RetrofitService, ApiClient, interceptors) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Applies config as HomeActivity does. */
    private static void applyConfig(ConfigModel config) {
        BaseUrlHelper.INSTANCE.updateBaseUrlUserList(config.getBaseUrlUser());
        BaseUrlHelper.INSTANCE.updateBaseUrlContactList(config.getBaseUrlContact());
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(config.getBaseUrlUgc());
    }

    @Test
    public void configFetchFillsBaseUrlHelper() {
        String second = "http://127.0.0.1:9/";
        server.get().setBaseUrls(List.of(server.url(), second), List.of(second), List.of(server.url()));

        applyConfig(ServerRule.await(RegistrationRepository.getConfig()));

        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser());
        assertEquals(2, BaseUrlHelper.INSTANCE.getUserBaseUrlCount());
        assertEquals(second, BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC());
        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlContact());
        assertEquals(second, BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser());
        assertEquals("", BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser());
        assertEquals(1, BaseUrlHelper.INSTANCE.getBaseUrlUserIndex());
    }

    @Test
    public void unreachableFirstBaseUrlFailsOverToTheNext() {
        // The unknown host must fail inside this JVM (UnknownHostException), never through DNS.
        assertNotNull("tests need -Djdk.net.hosts.file (loopback names only)", System.getProperty("jdk.net.hosts.file"));
        server.get().setBaseUrls(List.of("http://unreachable.invalid/", server.url()), List.of(server.url()), List.of(server.url()));
        applyConfig(ServerRule.await(RegistrationRepository.getConfig()));
        PhoneVerificationViewModel viewModel = new PhoneVerificationViewModel();

        viewModel.sendOTP("+919812345678");
        ServerRule.waitFor(() -> {
            ApiResponse response = viewModel.getSendOTPListener().getValue();
            return response != null && response.getStatus() != ApiStatus.LOADING;
        });

        assertEquals(ApiStatus.SUCCESS, viewModel.getSendOTPListener().getValue().getStatus());
        assertEquals(server.url(), BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser());
        assertNotNull(server.get().lastOtp("+919812345678"));
    }

    @Test
    public void unauthorizedRequestRefreshesTheTokenAndSucceeds() {
        UserModel guest = ServerRule.await(RegistrationRepository.createGuestUser(new Meta("test-device")));
        SharedPreferenceHelper.INSTANCE.setUserId(guest.getId());
        SharedPreferenceHelper.INSTANCE.setUserSecret(guest.getUserSecret());
        SharedPreferenceHelper.INSTANCE.setAuthToken(guest.getAuthToken());
        server.get().expireTokens();

        UserProfileModel profile = ServerRule.await(ProfileRepository.getUserProfile(guest.getId(), guest.getAuthToken()));

        assertEquals(guest.getId(), profile.getUserId());
        String newToken = SharedPreferenceHelper.INSTANCE.getAuthToken();
        assertNotEquals(guest.getAuthToken(), newToken);
        assertEquals(newToken, server.get().user(guest.getId()).get("authToken").getAsString());
    }
}
