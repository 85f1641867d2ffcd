/*
 * Builds the binding for a feed card whose root LinearLayout holds three included layouts, and
 * drives their bindings from this one. mapBindings fills four slots: the root goes in slot 0 and
 * the child bindings in slots 1 to 3, as listed in sIncludes. mDirtyFlags keeps one bit per child
 * plus 0x8 for invalidate all. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding first and then on the children, in the order hashtag,
 * image, add-image. onFieldChange turns a whole-object change of a child into that child's dirty
 * bit.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.welrolix.share.R;

/**
 * Binds item_hashtag_feed, one frame card of a hashtag feed, made of three included layouts: the
 * hashtags above the image, the image, and the add-image row.
 */
public class ItemHashtagFeedBindingImpl extends ItemHashtagFeedBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares that the view in slot 0 contains the three includes and places them in slots 1,
        // 2 and 3, in the same order as the layout names and ids; mapBindings creates each child
        // binding there.
        sIncludes.setIncludes(0, 
            new String[] {"layout_hashtag_above_image_feed", "layout_image_feed", "layout_add_image_to_frame"},
            new int[] {1, 2, 3},
            new int[] {in.welrolix.share.R.layout.layout_hashtag_above_image_feed,
                in.welrolix.share.R.layout.layout_image_feed,
                in.welrolix.share.R.layout.layout_add_image_to_frame});
        // No plain view is looked up by id; every slot besides the root holds an included layout.
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 layoutHashtag, 0x2 layoutFeedImage, 0x4 layoutAddImage, 0x8 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemHashtagFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemHashtagFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives the children the field ids 0 to 2 used in
        // onFieldChange. The arguments follow the parent's parameter order, so slot 3 (add-image)
        // comes first and slot 1 (hashtag) last.
        super(bindingComponent, root, 3
            , (in.welrolix.share.databinding.LayoutAddImageToFrameBinding) bindings[3]
            , (in.welrolix.share.databinding.LayoutImageFeedBinding) bindings[2]
            , (in.welrolix.share.databinding.LayoutHashtagAboveImageFeedBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts fresh flags holding only the invalidate-all bit; each child is then
                // invalidated on its own before one rebind is requested for the whole card.
                mDirtyFlags = 0x8L;
        }
        layoutHashtag.invalidateAll();
        layoutFeedImage.invalidateAll();
        layoutAddImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, so the card reports pending
        // work when any included layout has some, even if its own flags are clear.
        if (layoutHashtag.hasPendingBindings()) {
            return true;
        }
        if (layoutFeedImage.hasPendingBindings()) {
            return true;
        }
        if (layoutAddImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to each child, so observers inside the included layouts follow the
        // card's lifecycle.
        layoutHashtag.setLifecycleOwner(lifecycleOwner);
        layoutFeedImage.setLifecycleOwner(lifecycleOwner);
        layoutAddImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each case matches a local field id to its child and casts the changed object to that
            // child's binding type; any other id returns false and marks nothing.
            case 0 :
                return onChangeLayoutHashtag((in.welrolix.share.databinding.LayoutHashtagAboveImageFeedBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFeedImage((in.welrolix.share.databinding.LayoutImageFeedBinding) object, fieldId);
            case 2 :
                return onChangeLayoutAddImage((in.welrolix.share.databinding.LayoutAddImageToFrameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHashtag(in.welrolix.share.databinding.LayoutHashtagAboveImageFeedBinding LayoutHashtag, int fieldId) {
        // Only field id 0, a change of the whole object, sets the bit. For example, after
        // invalidateAll leaves 0x8, a call with fieldId 0 makes the flags 0x8 | 0x1 = 0x9. Any
        // other fieldId returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFeedImage(in.welrolix.share.databinding.LayoutImageFeedBinding LayoutFeedImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAddImage(in.welrolix.share.databinding.LayoutAddImageToFrameBinding LayoutAddImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the card's flags before the children run; a change that arrives during their
            // passes sets a bit again and leaves work pending.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in turn, hashtag row first and add-image row last.
        executeBindingsOn(layoutHashtag);
        executeBindingsOn(layoutFeedImage);
        executeBindingsOn(layoutAddImage);
    }
}
