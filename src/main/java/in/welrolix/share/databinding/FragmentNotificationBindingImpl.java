/*
 * Concrete binding for fragment_notification that finds its five view slots and keeps a two-bit
 * dirty mask, yet binds no data to any view. invalidateAll, called at the end of construction,
 * sets 0x2 and schedules executeBindings, whose only work is to zero the mask. setViewModel merely
 * stores the model.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Each child view is found by id in slots 1 to 4, so no child carries a binding tag and
		// only the root's tag is cleared in the constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_error, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.text_notification_count, 3);
		sViewsWithIds.put(R.id.rc_notification, 4);
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 5 covers the root in slot 0 plus the four ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	public FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.view.View) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[4]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
			, (androidx.appcompat.widget.Toolbar) bindings[2]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the all-ones value from the field initializer, so the first pass sees
				// only 0x2.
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
			setViewModel((in.welrolix.share.viewmodel.NotificationViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable in.welrolix.share.viewmodel.NotificationViewModel ViewModel) {
		// No flag is set here, so a model change does not make hasPendingBindings return true.
		this.mViewModel = ViewModel;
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
			// Zeroing under the lock pairs with the locked read in hasPendingBindings.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
