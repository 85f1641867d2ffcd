package in.welrolix.share.helper;

import android.util.Log;

import h.d.a.c.o.e;
import h.d.a.c.o.k_2;

import n.s.c.g_2;

/**
 * Shared completion listener for the fetch and activate. It only logs the outcome, with no retry
 * and no reading of values, and a null task throws.
 */
public final class RemoteConfigHelper$setupRemoteConfig$1 implements e<Boolean> {
    public static final RemoteConfigHelper$setupRemoteConfig$1 INSTANCE = new RemoteConfigHelper$setupRemoteConfig$1();

    @Override
    public final void onComplete(k_2<Boolean> task) {
        if (task == null) {
            g_2.a("task");
            throw null;
        }
        String tag;
        String message;
        if (task.d()) {
            tag = RemoteConfigHelper.INSTANCE.getTAG();
            message = "Config parameters updated";
        } else {
            tag = RemoteConfigHelper.INSTANCE.getTAG();
            message = "Fetch failed";
        }
        Log.d(tag, message);
    }
}
