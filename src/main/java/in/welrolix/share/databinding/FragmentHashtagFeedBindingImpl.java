/*
 * Connects the hashtag feed layout's views to a HashtagFeedViewModel; only the back arrow carries
 * an action. The two-argument constructor maps the view tree into six slots, with slots 2 to 5
 * found through sViewsWithIds, then builds a single click wrapper with source id 1. Rebinds are
 * tracked in mDirtyFlags under the object's lock: invalidateAll sets 0x2, setViewModel ORs in 0x1,
 * and executeBindings clears the flags and attaches the back arrow's listener only when 0x2 was
 * set. A click reaches onBackButtonClick through _internalCallbackOnClick, using the model held at
 * click time.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Binds fragment_hashtag_feed, the feed of one hashtag: its title, the suggested hashtags, the
 * frames, the error layout, and the back arrow whose click goes to HashtagFeedViewModel.
 */
public class FragmentHashtagFeedBindingImpl extends FragmentHashtagFeedBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts need their own bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for the four views found by id; slot 0 is the root FrameLayout and slot 1
        // is the back arrow, both found through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_hashtag_title, 2);
        sViewsWithIds.put(R.id.rc_view_suggested_hashtag, 3);
        sViewsWithIds.put(R.id.rc_hashtag_feed, 4);
        sViewsWithIds.put(R.id.layout_error, 5);
    }
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Single wrapper with source id 1; it is attached to imgBack on the first full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentHashtagFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentHashtagFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that located the back arrow during mapping.
        this.imgBack.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        // The first pass scheduled here is what attaches the back listener; until it runs, taps on
        // the arrow do nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones start value and any pending 0x1 bit with 0x2
                // alone.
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
        // Only id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.HashtagFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.HashtagFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, which executeBindings does not act on; the new model is used because
            // the click handler reads mViewModel when it runs.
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
            // Read and clear as one locked step so a model set while the views update schedules
            // another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; a model change alone (0x1) leaves the
        // views as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        in.welrolix.share.viewmodel.HashtagFeedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null model or a source id other than 1 makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackButtonClick();
                }
                break;
            }
        }
    }
}
