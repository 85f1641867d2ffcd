/*
 * Keeps references to item_user_post's CardView, a text view and four nested bindings for its
 * included layouts, and provides factories that inflate or bind R.layout.item_user_post. The
 * constructor registers each nested binding with setContainedBinding, so a rebind requested by a
 * child is routed through this parent. The no-component overloads use DataBindingUtil's default
 * component and pass it to the overloads that call the ViewDataBinding helpers. The concrete
 * subclass resolves which mapped slot becomes each field.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public abstract class ItemUserPostBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardviewHashtag;

    /**
     * Each nested binding belongs to an included layout, and its own fields give access to that
     * layout's views.
     */
    @NonNull
    public final LayoutImageFeedBinding layoutImageFeed;

    @NonNull
    public final LayoutLikesWhatsappCameraBinding layoutPostActivity;

    @NonNull
    public final LayoutLikesTextBinding layoutPostLikes;

    /**
     * Reuses the ItemUserFollowVerticalBinding type, so the included user row exposes the same
     * view fields and view model as the stand-alone row.
     */
    @NonNull
    public final ItemUserFollowVerticalBinding layoutUserInfo;

    @NonNull
    public final AppCompatTextView tempView;

    public ItemUserPostBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardviewHashtag,
            LayoutImageFeedBinding layoutImageFeed, LayoutLikesWhatsappCameraBinding layoutPostActivity,
            LayoutLikesTextBinding layoutPostLikes, ItemUserFollowVerticalBinding layoutUserInfo,
            AppCompatTextView tempView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardviewHashtag = cardviewHashtag;
        this.layoutImageFeed = layoutImageFeed;
        // Registering right after each assignment links the child to this parent before any rebind
        // can be requested.
        setContainedBinding(this.layoutImageFeed);
        this.layoutPostActivity = layoutPostActivity;
        setContainedBinding(this.layoutPostActivity);
        this.layoutPostLikes = layoutPostLikes;
        setContainedBinding(this.layoutPostLikes);
        this.layoutUserInfo = layoutUserInfo;
        setContainedBinding(this.layoutUserInfo);
        // tempView is a plain view reference and is not registered as a contained binding.
        this.tempView = tempView;
    }

    @NonNull
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding with
        // the type fixed by the type argument.
        return ViewDataBinding.<ItemUserPostBinding>inflateInternal(inflater, R.layout.item_user_post, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the view unattached, with no parent layout parameters
        // applied.
        return ViewDataBinding.<ItemUserPostBinding>inflateInternal(inflater, R.layout.item_user_post, null, false, component);
    }

    public static ItemUserPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the static bind helper returns the base ViewDataBinding type.
        return (ItemUserPostBinding)bind(component, view, R.layout.item_user_post);
    }
}
