/*
 * Turns a save-button tap into a one-shot event that the date picker dialog observes.
 */
package in.welrolix.share.viewmodel;

import androidx.lifecycle.ViewModel;

import in.welrolix.share.observer.SingleLiveEvent;

public final class DatePickerDialogViewModel extends ViewModel {
    public final SingleLiveEvent<Object> saveButtonClickListener = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> getSaveButtonClickListener() {
        return this.saveButtonClickListener;
    }

    /**
     * Fires the event with no payload, so the observer has to read the chosen date elsewhere.
     */
    public final void onSaveButtonClick() {
        this.saveButtonClickListener.call();
    }
}
