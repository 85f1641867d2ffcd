package in.welrolix.share.api;

import in.welrolix.share.helper.SharedPreferenceHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import n.s.b.a;
import n.s.c.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import q.c;
import q.e;
import q.p_2;
import q.r;

/**
 * Supplies the ApiClient behind apiForUser. The base URL is read from SharedPreferenceHelper only
 * when invoke() runs, so a later change to that preference needs a new client.
 * UserSelectionInterceptor.host can still redirect requests at any time.
 */
public final class RetrofitService$apiForUser$2
extends h_2<ApiClient>
implements a<ApiClient> {
	public static final RetrofitService$apiForUser$2 INSTANCE = new RetrofitService$apiForUser$2();

	public RetrofitService$apiForUser$2() {
		super(0);
	}

	@Override
	public final in.welrolix.share.api.ApiClient invoke() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// No AuthorizationIntercaptor is added here, unlike apiForUserProfile.
		OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(interceptor).addInterceptor(UserSelectionInterceptor.INSTANCE).build();
		p_2.b builder = new p_2.b();
		q.s.a.h_2 callAdapterFactory = q.s.a.h_2.a();
		List<c.a> callAdapterFactories = builder.e;
		r.a(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);
		builder.a(SharedPreferenceHelper.INSTANCE.getBaseURLForUser());
		q.t.a.a gsonConverterFactory = q.t.a.a.b();
		List<e.a> converterFactories = builder.d;
		r.a(gsonConverterFactory, "factory == null");
		converterFactories.add(gsonConverterFactory);
		builder.a(client);
		return builder.a().a(ApiClient.class);
	}
}
