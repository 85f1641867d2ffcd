/*
 * Backs a star-rating dialog. numberOfStars holds the rating, and every button click is relayed
 * through its own SingleLiveEvent, which the view reaches through the getters. isFirstSegment
 * starts true and is reached only through its getter.
 */
package in.welrolix.share.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import in.welrolix.share.observer.SingleLiveEvent;

/**
 * Holds the rating dialog's star count and relays its clicks as events: a star click sets the
 * count, then notifies its own listener.
 */
public final class FeedbackDialogViewModel extends ViewModel {

    /**
     * 0 means no star has been chosen yet; rate sets a value from 1 to 5.
     */
    private final ObservableField<Integer> numberOfStars = new ObservableField<>(0);
    private final ObservableField<Boolean> isFirstSegment = new ObservableField<>(true);

    private final SingleLiveEvent<Object> starOneClickListner = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> starTwoClickListner = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> starThreeClickListner = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> starFourClickListner = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> starFiveClickListner = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> crossButtonClickListener = new SingleLiveEvent<>();
    private final SingleLiveEvent<Object> feedbackStarButtonClickListener = new SingleLiveEvent<>();

    public final ObservableField<Integer> getNumberOfStars() {
        return numberOfStars;
    }

    public final ObservableField<Boolean> isFirstSegment() {
        return isFirstSegment;
    }

    public final SingleLiveEvent<Object> getStarOneClickListner() {
        return starOneClickListner;
    }

    public final SingleLiveEvent<Object> getStarTwoClickListner() {
        return starTwoClickListner;
    }

    public final SingleLiveEvent<Object> getStarThreeClickListner() {
        return starThreeClickListner;
    }

    public final SingleLiveEvent<Object> getStarFourClickListner() {
        return starFourClickListner;
    }

    public final SingleLiveEvent<Object> getStarFiveClickListner() {
        return starFiveClickListner;
    }

    public final SingleLiveEvent<Object> getCrossButtonClickListener() {
        return crossButtonClickListener;
    }

    public final SingleLiveEvent<Object> getFeedbackStarButtonClickListener() {
        return feedbackStarButtonClickListener;
    }

    /**
     * The count is set before the event fires, so an observer of the event that reads
     * getNumberOfStars sees the new rating.
     */
    private void rate(int stars, SingleLiveEvent<Object> listener) {
        numberOfStars.set(stars);
        listener.call();
    }

    /**
     * For example, star three sets numberOfStars to 3 and fires starThreeClickListner.
     */
    public final void onStarOneButtonClicked() {
        rate(1, starOneClickListner);
    }

    public final void onStarTwoButtonClicked() {
        rate(2, starTwoClickListner);
    }

    public final void onStarThreeButtonClicked() {
        rate(3, starThreeClickListner);
    }

    public final void onStarFourButtonClicked() {
        rate(4, starFourClickListner);
    }

    public final void onStarFiveButtonClicked() {
        rate(5, starFiveClickListner);
    }

    /**
     * Neither this nor the feedback-stars click changes the count.
     */
    public final void onCrossButtonClicked() {
        crossButtonClickListener.call();
    }

    public final void onFeedbackStarsButtonClicked() {
        feedbackStarButtonClickListener.call();
    }
}
