/*
 * Shows gallery image URLs as rows, with one trailing empty-layout row after the last image.
 * getItemViewType marks the final position as EMPTY_LAYOUT and every other position as
 * IMAGE_LAYOUT. onCreateViewHolder inflates the layout for that type, and onBindViewHolder hands
 * each image row its URL string. Only image rows receive the item click listener. setImageList
 * swaps the list and redraws, while setImages swaps it without notifying.
 */
package in.welrolix.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemEmptyGalleryLayoutBinding;
import in.welrolix.share.databinding.ItemGalleryImageBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.view.viewholder.EmptyLayoutViewHolder;
import in.welrolix.share.view.viewholder.GalleryViewHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for gallery images, followed by an empty layout row.
 */
public final class GalleryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int EMPTY_LAYOUT = 1;
    /**
     * Never assigned in this class, so it holds the int default 0. It must stay different from
     * EMPTY_LAYOUT (1), because onCreateViewHolder checks IMAGE_LAYOUT first and every other type
     * becomes the empty layout.
     */
    public int IMAGE_LAYOUT;
    public ArrayList<String> images;
    public ItemClicklistener itemClickListener;

    public GalleryAdapter(ItemClicklistener itemClickListener) {
        if (itemClickListener == null) {
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            throw null;
        }

        images = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        // The empty-layout row sits at position images.size(), so it is never passed to
        // images.get. Every other holder is a GalleryViewHolder bound to the URL at its position.
        if (holder instanceof GalleryViewHolder) {
            String url = images.get(position);
            Intrinsics.checkExpressionValueIsNotNull(url, "images.get(position)");
            ((GalleryViewHolder) holder).onBind(url);
        } else {
            ((EmptyLayoutViewHolder) holder).onBind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        if (viewType == IMAGE_LAYOUT) {
            ItemGalleryImageBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gallery_image, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new GalleryViewHolder(view, itemClickListener);
        } else {
            ItemEmptyGalleryLayoutBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty_gallery_layout, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // The empty-layout holder is built without the click listener, so taps on that row are
            // not routed to itemClickListener.
            return new EmptyLayoutViewHolder(view);
        }
    }

    /**
     * set image list
     */
    public final void setImageList(@NonNull ArrayList<String> imageList) {
        if (imageList == null) {
            Intrinsics.checkNotNullParameter(imageList, "imageList");
            throw null;
        }
        this.images = imageList;
        // notifyDataSetChanged makes RecyclerView recount rows with getItemCount and rebind every
        // row against the new list.
        notifyDataSetChanged();
    }

    public final int getEMPTY_LAYOUT() {
        return EMPTY_LAYOUT;
    }

    public final int getIMAGE_LAYOUT() {
        return IMAGE_LAYOUT;
    }

    public final ArrayList<String> getImages() {
        return images;
    }

    public final void setImages(ArrayList<String> images) {
        if (images == null) {
            Intrinsics.checkNotNullParameter(images, "<set-?>");
            throw null;
        }
        // No notify call follows here, so the visible rows keep the old list until the caller
        // notifies the adapter.
        this.images = images;
    }

    public final ItemClicklistener getItemClickListener() {
        ItemClicklistener itemClicklistener = this.itemClickListener;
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
        // Worked case: 2 URLs give 3 rows, with images at positions 0 and 1 and the empty layout
        // at 2. With no URLs, only the empty-layout row shows.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == images.size()) {
            return EMPTY_LAYOUT;
        } else {
            return IMAGE_LAYOUT;
        }
    }
}
