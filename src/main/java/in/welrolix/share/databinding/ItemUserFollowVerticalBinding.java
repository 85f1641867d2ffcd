/*
 * Keeps typed references to the views of the item_user_follow_vertical layout and a bindable
 * UserContactsHolder, and provides static factories that inflate or attach that layout. Each
 * inflate and bind overload without a component passes DataBindingUtil's default component to the
 * overload that takes one. Those overloads call the ViewDataBinding helpers with
 * R.layout.item_user_follow_vertical and cast the result to this type. A subclass supplies
 * setViewModel and fills every view field once in the constructor, so each field refers to the
 * same view for the life of the binding.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import in.welrolix.share.R;
import in.welrolix.share.view.viewholder.UserContactsHolder;

public abstract class ItemUserFollowVerticalBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clUserInfo;

    @NonNull
    public final AppCompatImageView imageFollowing;

    @NonNull
    public final AppCompatImageView imageInviteSent;

    @NonNull
    public final AppCompatImageView imageMenu;

    @NonNull
    public final SimpleDraweeView imageUserPhotoHorizontal;

    @NonNull
    public final LinearLayout llButtonFollowVertical;

    @NonNull
    public final ConstraintLayout llSendInviteVertical;

    @NonNull
    public final AppCompatTextView textFollow;

    @NonNull
    public final AppCompatTextView textSendInvite;

    @NonNull
    public final AppCompatTextView textUserNameVertical;

    /**
     * Only a subclass's setViewModel writes this field; getViewModel returns it as is, so it is
     * null until a view model has been set.
     */
    @Bindable
    public UserContactsHolder mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it; the view
     * arguments arrive already cast from the subclass's mapped view array.
     */
    public ItemUserFollowVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clUserInfo,
            AppCompatImageView imageFollowing, AppCompatImageView imageInviteSent, AppCompatImageView imageMenu,
            SimpleDraweeView imageUserPhotoHorizontal, LinearLayout llButtonFollowVertical,
            ConstraintLayout llSendInviteVertical, AppCompatTextView textFollow, AppCompatTextView textSendInvite,
            AppCompatTextView textUserNameVertical) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clUserInfo = clUserInfo;
        this.imageFollowing = imageFollowing;
        this.imageInviteSent = imageInviteSent;
        this.imageMenu = imageMenu;
        this.imageUserPhotoHorizontal = imageUserPhotoHorizontal;
        this.llButtonFollowVertical = llButtonFollowVertical;
        this.llSendInviteVertical = llSendInviteVertical;
        this.textFollow = textFollow;
        this.textSendInvite = textSendInvite;
        this.textUserNameVertical = textUserNameVertical;
    }

    /**
     * The subclass decides what setting the view model does beyond storing it, such as whether it
     * marks anything dirty.
     */
    public abstract void setViewModel(@Nullable UserContactsHolder viewModel);

    @Nullable
    public UserContactsHolder getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemUserFollowVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserFollowVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUserFollowVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id through DataBindingUtil and returns the binding
        // created for it; the type argument fixes the static return type.
        return ViewDataBinding.<ItemUserFollowVerticalBinding>inflateInternal(inflater, R.layout.item_user_follow_vertical, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemUserFollowVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view comes back unattached, and no parent layout
        // parameters are applied to its root.
        return ViewDataBinding.<ItemUserFollowVerticalBinding>inflateInternal(inflater, R.layout.item_user_follow_vertical, null, false, component);
    }

    public static ItemUserFollowVerticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserFollowVerticalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding's static bind returns the base type; a view
        // not inflated from this layout will not yield this binding.
        return (ItemUserFollowVerticalBinding)bind(component, view, R.layout.item_user_follow_vertical);
    }
}
