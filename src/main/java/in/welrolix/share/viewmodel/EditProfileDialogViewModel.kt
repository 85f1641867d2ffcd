/*
 * Drives a four-stage profile dialog. The stage field holds the current step. Back and tick
 * handlers only move it to earlier stages, while a gender or marital choice moves it forward and
 * fires one-shot events for the dialog to react to. Gender and marital status are kept as pairs of
 * boolean fields. updateUserName and updateUserProfile post loading, then success or error, to
 * their own LiveData, and on success write the returned profile into shared preferences.
 */
package `in`.welrolix.share.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.request.UserProfileRequestModel
import `in`.welrolix.share.model.response.UserProfileModel
import `in`.welrolix.share.observer.SingleLiveEvent
import `in`.welrolix.share.repository.ProfileRepository

import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Onboarding dialog in four stages: 1 name, 2 gender, 3 marital status, 4 date of birth. The name
 * is sent on its own; gender, marital status and birth date are sent together on save.
 */
class EditProfileDialogViewModel : ViewModel() {

    /**
     * Starts as an empty string; setUserName writes into this same field rather than replacing it.
     */
    val userName: ObservableField<String?>? = ObservableField("")
    /**
     * Starts at 1. Handlers read it with a fallback of 1 if it is null.
     */
    val stage = ObservableField(1)
    /**
     * Each pair (isMale/isFemale, isMarried/isUnmarried) is rewritten together by setGender or
     * setMaritalStatus, so at most one of a pair is true, and an unmatched or null value clears
     * both.
     */
    val isMale = ObservableField(false)
    val isFemale = ObservableField(false)
    val isMarried = ObservableField(false)
    val isUnmarried = ObservableField(false)

    /**
     * Set by the dialog from the name watcher: true while the next button is disabled.
     */
    var isNextButtonDisabled = false

    /**
     * One-shot events fired through call(); several stage and choice handlers fire more than one
     * of them in a row.
     */
    val maleClickListener = SingleLiveEvent<Any>()
    val femaleClickListener = SingleLiveEvent<Any>()
    val marriedClickListner = SingleLiveEvent<Any>()
    val unmarriedClickListner = SingleLiveEvent<Any>()
    val stageTwoClickListener = SingleLiveEvent<Any>()
    val stageThreeClickListener = SingleLiveEvent<Any>()
    val stageFourClickListener = SingleLiveEvent<Any>()
    val usernameSubmitClickListner = SingleLiveEvent<Any>()
    val backButtonClickListener = SingleLiveEvent<Any>()
    val saveUserProfileClickListener = SingleLiveEvent<Any>()

    /**
     * Each carries ApiResponse.loading(), then success with the returned UserProfileModel or error
     * with the throwable.
     */
    val updateUserNameListener = MutableLiveData<ApiResponse>()
    val updateProfileListener = MutableLiveData<ApiResponse>()

    fun setUserName(name: String?) {
        userName?.set(name)
    }

    fun setGender(gender: String?) {
        // Case is ignored: "MALE" sets isMale true and isFemale false, and null or "other" sets
        // both false.
        isMale.set(gender.equals("male", true))
        isFemale.set(gender.equals("female", true))
    }

    fun setMaritalStatus(maritalStatus: String?) {
        isMarried.set(maritalStatus.equals("married", true))
        isUnmarried.set(maritalStatus.equals("unmarried", true))
    }

    fun updateStage(stage: Int) {
        this.stage.set(stage)
    }

    fun onUsernameSubmitButtonClick() {
        usernameSubmitClickListner.call()
    }

    /**
     * Back arrow: one stage back.
     */
    fun onBackButtonClick() {
        // For example, from stage 3 this goes to 2, and at stage 1 it does nothing. No stage event
        // fires here, unlike the tick handlers.
        val current = stage.get() ?: 1
        if (current > 1) updateStage(current - 1)
    }

    /**
     * Cross: the choices made so far are saved and the dialog closes.
     */
    fun onCrossButtonClick() {
        backButtonClickListener.call()
    }

