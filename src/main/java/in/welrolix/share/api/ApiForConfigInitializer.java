package in.welrolix.share.api;

import java.util.concurrent.TimeUnit;

import in.welrolix.share.helper.BaseUrlHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Supplies the ApiClient behind apiForConfig. The base URL is BaseUrlHelper.configBaseUrl: the system
 * property welrolix.config.url (default https://storage.example/). The client keeps OkHttp's
 * default of following redirects, unlike the other clients here.
 */
public final class ApiForConfigInitializer
extends Lambda<ApiClient>
implements Function0<ApiClient> {
	public static final ApiForConfigInitializer INSTANCE = new ApiForConfigInitializer();

	public ApiForConfigInitializer() {
		super(0);
	}

	@Override
	public final in.welrolix.share.api.ApiClient invoke() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// No host-override or authorization interceptor is added, so every request goes to the
		// base URL's host.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(interceptor).build();
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(BaseUrlHelper.INSTANCE.getConfigBaseUrl());
		// Scalars sits before Gson in the converter list, as in apiForAllFrames.
		builder.addConverterFactory(ScalarsConverterFactory.create());
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.client(client);
		return builder.build().create(ApiClient.class);
	}
}
