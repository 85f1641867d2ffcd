/*
 * Declares the binding for the hashtag chip layout, whose only view is the text field textHashtag,
 * with no variables to set. The inflate overloads without a component hand DataBindingUtil's
 * default component to the ones that take it, which call inflateInternal with
 * R.layout.item_hashtag; bind wraps a view already inflated from that layout.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.R;

/**
 * Holds the views of item_hashtag, one hashtag chip.
 */
public abstract class ItemHashtagBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textHashtag;

  /**
   * textHashtag is final and assigned once from the mapped view; _localFieldCount goes on to
   * ViewDataBinding unchanged.
   */
  public ItemHashtagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textHashtag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHashtag = textHashtag;
  }

  @NonNull
  public static ItemHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the chip into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemHashtagBinding>inflateInternal(inflater, R.layout.item_hashtag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHashtagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller, such as a list adapter,
    // to place the root view.
    return ViewDataBinding.<ItemHashtagBinding>inflateInternal(inflater, R.layout.item_hashtag, null, false, component);
  }

  public static ItemHashtagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHashtagBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated chip view; the cast fails if the view holds a binding of another
    // layout.
    return (ItemHashtagBinding)bind(component, view, R.layout.item_hashtag);
  }
}
