/*
 * Callbacks for actions on a post item; most take an adapter position, while onImageLoaded takes a
 * post id and isPostLiked the whole PostModel.
 */
package in.welrolix.share.listeners;

import in.welrolix.share.model.PostModel;

public interface PostClickListener {
    public void onImageLoaded(int postId );
    public void onPostImageClick(int position );
    public void onPostLikeClick(int position );
    public void onPostShareClick(int position );
    public void onPostFrameClick(int position );
    public void onPostLikeInfoClick(int position );
    public void onUserClick(int position );
    public void makePostPublic(int position );
    public void makePostPrivate(int position );
    public void onRemovePostClick(int position );

    public void isPostLiked(PostModel post);
    public void onPostUnlikeClick(int position);
}
