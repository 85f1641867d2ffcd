/*
 * Wraps the inflated empty-gallery layout as a list row; onBind does nothing, so the row always
 * shows the layout as inflated.
 */
package in.welrolix.share.view.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.databinding.ItemEmptyGalleryLayoutBinding;

public final class EmptyLayoutViewHolder extends RecyclerView.ViewHolder {

    public EmptyLayoutViewHolder(ItemEmptyGalleryLayoutBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
    }

    public final void onBind() {


    }
}
