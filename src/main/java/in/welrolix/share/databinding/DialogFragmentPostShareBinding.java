/*
 * Declares the binding for the post-share dialog layout: it holds that layout's five views and its
 * PostShareDialogViewModel variable, and offers static inflate and bind entry points. Each entry
 * point ends in the data binding library's inflateInternal or bind with
 * R.layout.dialog_fragment_post_share, using the default component when none is given.
 * DialogFragmentPostShareBindingImpl supplies setViewModel.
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
import in.welrolix.share.viewmodel.PostShareDialogViewModel;

public abstract class DialogFragmentPostShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPostShare;

  @NonNull
  public final AppCompatImageView imageCross;

  @NonNull
  public final AppCompatTextView textLink;

  @NonNull
  public final AppCompatTextView textPostShare;

  @NonNull
  public final AppCompatImageView whatsapp;

  /**
   * Assigned by the subclass's setViewModel, which then notifies property id 1 so observers of
   * getViewModel see the change.
   */
  @Bindable
  public PostShareDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable-field slots the subclass listens on;
   * DialogFragmentPostShareBindingImpl passes 0.
   */
  public DialogFragmentPostShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPostShare, AppCompatImageView imageCross, AppCompatTextView textLink,
      AppCompatTextView textPostShare, AppCompatImageView whatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPostShare = clPostShare;
    this.imageCross = imageCross;
    this.textLink = textLink;
    this.textPostShare = textPostShare;
    this.whatsapp = whatsapp;
  }

  public abstract void setViewModel(@Nullable PostShareDialogViewModel viewModel);

  @Nullable
  public PostShareDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentPostShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentPostShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPostShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPostShareBinding>inflateInternal(
        inflater, R.layout.dialog_fragment_post_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPostShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPostShareBinding>inflateInternal(
        inflater, R.layout.dialog_fragment_post_share, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the cast assumes it came from
   * dialog_fragment_post_share.
   */
  public static DialogFragmentPostShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPostShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentPostShareBinding)bind(component, view, R.layout.dialog_fragment_post_share);
  }
}
