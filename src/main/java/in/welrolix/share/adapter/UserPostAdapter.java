/*
 * Shows a user's posts in a RecyclerView followed by one footer row. Every row before the last is
 * a post row bound from userPostList; the last row is a no-more-data footer wired to the
 * pagination listener. positionMap links each post id to its list index so single posts can be
 * refreshed, replaced or removed by id. setUserDataList and removePostModel rebuild that map,
 * while setUserPostList and setPositionMap each replace only one side.
 */
package in.welrolix.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemNoMoreDataBinding;
import in.welrolix.share.databinding.ItemUserPostBinding;
import in.welrolix.share.listeners.PaginationListener;
import in.welrolix.share.listeners.PostClickListener;
import in.welrolix.share.model.UserPostModel;
import in.welrolix.share.view.viewholder.EmptyViewHolder;
import in.welrolix.share.view.viewholder.UserPostViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class UserPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int FEED_POST = 1;
    public final int FEED_EMPTY = 2;

    public ArrayList<UserPostModel> userPostList = new ArrayList<>();
    public PostClickListener itemClickListener;
    public PaginationListener paginationListener;

    /**
     * Maps a post id to its index in userPostList; an id missing here makes the by-id methods
     * below do nothing.
     */
    public HashMap<String, Integer> positionMap = new HashMap<>();

    public UserPostAdapter(PostClickListener itemClickListener, PaginationListener paginationListener) {
        this.itemClickListener = itemClickListener;
        this.paginationListener = paginationListener;
    }

    /**
     * Redraws one post row when its id is mapped; the row index equals the list index because the
     * footer comes after all posts.
     */
    public final void notifyDataItem(String postId) {
        if (positionMap.get(postId) != null) {
            notifyItemChanged(positionMap.get(postId));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserPostViewHolder) {
            ((UserPostViewHolder) holder).bind(userPostList.get(position));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FEED_POST) {
            ItemUserPostBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_post, parent, false);
            return new UserPostViewHolder(view, itemClickListener);
        } else {
            ItemNoMoreDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_no_more_data, parent, false);
            return new EmptyViewHolder(view, paginationListener);
        }
    }

    // One extra row for the footer shown after the last post
    @Override
    public int getItemCount() {
        return userPostList.size() + 1;
    }

    /**
     * Swaps the stored post at the mapped index for the given model and redraws that row; an
     * unknown id is ignored.
     */
    public final void updatePostModel(UserPostModel userPostModel) {
        if (positionMap.size() > 0 && positionMap.get(userPostModel.getId()) != null) {
            userPostList.set(positionMap.get(userPostModel.getId()), userPostModel);
            notifyItemChanged(positionMap.get(userPostModel.getId()));
        }
    }

    public final void setUserDataList(ArrayList<UserPostModel> list) {
        this.userPostList = list;
        positionMap = new HashMap<>();
        for (UserPostModel post: userPostList) {
            // indexOf returns the first element equal to post, so each id gets its own list
            // position as long as no two posts compare equal.
            positionMap.put(post.getId(), userPostList.indexOf(post));
        }
        notifyDataSetChanged();
    }

    public final void removePostModel(UserPostModel userPostModel) {
        if (positionMap.size() > 0 && positionMap.containsKey(userPostModel.getId())) {
            // The int cast selects List.remove(int index); an Integer argument would resolve to
            // remove(Object) and search for an equal element instead.
            userPostList.remove((int) positionMap.get(userPostModel.getId()));
            // The map still holds the old index here, so the removed row is reported at its former
            // position before the id is dropped.
            notifyItemRemoved(positionMap.get(userPostModel.getId()));
            positionMap.remove(userPostModel.getId());
            if (userPostList.size() > 0) {
                notifyItemChanged(0);
            }

            // Indices after the removed post shift down by one, so the map is rebuilt; with ids a,
            // b, c at 0, 1, 2, removing b leaves a at 0 and c at 1.
            positionMap = new HashMap<>();
            for (UserPostModel post: userPostList) {
                positionMap.put(post.getId(), userPostList.indexOf(post));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 posts the count is 4, and position 3 equals the list size, so it becomes the
        // footer; positions 0 to 2 are posts.
        return position == userPostList.size() ? FEED_EMPTY : FEED_POST;
    }

    public final void setItemClickListener(PostClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setPaginationListener(PaginationListener paginationListener) {
        this.paginationListener = paginationListener;
    }

    public final void setPositionMap(HashMap<String, Integer> positionMap) {
        this.positionMap = positionMap;
    }

    /**
     * Replaces the list without rebuilding positionMap or notifying, so the caller must keep both
     * consistent and refresh the view.
     */
    public final void setUserPostList(ArrayList<UserPostModel> userPostList) {
        this.userPostList = userPostList;
    }

    public final int getFEED_EMPTY() {
        return FEED_EMPTY;
    }

    public final int getFEED_POST() {
        return FEED_POST;
    }

    public final PostClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final PaginationListener getPaginationListener() {
        return paginationListener;
    }

    public final HashMap<String, Integer> getPositionMap() {
        return positionMap;
    }

    public final ArrayList<UserPostModel> getUserPostList() {
        return userPostList;
    }

}
