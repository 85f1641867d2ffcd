/*
 * Typed handle for the activity_home layout: a ViewPager for pages, a CustomBottomBar, a floating
 * button view, three AppCompatImageView tabs and an unread-count text. The fields are final and
 * set once through the constructor from views a subclass has found. Their @NonNull marks rely on
 * each of these ids being present in the layout. Inflate and bind all route to ViewDataBinding
 * with R.layout.activity_home, and the short overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import in.welrolix.share.R;
import in.welrolix.share.view.customview.CustomBottomBar;

/**
 * Holds the views of activity_home, the home screen: the page ViewPager and the bottom bar with
 * its three icons, the moving highlight and the unread badge.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final CustomBottomBar customBottomBar;

  @NonNull
  public final View floatingButton;

  @NonNull
  public final AppCompatImageView home;

  @NonNull
  public final AppCompatImageView notification;

  @NonNull
  public final AppCompatImageView profile;

  @NonNull
  public final AppCompatTextView textUnreadCount;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the views in the
   * layout, so callers must match them by name. Swapping two of the same-typed image views would
   * compile and bind the wrong tab.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBottomBar customBottomBar,
      View floatingButton,
      AppCompatImageView home,
      AppCompatImageView notification,
      AppCompatImageView profile,
      AppCompatTextView textUnreadCount,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customBottomBar = customBottomBar;
    this.floatingButton = floatingButton;
    this.home = home;
    this.notification = notification;
    this.profile = profile;
    this.textUnreadCount = textUnreadCount;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
