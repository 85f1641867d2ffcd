/*
 * Holds one shared Glide RequestOptions and uses it to warm Glide's cache. The static initializer
 * builds the options (placeholder and error drawable, immediate priority) and stores them through
 * setRequestOptions before any caller can read them. preCacheImage loads a URL as a bitmap with
 * the application context and applies those options.
 */
package in.welrolix.share.helper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.R;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();
    public static RequestOptions requestOptions;

    static {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_place_holder).error(R.drawable.ic_place_holder).priority(Priority.IMMEDIATE);
        Intrinsics.checkExpressionValueIsNotNull(options, "RequestOptions()\n       …ority(Priority.IMMEDIATE)");
        INSTANCE.setRequestOptions(options);
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when the field holds
     * no options.
     */
    public RequestOptions getRequestOptions() {
        RequestOptions options = requestOptions;
        if (options != null) {
            return options;
        }
        Intrinsics.throwUninitializedPropertyAccessException("requestOptions");
        throw null;
    }

    // Loads the image as a bitmap into the cache without showing it
    public final void preCacheImage(String url) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(WelrolixApp.Companion.getInstance()).asBitmap();
        requestBuilder.load(url);
        // The target ignores the delivered bitmap, but loading it still fills Glide's caches.
        // skipMemoryCache(false) keeps the memory cache in use, so a later display of the same URL
        // can be served from cache.
        requestBuilder.skipMemoryCache(false).apply(getRequestOptions()).into(new SimpleTarget<Bitmap>() {
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    return;
                }
                Intrinsics.throwJavaNpe("resource");
                throw null;
            }
        });
    }

    public void setRequestOptions(RequestOptions options) {
        if (options != null) {
            requestOptions = options;
        } else {
            Intrinsics.throwJavaNpe("<set-?>");
            throw null;
        }
    }
}
