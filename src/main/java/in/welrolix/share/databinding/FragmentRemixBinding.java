/*
 * Declares the typed handle to the remix layout: a final field for each view the layout exposes by
 * id, among them a StickerView, a BottomSheetLayout and two progress bars, plus a bindable
 * RemixViewModel slot. Instances come from the static inflate or bind methods. Each of them passes
 * R.layout.fragment_remix to ViewDataBinding with either a supplied binding component or the
 * default one. A layout-specific subclass passes the views into the constructor and implements
 * setViewModel.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.xiaopo.flying.sticker.StickerView;

import in.welrolix.share.R;
import in.welrolix.share.view.customview.BottomSheetLayout;
import in.welrolix.share.viewmodel.RemixViewModel;

public abstract class FragmentRemixBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomSheetLayout bottomSheet;

  @NonNull
  public final CardView cardviewCreatePost;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Typed only as View, so callers must cast it before using anything beyond the base View API.
   */
  @NonNull
  public final View layoutError;

  @NonNull
  public final AppCompatImageView photoViewTest;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final RecyclerView rcViewImageList;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final StickerView stickerview;

  @NonNull
  public final AppCompatTextView textviewMoveForward;

  @NonNull
  public final AppCompatTextView textviewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Returned as-is by getViewModel. This class never writes it and leaves that to whatever
   * implements setViewModel.
   */
  @Bindable
  public RemixViewModel mViewModel;

  public FragmentRemixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, BottomSheetLayout bottomSheet, CardView cardviewCreatePost,
      AppCompatImageView imgBack, View layoutError, AppCompatImageView photoViewTest,
      ProgressBar progressBar, ProgressBar progressBarBottom, RecyclerView rcViewImageList,
      RelativeLayout relativeLayout, StickerView stickerview, AppCompatTextView textviewMoveForward,
      AppCompatTextView textviewTitle, Toolbar toolbar) {
    // _localFieldCount is handed to the base class as the number of observable slots a subclass
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomSheet = bottomSheet;
    this.cardviewCreatePost = cardviewCreatePost;
    this.imgBack = imgBack;
    this.layoutError = layoutError;
    this.photoViewTest = photoViewTest;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.rcViewImageList = rcViewImageList;
    this.relativeLayout = relativeLayout;
    this.stickerview = stickerview;
    this.textviewMoveForward = textviewMoveForward;
    this.textviewTitle = textviewTitle;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here; getViewModel reflects the new model only if the implementation stores it in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable RemixViewModel viewModel);

  @Nullable
  public RemixViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; with attachToRoot false, root only supplies layout params
   * and does not receive the view.
   */
  @NonNull
  public static FragmentRemixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRemixBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no parent layout params until it is attached
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRemixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads reach inflateInternal directly; component may be
    // null and is passed on unchanged.
    return ViewDataBinding.<FragmentRemixBinding>inflateInternal(inflater, R.layout.fragment_remix, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRemixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemixBinding>inflateInternal(inflater, R.layout.fragment_remix, null, false, component);
  }

  public static FragmentRemixBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_remix instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemixBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, hence the cast to
    // this layout's type.
    return (FragmentRemixBinding)bind(component, view, R.layout.fragment_remix);
  }
}
