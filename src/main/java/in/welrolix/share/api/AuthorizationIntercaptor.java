/*
 * Retries requests that come back 401 after renewing the session. It logs in again with the stored
 * user id and secret through the synchronous refreshToken call, saves the new token and secret,
 * and resends the original request with the new Authorization header. When the refresh itself
 * fails, it starts a logout that opens DetailActivity and exits the process, and returns the 401
 * response.
 */
package in.welrolix.share.api;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.model.request.LoginModel;
import in.welrolix.share.model.request.Meta;
import in.welrolix.share.model.response.UserModel;
import in.welrolix.share.view.activity.DetailActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public final class AuthorizationIntercaptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response mainResponse = chain.proceed(chain.request());
        // chain.request() returns the same request passed to proceed above; it is kept to build
        // the retry.
        Request mainRequest = chain.request();

        // On an expired token, log in again with the stored credentials and retry the request once
        if (mainResponse.code() == 401) {
            LoginModel loginModel = new LoginModel(null, null, SharedPreferenceHelper.INSTANCE.getUserId(), SharedPreferenceHelper.INSTANCE.getUserSecret(),
                    null, new Meta(Utils.INSTANCE.getAndroidId()));
            Call<UserModel> refreshCall = RetrofitService.INSTANCE.getApiForUser().refreshToken(loginModel);
            retrofit2.Response<UserModel> refreshResponse = refreshCall.execute();
            if (refreshResponse.raw().isSuccessful()) {
                UserModel response = refreshResponse.body();
                String authToken = response != null ? response.getAuthToken() : null;
                if (authToken == null) {
                    // A successful refresh without a token, or without a secret below, ends
                    // interception with a NullPointerException that propagates out of intercept.
                    throw new NullPointerException();
                }
                SharedPreferenceHelper.INSTANCE.setAuthToken(authToken);

                response = refreshResponse.body();
                String userSecret = response != null ? response.getUserSecret() : null;
                if (userSecret == null) {
                    throw new NullPointerException();
                }
                SharedPreferenceHelper.INSTANCE.setUserSecret(userSecret);

                // The first response is closed before proceeding again, so its body and connection
                // are released.
                mainResponse.close();
                // The retry copies method and body from the original request and overrides only
                // Authorization. proceed passes it on past this interceptor, so a second 401 is
                // returned as is.
                mainResponse = chain.proceed(mainRequest.newBuilder()
                        .header("Authorization", SharedPreferenceHelper.INSTANCE.getAuthToken())
                        .method(mainRequest.method(), mainRequest.body())
                        .build());
            } else {
                // The logout runs asynchronously and its error callback ignores failures, so if
                // logout fails the app neither restarts nor exits.
                WelrolixApp.Companion.getInstance().logout().subscribe(() -> {
                    DetailActivity.Companion.startActivity(WelrolixApp.Companion.getInstance(), 1, null);
                    System.exit(0);
                }, error -> { });
            }
        }
        return mainResponse;
    }
}
