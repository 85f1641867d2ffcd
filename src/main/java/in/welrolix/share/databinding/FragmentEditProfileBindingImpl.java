/*
 * Binds an edit-profile screen layout to an EditProfileViewModel: it holds the layout's views,
 * pushes the view model's observable name, location, phone, birthday, gender and marital values
 * into them, and writes edited text back into the matching observables. Every change reaches the
 * views through one shared bit mask, mDirtyFlags. setViewModel, invalidateAll and the per-field
 * change handlers set bits under a lock, and executeBindings takes and clears the mask, re-reads
 * only the observables whose bits are set and updates only the views that depend on them. Clicks
 * on eleven views go through OnClickListener objects that carry a numeric source id back to
 * _internalCallbackOnClick, which picks the view model method to call. The view model may be null
 * at any time; every path that reads it checks for null first and then does nothing or shows empty
 * values.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

/**
 * Implements the click callback interface so that one method, _internalCallbackOnClick, serves
 * every clickable view. View fields such as edittextUserName, llMale or textviewUserPhoneno come
 * from the FragmentEditProfileBinding superclass, which receives them in the second constructor.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids that carry no binding expression fixed slots in the bindings array so
     * mapBindings still collects them. Slots 21 to 26 sit after the expression-bound views at 0 to
     * 20 and are read by index in the second constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each put pairs a resource id with its array index; for example layout_error lands in
        // bindings[21], which the constructor passes to the superclass as a plain
        // android.view.View.
        sViewsWithIds.put(R.id.layout_error, 21);
        sViewsWithIds.put(R.id.imageview_back, 22);
        sViewsWithIds.put(R.id.rl_profile_pic, 23);
        sViewsWithIds.put(R.id.textview_birth_date_title, 24);
        sViewsWithIds.put(R.id.textview_gender_title, 25);
        sViewsWithIds.put(R.id.textview_marital_title, 26);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views are known only by their slot in the bindings array. The icon and label pairs
     * 11/12, 14/15, 17/18 and 8/9 take tint and text colors from the male, married, unmarried and
     * female flags in that order. mboundView4 only gets a click listener.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView14;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback27;
    /**
     * Each callback field wraps this binding with a source id from 1 to 11. That id, not the
     * number in the field name, decides which view model method a click reaches; for example
     * mCallback17 carries id 1 and mCallback27 carries id 11.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback23;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback24;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.view.View.OnClickListener mCallback25;
    @Nullable
    public final android.view.View.OnClickListener mCallback21;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback26;
    @Nullable
    public final android.view.View.OnClickListener mCallback22;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener edittextUserNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in edittextUserName. It is attached by setTextWatcher in
        // executeBindings, and only on a pass where bit 0x400 is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edittextUserName);
            // localize variables for thread safety
            // viewModel
            in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If no view model is bound yet, the typed text is dropped; it is not kept for a view
            // model bound later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                // A view model whose userName observable is null also drops the edit without
                // error.
                if (viewModelUserNameJavaLangObjectNull) {




                    // Setting the field fires its change callback. The slot-3 registration routes
                    // that to onChangeViewModelUserName, which sets bit 0x8, and the next
                    // executeBindings writes the same text back into edittextUserName.
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener textviewUserLocationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the user-name listener, for textviewUserLocation writing into
        // locationText. The slot-1 registration turns that write into bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.locationText.get()
            //         is viewModel.locationText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textviewUserLocation);
            // localize variables for thread safety
            // viewModel.locationText != null
            boolean viewModelLocationTextJavaLangObjectNull = false;
            // viewModel
            in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel.locationText
            androidx.databinding.ObservableField<java.lang.String> viewModelLocationText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the location text change is ignored.
            if (viewModelJavaLangObjectNull) {


                viewModelLocationText = viewModel.getLocationText();

                viewModelLocationTextJavaLangObjectNull = (viewModelLocationText) != (null);
                // A null locationText observable also ignores the change.
                if (viewModelLocationTextJavaLangObjectNull) {




                    // This write returns to the binding as bit 0x2, which refreshes
                    // textviewUserLocation from the stored value.
                    viewModelLocationText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener textviewUserPhonenoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for textviewUserPhoneno writing into phoneNo. The slot-8 registration turns
        // that write into bit 0x100.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            //         is viewModel.phoneNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textviewUserPhoneno);
            // localize variables for thread safety
            // viewModel
            in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel.phoneNo
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
            // viewModel.phoneNo != null
            boolean viewModelPhoneNoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a view model the typed phone number is discarded.
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNo = viewModel.getPhoneNo();

                viewModelPhoneNoJavaLangObjectNull = (viewModelPhoneNo) != (null);
                // A null phoneNo observable also discards the text.
                if (viewModelPhoneNoJavaLangObjectNull) {




                    // The write comes back as bit 0x100 and leads to textviewUserPhoneno being set
                    // from phoneNo on the next pass.
                    viewModelPhoneNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End To Two-Way Databinding events.

    public long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root and fills a 27-element array, indices 0 to 26,
     * with the expression-bound views plus the six id-mapped views from sViewsWithIds. The other
     * constructor then unpacks that array.
     */
    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 9 is the number of observable slots this binding tracks, matching cases 0 to 8
        // in onFieldChange. The remaining arguments hand array entries, each cast to its view
        // type, to the superclass in the order its constructor expects.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            );
        // The tags let mapBindings put each view at its index; once the view is placed, the tag is
        // cleared.
        this.edittextUserName.setTag(null);
        this.imageBack.setTag(null);
        this.imgProfilePic.setTag(null);
        this.llFemale.setTag(null);
        this.llMale.setTag(null);
        this.llMarried.setTag(null);
        this.llUnmarried.setTag(null);
        // Views held only by this class are taken from their fixed indices here. For example
        // bindings[11] becomes the image whose tint follows isMaleSelected, and bindings[12] the
        // text whose color follows it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textviewSaveProfile.setTag(null);
        this.textviewUserBirthDate.setTag(null);
        this.textviewUserLocation.setTag(null);
        this.textviewUserPhoneno.setTag(null);
        // Marks root with this binding so the binding can later be looked up from the root view.
        setRootTag(root);
        // listeners
        mCallback27 = new in.welrolix.share.generated.callback.OnClickListener(this, 11);
        mCallback23 = new in.welrolix.share.generated.callback.OnClickListener(this, 7);
        mCallback19 = new in.welrolix.share.generated.callback.OnClickListener(this, 3);
        mCallback24 = new in.welrolix.share.generated.callback.OnClickListener(this, 8);
        mCallback17 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        mCallback25 = new in.welrolix.share.generated.callback.OnClickListener(this, 9);
        mCallback21 = new in.welrolix.share.generated.callback.OnClickListener(this, 5);
        mCallback20 = new in.welrolix.share.generated.callback.OnClickListener(this, 4);
        mCallback26 = new in.welrolix.share.generated.callback.OnClickListener(this, 10);
        mCallback22 = new in.welrolix.share.generated.callback.OnClickListener(this, 6);
        mCallback18 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first rebind sees all fields and listeners in place. It replaces the
        // initial all-ones mask, -1, with 0x400 alone.
        invalidateAll();
    }

    /**
     * The mask is assigned rather than ORed. 0x400 alone is enough because every block in
     * executeBindings tests a mask containing 0x400, so all nine observables are re-read and every
     * view is set. 0x400 is also the only bit that attaches the click listeners and text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        // Schedules executeBindings rather than running it immediately, so several invalidations
        // before the next frame lead to one pass.
        requestRebind();
    }

    /**
     * Returns true while any bit is set. It is already true before the first invalidateAll because
     * mDirtyFlags starts at -1, with all bits set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is recognised. Any other id leaves the binding untouched and returns
     * false, so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // The cast throws ClassCastException for an object of another type. Null passes
            // through and unbinds the view model.
            setViewModel((in.welrolix.share.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the view model and marks bit 0x200, which is part of all nine read masks from 0x601 to
     * 0x700. The next executeBindings therefore re-reads every observable from the new model, and
     * updateRegistration moves each slot's listener from the old observable to the new one.
     */
    @Override
    public void setViewModel(@Nullable in.welrolix.share.viewmodel.EditProfileViewModel ViewModel) {
        // The field is written before the flag, so the pass triggered below, which reads
        // mViewModel once, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that property 1, the view model variable, changed.
        notifyPropertyChanged(1);
        // Schedules the pass that applies bit 0x200.
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration in executeBindings, so the switch maps slots 0 to 8 back to their
     * handlers. Each handler sets bit 1 << slot; for example slot 3 sets 0x8. Returning true makes
     * the base class schedule a rebind, and an unknown slot returns false so nothing is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsUnmarried((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLocationText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsFemaleSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                // Slots 4 and 5 both register the isFemaleSelected field. Slot 4 drives llFemale's
                // background and slot 5 drives the colors of mboundView8 and mboundView9, so one
                // change to that field marks both 0x10 and 0x20.
                return onChangeViewModelIsFemaleSelected1((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsMarried((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsMaleSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPhoneNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when its whole value is set. Any other id is
     * ignored, so only a set of isUnmarried marks 0x1, which recomputes llUnmarried's background
     * and the colors of mboundView17 and mboundView18.
     */
    private boolean onChangeViewModelIsUnmarried(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsUnmarried, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads to locationText being re-read and textviewUserLocation's text being set.
     */
    private boolean onChangeViewModelLocationText(androidx.databinding.ObservableField<java.lang.String> ViewModelLocationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes textviewUserBirthDate from birthday.
     */
    private boolean onChangeViewModelBirthday(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes edittextUserName. Edits typed into that same view also end here, through
     * the inverse listener.
     */
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 recomputes only llFemale's background.
     */
    private boolean onChangeViewModelIsFemaleSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFemaleSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 recomputes the tint of mboundView8 and the text color of mboundView9.
     */
    private boolean onChangeViewModelIsFemaleSelected1(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFemaleSelected1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 recomputes llMarried's background and the colors of mboundView14 and mboundView15.
     */
    private boolean onChangeViewModelIsMarried(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMarried, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 recomputes llMale's background and the colors of mboundView11 and mboundView12.
     */
    private boolean onChangeViewModelIsMaleSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMaleSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes textviewUserPhoneno from phoneNo.
     */
    private boolean onChangeViewModelPhoneNo(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two passes. First, for each observable whose bit, or 0x200 or
     * 0x400, is set, it re-registers the observable, reads its value and derives colors and
     * drawables into locals. Then it pushes those locals into the views under the same masks.
     * Example: after only isMarried changes to true, just 0x40 is set, so only the 0x640 read
     * block runs. It yields bg_round_rect_purple and white for the married row, and all other
     * views are left alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. Bits set by a change that arrives while
        // this method runs stay in mDirtyFlags and trigger a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBirthdayGet = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsUnmarried = null;
        int colorAppCompatImageView12 = 0;
        int colorAppCompatTextView2 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFemaleSelected1 = null;
        int colorAppCompatImageView = 0;
        android.graphics.drawable.Drawable llUnmarriedAndroidDrawableBgRoundRectPurpleLlUnmarriedAndroidDrawableBgRoundRectWhiteGreyBorder = null;
        // The view model is read once into a local; every block below uses this copy, so one pass
        // never mixes values from two models.
        in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;
        int colorAppCompatTextView = 0;
        java.lang.String viewModelLocationTextGet = null;
        boolean viewModelIsUnmarried1GetJavaLangBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFemaleSelected = null;
        java.lang.Boolean viewModelIsFemaleSelectedGet = null;
        android.graphics.drawable.Drawable llMarriedAndroidDrawableBgRoundRectPurpleLlMarriedAndroidDrawableBgRoundRectWhiteGreyBorder = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo1 = null;
        boolean viewModelIsFemaleSelectedGetJavaLangBooleanFalse = false;
        android.graphics.drawable.Drawable llFemaleAndroidDrawableBgRoundRectPurpleLlFemaleAndroidDrawableBgRoundRectWhiteGreyBorder = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLocationText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMarried = null;
        int colorAppCompatTextView12 = 0;
        android.graphics.drawable.Drawable llMaleAndroidDrawableBgRoundRectPurpleLlMaleAndroidDrawableBgRoundRectWhiteGreyBorder = null;
        int colorAppCompatImageView2 = 0;
        boolean viewModelIsMarriedGetJavaLangBooleanFalse = false;
        boolean viewModelIsFemaleSelected1GetJavaLangBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        int colorAppCompatTextView3 = 0;
        int colorAppCompatImageView3 = 0;
        java.lang.Boolean viewModelIsMarriedGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        boolean viewModelIsMaleSelectedGetJavaLangBooleanFalse = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMaleSelected = null;
        java.lang.String viewModelPhoneNoGet1 = null;
        java.lang.Boolean viewModelIsFemaleSelected1Get = null;
        java.lang.Boolean viewModelIsUnmarriedGet = null;
        java.lang.Boolean viewModelIsMaleSelectedGet = null;

        // 0x601 combines 0x400 (invalidateAll), 0x200 (new view model) and 0x1 (isUnmarried
        // changed). Every block below tests the same combination with its own field bit.
        if ((dirtyFlags & 0x601L) != 0) {

                // With no view model the observable stays null, and updateRegistration(0, null)
                // drops any earlier listener on slot 0.
                if (viewModel != null) {
                    // read viewModel.isUnmarried
                    viewModelIsUnmarried = viewModel.isUnmarried();
                }
                // Registration is redone on every pass that reads the field, so slot 0 listens to
                // the current view model's observable and not to one from a replaced model.
                updateRegistration(0, viewModelIsUnmarried);


                // A null field leaves the value null, and safeUnbox turns null into false. For
                // example, null or false gives bg_round_rect_white_grey_border and
                // text_hint_color, while true gives bg_round_rect_purple and white.
                if (viewModelIsUnmarried != null) {
                    // read viewModel.isUnmarried.get()
                    viewModelIsUnmarriedGet = viewModelIsUnmarried.get();
                }


                // read safeUnbox(viewModel.isUnmarried.get())
                viewModelIsUnmarried1GetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnmarriedGet);
            if((dirtyFlags & 0x601L) != 0) {
                if(viewModelIsUnmarried1GetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000L;
                }
            }



                // read safeUnbox(viewModel.isUnmarried.get()) ? @color/white : @color/text_hint_color
                colorAppCompatImageView = viewModelIsUnmarried1GetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView17, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView17, R.color.text_hint_color));
                // read safeUnbox(viewModel.isUnmarried.get()) ? @color/white : @color/text_hint_color
                colorAppCompatTextView = viewModelIsUnmarried1GetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView18, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView18, R.color.text_hint_color));
                // read safeUnbox(viewModel.isUnmarried.get()) ? @drawable/bg_round_rect_purple : @drawable/bg_round_rect_white_grey_border
                llUnmarriedAndroidDrawableBgRoundRectPurpleLlUnmarriedAndroidDrawableBgRoundRectWhiteGreyBorder = viewModelIsUnmarried1GetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(llUnmarried, R.drawable.bg_round_rect_purple)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(llUnmarried, R.drawable.bg_round_rect_white_grey_border));
        }
        // Location text needs no conversion. A null field or null value passes null on to setText
        // for textviewUserLocation.
        if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.locationText
                    viewModelLocationText = viewModel.getLocationText();
                }
                updateRegistration(1, viewModelLocationText);


                if (viewModelLocationText != null) {
                    // read viewModel.locationText.get()
                    viewModelLocationTextGet = viewModelLocationText.get();
                }
        }
        // Birthday is read whenever 0x4, 0x200 or 0x400 is set, and its value goes unchanged into
        // textviewUserBirthDate.
        if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.getBirthday();
                }
                updateRegistration(2, viewModelBirthday);


                if (viewModelBirthday != null) {
                    // read viewModel.birthday.get()
                    viewModelBirthdayGet = viewModelBirthday.get();
                }
        }
        // The user name is read under 0x608. This is also the path that reflects text the inverse
        // listener just wrote into userName.
        if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(3, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        // This is the slot-4 read of isFemaleSelected. It only produces llFemale's drawable, while
        // the slot-5 block reads the same field again for the icon and label colors.
        if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFemaleSelected
                    viewModelIsFemaleSelected = viewModel.isFemaleSelected();
                }
                updateRegistration(4, viewModelIsFemaleSelected);


                if (viewModelIsFemaleSelected != null) {
                    // read viewModel.isFemaleSelected.get()
                    viewModelIsFemaleSelectedGet = viewModelIsFemaleSelected.get();
                }


                // read safeUnbox(viewModel.isFemaleSelected.get())
                viewModelIsFemaleSelectedGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFemaleSelectedGet);
            if((dirtyFlags & 0x610L) != 0) {
                if(viewModelIsFemaleSelectedGetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }



                // read safeUnbox(viewModel.isFemaleSelected.get()) ? @drawable/bg_round_rect_purple : @drawable/bg_round_rect_white_grey_border
                llFemaleAndroidDrawableBgRoundRectPurpleLlFemaleAndroidDrawableBgRoundRectWhiteGreyBorder = viewModelIsFemaleSelectedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(llFemale, R.drawable.bg_round_rect_purple)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(llFemale, R.drawable.bg_round_rect_white_grey_border));
        }
        // This is the slot-5 read of isFemaleSelected. getColorFromResource resolves each color
        // against the resources of the view it will be applied to.
        if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFemaleSelected
                    viewModelIsFemaleSelected1 = viewModel.isFemaleSelected();
                }
                updateRegistration(5, viewModelIsFemaleSelected1);


                if (viewModelIsFemaleSelected1 != null) {
                    // read viewModel.isFemaleSelected.get()
                    viewModelIsFemaleSelected1Get = viewModelIsFemaleSelected1.get();
                }


                // read safeUnbox(viewModel.isFemaleSelected.get())
                viewModelIsFemaleSelected1GetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFemaleSelected1Get);
            if((dirtyFlags & 0x620L) != 0) {
                if(viewModelIsFemaleSelected1GetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }



                // read safeUnbox(viewModel.isFemaleSelected.get()) ? @color/white : @color/text_hint_color
                colorAppCompatTextView2 = viewModelIsFemaleSelected1GetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView9, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView9, R.color.text_hint_color));
                // read safeUnbox(viewModel.isFemaleSelected.get()) ? @color/white : @color/text_hint_color
                colorAppCompatImageView2 = viewModelIsFemaleSelected1GetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView8, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView8, R.color.text_hint_color));
        }
        // isMarried feeds three values: llMarried's background, mboundView15's text color and
        // mboundView14's tint. A null value counts as not married.
        if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMarried
                    viewModelIsMarried = viewModel.isMarried();
                }
                updateRegistration(6, viewModelIsMarried);


                if (viewModelIsMarried != null) {
                    // read viewModel.isMarried.get()
                    viewModelIsMarriedGet = viewModelIsMarried.get();
                }


                // read safeUnbox(viewModel.isMarried.get())
                viewModelIsMarriedGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMarriedGet);
            if((dirtyFlags & 0x640L) != 0) {
                if(viewModelIsMarriedGetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                }
            }



                // read safeUnbox(viewModel.isMarried.get()) ? @drawable/bg_round_rect_purple : @drawable/bg_round_rect_white_grey_border
                llMarriedAndroidDrawableBgRoundRectPurpleLlMarriedAndroidDrawableBgRoundRectWhiteGreyBorder = viewModelIsMarriedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(llMarried, R.drawable.bg_round_rect_purple)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(llMarried, R.drawable.bg_round_rect_white_grey_border));
                // read safeUnbox(viewModel.isMarried.get()) ? @color/white : @color/text_hint_color
                colorAppCompatTextView3 = viewModelIsMarriedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView15, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView15, R.color.text_hint_color));
                // read safeUnbox(viewModel.isMarried.get()) ? @color/white : @color/text_hint_color
                colorAppCompatImageView3 = viewModelIsMarriedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView14, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView14, R.color.text_hint_color));
        }
        // isMaleSelected feeds llMale's background plus colorAppCompatImageView12 for mboundView11
        // and colorAppCompatTextView12 for mboundView12.
        if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMaleSelected
                    viewModelIsMaleSelected = viewModel.isMaleSelected();
                }
                updateRegistration(7, viewModelIsMaleSelected);


                if (viewModelIsMaleSelected != null) {
                    // read viewModel.isMaleSelected.get()
                    viewModelIsMaleSelectedGet = viewModelIsMaleSelected.get();
                }


                // read safeUnbox(viewModel.isMaleSelected.get())
                viewModelIsMaleSelectedGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMaleSelectedGet);
            if((dirtyFlags & 0x680L) != 0) {
                if(viewModelIsMaleSelectedGetJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }



                // read safeUnbox(viewModel.isMaleSelected.get()) ? @color/white : @color/text_hint_color
                colorAppCompatImageView12 = viewModelIsMaleSelectedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView11, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView11, R.color.text_hint_color));
                // read safeUnbox(viewModel.isMaleSelected.get()) ? @color/white : @color/text_hint_color
                colorAppCompatTextView12 = viewModelIsMaleSelectedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView12, R.color.white)) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView12, R.color.text_hint_color));
                // read safeUnbox(viewModel.isMaleSelected.get()) ? @drawable/bg_round_rect_purple : @drawable/bg_round_rect_white_grey_border
                llMaleAndroidDrawableBgRoundRectPurpleLlMaleAndroidDrawableBgRoundRectWhiteGreyBorder = viewModelIsMaleSelectedGetJavaLangBooleanFalse ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(llMale, R.drawable.bg_round_rect_purple)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(llMale, R.drawable.bg_round_rect_white_grey_border));
        }
        // 0x700 combines 0x400, 0x200 and the phoneNo bit 0x100.
        if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNo
                    viewModelPhoneNo1 = viewModel.getPhoneNo();
                }
                updateRegistration(8, viewModelPhoneNo1);


                if (viewModelPhoneNo1 != null) {
                    // read viewModel.phoneNo.get()
                    viewModelPhoneNoGet1 = viewModelPhoneNo1.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {

            // The user name is set only when its bit, or a full or view model rebind, is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextUserName, viewModelUserNameGet);
        }
        // 0x400 is set only by invalidateAll, so listeners and watchers are attached once per full
        // invalidation. A new view model needs no reattachment because each callback reads
        // mViewModel when it fires.
        if ((dirtyFlags & 0x400L) != 0) {

            // The only active argument of the watcher is the inverse listener, which copies typed
            // text into userName. The three null hooks mean no other text callbacks run.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edittextUserNameandroidTextAttrChanged);
            this.imageBack.setOnClickListener(mCallback17);
            this.imgProfilePic.setOnClickListener(mCallback19);
            this.llFemale.setOnClickListener(mCallback22);
            this.llMale.setOnClickListener(mCallback23);
            this.llMarried.setOnClickListener(mCallback24);
            this.llUnmarried.setOnClickListener(mCallback25);
            // mboundView4 and imgProfilePic both end in onImageSelectClick, through ids 4 and 3.
            this.mboundView4.setOnClickListener(mCallback20);
            this.textviewSaveProfile.setOnClickListener(mCallback18);
            this.textviewUserBirthDate.setOnClickListener(mCallback21);
            this.textviewUserLocation.setOnClickListener(mCallback26);
            // The location and phone views get both a click listener and a watcher. A click
            // reaches the view model, and any text change flows back into locationText or phoneNo.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewUserLocation, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewUserLocationandroidTextAttrChanged);
            this.textviewUserPhoneno.setOnClickListener(mCallback27);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textviewUserPhoneno, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textviewUserPhonenoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Applies the locals from the 0x601 read block: llUnmarried's background,
            // mboundView18's text color and mboundView17's tint.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llUnmarried, llUnmarriedAndroidDrawableBgRoundRectPurpleLlUnmarriedAndroidDrawableBgRoundRectWhiteGreyBorder);
            this.mboundView18.setTextColor(colorAppCompatTextView);
            // setImageTintList exists only from API 21, so on older builds the icon tint is not
            // updated while the text color still is.
            if (getBuildSdkInt() >= 21) {
                this.mboundView17.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAppCompatImageView)); //setImageTintList
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Applies the drawable derived from the slot-4 read of isFemaleSelected.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llFemale, llFemaleAndroidDrawableBgRoundRectPurpleLlFemaleAndroidDrawableBgRoundRectWhiteGreyBorder);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Applies the married-row background, text color and, on API 21 and later, icon tint,
            // all from one isMarried read.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llMarried, llMarriedAndroidDrawableBgRoundRectPurpleLlMarriedAndroidDrawableBgRoundRectWhiteGreyBorder);
            this.mboundView15.setTextColor(colorAppCompatTextView3);
            if (getBuildSdkInt() >= 21) {
                this.mboundView14.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAppCompatImageView3)); //setImageTintList
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Applies the male-row values from the 0x680 block in the same way as the married row.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llMale, llMaleAndroidDrawableBgRoundRectPurpleLlMaleAndroidDrawableBgRoundRectWhiteGreyBorder);
            this.mboundView12.setTextColor(colorAppCompatTextView12);
            if (getBuildSdkInt() >= 21) {
                this.mboundView11.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAppCompatImageView12)); //setImageTintList
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The female icon tint from slot 5 is applied only on API 21 and later, and the label
            // color on every level.
            if (getBuildSdkInt() >= 21) {
                this.mboundView8.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorAppCompatImageView2)); //setImageTintList
            }
            this.mboundView9.setTextColor(colorAppCompatTextView2);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Birthday text goes to textviewUserBirthDate, which otherwise acts only as the click
            // target for id 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserBirthDate, viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Writing the location here can trigger the location watcher. The value passed back
            // into locationText is the text that was just read from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserLocation, viewModelLocationTextGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Phone text is applied last, under the same 0x700 mask used to read it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewUserPhoneno, viewModelPhoneNoGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // Each listener created in the constructor calls back here with its source id. Every case
        // reads mViewModel at click time, so clicks before a view model is bound, or after it is
        // set to null, do nothing. Ids 3 and 4 share onImageSelectClick.
        switch(sourceId) {
            // Id 1 comes from imageBack.
            case 1: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackClick();
                }
                break;
            }
            // Id 10 comes from textviewUserLocation, which also has a text watcher on
            // locationText.
            case 10: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLocationClick();
                }
                break;
            }
            // Id 11 comes from textviewUserPhoneno, which also has a text watcher on phoneNo.
            case 11: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPhoneClick();
                }
                break;
            }
            // Id 2 comes from textviewSaveProfile.
            case 2: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSaveProfileClick();
                }
                break;
            }
            // Id 3 comes from imgProfilePic.
            case 3: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onImageSelectClick();
                }
                break;
            }
            // Id 4 comes from mboundView4 and reaches the same method as id 3.
            case 4: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onImageSelectClick();
                }
                break;
            }
            // Id 5 comes from textviewUserBirthDate. If the handler then sets birthday, the text
            // returns through bit 0x4.
            case 5: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBirthdateButtonClick();
                }
                break;
            }
            // Id 6 comes from llFemale. If the handler sets isFemaleSelected, the change returns
            // through slots 4 and 5 and redraws the female row.
            case 6: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFemaleButtonClick();
                }
                break;
            }
            // Id 7 comes from llMale. A later change to isMaleSelected returns through slot 7 and
            // bit 0x80.
            case 7: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMaleButtonClick();
                }
                break;
            }
            // Id 8 comes from llMarried. A later change to isMarried returns through slot 6 and
            // bit 0x40.
            case 8: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMarriedButtonClick();
                }
                break;
            }
            // Id 9 comes from llUnmarried. A later change to isUnmarried returns through slot 0
            // and bit 0x1.
            case 9: {
                // inlined local variables
                // null checks
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onUnMarriedButtonClick();
                }
                break;
            }
        }
    }
}
