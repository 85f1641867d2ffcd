/*
 * Drives the post engagement screen from a PostEngagementViewModel: the back image forwards its
 * click to the view model, and three included layouts are kept as nested bindings that this
 * binding invalidates, checks, gives its lifecycle owner and rebinds along with itself.
 * mDirtyFlags uses 0x1, 0x2 and 0x4 for changes reported by the post activity, user info and image
 * feed bindings, 0x8 for a new view model and 0x10 for a full invalidate. Each pass in
 * executeBindings clears the bits, attaches the back listener only on a full invalidate, and then
 * runs any pending work in the three nested bindings.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;

import in.welrolix.share.R;

public class FragmentPostEngagementBindingImpl extends FragmentPostEngagementBinding implements in.welrolix.share.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds three included layouts whose nested bindings go into
        // slots 4, 5 and 6; the constructor argument sizes it for the 13 binding slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_user_follow_vertical", "layout_image_feed", "layout_likes_whatsapp_camera"},
            new int[] {4, 5, 6},
            new int[] {in.welrolix.share.R.layout.item_user_follow_vertical, in.welrolix.share.R.layout.layout_image_feed, in.welrolix.share.R.layout.layout_likes_whatsapp_camera});
        // The error view at slot 3 and slots 7 to 12 are reached by id; slots 0 to 2 are the root,
        // the LinearLayout and the back image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_error, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.cardview_post, 8);
        sViewsWithIds.put(R.id.text_post_title, 9);
        sViewsWithIds.put(R.id.cardview_user_list, 10);
        sViewsWithIds.put(R.id.rc_view_users, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Kept only so its binding tag can be cleared; no pass writes to it.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback53;

    public FragmentPostEngagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 13 entry array that the next constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentPostEngagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one observable slot per nested binding, numbered as in onFieldChange: 0 post
        // activity, 1 user info, 2 image feed.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (AppCompatImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (in.welrolix.share.databinding.LayoutImageFeedBinding) bindings[5]
            , (in.welrolix.share.databinding.LayoutLikesWhatsappCameraBinding) bindings[6]
            , (in.welrolix.share.databinding.ItemUserFollowVerticalBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (AppCompatTextView) bindings[9]
            );
        this.imgBack.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback53 = new in.welrolix.share.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializers, so it replaces the all-ones flags with 0x10 and marks
        // the nested bindings dirty; the first pass then attaches the back listener and binds the
        // included layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each nested binding is invalidated too; without this a full refresh would leave the
        // included layouts with stale values.
        layoutUserInfo.invalidateAll();
        layoutImageFeed.invalidateAll();
        layoutPostActivity.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if any nested binding has work, even when its own flags are
        // zero.
        if (layoutUserInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutImageFeed.hasPendingBindings()) {
            return true;
        }
        if (layoutPostActivity.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe data with the same lifecycle owner as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        layoutUserInfo.setLifecycleOwner(lifecycleOwner);
        layoutImageFeed.setLifecycleOwner(lifecycleOwner);
        layoutPostActivity.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((in.welrolix.share.viewmodel.PostEngagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.welrolix.share.viewmodel.PostEngagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x8, so the resulting pass skips the back listener and just runs the
            // nested bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPostActivity((in.welrolix.share.databinding.LayoutLikesWhatsappCameraBinding) object, fieldId);
            case 1 :
                return onChangeLayoutUserInfo((in.welrolix.share.databinding.ItemUserFollowVerticalBinding) object, fieldId);
            case 2 :
                return onChangeLayoutImageFeed((in.welrolix.share.databinding.LayoutImageFeedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPostActivity(in.welrolix.share.databinding.LayoutLikesWhatsappCameraBinding LayoutPostActivity, int fieldId) {
        // Only field id 0 counts; each handler sets its own bit and returns true so the base class
        // requests a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeLayoutUserInfo(in.welrolix.share.databinding.ItemUserFollowVerticalBinding LayoutUserInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeLayoutImageFeed(in.welrolix.share.databinding.LayoutImageFeedBinding LayoutImageFeed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes during the pass set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setViewModel the bits are 0x8, and 0x8 & 0x10 is 0, so the listener is
        // not set again; after invalidateAll they are 0x10 and it is.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imgBack.setOnClickListener(mCallback53);
        }
        // Runs whatever each nested binding has pending, on every pass whichever bits were set.
        executeBindingsOn(layoutUserInfo);
        executeBindingsOn(layoutImageFeed);
        executeBindingsOn(layoutPostActivity);
    }
    /**
     * The back image's listener is the only one and uses source id 1, so sourceId is not checked;
     * onBackButtonClick runs only when a view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        in.welrolix.share.viewmodel.PostEngagementViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackButtonClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
