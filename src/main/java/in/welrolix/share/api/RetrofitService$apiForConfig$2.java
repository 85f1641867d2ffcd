package in.welrolix.share.api;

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
import q.t.b.k_2;

/**
 * Supplies the ApiClient behind apiForConfig. The base URL is fixed. The client keeps OkHttp's
 * default of following redirects, unlike the other clients here.
 */
public final class RetrofitService$apiForConfig$2
extends h_2<ApiClient>
implements a<ApiClient> {
	public static final RetrofitService$apiForConfig$2 INSTANCE = new RetrofitService$apiForConfig$2();

	public RetrofitService$apiForConfig$2() {
		super(0);
	}

	@Override
	public final in.welrolix.share.api.ApiClient invoke() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// No host-override or authorization interceptor is added, so every request goes to the
		// fixed base URL's host.
		OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).addInterceptor(interceptor).build();
		p_2.b builder = new p_2.b();
		q.s.a.h_2 callAdapterFactory = q.s.a.h_2.a();
		List<c.a> callAdapterFactories = builder.e;
		r.a(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);
		builder.a("https://storage.example/");
		// Scalars sits before Gson in the converter list, as in apiForAllFrames.
		k_2 scalarsConverterFactory = new k_2();
		List<e.a> converterFactories = builder.d;
		r.a(scalarsConverterFactory, "factory == null");
		converterFactories.add(scalarsConverterFactory);
		q.t.a.a gsonConverterFactory = q.t.a.a.b();
		List<e.a> moreConverterFactories = builder.d;
		r.a(gsonConverterFactory, "factory == null");
		moreConverterFactories.add(gsonConverterFactory);
		builder.a(client);
		return builder.a().a(ApiClient.class);
	}
}
