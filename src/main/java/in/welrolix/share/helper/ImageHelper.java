package in.welrolix.share.helper;

import h.c.a.c;
import h.c.a.h_2;
import h.c.a.j_2;
import h.c.a.s.a;
import h.c.a.s.f_2;
import h.c.a.s.k.b;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.R;

import n.s.c.g_2;

import android.graphics.Bitmap;

public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();
    public static f_2 requestOptions;

    static {
        // This runs at class load, and setRequestOptions rejects null, so getRequestOptions only
        // throws if the public field is set to null directly.
        a options = ((f_2) new f_2().b(R.drawable.ic_place_holder).a((int) R.drawable.ic_place_holder)).a(h_2.IMMEDIATE);
        g_2.a((Object) options, "RequestOptions()\n       …ority(Priority.IMMEDIATE)");
        INSTANCE.setRequestOptions((f_2) options);
    }

    public f_2 getRequestOptions() {
        f_2 options = requestOptions;
        if (options != null) {
            return options;
        }
        g_2.b("requestOptions");
        throw null;
    }

    // Loads the image as a bitmap into the cache without showing it
    public final void preCacheImage(String url) {
        j_2 requestBuilder = c.d(WelrolixApp.Companion.getInstance()).a();
        requestBuilder.a(url);
        ((j_2) requestBuilder.a(false)).a(getRequestOptions()).a(new h.c.a.s.j.g_2<Bitmap>() {
            // The bitmap is not kept, since the load only fills the cache. A null resource throws.
            public void onResourceReady(Bitmap bitmap, b<? super Bitmap> transition) {
                if (bitmap != null) {
                    return;
                }
                g_2.a("resource");
                throw null;
            }
        });
    }

    public void setRequestOptions(f_2 options) {
        if (options != null) {
            requestOptions = options;
        } else {
            g_2.a("<set-?>");
            throw null;
        }
    }
}
