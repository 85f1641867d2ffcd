/*
 * Holds the edit-profile form as data-binding observable fields and turns each button press into
 * an event that the view observes. Two update methods send changes through ProfileRepository. They
 * read the user id and auth token from SharedPreferenceHelper, copy the returned profile back into
 * shared preferences and post the outcome on LiveData. The gender and marital-status clicks set
 * one flag of a pair true and the other false, so their getters can turn the pair into a single
 * string. On host-lookup or timeout errors the update methods call themselves again while
 * BaseUrlHelper still reports another user base URL.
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
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.request.LocationModel
import `in`.welrolix.share.model.request.UserProfileRequestModel
import `in`.welrolix.share.observer.SingleLiveEvent
import `in`.welrolix.share.repository.ProfileRepository

import io.reactivex.functions.Consumer

import java.net.SocketTimeoutException
import java.net.UnknownHostException

class EditProfileViewModel : ViewModel() {
    /**
     * Each event field is fired with call() by its matching on...Click method and handed to the
     * view by a get...ClickListener getter. The view model only signals the click and leaves the
     * reaction to the observer.
     */
    private val saveProfileClickListener = SingleLiveEvent<Any>()
    private val femaleClickListener = SingleLiveEvent<Any>()
    private val maleClickListener = SingleLiveEvent<Any>()
    private val marriedClickListener = SingleLiveEvent<Any>()
    private val unmarriedClickListener = SingleLiveEvent<Any>()
    private val locationClickListener = SingleLiveEvent<Any>()
    private val imageClickListener = SingleLiveEvent<Any>()
    private val phoneClickListener = SingleLiveEvent<Any>()
    private val birthdateClickListener = SingleLiveEvent<Any>()
    private val backClickListener = SingleLiveEvent<Any>()

    /**
     * updateProfilePicListener receives only SUCCESS or ERROR, while updateProfileListener also
     * receives LOADING first. Both use postValue, so the subscribers can post results from
     * whatever thread they run on.
     */
    private val updateProfilePicListener = MutableLiveData<ApiResponse>()
    private val updateProfileListener = MutableLiveData<ApiResponse>()

    /**
     * These fields are nullable vars so that the ObservableField setters can swap out the whole
     * object. The String and Boolean value setters use ?. and do nothing if a field has been set
     * to null.
     */
    private var userName: ObservableField<String?>? = ObservableField("")

    /**
     * No initial value is given here, so the birthday holds null until set, unlike the text
     * fields, which start as "".
     */
    private var birthday: ObservableField<String?>? = ObservableField()

    private var isFemaleSelected: ObservableField<Boolean?>? = ObservableField(false)

    private var isMaleSelected: ObservableField<Boolean?>? = ObservableField(false)

    private var isMarried: ObservableField<Boolean?>? = ObservableField(false)

    private var isUnmarried: ObservableField<Boolean?>? = ObservableField(false)

    private var locationText: ObservableField<String?>? = ObservableField("")

    private var phoneNo: ObservableField<String?>? = ObservableField("")

    /*
     *  User Name
     */
    fun getUserName(): ObservableField<String?>? {
        return userName
    }

    /**
     * Replaces the field object itself, whereas setUserNameValue writes into the current object.
     */
    fun setUserName(userName: ObservableField<String?>?) {
        this.userName = userName
    }

    fun getUserNameValue() = userName?.get()

    fun setUserNameValue(userName: String?) {
        this.userName?.set(userName)
    }

    /*
     *  Date of Birth
     */
    fun getBirthday(): ObservableField<String?>? {
        return birthday
    }

    fun setBirthday(birthday: ObservableField<String?>?) {
        this.birthday = birthday
    }

    /**
     * Returns null when no birthday has been set yet or the field object was replaced with null.
     */
    fun getDOB() = birthday?.get()

    /**
     * This overload of setBirthday takes a String and writes it into the existing field instead of
     * replacing the field.
     */
    fun setBirthday(birthday: String?) {
        this.birthday?.set(birthday)
    }

    /*
     *  User Gender
     */
    fun isFemaleSelected(): ObservableField<Boolean?>? {
        return isFemaleSelected
    }

    fun setFemaleSelected(isFemaleSelected: ObservableField<Boolean?>?) {
        this.isFemaleSelected = isFemaleSelected
    }

    /**
     * Male is tested first, so if both flags were true the result is "male". With both flags false
     * the result is null. The !! calls need both fields to hold a non-null Boolean, and the
     * defaults of false satisfy that.
     */
    fun getGender(): String? {
        if (isMaleSelected?.get()!!) return "male"
        if (isFemaleSelected?.get()!!) return "female"
        return null
    }

    /**
     * Matching ignores case, so "Female" sets isFemaleSelected. It only sets one flag true and
     * never clears the other. A null or unrecognised value changes nothing.
     */
    fun setGender(gender: String?) {
        if (gender.equals("male", true)) {
            isMaleSelected?.set(true)
        } else if (gender.equals("female", true)) {
            isFemaleSelected?.set(true)
        }
    }

    /**
     * Sets the pair so that exactly one flag is true before firing the event. getGender therefore
     * returns "female" after this click.
     */
    fun onFemaleButtonClick() {
        isFemaleSelected?.set(true)
        isMaleSelected?.set(false)
        femaleClickListener.call()
    }

    /*
     *  User Gender
     */
    fun isMaleSelected(): ObservableField<Boolean?>? {
        return isMaleSelected
    }

    fun setMaleSelected(isMaleSelected: ObservableField<Boolean?>?) {
        this.isMaleSelected = isMaleSelected
    }

    /**
     * Mirror of onFemaleButtonClick. It leaves only the male flag set, so getGender returns
     * "male".
     */
    fun onMaleButtonClick() {
        isFemaleSelected?.set(false)
        isMaleSelected?.set(true)
        maleClickListener.call()
    }

    /*
     *  User Marital Status
     */
    fun isMarried(): ObservableField<Boolean?>? {
        return isMarried
    }

    fun setMarried(isMarried: ObservableField<Boolean?>?) {
        this.isMarried = isMarried
    }

    /**
     * Same precedence as getGender: married is tested before unmarried, and null is returned when
     * neither flag is set.
     */
    fun getMaritalStatus(): String? {
        if (isMarried?.get()!!) return "married"
        if (isUnmarried?.get()!!) return "unmarried"
        return null
    }

    /**
     * Whole-string, case-insensitive comparison, so "Unmarried" does not match "married" and
     * reaches the second branch. Neither branch clears the opposite flag.
     */
    fun setMaritalStatus(maritalStatus: String?) {
        if (maritalStatus.equals("married", true)) {
            isMarried?.set(true)
        } else if (maritalStatus.equals("unmarried", true)) {
            isUnmarried?.set(true)
        }
    }

    /**
     * Together with onUnMarriedButtonClick, this keeps exactly one marital flag true after any
     * click.
     */
    fun onMarriedButtonClick() {
        isMarried?.set(true)
        isUnmarried?.set(false)
        marriedClickListener.call()
    }

    fun isUnmarried(): ObservableField<Boolean?>? {
        return isUnmarried
    }

    fun setUnmarried(isUnmarried: ObservableField<Boolean?>?) {
        this.isUnmarried = isUnmarried
    }

    fun onUnMarriedButtonClick() {
        isMarried?.set(false)
        isUnmarried?.set(true)
        unmarriedClickListener.call()
    }

    /*
     *  User Location
     */
    fun getLocationText(): ObservableField<String?>? {
        return locationText
    }

    fun setLocationText(locationText: ObservableField<String?>?) {
        this.locationText = locationText
    }

    /**
     * Trims the input before storing it, so " Sector 5 " becomes "Sector 5". A null input stays
     * null.
     */
    fun setLocationText(location: String?) {
        locationText?.set(location?.trim())
    }

    fun onLocationClick() {
        locationClickListener.call()
    }

    /*
     * User Phone Number
     */
    fun getPhoneNo(): ObservableField<String?>? {
        return phoneNo
    }

    fun setPhoneNo(phoneNo: ObservableField<String?>?) {
        this.phoneNo = phoneNo
    }

    /**
     * Unlike the location setter, the phone number is stored without trimming.
     */
    fun setPhoneNo(phoneNo: String?) {
        this.phoneNo?.set(phoneNo)
    }

    fun onPhoneClick() {
        phoneClickListener.call()
    }


    fun onSaveProfileClick() {
        saveProfileClickListener.call()
    }

    fun getSaveProfileClickListener(): SingleLiveEvent<Any> {
        return saveProfileClickListener
    }

    fun getFemaleClickListener(): SingleLiveEvent<Any> {
        return femaleClickListener
    }

    fun getMaleClickListener(): SingleLiveEvent<Any> {
        return maleClickListener
    }

    fun getMarriedClickListener(): SingleLiveEvent<Any> {
        return marriedClickListener
    }

    fun getUnmarriedClickListener(): SingleLiveEvent<Any> {
        return unmarriedClickListener
    }

    fun getLocationClickListener(): SingleLiveEvent<Any> {
        return locationClickListener
    }

    fun onImageSelectClick() {
        imageClickListener.call()
    }

    fun getImageClickListener(): SingleLiveEvent<Any> {
        return imageClickListener
    }

    fun getPhoneClickListener(): SingleLiveEvent<Any> {
        return phoneClickListener
    }

    fun onBirthdateButtonClick() {
        birthdateClickListener.call()
    }

    fun getBirthdateClickListener(): SingleLiveEvent<Any> {
        return birthdateClickListener
    }

    fun onBackClick() {
        backClickListener.call()
    }

    fun getBackClickListener(): SingleLiveEvent<Any> {
        return backClickListener
    }

    fun getUpdateProfilePicListener(): MutableLiveData<ApiResponse> {
        return updateProfilePicListener
    }

    fun getUpdateProfileListener(): MutableLiveData<ApiResponse> {
        return updateProfileListener
    }

    @SuppressLint("CheckResult")
    fun updateUserProfilePic(profilePic: String?) {
        // The request carries only profilePic, so the other profile values stay as the
        // repository's model defaults. No LOADING state is posted before this call.
        val profileRequestModel = UserProfileRequestModel(profilePic = profilePic)
        ProfileRepository.updateUserProfile(
            SharedPreferenceHelper.getUserId(),
            SharedPreferenceHelper.getAuthToken(),
            profileRequestModel
        ).subscribe(Consumer {
            // Every returned field is written to preferences before SUCCESS is posted, including
            // profilePic, even when it is null. The city name is not stored here.
            SharedPreferenceHelper.setUserName(it.name)
            SharedPreferenceHelper.setGender(it.gender)
            SharedPreferenceHelper.setDOB(it.dob)
            SharedPreferenceHelper.setMaritalStatus(it.maritalStatus)
            SharedPreferenceHelper.setLanguage(it.language)
            SharedPreferenceHelper.setFollowersCount(it.followersCount)
            SharedPreferenceHelper.setFollowingCount(it.followingCount)
            SharedPreferenceHelper.setProfilePic(it.profilePic)
            SharedPreferenceHelper.setLocality(it.permanentLocation?.locality)
            SharedPreferenceHelper.setLatitude(it.permanentLocation?.lat)
            SharedPreferenceHelper.setLongitude(it.permanentLocation?.long)
            updateProfilePicListener.postValue(ApiResponse(ApiStatus.SUCCESS, it, null))
        }, { throwable ->
            // Retry against the next user base URL on network failures while one is left
            if ((throwable is UnknownHostException || throwable is SocketTimeoutException) && BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount && !TextUtils.isEmpty(
                    BaseUrlHelper.nextBaseUrlFroUser
                )
            ) {
                // Retries with the same picture by rerunning the whole method. The retries stop
                // once baseUrlUserIndex reaches userBaseUrlCount or no next URL is available. Any
                // other error posts ERROR with no data and no throwable.
                updateUserProfilePic(profilePic)
            } else
                updateProfilePicListener.postValue(ApiResponse(ApiStatus.ERROR, null, null))
        })

    }

    /**
     * Builds a request without profilePic and posts LOADING before the call. Because a retry
     * reruns the whole method, LOADING is posted again on each attempt.
     */
    @SuppressLint("CheckResult")
    fun updateUserProfile(
        gender: String?,
        maritalStatus: String?,
        dob: String?,
        userName: String?,
        permanentLocation: LocationModel?
    ) {
        val profileRequestModel = UserProfileRequestModel(
            name = userName,
            gender = gender,
            dob = dob,
            maritalStatus = maritalStatus,
            permanentLocation = permanentLocation
        )
        updateProfileListener.postValue(ApiResponse(ApiStatus.LOADING, null, null))
        ProfileRepository.updateUserProfile(
            SharedPreferenceHelper.getUserId(),
            SharedPreferenceHelper.getAuthToken(),
            profileRequestModel
        ).subscribe(Consumer {
            // Here SUCCESS is posted before the preferences are written, the reverse of the order
            // used in updateUserProfilePic.
            updateProfileListener.postValue(ApiResponse(ApiStatus.SUCCESS, it, null))
            SharedPreferenceHelper.setUserName(it.name)
            SharedPreferenceHelper.setGender(it.gender)
            SharedPreferenceHelper.setDOB(it.dob)
            SharedPreferenceHelper.setMaritalStatus(it.maritalStatus)
            SharedPreferenceHelper.setLanguage(it.language)
            SharedPreferenceHelper.setFollowersCount(it.followersCount)
            SharedPreferenceHelper.setFollowingCount(it.followingCount)
            // The picture is saved only when the response contains one, so a response without a
            // picture keeps the stored picture. By contrast, updateUserProfilePic overwrites it
            // even with null.
            if (it.profilePic != null) SharedPreferenceHelper.setProfilePic(it.profilePic)
            SharedPreferenceHelper.setLocality(it.permanentLocation?.locality)
            SharedPreferenceHelper.setLatitude(it.permanentLocation?.lat)
            SharedPreferenceHelper.setLongitude(it.permanentLocation?.long)
            // The city from the permanent location is saved only on this path.
            SharedPreferenceHelper.setCityName(it.permanentLocation?.city)
        }, { throwable ->
            // Retry against the next user base URL on network failures while one is left
            if ((throwable is UnknownHostException || throwable is SocketTimeoutException) && BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount && !TextUtils.isEmpty(
                    BaseUrlHelper.nextBaseUrlFroUser
                )
            ) {
                // Passes the same five arguments again. When no further base URL qualifies, the
                // error path posts ApiResponse.error with the throwable, whereas the picture
                // update posts ERROR with null values.
                updateUserProfile(gender, maritalStatus, dob, userName, permanentLocation)
            } else
                updateProfileListener.postValue(ApiResponse.error(throwable))
        })
    }
}
