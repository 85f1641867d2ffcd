/*
 * Holds typed references to the views of the fragment_image_zoom layout and the ImageZoomViewModel
 * slot they bind to. It also supplies static factories that either inflate that layout or attach
 * to a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_image_zoom, which
 * returns the concrete subclass. That subclass fills the view fields through the constructor and
 * implements setViewModel.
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
import in.welrolix.share.viewmodel.ImageZoomViewModel;

public abstract class FragmentImageZoomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageZoom;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored by the subclass's setViewModel. Assigning the field directly skips the dirty flag and
   * the rebind request that the setter makes.
   */
  @Bindable
  public ImageZoomViewModel mViewModel;

  /**
   * The three views arrive already cast from the subclass's mapped view array and stay fixed for
   * the binding's life.
   */
  public FragmentImageZoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageZoom, AppCompatImageView imgBack, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageZoom = imageZoom;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ImageZoomViewModel viewModel);

  @Nullable
  public ImageZoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so this overload behaves like the
    // deprecated one given that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentImageZoomBinding>inflateInternal(inflater, R.layout.fragment_image_zoom, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageZoomBinding>inflateInternal(inflater, R.layout.fragment_image_zoom, null, false, component);
  }

  public static FragmentImageZoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentImageZoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageZoomBinding)bind(component, view, R.layout.fragment_image_zoom);
  }
}
