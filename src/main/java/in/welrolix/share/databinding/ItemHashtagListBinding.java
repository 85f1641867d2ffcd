/*
 * Gives typed access to the RecyclerView of item_hashtag_list, with static ways to obtain it:
 * inflating the layout or wrapping a view already inflated from it. The constructor only stores
 * the view passed in by the implementation class. Factories without a component argument fall back
 * to the default component and forward to their deprecated twins, which pass the layout id to
 * ViewDataBinding.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;

/**
 * Holds the views of item_hashtag_list, the horizontal row of hashtags in a feed.
 */
public abstract class ItemHashtagListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcViewHashtags;

  public ItemHashtagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcViewHashtags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcViewHashtags = rcViewHashtags;
  }

  @NonNull
  public static ItemHashtagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new root is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHashtagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHashtagListBinding>inflateInternal(inflater, R.layout.item_hashtag_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHashtagListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHashtagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHashtagListBinding>inflateInternal(inflater, R.layout.item_hashtag_list, null, false, component);
  }

  public static ItemHashtagListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHashtagListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_hashtag_list, so the lookup yields this
    // layout's binding type.
    return (ItemHashtagListBinding)bind(component, view, R.layout.item_hashtag_list);
  }
}
