package `in`.welrolix.share.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.database.AppDatabase
import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.FeedModel
import `in`.welrolix.share.model.FrameModel
import `in`.welrolix.share.model.InteractionModel
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.model.request.ContactModel
import `in`.welrolix.share.model.request.LocationModel
import `in`.welrolix.share.model.request.UserProfileRequestModel
import `in`.welrolix.share.observer.SingleLiveEvent
import `in`.welrolix.share.repository.FramesRepository
import `in`.welrolix.share.repository.PostRepository
import `in`.welrolix.share.repository.ProfileRepository
import `in`.welrolix.share.repository.RegistrationRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The home feed: pages of frames and posts from the server (each page also cached in the frame and
 * post tables for offline use), likes, unlikes and shares, the stored interactions, and the
 * contact and location uploads of the home prompts. feedListener carries LOADING, then SUCCESS
 * (an ArrayList<FeedModel>) or ERROR.
 */
class FeedViewModel : ViewModel() {

    val feedListener = MutableLiveData<ApiResponse>()

    val postLikeListener = MutableLiveData<ApiResponse>()

    val postUnlikeListener = MutableLiveData<ApiResponse>()

    val postShareListener = MutableLiveData<ApiResponse>()

    val feedFrameLocalDBListener = MutableLiveData<List<FrameModel>>()

    val feedPostLocalDBListener = MutableLiveData<List<PostModel>>()

    val interactionDataListener = MutableLiveData<List<InteractionModel>>()

    val unSyncedInteractionListener = MutableLiveData<List<InteractionModel>>()

    val newPostClickListener = SingleLiveEvent<Any>()

    val inviteFriendClickListener = SingleLiveEvent<Any>()

    fun onNewPostClick() {
        newPostClickListener.call()
    }

    fun onInviteFriendClick() {
        inviteFriendClickListener.call()
    }

    /**
     * Each FeedModelResponse becomes a FeedModel holding a FrameModel or a PostModel. An item
     * without a position takes its place in the whole feed (offset + index), so the offline copy
     * sorts as the server sent it. The first page (offset 0) replaces the cached copy.
     */
    @SuppressLint("CheckResult")
    fun getFeed(offset: Int, limit: Int) {
        feedListener.value = ApiResponse(ApiStatus.LOADING, null, null)
        PostRepository.getFeed(SharedPreferenceHelper.getAuthToken(), offset, limit)
            .subscribe({ responseList ->
                val gson = Gson()
                val feedList = ArrayList<FeedModel>()
                val frameList = ArrayList<FrameModel>()
                val postList = ArrayList<PostModel>()
                responseList.forEachIndexed { index, response ->
                    if (response.type.equals("frame", true)) {
                        val frame = gson.fromJson(response.data, FrameModel::class.java)
                        frame.position = frame.position ?: (offset + index)
                        frameList.add(frame)
                        feedList.add(FeedModel(frame.id, "frame", frame.position!!, frame))
                    } else if (response.type.equals("post", true)) {
                        val post = gson.fromJson(response.data, PostModel::class.java)
                        post.position = post.position ?: (offset + index)
                        postList.add(post)
                        feedList.add(FeedModel(post.id, "post", post.position!!, post))
                    }
                }
                FramesRepository.insertFeedFramesToDB(frameList, offset == 0)
                PostRepository.insertFeedPostsToDB(postList, offset == 0)
                feedListener.value = ApiResponse(ApiStatus.SUCCESS, feedList, null)
            }) {
                // Network failures retry the same page on the next UGC base URL while one is left.
                if (isRetryable(it)) {
                    getFeed(offset, limit)
                } else {
                    feedListener.postValue(ApiResponse(ApiStatus.ERROR, it, null))
                }
            }
    }

    @SuppressLint("CheckResult")
    fun getFeedFramesFromLocalDB() {
        FramesRepository.getFeedFramesFromDB().subscribe({
            feedFrameLocalDBListener.postValue(it)
        }, {})
    }

    @SuppressLint("CheckResult")
    fun getFeedPostFromLocalDB() {
        PostRepository.getFeedPostsFromDB().subscribe({
            feedPostLocalDBListener.postValue(it)
        }, {})
    }

