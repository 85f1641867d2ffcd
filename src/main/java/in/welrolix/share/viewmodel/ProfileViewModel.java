/*
 * Holds the profile screen's state and requests: loading the signed-in user's or another user's
 * profile and posts, changing the profile picture and post visibility, and sending like, unlike
 * and share actions. Each request posts its status as an ApiResponse to its own LiveData for the
 * UI to observe. The ObservableFields carry name, city, gender and marital status to data binding,
 * and both profile loads write them. On an unknown host or timeout, a request calls itself again
 * while BaseUrlHelper reports a base URL left for its service. The local paged post list is built
 * lazily on first access.
 */
package in.welrolix.share.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.InteractionModel;
import in.welrolix.share.model.UserPostModel;
import in.welrolix.share.model.request.LocationModel;
import in.welrolix.share.model.request.UserProfileRequestModel;
import in.welrolix.share.observer.SingleLiveEvent;
import in.welrolix.share.repository.PostRepository;
import in.welrolix.share.repository.ProfileRepository;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class ProfileViewModel extends ViewModel {

    /**
     * Gets LOADING first, then either SUCCESS with the profile or ERROR with no payload and no
     * throwable.
     */
    public final MutableLiveData<ApiResponse> getUserProfileListener = new MutableLiveData<>();
    /**
     * Follows the same pattern as getUserProfileListener, for getPublicProfile.
     */
    public final MutableLiveData<ApiResponse> publicProfileListener =
        new MutableLiveData<>();
    /**
     * These carry tap signals with no data; they are fired by the on...Click methods further down.
     */
    public final SingleLiveEvent<Object> editProfileClickListener = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> profileImageClickListener = new SingleLiveEvent<>();
    /**
     * These hold the results of the post-list loads. Unlike the profile listeners, their ERROR
     * keeps the throwable from the failed request.
     */
    public final MutableLiveData<ApiResponse> userPostListener =
        new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> publicUserPostListener =
        new MutableLiveData<>();
    public final SingleLiveEvent<Object> onBackClickListener = new SingleLiveEvent<>();
    /**
     * All three receive the result of the same likeUnlikePostForUser call. Which one gets it
     * depends only on whether likePost, unlikePost or sharePost was used.
     */
    public final MutableLiveData<ApiResponse> postLikeListener = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> postUnlikeListener = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> postShareListener = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> updateProfilePicListener =
        new MutableLiveData<>();
    public final SingleLiveEvent<Object> menuClickListener = new SingleLiveEvent<>();
    /**
     * Both profile loads write these fields, so whichever load finishes last decides what is
     * shown.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> cityName = new ObservableField<>("");
    /**
     * The Boolean flags start out holding null, not false, until a profile load sets them.
     */
    public ObservableField<Boolean> isCityNameAvailable = new ObservableField<>();
    public ObservableField<String> gender = new ObservableField<>("");
    public ObservableField<String> maritalStatus = new ObservableField<>("");
    public ObservableField<Boolean> isGenderSet = new ObservableField<>();
    public ObservableField<Boolean> isMaritalStatusSet = new ObservableField<>();
    /**
     * Gets LOADING from changePostVisibility before its request, then that request's outcome.
     */
    public final MutableLiveData<ApiResponse> postVisibilitStatusListener =
        new MutableLiveData<>();
    // The profile and post loads, which end with this view model; likes and other changes run on.
    private final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<ApiResponse> getGetUserProfileListener() {
        return getUserProfileListener;
    }

    public final MutableLiveData<ApiResponse> getPublicProfileListener() {
        return publicProfileListener;
    }

    public final MutableLiveData<ApiResponse> getUpdateProfilePicListener() {
        return updateProfilePicListener;
    }

    public final SingleLiveEvent<Object> getEditProfileClickListener() {
        return editProfileClickListener;
    }

    public final SingleLiveEvent<Object> getProfileImageClickListener() {
        return profileImageClickListener;
    }

    public final MutableLiveData<ApiResponse> getUserPostListener() {
        return userPostListener;
    }

    public final MutableLiveData<ApiResponse> getPublicUserPostListener() {
        return publicUserPostListener;
    }

    public final SingleLiveEvent<Object> getOnBackClickListener() {
        return onBackClickListener;
    }

    public final MutableLiveData<ApiResponse> getPostLikeListener() {
        return postLikeListener;
    }

    public final MutableLiveData<ApiResponse> getPostUnlikeListener() {
        return postUnlikeListener;
    }

    public final MutableLiveData<ApiResponse> getPostShareListener() {
        return postShareListener;
    }

    public final SingleLiveEvent<Object> getMenuClickListener() {
        return menuClickListener;
    }

    public final MutableLiveData<ApiResponse> getPostVisibilitStatusListener() {
        return postVisibilitStatusListener;
    }

    public final ObservableField<Boolean> isCityNameAvailable() {
        return isCityNameAvailable;
    }

    /**
     * Replaces the ObservableField object, not its value. Passing null makes both profile loads
     * skip this field, which is why their callbacks check each field before calling set.
     */
    public final void setCityNameAvailable(ObservableField<Boolean> value) {
        isCityNameAvailable = value;
    }

    public final ObservableField<String> getCityName() {
        return cityName;
    }

    public final void setCityName(ObservableField<String> value) {
        cityName = value;
    }

    public final ObservableField<String> getUserName() {
        return userName;
    }

    public final void setUserName(ObservableField<String> value) {
        userName = value;
    }

    public final ObservableField<String> getGender() {
        return gender;
    }

    public final void setGender(ObservableField<String> value) {
        gender = value;
    }

    public final ObservableField<String> getMaritalStatus() {
        return maritalStatus;
    }

    public final void setMaritalStatus(ObservableField<String> value) {
        maritalStatus = value;
    }

    public final ObservableField<Boolean> isGenderSet() {
        return isGenderSet;
    }

    public final void setGenderSet(ObservableField<Boolean> value) {
        isGenderSet = value;
    }

    public final ObservableField<Boolean> isMaritalStatusSet() {
        return isMaritalStatusSet;
    }

    public final void setMaritalStatusSet(ObservableField<Boolean> value) {
        isMaritalStatusSet = value;
    }

    /**
     * Fires the signal without data. onImageSelectClick, onBackButtonClick and onMenuClick work
     * the same way.
     */
    public final void onEditProfileClick() {
        editProfileClickListener.call();
    }

    public final void onImageSelectClick() {
        profileImageClickListener.call();
    }

    /**
     * Loads the profile for userId using the stored auth token. It fills the bound fields, caches
     * the profile in SharedPreferenceHelper, then posts SUCCESS. On a user-service network error
     * it starts over.
     */
    public final void getUserProfile(String userId) {
        // postValue may be called from any thread. If SUCCESS is posted before the main thread
        // delivers LOADING, observers see only SUCCESS.
        getUserProfileListener.postValue(
            new ApiResponse(
                ApiStatus.LOADING, null, null
            )
        );
        // Adding the subscription to disposables lets onCleared stop a load in flight. Each retry
        // adds its own subscription.
        disposables.add(ProfileRepository.INSTANCE.getUserProfile(userId, SharedPreferenceHelper.INSTANCE.getAuthToken())
            .subscribe(success -> {
                if (userName != null) {
                    String name = success.getName();
                    // Kotlin's capitalize upper-cases only the first character, so a city of "new
                    // delhi" shows as "New delhi". A null value sets the field to null.
                    userName.set(name != null ? StringsKt.capitalize(name) : null);
                }
                if (cityName != null) {
                    LocationModel location = success.getPermanentLocation();
                    String locationCity = location != null ? location.getCity() : null;
                    cityName.set(locationCity != null ? StringsKt.capitalize(locationCity) : null);
                }

                // TextUtils.isEmpty treats a null city and an empty city alike and sets the flag
                // to false. Only a non-empty city is written to preferences, so a missing city
                // leaves the stored one as it was.
                LocationModel permanentLocation = success != null ? success.getPermanentLocation() : null;
                String city = permanentLocation != null ? permanentLocation.getCity() : null;
                if (TextUtils.isEmpty(city)) {
                    if (isCityNameAvailable != null) {
                        isCityNameAvailable.set(false);
                    }
                } else {
                    if (isCityNameAvailable != null) {
                        isCityNameAvailable.set(true);
                    }
                    LocationModel savedLocation = success != null ? success.getPermanentLocation() : null;
                    SharedPreferenceHelper.INSTANCE.setCityName(savedLocation != null ? savedLocation.getCity() : null);
                }
                if (gender != null) {
                    String genderValue = success.getGender();
                    gender.set(genderValue != null ? StringsKt.capitalize(genderValue) : null);
                }
                if (maritalStatus != null) {
                    String maritalStatusValue = success.getMaritalStatus();
                    maritalStatus.set(maritalStatusValue != null ? StringsKt.capitalize(maritalStatusValue) : null);
                }
                // As with the city, a gender or marital status that is null or empty counts as not
                // set.
                if (TextUtils.isEmpty(success != null ? success.getGender() : null)) {
                    if (isGenderSet != null) {
                        isGenderSet.set(false);
                    }
                } else {
                    if (isGenderSet != null) {
                        isGenderSet.set(true);
                    }
                }
                if (TextUtils.isEmpty(success != null ? success.getMaritalStatus() : null)) {
                    if (isMaritalStatusSet != null) {
                        isMaritalStatusSet.set(false);
                    }
                } else {
                    if (isMaritalStatusSet != null) {
                        isMaritalStatusSet.set(true);
                    }
                }
                // When the stored change-required flag is set, this load clears the flag and
                // stores an empty name, whatever name the server sent. One load uses the flag up.
                if (SharedPreferenceHelper.INSTANCE.isUserNameChangeRequired()) {
                    SharedPreferenceHelper.INSTANCE.setUserNameChangeRequired(false);
                    SharedPreferenceHelper.INSTANCE.setUserName("");
                } else {
                    // As on the home screen, a name the user must change is kept empty, so a later
                    // load does not bring it back.
                    SharedPreferenceHelper.INSTANCE.setUserName(Utils.INSTANCE.isUserNameChangeRequired(success.getName()) ? "" : success.getName());
                }
                // These writes come before SUCCESS is posted, so an observer reacting to SUCCESS
                // reads the new values from SharedPreferenceHelper. Each value is passed on as the
                // server sent it.
                SharedPreferenceHelper.INSTANCE.setGender(success.getGender());
                SharedPreferenceHelper.INSTANCE.setDOB(success.getDob());
                SharedPreferenceHelper.INSTANCE.setMaritalStatus(success.getMaritalStatus());
                SharedPreferenceHelper.INSTANCE.setLanguage(success.getLanguage());
                SharedPreferenceHelper.INSTANCE.setFollowersCount(success.getFollowersCount());
                SharedPreferenceHelper.INSTANCE.setFollowingCount(success.getFollowingCount());
                SharedPreferenceHelper.INSTANCE.setProfilePic(success.getProfilePic());
                LocationModel localityLocation = success.getPermanentLocation();
                // Locality, latitude and longitude are each passed as null when the profile has no
                // permanent location.
                SharedPreferenceHelper.INSTANCE.setLocality(localityLocation != null ? localityLocation.getLocality() : null);
                LocationModel latitudeLocation = success.getPermanentLocation();
                SharedPreferenceHelper.INSTANCE.setLatitude(latitudeLocation != null ? latitudeLocation.getLat() : null);
                LocationModel longitudeLocation = success.getPermanentLocation();
                SharedPreferenceHelper.INSTANCE.setLongitude(longitudeLocation != null ? longitudeLocation.getLong() : null);
                // SUCCESS is posted last and carries the whole profile object.
                getUserProfileListener.postValue(new ApiResponse(ApiStatus.SUCCESS, success, null));
            }, error -> {
                // On a network failure, retry while another base URL is left
                if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() && !TextUtils.isEmpty(
                        BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser()
                    )
                ) {
                    // The && chain short-circuits, so getNextBaseUrlFroUser is called only for an
                    // unknown host or timeout while the index is below the count. The retry posts
                    // LOADING again and subscribes anew. Recursion stops only when the error is of
                    // another kind, the index reaches the count, or no next URL comes back.
                    getUserProfile(userId);
                } else {
                    // Any other failure, or running out of base URLs, ends in ERROR with no
                    // throwable. Observers cannot tell the cause.
                    getUserProfileListener.postValue(
                        new ApiResponse(ApiStatus.ERROR, null, null)
                    );
                }
            }));
    }

    /**
     * Fills the same bound fields as getUserProfile for any userId but writes nothing to
     * SharedPreferenceHelper, so the stored profile values stay untouched.
     */
    public final void getPublicProfile(String userId) {
        publicProfileListener.postValue(
            new ApiResponse(
                ApiStatus.LOADING, null, null
            )
        );
        disposables.add(ProfileRepository.INSTANCE.getUserProfile(userId, SharedPreferenceHelper.INSTANCE.getAuthToken())
            .subscribe(success -> {
                if (userName != null) {
                    // The name is shown exactly as sent, without the capitalization getUserProfile
                    // applies.
                    userName.set(success.getName());
                }
                if (cityName != null) {
                    LocationModel location = success.getPermanentLocation();
                    String locationCity = location != null ? location.getCity() : null;
                    cityName.set(locationCity != null ? StringsKt.capitalize(locationCity) : null);
                }
                LocationModel permanentLocation = success != null ? success.getPermanentLocation() : null;
                String city = permanentLocation != null ? permanentLocation.getCity() : null;
                // Here the city flag is set, but the city is not saved anywhere.
                if (TextUtils.isEmpty(city)) {
                    if (isCityNameAvailable != null) {
                        isCityNameAvailable.set(false);
                    }
                } else {
                    if (isCityNameAvailable != null) {
                        isCityNameAvailable.set(true);
                    }
                }
                if (gender != null) {
                    String genderValue = success.getGender();
                    gender.set(genderValue != null ? StringsKt.capitalize(genderValue) : null);
                }
                if (maritalStatus != null) {
                    String maritalStatusValue = success.getMaritalStatus();
                    maritalStatus.set(maritalStatusValue != null ? StringsKt.capitalize(maritalStatusValue) : null);
                }
                if (TextUtils.isEmpty(success != null ? success.getGender() : null)) {
                    if (isGenderSet != null) {
                        isGenderSet.set(false);
                    }
                } else {
                    if (isGenderSet != null) {
                        isGenderSet.set(true);
                    }
                }
                if (TextUtils.isEmpty(success != null ? success.getMaritalStatus() : null)) {
                    if (isMaritalStatusSet != null) {
                        isMaritalStatusSet.set(false);
                    }
                } else {
                    if (isMaritalStatusSet != null) {
                        isMaritalStatusSet.set(true);
                    }
                }
                // SUCCESS again carries the profile and is posted only after the bound fields are
                // set.
                publicProfileListener.postValue(new ApiResponse(ApiStatus.SUCCESS, success, null));
            }, error -> {
                // On a network failure, retry while another base URL is left
                if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() && !TextUtils.isEmpty(
                        BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser()
                    )
                ) {
                    // Retries with the same userId, and each attempt posts LOADING again.
                    getPublicProfile(userId);
                } else {
                    publicProfileListener.postValue(
                        new ApiResponse(ApiStatus.ERROR, null, null)
                    );
                }

            }));
    }

    /**
     * Sends an update for the stored user id that carries only imgLink, then caches the profile
     * the server returns, not the request.
     */
    public final void updateUserProfilePic(String imgLink) {
        // Only the profile picture is set; the other fields keep their defaults
        UserProfileRequestModel requestModel = new UserProfileRequestModel(
            null, null, null, null, null, null, null, imgLink
        );

        ProfileRepository.INSTANCE.updateUserProfile(
            SharedPreferenceHelper.INSTANCE.getUserId(),
            SharedPreferenceHelper.INSTANCE.getAuthToken(),
            requestModel
        ).subscribe(success -> {

            // Unlike getUserProfile, this stores the name as returned, with no check for a name
            // that must change. The bound ObservableFields are not updated here.
            SharedPreferenceHelper.INSTANCE.setUserName(success.getName());
            SharedPreferenceHelper.INSTANCE.setGender(success.getGender());
            SharedPreferenceHelper.INSTANCE.setDOB(success.getDob());
            SharedPreferenceHelper.INSTANCE.setMaritalStatus(success.getMaritalStatus());
            SharedPreferenceHelper.INSTANCE.setLanguage(success.getLanguage());
            SharedPreferenceHelper.INSTANCE.setFollowersCount(success.getFollowersCount());
            SharedPreferenceHelper.INSTANCE.setFollowingCount(success.getFollowingCount());
            SharedPreferenceHelper.INSTANCE.setProfilePic(success.getProfilePic());
            LocationModel localityLocation = success.getPermanentLocation();
            SharedPreferenceHelper.INSTANCE.setLocality(localityLocation != null ? localityLocation.getLocality() : null);
            LocationModel latitudeLocation = success.getPermanentLocation();
            SharedPreferenceHelper.INSTANCE.setLatitude(latitudeLocation != null ? latitudeLocation.getLat() : null);
            LocationModel longitudeLocation = success.getPermanentLocation();
            SharedPreferenceHelper.INSTANCE.setLongitude(longitudeLocation != null ? longitudeLocation.getLong() : null);
            // SUCCESS carries the updated profile returned by the server.
            updateProfilePicListener.postValue(new ApiResponse(ApiStatus.SUCCESS, success, null));
        }, error -> {
            // On a network failure, retry while another base URL is left
            if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() && !TextUtils.isEmpty(
                    BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser()
                )
            ) {
                // Repeats the same update with the same imgLink against the next user-service base
                // URL.
                updateUserProfilePic(imgLink);
            } else {
                updateProfilePicListener.postValue(
                    new ApiResponse(ApiStatus.ERROR, null, null)
                );
            }
        });
    }

    /**
     * Asks for one page of the stored user's posts starting at offset. The 21 matches the page
     * size of the local paged list.
     */
    public final void getUserPosts(int offset) {
        userPostListener.postValue(ApiResponse.Companion.loading());
        disposables.add(ProfileRepository.INSTANCE.getUserPosts(
            SharedPreferenceHelper.INSTANCE.getAuthToken(),
            SharedPreferenceHelper.INSTANCE.getUserId(),
            null,
            false,
            21,
            offset
        ).subscribe(success -> {
            // The server result is posted as received, wrapped by ApiResponse.success.
            userPostListener.postValue(ApiResponse.Companion.success(success));
        }, error -> {
            // On a network failure, retry while another base URL is left
            if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() && !TextUtils.isEmpty(
                    BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC()
                )
            ) {
                // Retries use the UGC base URLs, kept apart from the user-service ones the profile
                // calls use, and keep the same offset.
                getUserPosts(offset);
            } else {
                // ApiResponse.error keeps the throwable, so observers can tell a network failure
                // from other errors.
                userPostListener.postValue(ApiResponse.Companion.error(error));
            }
        }));
    }

    /**
     * Works like getUserPosts but for the given userId, through getPublicUserPosts, posting to
     * publicUserPostListener.
     */
    public final void getPublicUserPost(int offset, String userId) {
        publicUserPostListener.postValue(ApiResponse.Companion.loading());
        disposables.add(ProfileRepository.INSTANCE.getPublicUserPosts(
            SharedPreferenceHelper.INSTANCE.getAuthToken(),
            userId,
            null,
            false,
            21,
            offset
        ).subscribe(success -> {
            publicUserPostListener.postValue(ApiResponse.Companion.success(success));
        }, error -> {
            // On a network failure, retry while another base URL is left
            if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() && !TextUtils.isEmpty(
                    BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC()
                )
            ) {
                // Retries with the same offset and userId against the next UGC base URL.
                getPublicUserPost(offset, userId);
            } else {
                publicUserPostListener.postValue(ApiResponse.Companion.error(error));
            }
        }));
    }

    public final void onBackButtonClick() {
        onBackClickListener.call();
    }

    /**
     * Hands the interaction to PostRepository. No request is sent and no listener is posted to.
     */
    public final void insertLikeInfoTODB(InteractionModel interactionModel) {
        PostRepository.INSTANCE.insertInteractionModelToDB(interactionModel);
    }

    /**
     * likePost, unlikePost and sharePost send the same request, likeUnlikePostForUser with the
     * given action. Only the LiveData that receives the result differs, so a mismatched action
     * still lands on this method's listener.
     */
    public final void likePost(String token, String postId, String action) {
        PostRepository.INSTANCE.likeUnlikePostForUser(token, postId, action)
            .subscribe(success -> {
                postLikeListener.postValue(ApiResponse.Companion.success(success));
            }, error -> {
                // On a network failure, retry while another base URL is left
                if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() && !TextUtils.isEmpty(
                        BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC()
                    )
                ) {
                    // Retries keep token, postId and action unchanged.
                    likePost(token, postId, action);
                } else {
                    postLikeListener.postValue(ApiResponse.Companion.error(error));
                }
            });
    }

    public final void unlikePost(String token, String postId, String action) {
        PostRepository.INSTANCE.likeUnlikePostForUser(token, postId, action)
            .subscribe(success -> {
                postUnlikeListener.postValue(ApiResponse.Companion.success(success));
            }, error -> {
                // On a network failure, retry while another base URL is left
                if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() && !TextUtils.isEmpty(
                        BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC()
                    )
                ) {
                    unlikePost(token, postId, action);
                } else {
                    postUnlikeListener.postValue(ApiResponse.Companion.error(error));
                }
            });
    }

    public final void sharePost(String token, String postId, String action) {
        PostRepository.INSTANCE.likeUnlikePostForUser(token, postId, action)
            .subscribe(success -> {
                postShareListener.postValue(ApiResponse.Companion.success(success));
            }, error -> {
                // On a network failure, retry while another base URL is left
                if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() && !TextUtils.isEmpty(
                        BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC()
                    )
                ) {
                    // Retries exactly as likePost does, posting only to postShareListener.
                    sharePost(token, postId, action);
                } else {
                    postShareListener.postValue(ApiResponse.Companion.error(error));
                }
            });
    }

    public final void onMenuClick() {
        menuClickListener.call();
    }

    /**
     * The first call runs PagedListLiveDataInitializer. Later calls return that same LiveData,
     * because the lazy holder keeps its value.
     */
    public final LiveData<PagedList<UserPostModel>> getPagedListLiveData() {
        return pagedListLiveDataLazy.getValue();
    }

    /**
     * Posts LOADING, then the server's result, to postVisibilitStatusListener. authorizationToken
     * and visibility are sent exactly as given.
     */
    public final void changePostVisibility(
        String authorizationToken,
        String postId,
        String visibility
    ) {
        postVisibilitStatusListener.postValue(ApiResponse.Companion.loading());
        PostRepository.INSTANCE.changePostVisibilityStatus(authorizationToken, postId, visibility)
            .subscribe(success -> {
                postVisibilitStatusListener.postValue(ApiResponse.Companion.success(success));

            }, error -> {
                // On a network failure, retry while another base URL is left
                if ((error instanceof UnknownHostException || error instanceof SocketTimeoutException) && BaseUrlHelper.INSTANCE.getBaseUrlUGCIndex() < BaseUrlHelper.INSTANCE.getUGCBaseUrlCount() && !TextUtils.isEmpty(
                        BaseUrlHelper.INSTANCE.getNextBaseUrlFroUGC()
                    )
                ) {
                    // Retries with the same token, postId and visibility, posting LOADING again
                    // first.
                    changePostVisibility(authorizationToken, postId, visibility);
                } else {
                    postVisibilitStatusListener.postValue(ApiResponse.Companion.error(error));
                }
            });
    }

    /**
     * LazyKt.lazy with no mode is synchronized, so concurrent first calls still build only one
     * LiveData. Field initializers run at construction wherever they sit, so this is ready before
     * any method can be called.
     */
    public final Lazy<LiveData<PagedList<UserPostModel>>> pagedListLiveDataLazy =
        LazyKt.lazy(PagedListLiveDataInitializer.INSTANCE);

    @Override
    protected void onCleared() {
        // Stops profile and post-list loads still in flight, including their retries, since each
        // retry added its own subscription. RxJava also disposes anything added to a composite
        // after this call.
        disposables.dispose();
    }
}
