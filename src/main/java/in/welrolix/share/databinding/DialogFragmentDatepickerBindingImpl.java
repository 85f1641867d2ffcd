/*
 * Concrete binding for dialog_fragment_datepicker that connects clicks on the save text to
 * DatePickerDialogViewModel.onSaveButtonClick. The constructor maps three views, builds one click
 * callback with source id 1 and calls invalidateAll. The resulting rebind runs executeBindings,
 * which attaches that callback when the full-rebind bit 0x2 is set. A tap then reaches
 * _internalCallbackOnClick, which reads the current mViewModel, so swapping the model needs no new
 * listener. All reads and writes of mDirtyFlags happen under this object's lock.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Binds dialog_fragment_datepicker, the birth-date dialog: the wheel date picker and the save
 * text, whose click goes to DatePickerDialogViewModel.
 */
public class DialogFragmentDatepickerBindingImpl extends DialogFragmentDatepickerBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the picker is listed. The save text at index 1 carries a click binding, so
        // mapBindings finds it by the tag the layout gives it, and the constructor then clears
        // that tag.
        sViewsWithIds.put(R.id.datepicker_dialog, 2);
    }
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public DialogFragmentDatepickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogFragmentDatepickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (in.welrolix.share.datepicker.date.DatePicker) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textSaveBirthdateDialog.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is built, so the first executeBindings, flagged 0x2 here, attaches
        // a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.DatePickerDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.DatePickerDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a setViewModel arriving meanwhile
        // sets its bit afresh and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind reattaches the listener. After setViewModel alone the flags are 0x1,
        // this test fails, and the existing listener keeps working because it reads mViewModel at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textSaveBirthdateDialog.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        in.welrolix.share.viewmodel.DatePickerDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Source id 1 is the id mCallback1 was built with, the save text's click.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the tap is ignored instead of throwing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSaveButtonClick();
                }
                break;
            }
        }
    }
}
