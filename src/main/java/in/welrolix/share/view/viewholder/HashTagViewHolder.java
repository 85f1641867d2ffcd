/*
 * Binds one hashtag string into a list row and reports taps on it. The row keeps no selection
 * state itself. onBind asks the shared ItemClicklistener whether the row's adapter position is
 * selected and picks the colors from that answer. A tap only forwards the position, so a selection
 * change shows only after the row is bound again.
 */
package in.welrolix.share.view.viewholder;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemHashtagBinding;
import in.welrolix.share.listeners.ItemClicklistener;

public final class HashTagViewHolder extends RecyclerView.ViewHolder {
	public ItemHashtagBinding binding;
	public ItemClicklistener itemClicklistener;

	public HashTagViewHolder(ItemHashtagBinding itemHashtagBinding, ItemClicklistener itemClicklistener) {
		super(itemHashtagBinding.getRoot());
		this.binding = itemHashtagBinding;
		this.itemClicklistener = itemClicklistener;
	}

	public final void setBinding(ItemHashtagBinding binding) {
		this.binding = binding;
	}

	public final void setItemClicklistener(ItemClicklistener itemClicklistener) {
		this.itemClicklistener = itemClicklistener;
	}

	public final ItemHashtagBinding getBinding() {
		return this.binding;
	}

	public final ItemClicklistener getItemClicklistener() {
		return this.itemClicklistener;
	}

	/**
	 * Call this only once the holder has a position, because both the selection check and the tap
	 * use getAdapterPosition. Each bind installs a new click listener, which replaces the one from
	 * the previous bind.
	 */
	public final void onBind(String trendingHashtag) {
		this.binding.textHashtag.setText(trendingHashtag);

		// selected hashtags are drawn highlighted
		if (!this.itemClicklistener.isImageSelected(this.getAdapterPosition())) {
			this.binding.textHashtag.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.colorPrimary));
			this.binding.textHashtag.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_round_rect_grey));
		} else {
			this.binding.textHashtag.setTextColor(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.white));
			this.binding.textHashtag.setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.bg_round_rect_selected_tag));
		}

		this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				// The position is read when the tap happens, not when the row was bound, so it
				// follows any later move of the row.
				itemClicklistener.onItemClick(getAdapterPosition());
			}
		});
	}
}
