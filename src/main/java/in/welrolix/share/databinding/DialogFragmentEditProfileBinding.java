/*
 * Holds typed references to every view of the dialog_fragment_edit_profile layout plus the bound
 * EditProfileDialogViewModel, so callers reach widgets as fields instead of looking them up by id.
 * Callers get an instance only through the static inflate or bind methods, and each one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout resource. The
 * object those return passes every view into the constructor. The view model is attached
 * afterwards through the abstract setViewModel, and getViewModel reads back the same field.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.datepicker.date.DatePicker;
import in.welrolix.share.viewmodel.EditProfileDialogViewModel;

/**
 * Abstract because setViewModel has no body here; the object returned by inflate or bind is a
 * subclass that implements it.
 */
public abstract class DialogFragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView buttonMoveAhead;

  @NonNull
  public final ConstraintLayout clDatepicker;

  @NonNull
  public final ConstraintLayout clEnterName;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clMarriageStatus;

  @NonNull
  public final ConstraintLayout clStatusEditProfile;

  @NonNull
  public final ProgressBar crossProgressBar;

  @NonNull
  public final DatePicker datepicker;

  @NonNull
  public final View dottedLine1;

  @NonNull
  public final View dottedLine2;

  @NonNull
  public final AppCompatImageView dottedLine3;

  @NonNull
  public final AppCompatEditText editTextInputUserName;

  @NonNull
  public final AppCompatImageView imageBackPopup;

  @NonNull
  public final AppCompatImageView imageCrossPopup;

  @NonNull
  public final AppCompatImageView imageFemaleIcon;

  @NonNull
  public final AppCompatImageView imageMaleIcon;

  @NonNull
  public final AppCompatImageView imageMarriedIcon;

  @NonNull
  public final AppCompatImageView imageTickmark1;

  @NonNull
  public final AppCompatImageView imageTickmark2;

  @NonNull
  public final AppCompatImageView imageTickmark3;

  @NonNull
  public final AppCompatImageView imageTickmark4;

  @NonNull
  public final AppCompatImageView imageUnmarriedIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textFemale;

  @NonNull
  public final AppCompatTextView textInputGender;

  @NonNull
  public final AppCompatTextView textMale;

  @NonNull
  public final AppCompatTextView textMarriageStatus;

  @NonNull
  public final AppCompatTextView textMarried;

  @NonNull
  public final AppCompatTextView textSaveBirthdatePopup;

  @NonNull
  public final AppCompatTextView textUnmarried;

  @NonNull
  public final AppCompatTextView textYourBirthdate;

  @NonNull
  public final AppCompatTextView textYourName;

  @Bindable
  public EditProfileDialogViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding, which uses the
   * count to size its tracking of observed fields; the remaining arguments are stored in the
   * matching fields one to one.
   */
  public DialogFragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonMoveAhead, ConstraintLayout clDatepicker, ConstraintLayout clEnterName,
      ConstraintLayout clGender, ConstraintLayout clMarriageStatus, ConstraintLayout clStatusEditProfile,
      ProgressBar crossProgressBar, DatePicker datepicker, View dottedLine1, View dottedLine2,
      AppCompatImageView dottedLine3, AppCompatEditText editTextInputUserName, AppCompatImageView imageBackPopup,
      AppCompatImageView imageCrossPopup, AppCompatImageView imageFemaleIcon, AppCompatImageView imageMaleIcon,
      AppCompatImageView imageMarriedIcon, AppCompatImageView imageTickmark1, AppCompatImageView imageTickmark2,
      AppCompatImageView imageTickmark3, AppCompatImageView imageTickmark4, AppCompatImageView imageUnmarriedIcon,
      ProgressBar progressBar, AppCompatTextView textFemale, AppCompatTextView textInputGender,
      AppCompatTextView textMale, AppCompatTextView textMarriageStatus, AppCompatTextView textMarried,
      AppCompatTextView textSaveBirthdatePopup, AppCompatTextView textUnmarried, AppCompatTextView textYourBirthdate,
      AppCompatTextView textYourName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMoveAhead = buttonMoveAhead;
    this.clDatepicker = clDatepicker;
    this.clEnterName = clEnterName;
    this.clGender = clGender;
    this.clMarriageStatus = clMarriageStatus;
    this.clStatusEditProfile = clStatusEditProfile;
    this.crossProgressBar = crossProgressBar;
    this.datepicker = datepicker;
    this.dottedLine1 = dottedLine1;
    this.dottedLine2 = dottedLine2;
    this.dottedLine3 = dottedLine3;
    this.editTextInputUserName = editTextInputUserName;
    this.imageBackPopup = imageBackPopup;
    this.imageCrossPopup = imageCrossPopup;
    this.imageFemaleIcon = imageFemaleIcon;
    this.imageMaleIcon = imageMaleIcon;
    this.imageMarriedIcon = imageMarriedIcon;
    this.imageTickmark1 = imageTickmark1;
    this.imageTickmark2 = imageTickmark2;
    this.imageTickmark3 = imageTickmark3;
    this.imageTickmark4 = imageTickmark4;
    this.imageUnmarriedIcon = imageUnmarriedIcon;
    this.progressBar = progressBar;
    this.textFemale = textFemale;
    this.textInputGender = textInputGender;
    this.textMale = textMale;
    this.textMarriageStatus = textMarriageStatus;
    this.textMarried = textMarried;
    this.textSaveBirthdatePopup = textSaveBirthdatePopup;
    this.textUnmarried = textUnmarried;
    this.textYourBirthdate = textYourBirthdate;
    this.textYourName = textYourName;
  }

  /**
   * Implementations store the model in mViewModel; passing null clears it, after which
   * getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable EditProfileDialogViewModel viewModel);

  @Nullable
  public EditProfileDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component and defers to the four-argument overload, so the
   * two differ only in where the component comes from.
   */
  @NonNull
  public static DialogFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two-argument overload inflates with a null root and attachToRoot false, so the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static DialogFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path meets here or in the next overload; inflateInternal inflates
   * R.layout.dialog_fragment_edit_profile under the given parent and returns the binding typed by
   * the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentEditProfileBinding>inflateInternal(inflater, R.layout.dialog_fragment_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentEditProfileBinding>inflateInternal(inflater, R.layout.dialog_fragment_edit_profile, null, false, component);
  }

  /**
   * ViewDataBinding.bind looks up the binding for this layout id and returns the general
   * ViewDataBinding type, so the result is cast down to this class.
   */
  @Deprecated
  public static DialogFragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentEditProfileBinding)bind(component, view, R.layout.dialog_fragment_edit_profile);
  }
}
