/*
 * Holds typed references to four views of the fragment_notification layout plus a
 * NotificationViewModel slot. It also supplies static factories that either inflate that layout or
 * attach to an existing view of it. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_notification.
 * They return the concrete subclass, which fills the view fields through the constructor and
 * implements setViewModel.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.NotificationViewModel;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  /**
   * Plain View rather than a specific widget type, so callers must cast before using anything
   * beyond View's methods.
   */
  @NonNull
  public final View layoutError;

  @NonNull
  public final RecyclerView rcNotification;

  @NonNull
  public final AppCompatTextView textNotificationCount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set through the subclass's setViewModel, which only stores the reference.
   */
  @Bindable
  public NotificationViewModel mViewModel;

  /**
   * Views are assigned once here and stay fixed. The subclass passes them from array slots 1, 4, 3
   * and 2, in this parameter order.
   */
  public FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutError, RecyclerView rcNotification, AppCompatTextView textNotificationCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutError = layoutError;
    this.rcNotification = rcNotification;
    this.textNotificationCount = textNotificationCount;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so this overload matches the deprecated one given
    // that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters and the root is not added
    // to it.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
