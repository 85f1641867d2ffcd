/*
 * Concrete notification binding. It maps nine view slots, the root ConstraintLayout in slot 0 plus
 * eight id'd views in slots 1 to 8, and passes them to the parent in the parent's parameter order.
 * It binds no expressions: setViewModel only stores the holder and executeBindings only clears the
 * dirty flags, so view content must be set elsewhere.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

public class ItemCardviewNotificationBindingImpl extends ItemCardviewNotificationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers are indexes into the bindings array that the constructor reads; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.text_time_period, 1);
        sViewsWithIds.put(R.id.cardview_notification, 2);
        sViewsWithIds.put(R.id.image_notification_left, 3);
        sViewsWithIds.put(R.id.image_notification_right, 4);
        sViewsWithIds.put(R.id.text_follow, 5);
        sViewsWithIds.put(R.id.ll_notification_content, 6);
        sViewsWithIds.put(R.id.text_notification_content, 7);
        sViewsWithIds.put(R.id.text_notification_time, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCardviewNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemCardviewNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot order. For example,
        // textTimePeriod is slot 1 but the last argument.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, but executeBindings clears the flags without reading any bit.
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
        // Id 1 is the view model. Every other id reports false.
        if (1 == variableId) {
            setViewModel((in.welrolix.share.view.viewholder.NotificationHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable in.welrolix.share.view.viewholder.NotificationHolder ViewModel) {
        // No dirty bit, notifyPropertyChanged or rebind request follows, so storing a new holder
        // does not trigger a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does, which makes hasPendingBindings return false
            // after a pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
