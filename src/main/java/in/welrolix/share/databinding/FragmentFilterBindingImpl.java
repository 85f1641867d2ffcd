/*
 * Connects the filter screen's inflated views to a FilterViewModel and routes four clicks to it.
 * The two-argument constructor maps the root's view tree into a 24-slot array, passes the typed
 * views to the superclass, and creates four click wrappers with source ids 1 to 4. Pending work is
 * kept in mDirtyFlags under the object's lock: invalidateAll sets bit 0x2, setViewModel ORs in bit
 * 0x1, and executeBindings clears the word and attaches the listeners only when 0x2 was set. Each
 * click returns through _internalCallbackOnClick, which reads mViewModel at click time, so a model
 * set after the listeners were attached is still reached.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Binds fragment_filter, the filter screen.
 */
public class FragmentFilterBindingImpl extends FragmentFilterBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; every slot here (5 to 23) must stay
        // below the 24 passed to mapBindings. Slots 0 to 4 are not listed: they hold the root and
        // the four clickable views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.textview_title, 6);
        sViewsWithIds.put(R.id.text_view_action, 7);
        sViewsWithIds.put(R.id.img_post, 8);
        sViewsWithIds.put(R.id.rc_view_filters, 9);
        sViewsWithIds.put(R.id.post_on_welro_lix_switch, 10);
        sViewsWithIds.put(R.id.rl_share_layout, 11);
        sViewsWithIds.put(R.id.ll_remix_export, 12);
        sViewsWithIds.put(R.id.tv_downloads, 13);
        sViewsWithIds.put(R.id.share_progress, 14);
        sViewsWithIds.put(R.id.divider_one, 15);
        sViewsWithIds.put(R.id.img_whatsapp, 16);
        sViewsWithIds.put(R.id.tv_shares_whatsapp, 17);
        sViewsWithIds.put(R.id.whatsapp_progress, 18);
        sViewsWithIds.put(R.id.divider_two, 19);
        sViewsWithIds.put(R.id.img_facebook, 20);
        sViewsWithIds.put(R.id.tv_shares_fb, 21);
        sViewsWithIds.put(R.id.facebook_progress, 22);
        sViewsWithIds.put(R.id.layout_error, 23);
    }
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The four wrappers are built once in the constructor and differ only in source id. Id 1 is
     * attached to imgBack and reaches onBackButtonClick, 2 to rDownload and onDownloadButtonClick,
     * 3 to rWhatsappShare and onWhatsAppShareClick, and 4 to rFbShare and
     * onWhatsAppStatusShareClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public FragmentFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one more than the highest index (23) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public FragmentFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; nothing is observed, which is why
        // onFieldChange has no cases. Argument order must match the superclass parameter order,
        // since each slot is cast to the type expected at that position.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that were used to find these views once mapping is done.
        this.mboundView0.setTag(null);
        this.imgBack.setTag(null);
        this.rDownload.setTag(null);
        this.rWhatsappShare.setTag(null);
        this.rFbShare.setTag(null);
        // Ties this binding to the root view so a later lookup on that view returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        mCallback2 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        mCallback3 = new in.welrolix.share.generated.callback.OnClickListener(this, 3);
        mCallback4 = new in.welrolix.share.generated.callback.OnClickListener(this, 4);
        // Schedules the first executeBindings; without it the 0x2 bit would never be acted on and
        // no click would reach the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any pending 0x1 bit is dropped; 0x2 alone
                // already triggers the only work executeBindings does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setViewModel or invalidateAll and the next executeBindings, which
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id leaves the binding untouched and returns
        // false so the caller knows the id is unknown. A value of the wrong type fails the cast
        // with a ClassCastException.
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.FilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set. Since executeBindings acts on 0x2 alone, a new model changes no
            // view; clicks pick it up because they read mViewModel when they fire.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel during the pass marks a
            // fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the four listeners are attached; a
        // later setViewModel leaves only 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgBack.setOnClickListener(mCallback1);
            this.rDownload.setOnClickListener(mCallback2);
            this.rWhatsappShare.setOnClickListener(mCallback3);
            this.rFbShare.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        in.welrolix.share.viewmodel.FilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With a null model every case does nothing, and a source id outside 1 to 4 matches no
        // case, so such a click is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDownloadButtonClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onWhatsAppShareClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onWhatsAppStatusShareClick();
                }
                break;
            }
        }
    }
}
