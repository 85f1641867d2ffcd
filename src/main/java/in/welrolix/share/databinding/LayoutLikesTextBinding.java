/*
 * Gives callers a typed way to create or wrap the likes-line layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_likes_text, and each bind overload wraps a
 * view that was already inflated. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

/**
 * Holds the views of layout_likes_text, the likes line under a post; nothing in it is looked up.
 */
public abstract class LayoutLikesTextBinding extends ViewDataBinding {
  /**
   * There are no view parameters because the layout gives callers no child views with ids;
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  public LayoutLikesTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutLikesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLikesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself; with true it is added to root at once.
    return ViewDataBinding.<LayoutLikesTextBinding>inflateInternal(inflater, R.layout.layout_likes_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLikesTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLikesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back unattached and without
    // parent layout parameters until a later addView gives it some.
    return ViewDataBinding.<LayoutLikesTextBinding>inflateInternal(inflater, R.layout.layout_likes_text, null, false, component);
  }

  public static LayoutLikesTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLikesTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_likes_text inflation.
    return (LayoutLikesTextBinding)bind(component, view, R.layout.layout_likes_text);
  }
}
