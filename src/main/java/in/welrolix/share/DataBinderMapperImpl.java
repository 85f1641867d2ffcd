/*
 * Translates between Android layout resource IDs, layout tag strings and binding objects for the
 * app's data-bound layouts, and answers the data binding library's lookups for this module. A
 * layout resource ID is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * That number picks a switch case, and the case checks the root view's tag string before building
 * the matching binding class. InnerLayoutIdLookup runs the other way, from tag string back to
 * resource ID, and InnerBrLookup turns bindable-variable numbers into names. All tables are static
 * and filled once in static initializers, so every instance shares them, and the two layout tables
 * hold the same 37 layouts.
 */
package in.welrolix.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.databinding.ActivityDetailBindingImpl;
import in.welrolix.share.databinding.ActivityHomeBindingImpl;
import in.welrolix.share.databinding.ActivityMainBindingImpl;
import in.welrolix.share.databinding.DialogFragmentDatepickerBindingImpl;
import in.welrolix.share.databinding.DialogFragmentEditProfileBindingImpl;
import in.welrolix.share.databinding.DialogFragmentFeedbackBindingImpl;
import in.welrolix.share.databinding.DialogFragmentPostShareBindingImpl;
import in.welrolix.share.databinding.DialogOldUserBindingImpl;
import in.welrolix.share.databinding.FragmentAppDownBindingImpl;
import in.welrolix.share.databinding.FragmentEditProfileBindingImpl;
import in.welrolix.share.databinding.FragmentFilterBindingImpl;
import in.welrolix.share.databinding.FragmentHashtagFeedBindingImpl;
import in.welrolix.share.databinding.FragmentHomeBindingImpl;
import in.welrolix.share.databinding.FragmentImageZoomBindingImpl;
import in.welrolix.share.databinding.FragmentInviteFriendsBindingImpl;
import in.welrolix.share.databinding.FragmentNotificationBindingImpl;
import in.welrolix.share.databinding.FragmentPhoneVerificationBindingImpl;
import in.welrolix.share.databinding.FragmentPostEngagementBindingImpl;
import in.welrolix.share.databinding.FragmentPrivateProfileBindingImpl;
import in.welrolix.share.databinding.FragmentRemixBindingImpl;
import in.welrolix.share.databinding.ItemCardviewNotificationBindingImpl;
import in.welrolix.share.databinding.ItemEmptyGalleryLayoutBindingImpl;
import in.welrolix.share.databinding.ItemEmptyNotificationBindingImpl;
import in.welrolix.share.databinding.ItemGalleryImageBindingImpl;
import in.welrolix.share.databinding.ItemHashtagBindingImpl;
import in.welrolix.share.databinding.ItemHashtagFeedBindingImpl;
import in.welrolix.share.databinding.ItemHashtagListBindingImpl;
import in.welrolix.share.databinding.ItemNoMoreDataBindingImpl;
import in.welrolix.share.databinding.ItemUserFollowVerticalBindingImpl;
import in.welrolix.share.databinding.ItemUserPostBindingImpl;
import in.welrolix.share.databinding.LayoutAddImageToFrameBindingImpl;
import in.welrolix.share.databinding.LayoutDialogGenericBindingImpl;
import in.welrolix.share.databinding.LayoutHashtagAboveImageFeedBindingImpl;
import in.welrolix.share.databinding.LayoutImageFeedBindingImpl;
import in.welrolix.share.databinding.LayoutLikesTextBindingImpl;
import in.welrolix.share.databinding.LayoutLikesWhatsappCameraBindingImpl;
import in.welrolix.share.databinding.LayoutTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 /**
  * Implements the DataBinderMapper lookups for this package. Adding or removing a layout means
  * changing four places together: its LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its
  * switch case in getDataBinder and its tag entry in InnerLayoutIdLookup. If these drift apart, a
  * lookup in one direction finds the layout while the other does not.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not one of ours", so a constant of 0 would make its layout
   * unreachable. Each value must also be distinct, since the switch picks a case by it.
   */
  public static final int LAYOUT_ACTIVITYDETAIL = 1;

  public static final int LAYOUT_ACTIVITYHOME = 2;

  public static final int LAYOUT_ACTIVITYMAIN = 3;

  public static final int LAYOUT_DIALOGFRAGMENTDATEPICKER = 4;

  public static final int LAYOUT_DIALOGFRAGMENTEDITPROFILE = 5;

  public static final int LAYOUT_DIALOGFRAGMENTFEEDBACK = 6;

  public static final int LAYOUT_DIALOGFRAGMENTPOSTSHARE = 7;

  public static final int LAYOUT_DIALOGOLDUSER = 8;

  public static final int LAYOUT_FRAGMENTAPPDOWN = 9;

  public static final int LAYOUT_FRAGMENTEDITPROFILE = 10;

  public static final int LAYOUT_FRAGMENTFILTER = 11;

  public static final int LAYOUT_FRAGMENTHASHTAGFEED = 12;

  public static final int LAYOUT_FRAGMENTHOME = 13;

  public static final int LAYOUT_FRAGMENTIMAGEZOOM = 14;

  public static final int LAYOUT_FRAGMENTINVITEFRIENDS = 15;

  public static final int LAYOUT_FRAGMENTNOTIFICATION = 16;

  public static final int LAYOUT_FRAGMENTPHONEVERIFICATION = 17;

  public static final int LAYOUT_FRAGMENTPOSTENGAGEMENT = 18;

  public static final int LAYOUT_FRAGMENTPRIVATEPROFILE = 19;

  public static final int LAYOUT_FRAGMENTREMIX = 20;

  public static final int LAYOUT_ITEMCARDVIEWNOTIFICATION = 21;

  public static final int LAYOUT_ITEMEMPTYGALLERYLAYOUT = 22;

  public static final int LAYOUT_ITEMEMPTYNOTIFICATION = 23;

  public static final int LAYOUT_ITEMGALLERYIMAGE = 24;

  public static final int LAYOUT_ITEMHASHTAG = 25;

  public static final int LAYOUT_ITEMHASHTAGFEED = 26;

  public static final int LAYOUT_ITEMHASHTAGLIST = 27;

  public static final int LAYOUT_ITEMNOMOREDATA = 28;

  public static final int LAYOUT_ITEMUSERFOLLOWVERTICAL = 29;

  public static final int LAYOUT_ITEMUSERPOST = 30;

  public static final int LAYOUT_LAYOUTADDIMAGETOFRAME = 31;

  public static final int LAYOUT_LAYOUTDIALOGGENERIC = 32;

  public static final int LAYOUT_LAYOUTHASHTAGABOVEIMAGEFEED = 33;

  public static final int LAYOUT_LAYOUTIMAGEFEED = 34;

  public static final int LAYOUT_LAYOUTLIKESTEXT = 35;

  public static final int LAYOUT_LAYOUTLIKESWHATSAPPCAMERA = 36;

  /**
   * The highest local number, 37, equals the count of layouts, so the values 1 through 37 have no
   * gaps; INTERNAL_LAYOUT_ID_LOOKUP is created with room for the same 37 entries.
   */
  public static final int LAYOUT_LAYOUTTIME = 37;

  /**
   * Keys are R.layout resource IDs, which the Android build assigns and which are neither small
   * nor contiguous; values are the LAYOUT_ constants above. A sparse array keeps these large keys
   * compact and gives the 0-on-miss result that both getDataBinder overloads rely on.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs one resource ID with one local number; if two puts used the same resource ID,
    // the later one would replace the earlier, so each layout must appear exactly once in this
    // block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_datepicker, LAYOUT_DIALOGFRAGMENTDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_edit_profile, LAYOUT_DIALOGFRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_feedback, LAYOUT_DIALOGFRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_post_share, LAYOUT_DIALOGFRAGMENTPOSTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_old_user, LAYOUT_DIALOGOLDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_down, LAYOUT_FRAGMENTAPPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hashtag_feed, LAYOUT_FRAGMENTHASHTAGFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_zoom, LAYOUT_FRAGMENTIMAGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friends, LAYOUT_FRAGMENTINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_verification, LAYOUT_FRAGMENTPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_engagement, LAYOUT_FRAGMENTPOSTENGAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_profile, LAYOUT_FRAGMENTPRIVATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remix, LAYOUT_FRAGMENTREMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cardview_notification, LAYOUT_ITEMCARDVIEWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_gallery_layout, LAYOUT_ITEMEMPTYGALLERYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_notification, LAYOUT_ITEMEMPTYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_image, LAYOUT_ITEMGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtag, LAYOUT_ITEMHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtag_feed, LAYOUT_ITEMHASHTAGFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtag_list, LAYOUT_ITEMHASHTAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_more_data, LAYOUT_ITEMNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_follow_vertical, LAYOUT_ITEMUSERFOLLOWVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_post, LAYOUT_ITEMUSERPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_image_to_frame, LAYOUT_LAYOUTADDIMAGETOFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_generic, LAYOUT_LAYOUTDIALOGGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hashtag_above_image_feed, LAYOUT_LAYOUTHASHTAGABOVEIMAGEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_feed, LAYOUT_LAYOUTIMAGEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_likes_text, LAYOUT_LAYOUTLIKESTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_likes_whatsapp_camera, LAYOUT_LAYOUTLIKESWHATSAPPCAMERA);
    // This last entry completes the 37. A layout missing from this block is reported as unknown by
    // both getDataBinder overloads, even if it has a case in the switch and a tag in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_time, LAYOUT_LAYOUTTIME);
  }

  /**
   * Builds the binding for a single inflated root view. For example, R.layout.fragment_home maps
   * to 13 and case LAYOUT_FRAGMENTHOME is taken; if the view's tag is "layout/fragment_home_0", a
   * FragmentHomeBindingImpl is returned. A resource ID that is not in the table yields null rather
   * than an exception, so callers can treat null as "layout not handled by this mapper".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this gives 0, which skips straight to the final return null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so views from other
      // layouts never need a tag. The view itself must be non-null here, since getTag is called on
      // it.
      final Object tag = view.getTag();
      // A missing tag fails before any case is chosen, with a RuntimeException rather than the
      // IllegalArgumentException used for a wrong tag, so the two failures can be told apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers all 37 local numbers, and every case either returns a new binding or
      // throws. No case falls through, and for a known layout control never leaves the switch
      // normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAIL: {
          // The constant string is the receiver of equals, so a tag of any non-String type
          // compares false and leads to the exception below instead of a ClassCastException. A
          // String naming a different layout or variant also compares false. The "_0" suffix must
          // match the key stored for this layout in InnerLayoutIdLookup.
          if ("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
          }
          // The message includes the received tag, so a layout inflated with the wrong resource
          // shows up in the stack trace. For example, a view tagged "layout/activity_home_0"
          // passed with R.layout.activity_detail fails here.
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTDATEPICKER: {
          if ("layout/dialog_fragment_datepicker_0".equals(tag)) {
            return new DialogFragmentDatepickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_datepicker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTEDITPROFILE: {
          if ("layout/dialog_fragment_edit_profile_0".equals(tag)) {
            return new DialogFragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTFEEDBACK: {
          if ("layout/dialog_fragment_feedback_0".equals(tag)) {
            return new DialogFragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTPOSTSHARE: {
          if ("layout/dialog_fragment_post_share_0".equals(tag)) {
            return new DialogFragmentPostShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_post_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOLDUSER: {
          if ("layout/dialog_old_user_0".equals(tag)) {
            return new DialogOldUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_old_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDOWN: {
          if ("layout/fragment_app_down_0".equals(tag)) {
            return new FragmentAppDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_down is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHASHTAGFEED: {
          if ("layout/fragment_hashtag_feed_0".equals(tag)) {
            return new FragmentHashtagFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hashtag_feed is invalid. Received: " + tag);
        }
        // Like every case, a mismatch throws instead of falling back to another layout, even when
        // the tag names a different layout this mapper knows.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEZOOM: {
          if ("layout/fragment_image_zoom_0".equals(tag)) {
            return new FragmentImageZoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEFRIENDS: {
          if ("layout/fragment_invite_friends_0".equals(tag)) {
            return new FragmentInviteFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEVERIFICATION: {
          if ("layout/fragment_phone_verification_0".equals(tag)) {
            return new FragmentPhoneVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTENGAGEMENT: {
          if ("layout/fragment_post_engagement_0".equals(tag)) {
            return new FragmentPostEngagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_engagement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVATEPROFILE: {
          if ("layout/fragment_private_profile_0".equals(tag)) {
            return new FragmentPrivateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMIX: {
          if ("layout/fragment_remix_0".equals(tag)) {
            return new FragmentRemixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remix is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARDVIEWNOTIFICATION: {
          if ("layout/item_cardview_notification_0".equals(tag)) {
            return new ItemCardviewNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cardview_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYGALLERYLAYOUT: {
          if ("layout/item_empty_gallery_layout_0".equals(tag)) {
            return new ItemEmptyGalleryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_gallery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYNOTIFICATION: {
          if ("layout/item_empty_notification_0".equals(tag)) {
            return new ItemEmptyNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYIMAGE: {
          if ("layout/item_gallery_image_0".equals(tag)) {
            return new ItemGalleryImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_image is invalid. Received: " + tag);
        }
        // Tags are compared whole, so "layout/item_hashtag_0" matches only this case. It does not
        // match the item_hashtag_feed or item_hashtag_list cases below, whose names merely start
        // the same way.
        case  LAYOUT_ITEMHASHTAG: {
          if ("layout/item_hashtag_0".equals(tag)) {
            return new ItemHashtagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hashtag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHASHTAGFEED: {
          if ("layout/item_hashtag_feed_0".equals(tag)) {
            return new ItemHashtagFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hashtag_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHASHTAGLIST: {
          if ("layout/item_hashtag_list_0".equals(tag)) {
            return new ItemHashtagListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hashtag_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOMOREDATA: {
          if ("layout/item_no_more_data_0".equals(tag)) {
            return new ItemNoMoreDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_more_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERFOLLOWVERTICAL: {
          if ("layout/item_user_follow_vertical_0".equals(tag)) {
            return new ItemUserFollowVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_follow_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERPOST: {
          if ("layout/item_user_post_0".equals(tag)) {
            return new ItemUserPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDIMAGETOFRAME: {
          if ("layout/layout_add_image_to_frame_0".equals(tag)) {
            return new LayoutAddImageToFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_image_to_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGGENERIC: {
          if ("layout/layout_dialog_generic_0".equals(tag)) {
            return new LayoutDialogGenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHASHTAGABOVEIMAGEFEED: {
          if ("layout/layout_hashtag_above_image_feed_0".equals(tag)) {
            return new LayoutHashtagAboveImageFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hashtag_above_image_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEFEED: {
          if ("layout/layout_image_feed_0".equals(tag)) {
            return new LayoutImageFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIKESTEXT: {
          if ("layout/layout_likes_text_0".equals(tag)) {
            return new LayoutLikesTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_likes_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIKESWHATSAPPCAMERA: {
          if ("layout/layout_likes_whatsapp_camera_0".equals(tag)) {
            return new LayoutLikesWhatsappCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_likes_whatsapp_camera is invalid. Received: " + tag);
        }
        // Last case, local number 37. A new layout needs its own case with its own tag check,
        // since there is no default branch to catch it.
        case  LAYOUT_LAYOUTTIME: {
          if ("layout/layout_time_0".equals(tag)) {
            return new LayoutTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_time is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known local
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * Handles the several-root-views form of the lookup. It checks its input the same way as the
   * single-view overload but never builds a binding, so its result is always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is never read
    // from an array with no elements.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-on-miss lookup as in the single-view overload; unknown layouts skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws instead of returning null, so a
        // missing tag is still reported even though no binding would be made.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here has a merge root, so there is never a multi-view binding
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout resource ID, the reverse of the tag check
   * in getDataBinder. For example, "layout/item_user_post_0" gives R.layout.item_user_post. A null
   * tag, an unknown string or a tag with a different suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null keeps the "0 means no layout" result without a map lookup.
    if (tag == null) {
      return 0;
    }
    // get returns null for an absent key, which is why the result is held as an Integer and tested
    // before unboxing; unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-variable number into its name using InnerBrLookup. Number 0 gives "_all" and
   * 1 gives "viewModel"; any other number gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on, which here is a single mapper from the data
   * binding library's baseAdapters package. A new list and a new mapper instance are made on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the bindable variables by number; it is read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Only these two numbers are filled, with 0 holding the library's "_all" entry and 1 the
      // single named variable. A lookup for any other number returns null from
      // convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse table from tag string to R.layout resource ID, read by getLayoutId. It holds the same
   * 37 layouts as INTERNAL_LAYOUT_ID_LOOKUP, and each key is the exact string that the matching
   * switch case in getDataBinder compares against.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Keys must stay identical to the
      // switch strings, since a one-character difference makes getLayoutId return 0 for a tag that
      // getDataBinder accepts.
      sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_fragment_datepicker_0", R.layout.dialog_fragment_datepicker);
      sKeys.put("layout/dialog_fragment_edit_profile_0", R.layout.dialog_fragment_edit_profile);
      sKeys.put("layout/dialog_fragment_feedback_0", R.layout.dialog_fragment_feedback);
      sKeys.put("layout/dialog_fragment_post_share_0", R.layout.dialog_fragment_post_share);
      sKeys.put("layout/dialog_old_user_0", R.layout.dialog_old_user);
      sKeys.put("layout/fragment_app_down_0", R.layout.fragment_app_down);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_hashtag_feed_0", R.layout.fragment_hashtag_feed);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_image_zoom_0", R.layout.fragment_image_zoom);
      sKeys.put("layout/fragment_invite_friends_0", R.layout.fragment_invite_friends);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_phone_verification_0", R.layout.fragment_phone_verification);
      sKeys.put("layout/fragment_post_engagement_0", R.layout.fragment_post_engagement);
      sKeys.put("layout/fragment_private_profile_0", R.layout.fragment_private_profile);
      sKeys.put("layout/fragment_remix_0", R.layout.fragment_remix);
      sKeys.put("layout/item_cardview_notification_0", R.layout.item_cardview_notification);
      sKeys.put("layout/item_empty_gallery_layout_0", R.layout.item_empty_gallery_layout);
      sKeys.put("layout/item_empty_notification_0", R.layout.item_empty_notification);
      sKeys.put("layout/item_gallery_image_0", R.layout.item_gallery_image);
      sKeys.put("layout/item_hashtag_0", R.layout.item_hashtag);
      sKeys.put("layout/item_hashtag_feed_0", R.layout.item_hashtag_feed);
      sKeys.put("layout/item_hashtag_list_0", R.layout.item_hashtag_list);
      sKeys.put("layout/item_no_more_data_0", R.layout.item_no_more_data);
      sKeys.put("layout/item_user_follow_vertical_0", R.layout.item_user_follow_vertical);
      sKeys.put("layout/item_user_post_0", R.layout.item_user_post);
      sKeys.put("layout/layout_add_image_to_frame_0", R.layout.layout_add_image_to_frame);
      sKeys.put("layout/layout_dialog_generic_0", R.layout.layout_dialog_generic);
      sKeys.put("layout/layout_hashtag_above_image_feed_0", R.layout.layout_hashtag_above_image_feed);
      sKeys.put("layout/layout_image_feed_0", R.layout.layout_image_feed);
      sKeys.put("layout/layout_likes_text_0", R.layout.layout_likes_text);
      sKeys.put("layout/layout_likes_whatsapp_camera_0", R.layout.layout_likes_whatsapp_camera);
      // Last of the 37 entries. Keys must be distinct strings, because a repeated key would
      // overwrite an earlier layout's resource ID without any error.
      sKeys.put("layout/layout_time_0", R.layout.layout_time);
    }
  }
}
