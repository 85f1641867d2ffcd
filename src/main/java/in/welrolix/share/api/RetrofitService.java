/*
 * Hands out Retrofit ApiClient instances in two ways. Two of them are cached and built lazily on
 * first access through the initializer objects. Four factory methods build a new client for a
 * caller-given base URL on every call. The factory variants differ only in which interceptors run
 * and which converters parse bodies: user-profile, all-frames and contact-sync add a
 * host-selection interceptor plus AuthorizationIntercaptor, and all-frames also takes plain-text
 * bodies. Every factory-built client uses 60-second connect and read timeouts and hands 3xx
 * responses back to the caller instead of following them.
 */
package in.welrolix.share.api;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitService {

	/**
	 * Holds property references for the two lazy properties, apiForUser at index 0 and
	 * apiForConfig at index 1. The static block fills them before INSTANCE is created.
	 */
	public static final KProperty[] $$delegatedProperties;

	static {
		KProperty[] properties = new KProperty[2];
		PropertyReference1Impl apiForUserProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RetrofitService.class), "apiForUser",
				"getApiForUser()Lin/welrolix/share/api/ApiClient;");
		Reflection.property1(apiForUserProperty);
		properties[0] = apiForUserProperty;
		PropertyReference1Impl apiForConfigProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RetrofitService.class), "apiForConfig",
				"getApiForConfig()Lin/welrolix/share/api/ApiClient;");
		Reflection.property1(apiForConfigProperty);
		properties[1] = apiForConfigProperty;
		$$delegatedProperties = properties;
	}

	public static final RetrofitService INSTANCE = new RetrofitService();

	/**
	 * Each delegate takes its ApiClient from the matching ApiFor...Initializer.INSTANCE, whose
	 * invoke() fixes the base URL and interceptors.
	 */
	public static final Lazy apiForUser$delegate = LazyKt.lazy(ApiForUserInitializer.INSTANCE);
	/**
	 * LazyKt.lazy uses its synchronized mode, so concurrent first callers wait while one builds
	 * the client. The first successful result is then reused for the life of the class.
	 */
	public static final Lazy apiForConfig$delegate = LazyKt.lazy(ApiForConfigInitializer.INSTANCE);

	public final ApiClient getApiForUser() {
		return (ApiClient)apiForUser$delegate.getValue();
	}

	public final ApiClient getApiForConfig() {
		return (ApiClient)apiForConfig$delegate.getValue();
	}

	/**
	 * Builds a plain client with logging only: it has no host override and no authorization, so
	 * requests go to baseUrl's host unchanged. A null baseUrl fails with a NullPointerException
	 * from the parameter check before anything is built.
	 */
	public final in.welrolix.share.api.ApiClient apiForUser(String baseUrl) {
		if (baseUrl == null) {
			Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		// BASIC logs only the request and response lines, never headers or bodies.
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// Each call builds a new OkHttpClient with its own connection pool, so clients returned by
		// separate calls share nothing.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).build();
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(baseUrl);
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.client(client);
		ApiClient create = builder.build().create(ApiClient.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ApiClient::class.java)");
		return create;
	}

	public final in.welrolix.share.api.ApiClient apiForUserProfile(String baseUrl) {
		if (baseUrl == null) {
			Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// Interceptors run in the order they are added. Logging sees the original URL, then
		// UserSelectionInterceptor may swap the host, then AuthorizationIntercaptor sees the
		// rewritten request.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).addInterceptor(UserSelectionInterceptor.INSTANCE).addInterceptor(
				new AuthorizationIntercaptor()).build();
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(baseUrl);
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.client(client);
		ApiClient create = builder.build().create(ApiClient.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ApiClient::class.java)");
		return create;
	}

	public final in.welrolix.share.api.ApiClient apiForAllFrames(String baseUrl) {
		if (baseUrl == null) {
			Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// UgcSelectionInterceptor keeps its own static host, separate from
		// UserSelectionInterceptor's, so the two overrides can point at different hosts.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).addInterceptor(UgcSelectionInterceptor.INSTANCE).addInterceptor(
				new AuthorizationIntercaptor()).build();
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(baseUrl);
		// Retrofit tries converters in the order they were added. String and primitive bodies are
		// therefore handled as plain text by the scalars converter, and everything else falls
		// through to Gson.
		builder.addConverterFactory(ScalarsConverterFactory.create());
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.client(client);
		ApiClient create = builder.build().create(ApiClient.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ApiClient::class.java)");
		return create;
	}

	public final in.welrolix.share.api.ApiClient apiForContactSync(String baseUrl) {
		if (baseUrl == null) {
			Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// ContactSelectionInterceptor takes the slot that the other variants give to their
		// host-selection interceptor, ahead of authorization.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).addInterceptor(ContactSelectionInterceptor.INSTANCE).addInterceptor(
				new AuthorizationIntercaptor()).build();
		Retrofit.Builder builder = new Retrofit.Builder();
		builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		builder.baseUrl(baseUrl);
		builder.addConverterFactory(GsonConverterFactory.create());
		builder.client(client);
		ApiClient create = builder.build().create(ApiClient.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(ApiClient::class.java)");
		return create;
	}
}
