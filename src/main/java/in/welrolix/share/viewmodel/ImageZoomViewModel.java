package in.welrolix.share.viewmodel;

import androidx.lifecycle.ViewModel;

import in.welrolix.share.observer.SingleLiveEvent;

/**
 * Relays the back arrow of the picture zoom screen as an event.
 */
public final class ImageZoomViewModel extends ViewModel {
    public final SingleLiveEvent<Object> backButtonClickListener = new SingleLiveEvent<>();

    public final void onBackButtonClick() {
        this.backButtonClickListener.call();
    }
}
