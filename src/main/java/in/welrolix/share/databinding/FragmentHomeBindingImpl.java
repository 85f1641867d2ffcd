/*
 * Connects the home feed layout's views to a FeedViewModel and routes two clicks to it. The
 * two-argument constructor maps the view tree into ten slots, with slots 3 to 9 found through
 * sViewsWithIds, then builds click wrappers with source ids 1 and 2. mDirtyFlags, guarded by the
 * object's lock, records pending work: invalidateAll sets 0x2, setViewModel ORs in 0x1, and
 * executeBindings clears the flags and attaches both listeners only when 0x2 was set. Clicks
 * return through _internalCallbackOnClick, which calls the model held at that moment, so a model
 * set later still receives them.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Binds fragment_home, the home feed: its toolbar, the feed list under pull-to-refresh, the new-
 * posts banner, the progress bar and the error layout; the banner and the invite icon clicks go to
 * FeedViewModel.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 9; slot 0 is the root, slot 1 the invite icon and slot 2 the
        // new-posts card, all three found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_welrolix, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.rc_view_home, 6);
        sViewsWithIds.put(R.id.text_new_post, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.layout_error, 9);
    }
    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Source id 1 is attached to imgInviteFriends and reaches onInviteFriendClick; id 2 is
     * attached to cardviewTextNewPost and reaches onNewPostClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9; the highest mapped id uses 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that located the two clickable views during mapping.
        this.imgInviteFriends.setTag(null);
        this.cardviewTextNewPost.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        mCallback2 = new in.welrolix.share.generated.callback.OnClickListener(this, 2);
        // Queues the first pass; without it the 0x2 bit is never handled and neither click is
        // wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a pending 0x1 is dropped; 0x2 alone drives the
                // only work done.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; other ids return false and change nothing, and a value
        // of the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.FeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.FeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, so no view changes; the click handler picks up the new model by
            // reading mViewModel when a click arrives.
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
            // Taking and zeroing the flags in one locked step keeps a concurrent setViewModel from
            // being cleared before it is seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so both listeners are attached; a
        // later setViewModel leaves 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgInviteFriends.setOnClickListener(mCallback1);
            this.cardviewTextNewPost.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        in.welrolix.share.viewmodel.FeedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null model turns either click into a no-op, and an id other than 1 or 2 matches no
        // case.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onInviteFriendClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNewPostClick();
                }
                break;
            }
        }
    }
}
