package in.welrolix.share.helper;

import android.text.TextUtils;

import in.welrolix.share.repository.PostRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * postSet holds every id seen until clearData runs, while postList holds the batch waiting to be
 * sent.
 */
public final class PostViewHelper {
    public static final PostViewHelper INSTANCE = new PostViewHelper();
    public static ArrayList<String> postList = new ArrayList<>();
    public static HashSet<String> postSet = new HashSet<>();

    public static void addPostInList(String str) {
        ArrayList<String> arrayList = postList;
        if (str != null) {
            arrayList.add(str);
            // Only the tenth entry triggers a send. The list is cleared only after a successful
            // send, so after a failed one it grows past 10 and later additions do not send from
            // here.
            if (postList.size() == 10) {
                logPostView();
                return;
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * An id already in the set is ignored until clearData runs, even after its batch was sent.
     */
    public static void addPostInSet(String str) {
        HashSet<String> hashSet = postSet;
        if (str != null) {
            if (hashSet.add(str)) {
                addPostInList(str);
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static void clearData() {
        postSet.clear();
        postList.clear();
    }

    public final ArrayList<String> getPostList() {
        return postList;
    }

    public final HashSet<String> getPostSet() {
        return postSet;
    }

    public static boolean isPostPresentInSet(String str) {
        if (str != null) {
            return postSet.contains(str);
        }
        Intrinsics.throwJavaNpe("id");
        throw null;
    }

    // Sends the collected views; on network errors retries with the next UGC base URL
    public static void logPostView() {
        if (postList.size() > 0) {
            PostRepository.INSTANCE.logPostViews(SharedPreferenceHelper.INSTANCE.getAuthToken(), postList).subscribe(new Consumer<JSONObject>() {
                public final void accept(JSONObject jSONObject) {
                    PostViewHelper.INSTANCE.getPostList().clear();
                }
            }, new Consumer<Throwable>() {
                public final void accept(Throwable th) {
                    // Other errors end the attempt and leave the list as it is for a later call.
                    if ((th instanceof UnknownHostException) || (th instanceof SocketTimeoutException)) {
                        BaseUrlHelper baseUrlHelper = BaseUrlHelper.INSTANCE;
                        // A retry happens only while the UGC index is below the URL count and the
                        // next URL is non-empty.
                        if (baseUrlHelper.getBaseUrlUGCIndex() < baseUrlHelper.getUGCBaseUrlCount() && !TextUtils.isEmpty(baseUrlHelper.getNextBaseUrlFroUGC())) {
                            PostViewHelper.INSTANCE.logPostView();
                        }
                    }
                }
            });
        }
    }

    public final void setPostList(ArrayList<String> arrayList) {
        if (arrayList != null) {
            postList = arrayList;
        } else {
            Intrinsics.throwJavaNpe("<set-?>");
            throw null;
        }
    }

    public final void setPostSet(HashSet<String> hashSet) {
        if (hashSet != null) {
            postSet = hashSet;
        } else {
            Intrinsics.throwJavaNpe("<set-?>");
            throw null;
        }
    }
}
