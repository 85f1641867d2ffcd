/*
 * Keeps typed references to the title, message, yes and no text views of the layout_dialog_generic
 * layout, and provides static factories that inflate or attach it. The no-component inflate and
 * bind overloads pass DataBindingUtil's default component to the overloads that call the
 * ViewDataBinding helpers with R.layout.layout_dialog_generic. Each field is set once in the
 * constructor and keeps the same view afterwards.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public abstract class LayoutDialogGenericBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textMessage;

    @NonNull
    public final AppCompatTextView textNo;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textYes;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it; the four
     * text views arrive already cast from a subclass's mapped view array.
     */
    public LayoutDialogGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView textMessage, AppCompatTextView textNo, AppCompatTextView textTitle,
            AppCompatTextView textYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textMessage = textMessage;
        this.textNo = textNo;
        this.textTitle = textTitle;
        this.textYes = textYes;
    }

    @NonNull
    public static LayoutDialogGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding,
        // typed by the type argument.
        return ViewDataBinding.<LayoutDialogGenericBinding>inflateInternal(inflater, R.layout.layout_dialog_generic, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutDialogGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return the view unattached, with no parent layout parameters
        // applied.
        return ViewDataBinding.<LayoutDialogGenericBinding>inflateInternal(inflater, R.layout.layout_dialog_generic, null, false, component);
    }

    public static LayoutDialogGenericBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogGenericBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the static bind helper returns the base ViewDataBinding type.
        return (LayoutDialogGenericBinding)bind(component, view, R.layout.layout_dialog_generic);
    }
}
