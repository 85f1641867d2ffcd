package in.welrolix.share.repository;

import in.welrolix.share.api.RetrofitService;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.model.UserPostModel;
import in.welrolix.share.model.request.UserProfileRequestModel;
import in.welrolix.share.model.response.UserProfileModel;

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * A user's profile, posts and Firebase token. Profile calls go to the user API, post lists to the
 * UGC API, each built from its primary base URL on every call. Java callers go through INSTANCE;
 * the methods are static so that Kotlin callers can call them on the class.
 */
public final class ProfileRepository {

    public static final ProfileRepository INSTANCE = new ProfileRepository();

    public static final Single<UserProfileModel> getUserProfile(String userId, String authToken) {
        return RetrofitService.INSTANCE.apiForUserProfile(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).getUserProfile(userId, authToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static final Single<UserProfileModel> updateUserProfile(String userId, String authToken, UserProfileRequestModel userProfileRequestModel) {
        return RetrofitService.INSTANCE.apiForUserProfile(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser())
                .updateUserProfile(userId, authToken, userProfileRequestModel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The signed-in user's own posts, all visibilities.
     */
    public static final Single<ArrayList<UserPostModel>> getUserPosts(String authToken, String userId, String frameId, boolean userEmbedded,
                                                                      Integer limit, Integer offset) {
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC())
                .getUserPosts(authToken, userId, frameId, userEmbedded, limit, offset)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Another user's posts, through the same request.
     */
    public static final Single<ArrayList<UserPostModel>> getPublicUserPosts(String authToken, String userId, String frameId, boolean userEmbedded,
                                                                            Integer limit, Integer offset) {
        return getUserPosts(authToken, userId, frameId, userEmbedded, limit, offset);
    }

    public static final Single<JSONObject> updateFirebaseToken(String userId, String deviceId, String firebaseToken, String authToken) {
        return RetrofitService.INSTANCE.apiForUserProfile(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser())
                .updateFirebaseToken(userId, deviceId, firebaseToken, authToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
