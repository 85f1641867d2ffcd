/*
 * Shows a list of UserEngagementModel rows with one extra footer row after the last user.
 * getItemCount reports the list size plus one, and getItemViewType marks the final position as
 * EMPTY_DATA. onCreateViewHolder inflates the layout that matches that type, and onBindViewHolder
 * picks how to bind by holder class. User rows get the item click listener, and the footer holder
 * gets the pagination listener. setUserData replaces the list and redraws, while setUserList
 * replaces it without notifying.
 */
package in.welrolix.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemNoMoreDataBinding;
import in.welrolix.share.databinding.ItemUserFollowVerticalBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.listeners.PaginationListener;
import in.welrolix.share.model.UserEngagementModel;
import in.welrolix.share.view.viewholder.EmptyViewHolder;
import in.welrolix.share.view.viewholder.EngagementViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the list of engaged users, followed by a "no more data" row.
 */
public final class EngagementAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for user rows. It must stay different from EMPTY_DATA, because onCreateViewHolder
     * treats every type other than EMPTY_DATA as a user row.
     */
    public final int USERS_DATA = 2;
    public final int EMPTY_DATA = 1;
    public ItemClicklistener itemClickListener;
    public PaginationListener paginationListener;
    /**
     * Starts empty, so a new adapter shows only the footer row until a list is set.
     */
    public ArrayList<UserEngagementModel> userList;

    public EngagementAdapter(ItemClicklistener itemClicklistener, @NonNull PaginationListener paginationListener) {
        if (itemClicklistener == null) {
            // Null arguments are rejected before any field is set. If the check returns, throw null
            // raises a NullPointerException.
            Intrinsics.checkNotNullParameter(itemClicklistener, "itemClicklistener");
            throw null;
        }
        if (paginationListener == null) {
            Intrinsics.checkNotNullParameter(paginationListener, "paginationListener");
            throw null;
        }

        userList = new ArrayList<>();
        this.itemClickListener = itemClicklistener;
        this.paginationListener = paginationListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // Holders only come from onCreateViewHolder, which makes either an EngagementViewHolder or
        // an EmptyViewHolder, so the cast in the else branch holds. The footer position equals
        // userList.size() and never reaches userList.get.
        if (holder instanceof EngagementViewHolder) {
            UserEngagementModel userEngagementModel = userList.get(position);
            Intrinsics.checkExpressionValueIsNotNull(userEngagementModel, "userList.get(position)");
            ((EngagementViewHolder) holder).bind(userEngagementModel);
        } else {
            ((EmptyViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        // Only EMPTY_DATA is tested, so any other type, USERS_DATA included, inflates the user row
        // layout. Both layouts are inflated with attachToRoot false because RecyclerView attaches
        // the row view itself.
        if (viewType == EMPTY_DATA) {
            final ItemNoMoreDataBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_no_more_data, parent, false);
            return new EmptyViewHolder(binding, paginationListener);
        } else {
            final ItemUserFollowVerticalBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_user_follow_vertical, parent, false);
            return new EngagementViewHolder(binding, itemClickListener);
        }
    }

    /**
     * set userList list
     */
    public final void setUserData(@NonNull ArrayList<UserEngagementModel> userList) {
        if (userList == null) {
            Intrinsics.checkNotNullParameter(userList, "userList");
            throw null;
        }
        // The passed list is kept by reference, so the caller's later changes to it show only
        // after the next notify call.
        this.userList = userList;
        notifyDataSetChanged();
    }

    public final int getEMPTY_DATA() {
        return EMPTY_DATA;
    }

    public final ItemClicklistener getItemClickListener() {
        ItemClicklistener itemClicklistener = this.itemClickListener;
        // The constructor and the setter both reject null, so this throw is reached only if the
        // public field was set to null directly.
        if (itemClicklistener != null) {
            return itemClicklistener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
            throw null;
        }
    }

    public final void setItemClickListener(ItemClicklistener itemClicklistener) {
        if (itemClicklistener == null) {
            Intrinsics.checkNotNullParameter(itemClicklistener, "<set-?>");
            throw null;
        }
        this.itemClickListener = itemClicklistener;
    }

    @Override
    public int getItemCount() {
        // Worked case: 3 users give 4 rows, with users at positions 0 to 2 and the footer at
        // position 3. An empty list gives 1 row, the footer alone.
        return userList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last user is the footer, and getItemCount makes that the final
        // position.
        if (position == userList.size()) {
            return EMPTY_DATA;
        } else {
            return USERS_DATA;
        }
    }

    public final PaginationListener getPaginationListener() {
        PaginationListener paginationListener = this.paginationListener;
        if (paginationListener != null) {
            return paginationListener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paginationListener");
            throw null;
        }
    }

    public final void setPaginationListener(PaginationListener paginationListener) {
        if (paginationListener == null) {
            Intrinsics.checkNotNullParameter(paginationListener, "<set-?>");
            throw null;
        }
        this.paginationListener = paginationListener;
    }

    public final int getUSERS_DATA() {
        return USERS_DATA;
    }

    public final ArrayList<UserEngagementModel> getUserList() {
        return userList;
    }

    public final void setUserList(ArrayList<UserEngagementModel> userList) {
        if (userList == null) {
            Intrinsics.checkNotNullParameter(userList, "<set-?>");
            throw null;
        }
        // Unlike setUserData, no notifyDataSetChanged follows, so the caller must notify the
        // adapter before the RecyclerView redraws with the new list.
        this.userList = userList;
    }
}
