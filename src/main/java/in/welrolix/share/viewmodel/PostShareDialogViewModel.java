/*
 * Relays two dialog taps, close and WhatsApp share, from the layout to SingleLiveEvent fields that
 * the dialog observes. It holds no other state and makes no requests.
 */
package in.welrolix.share.viewmodel;

import androidx.lifecycle.ViewModel;

import in.welrolix.share.observer.SingleLiveEvent;

import org.jetbrains.annotations.NotNull;

public final class PostShareDialogViewModel extends ViewModel {

    @NotNull
    public SingleLiveEvent<Object> crossButtonClicklistener = new SingleLiveEvent<>();

    /**
     * Observers stay attached to the instance they subscribed to, so replacing the event after
     * they subscribe leaves them on the old one while taps fire the new one.
     */
    public final void setCrossButtonClicklistener(@NotNull SingleLiveEvent<Object>  crossButtonClicklistener) {
        this.crossButtonClicklistener = crossButtonClicklistener;
    }

    @NotNull
    public final SingleLiveEvent<Object>  getCrossButtonClicklistener() {
        return this.crossButtonClicklistener;
    }

    @NotNull
    public SingleLiveEvent<Object> whatsappShareButtonClicklistener = new SingleLiveEvent<>();

    public final void setWhatsappShareButtonClicklistener(@NotNull SingleLiveEvent<Object>  whatsappShareButtonClicklistener) {
        this.whatsappShareButtonClicklistener = whatsappShareButtonClicklistener;
    }

    @NotNull
    public final SingleLiveEvent<Object>  getWhatsappShareButtonClicklistener() {
        return this.whatsappShareButtonClicklistener;
    }

    /**
     * Fires whichever event instance the field holds at the moment of the tap.
     */
    public final void onCrossButtonClicked(){
        crossButtonClicklistener.call();
    }

    public final void onWhatsappShareButtonClicked(){
        whatsappShareButtonClicklistener.call();
    }
}