    /**
     * The tick marks lead back to a stage already reached.
     */
    fun onStageOneClick() {
        if ((stage.get() ?: 1) > 1) updateStage(1)
    }

    fun onStageTwoClick() {
        // Acts only once the dialog is past stage 2: at stage 3 or 4 it returns to 2 and fires
        // stageTwoClickListener; at stage 1 or 2 nothing happens.
        if ((stage.get() ?: 1) > 2) {
            updateStage(2)
            stageTwoClickListener.call()
        }
    }

    fun onStageThreeClick() {
        if ((stage.get() ?: 1) > 3) {
            updateStage(3)
            stageThreeClickListener.call()
        }
    }

    fun onStageFourClick() {
        if ((stage.get() ?: 1) > 4) {
            updateStage(4)
            stageFourClickListener.call()
        }
    }

    /**
     * Records the choice, then jumps straight to stage 3 whatever the current stage is, firing
     * both the choice event and the stage-three event.
     */
    fun onMaleButtonClicked() {
        setGender("male")
        maleClickListener.call()
        updateStage(3)
        stageThreeClickListener.call()
    }

    fun onFemaleButtonClicked() {
        setGender("female")
        femaleClickListener.call()
        updateStage(3)
        stageThreeClickListener.call()
    }

    /**
     * Same pattern as the gender buttons, but it advances to stage 4.
     */
    fun onMarriedButtonClick() {
        setMaritalStatus("married")
        marriedClickListner.call()
        updateStage(4)
        stageFourClickListener.call()
    }

    fun onUnMarriedButtonClick() {
        setMaritalStatus("unmarried")
        unmarriedClickListner.call()
        updateStage(4)
        stageFourClickListener.call()
    }

    fun onSaveProfileClick() {
        saveUserProfileClickListener.call()
    }

    @SuppressLint("CheckResult")
    fun updateUserName(name: String?) {
        // The loading state is posted before the request starts. postValue hands the value to the
        // main thread, so it works from whichever thread the callbacks run on.
        updateUserNameListener.postValue(ApiResponse.loading())
        // The user id and auth token are read from preferences on every attempt, retries included.
        ProfileRepository.updateUserProfile(
            SharedPreferenceHelper.getUserId(),
            SharedPreferenceHelper.getAuthToken(),
            UserProfileRequestModel(name = name)
        ).subscribe({
            // The name stored is the one the server returned, not the argument.
            SharedPreferenceHelper.setUserName(it.name)
            updateUserNameListener.postValue(ApiResponse.success(it))
        }, { throwable ->
            if (isRetryable(throwable)) updateUserName(name)
            else updateUserNameListener.postValue(ApiResponse.error(throwable))
        })
    }

    @SuppressLint("CheckResult")
    fun updateUserProfile(gender: String?, maritalStatus: String?, dob: String?) {
        updateProfileListener.postValue(ApiResponse.loading())
        ProfileRepository.updateUserProfile(
            SharedPreferenceHelper.getUserId(),
            SharedPreferenceHelper.getAuthToken(),
            UserProfileRequestModel(gender = gender, dob = dob, maritalStatus = maritalStatus)
        ).subscribe({
            // All four profile fields are refreshed from the response, so the stored name is
            // rewritten here as well.
            storeProfile(it)
            updateProfileListener.postValue(ApiResponse.success(it))
        }, { throwable ->
            if (isRetryable(throwable)) updateUserProfile(gender, maritalStatus, dob)
            else updateProfileListener.postValue(ApiResponse.error(throwable))
        })
    }

    private fun storeProfile(profile: UserProfileModel) {
        SharedPreferenceHelper.setUserName(profile.name)
        SharedPreferenceHelper.setGender(profile.gender)
        SharedPreferenceHelper.setDOB(profile.dob)
        SharedPreferenceHelper.setMaritalStatus(profile.maritalStatus)
    }

    // Retry against the next user base URL on network failures while one is left
    private fun isRetryable(throwable: Throwable) =
        (throwable is UnknownHostException || throwable is SocketTimeoutException) &&
                BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount &&
                !TextUtils.isEmpty(BaseUrlHelper.nextBaseUrlFroUser)
}
