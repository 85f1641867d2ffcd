/*
 * Builds, on demand, the ApiClient that RetrofitService keeps lazily as apiForUser. invoke() reads
 * the base URL from SharedPreferenceHelper only once, when the lazy value is first requested. The
 * host in UserSelectionInterceptor is read on every request, so a later host change still applies
 * but a later base-URL change does not.
 */
package in.welrolix.share.api;

import in.welrolix.share.helper.SharedPreferenceHelper;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiForUserInitializer
extends Lambda<ApiClient>
implements Function0<ApiClient> {
	public static final ApiForUserInitializer INSTANCE = new ApiForUserInitializer();

	public ApiForUserInitializer() {
		super(0);
	}

	@Override
	public final in.welrolix.share.api.ApiClient invoke() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// Logging is added before the host override, so the BASIC log lines show the request's
		// original host.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(interceptor).addInterceptor(UserSelectionInterceptor.INSTANCE).build();
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(SharedPreferenceHelper.INSTANCE.getBaseURLForUser());
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.client(client);
		return builder.build().create(ApiClient.class);
	}
}
