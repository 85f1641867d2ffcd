/*
 * Migrates an existing user and then refreshes their profile, reporting both steps through
 * migrateListener. migrateUser posts loading and stores the session fields the server returns in
 * SharedPreferenceHelper. It then hands the returned user to getUserProfile, which reads the
 * stored id and token back to fetch the profile. getUserProfile caches the profile fields,
 * broadcasts UPDATE_VIEW_PAGER and sends the Firebase token. On unknown-host or timeout errors,
 * both methods call themselves again while BaseUrlHelper still reports a user base URL to try.
 */
package `in`.welrolix.share.viewmodel

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.FirebaseTokenHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.request.Meta
import `in`.welrolix.share.model.response.UserModel
import `in`.welrolix.share.repository.ProfileRepository
import `in`.welrolix.share.repository.RegistrationRepository

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class DetailActivityViewModel : ViewModel() {

    /**
     * Both steps share this field: migrateUser posts loading or error here, and getUserProfile
     * posts success carrying the UserModel from migration, not the fetched profile.
     */
    val migrateListener = MutableLiveData<ApiResponse>()

    fun getUserProfile(userModel: UserModel) {
        ProfileRepository.getUserProfile(
            SharedPreferenceHelper.getUserId(),
            SharedPreferenceHelper.getAuthToken()
        )
            .subscribe({

                val name = it.name

                // When Utils flags the name as needing a change, an empty name is stored instead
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

                // The broadcast is sent only after every profile field above has been written, so
                // anything reading SharedPreferenceHelper on receipt sees the new values.
                LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(
                    Intent("UPDATE_VIEW_PAGER")
                )

                migrateListener.postValue(ApiResponse.success(userModel))

                FirebaseTokenHelper.saveFirebaseTokenToServer()

            }, {

                // The broadcast comes at the start of every failure, so a chain of retries sends
                // it once per failed attempt.
                LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(
                    Intent("UPDATE_VIEW_PAGER")
                )

                if (it is UnknownHostException || it is SocketTimeoutException) {

                    // A retry happens only while the user URL index is below the count and the
                    // next user URL is non-empty; with index 1 and count 2 the profile call
                    // repeats, and with index 2 it stops.
                    if (BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount && !TextUtils.isEmpty(
                            BaseUrlHelper.nextBaseUrlFroUser
                        )
                    ) {
                        getUserProfile(userModel)
                    } else {
                        // With no URL left, the migration is still reported as a success with the
                        // migrated user, and the stored profile values stay as they were.
                        migrateListener.postValue(ApiResponse.success(userModel))
                        FirebaseTokenHelper.saveFirebaseTokenToServer()
                        return@subscribe
                    }
                } else {
                    // Any other error also ends in success, so a failed profile fetch never
                    // reaches migrateListener as an error.
                    migrateListener.postValue(ApiResponse.success(userModel))
                    FirebaseTokenHelper.saveFirebaseTokenToServer()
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
                // The token and id must be stored before getUserProfile runs, because it reads
                // them back from SharedPreferenceHelper rather than from this response.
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
                        // The migration repeats with the same arguments, which posts loading again
                        // before the next attempt.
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
}
