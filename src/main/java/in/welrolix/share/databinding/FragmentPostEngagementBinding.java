/*
 * Declares the typed handle for the post engagement screen: final references to its views, plus
 * three nested bindings for the included user info, image feed and post activity layouts. The
 * constructor registers each nested binding with setContainedBinding, making this binding their
 * container. The static inflate and bind methods create or attach an instance for layout
 * fragment_post_engagement. The concrete subclass supplies setViewModel and the rebinding.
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

import com.google.android.material.appbar.AppBarLayout;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.PostEngagementViewModel;

public abstract class FragmentPostEngagementBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardviewPost;

  @NonNull
  public final CardView cardviewUserList;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Typed only as View, so callers use generic View methods or cast; it is found by id rather than
   * through a nested binding.
   */
  @NonNull
  public final View layoutError;

  /**
   * A nested binding rather than a view: it owns the views of an included layout and is refreshed
   * along with this binding.
   */
  @NonNull
  public final LayoutImageFeedBinding layoutImageFeed;

  @NonNull
  public final LayoutLikesWhatsappCameraBinding layoutPostActivity;

  @NonNull
  public final ItemUserFollowVerticalBinding layoutUserInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcViewUsers;

  @NonNull
  public final AppCompatTextView textPostTitle;

  /**
   * Assigned only through the subclass's setViewModel and read by its back-button click handler.
   */
  @Bindable
  public PostEngagementViewModel mViewModel;

  /**
   * _localFieldCount reserves observable slots, one per nested binding in the subclass.
   */
  public FragmentPostEngagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CardView cardviewPost,
      CardView cardviewUserList, AppCompatImageView imgBack, View layoutError,
      LayoutImageFeedBinding layoutImageFeed, LayoutLikesWhatsappCameraBinding layoutPostActivity,
      ItemUserFollowVerticalBinding layoutUserInfo, ProgressBar progressBar,
      RecyclerView rcViewUsers, AppCompatTextView textPostTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cardviewPost = cardviewPost;
    this.cardviewUserList = cardviewUserList;
    this.imgBack = imgBack;
    this.layoutError = layoutError;
    this.layoutImageFeed = layoutImageFeed;
    // Comes after the assignment because it registers the stored binding, making this binding its
    // container.
    setContainedBinding(this.layoutImageFeed);
    this.layoutPostActivity = layoutPostActivity;
    setContainedBinding(this.layoutPostActivity);
    this.layoutUserInfo = layoutUserInfo;
    setContainedBinding(this.layoutUserInfo);
    this.progressBar = progressBar;
    this.rcViewUsers = rcViewUsers;
    this.textPostTitle = textPostTitle;
  }

  public abstract void setViewModel(@Nullable PostEngagementViewModel viewModel);

  @Nullable
  public PostEngagementViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and the default binding component.
   */
  @NonNull
  public static FragmentPostEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostEngagementBinding>inflateInternal(inflater, R.layout.fragment_post_engagement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPostEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostEngagementBinding>inflateInternal(inflater, R.layout.fragment_post_engagement, null, false, component);
  }

  public static FragmentPostEngagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view being the root of fragment_post_engagement.
   */
  @Deprecated
  public static FragmentPostEngagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPostEngagementBinding)bind(component, view, R.layout.fragment_post_engagement);
  }
}
