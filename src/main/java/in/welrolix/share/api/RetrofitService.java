package in.welrolix.share.api;

import h.d.c.q.e;

import java.util.List;
import java.util.concurrent.TimeUnit;

import n.s.c.g_2;
import n.s.c.l_2;
import n.s.c.p_2;
import n.u.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import q.c;
import q.r;
import q.t.a.a;
import q.t.b.k_2;

/**
 * Builds ApiClient instances over OkHttp. The two getters return delegate-backed clients. Each
 * apiFor* method builds a new OkHttpClient and ApiClient on every call.
 */
public final class RetrofitService {

	public static final h_2[] $$delegatedProperties;

	static {
		// Entry 0 describes apiForUser and entry 1 apiForConfig. Each name and getter signature
		// must match the getters below.
		h_2[] properties = new h_2[2];
		l_2 apiForUserProperty = new l_2(p_2.a(RetrofitService.class), "apiForUser",
				"getApiForUser()Lin/welrolix/share/api/ApiClient;");
		p_2.a.a(apiForUserProperty);
		properties[0] = apiForUserProperty;
		l_2 apiForConfigProperty = new l_2(p_2.a(RetrofitService.class), "apiForConfig",
				"getApiForConfig()Lin/welrolix/share/api/ApiClient;");
		p_2.a.a(apiForConfigProperty);
		properties[1] = apiForConfigProperty;
		$$delegatedProperties = properties;
	}

	public static final RetrofitService INSTANCE = new RetrofitService();

	/**
	 * Each delegate takes its ApiClient from the matching RetrofitService$...$2.INSTANCE, whose
	 * invoke() fixes the base URL and interceptors.
	 */
	public static final n.e apiForUser$delegate = e.a(RetrofitService$apiForUser$2.INSTANCE);
	public static final n.e apiForConfig$delegate = e.a(RetrofitService$apiForConfig$2.INSTANCE);

	public final ApiClient getApiForUser() {
		return (ApiClient)apiForUser$delegate.getValue();
	}

	public final ApiClient getApiForConfig() {
		return (ApiClient)apiForConfig$delegate.getValue();
	}

	/**
	 * Unlike getApiForUser(), this takes the base URL from the caller and adds no
	 * UserSelectionInterceptor, so requests keep baseUrl's host.
	 */
	public final in.welrolix.share.api.ApiClient apiForUser(String baseUrl) {
		// A null baseUrl never reaches the builder; the method ends with an exception instead.
		if (baseUrl == null) {
			g_2.a("baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		// BODY logs headers plus full request and response bodies for every call.
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// Redirects come back as responses instead of being followed. Connect and read each wait
		// up to 60 seconds.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).build();
		q.p_2.b builder = new q.p_2.b();
		q.s.a.h_2 callAdapterFactory = q.s.a.h_2.a();
		List<c.a> callAdapterFactories = builder.e;
		r.a(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);
		builder.a(baseUrl);
		a gsonConverterFactory = a.b();
		List<q.e.a> converterFactories = builder.d;
		r.a(gsonConverterFactory, "factory == null");
		converterFactories.add(gsonConverterFactory);
		builder.a(client);
		Object create = builder.a().a(ApiClient.class);
		g_2.a(create, "retrofit.create(ApiClient::class.java)");
		return (ApiClient)create;
	}

	public final in.welrolix.share.api.ApiClient apiForUserProfile(String baseUrl) {
		if (baseUrl == null) {
			g_2.a("baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// Logging is added first, so it records the request before UserSelectionInterceptor swaps
		// the host. The logged URL shows baseUrl's host.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).addInterceptor(UserSelectionInterceptor.INSTANCE).addInterceptor(
				new AuthorizationIntercaptor()).build();
		q.p_2.b builder = new q.p_2.b();
		q.s.a.h_2 callAdapterFactory = q.s.a.h_2.a();
		List<c.a> callAdapterFactories = builder.e;
		r.a(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);
		builder.a(baseUrl);
		a gsonConverterFactory = a.b();
		List<q.e.a> converterFactories = builder.d;
		r.a(gsonConverterFactory, "factory == null");
		converterFactories.add(gsonConverterFactory);
		builder.a(client);
		Object create = builder.a().a(ApiClient.class);
		g_2.a(create, "retrofit.create(ApiClient::class.java)");
		return (ApiClient)create;
	}

	/**
	 * Same setup as apiForUserProfile, but UgcSelectionInterceptor supplies the host override and
	 * a scalars converter is added.
	 */
	public final in.welrolix.share.api.ApiClient apiForAllFrames(String baseUrl) {
		if (baseUrl == null) {
			g_2.a("baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).addInterceptor(UgcSelectionInterceptor.INSTANCE).addInterceptor(
				new AuthorizationIntercaptor()).build();
		q.p_2.b builder = new q.p_2.b();
		q.s.a.h_2 callAdapterFactory = q.s.a.h_2.a();
		List<c.a> callAdapterFactories = builder.e;
		r.a(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);
		builder.a(baseUrl);
		// Scalars goes in ahead of Gson, so it stands first in the converter list. Keep this order
		// when adding factories.
		k_2 scalarsConverterFactory = new k_2();
		List<q.e.a> converterFactories = builder.d;
		r.a(scalarsConverterFactory, "factory == null");
		converterFactories.add(scalarsConverterFactory);
		a gsonConverterFactory = a.b();
		List<q.e.a> moreConverterFactories = builder.d;
		r.a(gsonConverterFactory, "factory == null");
		moreConverterFactories.add(gsonConverterFactory);
		builder.a(client);
		Object create = builder.a().a(ApiClient.class);
		g_2.a(create, "retrofit.create(ApiClient::class.java)");
		return (ApiClient)create;
	}

	/**
	 * Same setup as apiForUserProfile, with ContactSelectionInterceptor in place of
	 * UserSelectionInterceptor.
	 */
	public final in.welrolix.share.api.ApiClient apiForContactSync(String baseUrl) {
		if (baseUrl == null) {
			g_2.a("baseUrl");
			throw null;
		}
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(
				60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(
				interceptor).addInterceptor(ContactSelectionInterceptor.INSTANCE).addInterceptor(
				new AuthorizationIntercaptor()).build();
		q.p_2.b builder = new q.p_2.b();
		q.s.a.h_2 callAdapterFactory = q.s.a.h_2.a();
		List<c.a> callAdapterFactories = builder.e;
		r.a(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);
		builder.a(baseUrl);
		a gsonConverterFactory = a.b();
		List<q.e.a> converterFactories = builder.d;
		r.a(gsonConverterFactory, "factory == null");
		converterFactories.add(gsonConverterFactory);
		builder.a(client);
		Object create = builder.a().a(ApiClient.class);
		g_2.a(create, "retrofit.create(ApiClient::class.java)");
		return (ApiClient)create;
	}
}
