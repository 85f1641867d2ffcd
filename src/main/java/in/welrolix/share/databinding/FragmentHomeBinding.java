/*
 * Declares the typed views of the home feed layout, along with the static entry points that create
 * its binding. Inflate overloads without a component pass DataBindingUtil's default component to
 * the overloads that take one, which call inflateInternal with R.layout.fragment_home; bind wraps
 * a view that is already inflated. The concrete subclass implements setViewModel, while
 * getViewModel returns the last model stored in mViewModel. Nine views are held: toolbar logo and
 * title, invite icon, the list inside its SwipeRefreshLayout, the new-posts card and text, a
 * progress bar and an error view.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.FeedViewModel;

/**
 * Holds the views of fragment_home, the home feed: its toolbar, the feed list under pull-to-
 * refresh, the new-posts banner, the progress bar and the error layout; the banner and the invite
 * icon clicks go to FeedViewModel.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Clickable card around textNewPost; in the concrete binding its click reaches
   * FeedViewModel.onNewPostClick.
   */
  @NonNull
  public final CardView cardviewTextNewPost;

  /**
   * Clickable icon; in the concrete binding its click reaches FeedViewModel.onInviteFriendClick.
   */
  @NonNull
  public final AppCompatImageView imgInviteFriends;

  @NonNull
  public final AppCompatImageView imgWelrolix;

  @NonNull
  public final View layoutError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcViewHome;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textNewPost;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Last model stored by setViewModel, null until one is set; click handlers read it at click
   * time.
   */
  @Bindable
  public FeedViewModel mViewModel;

  /**
   * Fields are final and assigned once here from the mapped slots; the parameter order must match
   * the order the subclass passes its casts in.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardviewTextNewPost,
      AppCompatImageView imgInviteFriends,
      AppCompatImageView imgWelrolix,
      View layoutError,
      ProgressBar progressBar,
      RecyclerView rcViewHome,
      SwipeRefreshLayout swipeRefreshLayout,
      AppCompatTextView textNewPost,
      AppCompatTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewTextNewPost = cardviewTextNewPost;
    this.imgInviteFriends = imgInviteFriends;
    this.imgWelrolix = imgWelrolix;
    this.layoutError = layoutError;
    this.progressBar = progressBar;
    this.rcViewHome = rcViewHome;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNewPost = textNewPost;
    this.textTitle = textTitle;
  }

  /**
   * Implemented by the subclass, which stores the model and requests a rebind.
   */
  public abstract void setViewModel(@Nullable FeedViewModel viewModel);

  @Nullable
  public FeedViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; same result as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the home feed layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller places the returned root view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated home feed view; the cast fails if the view carries another
    // layout's binding.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
