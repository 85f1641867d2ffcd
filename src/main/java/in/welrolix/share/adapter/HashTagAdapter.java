/*
 * Shows each string of hashTagList as one hashtag row, with no extra footer row.
 * onCreateViewHolder inflates the same item layout for every view type and gives each
 * HashTagViewHolder the shared click listener. onBindViewHolder passes the string at the row's
 * position. setHashTags replaces the list and redraws, while setHashTagList replaces it without
 * notifying.
 */
package in.welrolix.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemHashtagBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.view.viewholder.HashTagViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * HashtagAdapter
 */
public final class HashTagAdapter
        extends RecyclerView.Adapter<HashTagViewHolder> {

    public ArrayList<String> hashTagList;
    public ItemClicklistener itemClicklistener;

    public HashTagAdapter(ItemClicklistener itemClicklistener) {
        // Starts empty, so getItemCount is 0 and no rows are drawn until a list is set.
        hashTagList = new ArrayList<>();
        if (itemClicklistener != null) {
            this.itemClicklistener = itemClicklistener;
        } else {
            Intrinsics.checkNotNullParameter(itemClicklistener, "itemClicklistener");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull HashTagViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        holder.onBind(hashTagList.get(position));
    }

    @NonNull
    @Override
    public HashTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        // viewType is ignored and every row uses the hashtag layout, since this class does not
        // override getItemViewType and all rows share one type.
        final ItemHashtagBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_hashtag, parent, false
        );
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate(\u2026, parent, false\n        )");
        return new HashTagViewHolder(binding, itemClicklistener);
    }

    public final ArrayList<String> getHashTagList() {
        return hashTagList;
    }

    public final void setHashTagList(ArrayList<String> hashTagList) {
        if (hashTagList == null) {
            Intrinsics.checkNotNullParameter(hashTagList, "<set-?>");
            throw null;
        } else {
            // The reference is stored without notifyDataSetChanged, so rows already on screen show
            // the old list until the caller notifies.
            this.hashTagList = hashTagList;
        }
    }

    public final ItemClicklistener getItemClicklistener() {
        ItemClicklistener itemClicklistener = this.itemClicklistener;
        if (itemClicklistener != null) {
            return itemClicklistener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemClicklistener");
            throw null;
        }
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
        // No footer row is added, so the count equals the list size and an empty list shows
        // nothing.
        return hashTagList.size();
    }

    public final void setHashTags(@NonNull ArrayList<String> hashTagList) {
        if (hashTagList == null) {
            Intrinsics.checkNotNullParameter(hashTagList, "list");
            throw null;
        } else {
            this.hashTagList = hashTagList;
            // Recounts from the new list's size and rebinds every visible row.
            notifyDataSetChanged();
        }
    }
}
