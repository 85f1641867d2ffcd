/*
 * Logs whether the remote config fetch-and-activate task finished, under RemoteConfigHelper's tag;
 * RemoteConfigHelper.setupRemoteConfig registers its shared instance.
 */
package in.welrolix.share.helper;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public static final RemoteConfigFetchListener INSTANCE = new RemoteConfigFetchListener();

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task == null) {
            Intrinsics.throwJavaNpe("task");
            throw null;
        }
        String tag;
        String message;
        // Success means the task completed; its Boolean result, which says whether new values were
        // activated, is not read.
        if (task.isSuccessful()) {
            tag = RemoteConfigHelper.INSTANCE.getTAG();
            message = "Config parameters updated";
        } else {
            tag = RemoteConfigHelper.INSTANCE.getTAG();
            message = "Fetch failed";
        }
        Log.d(tag, message);
    }
}