    /**
     * The stored interactions (older ones dropped) fill the InteractionHelper maps through the
     * fragment's observer.
     */
    @SuppressLint("CheckResult")
    fun getInteractionsFromDB() {
        PostRepository.getInteractionsFromDB().subscribe({
            interactionDataListener.postValue(it)
        }, {})
    }

    /**
     * Interactions stored while the server could not be reached (syncWithServer null).
     */
    @SuppressLint("CheckResult")
    fun getUnSyncedInteractions() {
        PostRepository.getUnSyncedInteractions().subscribe({
            unSyncedInteractionListener.postValue(it)
        }, {})
    }

    fun insertLikeInfoTODB(interactionModel: InteractionModel) {
        PostRepository.insertInteractionModelToDB(interactionModel)
    }

    @SuppressLint("CheckResult")
    fun likePost(authToken: String?, postId: String, action: String) {
        PostRepository.likeUnlikePost(authToken, postId, action).subscribe({
            postLikeListener.postValue(ApiResponse.success(it))
        }) {
            if (isRetryable(it)) likePost(authToken, postId, action)
            else postLikeListener.postValue(ApiResponse.error(it))
        }
    }

    @SuppressLint("CheckResult")
    fun unlikePost(authToken: String?, postId: String, action: String) {
        PostRepository.likeUnlikePost(authToken, postId, action).subscribe({
            postUnlikeListener.postValue(ApiResponse.success(it))
        }) {
            if (isRetryable(it)) unlikePost(authToken, postId, action)
            else postUnlikeListener.postValue(ApiResponse.error(it))
        }
    }

    @SuppressLint("CheckResult")
    fun sharePost(authToken: String?, postId: String, action: String) {
        PostRepository.likeUnlikePost(authToken, postId, action).subscribe({
            postShareListener.postValue(ApiResponse.success(it))
        }) {
            if (isRetryable(it)) sharePost(authToken, postId, action)
            else postShareListener.postValue(ApiResponse.error(it))
        }
    }

    /**
     * Replays stored likes one post at a time; each one the server takes is stored again as
     * synced, so it is not replayed twice.
     */
    fun likeMultiplePost(authToken: String?, postIds: ArrayList<String>, action: String) {
        replayInteractions(authToken, postIds, action)
    }

    fun unLikeMultiplePost(authToken: String?, postIds: ArrayList<String>, action: String) {
        replayInteractions(authToken, postIds, action)
    }

    @SuppressLint("CheckResult")
    private fun replayInteractions(authToken: String?, postIds: ArrayList<String>, action: String) {
        for (postId in postIds) {
            PostRepository.likeUnlikePost(authToken, postId, action).subscribe({
                insertLikeInfoTODB(
                    InteractionModel(postId, action, true, action == "like", System.currentTimeMillis())
                )
            }, {})
        }
    }

    /**
     * Sends the unsynced contacts; once the server has them their rows are marked synced.
     */
    @SuppressLint("CheckResult")
    fun sendContacts(contactModel: ContactModel) {
        RegistrationRepository.sendContacts(SharedPreferenceHelper.getAuthToken(), contactModel)
            .flatMap {
                Single.fromCallable {
                    val phoneNumbers = ArrayList(contactModel.contacts.map { contact -> contact.phoneNumber })
                    AppDatabase(WelrolixApp.instance).userContactsDao().updateisSynced(true, phoneNumbers)
                }.subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    /**
     * Sends the current location as the profile's current location; the city it names is kept so
     * that the location prompt does not come back.
     */
    @SuppressLint("CheckResult")
    fun updateUserLocation(userId: String?, authToken: String?, locationModel: LocationModel) {
        ProfileRepository.updateUserProfile(
            userId,
            authToken,
            UserProfileRequestModel(currentLocation = locationModel)
        ).subscribe({
            SharedPreferenceHelper.setCityName(it.currentLocation?.city ?: locationModel.city)
        }, {})
    }

    private fun isRetryable(throwable: Throwable): Boolean {
        return (throwable is UnknownHostException || throwable is SocketTimeoutException) &&
                BaseUrlHelper.baseUrlUGCIndex < BaseUrlHelper.UGCBaseUrlCount &&
                !TextUtils.isEmpty(BaseUrlHelper.nextBaseUrlFroUGC)
    }
}
