/*
 * Gives typed access to the three views of layout_image_feed: the root LinearLayout, the
 * WrapContentDraweeView that shows the image, and the heart image. Static factories inflate the
 * layout or wrap a view already inflated from it. The constructor stores the views as the
 * implementation class passes them. The same type is the layoutFeedImage child held by
 * ItemHashtagFeedBinding.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;
import in.welrolix.share.view.customview.WrapContentDraweeView;

/**
 * Holds the views of layout_image_feed, a feed image with the heart that pops up on a double tap.
 */
public abstract class LayoutImageFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icHeart;

  /**
   * Held with its own type, WrapContentDraweeView, so callers reach its methods without a cast.
   */
  @NonNull
  public final WrapContentDraweeView imageFeed;

  /**
   * Root of the layout; the implementation class fills it from slot 0.
   */
  @NonNull
  public final LinearLayout llPostImg;

  public LayoutImageFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icHeart,
      WrapContentDraweeView imageFeed,
      LinearLayout llPostImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icHeart = icHeart;
    this.imageFeed = imageFeed;
    this.llPostImg = llPostImg;
  }

  @NonNull
  public static LayoutImageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the new view is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding, which inflates layout_image_feed and returns this
    // type.
    return ViewDataBinding.<LayoutImageFeedBinding>inflateInternal(inflater, R.layout.layout_image_feed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false, so the returned root is detached and the caller must place it.
    return ViewDataBinding.<LayoutImageFeedBinding>inflateInternal(inflater, R.layout.layout_image_feed, null, false, component);
  }

  public static LayoutImageFeedBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from layout_image_feed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImageFeedBinding)bind(component, view, R.layout.layout_image_feed);
  }
}
