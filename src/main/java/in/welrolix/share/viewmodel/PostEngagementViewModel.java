/*
 * Loads a single post and pages of its engagements, and sends like, unlike and share actions, all
 * through PostRepository. Each result is published as an ApiResponse on its own LiveData. getPost
 * and getPostEngagements post LOADING first, and their subscriptions go into a CompositeDisposable
 * that onCleared disposes. The three actions post only SUCCESS or ERROR, and their subscriptions
 * are not tracked. Every request retries itself with the same arguments on UnknownHostException or
 * SocketTimeoutException while BaseUrlHelper still offers a UGC base URL.
 */
package in.welrolix.share.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.InteractionModel;
import in.welrolix.share.model.PostModel;
import in.welrolix.share.model.UserEngagementModel;
import in.welrolix.share.observer.SingleLiveEvent;
import in.welrolix.share.repository.PostRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public final class PostEngagementViewModel extends ViewModel {
    /**
     * Receive the results of getPostEngagements and getPost, in that order.
     */
    public final MutableLiveData<ApiResponse> postEngagementResponseListener;
    public final MutableLiveData<ApiResponse> postResponseListener;
    public final SingleLiveEvent<Object> backClickListener;
    /**
     * Hold the like, unlike and share results. These never receive LOADING, only SUCCESS or ERROR
     * values built by the ApiResponse.Companion factories.
     */
    public final MutableLiveData<ApiResponse> postLikeListener;
    public final MutableLiveData<ApiResponse> postUnlikeListener;
    public final MutableLiveData<ApiResponse> postShareListener;
    // The post and engagement loads, which end with this view model; likes and shares run on.
    private final CompositeDisposable disposables = new CompositeDisposable();

    {
        postEngagementResponseListener = new MutableLiveData<>();
        postResponseListener = new MutableLiveData<>();
        backClickListener = new SingleLiveEvent<>();
        postLikeListener = new MutableLiveData<>();
        postUnlikeListener = new MutableLiveData<>();
        postShareListener = new MutableLiveData<>();
    }

    /**
     * Hands the InteractionModel straight to PostRepository.insertInteractionModelToDB and posts
     * nothing to any LiveData.
     */
    public final void insertLikeInfoTODB(@NotNull InteractionModel interactionModel) {
        PostRepository.INSTANCE.insertInteractionModelToDB(interactionModel);
    }

    @NotNull
    public final SingleLiveEvent<Object> getBackClickListener() {
        return backClickListener;
    }

    /**
     * userEmbedded is passed unchanged to the repository. A retry adds its own disposable to the
     * same composite, so clearing the view model also stops retries already in flight.
     */
    public final void getPost(final String authToken, final String postId, final boolean userEmbedded) {
        postResponseListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));

        disposables.add(PostRepository.INSTANCE.getPost(authToken, postId,userEmbedded).subscribe(new Consumer<PostModel>() {
            @Override
            public final void accept(PostModel postModel) {
                postResponseListener.postValue(new ApiResponse(ApiStatus.SUCCESS, postModel, null));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                // On network failures, retry against the next UGC base URL while one is left
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    // getNextBaseUrlFroUGC runs only when the UGC index is below the count,
                    // because && short-circuits. An empty result ends the retries.
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {

                        getPost(authToken, postId, userEmbedded);
                        return;
                    }
                }
                // The raw Throwable is the ERROR payload, unlike the action listeners, which use
                // ApiResponse.Companion.error.
                postResponseListener.postValue(new ApiResponse(ApiStatus.ERROR, throwable, null));
            }
        }));
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getPostEngagementResponseListener() {
        return postEngagementResponseListener;
    }

    /**
     * offset and pageSize go to the repository unchanged. Each page replaces the previous LiveData
     * value, so the observer must append pages itself to build a full list.
     */
    public final void getPostEngagements(final String authToken, final String postId, final int offset, final int pageSize) {
        postEngagementResponseListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        disposables.add(PostRepository.INSTANCE.getPostEngagements(authToken, postId, offset, pageSize).subscribe(new Consumer<ArrayList<UserEngagementModel>>() {
            @Override
            public final void accept(ArrayList<UserEngagementModel> userEngagementModels) {
                postEngagementResponseListener.postValue(new ApiResponse(ApiStatus.SUCCESS, userEngagementModels, null));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {

                        getPostEngagements(authToken, postId, offset, pageSize);
                        return;
                    }
                }
                postEngagementResponseListener.postValue(new ApiResponse(ApiStatus.ERROR, throwable, null));
            }
        }));
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getPostLikeListener() {
        return postLikeListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getPostResponseListener() {
        return postResponseListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getPostShareListener() {
        return postShareListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getPostUnlikeListener() {
        return postUnlikeListener;
    }

    /**
     * likePost, unlikePost and sharePost all call likeUnlikePost and differ only in which listener
     * receives the result. The action string alone tells the repository what to do.
     */
    public final void likePost(final String authToken,final String postId, final String action) {

        PostRepository.INSTANCE.likeUnlikePost(authToken, postId, action).subscribe(new Consumer<PostModel>() {
            @Override
            public final void accept(PostModel postModel) {
                postLikeListener.postValue(ApiResponse.Companion.success(postModel));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {

                        likePost(authToken, postId, action);
                        return;
                    }
                }
                postLikeListener.postValue(ApiResponse.Companion.error(throwable));
            }
        });
    }

    /**
     * Only fires the event; the observing screen handles navigation.
     */
    public final void onBackButtonClick() {
        backClickListener.call();
    }

    /**
     * Uses the same likeUnlikePost request as liking, with the caller's action string, and
     * publishes to postShareListener.
     */
    public final void sharePost(final String authToken, final String postId, final String action) {
        PostRepository.INSTANCE.likeUnlikePost(authToken, postId, action).subscribe(new Consumer<PostModel>() {
            @Override
            public final void accept(PostModel postModel) {
                postShareListener.postValue(ApiResponse.Companion.success(postModel));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {

                        sharePost(authToken, postId, action);
                        return;
                    }
                }
                postShareListener.postValue(ApiResponse.Companion.error(throwable));
            }
        });
    }

    /**
     * Same request as likePost; only the target listener, postUnlikeListener, differs.
     */
    public final void unlikePost(final String authToken, final String postId, final String action) {

        PostRepository.INSTANCE.likeUnlikePost(authToken, postId, action).subscribe(new Consumer<PostModel>() {
            @Override
            public final void accept(PostModel postModel) {
                postUnlikeListener.postValue(ApiResponse.Companion.success(postModel));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC())) {

                        unlikePost(authToken, postId, action);
                        return;
                    }
                }
                postUnlikeListener.postValue(ApiResponse.Companion.error(throwable));
            }
        });
    }

    /**
     * Stops the post and engagement callbacks from posting after the screen is gone. A
     * CompositeDisposable that has been disposed also disposes anything added to it later, so a
     * retry firing after this is cancelled at once.
     */
    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
