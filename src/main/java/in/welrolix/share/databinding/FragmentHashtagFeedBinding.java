/*
 * Declares the typed views of the hashtag feed layout and the static entry points that create a
 * binding for it. The inflate overloads without a component pass DataBindingUtil's default
 * component on to the overloads that take one, and those call inflateInternal with
 * R.layout.fragment_hashtag_feed; bind wraps a view that is already inflated. The concrete
 * subclass supplies setViewModel and fills the view fields through the constructor, while
 * getViewModel returns whatever model was last stored in mViewModel.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.HashtagFeedViewModel;

/**
 * Holds the views of fragment_hashtag_feed, the feed of one hashtag: its title, the suggested
 * hashtags, the frames, the error layout, and the back arrow whose click goes to
 * HashtagFeedViewModel.
 */
public abstract class FragmentHashtagFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final View layoutError;

  @NonNull
  public final RecyclerView rcHashtagFeed;

  @NonNull
  public final RecyclerView rcViewSuggestedHashtag;

  @NonNull
  public final AppCompatTextView textHashtagTitle;

  @Bindable
  public HashtagFeedViewModel mViewModel;

  /**
   * Views arrive already cast from the mapped slots and are final, so they are fixed for the
   * binding's lifetime; _localFieldCount is the number of observed fields passed on to
   * ViewDataBinding.
   */
  public FragmentHashtagFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack,
      View layoutError,
      RecyclerView rcHashtagFeed,
      RecyclerView rcViewSuggestedHashtag,
      AppCompatTextView textHashtagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.layoutError = layoutError;
    this.rcHashtagFeed = rcHashtagFeed;
    this.rcViewSuggestedHashtag = rcViewSuggestedHashtag;
    this.textHashtagTitle = textHashtagTitle;
  }

  /**
   * Left to the subclass, which stores the model and marks the binding for a rebind.
   */
  public abstract void setViewModel(@Nullable HashtagFeedViewModel viewModel);

  @Nullable
  public HashtagFeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; same result as the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the hashtag feed layout into root, attaching it only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<FragmentHashtagFeedBinding>inflateInternal(inflater, R.layout.fragment_hashtag_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentHashtagFeedBinding>inflateInternal(inflater, R.layout.fragment_hashtag_feed, null, false, component);
  }

  public static FragmentHashtagFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHashtagFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the hashtag feed layout; the cast fails if the view
    // belongs to another layout's binding.
    return (FragmentHashtagFeedBinding)bind(component, view, R.layout.fragment_hashtag_feed);
  }
}
