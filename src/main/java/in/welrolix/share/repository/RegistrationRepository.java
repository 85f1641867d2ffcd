package in.welrolix.share.repository;

import h.a.b.a.a;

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

import k.c.d0.b;
import k.c.r;

import n.s.c.g_2;

import org.json.JSONObject;

/**
 * Stateless and used through INSTANCE. Each method only builds one request chain and returns it to
 * the caller.
 */
public final class RegistrationRepository {

    public static final RegistrationRepository INSTANCE = new RegistrationRepository();

    /**
     * A guest has no phone number, so the PhoneModel is sent with a null first argument and only
     * the meta. A null meta is rejected before any request is built.
     */
    public final r<UserModel> createGuestUser(Meta meta) {
        PhoneModel phoneModel;
        if (meta == null) {
            g_2.a("meta");
            throw null;
        }
        phoneModel = new PhoneModel(null, meta);
        // The user API is built from the primary user base URL, which is read on every call. A
        // change to that URL therefore applies to the next request. The other user methods follow
        // the same pattern.
        return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).createGuestUser(phoneModel)
                .b(b.a()), "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
    }

    public final r<InitRegisterResponseModel> initRegistration(PhoneModel phoneModel) {
        if (phoneModel == null) {
            g_2.a("phoneModel");
            throw null;
        }
        return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).initRegister(phoneModel).b(
                b.a()), "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
    }

    public final r<UserModel> login(LoginModel loginModel) {
        if (loginModel != null) {
            return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).login(loginModel).b(
                    b.a()), "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
        } else {
            g_2.a("loginModel");
            throw null;
        }
    }

    /**
     * Only meta is checked for null here. userId is passed through unchecked, as in sendContacts
     * and updatePhoneNumber.
     */
    public final r<UserModel> migrateOldUser(String userId, Meta meta) {
        MigrateModel migrateModel;
        if (meta == null) {
            g_2.a("meta");
            throw null;
        }
        migrateModel = new MigrateModel(meta);
        return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).migrateOldUser(userId, migrateModel)
                .b(b.a()), "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
    }

    public final r<UserModel> registerAndLogin(SignUpModel signUpModel) {
        if (signUpModel != null) {
            return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).registerAndLogin(
                    signUpModel).b(b.a()), "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
        } else {
            g_2.a("signUpModel");
            throw null;
        }
    }

    /**
     * Contacts go to a separate contact-sync API, built from the contact base URL rather than the
     * user one.
     */
    public final r<ContactModel> sendContacts(String userId, ContactModel contactModel) {
        if (contactModel != null) {
            return a.a(RetrofitService.INSTANCE.apiForContactSync(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlContact()).sendContacts(userId,
                    contactModel).b(b.a()), "RetrofitService.apiForCo\u2026dSchedulers.mainThread())");
        } else {
            g_2.a("contactModel");
            throw null;
        }
    }

    public final r<InitRegisterResponseModel> sendOtp(PhoneModel phoneModel) {
        if (phoneModel != null) {
            return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).sendOTP(phoneModel)
                    .b(b.a()), "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
        } else {
            g_2.a("phoneModel");
            throw null;
        }
    }

    /**
     * Takes no arguments and passes no base URL. The config API is used as it stands.
     */
    public final r<ConfigModel> getConfig() {
        return a.a(RetrofitService.INSTANCE.getApiForConfig().getConfig().b(b.a()),
                "RetrofitService.apiForCo\u2026dSchedulers.mainThread())");
    }

    /**
     * No argument is checked for null here. All three are handed to the request as given.
     */
    public final r<JSONObject> updatePhoneNumber(String userId, String userToken, LoginModel loginModel) {
        return a.a(RetrofitService.INSTANCE.apiForUser(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUser()).updatePhoneNumber(userId, userToken, loginModel).b(b.a()),
                "RetrofitService.apiForUs\u2026dSchedulers.mainThread())");
    }
}
