/*
 * Keeps typed references to the four views of the layout_add_image_to_frame layout and provides
 * static factories that inflate or attach it. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one, which call the
 * ViewDataBinding helpers with R.layout.layout_add_image_to_frame. The fields are set once in the
 * constructor, and no variable is declared here.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public abstract class LayoutAddImageToFrameBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageAddImageToFrame;

    @NonNull
    public final LinearLayout llAddPhoto;

    @NonNull
    public final AppCompatTextView textAddImageToFrame;

    @NonNull
    public final AppCompatTextView textFrameCount;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it; llAddPhoto
     * is the layout's root in the subclass's mapping.
     */
    public LayoutAddImageToFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imageAddImageToFrame, LinearLayout llAddPhoto,
            AppCompatTextView textAddImageToFrame, AppCompatTextView textFrameCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAddImageToFrame = imageAddImageToFrame;
        this.llAddPhoto = llAddPhoto;
        this.textAddImageToFrame = textAddImageToFrame;
        this.textFrameCount = textFrameCount;
    }

    @NonNull
    public static LayoutAddImageToFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAddImageToFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAddImageToFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding,
        // typed by the type argument.
        return ViewDataBinding.<LayoutAddImageToFrameBinding>inflateInternal(inflater, R.layout.layout_add_image_to_frame, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutAddImageToFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the view unattached, with no parent layout parameters
        // applied.
        return ViewDataBinding.<LayoutAddImageToFrameBinding>inflateInternal(inflater, R.layout.layout_add_image_to_frame, null, false, component);
    }

    public static LayoutAddImageToFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAddImageToFrameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the static bind helper returns the base ViewDataBinding type.
        return (LayoutAddImageToFrameBinding)bind(component, view, R.layout.layout_add_image_to_frame);
    }
}
