/*
 * Concrete binding for item_user_follow_vertical that maps the layout's views into an array, hands
 * them to the base constructor and tracks pending work in mDirtyFlags. The constructor ends with
 * invalidateAll, which sets the single flag bit 0x2 and requests a rebind. executeBindings later
 * only clears the flags, so hasPendingBindings reports true just between an invalidate and the
 * next execution. setVariable sends variable id 1 to setViewModel and turns down any other id.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public class ItemUserFollowVerticalBindingImpl extends ItemUserFollowVerticalBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slots 1 to 9 hold the id'd
        // views, and slot 0 is the root, which is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_user_photo_horizontal, 1);
        sViewsWithIds.put(R.id.text_user_name_vertical, 2);
        sViewsWithIds.put(R.id.ll_send_invite_vertical, 3);
        sViewsWithIds.put(R.id.text_send_invite, 4);
        sViewsWithIds.put(R.id.image_invite_sent, 5);
        sViewsWithIds.put(R.id.ll_button_follow_vertical, 6);
        sViewsWithIds.put(R.id.text_follow, 7);
        sViewsWithIds.put(R.id.image_following, 8);
        sViewsWithIds.put(R.id.image_menu, 9);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public ItemUserFollowVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root at slot 0 plus the nine id'd views at slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemUserFollowVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; for example bindings[0], the root ConstraintLayout,
        // becomes clUserInfo and bindings[8] becomes imageFollowing.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the root, then setRootTag marks the root
        // with this binding so it can be looked up from the view.
        this.clUserInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps flag writes from interleaving with hasPendingBindings and
                // executeBindings on other threads.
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
        // Only id 1 is accepted, and the object is cast to UserContactsHolder, so a value of
        // another type throws ClassCastException; a false return tells the caller the id is not a
        // variable of this layout.
        if (1 == variableId) {
            setViewModel((in.welrolix.share.view.viewholder.UserContactsHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable in.welrolix.share.view.viewholder.UserContactsHolder ViewModel) {
        // Only stores the reference; mDirtyFlags is left as it is.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole execution; no view property is written here.
            mDirtyFlags = 0;
        }
    }
}
