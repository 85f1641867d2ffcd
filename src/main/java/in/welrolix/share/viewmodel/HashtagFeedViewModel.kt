/*
 * Loads one page of frames for a hashtag and passes back-button clicks to the view. getAllFrames
 * marks framesListener as loading, then asks FramesRepository for 21 frames from the given offset
 * for the tag. It publishes either the result or the error. On unknown-host or timeout errors, it
 * repeats the same request while BaseUrlHelper still has a UGC base URL.
 */
package `in`.welrolix.share.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.observer.SingleLiveEvent
import `in`.welrolix.share.repository.FramesRepository

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HashtagFeedViewModel : ViewModel() {

    val framesListener = MutableLiveData<ApiResponse>()

    val backClickListener = SingleLiveEvent<Any>()


    companion object {
        val TAG: String = HashtagFeedViewModel::class.java.simpleName
    }

    /**
     * initial load 21
     * scroll load 21
     */
    @SuppressLint("CheckResult")
    fun getAllFrames(offset: Int, tagName: String) {
        // setValue, unlike postValue, must run on the main thread, so this call and the success
        // path below depend on being invoked there.
        framesListener.value = ApiResponse(ApiStatus.LOADING, null, null)

        FramesRepository.getAllFrames(
            SharedPreferenceHelper.getAuthToken(),
            21,
            offset,
            null,
            tagName
        )
            .subscribe({
                framesListener.value = ApiResponse(ApiStatus.SUCCESS, it, null)
            }) {
                if (it is UnknownHostException || it is SocketTimeoutException) {

                    // The UGC index, count and URL are checked here, not the user ones that the
                    // profile view models use.
                    if (BaseUrlHelper.baseUrlUGCIndex < BaseUrlHelper.UGCBaseUrlCount && !TextUtils.isEmpty(
                            BaseUrlHelper.nextBaseUrlFroUGC
                        )
                    ) {
                        // The offset and tag stay the same, so the retry asks for the same page
                        // and posts loading again first.
                        getAllFrames(offset, tagName)
                    } else {
                        framesListener.postValue(ApiResponse(ApiStatus.ERROR, it, null))
                        return@subscribe
                    }
                } else {
                    framesListener.postValue(ApiResponse(ApiStatus.ERROR, it, null))
                }
            }
    }

    fun onBackButtonClick() {
        backClickListener.call()
    }

}
