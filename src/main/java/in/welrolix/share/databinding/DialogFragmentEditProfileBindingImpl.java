/*
 * Binds an edit-profile dialog layout to an EditProfileDialogViewModel. Six observable fields on
 * the view model drive the views: the user name, a stage number and four gender and marriage
 * flags. They decide which step panel is shown, which tick and dotted-line drawables are lit, and
 * which icons are purple or grey. Changes reach the views in two phases: setViewModel or an
 * observable change ORs a bit into mDirtyFlags and requests a rebind, and executeBindings later
 * reads those bits and updates only the affected views. Twelve click listeners and an inverse text
 * listener carry user input back, each forwarding to the view model only when one is set.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Passes the bound views to its superclass and implements the callback listener interface, so
 * every click listener built in the constructor reports back here with a numeric source id.
 * _internalCallbackOnClick turns that id into one view model call.
 */
public class DialogFragmentEditProfileBindingImpl extends DialogFragmentEditProfileBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has nothing extra to expand.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block below and shared by every instance.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids of views that carry an id but no binding expression to their slot in
        // the bindings array. For example, mapBindings uses it to place the date picker at slot
        // 32, where the second constructor reads it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_status_edit_profile, 21);
        sViewsWithIds.put(R.id.cross_progress_bar, 22);
        sViewsWithIds.put(R.id.text_your_name, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
        sViewsWithIds.put(R.id.text_input_gender, 25);
        sViewsWithIds.put(R.id.text_female, 26);
        sViewsWithIds.put(R.id.text_male, 27);
        sViewsWithIds.put(R.id.text_marriage_status, 28);
        sViewsWithIds.put(R.id.text_married, 29);
        sViewsWithIds.put(R.id.text_unmarried, 30);
        sViewsWithIds.put(R.id.text_your_birthdate, 31);
        sViewsWithIds.put(R.id.datepicker, 32);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener is final and created once in the constructor. It holds this binding and a
     * source id, not a view model, so replacing the view model needs no new listeners.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback43;
    @Nullable
    public final android.view.View.OnClickListener mCallback42;
    @Nullable
    public final android.view.View.OnClickListener mCallback44;
    @Nullable
    public final android.view.View.OnClickListener mCallback37;
    @Nullable
    public final android.view.View.OnClickListener mCallback40;
    @Nullable
    public final android.view.View.OnClickListener mCallback38;
    @Nullable
    public final android.view.View.OnClickListener mCallback41;
    @Nullable
    public final android.view.View.OnClickListener mCallback35;
    @Nullable
    public final android.view.View.OnClickListener mCallback36;
    @Nullable
    public final android.view.View.OnClickListener mCallback45;
    @Nullable
    public final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener editTextInputUserNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the text watcher attached in executeBindings reports a change in the name
        // field; it reads the field's current text and stores it into viewModel.userName.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextInputUserName);
            // localize variables for thread safety
            // viewModel
            in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            // With no view model, or a view model whose userName field is null, the typed text is
            // not stored anywhere; the edit text still shows it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    // set notifies observers, which reaches onChangeViewModelUserName through the
                    // slot 0 registration and schedules a pass that writes the text back into the
                    // view.
                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.isMale
        flag 2 (0x4L): viewModel.stage
        flag 3 (0x8L): viewModel.isFemale
        flag 4 (0x10L): viewModel.isMarried
        flag 5 (0x20L): viewModel.isUnmarried
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    public DialogFragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 33 so indexes 0 to 32 exist, the largest being the date
        // picker's 32; mapBindings walks the inflated tree under root and fills each slot before
        // the second constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The view fields come from fixed indexes, so this constructor must only be given an array
     * built with the same 33-slot mapping.
     */
    public DialogFragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many observable fields this binding may register,
        // matching local field ids 0 to 5 used by updateRegistration and onFieldChange. Each cast
        // relies on its slot holding that exact view type, so a layout change must keep the slot
        // numbers and this argument order in step.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[22]
            , (in.welrolix.share.datepicker.date.DatePicker) bindings[32]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.ProgressBar) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Clearing each tag removes the binding marker the layout left on the view, so later tag
        // reads see null; the views placed only through sViewsWithIds are not touched.
        this.buttonMoveAhead.setTag(null);
        this.clDatepicker.setTag(null);
        this.clEnterName.setTag(null);
        this.clGender.setTag(null);
        this.clMarriageStatus.setTag(null);
        this.dottedLine1.setTag(null);
        this.dottedLine2.setTag(null);
        this.dottedLine3.setTag(null);
        this.editTextInputUserName.setTag(null);
        this.imageBackPopup.setTag(null);
        this.imageCrossPopup.setTag(null);
        this.imageFemaleIcon.setTag(null);
        this.imageMaleIcon.setTag(null);
        this.imageMarriedIcon.setTag(null);
        this.imageTickmark1.setTag(null);
        this.imageTickmark2.setTag(null);
        this.imageTickmark3.setTag(null);
        this.imageTickmark4.setTag(null);
        this.imageUnmarriedIcon.setTag(null);
        // Slot 0 is the root CardView; it is kept in a field of this class rather than passed to
        // the superclass.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textSaveBirthdatePopup.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new in.welrolix.share.generated.callback.OnClickListener(this, 6);
        // Source ids link each listener to a view model call in _internalCallbackOnClick: 1 back
        // icon, 2 cross icon, 3 to 6 the four tick marks in order, 7 move-ahead button, 8 female
        // icon, 9 male icon, 10 married icon, 11 unmarried icon, 12 save-birthdate text. The field
        // suffix differs from the id; mCallback39, for example, carries 6.
        mCallback43 = new in.welrolix.share.generated.callback.OnClickListener(this, 10);
        mCallback42 = new in.welrolix.share.generated.callback.OnClickListener(this, 9);
        mCallback44 = new in.welrolix.share.generated.callback.OnClickListener(this, 11);
        mCallback37 = new in.welrolix.share.generated.callback.OnClickListener(this, 4);
        mCallback40 = new in.welrolix.share.generated.callback.OnClickListener(this, 7);
        mCallback38 = new in.welrolix.share.generated.callback.OnClickListener(this, 5);
        mCallback41 = new in.welrolix.share.generated.callback.OnClickListener(this, 8);
        mCallback35 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        mCallback36 = new in.welrolix.share.generated.callback.OnClickListener(this, 3);
        mCallback45 = new in.welrolix.share.generated.callback.OnClickListener(this, 12);
        mCallback34 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        // Called last so every view field and listener exists before the first rebind is
        // requested; it replaces the initial -1 in mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 alone is enough because every group mask in
                // executeBindings includes 0x80, so one pass refreshes all views and attaches all
                // listeners.
                mDirtyFlags = 0x80L;
        }
        // requestRebind only schedules executeBindings; the views change on that later pass, not
        // during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags is zeroed only at the start of executeBindings, so a non-zero value
            // means a change was recorded that no pass has applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1 so callers can tell this layout has no such
        // variable. An object of the wrong type for id 1 fails at the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.EditProfileDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable in.welrolix.share.viewmodel.EditProfileDialogViewModel ViewModel) {
        // The field is written before the dirty bit so the rebind that follows reads the new view
        // model. Null is accepted and makes the next pass show stage 0 defaults: no step panel,
        // grey icons and empty name text.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every group mask, so a new view model makes each group reread its
            // field and move its registration to the new observable.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property id 1 changed; it is the same id
        // setVariable accepts for the view model.
        notifyPropertyChanged(1);
        // Asks for the pass that applies the 0x40 bit; as with invalidateAll, the views update
        // later.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 userName, 1
        // isMale, 2 stage, 3 isFemale, 4 isMarried, 5 isUnmarried. Each handler ORs the matching
        // bit from the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsMale((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsFemale((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsMarried((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsUnmarried((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Slots with no handler report false, so no rebind is requested for them.
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters and a rebind should follow;
            // any other fieldId is ignored and reported as false.
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the block guarded by mask 0xc2, which redraws the male icon.
     */
    private boolean onChangeViewModelIsMale(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the stage block guarded by mask 0xc4, which recomputes every step panel
     * visibility, tick drawable, dotted-line background and popup icon visibility.
     */
    private boolean onChangeViewModelStage(androidx.databinding.ObservableField<java.lang.Integer> ViewModelStage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in two masks, 0xc8 and 0xe8, so a gender change redraws the female icon and also
     * the unmarried icon, whose drawable differs by gender.
     */
    private boolean onChangeViewModelIsFemale(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFemale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns only the married icon block guarded by mask 0xd0.
     */
    private boolean onChangeViewModelIsMarried(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMarried, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns the block guarded by mask 0xe8, which chooses between the purple and grey
     * unmarried drawables.
     */
    private boolean onChangeViewModelIsUnmarried(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsUnmarried, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the shared flags in one locked step, so a change arriving while views
        // are being updated sets a fresh bit in mDirtyFlags and gets its own pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block in this pass works from the same view model even if
        // setViewModel runs meanwhile.
        in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;
        // Each value starts at an empty default. A value from a group that does not run is never
        // applied, because every view update at the end uses the same mask as the group that
        // computes its value.
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMale = null;
        java.lang.Boolean viewModelIsMaleGet = null;
        boolean viewModelIsMaleGetUnboxed = false;
        android.graphics.drawable.Drawable imageMaleIconDrawable = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelStage = null;
        java.lang.Integer viewModelStageGet = null;
        int viewModelStageGetInt = 0;
        boolean stageGt1 = false;
        boolean stageEq3 = false;
        boolean stageGe4 = false;
        boolean stageGe3 = false;
        boolean stageEq1 = false;
        boolean stageEq4 = false;
        boolean stageEq2 = false;
        boolean stageGe2 = false;
        int imageBackPopupVisibility = 0;
        int clMarriageStatusVisibility = 0;
        int clEnterNameVisibility = 0;
        int clDatepickerVisibility = 0;
        int clGenderVisibility = 0;
        int imageCrossPopupVisibility = 0;
        android.graphics.drawable.Drawable dottedLine1Background = null;
        android.graphics.drawable.Drawable dottedLine2Background = null;
        android.graphics.drawable.Drawable dottedLine3Background = null;
        android.graphics.drawable.Drawable imageTickmark2Drawable = null;
        android.graphics.drawable.Drawable imageTickmark3Drawable = null;
        android.graphics.drawable.Drawable imageTickmark4Drawable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFemale = null;
        java.lang.Boolean viewModelIsFemaleGet = null;
        boolean viewModelIsFemaleGetUnboxed = false;
        android.graphics.drawable.Drawable imageFemaleIconDrawable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMarried = null;
        java.lang.Boolean viewModelIsMarriedGet = null;
        boolean viewModelIsMarriedGetUnboxed = false;
        android.graphics.drawable.Drawable imageMarriedIconDrawable = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsUnmarried = null;
        java.lang.Boolean viewModelIsUnmarriedGet1 = null;
        boolean viewModelIsUnmarriedGet = false;
        android.graphics.drawable.Drawable imageUnmarriedIconPurple = null;
        android.graphics.drawable.Drawable imageUnmarriedIconGrey = null;
        android.graphics.drawable.Drawable imageUnmarriedIconDrawable = null;

        // 0xff covers the eight tracked bits. Higher bits are set only on this local copy,
        // recording which side of each condition was taken.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is the user name bit 0x1 plus the view model bit 0x40 and the full-refresh
            // bit 0x80; each group below has the same shape with its own low bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                // Moves the listener in slot 0 onto the current ObservableField, or drops it when
                // the field or view model is null, so the old field's later changes no longer
                // trigger rebinds.
                updateRegistration(0, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMale
                    viewModelIsMale = viewModel.isMale();
                }
                updateRegistration(1, viewModelIsMale);


                if (viewModelIsMale != null) {
                    // read viewModel.isMale.get()
                    viewModelIsMaleGet = viewModelIsMale.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or an empty
                // field shows the grey male icon.
                viewModelIsMaleGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMaleGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelIsMaleGetUnboxed) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                // read viewModel.isMale.get() ? @drawable/ic_male_gender_purple : @drawable/ic_male_gender_grey
                imageMaleIconDrawable = viewModelIsMaleGetUnboxed ? getDrawableFromResource(this.imageMaleIcon, R.drawable.ic_male_gender_purple) : getDrawableFromResource(this.imageMaleIcon, R.drawable.ic_male_gender_grey);
            }
            // The stage group reads one integer and derives every step-related view from it.
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stage
                    viewModelStage = viewModel.getStage();
                }
                updateRegistration(2, viewModelStage);


                if (viewModelStage != null) {
                    // read viewModel.stage.get()
                    viewModelStageGet = viewModelStage.get();
                }


                // A null stage becomes 0, which hides all four step panels and both popup icons
                // and shows ticks 2 to 4 as radio buttons with grey dotted lines.
                viewModelStageGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStageGet);
                stageGt1 = viewModelStageGetInt > 1;
                stageEq3 = viewModelStageGetInt == 3;
                stageGe4 = viewModelStageGetInt >= 4;
                stageGe3 = viewModelStageGetInt >= 3;
                stageEq1 = viewModelStageGetInt == 1;
                // Values outside 1 to 4 match no equality test, so stage 0 or 5 shows no step
                // panel, although stage 5 still lights every tick and dotted line through the
                // greater-than tests.
                stageEq4 = viewModelStageGetInt == 4;
                stageEq2 = viewModelStageGetInt == 2;
                stageGe2 = viewModelStageGetInt >= 2;
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageGt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageEq3) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageGe4) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageGe3) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageEq1) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageEq4) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageEq2) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(stageGe2) {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                // read viewModel.stage.get() > 1 ? View.VISIBLE : View.GONE
                imageBackPopupVisibility = ((stageGt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.stage.get() == 3 ? View.VISIBLE : View.GONE
                clMarriageStatusVisibility = ((stageEq3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.stage.get() >= 4 ? @drawable/dotted_line_purple : @drawable/dotted_line_grey
                dottedLine3Background = (stageGe4) ? getDrawableFromResource(this.dottedLine3, R.drawable.dotted_line_purple) : getDrawableFromResource(this.dottedLine3, R.drawable.dotted_line_grey);


                // read viewModel.stage.get() >= 4 ? @drawable/ic_tickmark : @drawable/ic_radio_btn
                imageTickmark4Drawable = (stageGe4) ? getDrawableFromResource(this.imageTickmark4, R.drawable.ic_tickmark) : getDrawableFromResource(this.imageTickmark4, R.drawable.ic_radio_btn);


                // read viewModel.stage.get() >= 3 ? @drawable/dotted_line_purple : @drawable/dotted_line_grey
                dottedLine2Background = (stageGe3) ? getDrawableFromResource(this.dottedLine2, R.drawable.dotted_line_purple) : getDrawableFromResource(this.dottedLine2, R.drawable.dotted_line_grey);


                // read viewModel.stage.get() >= 3 ? @drawable/ic_tickmark : @drawable/ic_radio_btn
                imageTickmark3Drawable = (stageGe3) ? getDrawableFromResource(this.imageTickmark3, R.drawable.ic_tickmark) : getDrawableFromResource(this.imageTickmark3, R.drawable.ic_radio_btn);


                // read viewModel.stage.get() == 1 ? View.VISIBLE : View.GONE
                clEnterNameVisibility = ((stageEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.stage.get() == 4 ? View.VISIBLE : View.GONE
                clDatepickerVisibility = ((stageEq4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.stage.get() == 2 ? View.VISIBLE : View.GONE
                clGenderVisibility = ((stageEq2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.stage.get() >= 2 ? @drawable/ic_tickmark : @drawable/ic_radio_btn
                imageTickmark2Drawable = (stageGe2) ? getDrawableFromResource(this.imageTickmark2, R.drawable.ic_tickmark) : getDrawableFromResource(this.imageTickmark2, R.drawable.ic_radio_btn);


                // read viewModel.stage.get() >= 2 ? View.VISIBLE : View.GONE
                imageCrossPopupVisibility = ((stageGe2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.stage.get() >= 2 ? @drawable/dotted_line_purple : @drawable/dotted_line_grey
                dottedLine1Background = (stageGe2) ? getDrawableFromResource(this.dottedLine1, R.drawable.dotted_line_purple) : getDrawableFromResource(this.dottedLine1, R.drawable.dotted_line_grey);
            }
            // The female icon group; the same isFemale field is read again further down when the
            // unmarried icon needs its gender-specific drawable.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFemale
                    viewModelIsFemale = viewModel.isFemale();
                }
                updateRegistration(3, viewModelIsFemale);


                if (viewModelIsFemale != null) {
                    // read viewModel.isFemale.get()
                    viewModelIsFemaleGet = viewModelIsFemale.get();
                }


                // Null reads as false, so with no value the female icon stays grey.
                viewModelIsFemaleGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFemaleGet);
                if((dirtyFlags & 0x800L) != 0) {
                    if(viewModelIsFemaleGetUnboxed) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x400L) != 0) {
                    if(viewModelIsFemaleGetUnboxed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsFemaleGetUnboxed) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read viewModel.isFemale.get() ? @drawable/ic_female_gender_purple : @drawable/ic_female_gender_grey
                imageFemaleIconDrawable = viewModelIsFemaleGetUnboxed ? getDrawableFromResource(this.imageFemaleIcon, R.drawable.ic_female_gender_purple) : getDrawableFromResource(this.imageFemaleIcon, R.drawable.ic_female_gender_grey);
            }
            // The married icon switches between the purple and grey couple drawables; a null field
            // reads as false and shows grey.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMarried
                    viewModelIsMarried = viewModel.isMarried();
                }
                updateRegistration(4, viewModelIsMarried);


                if (viewModelIsMarried != null) {
                    // read viewModel.isMarried.get()
                    viewModelIsMarriedGet = viewModelIsMarried.get();
                }
                viewModelIsMarriedGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMarriedGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsMarriedGetUnboxed) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read viewModel.isMarried.get() ? @drawable/ic_male_female_purple : @drawable/ic_male_female_grey
                imageMarriedIconDrawable = viewModelIsMarriedGetUnboxed ? getDrawableFromResource(this.imageMarriedIcon, R.drawable.ic_male_female_purple) : getDrawableFromResource(this.imageMarriedIcon, R.drawable.ic_male_female_grey);
            }
            // Mask 0xe8 includes the isFemale bit 0x8 as well as the isUnmarried bit 0x20, because
            // the drawable picked for the unmarried icon also depends on gender.
            if ((dirtyFlags & 0xe8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isUnmarried
                    viewModelIsUnmarried = viewModel.isUnmarried();
                }
                updateRegistration(5, viewModelIsUnmarried);


                if (viewModelIsUnmarried != null) {
                    // read viewModel.isUnmarried.get()
                    viewModelIsUnmarriedGet1 = viewModelIsUnmarried.get();
                }


                viewModelIsUnmarriedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUnmarriedGet1);
                // 0x800 means unmarried and 0x400 means not unmarried. The gender lookup below
                // loads only the drawable for whichever bit is set: purple for 0x800, grey for
                // 0x400.
                if((dirtyFlags & 0xe8L) != 0) {
                    if(viewModelIsUnmarriedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // the unmarried icon depends on isFemale as well
        if ((dirtyFlags & 0xc00L) != 0) {

                // Reading isFemale here supplies the gender even when only the isUnmarried bit was
                // dirty and the female icon group above did not run. It also keeps slot 3
                // registered to the same field that group uses.
                if (viewModel != null) {
                    // read viewModel.isFemale
                    viewModelIsFemale = viewModel.isFemale();
                }
                updateRegistration(3, viewModelIsFemale);


                if (viewModelIsFemale != null) {
                    // read viewModel.isFemale.get()
                    viewModelIsFemaleGet = viewModelIsFemale.get();
                }


                viewModelIsFemaleGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFemaleGet);
            if((dirtyFlags & 0x800L) != 0) {
                if(viewModelIsFemaleGetUnboxed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x400L) != 0) {
                if(viewModelIsFemaleGetUnboxed) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xc8L) != 0) {
                if(viewModelIsFemaleGetUnboxed) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

            // Example: isUnmarried true and isFemale false set 0x800, so ic_male_unmarried_purple
            // is loaded and the grey variable stays null.
            if ((dirtyFlags & 0x800L) != 0) {
                // read viewModel.isFemale.get() ? @drawable/ic_female_unmarried_purple : @drawable/ic_male_unmarried_purple
                imageUnmarriedIconPurple = viewModelIsFemaleGetUnboxed ? getDrawableFromResource(this.imageUnmarriedIcon, R.drawable.ic_female_unmarried_purple) : getDrawableFromResource(this.imageUnmarriedIcon, R.drawable.ic_male_unmarried_purple);
            }
            // Reached only when isUnmarried is false; picks the grey drawable that matches the
            // current gender.
            if ((dirtyFlags & 0x400L) != 0) {
                // read viewModel.isFemale.get() ? @drawable/ic_female_unmarried_grey : @drawable/ic_male_unmarried_grey
                imageUnmarriedIconGrey = viewModelIsFemaleGetUnboxed ? getDrawableFromResource(this.imageUnmarriedIcon, R.drawable.ic_female_unmarried_grey) : getDrawableFromResource(this.imageUnmarriedIcon, R.drawable.ic_male_unmarried_grey);
            }
        }

        // Picks whichever of the two variables was filled above; only the one matching the chosen
        // 0x800 or 0x400 bit was loaded in this pass.
        if ((dirtyFlags & 0xe8L) != 0) {

            // read viewModel.isUnmarried.get() ? purple icon : grey icon
            imageUnmarriedIconDrawable = ((viewModelIsUnmarriedGet) ? (imageUnmarriedIconPurple) : (imageUnmarriedIconGrey));
        }
        // Listeners are attached only on the full-refresh bit that invalidateAll sets. They need
        // no view model, because each click handler reads mViewModel when it fires.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonMoveAhead.setOnClickListener(mCallback40);
            // Installs editTextInputUserNameandroidTextAttrChanged as the watcher's change
            // callback, so each edit in the name field is written back into viewModel.userName;
            // the three plain text hooks stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextInputUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextInputUserNameandroidTextAttrChanged);
            this.imageBackPopup.setOnClickListener(mCallback34);
            this.imageCrossPopup.setOnClickListener(mCallback35);
            this.imageFemaleIcon.setOnClickListener(mCallback41);
            this.imageMaleIcon.setOnClickListener(mCallback42);
            this.imageMarriedIcon.setOnClickListener(mCallback43);
            this.imageTickmark1.setOnClickListener(mCallback36);
            this.imageTickmark2.setOnClickListener(mCallback37);
            this.imageTickmark3.setOnClickListener(mCallback38);
            this.imageTickmark4.setOnClickListener(mCallback39);
            this.imageUnmarriedIcon.setOnClickListener(mCallback44);
            this.textSaveBirthdatePopup.setOnClickListener(mCallback45);
        }
        // Applies every value the stage group computed; tick 1 gets only a click listener and its
        // drawable is never changed here.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.clDatepicker.setVisibility(clDatepickerVisibility);
            this.clEnterName.setVisibility(clEnterNameVisibility);
            this.clGender.setVisibility(clGenderVisibility);
            this.clMarriageStatus.setVisibility(clMarriageStatusVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dottedLine1, dottedLine1Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dottedLine2, dottedLine2Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dottedLine3, dottedLine3Background);
            this.imageBackPopup.setVisibility(imageBackPopupVisibility);
            this.imageCrossPopup.setVisibility(imageCrossPopupVisibility);
            this.imageTickmark2.setImageDrawable(imageTickmark2Drawable);
            this.imageTickmark3.setImageDrawable(imageTickmark3Drawable);
            this.imageTickmark4.setImageDrawable(imageTickmark4Drawable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The write made by the inverse listener comes back here on the next pass.
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // typing does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextInputUserName, viewModelUserNameGet);
        }
        // Uses the same 0xc8 mask as the female icon group, so the drawable applied is always the
        // one computed in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.imageFemaleIcon.setImageDrawable(imageFemaleIconDrawable);
        }
        // Same pairing for the male icon with mask 0xc2.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.imageMaleIcon.setImageDrawable(imageMaleIconDrawable);
        }
        // Same pairing for the married icon with mask 0xd0.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.imageMarriedIcon.setImageDrawable(imageMarriedIconDrawable);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            // Both the isUnmarried and isFemale bits lead here, so a gender change alone also
            // refreshes this icon.
            this.imageUnmarriedIcon.setImageDrawable(imageUnmarriedIconDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with in the constructor; an id with no
        // case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                // A click while no view model is set is ignored rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the back icon, which executeBindings shows only when the stage
                    // is above 1.
                    viewModel.onBackButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the cross icon, which executeBindings shows only from stage 2
                    // on.
                    viewModel.onCrossButtonClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the first tick mark.
                    viewModel.onStageOneClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the second tick mark.
                    viewModel.onStageTwoClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the third tick mark.
                    viewModel.onStageThreeClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the fourth tick mark.
                    viewModel.onStageFourClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the move-ahead button.
                    viewModel.onUsernameSubmitButtonClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the female icon.
                    viewModel.onFemaleButtonClicked();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the male icon.
                    viewModel.onMaleButtonClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the married icon.
                    viewModel.onMarriedButtonClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the unmarried icon.
                    viewModel.onUnMarriedButtonClick();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.EditProfileDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from the save-birthdate text view.
                    viewModel.onSaveProfileClick();
                }
                break;
            }
        }
    }
}
