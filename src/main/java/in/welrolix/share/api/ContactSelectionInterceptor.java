/*
 * Optionally redirects requests to one fixed URL, held in a shared static field that is set
 * through the singleton's setHost.
 */
package in.welrolix.share.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ContactSelectionInterceptor implements Interceptor {

    public static final ContactSelectionInterceptor INSTANCE;

    /**
     * Declared volatile so a value set on one thread is seen by requests running on OkHttp's
     * threads.
     */
    public volatile static String host;

    // When a host is set, every request is redirected to that URL
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = ContactSelectionInterceptor.host;
        if (host != null) {
            // The whole URL is replaced by the parsed value, not just the host, so the original
            // request's path and query are discarded.
            HttpUrl url = HttpUrl.parse(host);
            request = request.newBuilder()
                    .url(url)
                    .build();
        }
        return chain.proceed(request);
    }

    public void setHost(String host) {
        ContactSelectionInterceptor.host = host;
    }

    static {
        INSTANCE = new ContactSelectionInterceptor();
    }
}
