/*
 * Holds typed references to the views of the dialog_fragment_feedback layout and the bound
 * FeedbackDialogViewModel. Instances come only from the static inflate or bind methods, which all
 * route through ViewDataBinding with this one layout resource and hand the views to the
 * constructor. The model is set later through the abstract setViewModel and read back by
 * getViewModel.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.FeedbackDialogViewModel;

/**
 * Abstract because setViewModel has no body here; inflate and bind return a subclass that
 * implements it.
 */
public abstract class DialogFragmentFeedbackBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so these references never
   * change after construction.
   */
  @NonNull
  public final ConstraintLayout clFeedbackStars;

  @NonNull
  public final View dummyView1;

  @NonNull
  public final AppCompatImageView imageCross;

  @NonNull
  public final AppCompatImageView imageNamaste;

  @NonNull
  public final AppCompatImageView imageStar1;

  @NonNull
  public final AppCompatImageView imageStar2;

  @NonNull
  public final AppCompatImageView imageStar3;

  @NonNull
  public final AppCompatImageView imageStar4;

  @NonNull
  public final AppCompatImageView imageStar5;

  @NonNull
  public final View layoutError;

  @NonNull
  public final AppCompatTextView textBad;

  @NonNull
  public final AppCompatTextView textFeedbackStars;

  @NonNull
  public final AppCompatTextView textGive5stars;

  @NonNull
  public final AppCompatTextView textVeryGood;

  @Bindable
  public FeedbackDialogViewModel mViewModel;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the rest are copied into the fields
   * of the same names.
   */
  public DialogFragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFeedbackStars, View dummyView1, AppCompatImageView imageCross,
      AppCompatImageView imageNamaste, AppCompatImageView imageStar1, AppCompatImageView imageStar2,
      AppCompatImageView imageStar3, AppCompatImageView imageStar4, AppCompatImageView imageStar5, View layoutError,
      AppCompatTextView textBad, AppCompatTextView textFeedbackStars, AppCompatTextView textGive5stars,
      AppCompatTextView textVeryGood) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFeedbackStars = clFeedbackStars;
    this.dummyView1 = dummyView1;
    this.imageCross = imageCross;
    this.imageNamaste = imageNamaste;
    this.imageStar1 = imageStar1;
    this.imageStar2 = imageStar2;
    this.imageStar3 = imageStar3;
    this.imageStar4 = imageStar4;
    this.imageStar5 = imageStar5;
    this.layoutError = layoutError;
    this.textBad = textBad;
    this.textFeedbackStars = textFeedbackStars;
    this.textGive5stars = textGive5stars;
    this.textVeryGood = textVeryGood;
  }

  /**
   * Implementations store the model in mViewModel, so getViewModel returns whatever was last
   * passed, including null.
   */
  public abstract void setViewModel(@Nullable FeedbackDialogViewModel viewModel);

  @Nullable
  public FeedbackDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Adds DataBindingUtil's default component and defers to the four-argument overload.
   */
  @NonNull
  public static DialogFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller attaches getRoot() to a
   * container.
   */
  @NonNull
  public static DialogFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.dialog_fragment_feedback and returns the binding typed by
   * the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentFeedbackBinding>inflateInternal(inflater, R.layout.dialog_fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentFeedbackBinding>inflateInternal(inflater, R.layout.dialog_fragment_feedback, null, false, component);
  }

  /**
   * ViewDataBinding.bind returns the general type for this layout id, so the result is cast down
   * to this class.
   */
  @Deprecated
  public static DialogFragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentFeedbackBinding)bind(component, view, R.layout.dialog_fragment_feedback);
  }
}
