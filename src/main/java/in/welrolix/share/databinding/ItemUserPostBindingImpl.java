/*
 * Concrete binding for item_user_post that maps eight slots, four of them included layouts, and
 * drives the nested bindings together with its own flags. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to all four nested bindings, so rebinding the
 * post row also rebinds the user info, image feed, activity and likes sections. onFieldChange maps
 * local field ids 0 to 3 to one nested binding each and ORs one of the bits 0x1 to 0x8 into
 * mDirtyFlags. The bit 0x10 marks a full invalidate.
 */
package in.welrolix.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public class ItemUserPostBindingImpl extends ItemUserPostBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The four layouts are included inside the view at slot 1 (mboundView1), and their
        // bindings go to slots 2 to 5 in the listed order: item_user_follow_vertical to 2,
        // layout_image_feed to 3, layout_likes_whatsapp_camera to 4 and layout_likes_text to 5.
        sIncludes.setIncludes(1, 
            new String[] {"item_user_follow_vertical", "layout_image_feed", "layout_likes_whatsapp_camera", "layout_likes_text"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.item_user_follow_vertical,
                R.layout.layout_image_feed,
                R.layout.layout_likes_whatsapp_camera,
                R.layout.layout_likes_text});
        // Only slots 6 and 7 are found by id; slot 0 is the root and slot 1 the container of the
        // includes, both reached by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_view, 6);
        sViewsWithIds.put(R.id.cardview_hashtag, 7);
    }
    /**
     * The root LinearLayout at slot 0; mboundView1 below is the container at slot 1 that holds the
     * four includes.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public long mDirtyFlags = -1L;

    public ItemUserPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 matches the IncludedLayouts size and the highest slot index, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemUserPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per nested binding, matching ids 0 to 3 in onFieldChange; for
        // example bindings[2] becomes layoutUserInfo and bindings[7] becomes cardviewHashtag.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[7]
            , (in.welrolix.share.databinding.LayoutImageFeedBinding) bindings[3]
            , (in.welrolix.share.databinding.LayoutLikesWhatsappCameraBinding) bindings[4]
            , (in.welrolix.share.databinding.LayoutLikesTextBinding) bindings[5]
            , (in.welrolix.share.databinding.ItemUserFollowVerticalBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find both containers; setRootTag then marks the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit above the four per-child bits 0x1 to 0x8; each child is then
                // invalidated as well, so its own views rebind too.
                mDirtyFlags = 0x10L;
        }
        layoutUserInfo.invalidateAll();
        layoutImageFeed.invalidateAll();
        layoutPostActivity.invalidateAll();
        layoutPostLikes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only after this binding's own flags; the first one with pending
        // work makes the result true.
        if (layoutUserInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutImageFeed.hasPendingBindings()) {
            return true;
        }
        if (layoutPostActivity.hasPendingBindings()) {
            return true;
        }
        if (layoutPostLikes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call runs first, and each child then gets the same owner, so the whole row
        // observes one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutUserInfo.setLifecycleOwner(lifecycleOwner);
        layoutImageFeed.setLifecycleOwner(lifecycleOwner);
        layoutPostActivity.setLifecycleOwner(lifecycleOwner);
        layoutPostLikes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot casts the object to its nested binding type; ids outside 0 to 3 fall through
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutImageFeed((in.welrolix.share.databinding.LayoutImageFeedBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPostActivity((in.welrolix.share.databinding.LayoutLikesWhatsappCameraBinding) object, fieldId);
            case 2 :
                return onChangeLayoutUserInfo((in.welrolix.share.databinding.ItemUserFollowVerticalBinding) object, fieldId);
            case 3 :
                return onChangeLayoutPostLikes((in.welrolix.share.databinding.LayoutLikesTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutImageFeed(in.welrolix.share.databinding.LayoutImageFeedBinding LayoutImageFeed, int fieldId) {
        // Only fieldId 0 sets the bit; for example, with 0x10 already pending, a change here
        // leaves mDirtyFlags at 0x11, and any other fieldId returns false without touching the
        // flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPostActivity(in.welrolix.share.databinding.LayoutLikesWhatsappCameraBinding LayoutPostActivity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUserInfo(in.welrolix.share.databinding.ItemUserFollowVerticalBinding LayoutUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPostLikes(in.welrolix.share.databinding.LayoutLikesTextBinding LayoutPostLikes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported while
            // they execute sets fresh bits.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings in turn: user info, image feed,
        // activity, then likes.
        executeBindingsOn(layoutUserInfo);
        executeBindingsOn(layoutImageFeed);
        executeBindingsOn(layoutPostActivity);
        executeBindingsOn(layoutPostLikes);
    }
}
