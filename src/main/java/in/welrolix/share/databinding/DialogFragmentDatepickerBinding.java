/*
 * Typed handle for the dialog_fragment_datepicker layout: a DatePicker wheel, a save text view and
 * a DatePickerDialogViewModel variable. Views arrive once through the constructor. The view model
 * lives in the @Bindable mViewModel field, written through the subclass's setViewModel and read by
 * getViewModel. The subclass wires the save text's click to the model, so a tap does nothing until
 * a model is set. All inflate and bind overloads resolve to R.layout.dialog_fragment_datepicker.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.datepicker.date.DatePicker;
import in.welrolix.share.viewmodel.DatePickerDialogViewModel;

/**
 * Holds the views of dialog_fragment_datepicker, the birth-date dialog: the wheel date picker and
 * the save text, whose click goes to DatePickerDialogViewModel.
 */
public abstract class DialogFragmentDatepickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker datepickerDialog;

  @NonNull
  public final AppCompatTextView textSaveBirthdateDialog;

  @Bindable
  public DatePickerDialogViewModel mViewModel;

  /**
   * The order is datepickerDialog then textSaveBirthdateDialog, alphabetical by field name, which
   * is why the subclass passes bindings[2] before bindings[1].
   */
  public DialogFragmentDatepickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datepickerDialog,
      AppCompatTextView textSaveBirthdateDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datepickerDialog = datepickerDialog;
    this.textSaveBirthdateDialog = textSaveBirthdateDialog;
  }

  public abstract void setViewModel(@Nullable DatePickerDialogViewModel viewModel);

  @Nullable
  public DatePickerDialogViewModel getViewModel() {
    // Null until set; the subclass's click handler checks for this and ignores the tap.
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentDatepickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDatepickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentDatepickerBinding>inflateInternal(inflater, R.layout.dialog_fragment_datepicker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDatepickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and the
    // caller must attach it.
    return ViewDataBinding.<DialogFragmentDatepickerBinding>inflateInternal(inflater, R.layout.dialog_fragment_datepicker, null, false, component);
  }

  public static DialogFragmentDatepickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDatepickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentDatepickerBinding)bind(component, view, R.layout.dialog_fragment_datepicker);
  }
}
