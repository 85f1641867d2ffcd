/*
 * Renders one gallery tile from an image path string. Glide loads the image center-cropped with
 * slightly rounded corners and caches it on disk, showing a placeholder while loading and on
 * error. Selection is read from the shared ItemClicklistener by adapter position to show or hide
 * the selected overlay and check icon. Taps call onItemClick only for unselected positions. It
 * uses the same item layout as the filter thumbnails but never touches the name label.
 */
package in.welrolix.share.view.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemGalleryImageBinding;
import in.welrolix.share.listeners.ItemClicklistener;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {


    public ItemGalleryImageBinding binding;


    /**
     * Holds selection state for the list; this holder only queries it by position.
     */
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
     * Requires a non-null path, and the binding and listener the constructor set.
     */
    public final void onBind(String imagePath) {
        if (imagePath == null) {
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            throw null;
        }

        ViewDataBinding itemBinding = this.binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The transformations run in array order: the image is first center-cropped to the view's
        // bounds, then its corners are rounded with a 3-pixel radius, so the rounding falls on the
        // visible crop. DiskCacheStrategy.ALL keeps both the source data and the transformed
        // result. The same placeholder drawable covers both loading and failure.
        View root = itemBinding.getRoot();
        // Load the image center-cropped with rounded corners and a placeholder
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(root.getContext())
                .load(imagePath)
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(3)});


        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL))
                .placeholder(R.drawable.ic_placeholder_profile))
                .error(R.drawable.ic_placeholder_profile))
                .into(binding.imgProfilePic);


        ItemClicklistener itemClicklistener = this.itemClicklistener;
        if (itemClicklistener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemClicklistener");
            throw null;
        }

        // Example: if position 4 is selected, tile 4 shows selectedView and imgSelectedValue while
        // every other tile hides both; setting both states each bind clears highlights left on
        // recycled tiles.
        if (itemClicklistener.isImageSelected(this.getAdapterPosition())) {
            View v = this.binding.selectedView;
            Intrinsics.checkExpressionValueIsNotNull(v, "binding.selectedView");
            v.setVisibility(View.VISIBLE);
            ImageView imgSelectedValue = this.binding.imgSelectedValue;
            Intrinsics.checkExpressionValueIsNotNull(imgSelectedValue, "binding.imgSelectedValue");
            imgSelectedValue.setVisibility(View.VISIBLE);
        } else {
            View v = this.binding.selectedView;
            Intrinsics.checkExpressionValueIsNotNull(v, "binding.selectedView");
            v.setVisibility(View.GONE);
            ImageView imgSelectedValue = this.binding.imgSelectedValue;
            Intrinsics.checkExpressionValueIsNotNull(imgSelectedValue, "binding.imgSelectedValue");
            imgSelectedValue.setVisibility(View.GONE);
        }

        // Replaces the listener from any earlier bind; the position is read when the tap happens.
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ItemClicklistener listener = GalleryViewHolder.this.getItemClicklistener();
                // Tapping an already selected tile does nothing; only unselected positions trigger
                // onItemClick.
                if(!listener.isImageSelected(GalleryViewHolder.this.getAdapterPosition())) {
                    GalleryViewHolder.this.getItemClicklistener().onItemClick(GalleryViewHolder.this.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The null check for the listener reports it under the name clickListener rather than
     * itemClicklistener.
     */
    public GalleryViewHolder(ItemGalleryImageBinding binding, ItemClicklistener itemClicklistener) {
        super(binding.getRoot());
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "binding");
            throw null;
        }

        if (itemClicklistener == null) {
            Intrinsics.checkNotNullParameter(itemClicklistener, "clickListener");
            throw null;
        }

        this.binding = binding;
        this.itemClicklistener = itemClicklistener;
    }
}
