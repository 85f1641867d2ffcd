/*
 * Declares the typed view fields and view-model slot for the fragment_app_down layout, along with
 * the static factories that produce them. Each inflate or bind overload without a component
 * argument gets DataBindingUtil's default component and delegates to its deprecated twin, which
 * passes the layout id to ViewDataBinding. Subclasses receive the views already resolved and must
 * implement setViewModel.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.AppDownViewModel;

public abstract class FragmentAppDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final View layoutError;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by a subclass's setViewModel and read back by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  public AppDownViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass constructor, in the order of the layout's
   * binding slots.
   */
  public FragmentAppDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, View layoutError, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.layoutError = layoutError;
    this.toolbar = toolbar;
  }

  /**
   * getViewModel returns mViewModel, so implementations have to assign that field.
   */
  public abstract void setViewModel(@Nullable AppDownViewModel viewModel);

  @Nullable
  public AppDownViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentAppDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated unattached, and the caller
    // must add the root to a container.
    return ViewDataBinding.<FragmentAppDownBinding>inflateInternal(inflater, R.layout.fragment_app_down, null, false, component);
  }

  @NonNull
  public static FragmentAppDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  @NonNull
  public static FragmentAppDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppDownBinding>inflateInternal(inflater, R.layout.fragment_app_down, root, attachToRoot, component);
  }

  /**
   * Wraps a view hierarchy already inflated from fragment_app_down instead of inflating a new one.
   */
  public static FragmentAppDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #bind(View)} in application code.
   *
   * @deprecated
   */
  @Deprecated
  public static FragmentAppDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id passed here matching this binding type.
    return (FragmentAppDownBinding)bind(component, view, R.layout.fragment_app_down);
  }
}
