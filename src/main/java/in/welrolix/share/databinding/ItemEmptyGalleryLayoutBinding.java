/*
 * Abstract binding for the item_empty_gallery_layout layout, with no view fields and no variables.
 * It offers only static factories. The one-argument and three-argument forms add DataBindingUtil's
 * default component and delegate to the deprecated forms, which inflate or bind
 * R.layout.item_empty_gallery_layout through ViewDataBinding.
 */
package in.welrolix.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public abstract class ItemEmptyGalleryLayoutBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Takes no view references because the binding exposes no views, only the root held by the
     * subclass.
     */
    public ItemEmptyGalleryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ItemEmptyGalleryLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEmptyGalleryLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEmptyGalleryLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's parent and attach choice through to inflateInternal.
        return ViewDataBinding.<ItemEmptyGalleryLayoutBinding>inflateInternal(inflater, R.layout.item_empty_gallery_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemEmptyGalleryLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller places the returned
        // root view.
        return ViewDataBinding.<ItemEmptyGalleryLayoutBinding>inflateInternal(inflater, R.layout.item_empty_gallery_layout, null, false, component);
    }
    public static ItemEmptyGalleryLayoutBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEmptyGalleryLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemEmptyGalleryLayoutBinding)bind(component, view, R.layout.item_empty_gallery_layout);
    }
}
