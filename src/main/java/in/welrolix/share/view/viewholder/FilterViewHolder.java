/*
 * Renders one filter thumbnail. onBind shows the item's bitmap and name. It then asks the shared
 * ItemClicklistener whether this adapter position is selected, and toggles the highlight overlay
 * and check icon and tints the name accordingly. Taps reach onItemClick only for a position that
 * is not already selected, so re-tapping the current filter does nothing. Selection state lives in
 * the listener, not in the holder, so a highlight changes only when the adapter rebinds the row.
 */
package in.welrolix.share.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemGalleryImageBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.model.ThumbnailItem;

import kotlin.jvm.internal.Intrinsics;

public final class FilterViewHolder extends RecyclerView.ViewHolder {


    /**
     * Shared layout type with the gallery tiles; this holder also drives the filter-specific name
     * label and overlay.
     */
    public ItemGalleryImageBinding binding;


    public ItemClicklistener itemClicklistener;

    public final ItemGalleryImageBinding getBinding() {
        ItemGalleryImageBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    public final void setBinding(ItemGalleryImageBinding binding) {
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
     * Requires the constructor to have set binding and listener; every visual property is
     * reassigned here so recycled rows carry nothing over.
     */
    public final void onBind(ThumbnailItem thumbnailItem) {
        if (thumbnailItem == null) {
            Intrinsics.checkNotNullParameter(thumbnailItem, "thumbnailItem");
            throw null;
        }

        this.binding.imgProfilePic.setImageBitmap(thumbnailItem.getImage());
        TextView textviewFilterName = this.binding.textviewFilterName;
        Intrinsics.checkExpressionValueIsNotNull(textviewFilterName, "binding.textviewFilterName");
        textviewFilterName.setText(thumbnailItem.getName());
        // The label's visibility is set explicitly on each bind instead of relying on the layout's
        // default.
        textviewFilterName = this.binding.textviewFilterName;
        Intrinsics.checkExpressionValueIsNotNull(textviewFilterName, "binding.textviewFilterName");
        textviewFilterName.setVisibility(View.VISIBLE);
        ItemClicklistener itemClicklistener = this.itemClicklistener;
        if (itemClicklistener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemClicklistener");
            throw null;
        }

        // Example: if the listener reports position 2 as selected, row 2 shows
        // selectedViewForFilter and imgSelectedValue and colors its name colorPrimary. Every other
        // row hides both and uses grey. Each branch sets all three properties, so a row recycled
        // from the selected position loses its highlight.
        if (itemClicklistener.isImageSelected(this.getAdapterPosition())) {
            View selectedViewForFilter = this.binding.selectedViewForFilter;
            Intrinsics.checkExpressionValueIsNotNull(selectedViewForFilter, "binding.selectedViewForFilter");
            selectedViewForFilter.setVisibility(View.VISIBLE);
            ImageView imgSelectedValue = this.binding.imgSelectedValue;
            Intrinsics.checkExpressionValueIsNotNull(imgSelectedValue, "binding.imgSelectedValue");
            imgSelectedValue.setVisibility(View.VISIBLE);
            TextView filterName = this.binding.textviewFilterName;
            ItemGalleryImageBinding rootBinding = this.binding;
            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The color resource is resolved against the root view's context.
            View root = rootBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            filterName.setTextColor(ContextCompat.getColor(root.getContext(), R.color.colorPrimary));
        } else {
            View selectedViewForFilter = this.binding.selectedViewForFilter;
            Intrinsics.checkExpressionValueIsNotNull(selectedViewForFilter, "binding.selectedViewForFilter");
            selectedViewForFilter.setVisibility(View.GONE);
            ImageView imgSelectedValue = this.binding.imgSelectedValue;
            Intrinsics.checkExpressionValueIsNotNull(imgSelectedValue, "binding.imgSelectedValue");
            imgSelectedValue.setVisibility(View.GONE);
            TextView filterName = this.binding.textviewFilterName;
            ItemGalleryImageBinding rootBinding = this.binding;
            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            View root = rootBinding.getRoot();
            Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
            filterName.setTextColor(ContextCompat.getColor(root.getContext(), R.color.grey));
        }

        // Replaces any listener from an earlier bind; the position is looked up at tap time, not
        // captured now.
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ItemClicklistener listener = FilterViewHolder.this.getItemClicklistener();
                // Guard: a tap on the already selected filter is ignored, so onItemClick fires
                // only when the selection would change.
                if(!listener.isImageSelected(FilterViewHolder.this.getAdapterPosition())) {
                    FilterViewHolder.this.getItemClicklistener().onItemClick(FilterViewHolder.this.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Both arguments are required; onBind and its click handler read the listener stored here.
     */
    public FilterViewHolder(ItemGalleryImageBinding binding, ItemClicklistener itemClicklistener) {
        super(binding.getRoot());
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "binding");
            throw null;
        }

        if (itemClicklistener == null) {
            Intrinsics.checkNotNullParameter(itemClicklistener, "itemClicklistener");
            throw null;
        }

        this.binding = binding;
        this.itemClicklistener = itemClicklistener;
    }
}
