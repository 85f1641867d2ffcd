/*
 * Binds one profile post to an ItemUserPostBinding row and sends each user action to a
 * PostClickListener with the adapter position. bind fills author, picture, like icon and counts,
 * and a private marker, and shows a menu only when the stored user id matches the post's author
 * id. showPostMenu builds that menu from the visibility known at bind time and maps the chosen
 * item back to a listener call. The like state lives in InteractionHelper's map, which bind seeds
 * from the server's likedByMe and each click reads again.
 */
package in.welrolix.share.view.viewholder;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemUserPostBinding;
import in.welrolix.share.helper.InteractionHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.listeners.ImageLoadListener;
import in.welrolix.share.listeners.PostClickListener;
import in.welrolix.share.model.UserPostModel;

/**
 * One post of a profile: author, picture, like / share / remix counts and the likes row. The
 * author's own posts get a menu to make them private or public or to delete them. Every action is
 * handed to the PostClickListener with the adapter position.
 */
public final class UserPostViewHolder extends RecyclerView.ViewHolder implements ImageLoadListener {

    /**
     * Menu item ids, read only by the switch in showPostMenu, so they only need to differ from
     * each other.
     */
    private static final int MENU_MAKE_PRIVATE = 1;
    private static final int MENU_MAKE_PUBLIC = 2;
    private static final int MENU_DELETE = 3;

    public final ItemUserPostBinding binding;
    public final PostClickListener itemClickListener;

    public UserPostViewHolder(ItemUserPostBinding binding, PostClickListener itemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Every click listener is set again on each bind, so a recycled row acts on the post it now
     * shows; handlers read getAdapterPosition() at click time instead of a captured position.
     */
    public final void bind(final UserPostModel post) {
        // Author
        binding.layoutUserInfo.textUserNameVertical.setText(post.getAuthorName());
        if (!TextUtils.isEmpty(post.getAuthorProfilePic())) {
            binding.layoutUserInfo.imageUserPhotoHorizontal.setImageURI(post.getAuthorProfilePic());
        } else {
            // A recycled row drops the previous author's photo
            binding.layoutUserInfo.imageUserPhotoHorizontal.setImageURI((String) null);
        }
        binding.layoutUserInfo.clUserInfo.setOnClickListener(v -> itemClickListener.onUserClick(getAdapterPosition()));

        // Picture: thumbnail first, then hostname + imagePath
        binding.layoutImageFeed.icHeart.setVisibility(View.GONE);
        binding.layoutImageFeed.imageFeed.setImageLoadListener(this);
        binding.layoutImageFeed.imageFeed.setImageUrl(post.getThumbUrl(), post.getHostname() + post.getImagePath(), post.getThumb());

        // The server's likedByMe is copied into the local like map, as on the engagement screen (once:
        // each entry also counts towards the like limit)
        if (post.getLikedByMe() != null && post.getLikedByMe() == 1 && !InteractionHelper.INSTANCE.isPostLiked(post.getId())) {
            InteractionHelper.INSTANCE.addPostToLikeMap(post.getId());
        }
        final boolean liked = InteractionHelper.INSTANCE.isPostLiked(post.getId());
        binding.layoutPostActivity.imageLike.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                liked ? R.drawable.ic_liked : R.drawable.ic_like));
        // The server's likeCount is shown as it is, with no adjustment for a like made locally
        // after the fetch; a null count shows 0.
        binding.layoutPostActivity.textLikes.setText(Utils.INSTANCE.getFormattedAppreciationText(
                post.getLikeCount() != null ? post.getLikeCount() : 0));
        binding.layoutPostActivity.textWhatsapp.setText(Utils.INSTANCE.getFormattedAppreciationText(
                post.getShareCount() != null ? post.getShareCount() : 0));

        // The map is read at tap time, not the liked value captured above; this handler does not
        // redraw the icon or count itself.
        binding.layoutPostActivity.imageLike.setOnClickListener(v -> {
            if (InteractionHelper.INSTANCE.isPostLiked(post.getId())) {
                itemClickListener.onPostUnlikeClick(getAdapterPosition());
            } else {
                itemClickListener.onPostLikeClick(getAdapterPosition());
            }
        });
        // Tapping the picture likes a post that is not liked yet; it never unlikes
        binding.layoutImageFeed.imageFeed.setOnClickListener(v -> {
            // The heart pops on every tap, even when the post is already liked.
            FeedPostViewHolder.animateHeart(binding.layoutImageFeed.icHeart);
            if (!InteractionHelper.INSTANCE.isPostLiked(post.getId())) {
                itemClickListener.onPostImageClick(getAdapterPosition());
            }
        });
        binding.layoutPostActivity.imageWhatsapp.setOnClickListener(v -> itemClickListener.onPostShareClick(getAdapterPosition()));
        binding.layoutPostActivity.imageFrames.setOnClickListener(v -> itemClickListener.onPostFrameClick(getAdapterPosition()));
        binding.layoutPostLikes.getRoot().setOnClickListener(v -> itemClickListener.onPostLikeInfoClick(getAdapterPosition()));

        // A private post is marked as such
        boolean isPrivate = "private".equals(post.getVisibility());
        binding.tempView.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
        // Public posts clear the text so a recycled row keeps no earlier notice.
        binding.tempView.setText(isPrivate ? "यह पोस्ट केवल आप देख सकते हैं" : "");

        // Only the author gets the visibility / delete menu
        boolean isOwnPost = post.getAuthorId() != null && post.getAuthorId().equals(SharedPreferenceHelper.INSTANCE.getUserId());
        // A null author id never matches, so the menu stays hidden for posts without an author.
        binding.layoutUserInfo.imageMenu.setVisibility(isOwnPost ? View.VISIBLE : View.GONE);
        // isPrivate is captured at bind time, so the menu reflects the visibility the row was last
        // bound with.
        binding.layoutUserInfo.imageMenu.setOnClickListener(v -> showPostMenu(v, isPrivate));
    }

    private void showPostMenu(View anchor, boolean isPrivate) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        // Only the action that flips the current visibility is offered, e.g. a private post gets
        // make-public and delete.
        if (isPrivate) {
            popupMenu.getMenu().add(Menu.NONE, MENU_MAKE_PUBLIC, Menu.NONE, "सबको दिखाएँ");
        } else {
            popupMenu.getMenu().add(Menu.NONE, MENU_MAKE_PRIVATE, Menu.NONE, "केवल मुझे दिखाएँ");
        }
        popupMenu.getMenu().add(Menu.NONE, MENU_DELETE, Menu.NONE, "पोस्ट हटाएँ");
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case MENU_MAKE_PRIVATE:
                    itemClickListener.makePostPrivate(getAdapterPosition());
                    return true;
                case MENU_MAKE_PUBLIC:
                    itemClickListener.makePostPublic(getAdapterPosition());
                    return true;
                case MENU_DELETE:
                    itemClickListener.onRemovePostClick(getAdapterPosition());
                    return true;
                // Unknown ids return false so the click is not reported as handled.
                default:
                    return false;
            }
        });
        popupMenu.show();
    }

    @Override
    public void onImageLoadFinished() {
        // If the row was removed before the image finished loading, getAdapterPosition() returns
        // RecyclerView.NO_POSITION (-1) and that value is passed on.
        itemClickListener.onImageLoaded(getAdapterPosition());
    }
}
