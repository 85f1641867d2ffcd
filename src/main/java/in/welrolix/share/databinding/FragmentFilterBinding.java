/*
 * Declares typed fields for the named views of fragment_filter, among them a RecyclerView, a
 * SwitchCompat, three ProgressBars and several RelativeLayouts and TextViews, together with a
 * bindable FilterViewModel slot. The constructor stores the already resolved views that a subclass
 * hands in, and nothing here changes them. The static inflate and bind factories locate the layout
 * by R.layout.fragment_filter, and the overloads without a component argument fill in
 * DataBindingUtil's default component. setViewModel is abstract, so a subclass decides which views
 * respond to the model.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.FilterViewModel;

/**
 * Final view references, one model slot, and factory methods keyed by a single layout id make up
 * the whole contract that callers use.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dividerOne;

  @NonNull
  public final RelativeLayout dividerTwo;

  /**
   * facebookProgress, shareProgress and whatsappProgress are three separate ProgressBar fields;
   * nothing here shows or hides them.
   */
  @NonNull
  public final ProgressBar facebookProgress;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgFacebook;

  @NonNull
  public final AppCompatImageView imgPost;

  @NonNull
  public final AppCompatImageView imgWhatsapp;

  /**
   * Declared as a plain View, so callers must cast it for anything beyond the View API.
   */
  @NonNull
  public final View layoutError;

  @NonNull
  public final LinearLayout llRemixExport;

  @NonNull
  public final SwitchCompat postOnWelroLixSwitch;

  @NonNull
  public final RelativeLayout rDownload;

  @NonNull
  public final RelativeLayout rFbShare;

  @NonNull
  public final RelativeLayout rWhatsappShare;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set.
   */
  @NonNull
  public final RecyclerView rcViewFilters;

  @NonNull
  public final RelativeLayout rlShareLayout;

  @NonNull
  public final ProgressBar shareProgress;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final AppCompatTextView textviewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDownloads;

  @NonNull
  public final TextView tvSharesFb;

  @NonNull
  public final TextView tvSharesWhatsapp;

  @NonNull
  public final ProgressBar whatsappProgress;

  /**
   * Read back by getViewModel; it stays null until a subclass's setViewModel assigns it.
   */
  @Bindable
  public FilterViewModel mViewModel;

  /**
   * The views are passed by position, and many neighbours share a type (RelativeLayout, TextView,
   * ProgressBar), so a reordered argument would still compile but bind the wrong view.
   */
  public FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dividerOne, RelativeLayout dividerTwo, ProgressBar facebookProgress,
      AppCompatImageView imgBack, AppCompatImageView imgFacebook, AppCompatImageView imgPost,
      AppCompatImageView imgWhatsapp, View layoutError, LinearLayout llRemixExport,
      SwitchCompat postOnWelroLixSwitch, RelativeLayout rDownload, RelativeLayout rFbShare,
      RelativeLayout rWhatsappShare, RecyclerView rcViewFilters, RelativeLayout rlShareLayout,
      ProgressBar shareProgress, TextView textViewAction, AppCompatTextView textviewTitle,
      Toolbar toolbar, TextView tvDownloads, TextView tvSharesFb, TextView tvSharesWhatsapp,
      ProgressBar whatsappProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.facebookProgress = facebookProgress;
    this.imgBack = imgBack;
    this.imgFacebook = imgFacebook;
    this.imgPost = imgPost;
    this.imgWhatsapp = imgWhatsapp;
    this.layoutError = layoutError;
    this.llRemixExport = llRemixExport;
    this.postOnWelroLixSwitch = postOnWelroLixSwitch;
    this.rDownload = rDownload;
    this.rFbShare = rFbShare;
    this.rWhatsappShare = rWhatsappShare;
    this.rcViewFilters = rcViewFilters;
    this.rlShareLayout = rlShareLayout;
    this.shareProgress = shareProgress;
    this.textViewAction = textViewAction;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
    this.tvDownloads = tvDownloads;
    this.tvSharesFb = tvSharesFb;
    this.tvSharesWhatsapp = tvSharesWhatsapp;
    this.whatsappProgress = whatsappProgress;
  }

  /**
   * getViewModel returns mViewModel, so implementations have to assign that field.
   */
  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  @Nullable
  public FilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Gets the default component on each call before delegating to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without a
    // parent's layout params.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  /**
   * For a hierarchy already inflated from fragment_filter; no new views are created.
   */
  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #bind(View)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because the layout id passed here matches this binding type.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
