/*
 * Abstract binding for the item_gallery_image layout. It holds five final view references set once
 * in the constructor and exposes static inflate and bind factories. It declares no view model or
 * variable setter. The shorter factory forms add DataBindingUtil's default component and delegate
 * to the deprecated forms, which call ViewDataBinding.inflateInternal or the base bind with
 * R.layout.item_gallery_image.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public abstract class ItemGalleryImageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgProfilePic;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgSelectedValue;
    /**
     * Typed as plain View, like selectedViewForFilter, so only View methods are reachable without
     * a cast.
     */
    @NonNull
    public final android.view.View selectedView;
    @NonNull
    public final android.view.View selectedViewForFilter;
    @NonNull
    public final android.widget.TextView textviewFilterName;
    /**
     * Receives views already found by a subclass, in this parameter order; _localFieldCount goes
     * to the base unchanged.
     */
    public ItemGalleryImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imgProfilePic
        , androidx.appcompat.widget.AppCompatImageView imgSelectedValue
        , android.view.View selectedView
        , android.view.View selectedViewForFilter
        , android.widget.TextView textviewFilterName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgProfilePic = imgProfilePic;
        this.imgSelectedValue = imgSelectedValue;
        this.selectedView = selectedView;
        this.selectedViewForFilter = selectedViewForFilter;
        this.textviewFilterName = textviewFilterName;
    }
    @NonNull
    public static ItemGalleryImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGalleryImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGalleryImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only if attachToRoot is true.
        return ViewDataBinding.<ItemGalleryImageBinding>inflateInternal(inflater, R.layout.item_gallery_image, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemGalleryImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller must add the root view
        // to a container.
        return ViewDataBinding.<ItemGalleryImageBinding>inflateInternal(inflater, R.layout.item_gallery_image, null, false, component);
    }
    public static ItemGalleryImageBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGalleryImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, which is cast down to this type.
        return (ItemGalleryImageBinding)bind(component, view, R.layout.item_gallery_image);
    }
}
