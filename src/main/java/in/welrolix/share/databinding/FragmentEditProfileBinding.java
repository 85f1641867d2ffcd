/*
 * Declares typed fields for each named view of the fragment_edit_profile layout, plus a bindable
 * EditProfileViewModel slot and static inflate and bind factories. The factories without a
 * component argument take DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind. The
 * constructor only stores the views that a subclass passes in after resolving them from the
 * inflated tree. setViewModel is left to that subclass.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.EditProfileViewModel;

/**
 * Instances come from the inflate and bind factories below, and because the view fields are final
 * they stay fixed for the life of the binding.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edittextUserName;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final SimpleDraweeView imgProfilePic;

  /**
   * Typed as a plain View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View layoutError;

  /**
   * The four LinearLayout fields are separate views; nothing here groups them or ties them to the
   * model.
   */
  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final LinearLayout llMarried;

  @NonNull
  public final LinearLayout llUnmarried;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final AppCompatTextView textviewBirthDateTitle;

  @NonNull
  public final AppCompatTextView textviewGenderTitle;

  @NonNull
  public final AppCompatTextView textviewMaritalTitle;

  @NonNull
  public final AppCompatTextView textviewSaveProfile;

  @NonNull
  public final AppCompatTextView textviewUserBirthDate;

  @NonNull
  public final AppCompatTextView textviewUserLocation;

  @NonNull
  public final AppCompatTextView textviewUserPhoneno;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public EditProfileViewModel mViewModel;

  /**
   * The parameter order must stay as it is, because subclasses pass views by position and a
   * reordered run of same-typed neighbours, such as the AppCompatTextViews, would still compile
   * but bind the wrong fields.
   */
  public FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edittextUserName, AppCompatImageView imageBack,
      SimpleDraweeView imgProfilePic, View layoutError, LinearLayout llFemale, LinearLayout llMale,
      LinearLayout llMarried, LinearLayout llUnmarried, RelativeLayout rlProfilePic,
      AppCompatTextView textviewBirthDateTitle, AppCompatTextView textviewGenderTitle,
      AppCompatTextView textviewMaritalTitle, AppCompatTextView textviewSaveProfile,
      AppCompatTextView textviewUserBirthDate, AppCompatTextView textviewUserLocation,
      AppCompatTextView textviewUserPhoneno, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextUserName = edittextUserName;
    this.imageBack = imageBack;
    this.imgProfilePic = imgProfilePic;
    this.layoutError = layoutError;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.llMarried = llMarried;
    this.llUnmarried = llUnmarried;
    this.rlProfilePic = rlProfilePic;
    this.textviewBirthDateTitle = textviewBirthDateTitle;
    this.textviewGenderTitle = textviewGenderTitle;
    this.textviewMaritalTitle = textviewMaritalTitle;
    this.textviewSaveProfile = textviewSaveProfile;
    this.textviewUserBirthDate = textviewUserBirthDate;
    this.textviewUserLocation = textviewUserLocation;
    this.textviewUserPhoneno = textviewUserPhoneno;
    this.toolbar = toolbar;
  }

  /**
   * getViewModel returns mViewModel, so implementations have to assign that field.
   */
  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

  @Nullable
  public EditProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Gets the default component on each call and passes it to the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the future parent here so its layout params apply; attachToRoot decides whether the
    // root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  /**
   * Use this on a view already inflated from fragment_edit_profile instead of inflating again.
   */
  public static FragmentEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #bind(View)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id here matches the binding type that ViewDataBinding
    // builds for it.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
