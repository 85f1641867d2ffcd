/*
 * Gives typed access to the image and progress bar of item_no_more_data, with static factories
 * that inflate the layout or wrap a view already inflated from it. The constructor stores the two
 * views as the implementation class passes them. Which of the two is visible is not decided here;
 * callers set that through these fields. Each factory without a component argument uses the
 * default component and forwards to its deprecated twin.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

/**
 * Holds the views of item_no_more_data, the last row of a paged list: a progress bar while more
 * loads, an image when there is no more.
 */
public abstract class ItemNoMoreDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgNoMoreData;

  @NonNull
  public final ProgressBar progressBar;

  public ItemNoMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgNoMoreData,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNoMoreData = imgNoMoreData;
    // Both views come from fixed slots in the implementation class: the image from slot 1, the
    // progress bar from slot 2.
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params to the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with the layout id, which inflates item_no_more_data and
    // returns its binding.
    return ViewDataBinding.<ItemNoMoreDataBinding>inflateInternal(inflater, R.layout.item_no_more_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemNoMoreDataBinding>inflateInternal(inflater, R.layout.item_no_more_data, null, false, component);
  }

  public static ItemNoMoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoMoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from item_no_more_data instead of inflating a new one.
    return (ItemNoMoreDataBinding)bind(component, view, R.layout.item_no_more_data);
  }
}
