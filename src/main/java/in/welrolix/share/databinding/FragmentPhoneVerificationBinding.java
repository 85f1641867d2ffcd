/*
 * Declares the typed handle for the phone verification screen: one final reference per view that
 * other code reaches by name, plus the bindable phone verification view model. Static inflate and
 * bind methods create or attach an instance for layout fragment_phone_verification. The concrete
 * subclass fills the fields, implements setViewModel and keeps the views in step with the model.
 * Until setViewModel is called, the bound text stays empty and clicks reach nothing.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.PhoneVerificationViewModel;

/**
 * Abstract so that the layout's concrete binding supplies setViewModel and the rebinding logic,
 * while this class only owns the view references.
 */
public abstract class FragmentPhoneVerificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editTextOtpFour;

  @NonNull
  public final AppCompatEditText editTextOtpOne;

  @NonNull
  public final AppCompatEditText editTextOtpThree;

  @NonNull
  public final AppCompatEditText editTextOtpTwo;

  @NonNull
  public final AppCompatEditText editTextPhoneNo;

  @NonNull
  public final AppCompatImageView imgViewClose;

  @NonNull
  public final LinearLayout llVerifyNumber;

  @NonNull
  public final LinearLayout llVerifyOtp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewOtpTitle;

  @NonNull
  public final AppCompatTextView textViewPrivacyPolicy;

  @NonNull
  public final AppCompatTextView textViewProgressCount;

  @NonNull
  public final AppCompatTextView textViewSendOtp;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @Bindable
  public PhoneVerificationViewModel mViewModel;

  /**
   * Receives every view already located in the inflated hierarchy and stores it; _localFieldCount
   * tells the base class how many observable slots to reserve for change tracking.
   */
  public FragmentPhoneVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText editTextOtpFour, AppCompatEditText editTextOtpOne,
      AppCompatEditText editTextOtpThree, AppCompatEditText editTextOtpTwo,
      AppCompatEditText editTextPhoneNo, AppCompatImageView imgViewClose,
      LinearLayout llVerifyNumber, LinearLayout llVerifyOtp, ProgressBar progressBar,
      AppCompatTextView textViewOtpTitle, AppCompatTextView textViewPrivacyPolicy,
      AppCompatTextView textViewProgressCount, AppCompatTextView textViewSendOtp,
      AppCompatTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextOtpFour = editTextOtpFour;
    this.editTextOtpOne = editTextOtpOne;
    this.editTextOtpThree = editTextOtpThree;
    this.editTextOtpTwo = editTextOtpTwo;
    this.editTextPhoneNo = editTextPhoneNo;
    this.imgViewClose = imgViewClose;
    this.llVerifyNumber = llVerifyNumber;
    this.llVerifyOtp = llVerifyOtp;
    this.progressBar = progressBar;
    this.textViewOtpTitle = textViewOtpTitle;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewProgressCount = textViewProgressCount;
    this.textViewSendOtp = textViewSendOtp;
    this.textViewTitle = textViewTitle;
  }

  /**
   * The implementation also marks the view model dirty, notifies observers and schedules a rebind,
   * so assigning mViewModel directly would skip all of that.
   */
  public abstract void setViewModel(@Nullable PhoneVerificationViewModel viewModel);

  @Nullable
  public PhoneVerificationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent, so no container layout params apply, and forwards with the default
   * binding component.
   */
  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the next method; inflateInternal inflates this
   * layout and returns it as this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneVerificationBinding>inflateInternal(inflater, R.layout.fragment_phone_verification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneVerificationBinding>inflateInternal(inflater, R.layout.fragment_phone_verification, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating; the cast relies on the view
   * being the root of fragment_phone_verification.
   */
  public static FragmentPhoneVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPhoneVerificationBinding)bind(component, view, R.layout.fragment_phone_verification);
  }
}
