/*
 * Binds the private-profile layout to a ProfileViewModel, mirroring six observable fields of the
 * model into views and routing four click targets back to model methods. All pending work is
 * recorded in one long, mDirtyFlags, guarded by synchronized(this): bits 0x1 to 0x20 mark one
 * observable each, 0x40 a replaced view model and 0x80 a full rebind. onFieldChange, setViewModel
 * and invalidateAll only set bits and request a rebind. executeBindings later snapshots and clears
 * the bits, re-reads only the observables whose bit is set and pushes text and visibility into the
 * views. Clicks go through four OnClickListener objects built once in the constructor, whose ids 1
 * to 4 select a branch in _internalCallbackOnClick.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.BR;
import in.welrolix.share.R;

/**
 * Passes itself as the Listener to each of the four OnClickListener objects built in the
 * constructor, so their clicks end in _internalCallbackOnClick.
 */
public class FragmentPrivateProfileBindingImpl extends FragmentPrivateProfileBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

        @Nullable
        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        public static final android.util.SparseIntArray sViewsWithIds;
        static {
        sIncludes = null;
        // Maps view ids to slots 12 to 22 of the 23-entry bindings array; mapBindings fills slots
        // 0 to 11 by other means, and the constructor reads both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_error, 12);
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.collapsingToolbar, 14);
        sViewsWithIds.put(R.id.ll_user_sub_info, 15);
        sViewsWithIds.put(R.id.image_user_image_circle, 16);
        sViewsWithIds.put(R.id.textview_edit_profile, 17);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 18);
        sViewsWithIds.put(R.id.rc_view_user_post, 19);
        sViewsWithIds.put(R.id.rl_user_image, 20);
        sViewsWithIds.put(R.id.image_camera_update_user_image, 21);
        sViewsWithIds.put(R.id.profile_progress_bar, 22);
        }
        // views
        @NonNull
        public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
        @NonNull
        public final android.widget.RelativeLayout mboundView10;
        /**
         * Its visibility follows viewModel.isCityNameAvailable in executeBindings.
         */
        @NonNull
        public final android.view.View mboundView2;
        /**
         * Its visibility follows viewModel.isMaritalStatusSet in executeBindings.
         */
        @NonNull
        public final android.view.View mboundView4;
        // listeners
        @Nullable
        public final android.view.View.OnClickListener mCallback29;
        /**
         * In declaration order the four listeners carry ids 2, 3, 1 and 4. executeBindings
         * attaches them to imageMenu, llEditProfile, imgBack and imgProfilePic. Those clicks reach
         * onMenuClick, onEditProfileClick, onBackButtonClick and onImageSelectClick.
         */
        @Nullable
        public final android.view.View.OnClickListener mCallback30;
        @Nullable
        public final android.view.View.OnClickListener mCallback28;
        @Nullable
        public final android.view.View.OnClickListener mCallback31;
        // dirty flag
        public long mDirtyFlags = -1L;

        public FragmentPrivateProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 gives mapBindings a slot for every index 0 to 22 used by sViewsWithIds and
        // by the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
        }
        public FragmentPrivateProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots and matches ids 0 to 5 in updateRegistration and
        // onFieldChange. Each cast takes a base-class view out of its slot, so these indices must
        // agree with sViewsWithIds and the layout.
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tag on each view held in slots 0 to 11 once the lookup has found it; slot 0
        // becomes mboundView0, a CoordinatorLayout.
        this.imageMenu.setTag(null);
        this.imgBack.setTag(null);
        this.imgProfilePic.setTag(null);
        this.llEditProfile.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.textHoroscope.setTag(null);
        this.textUserGender.setTag(null);
        this.toolbar.setTag(null);
        this.userCity.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback29 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        mCallback30 = new in.welrolix.share.generated.callback.OnClickListener(this, 3);
        mCallback28 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        mCallback31 = new in.welrolix.share.generated.callback.OnClickListener(this, 4);
        // Replaces the initial -1 flag value with 0x80 and requests a rebind, so the first
        // executeBindings runs every block, including the one that attaches the click listeners.
        invalidateAll();
        }

        /**
         * Sets only 0x80, yet every field mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
         * 0xe0) contains that bit. A full invalidation therefore re-reads all six observables and
         * re-attaches the listeners. Assigning rather than OR-ing drops pending field bits, which
         * 0x80 already covers.
         */
        @Override
        public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
        }

        /**
         * Any set bit counts, so this stays true from construction until the first executeBindings
         * clears the flags.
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
         * Only variable id 1 is accepted and routed to setViewModel through a cast, so a non-null
         * object that is not a ProfileViewModel throws ClassCastException. Any other id returns
         * false and changes nothing.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewModel((in.welrolix.share.viewmodel.ProfileViewModel) variable);
        }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        /**
         * The model is stored before bit 0x40 is set. Because 0x40 is in all six field masks, the
         * next executeBindings re-reads every observable from the new model and re-registers each
         * slot away from the old model's fields. notifyPropertyChanged(1) uses the same id that
         * setVariable accepts.
         */
        @Override
        public void setViewModel(@Nullable in.welrolix.share.viewmodel.ProfileViewModel ViewModel) {
                this.mViewModel = ViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                notifyPropertyChanged(1);
                super.requestRebind();
        }

        /**
         * localFieldId is the slot given to updateRegistration in executeBindings: 0 gender, 1
         * isCityNameAvailable, 2 userName, 3 maritalStatus, 4 cityName, 5 isMaritalStatusSet. True
         * means a rebind is needed, and an unknown id returns false.
         */
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCityNameAvailable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaritalStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsMaritalStatusSet((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
        }
        /**
         * Each of the six handlers reacts only when fieldId is BR._all, the id an ObservableField
         * reports on set. It ORs in its own bit (here 0x1) and keeps the others, so several
         * changes before one rebind accumulate.
         */
        private boolean onChangeViewModelGender(androidx.databinding.ObservableField<java.lang.String> ViewModelGender, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        /**
         * Bit 0x2 falls in mask 0xc2, which recomputes mboundView2's visibility.
         */
        private boolean onChangeViewModelIsCityNameAvailable(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsCityNameAvailable, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        /**
         * Bit 0x4 falls in mask 0xc4, which refreshes the toolbar title.
         */
        private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        /**
         * Bit 0x8 falls in mask 0xc8, which refreshes textHoroscope from maritalStatus.
         */
        private boolean onChangeViewModelMaritalStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelMaritalStatus, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        /**
         * Bit 0x10 falls in mask 0xd0, which refreshes userCity.
         */
        private boolean onChangeViewModelCityName(androidx.databinding.ObservableField<java.lang.String> ViewModelCityName, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        /**
         * Bit 0x20 falls in mask 0xe0, which recomputes mboundView4's visibility.
         */
        private boolean onChangeViewModelIsMaritalStatusSet(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMaritalStatusSet, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }

        /**
         * Flags are copied and zeroed under the lock, so a change that arrives while views are
         * being updated sets fresh bits for another pass instead of being lost. Example: if only
         * cityName changed, the snapshot is 0x10. 0x10 & 0xd0 is nonzero, so cityName is re-read
         * and userCity updated. Masks 0xc1, 0xc2, 0xc4, 0xc8 and 0xe0 miss that bit, so their
         * views are left alone.
         */
        @Override
        public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetGender = null;
        int viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGetViewModelIsCityNameAvailableInt0 = 0;
        boolean viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGet = false;
        int viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGetViewModelIsMaritalStatusSetInt0 = 0;
        java.lang.String viewModelUserNameGet = null;
        java.lang.Boolean viewModelIsCityNameAvailableGet = null;
        // Reads mViewModel once, so every block in this pass works against the same model.
        in.welrolix.share.viewmodel.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelMaritalStatusGet = null;
        java.lang.String viewModelCityNameGet = null;
        boolean viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGet = false;
        java.lang.Boolean viewModelIsMaritalStatusSetGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGender = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsCityNameAvailable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMaritalStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCityName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMaritalStatusSet = null;

        // 0xff covers all eight bits that the handlers, setViewModel and invalidateAll can set;
        // higher bits are only ever added to the local copy below.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each mask is the field's own bit plus 0x40 and 0x80, so a new model or a full
                // invalidation refreshes the field as well.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.gender
                            viewModelGender = viewModel.getGender();
                        }
                        // Registration runs even when the observable is null, which drops the
                        // listener a previous model's field held in slot 0; the text then binds as
                        // null.
                        updateRegistration(0, viewModelGender);
                        if (viewModelGender != null) {
                            // read viewModel.gender.get()
                            viewModelGetGender = viewModelGender.get();
                        }
                }
                // safeUnbox turns a null Boolean into false, so a missing model, a missing
                // observable or an unset value all produce View.GONE below.
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isCityNameAvailable
                            viewModelIsCityNameAvailable = viewModel.isCityNameAvailable();
                        }
                        updateRegistration(1, viewModelIsCityNameAvailable);
                        if (viewModelIsCityNameAvailable != null) {
                            // read viewModel.isCityNameAvailable.get()
                            viewModelIsCityNameAvailableGet = viewModelIsCityNameAvailable.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCityNameAvailable.get())
                        viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCityNameAvailableGet);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCityNameAvailable.get()) ? View.VISIBLE : View.GONE
                        viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGetViewModelIsCityNameAvailableInt0 = ((viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // userName goes to the toolbar title rather than to a text view.
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userName
                            viewModelUserName = viewModel.getUserName();
                        }
                        updateRegistration(2, viewModelUserName);
                        if (viewModelUserName != null) {
                            // read viewModel.userName.get()
                            viewModelUserNameGet = viewModelUserName.get();
                        }
                }
                // The maritalStatus text is shown in textHoroscope.
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.maritalStatus
                            viewModelMaritalStatus = viewModel.getMaritalStatus();
                        }
                        updateRegistration(3, viewModelMaritalStatus);
                        if (viewModelMaritalStatus != null) {
                            // read viewModel.maritalStatus.get()
                            viewModelMaritalStatusGet = viewModelMaritalStatus.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cityName
                            viewModelCityName = viewModel.getCityName();
                        }
                        updateRegistration(4, viewModelCityName);
                        if (viewModelCityName != null) {
                            // read viewModel.cityName.get()
                            viewModelCityNameGet = viewModelCityName.get();
                        }
                }
                // Same pattern as isCityNameAvailable: null or false gives GONE for mboundView4,
                // and true gives VISIBLE.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isMaritalStatusSet
                            viewModelIsMaritalStatusSet = viewModel.isMaritalStatusSet();
                        }
                        updateRegistration(5, viewModelIsMaritalStatusSet);
                        if (viewModelIsMaritalStatusSet != null) {
                            // read viewModel.isMaritalStatusSet.get()
                            viewModelIsMaritalStatusSetGet = viewModelIsMaritalStatusSet.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMaritalStatusSet.get())
                        viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMaritalStatusSetGet);
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMaritalStatusSet.get()) ? View.VISIBLE : View.GONE
                        viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGetViewModelIsMaritalStatusSetInt0 = ((viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Listeners are attached only on a full invalidation. They need no refresh when the model
        // is replaced, because each click reads mViewModel at the moment it fires.
        if ((dirtyFlags & 0x80L) != 0) {

            this.imageMenu.setOnClickListener(mCallback29);
            this.imgBack.setOnClickListener(mCallback28);
            this.imgProfilePic.setOnClickListener(mCallback31);
            this.llEditProfile.setOnClickListener(mCallback30);
        }
        // Each view is written only when its mask matched, using the value computed above;
        // otherwise it keeps what it showed before.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView2.setVisibility(viewModelIsCityNameAvailableAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsCityNameAvailableGetViewModelIsCityNameAvailableInt0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView4.setVisibility(viewModelIsMaritalStatusSetAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsMaritalStatusSetGetViewModelIsMaritalStatusSetInt0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHoroscope, viewModelMaritalStatusGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUserGender, viewModelGetGender);
        }
        // setTitle is called directly and receives null when there is no model or userName value.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.toolbar.setTitle(viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCity, viewModelCityNameGet);
        }
        }
        // callback impls
            @Override
            public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                // viewModel
                in.welrolix.share.viewmodel.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // sourceId is the id given to the matching listener: 1 imgBack, 2 imageMenu, 3
                // llEditProfile, 4 imgProfilePic; any other id does nothing. Every branch checks
                // for a null model first, so clicks before setViewModel, or after it is given
                // null, are ignored.
                switch(sourceId) {
                    case 2: {
                        // viewModel
                        in.welrolix.share.viewmodel.ProfileViewModel viewModel2 = mViewModel;
                        // viewModel != null
                        boolean viewModel2JavaLangObjectNull = false;
                        // viewModel != null
                        viewModel2JavaLangObjectNull = (viewModel2) != (null);
                        if (viewModel2JavaLangObjectNull) {




                            viewModel2.onMenuClick();
                        }
                        break;
                    }
                    case 3: {
                        // viewModel
                        in.welrolix.share.viewmodel.ProfileViewModel viewModel1 = mViewModel;
                        // viewModel != null
                        boolean viewModel1JavaLangObjectNull = false;
                        // viewModel != null
                        viewModel1JavaLangObjectNull = (viewModel1) != (null);
                        if (viewModel1JavaLangObjectNull) {




                            viewModel1.onEditProfileClick();
                        }
                        break;
                    }
                    case 1: {
                        // viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {




                            viewModel.onBackButtonClick();
                        }
                        break;
                    }
                    case 4: {
                        // viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {




                            viewModel.onImageSelectClick();
                        }
                        break;
                    }
                }
            }

}
