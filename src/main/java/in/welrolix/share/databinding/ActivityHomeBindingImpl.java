/*
 * Concrete binding for activity_home, a layout with no variables or expressions, so it only
 * locates eight views and keeps the dirty flag. The static table gives each named view an index,
 * mapBindings fills an array of that size from the view tree, and the constructor hands the
 * entries to ActivityHomeBinding before invalidateAll schedules a rebind. executeBindings has
 * nothing to set and only clears mDirtyFlags.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Binds activity_home, the home screen: the page ViewPager and the bottom bar with its three
 * icons, the moving highlight and the unread badge.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 7 must stay distinct and below the array size of 8 passed to mapBindings;
        // index 0 is reserved for the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.custom_bottom_bar, 2);
        sViewsWithIds.put(R.id.floating_button, 3);
        sViewsWithIds.put(R.id.profile, 4);
        sViewsWithIds.put(R.id.home, 5);
        sViewsWithIds.put(R.id.notification, 6);
        sViewsWithIds.put(R.id.text_unread_count, 7);
    }
    // dirty flags: 0x1 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are picked by index, not in table order. For example, bindings[5] is R.id.home,
        // bindings[6] is notification and bindings[4] is profile, matching the superclass's
        // alphabetical parameter order. Any change to the table must be mirrored here.
        super(bindingComponent, root, 0
            , (in.welrolix.share.view.customview.CustomBottomBar) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
