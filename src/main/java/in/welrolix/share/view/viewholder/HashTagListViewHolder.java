/*
 * Hosts a horizontal nested list of hashtags inside a row of an outer list. The constructor builds
 * a HashTagAdapter around the given click listener and attaches it, with a horizontal
 * LinearLayoutManager, once per holder. onBind therefore only passes a new tag list to that same
 * adapter. The hashList field keeps the list given at construction, because onBind does not update
 * it.
 */
package in.welrolix.share.view.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.adapter.HashTagAdapter;
import in.welrolix.share.databinding.ItemHashtagListBinding;
import in.welrolix.share.listeners.ItemClicklistener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagListViewHolder extends RecyclerView.ViewHolder {


    /**
     * Starts empty and is replaced by the constructor argument; within this class only getHashList
     * reads it.
     */
    public ArrayList<String> hashList = new ArrayList<>();


    public ItemHashtagListBinding binding;


    public ItemClicklistener itemClicklistener;


    /**
     * Created in the constructor and reused across every bind unless replaced through setAdapter.
     */
    public HashTagAdapter adapter;

    public final HashTagAdapter getAdapter() {
        HashTagAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        return adapter;
    }

    public final void setAdapter(HashTagAdapter adapter) {
        if (adapter == null) {
            Intrinsics.checkNotNullParameter(adapter, "<set-?>");
            throw null;
        }
        this.adapter = adapter;
    }

    public final ArrayList<String> getHashList() {
        return this.hashList;
    }

    public final void setHashList(ArrayList<String> hashList) {
        if (hashList == null) {
            Intrinsics.checkNotNullParameter(hashList, "<set-?>");
            throw null;
        }
        this.hashList = hashList;
    }

    public final ItemHashtagListBinding getBinding() {
        ItemHashtagListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    public final void setBinding(ItemHashtagListBinding binding) {
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "<set-?>");
            throw null;
        }
        this.binding = binding;
    }

    public final ItemClicklistener getItemClicklistener() {
        ItemClicklistener itemClicklistener = this.itemClicklistener;
        if (itemClicklistener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemClicklistener");
            throw null;
        }

        return itemClicklistener;
    }

    public final void setItemClicklistener(ItemClicklistener itemClicklistener) {
        if (itemClicklistener == null) {
            Intrinsics.checkNotNullParameter(itemClicklistener, "<set-?>");
            throw null;
        }
        this.itemClicklistener = itemClicklistener;
    }

    /**
     * Delegates to the adapter. A recycled row reuses its existing adapter and layout manager
     * instead of creating new ones, and the list passed here is not stored in hashList.
     */
    public final void onBind(ArrayList<String> hashList) {
        if (hashList == null) {
            Intrinsics.checkNotNullParameter(hashList, "hashList");
            throw null;
        }

        HashTagAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        adapter.setHashTags(hashList);
    }

    public HashTagListViewHolder(ItemHashtagListBinding binding, ArrayList<String> hashList, ItemClicklistener itemClicklistener) {
        super(binding.getRoot());
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "binding");
            throw null;
        }

        if (hashList == null) {
            Intrinsics.checkNotNullParameter(hashList, "hashList");
            throw null;
        }

        if (itemClicklistener == null) {
            Intrinsics.checkNotNullParameter(itemClicklistener, "itemClicklistener");
            throw null;
        }
        // The adapter must exist before setAdapter below reads this.adapter; if these steps were
        // reordered, the uninitialized-property check would throw.
        this.binding = binding;
        this.hashList = hashList;
        this.itemClicklistener = itemClicklistener;
        // The nested adapter gets the same listener, so hashtag taps report to the listener this
        // holder was given.
        this.adapter = new HashTagAdapter(itemClicklistener);
        RecyclerView recyclerView = binding.rcViewHashtags;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rcViewHashtags");
        // The list is horizontal and reverse layout is off, so the first tag sits at the
        // start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Re-reads the same RecyclerView from the binding before attaching the adapter.
        recyclerView = binding.rcViewHashtags;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rcViewHashtags");
        HashTagAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        recyclerView.setAdapter(adapter);
    }
}
