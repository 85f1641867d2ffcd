/*
 * Keeps the phone verification views in step with a PhoneVerificationViewModel: its phoneNo
 * observable field is shown in the phone number edit text and written back when the user types,
 * and the close image and send-OTP text forward clicks to the view model. Changes are recorded as
 * bits in mDirtyFlags under the object's lock, requestRebind schedules a pass, and executeBindings
 * clears the bits and applies only the work they call for. The bits are 0x1 for a phoneNo change,
 * 0x2 for a new view model and 0x4 for a full invalidate, so listeners are attached only on a full
 * pass while the text is refreshed on any of them.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.welrolix.share.R;

public class FragmentPhoneVerificationBindingImpl extends FragmentPhoneVerificationBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts here; sViewsWithIds maps view ids to slots 4 to 14 of the bindings
     * array, after slots 0 to 3 taken by the root and the three views with binding expressions.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_verify_number, 4);
        sViewsWithIds.put(R.id.textView_title, 5);
        sViewsWithIds.put(R.id.textView_privacy_policy, 6);
        sViewsWithIds.put(R.id.ll_verify_otp, 7);
        sViewsWithIds.put(R.id.textView_otp_title, 8);
        sViewsWithIds.put(R.id.editText_otp_one, 9);
        sViewsWithIds.put(R.id.editText_otp_two, 10);
        sViewsWithIds.put(R.id.editText_otp_three, 11);
        sViewsWithIds.put(R.id.editText_otp_four, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.textView_progress_count, 14);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public FragmentPhoneVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and fills a 15 entry array, one slot per bound or
        // id-bearing view, which the next constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentPhoneVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for phoneNo; each cast depends on its slot
        // holding that view type, for example slot 2 is the phone edit text and slot 3 the
        // send-OTP text.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[12]
            , (AppCompatEditText) bindings[9]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[10]
            , (AppCompatEditText) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[13]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the views carrying binding expressions.
        this.editTextPhoneNo.setTag(null);
        this.imgViewClose.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewSendOtp.setTag(null);
        // Stores this binding on the root so later bind calls on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        // Both click listeners share one class and differ only in the source id, 1 or 2, that they
        // pass back to _internalCallbackOnClick.
        mCallback2 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        // Runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x4, and the first pass attaches listeners as well as setting the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Only variable id 1 is accepted; any other id returns false so the caller knows this layout
     * has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.PhoneVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.PhoneVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets just the view model bit, so the next pass rereads phoneNo and refreshes the
            // text but does not reattach the listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its bindable view model changed, then the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the phoneNo field registered in executeBindings; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNo(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNo, int fieldId) {
        // Only field id 0 counts as a change of the field's value; returning true makes the base
        // class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes that arrive during this pass set fresh
            // bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
        in.welrolix.share.viewmodel.PhoneVerificationViewModel viewModel = mViewModel;

        // Example: after setViewModel alone dirtyFlags is 0x2, which passes this 0x7 test so
        // phoneNo is reread and shown, but fails the 0x4 test below, so listeners stay as they
        // are.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneNo
                    viewModelPhoneNo = viewModel.getPhoneNo();
                }
                // Points observable slot 0 at the current view model's phoneNo, so replacing the
                // view model moves the watch to the new field; with no view model, null is passed.
                updateRegistration(0, viewModelPhoneNo);


                if (viewModelPhoneNo != null) {
                    // read viewModel.phoneNo.get()
                    viewModelPhoneNoGet = viewModelPhoneNo.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // viewModelPhoneNoGet stays null when the view model, its phoneNo or the field's value
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPhoneNo, viewModelPhoneNoGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the after-change hook is installed, and it is the inverse listener that copies
            // typed text back into phoneNo.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPhoneNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPhoneNoandroidTextAttrChanged);
            this.imgViewClose.setOnClickListener(mCallback1);
            this.textViewSendOtp.setOnClickListener(mCallback2);
        }
    }
    // source 1 is the close button, source 2 the send-OTP button
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.PhoneVerificationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Clicks that arrive before a view model is set are dropped by the null check
                    // above.
                    viewModel.onSkipButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                in.welrolix.share.viewmodel.PhoneVerificationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Same null guard as the close button; the send-OTP text has no other click
                    // handling here.
                    viewModel.onSendOTPClick();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener editTextPhoneNoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the phone edit text: it reads the text as a string and sets
        // it into phoneNo, which sets bit 0x1 through onChangeViewModelPhoneNo and leads to a pass
        // that writes that value back into the same edit text.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNo.get()
            //         is viewModel.phoneNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPhoneNo);
            // viewModel.phoneNo != null
            boolean viewModelPhoneNoJavaLangObjectNull = false;
            // viewModel
            in.welrolix.share.viewmodel.PhoneVerificationViewModel viewModel = mViewModel;
            // viewModel.phoneNo
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNo = viewModel.getPhoneNo();

                viewModelPhoneNoJavaLangObjectNull = (viewModelPhoneNo) != (null);
                // Nothing is stored if the view model or its phoneNo is missing, so typing before
                // setViewModel reaches no model.
                if (viewModelPhoneNoJavaLangObjectNull) {




                    viewModelPhoneNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
