/*
 * Gives typed access to the LinearLayout row and the hashtag text view of
 * layout_hashtag_above_image_feed. Static factories either inflate the layout or wrap a view
 * already inflated from it. The constructor stores both views as the implementation class passes
 * them; in that class, the LinearLayout is the layout's root. The same type is the layoutHashtag
 * child held by ItemHashtagFeedBinding.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

/**
 * Holds the views of layout_hashtag_above_image_feed, the row of up to three hashtags shown above
 * a feed image.
 */
public abstract class LayoutHashtagAboveImageFeedBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the implementation fills it from slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout llHashtag;

  /**
   * Filled from slot 1, the slot given to text_hashtag.
   */
  @NonNull
  public final AppCompatTextView textHashtag;

  public LayoutHashtagAboveImageFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHashtag,
      AppCompatTextView textHashtag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHashtag = llHashtag;
    this.textHashtag = textHashtag;
  }

  @NonNull
  public static LayoutHashtagAboveImageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHashtagAboveImageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHashtagAboveImageFeedBinding>inflateInternal(inflater, R.layout.layout_hashtag_above_image_feed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHashtagAboveImageFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHashtagAboveImageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root to a container.
    return ViewDataBinding.<LayoutHashtagAboveImageFeedBinding>inflateInternal(inflater, R.layout.layout_hashtag_above_image_feed, null, false, component);
  }

  public static LayoutHashtagAboveImageFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHashtagAboveImageFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view; the cast holds only for a view inflated from
    // layout_hashtag_above_image_feed.
    return (LayoutHashtagAboveImageFeedBinding)bind(component, view, R.layout.layout_hashtag_above_image_feed);
  }
}
