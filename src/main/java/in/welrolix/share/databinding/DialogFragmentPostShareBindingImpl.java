/*
 * Binds the post-share dialog layout. It has no observed fields, so its only state is mDirtyFlags,
 * which records a replaced view model (0x1) or a request to redo everything (0x2). executeBindings
 * attaches three click listeners on the first full pass. Each click goes through
 * _internalCallbackOnClick, which reads the current view model and calls its cross or WhatsApp
 * share handler; both the whole dialog layout and the WhatsApp icon start sharing.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

public class DialogFragmentPostShareBindingImpl extends DialogFragmentPostShareBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two text views have IDs but no expressions and are placed at slots 3 and 4 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_post_share, 3);
        sViewsWithIds.put(R.id.text_link, 4);
    }
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public DialogFragmentPostShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 5-slot array, indices 0 to 4, one view per slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogFragmentPostShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable-field slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.clPostShare.setTag(null);
        this.imageCross.setTag(null);
        this.whatsapp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        mCallback13 = new in.welrolix.share.generated.callback.OnClickListener(this, 3);
        mCallback11 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the only check executeBindings makes.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.PostShareDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.PostShareDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so replacing the view model redraws nothing.
            // Clicks still use the new model because they read mViewModel when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so every change report returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on invalidate all, which the constructor requests.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clPostShare.setOnClickListener(mCallback11);
            this.imageCross.setOnClickListener(mCallback12);
            this.whatsapp.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        in.welrolix.share.viewmodel.PostShareDialogViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Ids 1 and 3 both call onWhatsappShareButtonClicked. While mViewModel is null, every
        // click is a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onWhatsappShareButtonClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCrossButtonClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onWhatsappShareButtonClicked();
                }
                break;
            }
        }
    }
}
