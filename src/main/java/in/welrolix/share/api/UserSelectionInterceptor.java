/*
 * Performs the same host rewrite as UgcSelectionInterceptor but with its own static host. It is
 * applied by the lazy apiForUser client and by the clients apiForUserProfile builds.
 */
package in.welrolix.share.api;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserSelectionInterceptor
implements Interceptor {
	public static volatile String host;
	public static final UserSelectionInterceptor INSTANCE;

	static {
		INSTANCE = new UserSelectionInterceptor();
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		if (chain == null) {
			Intrinsics.checkNotNullParameter(chain, "chain");
			throw null;
		}
		Request request = chain.request();
		// The host is read on every request, so setHost takes effect on the next call of every
		// client that has this interceptor, even clients created earlier.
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
	 * A null argument throws a NullPointerException and leaves the current host as it was.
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
