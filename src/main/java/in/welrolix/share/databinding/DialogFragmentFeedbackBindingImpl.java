/*
 * Binds the feedback dialog layout to a FeedbackDialogViewModel, whose two observable fields,
 * numberOfStars and isFirstSegment, decide which star images are filled, which text sits under the
 * stars and whether the star panel is shown. A change never touches views directly: it only sets a
 * bit in mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes
 * and clears those bits and recomputes only the views each bit can affect. Clicks on the cross,
 * the five stars and the text all enter one callback method that switches on a fixed source id and
 * forwards to whatever view model is current at click time.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

public class DialogFragmentFeedbackBindingImpl extends DialogFragmentFeedbackBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have IDs but no binding expressions get fixed slots 9 to 14 of the array that
        // mapBindings fills; the lower slots are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_error, 9);
        sViewsWithIds.put(R.id.text_give_5stars, 10);
        sViewsWithIds.put(R.id.image_namaste, 11);
        sViewsWithIds.put(R.id.text_bad, 12);
        sViewsWithIds.put(R.id.text_very_good, 13);
        sViewsWithIds.put(R.id.dummy_view1, 14);
    }
    // dirty flags: 0x1 numberOfStars, 0x2 isFirstSegment, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener carries a fixed source id given in the constructor, and the field number
     * differs from that id: for example mCallback6 has id 4 and is attached to the first star.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public DialogFragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 15-slot array, indices 0 to 14, one view per slot, which the
        // constructor below casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogFragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable-field slots this binding can listen on: slot 0 is
        // numberOfStars and slot 1 is isFirstSegment, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the lookup tags on the views that carry expressions or listeners, now that they
        // have been found.
        this.clFeedbackStars.setTag(null);
        this.imageCross.setTag(null);
        this.imageStar1.setTag(null);
        this.imageStar2.setTag(null);
        this.imageStar3.setTag(null);
        this.imageStar4.setTag(null);
        this.imageStar5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFeedbackStars.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new in.welrolix.share.generated.callback.OnClickListener(this, 4);
        mCallback9 = new in.welrolix.share.generated.callback.OnClickListener(this, 7);
        mCallback5 = new in.welrolix.share.generated.callback.OnClickListener(this, 3);
        mCallback8 = new in.welrolix.share.generated.callback.OnClickListener(this, 6);
        mCallback4 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        mCallback7 = new in.welrolix.share.generated.callback.OnClickListener(this, 5);
        mCallback3 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets all images, the text and the
        // visibility, and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already passes the 0xf, 0xd, 0xe and
                // 0x8 checks in executeBindings, which makes any narrower pending bits redundant.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only variable this layout declares. Any other id returns false, so
        // the caller knows the value was not applied.
        if (1 == variableId) {
            // A value for id 1 that is not a FeedbackDialogViewModel fails with a
            // ClassCastException here.
            setViewModel((in.welrolix.share.viewmodel.FeedbackDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.FeedbackDialogViewModel ViewModel) {
        // Only stores the reference and sets bit 0x4. Listening to the new model's fields starts
        // when executeBindings reads them and calls updateRegistration, which also moves those
        // slots off the old model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property id 1 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for numberOfStars and 1 for
        // isFirstSegment. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumberOfStars((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFirstSegment((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNumberOfStars(androidx.databinding.ObservableField<java.lang.Integer> ViewModelNumberOfStars, int fieldId) {
        // fieldId 0 is the id ObservableField reports when its whole value is set; other ids are
        // ignored. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFirstSegment(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFirstSegment, int fieldId) {
        // Same pattern for isFirstSegment, setting bit 0x2, which only the visibility step reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step. A change that arrives
            // while views are being updated sets a fresh bit and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or its field is null: a count of 0, so every
        // star is outlined and the text is the feedback string.
        int intViewModelNumberOfStarsGet = 0;
        android.graphics.drawable.Drawable drawableImageStar2AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFirstSegment = null;
        int viewModelIsFirstSegmentBooleanFalseVisibleGone = 0;
        android.graphics.drawable.Drawable drawableImageStar4AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating = null;
        boolean viewModelNumberOfStarsEquals5 = false;
        java.lang.String viewModelNumberOfStarsGet0Boolean_string_feedbackBooleanString_thank_you = null;
        java.lang.String viewModelNumberOfStarsEquals5Give_5stars_playstoreBooleanString_feedback = null;
        android.graphics.drawable.Drawable drawableImageStar3AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating = null;
        android.graphics.drawable.Drawable imageStar5AndroidRAttrIcFillStarRatingImageStar5AndroidRAttrIcStarRating = null;
        android.graphics.drawable.Drawable imageStar1AndroidRAttrIcFillStarRatingImageStar1AndroidRAttrIcStarRating = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelNumberOfStars = null;

        // 0xf covers all four state bits. The inner check narrows this to 0xd (numberOfStars,
        // viewModel, invalidate all), the bits that can change the star count.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.numberOfStars
                        viewModelNumberOfStars = mViewModel.getNumberOfStars();
                    }
                    // Registers slot 0 on the current numberOfStars field, or clears the slot when
                    // it is null, so that later set calls reach onFieldChange.
                    updateRegistration(0, viewModelNumberOfStars);


                    // safeUnbox turns a null Integer into 0, so an unset count behaves like zero
                    // stars.
                    if (viewModelNumberOfStars != null) {
                        // read viewModel.numberOfStars.get()
                        intViewModelNumberOfStarsGet = safeUnbox(viewModelNumberOfStars.get());
                    }


                // read (viewModel.numberOfStars.get()) >= (2)
                boolean viewModelNumberOfStarsGreaterThanEqual2 = (intViewModelNumberOfStarsGet) >= (2);
                // read (viewModel.numberOfStars.get()) == (5)
                viewModelNumberOfStarsEquals5 = (intViewModelNumberOfStarsGet) == (5);
                // read (viewModel.numberOfStars.get()) >= (1)
                boolean viewModelNumberOfStarsGreaterThanEqual1 = (intViewModelNumberOfStarsGet) >= (1);
                // read (viewModel.numberOfStars.get()) >= (4)
                boolean viewModelNumberOfStarsGreaterThanEqual4 = (intViewModelNumberOfStarsGet) >= (4);
                // read (viewModel.numberOfStars.get()) >= (3)
                boolean viewModelNumberOfStarsGreaterThanEqual3 = (intViewModelNumberOfStarsGet) >= (3);
            // Bits 0x10 through 0x80000 exist only in this local copy and record which branch each
            // condition took. Of these, only 0x40000 is read again further down.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNumberOfStarsGreaterThanEqual2) {
                        dirtyFlags |= 0x8000L;
                    }
                else {
                        dirtyFlags |= 0x4000L;
                    }
            }
            if((dirtyFlags & 0xdL) != 0) {
                // Exactly five stars sets 0x800 and 0x80000. Any other count sets 0x400 and
                // 0x40000, and 0x40000 is what causes the feedback or thank-you string to be
                // computed below.
                if(viewModelNumberOfStarsEquals5) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNumberOfStarsGreaterThanEqual1) {
                        dirtyFlags |= 0x200L;
                    }
                else {
                        dirtyFlags |= 0x100L;
                    }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNumberOfStarsGreaterThanEqual4) {
                        dirtyFlags |= 0x2000L;
                    }
                else {
                        dirtyFlags |= 0x1000L;
                    }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelNumberOfStarsGreaterThanEqual3) {
                        dirtyFlags |= 0x20L;
                    }
                else {
                        dirtyFlags |= 0x10L;
                    }
            }


                // read (viewModelNumberOfStarsGreaterThanEqual2) ? (@drawable/ic_fill_star_rating) : (@drawable/ic_star_rating)
                drawableImageStar2AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating = ((viewModelNumberOfStarsGreaterThanEqual2) ? (getDrawableFromResource(imageStar2, R.drawable.ic_fill_star_rating)) : (getDrawableFromResource(imageStar2, R.drawable.ic_star_rating)));
                // read (viewModelNumberOfStarsEquals5) ? (@drawable/ic_fill_star_rating) : (@drawable/ic_star_rating)
                android.graphics.drawable.Drawable viewModelNumberOfStarsEquals5Drawable_ic_fill_star_ratingDrawable_ic_star_rating = ((viewModelNumberOfStarsEquals5) ? (getDrawableFromResource(imageStar5, R.drawable.ic_fill_star_rating)) : (getDrawableFromResource(imageStar5, R.drawable.ic_star_rating)));
                // read (viewModelNumberOfStarsGreaterThanEqual1) ? (@drawable/ic_fill_star_rating) : (@drawable/ic_star_rating)
                android.graphics.drawable.Drawable viewModelNumberOfStarsGreaterThanEqual1Drawable_ic_fill_star_ratingDrawable_ic_star_rating = ((viewModelNumberOfStarsGreaterThanEqual1) ? (getDrawableFromResource(imageStar1, R.drawable.ic_fill_star_rating)) : (getDrawableFromResource(imageStar1, R.drawable.ic_star_rating)));
                // read (viewModelNumberOfStarsGreaterThanEqual4) ? (@drawable/ic_fill_star_rating) : (@drawable/ic_star_rating)
                android.graphics.drawable.Drawable viewModelNumberOfStarsGreaterThanEqual4Drawable_ic_fill_star_ratingDrawable_ic_star_rating = ((viewModelNumberOfStarsGreaterThanEqual4) ? (getDrawableFromResource(imageStar4, R.drawable.ic_fill_star_rating)) : (getDrawableFromResource(imageStar4, R.drawable.ic_star_rating)));
                // read (viewModelNumberOfStarsGreaterThanEqual3) ? (@drawable/ic_fill_star_rating) : (@drawable/ic_star_rating)
                android.graphics.drawable.Drawable viewModelNumberOfStarsGreaterThanEqual3Drawable_ic_fill_star_ratingDrawable_ic_star_rating = ((viewModelNumberOfStarsGreaterThanEqual3) ? (getDrawableFromResource(imageStar3, R.drawable.ic_fill_star_rating)) : (getDrawableFromResource(imageStar3, R.drawable.ic_star_rating)));

                // Star k is filled when the count is at least k, except star five, which needs
                // exactly 5. With a count of 3, stars one to three get ic_fill_star_rating and
                // stars four and five get ic_star_rating; a count of 6 fills stars one to four but
                // not five.
                drawableImageStar3AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating = viewModelNumberOfStarsGreaterThanEqual3Drawable_ic_fill_star_ratingDrawable_ic_star_rating;
                imageStar5AndroidRAttrIcFillStarRatingImageStar5AndroidRAttrIcStarRating = viewModelNumberOfStarsEquals5Drawable_ic_fill_star_ratingDrawable_ic_star_rating;
                imageStar1AndroidRAttrIcFillStarRatingImageStar1AndroidRAttrIcStarRating = viewModelNumberOfStarsGreaterThanEqual1Drawable_ic_fill_star_ratingDrawable_ic_star_rating;
                drawableImageStar4AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating = viewModelNumberOfStarsGreaterThanEqual4Drawable_ic_fill_star_ratingDrawable_ic_star_rating;
            }
        }
        // 0xe covers isFirstSegment, viewModel and invalidate all, so a change to the star count
        // alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {


                if (mViewModel != null) {
                    // read viewModel.isFirstSegment
                    viewModelIsFirstSegment = mViewModel.isFirstSegment();
                }
                // Registers slot 1 on the current isFirstSegment field, or clears the slot when
                // that field is null.
                updateRegistration(1, viewModelIsFirstSegment);


                // read viewModel.isFirstSegment.get()
                boolean viewModelIsFirstSegmentGet = false;
                if (viewModelIsFirstSegment != null) {
                    // A null field, or a field holding null, counts as false, which hides the star
                    // panel.
                    viewModelIsFirstSegmentGet = safeUnbox(viewModelIsFirstSegment.get());
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsFirstSegmentGet) {
                        dirtyFlags |= 0x80L;
                    }
                else {
                        dirtyFlags |= 0x40L;
                    }
            }


                // read viewModel.isFirstSegment.get() ? View.VISIBLE : View.GONE
                viewModelIsFirstSegmentBooleanFalseVisibleGone = ((viewModelIsFirstSegmentGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x40000 was set above only when the count is not exactly 5, so this string is computed
        // only when it can be shown. A count of 0 gives R.string.feedback; 3 (or any count other
        // than 0 and 5) gives R.string.thank_you.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read (viewModel.numberOfStars.get() == 0)
                boolean viewModelNumberOfStarsGet0 = (intViewModelNumberOfStarsGet == 0);
            if((dirtyFlags & 0x40000L) != 0) {
                if(viewModelNumberOfStarsGet0) {
                        dirtyFlags |= 0x20000L;
                    }
                else {
                        dirtyFlags |= 0x10000L;
                    }
            }


                // read (viewModel.numberOfStars.get() == 0) ? (@string/feedback) : (@string/thank_you)
                viewModelNumberOfStarsGet0Boolean_string_feedbackBooleanString_thank_you = ((viewModelNumberOfStarsGet0) ? (textFeedbackStars.getResources().getString(R.string.feedback)) : (textFeedbackStars.getResources().getString(R.string.thank_you)));
        }
        // Five stars shows give_5stars_playstore; any other count uses the string chosen in the
        // step above, which is always computed in that case.
        if ((dirtyFlags & 0xdL) != 0) {

                // read (viewModel.numberOfStars.get()) == (5) ? (@string/give_5stars_playstore) : (previous text)
                viewModelNumberOfStarsEquals5Give_5stars_playstoreBooleanString_feedback = ((viewModelNumberOfStarsEquals5) ? (textFeedbackStars.getResources().getString(R.string.give_5stars_playstore)) : (viewModelNumberOfStarsGet0Boolean_string_feedbackBooleanString_thank_you));
        }
        // Images and text are written only when the star count could have changed; otherwise the
        // views keep their last values.
        if ((dirtyFlags & 0xdL) != 0) {

            this.imageStar1.setImageDrawable(imageStar1AndroidRAttrIcFillStarRatingImageStar1AndroidRAttrIcStarRating);
            this.imageStar2.setImageDrawable(drawableImageStar2AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating);
            this.imageStar3.setImageDrawable(drawableImageStar3AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating);
            this.imageStar4.setImageDrawable(drawableImageStar4AndroidRAttrIcFillStarRatingAndroidRAttrIcStarRating);
            this.imageStar5.setImageDrawable(imageStar5AndroidRAttrIcFillStarRatingImageStar5AndroidRAttrIcStarRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFeedbackStars, viewModelNumberOfStarsEquals5Give_5stars_playstoreBooleanString_feedback);
        }
        // Listeners are attached only on invalidate all, which the constructor requests. They
        // never need reattaching when the view model changes, because each click reads mViewModel
        // at the moment it happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageCross.setOnClickListener(mCallback3);
            this.imageStar1.setOnClickListener(mCallback6);
            this.imageStar2.setOnClickListener(mCallback5);
            this.imageStar3.setOnClickListener(mCallback4);
            this.imageStar4.setOnClickListener(mCallback7);
            this.imageStar5.setOnClickListener(mCallback8);
            this.textFeedbackStars.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // VISIBLE when isFirstSegment is true and GONE otherwise, so a hidden panel takes no
            // space in the layout.
            this.clFeedbackStars.setVisibility(viewModelIsFirstSegmentBooleanFalseVisibleGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        in.welrolix.share.viewmodel.FeedbackDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Routes by the id fixed in the constructor. Each case checks the view model read at click
        // time, so a click while no view model is set does nothing, and an unknown id matches no
        // case.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onStarThreeButtonClicked();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onStarFourButtonClicked();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 4 belongs to mCallback6, which is attached to the first star.
                    viewModel.onStarOneButtonClicked();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFeedbackStarsButtonClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onStarTwoButtonClicked();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 6 belongs to mCallback8, which is attached to the fifth star.
                    viewModel.onStarFiveButtonClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCrossButtonClicked();
                }
                break;
            }
        }
    }
}
