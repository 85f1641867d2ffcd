/*
 * Declares the typed handle for item_hashtag_feed, with static factories that either inflate the
 * layout or wrap a view already inflated from it. It holds the bindings of the three included
 * layouts. The constructor stores each child binding and links it to this one as its container;
 * the implementation class supplies the children from its bindings array. Each factory without a
 * component argument forwards to its deprecated twin with the default component, and the twin
 * calls ViewDataBinding with the layout id.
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
 * Holds the views of item_hashtag_feed, one frame card of a hashtag feed, made of three included
 * layouts: the hashtags above the image, the image, and the add-image row.
 */
public abstract class ItemHashtagFeedBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAddImageToFrameBinding layoutAddImage;

  @NonNull
  public final LayoutImageFeedBinding layoutFeedImage;

  @NonNull
  public final LayoutHashtagAboveImageFeedBinding layoutHashtag;

  public ItemHashtagFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAddImageToFrameBinding layoutAddImage,
      LayoutImageFeedBinding layoutFeedImage,
      LayoutHashtagAboveImageFeedBinding layoutHashtag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAddImage = layoutAddImage;
    // Links the child binding to this one as its container; the same step follows each of the
    // other two children.
    setContainedBinding(this.layoutAddImage);
    this.layoutFeedImage = layoutFeedImage;
    setContainedBinding(this.layoutFeedImage);
    this.layoutHashtag = layoutHashtag;
    setContainedBinding(this.layoutHashtag);
  }

  @NonNull
  public static ItemHashtagFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the new root view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHashtagFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHashtagFeedBinding>inflateInternal(inflater, R.layout.item_hashtag_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHashtagFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHashtagFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHashtagFeedBinding>inflateInternal(inflater, R.layout.item_hashtag_feed, null, false, component);
  }

  public static ItemHashtagFeedBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_hashtag_feed instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHashtagFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_hashtag_feed.
    return (ItemHashtagFeedBinding)bind(component, view, R.layout.item_hashtag_feed);
  }
}
