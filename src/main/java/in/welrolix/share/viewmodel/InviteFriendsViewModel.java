/*
 * Sends contacts through RegistrationRepository using the auth token from shared preferences. The
 * result is reported on syncContactsListener: LOADING, then SUCCESS with the ContactModel the
 * repository returns, or ERROR with the throwable. A failure is reported at once, with no retry
 * against another base URL.
 */
package in.welrolix.share.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.model.ApiResponse;
import in.welrolix.share.model.ApiStatus;
import in.welrolix.share.model.request.ContactModel;
import in.welrolix.share.repository.RegistrationRepository;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * Sends the phone book's unsynced contacts to the contact-sync API and reports the result.
 */
public final class InviteFriendsViewModel extends ViewModel {
    private final MutableLiveData<ApiResponse> syncContactsListener = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<ApiResponse> getSyncContactsListener() {
        return syncContactsListener;
    }

    public final void sendContacts(@NotNull ContactModel contactModel) {
        // The data field is null while loading.
        syncContactsListener.postValue(new ApiResponse(ApiStatus.LOADING, null, null));
        RegistrationRepository.INSTANCE.sendContacts(SharedPreferenceHelper.INSTANCE.getAuthToken(), contactModel).subscribe(new Consumer<ContactModel>() {
            @Override
            public final void accept(ContactModel response) {
                syncContactsListener.postValue(new ApiResponse(ApiStatus.SUCCESS, response, null));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // The throwable travels in the data field of the ApiResponse.
                syncContactsListener.postValue(new ApiResponse(ApiStatus.ERROR, throwable, null));
            }
        });
    }
}
