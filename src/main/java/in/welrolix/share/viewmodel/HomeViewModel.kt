/*
 * Creates guest users, migrates existing users and refreshes their profile, publishing progress
 * through two LiveData fields. migrateUser stores the session fields returned by the server, then
 * calls getUserProfile. getUserProfile reads the stored id and token back, fetches the profile and
 * caches its fields. createGuestUser is independent of both and reports only on
 * createGuestUserListener. All three calls repeat themselves on unknown-host or timeout errors
 * while BaseUrlHelper reports another user base URL; other errors, or running out of URLs, end the
 * chain.
 */
package `in`.welrolix.share.viewmodel

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.request.Meta
import `in`.welrolix.share.model.response.UserModel
import `in`.welrolix.share.repository.ProfileRepository
import `in`.welrolix.share.repository.RegistrationRepository

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HomeViewModel : ViewModel() {

    /**
     * Only createGuestUser posts here: loading first, then the created user or the error.
     */
    val createGuestUserListener = MutableLiveData<ApiResponse>()

    /**
     * migrateUser posts loading and errors here, while getUserProfile posts the final success,
     * which carries the migrated UserModel rather than the fetched profile.
     */
    val migrateListener = MutableLiveData<ApiResponse>()

    fun getUserProfile(userModel: UserModel) {
        ProfileRepository.getUserProfile(
            SharedPreferenceHelper.getUserId(),
            SharedPreferenceHelper.getAuthToken()
        )
            .subscribe({

                val name = it.name

                // When Utils flags the name as needing a change, an empty name is stored in place
                // of the server's one.
                if (Utils.isUserNameChangeRequired(name)) {
                    SharedPreferenceHelper.setUserName("")
                } else {
                    SharedPreferenceHelper.setUserName(it.name)
                }

                SharedPreferenceHelper.setGender(it.gender)
                SharedPreferenceHelper.setDOB(it.dob)
                SharedPreferenceHelper.setMaritalStatus(it.maritalStatus)
                SharedPreferenceHelper.setLanguage(it.language)
                SharedPreferenceHelper.setFollowersCount(it.followersCount)
                SharedPreferenceHelper.setFollowingCount(it.followingCount)
                SharedPreferenceHelper.setProfilePic(it.profilePic)

                val permanentLocation = it.permanentLocation
                // The safe call means a missing permanent location stores null as the locality.
                SharedPreferenceHelper.setLocality(permanentLocation?.locality)

                // On success the broadcast is sent once the profile is stored; retries below skip
                // it, so a chain of attempts sends it only once, at its end.
                LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(
                    Intent("UPDATE_VIEW_PAGER")
                )

                migrateListener.postValue(ApiResponse.success(userModel))

            }, {

                if (it is UnknownHostException || it is SocketTimeoutException) {

                    // With index 0, count 3 and a non-empty next user URL, the profile fetch is
                    // repeated; once the index reaches 3, the chain stops.
                    if (BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount && !TextUtils.isEmpty(
                            BaseUrlHelper.nextBaseUrlFroUser
                        )
                    ) {
                        getUserProfile(userModel)
                    } else {
                        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(
                            Intent("UPDATE_VIEW_PAGER")
                        )
                        // Running out of URLs still reports success with the migrated user, so a
                        // failed profile fetch does not turn the migration into an error.
                        migrateListener.postValue(ApiResponse.success(userModel))
                        return@subscribe
                    }
                } else {
                    LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(
                        Intent("UPDATE_VIEW_PAGER")
                    )
                    // Other errors take the same path: no retry, then the broadcast, then success.
                    migrateListener.postValue(ApiResponse.success(userModel))
                }
            })
    }

    fun migrateUser(userId: String?, meta: Meta) {
        migrateListener.postValue(ApiResponse.loading())

        RegistrationRepository.migrateOldUser(
            userId,
            meta
        )
            .subscribe({
                SharedPreferenceHelper.setAccountStatus(it.account_status)
                // The token and id are stored before getUserProfile runs, because it reads them
                // from SharedPreferenceHelper, not from this response.
                SharedPreferenceHelper.setAuthToken(it.authToken)
                SharedPreferenceHelper.setUserId(it.id)
                SharedPreferenceHelper.setUserRole(it.role)
                SharedPreferenceHelper.setUserSecret(it.userSecret)
                SharedPreferenceHelper.setPhoneNumber(it.phoneNumber)
                getUserProfile(it)
            }, {
                if (it is UnknownHostException || it is SocketTimeoutException) {

                    if (BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount && !TextUtils.isEmpty(
                            BaseUrlHelper.nextBaseUrlFroUser
                        )
                    ) {
                        // Retrying posts loading again before the repeated migration call.
                        migrateUser(userId, meta)
                    } else {
                        // Unlike the profile step, migration failures reach observers as errors.
                        migrateListener.postValue(ApiResponse.error(it))
                        return@subscribe
                    }
                } else {
                    migrateListener.postValue(ApiResponse.error(it))
                }
            })
    }

    fun createGuestUser() {
        // The device's Android ID is the only value sent for a guest, and each retry builds the
        // Meta again.
        val meta = Meta(Utils.getAndroidId())
        createGuestUserListener.postValue(ApiResponse(ApiStatus.LOADING, null, null))
        RegistrationRepository.createGuestUser(meta)
            .subscribe({
                // The response object itself is posted as the data of the success.
                createGuestUserListener.postValue(ApiResponse(ApiStatus.SUCCESS, it, null))
            }) {

                // Only unknown-host and timeout errors are checked against the remaining user
                // URLs. Any other error is posted at once.
                if (it is UnknownHostException || it is SocketTimeoutException) {

                    // A network error is posted only when no other user base URL is left; else the
                    // call is retried on the next one
                    if (BaseUrlHelper.baseUrlUserIndex >= BaseUrlHelper.userBaseUrlCount || TextUtils.isEmpty(
                            BaseUrlHelper.nextBaseUrlFroUser
                        )
                    ) {
                        createGuestUserListener.postValue(ApiResponse(ApiStatus.ERROR, it, null))
                    } else {
                        // The whole method runs again, so observers see another LOADING before the
                        // repeated request.
                        createGuestUser()
                    }
                } else {
                    createGuestUserListener.postValue(ApiResponse(ApiStatus.ERROR, it, null))
                }
            }
    }
}
