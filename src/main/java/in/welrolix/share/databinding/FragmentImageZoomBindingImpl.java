/*
 * Concrete binding for fragment_image_zoom: it locates the layout's views, sends clicks on the
 * back image to the view model, and records pending work in a dirty mask. In that mask, 0x1 marks
 * the model and 0x2 marks the fixed listener setup. The constructor calls invalidateAll, which
 * sets 0x2 and schedules executeBindings to attach the listener. setViewModel sets 0x1 and also
 * schedules a pass, yet executeBindings acts only on 0x2, because the click handler reads
 * mViewModel at click time.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.generated.callback.OnClickListener;

public class FragmentImageZoomBindingImpl extends FragmentImageZoomBinding implements OnClickListener.Listener {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Values are slots in the array that mapBindings fills. Slot 0 is the root and slot 1 is
		// the back image, which is found by its binding tag rather than listed here by id.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 2);
		sViewsWithIds.put(R.id.image_zoom, 3);
	}
	// views
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	// listeners
	@Nullable
	public final android.view.View.OnClickListener mCallback10;

	public FragmentImageZoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 4 covers slots 0 through 3 used by the constructor below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	public FragmentImageZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
			, (androidx.appcompat.widget.Toolbar) bindings[2]
			);
		this.imgBack.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// listeners
		mCallback10 = new OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns instead of OR-ing, so any pending 0x1 is dropped; executeBindings never
				// tests that bit anyway.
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
			setViewModel((in.welrolix.share.viewmodel.ImageZoomViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable in.welrolix.share.viewmodel.ImageZoomViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Id 1 is the same id setVariable accepts, so observers of this binding hear of the model
		// change.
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
		// Copying and zeroing under the lock keeps flags set during this pass for the next one.
		// After construction the copy is 0x2, so the listener is attached. After only a
		// setViewModel call the copy is 0x1, and 0x1 & 0x2 is 0, so nothing is redone.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {

			this.imgBack.setOnClickListener(mCallback10);
		}
	}
	// Listener Stub Implementations
	// callback impl #1
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		in.welrolix.share.viewmodel.ImageZoomViewModel viewModel = mViewModel;
		boolean viewModelJavaLangObjectNull = false;



		// Reading the model into a local once keeps a concurrent setViewModel(null) from landing
		// between this test and the call. With no model set, the click does nothing.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {




			viewModel.onBackButtonClick();
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
