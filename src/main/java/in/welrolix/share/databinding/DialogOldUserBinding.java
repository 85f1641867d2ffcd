/*
 * Declares the binding for the dialog_old_user layout: it holds the edittextUserId input and the
 * textSave text view and declares no variables. Each inflate and bind method leads to the data
 * binding library with R.layout.dialog_old_user, using the default component unless one is passed.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

public abstract class DialogOldUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edittextUserId;

  @NonNull
  public final AppCompatTextView textSave;

  /**
   * Only stores the two views and forwards _localFieldCount to the base for its observable-field
   * slots.
   */
  public DialogOldUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edittextUserId, AppCompatTextView textSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextUserId = edittextUserId;
    this.textSave = textSave;
  }

  @NonNull
  public static DialogOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOldUserBinding>inflateInternal(
        inflater, R.layout.dialog_old_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOldUserBinding>inflateInternal(
        inflater, R.layout.dialog_old_user, null, false, component);
  }

  /**
   * Uses the default component; the cast expects a view inflated from dialog_old_user.
   */
  public static DialogOldUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOldUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOldUserBinding)bind(component, view, R.layout.dialog_old_user);
  }
}
