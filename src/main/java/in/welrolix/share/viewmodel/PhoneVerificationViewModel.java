/*
 * Runs the phone sign-in flows: sending an OTP, starting registration, registering or logging in
 * with an OTP, changing the phone number and creating a guest user. Each flow builds a request
 * model, calls RegistrationRepository and reports progress on its own MutableLiveData as
 * ApiResponse values. Each network method posts LOADING first, then SUCCESS with the repository
 * result, or ERROR. On an UnknownHostException or SocketTimeoutException, each method calls itself
 * again with the same arguments while BaseUrlHelper reports another user base URL, so the shared
 * BaseUrlHelper state decides how many attempts are made. Taps from the layout are forwarded to
 * SingleLiveEvents for the screen to observe.
 */
package in.welrolix.share.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.request.LoginModel;
import in.welrolix.share.model.request.Meta;
import in.welrolix.share.model.request.PhoneModel;
import in.welrolix.share.model.request.SignUpModel;
import in.welrolix.share.model.response.ErrorResponse;
import in.welrolix.share.model.response.InitRegisterResponseModel;
import in.welrolix.share.model.response.UserModel;
import in.welrolix.share.observer.SingleLiveEvent;
import in.welrolix.share.repository.RegistrationRepository;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class PhoneVerificationViewModel extends ViewModel {

    /**
     * Fired by onSendOTPClick and onSkipButtonClick through call(); they carry no data, only the
     * fact of the tap.
     */
    public final SingleLiveEvent<Object> sendOTPClickListener;
    public final SingleLiveEvent<Object> skipButtonClickListener;

    /**
     * Each listener belongs to one method and receives LOADING, then SUCCESS or ERROR. Observers
     * must read the ERROR payload per listener, because the methods fill it differently: with
     * null, with the Throwable, or with a parsed ErrorResponse.
     */
    public final MutableLiveData<ApiResponse> initRegistrationListener;
    public final MutableLiveData<ApiResponse> createGuestUserListener;
    public final MutableLiveData<ApiResponse> registerAndLoginListener;
    public final MutableLiveData<ApiResponse> loginListener;
    public final MutableLiveData<ApiResponse> migrateListener;
    public final MutableLiveData<ApiResponse> updatePhoneNumberListener;
    public final MutableLiveData<ApiResponse> sendOTPListener;

    /**
     * Holds the digits the user typed, without a country code. It starts as an empty string, so an
     * untouched field gives getPhoneNumber the result "+91".
     */
    public ObservableField<String> phoneNo;

    {
        sendOTPClickListener = new SingleLiveEvent<>();
        skipButtonClickListener = new SingleLiveEvent<>();
        initRegistrationListener = new MutableLiveData<>();
        createGuestUserListener = new MutableLiveData<>();
        registerAndLoginListener = new MutableLiveData<>();
        loginListener = new MutableLiveData<>();
        migrateListener = new MutableLiveData<>();
        updatePhoneNumberListener = new MutableLiveData<>();
        sendOTPListener = new MutableLiveData<>();
        phoneNo = new ObservableField<>("");
    }

    /**
     * Builds a LoginModel that carries the device's Android ID in Meta, then logs in. SUCCESS
     * carries the UserModel. Every final failure posts ERROR with a null payload, so observers get
     * no cause.
     */
    public final void login(@NotNull String phoneNo, @NotNull String otp, String userId, String secretKey, String abandonedUserId) {
        LoginModel loginModel = new LoginModel(phoneNo,otp,userId, secretKey, abandonedUserId,new Meta(Utils.INSTANCE.getAndroidId()));

        // Posted before subscribing so the screen can show progress. Each retry posts LOADING
        // again before its next attempt.
        loginListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        RegistrationRepository.INSTANCE.login(loginModel).subscribe(new Consumer<UserModel>() {
            @Override
            public final void accept(UserModel userModel) {
                loginListener.postValue(new ApiResponse(ApiStatus.SUCCESS, userModel, null));
                Log.d(PhoneVerificationViewModel.class.getSimpleName(), "Login Success");
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                // On network failures, retry against the next user base URL while one is left
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    // The && short-circuits, so getNextBaseUrlFroUser is called only when the
                    // index is still below the count. An empty next URL stops the retries and
                    // falls through to the ERROR post.
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() && !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser())) {
                        login(phoneNo, otp, userId, secretKey, abandonedUserId);
                        return;
                    }
                }
                // Reached for any non-network failure, such as an HttpException, and for network
                // failures once no further user base URL is offered.
                loginListener.postValue(new ApiResponse(ApiStatus.ERROR, null, null));
            }
        });
    }

    /**
     * Registers an account from the phone number, OTP and userId, plus the Android ID in Meta, and
     * logs it in. Failures are posted through ApiResponse.Companion.error(throwable). The one
     * exception is an OTP mismatch, which is posted as ERROR carrying the parsed ErrorResponse.
     */
    public final void registerAndLogin(@NotNull String phoneNo, @NotNull String otp, String userId) {
        SignUpModel signUpModel = new SignUpModel(phoneNo,otp,userId,new Meta(Utils.INSTANCE.getAndroidId()));

        registerAndLoginListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        RegistrationRepository.INSTANCE.registerAndLogin(signUpModel).subscribe(new Consumer<UserModel>() {
            @Override
            public final void accept(UserModel userModel) {
                registerAndLoginListener.postValue(new ApiResponse(ApiStatus.SUCCESS, userModel, null));
                Log.d(PhoneVerificationViewModel.class.getSimpleName(), "Register And Login Success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // For an HttpException, the body is parsed into ErrorResponse. A 401 whose message
                // passes the "otp mismatch" check is posted with that ErrorResponse; any other HTTP
                // failure, or an IOException while reading the body, falls through to the error below.
                if (throwable instanceof HttpException) {
                    // An OkHttp ResponseBody can be read only once, so string() is called a single
                    // time and its result goes straight to the Gson adapter.
                    ResponseBody errorBody = ((HttpException)throwable).response().errorBody();
                    TypeAdapter<ErrorResponse> errorResponseModelJsonAdapter = new Gson().getAdapter(ErrorResponse.class);
                    try {
                        ErrorResponse errorResponseModel = errorResponseModelJsonAdapter.fromJson((errorBody != null) ? errorBody.string() : null);
                        // StringsKt.equals with ignoreCase false is a case-sensitive comparison.
                        // Example: statusCode 401 with message "otp mismatch" posts ERROR with the
                        // ErrorResponse. A 401 with "OTP mismatch", or a 400 with any message,
                        // takes the generic error path.
                        if (errorResponseModel.getStatusCode() == 401 && StringsKt.equals(errorResponseModel.getMessage(), "otp mismatch",
                                false)) {
                            registerAndLoginListener.postValue(new ApiResponse(ApiStatus.ERROR, errorResponseModel, null));
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached for HTTP failures that are not an OTP mismatch. Execution then
                    // continues to the generic error post below.
                    Log.d(PhoneVerificationViewModel.class.getSimpleName(), "Register And Login Failure");
                } else if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() && !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser())) {
                        registerAndLogin(phoneNo, otp, userId);
                        return;
                    }
                }
                // Covers HTTP failures, network failures with no user base URL left, and any other
                // Throwable.
                registerAndLoginListener.postValue(ApiResponse.Companion.error(throwable));
            }
        });
    }

    /**
     * Requests an OTP for a number the caller passes in full; unlike callInitRegistration, it does
     * not read phoneNo. ERROR values carry no payload.
     */
    public final void sendOTP(@NotNull String phoneNo) {
        PhoneModel phoneModel = new PhoneModel(phoneNo,new Meta(Utils.INSTANCE.getAndroidId()));

        sendOTPListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        RegistrationRepository.INSTANCE.sendOtp(phoneModel).subscribe(new Consumer<InitRegisterResponseModel>() {
            @Override
            public final void accept(InitRegisterResponseModel initRegisterResponseModel) {
                sendOTPListener.postValue(new ApiResponse(ApiStatus.SUCCESS, initRegisterResponseModel, null));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser())) {
                        sendOTP(phoneNo);
                        return;
                    }
                }
                sendOTPListener.postValue(new ApiResponse(ApiStatus.ERROR, null, null));
            }
        });
    }


    /**
     * Changes the account's phone number, authorised by userId and authToken. Only the phone
     * number and OTP go into the LoginModel; every other field, including Meta, is null. SUCCESS
     * carries the raw JSONObject.
     */
    public final void updatePhoneNumber(@NotNull String phoneNo, @NotNull String otp, String userId, String authToken) {
        LoginModel loginModel = new LoginModel(phoneNo,otp,null,null, null,null);

        updatePhoneNumberListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        RegistrationRepository.INSTANCE.updatePhoneNumber(userId,authToken,loginModel).subscribe(new Consumer<JSONObject>() {
            @Override
            public final void accept(JSONObject jsonObject) {
                updatePhoneNumberListener.postValue(new ApiResponse(ApiStatus.SUCCESS, jsonObject, null));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser())) {
                        updatePhoneNumber(phoneNo, otp, userId,authToken);
                        return;
                    }
                }
                updatePhoneNumberListener.postValue(new ApiResponse(ApiStatus.ERROR, null, null));
            }
        });
    }

    /**
     * Starts registration for the number held in phoneNo, formatted by getPhoneNumber. On a final
     * failure, the Throwable itself is the ERROR payload.
     */
    public final void callInitRegistration() {
        // Runs on every attempt, so each retry logs the Android ID again.
        Log.d(PhoneVerificationViewModel.class.getSimpleName(), "DeviceId: " + Utils.INSTANCE.getAndroidId());
        // phoneNo is read again on each retry, so an edit made between attempts changes the number
        // that is sent.
        PhoneModel phoneModel = new PhoneModel(getPhoneNumber(),new Meta(Utils.INSTANCE.getAndroidId()));

        initRegistrationListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        RegistrationRepository.INSTANCE.initRegistration(phoneModel).subscribe(new Consumer<InitRegisterResponseModel>() {
            @Override
            public final void accept(InitRegisterResponseModel initRegisterResponseModel) {
                initRegistrationListener.postValue(new ApiResponse(ApiStatus.SUCCESS, initRegisterResponseModel, null));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser())) {
                        callInitRegistration();
                        return;
                    }
                }
                initRegistrationListener.postValue(new ApiResponse(ApiStatus.ERROR, throwable, null));
            }
        });
    }

    /**
     * Creates a guest account identified only by the device's Android ID, with no phone number or
     * OTP. On a final failure, the ERROR payload is the Throwable.
     */
    public final void createGuestUser() {
        Meta meta = new Meta(Utils.INSTANCE.getAndroidId());
        createGuestUserListener.postValue(new ApiResponse(ApiStatus.LOADING,null,null));
        RegistrationRepository.INSTANCE.createGuestUser(meta).subscribe(new Consumer<UserModel>() {
            @Override
            public final void accept(UserModel userModel) {
                createGuestUserListener.postValue(new ApiResponse(ApiStatus.SUCCESS, userModel, null));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    if (BaseUrlHelper.INSTANCE.getBaseUrlUserIndex() < BaseUrlHelper.INSTANCE.getUserBaseUrlCount() &&
                            !TextUtils.isEmpty(BaseUrlHelper.INSTANCE.getNextBaseUrlFroUser())) {
                        createGuestUser();
                        return;
                    }
                }
                createGuestUserListener.postValue(new ApiResponse(ApiStatus.ERROR, throwable, null));
            }
        });
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getCreateGuestUserListener() {
        return createGuestUserListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getInitRegistrationListener() {
        return initRegistrationListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getLoginListener() {
        return loginListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getMigrateListener() {
        return migrateListener;
    }

    public final ObservableField<String> getPhoneNo() {
        return this.phoneNo;
    }

    /**
     * After replacement, getPhoneNumber reads the new ObservableField.
     */
    public final void setPhoneNo(ObservableField<String> phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Prefixes +91 to whatever phoneNo holds. Example: "9876543210" gives "+919876543210". No
     * trimming or validation is done, so spaces or a leading 0 typed by the user pass through
     * unchanged.
     */
    @NotNull
    public final String getPhoneNumber() {
        StringBuilder builder = new StringBuilder();
        builder.append("+91");
        builder.append(phoneNo != null ? phoneNo.get() : null);
        return builder.toString();
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getRegisterAndLoginListener() {
        return registerAndLoginListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getSendOTPClickListener() {
        return this.sendOTPClickListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getSendOTPListener() {
        return this.sendOTPListener;
    }

    @NotNull
    public final SingleLiveEvent<Object> getSkipButtonClickListener() {
        return this.skipButtonClickListener;
    }

    @NotNull
    public final MutableLiveData<ApiResponse> getUpdatePhoneNumberListener() {
        return updatePhoneNumberListener;
    }

    /**
     * Only fires the event; any request is started by whatever observes sendOTPClickListener.
     */
    public final void onSendOTPClick() {
        sendOTPClickListener.call();
    }

    public final void onSkipButtonClick() {
        skipButtonClickListener.call();
    }
}
