/*
 * Declares the typed handle to the private-profile layout: a final field for each view the layout
 * exposes by id, plus a bindable ProfileViewModel slot. Instances come from the static inflate or
 * bind methods. Each of them passes R.layout.fragment_private_profile to ViewDataBinding, with
 * either a supplied binding component or DataBindingUtil's default one. A concrete subclass passes
 * the views into the constructor and implements setViewModel, and getViewModel returns whatever
 * that setter last stored in mViewModel.
 */
package in.welrolix.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.ProfileViewModel;

/**
 * Abstract so that a layout-specific subclass can supply setViewModel and the binding logic, while
 * the view fields stay final and are assigned once in the constructor.
 */
public abstract class FragmentPrivateProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView imageCameraUpdateUserImage;

  @NonNull
  public final AppCompatImageView imageMenu;

  @NonNull
  public final SimpleDraweeView imageUserImageCircle;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final SimpleDraweeView imgProfilePic;

  /**
   * Typed only as View, so callers must cast it before using anything beyond the base View API.
   */
  @NonNull
  public final View layoutError;

  @NonNull
  public final LinearLayout llEditProfile;

  @NonNull
  public final LinearLayout llUserSubInfo;

  @NonNull
  public final ProgressBar profileProgressBar;

  @NonNull
  public final RecyclerView rcViewUserPost;

  @NonNull
  public final RelativeLayout rlUserImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textHoroscope;

  @NonNull
  public final AppCompatTextView textUserGender;

  @NonNull
  public final AppCompatTextView textviewEditProfile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView userCity;

  /**
   * Public and non-final, but writing it directly skips the dirty marking and rebind request that
   * the subclass's setViewModel performs, so the views would not follow the new model.
   */
  @Bindable
  public ProfileViewModel mViewModel;

  public FragmentPrivateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      AppCompatImageView imageCameraUpdateUserImage, AppCompatImageView imageMenu,
      SimpleDraweeView imageUserImageCircle, AppCompatImageView imgBack,
      SimpleDraweeView imgProfilePic, View layoutError, LinearLayout llEditProfile,
      LinearLayout llUserSubInfo, ProgressBar profileProgressBar, RecyclerView rcViewUserPost,
      RelativeLayout rlUserImage, SwipeRefreshLayout swipeRefreshLayout,
      AppCompatTextView textHoroscope, AppCompatTextView textUserGender,
      AppCompatTextView textviewEditProfile, Toolbar toolbar, AppCompatTextView userCity) {
    // _localFieldCount tells the base class how many observable slots the subclass will register
    // through updateRegistration; the private-profile subclass passes six.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imageCameraUpdateUserImage = imageCameraUpdateUserImage;
    this.imageMenu = imageMenu;
    this.imageUserImageCircle = imageUserImageCircle;
    this.imgBack = imgBack;
    this.imgProfilePic = imgProfilePic;
    this.layoutError = layoutError;
    this.llEditProfile = llEditProfile;
    this.llUserSubInfo = llUserSubInfo;
    this.profileProgressBar = profileProgressBar;
    this.rcViewUserPost = rcViewUserPost;
    this.rlUserImage = rlUserImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textHoroscope = textHoroscope;
    this.textUserGender = textUserGender;
    this.textviewEditProfile = textviewEditProfile;
    this.toolbar = toolbar;
    this.userCity = userCity;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind; null is accepted, and
   * then bound text becomes null and clicks do nothing.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The usual entry point: inflates the layout with the default component, and with attachToRoot
   * false the root only supplies layout params and does not receive the view.
   */
  @NonNull
  public static FragmentPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view has no parent layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static FragmentPrivateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking inflate overloads reach inflateInternal directly; component may be null
   * and is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivateProfileBinding>inflateInternal(inflater, R.layout.fragment_private_profile, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentPrivateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivateProfileBinding>inflateInternal(inflater, R.layout.fragment_private_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_private_profile instead of creating a new one.
   */
  public static FragmentPrivateProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivateProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, hence the cast to
    // this layout's type.
    return (FragmentPrivateProfileBinding)bind(component, view, R.layout.fragment_private_profile);
  }
}
