/*
 * Holds typed references to fourteen views of the fragment_invite_friends layout plus an
 * InviteFriendsViewModel slot. It also offers static factories that inflate that layout or attach
 * to a view already inflated from it. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_invite_friends
 * and return the concrete subclass, whose constructor supplies every view. The views are fixed
 * once built; only the model slot changes afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.viewmodel.InviteFriendsViewModel;

public abstract class FragmentInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewInvitationPage;

  @NonNull
  public final ConstraintLayout clAskContactsPermission;

  @NonNull
  public final ConstraintLayout clSubAskContactsPermission;

  @NonNull
  public final AppCompatImageView imageContacts;

  @NonNull
  public final AppCompatImageView imageInviteTogetherWhatsapp;

  /**
   * Typed as plain View, like the two toolbar fields, so callers must cast before using anything
   * beyond View's own methods.
   */
  @NonNull
  public final View layoutError;

  @NonNull
  public final ConstraintLayout llInviteMultipleWhatsapp;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView rcInviteFriends;

  @NonNull
  public final AppCompatTextView textAcceptToGivePermission;

  @NonNull
  public final AppCompatTextView textAskPermission;

  @NonNull
  public final AppCompatTextView textWelrolix;

  @NonNull
  public final View toolbarInviteFriends;

  @NonNull
  public final View toolbarSearchInviteFriends;

  /**
   * Written by the subclass's setViewModel, which here only stores the reference and triggers no
   * rebind.
   */
  @Bindable
  public InviteFriendsViewModel mViewModel;

  /**
   * Parameter order differs from the subclass's array order, because each argument comes from its
   * own slot. For example, cardviewInvitationPage comes from slot 1 and clAskContactsPermission
   * from slot 9. Reordering these parameters means reordering the subclass's casts to match.
   */
  public FragmentInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardviewInvitationPage, ConstraintLayout clAskContactsPermission,
      ConstraintLayout clSubAskContactsPermission, AppCompatImageView imageContacts,
      AppCompatImageView imageInviteTogetherWhatsapp, View layoutError,
      ConstraintLayout llInviteMultipleWhatsapp, ProgressBar progressCircular,
      RecyclerView rcInviteFriends, AppCompatTextView textAcceptToGivePermission,
      AppCompatTextView textAskPermission, AppCompatTextView textWelrolix, View toolbarInviteFriends,
      View toolbarSearchInviteFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewInvitationPage = cardviewInvitationPage;
    this.clAskContactsPermission = clAskContactsPermission;
    this.clSubAskContactsPermission = clSubAskContactsPermission;
    this.imageContacts = imageContacts;
    this.imageInviteTogetherWhatsapp = imageInviteTogetherWhatsapp;
    this.layoutError = layoutError;
    this.llInviteMultipleWhatsapp = llInviteMultipleWhatsapp;
    this.progressCircular = progressCircular;
    this.rcInviteFriends = rcInviteFriends;
    this.textAcceptToGivePermission = textAcceptToGivePermission;
    this.textAskPermission = textAskPermission;
    this.textWelrolix = textWelrolix;
    this.toolbarInviteFriends = toolbarInviteFriends;
    this.toolbarSearchInviteFriends = toolbarSearchInviteFriends;
  }

  public abstract void setViewModel(@Nullable InviteFriendsViewModel viewModel);

  @Nullable
  public InviteFriendsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so this overload matches the deprecated one given
    // that component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to parent. With false, parent is used
    // only for layout parameters, and a null parent is accepted.
    return ViewDataBinding.<FragmentInviteFriendsBinding>inflateInternal(inflater, R.layout.fragment_invite_friends, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInviteFriendsBinding>inflateInternal(inflater, R.layout.fragment_invite_friends, null, false, component);
  }

  public static FragmentInviteFriendsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from fragment_invite_friends instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentInviteFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInviteFriendsBinding)bind(component, view, R.layout.fragment_invite_friends);
  }
}
