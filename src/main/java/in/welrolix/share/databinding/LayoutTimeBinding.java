/*
 * Gives callers a typed entry point to the time label layout. The inflate overloads create a fresh
 * layout_time view through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * existing one. Overloads without a component argument fill in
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
 * Holds the views of layout_time, a time label; nothing in it is looked up.
 */
public abstract class LayoutTimeBinding extends ViewDataBinding {
  /**
   * There are no view parameters because the layout gives callers no child views with ids; the
   * label is reached only through getRoot().
   */
  public LayoutTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the label to root right away. False leaves adding it to the caller
    // while still using root's layout parameters.
    return ViewDataBinding.<LayoutTimeBinding>inflateInternal(inflater, R.layout.layout_time, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the label has no layout parameters until the caller adds it to a parent.
    return ViewDataBinding.<LayoutTimeBinding>inflateInternal(inflater, R.layout.layout_time, null, false, component);
  }

  public static LayoutTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_time inflation.
    return (LayoutTimeBinding)bind(component, view, R.layout.layout_time);
  }
}
