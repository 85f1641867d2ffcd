/*
 * Wraps each registration, login, contact-sync and config call on the app's Retrofit service as an
 * RxJava Single. Every method gets an API object from RetrofitService. User calls use the primary
 * user base URL from BaseUrlHelper, contact sync uses the contact base URL, and config passes no
 * URL here. Each returned Single runs its request on the IO scheduler and delivers its result on
 * the Android main thread, so subscribers can update views directly. No state is kept between
 * calls.
 */
package in.welrolix.share.repository;

import in.welrolix.share.api.RetrofitService;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.model.ConfigModel;
import in.welrolix.share.model.request.ContactModel;
import in.welrolix.share.model.request.LoginModel;
import in.welrolix.share.model.request.Meta;
import in.welrolix.share.model.request.MigrateModel;
import in.welrolix.share.model.request.PhoneModel;
import in.welrolix.share.model.request.SignUpModel;
import in.welrolix.share.model.response.InitRegisterResponseModel;
import in.welrolix.share.model.response.UserModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Some methods are static and others are instance methods, so the instance ones are reached
 * through INSTANCE.
 */
public final class RegistrationRepository {

    public static final RegistrationRepository INSTANCE = new RegistrationRepository();

    /**
     * The request body is a PhoneModel built with a null first argument and the given meta. A null
     * meta throws, naming the parameter, before any request is built.
     */
    public static final Single<UserModel> createGuestUser(Meta meta) {
        PhoneModel phoneModel;
        if (meta == null) {
            Intrinsics.checkNotNullParameter(meta, "meta");
            throw null;
        }
        phoneModel = new PhoneModel(null, meta);
        // subscribeOn(io) moves the network work off the calling thread, and observeOn(mainThread)
        // hands success or error back on the UI thread. As with every Single here, nothing is sent
        // until a caller subscribes.
        return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).createGuestUser(phoneModel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<InitRegisterResponseModel> initRegistration(PhoneModel phoneModel) {
        if (phoneModel == null) {
            Intrinsics.checkNotNullParameter(phoneModel, "phoneModel");
            throw null;
        }
        return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).initRegister(phoneModel).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null loginModel fails at once with an error naming the parameter and never reaches the
     * API. The throw null after each such check is never reached.
     */
    public final Single<UserModel> login(LoginModel loginModel) {
        if (loginModel != null) {
            return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).login(loginModel).subscribeOn(
                    Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            Intrinsics.checkNotNullParameter(loginModel, "loginModel");
            throw null;
        }
    }

    /**
     * userId is passed to the request unchecked. Only meta is null-checked, then wrapped in a
     * MigrateModel as the body.
     */
    public static final Single<UserModel> migrateOldUser(String userId, Meta meta) {
        MigrateModel migrateModel;
        if (meta == null) {
            Intrinsics.checkNotNullParameter(meta, "meta");
            throw null;
        }
        migrateModel = new MigrateModel(meta);
        return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).migrateOldUser(userId, migrateModel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<UserModel> registerAndLogin(SignUpModel signUpModel) {
        if (signUpModel != null) {
            return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).registerAndLogin(
                    signUpModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            Intrinsics.checkNotNullParameter(signUpModel, "signUpModel");
            throw null;
        }
    }

    /**
     * This is the only call that goes to the contact-sync API and its base URL rather than the
     * user one. userId is passed through unchecked.
     */
    public static final Single<ContactModel> sendContacts(String userId, ContactModel contactModel) {
        if (contactModel != null) {
            return RetrofitService.INSTANCE.apiForContactSync(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlContact()).sendContacts(userId,
                    contactModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            Intrinsics.checkNotNullParameter(contactModel, "contactModel");
            throw null;
        }
    }

    public final Single<InitRegisterResponseModel> sendOtp(PhoneModel phoneModel) {
        if (phoneModel != null) {
            return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).sendOTP(phoneModel)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            Intrinsics.checkNotNullParameter(phoneModel, "phoneModel");
            throw null;
        }
    }

    /**
     * Uses the service's config API directly, without choosing a base URL from BaseUrlHelper.
     */
    public static final Single<ConfigModel> getConfig() {
        return RetrofitService.INSTANCE.getApiForConfig().getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All three arguments are forwarded as given, with no null checks in this method.
     */
    public final Single<JSONObject> updatePhoneNumber(String userId, String userToken, LoginModel loginModel) {
        return RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).updatePhoneNumber(userId, userToken, loginModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
