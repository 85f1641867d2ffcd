/*
 * Rewrites the host of each outgoing request to one process-wide value, used by the clients that
 * apiForAllFrames builds. The scheme, port, path and query of the request are kept as they were.
 */
package in.welrolix.share.api;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
 * Intercepts the request and overrides its host if one has been set.
 */
public final class UgcSelectionInterceptor
implements Interceptor {
	public static volatile String host;
	public static final UgcSelectionInterceptor INSTANCE;

	static {
		INSTANCE = new UgcSelectionInterceptor();
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		if (chain == null) {
			Intrinsics.checkNotNullParameter(chain, "chain");
			throw null;
		}
		Request request = chain.request();
		// The volatile field is read once into a local so the null check and the rewrite use the
		// same value. While the host is null, requests pass through unchanged.
		String currentHost = host;
		if (currentHost != null) {
			HttpUrl url = request.url().newBuilder().host(currentHost).build();
			request = request.newBuilder().url(url).build();
		}
		Response response = chain.proceed(request);
		Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
		return response;
	}

	/**
	 * A null argument throws a NullPointerException, so the override can't be cleared through this
	 * method.
	 */
	public final void setHost(String newHost) {
		if (newHost != null) {
			host = newHost;
			return;
		}
		Intrinsics.checkNotNullParameter(newHost, "host");
		throw null;
	}
}
