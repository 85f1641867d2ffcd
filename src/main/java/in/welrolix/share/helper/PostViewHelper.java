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
 * sent. The feed adds ids from background threads, so both change under the class's lock.
 */
public final class PostViewHelper {
    public static final PostViewHelper INSTANCE = new PostViewHelper();
    public static ArrayList<String> postList = new ArrayList<>();
    public static HashSet<String> postSet = new HashSet<>();

    public static void addPostInList(String postId) {
        if (postId != null) {
            postList.add(postId);
            // Ten or more waiting entries trigger a send. A batch leaves the list when it is sent
            // and comes back after a failed send, so the next addition sends it again.
            if (postList.size() >= 10) {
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
    public static synchronized void addPostInSet(String postId) {
        if (postId != null) {
            if (postSet.add(postId)) {
                addPostInList(postId);
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static synchronized void clearData() {
        postSet.clear();
        postList.clear();
    }

    public final ArrayList<String> getPostList() {
        return postList;
    }

    public final HashSet<String> getPostSet() {
        return postSet;
    }

    public static boolean isPostPresentInSet(String postId) {
        if (postId != null) {
            return postSet.contains(postId);
        }
        Intrinsics.throwJavaNpe("id");
        throw null;
    }

    // Sends the collected views; on network errors retries with the next UGC base URL
    public static synchronized void logPostView() {
        if (postList.size() > 0) {
            // The batch is sent from a copy and leaves the list, so ids added while it is on its
            // way stay for the next batch.
            final ArrayList<String> batch = new ArrayList<>(postList);
            postList.clear();
            PostRepository.INSTANCE.logPostViews(SharedPreferenceHelper.INSTANCE.getAuthToken(), batch).subscribe(new Consumer<JSONObject>() {
                public final void accept(JSONObject response) {
                }
            }, new Consumer<Throwable>() {
                public final void accept(Throwable error) {
                    // The batch goes back ahead of the ids added meanwhile. Other errors end the
                    // attempt and leave it there for a later call.
                    synchronized (PostViewHelper.class) {
                        PostViewHelper.INSTANCE.getPostList().addAll(0, batch);
                    }
                    if ((error instanceof UnknownHostException) || (error instanceof SocketTimeoutException)) {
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
