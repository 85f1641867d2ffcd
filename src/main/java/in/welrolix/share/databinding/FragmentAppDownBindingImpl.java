/*
 * Binds fragment_app_down and wires the back image to the view model. The constructor maps four
 * views, creates one click callback with source id 1 and calls invalidateAll, which sets bit 0x2
 * and schedules executeBindings; that pass attaches the callback to imgBack. setViewModel sets
 * only bit 0x1, which executeBindings never tests, so changing the model leaves the listener in
 * place. Each click reads mViewModel at that moment and forwards to onBackButtonClick when a model
 * is present.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.generated.callback.OnClickListener;
import in.welrolix.share.viewmodel.AppDownViewModel;

public class FragmentAppDownBindingImpl extends FragmentAppDownBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, imgBack, has no entry here and is found by its tag, which the constructor later
        // clears.
        sViewsWithIds.put(R.id.layout_error, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback15;

    public FragmentAppDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentAppDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (View) bindings[2]
            , (Toolbar) bindings[3]
            );
        this.imgBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The 1 is the source id passed back to _internalCallbackOnClick, which ignores it because
        // only this one callback exists.
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit, so the next executeBindings sees 0x2 & 0x2 != 0 and
                // attaches mCallback15.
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
        // Id 1 is the same property id that setViewModel sends through notifyPropertyChanged; any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((AppDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppDownViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any flag raised during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setViewModel alone, dirtyFlags is 0x1, 0x1 & 0x2 is 0, and the listener
        // is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
                this.imgBack.setOnClickListener(mCallback15);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AppDownViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // True when a model is present; a click before setViewModel, or after it is set to null,
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBackButtonClick();
        }
    }
    // bit 0 (0x1L): viewModel; bit 1 (0x2L): click listener; all bits set initially
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
