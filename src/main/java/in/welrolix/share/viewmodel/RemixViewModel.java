/*
 * Backs the remix screen. getFrameDetail and createPost call repositories and report through their
 * own LiveData: loading, then success or error. getAllImages queries MediaStore directly and sets
 * imagesLiveData. The photo, next and back handlers only fire one-shot events for the screen.
 */
package in.welrolix.share.viewmodel;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.database.Frames;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.PostModel;
import in.welrolix.share.observer.SingleLiveEvent;
import in.welrolix.share.repository.FramesRepository;
import in.welrolix.share.repository.PostRepository;

import java.io.File;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Remix screen: loads the frame by id, lists the device's images and creates the draft post.
 * Failures from UnknownHostException or SocketTimeoutException retry against the next UGC base URL.
 */
public final class RemixViewModel extends ViewModel {
    /**
     * Success carries the Frames object returned for the frame id.
     */
    private final MutableLiveData<ApiResponse> frameDetailResponse = new MutableLiveData<>();
    /**
     * Success carries the created PostModel.
     */
    private final MutableLiveData<ApiResponse> createPostResponse = new MutableLiveData<>();
    /**
     * Always set to a list, possibly empty, by getAllImages.
     */
    private final MutableLiveData<ArrayList<String>> imagesLiveData = new MutableLiveData<>();
    private final SingleLiveEvent<Object> photoViewClickListener = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> nextButtonClickListener = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> backButtonClickListener = new SingleLiveEvent<>();

    @NotNull
    public final MutableLiveData<ApiResponse> getFrameDetailResponse() {
        return frameDetailResponse;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getCreatePostResponse() {
        return createPostResponse;
    }

    @NotNull
    public final MutableLiveData<ArrayList<String>> getImagesLiveData() {
        return imagesLiveData;
    }

    @NotNull
    public final SingleLiveEvent<Object> getPhotoViewClickListener() {
        return photoViewClickListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getNextButtonClickListener() {
        return nextButtonClickListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getBackButtonClickListener() {
        return backButtonClickListener;
    }

    public final void onPhotoViewClick() {
        photoViewClickListener.call();
    }

    public final void onNextButtonClick() {
        nextButtonClickListener.call();
    }

    public final void onBackButtonClick() {
        backButtonClickListener.call();
    }

    public final void getFrameDetail(final String authToken, final String frameId) {
        // Loading is posted before the request so the screen can show progress.
        frameDetailResponse.postValue(ApiResponse.Companion.loading());
        FramesRepository.getFrameDetail(authToken, frameId).subscribe(new Consumer<Frames>() {
            @Override
            public final void accept(Frames frames) {
                frameDetailResponse.postValue(ApiResponse.Companion.success(frames));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                // Only host and timeout failures can retry, and only while the UGC index is below
                // the count and a next URL is non-empty. Anything else falls through to the error.
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {
                        getFrameDetail(authToken, frameId);
                        return;
                    }
                }
                frameDetailResponse.postValue(ApiResponse.Companion.error(throwable));
            }
        });
    }

    /**
     * Paths of the device's images from MediaStore, newest first. Read on the calling (main)
     * thread and set at once, so the list is delivered when the screen starts, before onResume
     * checks whether anything is listed.
     */
    public final void getAllImages() {
        ArrayList<String> paths = new ArrayList<>();
        // Only the file path column is requested, with no selection, so every image row in
        // external storage is returned, sorted by DATE_ADDED descending.
        Cursor cursor = WelrolixApp.Companion.getInstance().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; in that case the empty list is still set below.
        if (cursor != null) {
            // Throws if the cursor lacks the DATA column.
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows with a null or empty path are skipped, so the list holds only usable paths.
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        // setValue must run on the main thread, unlike the postValue calls elsewhere in this
        // class.
        imagesLiveData.setValue(paths);
    }

    /**
     * Uploads the composite, the user image and the two thumbnails as a new post in the given
     * creation state and visibility. The square thumbnail is the WhatsApp one, the rectangular one
     * Facebook's.
     */
    public final void createPost(final String frameId, final File postImage, final File userImage,
                                 final File waThumb, final File fbThumb, final String creationState,
                                 final String visibility) {
        createPostResponse.postValue(ApiResponse.Companion.loading());
        // A dummy file from Utils.getDummyImage is passed ahead of the real files, and it is
        // fetched again on every attempt, retries included.
        PostRepository.createPost(SharedPreferenceHelper.INSTANCE.getAuthToken(), frameId,
                Utils.INSTANCE.getDummyImage("dummy.webp"), postImage, userImage, waThumb, fbThumb,
                creationState, visibility).subscribe(new Consumer<PostModel>() {
            @Override
            public final void accept(PostModel postModel) {
                createPostResponse.postValue(ApiResponse.Companion.success(postModel));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {
                        // Retries the whole creation with the same files and arguments. Loading is
                        // posted again before the new attempt.
                        createPost(frameId, postImage, userImage, waThumb, fbThumb, creationState, visibility);
                        return;
                    }
                }
                // Any failure that is not retried ends here as an error carrying the throwable.
                createPostResponse.postValue(ApiResponse.Companion.error(throwable));
            }
        });
    }
}
