/*
 * Gives callers a typed handle on the post action row. Five public final fields, set once by the
 * constructor, reach the like and WhatsApp icons, their two count texts and the frames icon
 * without findViewById. The static inflate overloads build layout_likes_whatsapp_camera through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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

import in.welrolix.share.R;

/**
 * Holds the views of layout_likes_whatsapp_camera, the action row under a post: like with its
 * count, WhatsApp share with its count, and the frame (remix) icon.
 */
public abstract class LayoutLikesWhatsappCameraBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageFrames;

  @NonNull
  public final AppCompatImageView imageLike;

  @NonNull
  public final AppCompatImageView imageWhatsapp;

  @NonNull
  public final AppCompatTextView textLikes;

  @NonNull
  public final AppCompatTextView textWhatsapp;

  /**
   * The parameters follow the field names in alphabetical order: imageFrames, imageLike,
   * imageWhatsapp, textLikes, textWhatsapp. A subclass must pass its views in this order, not in
   * the order they sit in the row.
   */
  public LayoutLikesWhatsappCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageFrames,
      AppCompatImageView imageLike,
      AppCompatImageView imageWhatsapp,
      AppCompatTextView textLikes,
      AppCompatTextView textWhatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFrames = imageFrames;
    this.imageLike = imageLike;
    this.imageWhatsapp = imageWhatsapp;
    this.textLikes = textLikes;
    this.textWhatsapp = textWhatsapp;
  }

  @NonNull
  public static LayoutLikesWhatsappCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot true adds the inflated row to it at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLikesWhatsappCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLikesWhatsappCameraBinding>inflateInternal(inflater, R.layout.layout_likes_whatsapp_camera, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLikesWhatsappCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLikesWhatsappCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row comes back detached and without parent layout parameters, so the caller adds it
    // where it belongs.
    return ViewDataBinding.<LayoutLikesWhatsappCameraBinding>inflateInternal(inflater, R.layout.layout_likes_whatsapp_camera, null, false, component);
  }

  public static LayoutLikesWhatsappCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLikesWhatsappCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_likes_whatsapp_camera.
    return (LayoutLikesWhatsappCameraBinding)bind(component, view, R.layout.layout_likes_whatsapp_camera);
  }
}
