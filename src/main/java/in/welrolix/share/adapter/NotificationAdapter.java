/*
 * Shows notificationList as notification cards, with one trailing empty card after the last
 * notification. getItemViewType marks the final position as TYPE_EMPTY_CARD, and
 * onCreateViewHolder inflates the card or empty layout for that type. onBindViewHolder passes each
 * NotificationHolder its model together with oldNotificationPosition. updateList swaps the list,
 * stores the new position and redraws in one step, while the plain setters only store values.
 */
package in.welrolix.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemCardviewNotificationBinding;
import in.welrolix.share.databinding.ItemEmptyNotificationBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.model.NotificationModel;
import in.welrolix.share.model.RowGenericModel;
import in.welrolix.share.view.viewholder.EmptyNotificationHolder;
import in.welrolix.share.view.viewholder.NotificationHolder;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Notifications adapter
 */
public final class NotificationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Checked first in onCreateViewHolder, so every other type, TYPE_EMPTY_CARD included, becomes
     * the empty card. The two values must therefore stay distinct.
     */
    public final int TYPE_NOTIFICATION = 1;
    public final int TYPE_EMPTY_CARD = 2;
    public ItemClicklistener itemClicklistener;

    /**
     * Held for callers through getRowMap and setRowMap, as are newNotificationList and
     * oldNotificationList below. The binding in this class reads only notificationList and
     * oldNotificationPosition.
     */
    public HashMap<String, RowGenericModel> rowMap;
    public ArrayList<NotificationModel> newNotificationList;
    public ArrayList<NotificationModel> oldNotificationList;
    public ArrayList<NotificationModel> notificationList;
    /**
     * Starts at -1 and is handed unchanged to every NotificationHolder bind. updateList replaces
     * it together with the list.
     */
    public int oldNotificationPosition;

    public NotificationAdapter(ItemClicklistener itemClickListener) {
        rowMap = new HashMap<>();
        newNotificationList = new ArrayList<>();
        oldNotificationList = new ArrayList<>();
        notificationList = new ArrayList<>();
        oldNotificationPosition = -1;
        if (itemClickListener != null) {
            this.itemClicklistener = itemClickListener;
        } else {
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // The empty card sits at position notificationList.size(), so notificationList.get is
        // never called for it.
        if (holder instanceof NotificationHolder) {
            ((NotificationHolder) holder).onBind(notificationList.get(position), oldNotificationPosition);
        } else {
            ((EmptyNotificationHolder) holder).onBind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        if (viewType == TYPE_NOTIFICATION) {
            final ItemCardviewNotificationBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_cardview_notification, parent, false
            );
            Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026rent, false\n            )");
            return new NotificationHolder(binding, itemClicklistener);

        } else {
            final ItemEmptyNotificationBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_empty_notification, parent, false
            );
            Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026rent, false\n            )");
            // The empty-card holder gets no click listener; only notification cards receive
            // itemClicklistener.
            return new EmptyNotificationHolder(binding);
        }
    }

    public final HashMap<String, RowGenericModel> getRowMap() {
        return this.rowMap;
    }

    public final void setRowMap(@NonNull HashMap<String, RowGenericModel> rowMap) {
        if (rowMap == null) {
            Intrinsics.checkNotNullParameter(rowMap, "<set-?>");
            throw null;
        } else {
            this.rowMap = rowMap;
        }
    }

    public final ArrayList<NotificationModel> getNewNotificationList() {
        return this.newNotificationList;
    }

    public final void setNewNotificationList(@NonNull ArrayList<NotificationModel> newNotificationList) {
        if (newNotificationList == null) {
            Intrinsics.checkNotNullParameter(newNotificationList, "<set-?>");
            throw null;
        } else {
            this.newNotificationList = newNotificationList;
        }
    }

    public final ArrayList<NotificationModel> getOldNotificationList() {
        return this.oldNotificationList;
    }

    public final void setOldNotificationList(@NonNull ArrayList<NotificationModel> oldNotificationList) {
        if (oldNotificationList == null) {
            Intrinsics.checkNotNullParameter(oldNotificationList, "<set-?>");
            throw null;
        } else {
            this.oldNotificationList = oldNotificationList;
        }
    }

    public final ArrayList<NotificationModel> getNotificationList() {
        return this.notificationList;
    }

    public final void setNotificationList(@NonNull ArrayList<NotificationModel> notificationList) {
        if (notificationList == null) {
            Intrinsics.checkNotNullParameter(notificationList, "<set-?>");
            throw null;
        } else {
            // Stored without notifyDataSetChanged, so rows keep showing the old list until the
            // caller notifies. updateList does both.
            this.notificationList = notificationList;
        }
    }

    public final int getOldNotificationPosition() {
        return this.oldNotificationPosition;
    }

    public final void setOldNotificationPosition(int oldNotificationPosition) {
        // Rows already bound keep the previous value until they are rebound, since no notify call
        // follows.
        this.oldNotificationPosition = oldNotificationPosition;
    }

    public final int getTYPE_NOTIFICATION() {
        return TYPE_NOTIFICATION;
    }

    public final int getTYPE_EMPTY_CARD() {
        return TYPE_EMPTY_CARD;
    }

    public final ItemClicklistener getItemClicklistener() {
        // Returns the field as it is and does not throw on null.
        return itemClicklistener;
    }

    public final void setItemClicklistener(ItemClicklistener itemClicklistener) {
        if (itemClicklistener == null) {
            Intrinsics.checkNotNullParameter(itemClicklistener, "<set-?>");
            throw null;
        } else {
            this.itemClicklistener = itemClicklistener;
        }
    }

    @Override
    public int getItemCount() {
        // Worked case: 4 notifications give 5 rows, with cards at positions 0 to 3 and the empty
        // card at 4. An empty list gives the empty card alone.
        return this.notificationList.size() + 1;
    }

    public final void updateList(@NonNull ArrayList<NotificationModel> list, int oldNotificationPosition) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "list");
            throw null;
        }
        this.notificationList = list;
        this.oldNotificationPosition = oldNotificationPosition;
        // The list and position are stored before notifyDataSetChanged, so the recount and rebind
        // see both new values together.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == notificationList.size()) {
            return TYPE_EMPTY_CARD;
        } else {
            return TYPE_NOTIFICATION;
        }
    }

    public final ArrayList<NotificationModel> getNotifications() {
        // Returns the same list object as getNotificationList.
        return this.notificationList;
    }
}
