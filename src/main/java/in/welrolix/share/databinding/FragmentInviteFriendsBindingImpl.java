/*
 * Concrete binding for fragment_invite_friends that locates its fifteen view slots and tracks a
 * two-bit dirty mask, but applies no data to any view. The constructor clears binding tags and
 * calls invalidateAll, which sets 0x2 and schedules executeBindings; that pass only zeroes the
 * mask. setViewModel stores the model without setting a flag or requesting a rebind, so it has no
 * effect on hasPendingBindings.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public class FragmentInviteFriendsBindingImpl extends FragmentInviteFriendsBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Slots 2 to 14 are looked up by id. Slot 0 is the root and slot 1 is the card view, which
		// is located through its binding tag.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar_invite_friends, 2);
		sViewsWithIds.put(R.id.toolbar_search_invite_friends, 3);
		sViewsWithIds.put(R.id.layout_error, 4);
		sViewsWithIds.put(R.id.ll_invite_multiple_whatsapp, 5);
		sViewsWithIds.put(R.id.image_invite_together_whatsapp, 6);
		sViewsWithIds.put(R.id.progress_circular, 7);
		sViewsWithIds.put(R.id.rc_invite_friends, 8);
		sViewsWithIds.put(R.id.cl_ask_contacts_permission, 9);
		sViewsWithIds.put(R.id.cl_sub_ask_contacts_permission, 10);
		sViewsWithIds.put(R.id.image_contacts, 11);
		sViewsWithIds.put(R.id.text_welrolix, 12);
		sViewsWithIds.put(R.id.text_ask_permission, 13);
		sViewsWithIds.put(R.id.text_accept_to_give_permission, 14);
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public FragmentInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 15 covers slots 0 through 14 read by the constructor below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}
	public FragmentInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.cardview.widget.CardView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[11]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
			, (android.view.View) bindings[4]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
			, (android.widget.ProgressBar) bindings[7]
			, (androidx.recyclerview.widget.RecyclerView) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[14]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[13]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[12]
			, (android.view.View) bindings[2]
			, (android.view.View) bindings[3]
			);
		// Clearing the tags that located the card and the root during mapping frees those views'
		// tags for other use.
		this.cardviewInvitationPage.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Overwrites the mask with 0x2, replacing the all-ones value left by the field
				// initializer.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Returns true from construction until the scheduled executeBindings zeroes the mask.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 1 is handled; any other id returns false and changes nothing.
		if (1 == variableId) {
			setViewModel((in.welrolix.share.viewmodel.InviteFriendsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable in.welrolix.share.viewmodel.InviteFriendsViewModel ViewModel) {
		// Only stores the reference: no dirty bit is set, no rebind is requested, and
		// executeBindings reads no model.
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
			// Zeroing under the lock makes hasPendingBindings report false after this pass.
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
