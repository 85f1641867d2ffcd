package in.welrolix.share.view.viewholder;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemUserPostBinding;
import in.welrolix.share.helper.InteractionHelper;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.listeners.ImageLoadListener;
import in.welrolix.share.listeners.PostClickListener;
import in.welrolix.share.model.PostModel;

/**
 * One post of the home feed (item_user_post): author, picture, like / share / remix. Every action
 * goes to the PostClickListener with the adapter position; the listener updates the local like
 * map, and the card then shows the like state and count from that map at once (optimistic), until
 * the server's copy of the post arrives.
 */
public final class FeedPostViewHolder extends RecyclerView.ViewHolder implements ImageLoadListener {

    public final ItemUserPostBinding binding;
    public final PostClickListener postClickListener;
    private PostModel post;

    public FeedPostViewHolder(ItemUserPostBinding binding, PostClickListener postClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.postClickListener = postClickListener;
    }

    public final void bind(final PostModel post) {
        this.post = post;
        binding.tempView.setVisibility(View.GONE);
        binding.layoutUserInfo.imageMenu.setVisibility(View.GONE);

        // Author
        binding.layoutUserInfo.textUserNameVertical.setText(post.getAuthorName());
        if (!TextUtils.isEmpty(post.getAuthorProfilePic())) {
            binding.layoutUserInfo.imageUserPhotoHorizontal.setImageURI(post.getAuthorProfilePic());
        } else {
            // A recycled row drops the previous author's photo
            binding.layoutUserInfo.imageUserPhotoHorizontal.setImageURI((String) null);
        }
        binding.layoutUserInfo.clUserInfo.setOnClickListener(v -> postClickListener.onUserClick(getAdapterPosition()));

        // Picture: thumbnail first, then hostname + imagePath
        binding.layoutImageFeed.icHeart.setVisibility(View.GONE);
        binding.layoutImageFeed.imageFeed.setImageLoadListener(this);
        binding.layoutImageFeed.imageFeed.setImageUrl(post.getThumbUrl(), post.getHostname() + post.getImagePath(), post.getThumb());

        // The server's likedByMe goes into the local like map once per post (each entry also counts
        // towards the like limit); after that the user's own like or unlike wins over a page
        // fetched before it was replayed
        if (post.getLikedByMe() != null && post.getLikedByMe() == 1 && !InteractionHelper.INSTANCE.getCountPostMap().containsKey(post.getId())) {
            InteractionHelper.INSTANCE.addPostToLikeMap(post.getId());
        }
        showLikeState();
        binding.layoutPostActivity.textWhatsapp.setText(Utils.INSTANCE.getFormattedAppreciationText(
                post.getShareCount() != null ? post.getShareCount() : 0));
        binding.layoutPostActivity.imageFrames.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                InteractionHelper.INSTANCE.isRemixClicked(post.getId()) ? R.drawable.ic_create_frame : R.drawable.ic_frame));

        // The like button toggles; a post liked too often in a row is not unliked any more
        binding.layoutPostActivity.imageLike.setOnClickListener(v -> {
            if (InteractionHelper.INSTANCE.isPostLiked(post.getId())
                    && !InteractionHelper.INSTANCE.isActivityCountReachedLimit(post.getId())) {
                postClickListener.onPostUnlikeClick(getAdapterPosition());
            } else if (!InteractionHelper.INSTANCE.isPostLiked(post.getId())) {
                postClickListener.onPostLikeClick(getAdapterPosition());
            }
            showLikeState();
        });

        // A double tap on the picture pops the heart and likes a post that is not liked yet; it
        // never unlikes
        final GestureDetector gestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                animateHeart(binding.layoutImageFeed.icHeart);
                if (!InteractionHelper.INSTANCE.isPostLiked(post.getId())) {
                    postClickListener.onPostImageClick(getAdapterPosition());
                    showLikeState();
                }
                return true;
            }
        });
        binding.layoutImageFeed.imageFeed.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        binding.layoutPostActivity.imageWhatsapp.setOnClickListener(v -> postClickListener.onPostShareClick(getAdapterPosition()));
        binding.layoutPostActivity.imageFrames.setOnClickListener(v -> {
            postClickListener.onPostFrameClick(getAdapterPosition());
            if (InteractionHelper.INSTANCE.isRemixClicked(post.getId())) {
                binding.layoutPostActivity.imageFrames.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_create_frame));
            }
        });
        binding.layoutPostLikes.getRoot().setOnClickListener(v -> postClickListener.onPostLikeInfoClick(getAdapterPosition()));
    }

    /**
     * The server's likeCount counts this user's like when likedByMe is 1; the shown count swaps
     * that for the local like state, e.g. 41 likes not liked by me and liked locally shows 42.
     */
    private void showLikeState() {
        boolean liked = InteractionHelper.INSTANCE.isPostLiked(post.getId());
        int count = post.getLikeCount() != null ? post.getLikeCount() : 0;
        if (post.getLikedByMe() != null && post.getLikedByMe() == 1) {
            count -= 1;
        }
        if (liked) {
            count += 1;
        }
        binding.layoutPostActivity.imageLike.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                liked ? R.drawable.ic_liked : R.drawable.ic_like));
        binding.layoutPostActivity.textLikes.setText(Utils.INSTANCE.getFormattedAppreciationText(Math.max(count, 0)));
    }

    /**
     * Pops the heart over the picture for 200 ms, then hides it again.
     */
    static void animateHeart(final AppCompatImageView icHeart) {
        icHeart.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        set.addAnimation(new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(200);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                icHeart.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        icHeart.startAnimation(set);
    }

    @Override
    public void onImageLoadFinished() {
        postClickListener.onImageLoaded(getAdapterPosition());
    }
}
