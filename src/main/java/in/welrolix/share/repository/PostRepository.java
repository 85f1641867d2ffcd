/*
 * Builds the reactive calls for posts, the feed, likes and shares, visibility changes and post
 * views, together with the local cache of interactions and feed posts. Each network method creates
 * its Retrofit call through RetrofitService.apiForAllFrames with the UGC base URL at that moment,
 * runs it on the io scheduler and delivers it on the main thread. Nothing is sent until the caller
 * subscribes. The cache methods go through AppDatabase to the interaction and post DAOs. The two
 * insert methods subscribe by themselves and only log the outcome, while the read methods hand
 * their stream back to the caller.
 */
package in.welrolix.share.repository;

import android.util.Log;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.api.RetrofitService;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.database.InteractionDao;
import in.welrolix.share.database.PostDao;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.model.InteractionModel;
import in.welrolix.share.model.PostModel;
import in.welrolix.share.model.PostViewModel;
import in.welrolix.share.model.UserEngagementModel;
import in.welrolix.share.model.UserPostModel;
import in.welrolix.share.model.request.InteractionRequestModel;
import in.welrolix.share.model.response.FeedModelResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Posts, the mixed feed, interactions and post views. Every request goes to the UGC API built
 * from the primary UGC base URL, read on each call, so a retry after a base-URL switch reaches
 * the next host. Stateless; the methods are static so that Kotlin callers can call them on the
 * class, and Java callers go through INSTANCE.
 */
public final class PostRepository {

    /**
     * Single shared instance for Java callers; the class holds no fields, so it carries no state.
     */
    public static final PostRepository INSTANCE = new PostRepository();

    /**
     * The base URL is read when getFeed is called, not when it is subscribed, so after
     * BaseUrlHelper moves to the next host a retry must call getFeed again instead of
     * resubscribing the old Single; offset and limit are passed through unchanged.
     */
    public static final Single<ArrayList<FeedModelResponse>> getFeed(String authToken, int offset, int limit) {
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC()).getFeed(authToken, offset, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final Single<PostModel> getPost(String authToken, String postId, boolean userEmbedded) {
        // The API method takes postId before authToken, the reverse of this method's own
        // parameters, so keep the order when editing.
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC()).getPost(postId, authToken, userEmbedded)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final Single<ArrayList<UserEngagementModel>> getPostEngagements(String authToken, String postId, int offset, int limit) {
        // Paging values pass through unchanged, as in getFeed.
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC()).getPostEngagements(authToken, postId, offset, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * action is "like", "unlike" or "share"; the reply is the post with its new counts.
     */
    public static final Single<PostModel> likeUnlikePost(String authToken, String postId, String action) {
        // The action string is wrapped in an InteractionRequestModel as the request body; this
        // method does not check that it is one of the allowed values.
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .likeUnlikePost(authToken, postId, new InteractionRequestModel(action))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the same request body as likeUnlikePost, but the reply is read as a UserPostModel.
     */
    public static final Single<UserPostModel> likeUnlikePostForUser(String authToken, String postId, String action) {
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .likeUnlikePostForUser(authToken, postId, new InteractionRequestModel(action))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final Single<UserPostModel> changePostVisibilityStatus(String authToken, String postId, String visibility) {
        // postId comes first here too, and visibility is sent as the plain string given.
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .updateUserPostStatus(postId, authToken, visibility)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All the ids go in one PostViewModel, so one request reports a whole batch of views.
     */
    public static final Single<JSONObject> logPostViews(String authToken, ArrayList<String> postIds) {
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .logPostViews(authToken, new PostViewModel(postIds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each file goes up as an image part; a null file leaves its part out.
     */
    public static final Single<PostModel> createPost(String authToken, String frameId, File dummy, File postImage, File userImage,
                                              File thumbSquare, File thumbRect, String creationState, String visibility) {
        // The parts are passed in the order the API method declares them: dummy, post image, user
        // image, square thumb, then rect thumb.
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .createPost(authToken, frameId, imagePart(dummy), imagePart(postImage), imagePart(userImage), imagePart(thumbSquare),
                        imagePart(thumbRect), creationState, visibility)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the dummy and post image parts, plus the state and visibility.
     */
    public static final Single<PostModel> updatePost(String postId, String authToken, File dummy, File postImage, String creationState, String visibility) {
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .updatePost(postId, authToken, imagePart(dummy), imagePart(postImage), creationState, visibility)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as updatePost, but the second image part is the user image.
     */
    public static final Single<PostModel> updateUserImage(String postId, String authToken, File dummy, File userImage, String creationState, String visibility) {
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .updateUserImage(postId, authToken, imagePart(dummy), imagePart(userImage), creationState, visibility)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the like/share/remix record in the local interaction table; the result is only logged.
     */
    public static final void insertInteractionModelToDB(final InteractionModel interactionModel) {
        // Wrapped in fromCallable so the Room insert runs on the io scheduler, since Room refuses
        // database work on the main thread; Unit is returned because a Single needs a non-null
        // value.
        Single.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                // The database is looked up inside the callable, so the lookup also runs on the io
                // thread.
                AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).interactionDao().insert(interactionModel);
                return Unit.INSTANCE;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                unit -> Log.d(PostRepository.class.getSimpleName(), "Interaction inserted"),
                error -> Log.d(PostRepository.class.getSimpleName(), "Interaction insertion error"));
    }

    /**
     * Drops the interactions older than two days, then emits the stored ones.
     */
    public static final Observable<List<InteractionModel>> getInteractionsFromDB() {
        InteractionDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).interactionDao();
        // andThen subscribes to getAll only after deleteOlderRecords has finished, so the old rows
        // are never emitted; if the delete fails, the stream ends with that error and getAll is
        // never read.
        return Completable.fromAction(dao::deleteOlderRecords).andThen(dao.getAll())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rows are returned as the DAO gives them; nothing is marked as synced here.
     */
    public static final Single<List<InteractionModel>> getUnSyncedInteractions() {
        return AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).interactionDao().getUnSyncedInteraction()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final Observable<List<PostModel>> getFeedPostsFromDB() {
        // Reads back the posts that insertFeedPostsToDB wrote.
        return AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).postDao().getAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Caches the feed's posts; with clearOld the earlier ones are dropped first. The result is only
     * logged.
     */
    public static final void insertFeedPostsToDB(final ArrayList<PostModel> posts, final boolean clearOld) {
        Completable.fromAction(() -> {
            PostDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).postDao();
            // With clearOld set, the old rows are deleted before the insert in the same action, so
            // the table ends up holding only this batch.
            if (clearOld) {
                dao.deleteAllRows();
            }
            dao.insertAll(posts);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> Log.d(PostRepository.class.getSimpleName(), "Feed posts inserted"),
                error -> Log.d(PostRepository.class.getSimpleName(), "Feed posts insertion error"));
    }

    private static RequestBody imagePart(File file) {
        return file != null ? RequestBody.create(MediaType.parse("image/*"), file) : null;
    }
}
