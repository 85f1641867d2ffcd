/*
 * Binds a list of thumbnail items into gallery-image rows of a RecyclerView. Each row is inflated
 * through data binding and wrapped in a FilterViewHolder, which is given the click listener when
 * it is created. Binding hands the item at the row's position to that holder. The list can be
 * swapped with or without a refresh of the view.
 */
package in.welrolix.share.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemGalleryImageBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.model.ThumbnailItem;
import in.welrolix.share.view.viewholder.FilterViewHolder;

import java.util.ArrayList;

public final class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ArrayList<ThumbnailItem> thumbnailList;
	/**
	 * Handed to each holder when it is created, so replacing it through setItemClickListener
	 * reaches only holders created afterwards.
	 */
	public ItemClicklistener itemClickListener;

	public ThumbnailsAdapter(ArrayList<ThumbnailItem> thumbs, ItemClicklistener itemClickListener) {
		this.thumbnailList = thumbs;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FilterViewHolder viewHolder = (FilterViewHolder) holder;
		viewHolder.onBind(thumbnailList.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemGalleryImageBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_gallery_image, parent, false);
		return new FilterViewHolder(view, itemClickListener);
	}

	@Override
	public int getItemCount() {
		return thumbnailList.size();
	}

	public final void setItemClickListener(ItemClicklistener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Replaces the list and redraws every row; setThumbnailList below replaces it without any
	 * notification, leaving the refresh to the caller.
	 */
	public final void setThumbList(ArrayList<ThumbnailItem> thumbList) {
		this.thumbnailList = thumbList;
		notifyDataSetChanged();
	}

	public final void setThumbnailList(ArrayList<ThumbnailItem> thumbnailList) {
		this.thumbnailList = thumbnailList;
	}

	public final ItemClicklistener getItemClickListener() {
		return itemClickListener;
	}

	public final ArrayList<ThumbnailItem> getThumbnailList() {
		return thumbnailList;
	}

}
