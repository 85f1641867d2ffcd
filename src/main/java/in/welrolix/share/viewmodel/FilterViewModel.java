/*
 * Backs the post filter screen. The back, download and two WhatsApp share handlers only fire
 * one-shot events. updateUserImagePost and updatePost hand files to PostRepository, and only
 * updatePost reports through updatePostResponse: loading, then success with the PostModel or
 * error. On a retryable failure both methods call themselves with the same arguments.
 */
package in.welrolix.share.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.PostModel;
import in.welrolix.share.observer.SingleLiveEvent;
import in.welrolix.share.repository.PostRepository;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Filter screen: uploads the user image and the filtered post image of a post, and relays the
 * back, download and WhatsApp share clicks. Failures from UnknownHostException or
 * SocketTimeoutException retry against the next UGC base URL.
 */
public final class FilterViewModel extends ViewModel {
    /**
     * Log tag used by the user image upload callbacks.
     */
    public static final String TAG = "FilterViewModel";

    /**
     * Carries loading, then success(PostModel) or error(throwable) for updatePost only.
     */
    private final MutableLiveData<ApiResponse> updatePostResponse = new MutableLiveData<>();
    private final SingleLiveEvent<Object> backButtonClickListener = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> downloadButtonClickListener = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> whatsAppShareClickListener = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> whatsAppStatusShareClickListener = new SingleLiveEvent<>();

    @NotNull
    public final MutableLiveData<ApiResponse> getUpdatePostResponse() {
        return updatePostResponse;
    }

    @NotNull
    public final SingleLiveEvent<Object> getBackButtonClickListener() {
        return backButtonClickListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getDownloadButtonClickListener() {
        return downloadButtonClickListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getWhatsAppShareClickListener() {
        return whatsAppShareClickListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getWhatsAppStatusShareClickListener() {
        return whatsAppStatusShareClickListener;
    }

    public final void onBackButtonClick() {
        backButtonClickListener.call();
    }

    public final void onDownloadButtonClick() {
        downloadButtonClickListener.call();
    }

    public final void onWhatsAppShareClick() {
        whatsAppShareClickListener.call();
    }

    public final void onWhatsAppStatusShareClick() {
        whatsAppStatusShareClickListener.call();
    }

    /**
     * Stores the unfiltered user image on the post. Nothing observes the result; a failure is
     * only logged.
     */
    public final void updateUserImagePost(final String postId, final String authToken, final File userImage,
                                          final File dummy, final String creationState, final String visibility) {
        // The repository takes the dummy file before the user image, which is the reverse of this
        // method's parameter order.
        PostRepository.updateUserImage(postId, authToken, dummy, userImage, creationState, visibility)
                .subscribe(new Consumer<PostModel>() {
                    @Override
                    public final void accept(PostModel postModel) {
                        // Success is only logged with the returned post's id; no LiveData is
                        // updated.
                        Log.d(TAG, "User image stored on post " + postModel.getId());
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable throwable) {
                        // Only these two exception types can lead to a retry; any other failure
                        // goes straight to the error log.
                        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                            // A retry needs both a UGC index below the count and a non-empty next
                            // URL. For example, index 1 of count 3 with a next URL retries, while
                            // index 3 of 3 does not.
                            if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                                    !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {
                                // Repeats the whole upload with the same files and arguments. Its
                                // own failure goes through this same check again.
                                updateUserImagePost(postId, authToken, userImage, dummy, creationState, visibility);
                                return;
                            }
                        }
                        Log.e(TAG, "User image upload failed", throwable);
                    }
                });
    }

    /**
     * Uploads the post image with the given creation state and visibility. The error value carries
     * the throwable, so the screen can tell an HTTP 413 apart.
     */
    public final void updatePost(final String postId, final String authToken, final File postImage,
                                 final File dummy, final String creationState, final String visibility) {
        // Loading is posted before the upload so the screen can show progress.
        updatePostResponse.postValue(ApiResponse.Companion.loading());
        PostRepository.updatePost(postId, authToken, dummy, postImage, creationState, visibility)
                .subscribe(new Consumer<PostModel>() {
                    @Override
                    public final void accept(PostModel postModel) {
                        updatePostResponse.postValue(ApiResponse.Companion.success(postModel));
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable throwable) {
                        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                            if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                                    !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {
                                // Retries with identical arguments. The loading value is posted
                                // again before the new attempt.
                                updatePost(postId, authToken, postImage, dummy, creationState, visibility);
                                return;
                            }
                        }
                        // Any failure that is not retried ends here, including a host or timeout
                        // error once no next UGC URL is left.
                        updatePostResponse.postValue(ApiResponse.Companion.error(throwable));
                    }
                });
    }
}
