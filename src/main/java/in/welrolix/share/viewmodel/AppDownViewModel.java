/*
 * Turns a back-button tap into a one-shot event that the screen observes.
 */
package in.welrolix.share.viewmodel;

import androidx.lifecycle.ViewModel;

import in.welrolix.share.observer.SingleLiveEvent;

public final class AppDownViewModel extends ViewModel {
    public final SingleLiveEvent<Object> backButtonClickListener;

    public final SingleLiveEvent<Object> getBackButtonClickListener() {
        return this.backButtonClickListener;
    }

    public AppDownViewModel() {
        this.backButtonClickListener = new SingleLiveEvent<>();
    }

    /**
     * Fires the event with no payload; observers only learn that the tap happened.
     */
    public final void onBackButtonClick() {
        this.backButtonClickListener.call();
    }
}
