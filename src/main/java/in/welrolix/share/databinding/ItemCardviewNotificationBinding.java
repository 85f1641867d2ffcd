/*
 * Abstract binding for the item_cardview_notification layout. It holds final references to eight
 * of its views and a NotificationHolder view model, and offers static inflate and bind factories.
 * The shorter factory forms pass DataBindingUtil's default component to the deprecated forms,
 * which call ViewDataBinding.inflateInternal or the base bind with the layout id. A subclass
 * supplies setViewModel and the binding logic.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

/**
 * Callers reach the views through these public final fields and get the concrete subclass from the
 * factories below.
 */
public abstract class ItemCardviewNotificationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardviewNotification;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageNotificationLeft;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageNotificationRight;
    @NonNull
    public final android.widget.LinearLayout llNotificationContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFollow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNotificationContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNotificationTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTimePeriod;
    @Bindable
    public in.welrolix.share.view.viewholder.NotificationHolder mViewModel;

    /**
     * The views arrive already found by the subclass. _localFieldCount is passed to the base
     * unchanged, and the subclass passes 0.
     */
    public ItemCardviewNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardviewNotification
        , androidx.appcompat.widget.AppCompatImageView imageNotificationLeft
        , com.facebook.drawee.view.SimpleDraweeView imageNotificationRight
        , android.widget.LinearLayout llNotificationContent
        , androidx.appcompat.widget.AppCompatTextView textFollow
        , androidx.appcompat.widget.AppCompatTextView textNotificationContent
        , androidx.appcompat.widget.AppCompatTextView textNotificationTime
        , androidx.appcompat.widget.AppCompatTextView textTimePeriod
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view fields are final, so each reference is fixed for the life of the binding.
        this.cardviewNotification = cardviewNotification;
        this.imageNotificationLeft = imageNotificationLeft;
        this.imageNotificationRight = imageNotificationRight;
        this.llNotificationContent = llNotificationContent;
        this.textFollow = textFollow;
        this.textNotificationContent = textNotificationContent;
        this.textNotificationTime = textNotificationTime;
        this.textTimePeriod = textTimePeriod;
    }
    /**
     * Abstract, so the subclass decides whether setting the holder also marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable in.welrolix.share.view.viewholder.NotificationHolder viewModel);
    @Nullable
    public in.welrolix.share.view.viewholder.NotificationHolder getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemCardviewNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCardviewNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so this form leads to the detached inflate with null root and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCardviewNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_cardview_notification into root. The type
        // argument fixes the return type as this class.
        return ViewDataBinding.<ItemCardviewNotificationBinding>inflateInternal(inflater, R.layout.item_cardview_notification, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemCardviewNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<ItemCardviewNotificationBinding>inflateInternal(inflater, R.layout.item_cardview_notification, null, false, component);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ItemCardviewNotificationBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCardviewNotificationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, which is cast down to this type.
        return (ItemCardviewNotificationBinding)bind(component, view, R.layout.item_cardview_notification);
    }
}
