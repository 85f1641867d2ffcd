package in.welrolix.share.view.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import h.c.a.c;
import h.c.a.j_2;
import h.c.a.o.l_2;
import h.c.a.o.n.k_2;
import h.c.a.o.p.b.t;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemGalleryImageBinding;
import in.welrolix.share.listeners.ItemClicklistener;

import n.s.c.g_2;

/**
 * Gallery grid cell that loads the image at a path and marks it when the listener reports its
 * position as selected.
 */
public final class GalleryViewHolder extends RecyclerView.ViewHolder {


    public ItemGalleryImageBinding binding;


    public ItemClicklistener itemClicklistener;

    public final ItemGalleryImageBinding getBinding() {
        ItemGalleryImageBinding binding = this.binding;
        if (binding == null) {
            g_2.b("binding");
            throw null;
        }

        return binding;
    }

    public final void setBinding(ItemGalleryImageBinding binding) {
        if (binding == null) {
            g_2.a("<set-?>");
            throw null;
        }
        this.binding = binding;
    }

    public final ItemClicklistener getItemClicklistener() {
        ItemClicklistener itemClicklistener = this.itemClicklistener;
        if (itemClicklistener == null) {
            g_2.b("itemClicklistener");
            throw null;
        }

        return itemClicklistener;
    }

    public final void setItemClicklistener(ItemClicklistener itemClicklistener) {
        if (itemClicklistener == null) {
            g_2.a("<set-?>");
            throw null;
        }
        this.itemClicklistener = itemClicklistener;
    }

    /**
     * A null path stops the bind before any load starts.
     */
    public final void onBind(String imagePath) {
        if (imagePath == null) {
            g_2.a("imagePath");
            throw null;
        }

        // Only getRoot is needed here, to get a context for the image request.
        ViewDataBinding requestBuilder = this.binding;
        if (requestBuilder == null) {
            g_2.b("binding");
            throw null;
        }

        View root = requestBuilder.getRoot();
        // Load the image center-cropped with rounded corners and a placeholder
        j_2 requestBuilder1 = (j_2) c.d(root.getContext())
                .a(imagePath)
                .a(new l_2[]{new h.c.a.o.p.b.g_2(), new t(3)});


        ((j_2) ((j_2) ((j_2) requestBuilder1.a(k_2.a_4))
                .b(R.drawable.ic_placeholder_profile))
                .a(R.drawable.ic_placeholder_profile))
                .a(binding.imgProfilePic);


        ItemClicklistener itemClicklistener = this.itemClicklistener;
        if (itemClicklistener == null) {
            g_2.b("itemClicklistener");
            throw null;
        }

        // Both branches set the overlay and the tick, so a recycled cell never keeps another
        // item's selection mark.
        if (itemClicklistener.isImageSelected(this.getAdapterPosition())) {
            View v = this.binding.selectedView;
            g_2.a(v, "binding.selectedView");
            v.setVisibility(View.VISIBLE);
            ImageView imgSelectedValue = this.binding.imgSelectedValue;
            g_2.a(imgSelectedValue, "binding.imgSelectedValue");
            imgSelectedValue.setVisibility(View.VISIBLE);
        } else {
            View v = this.binding.selectedView;
            g_2.a(v, "binding.selectedView");
            v.setVisibility(View.GONE);
            ImageView imgSelectedValue = this.binding.imgSelectedValue;
            g_2.a(imgSelectedValue, "binding.imgSelectedValue");
            imgSelectedValue.setVisibility(View.GONE);
        }

        // Replaced on each bind, with the position read at tap time.
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ItemClicklistener listener = GalleryViewHolder.this.getItemClicklistener();
                // A tap on a selected cell is ignored; only unselected cells reach onItemClick, so
                // a selection can't be cleared from the grid.
                if(!listener.isImageSelected(GalleryViewHolder.this.getAdapterPosition())) {
                    GalleryViewHolder.this.getItemClicklistener().onItemClick(GalleryViewHolder.this.getAdapterPosition());
                }
            }
        });
    }

    public GalleryViewHolder(ItemGalleryImageBinding binding, ItemClicklistener itemClicklistener) {
        super(binding.getRoot());
        if (binding == null) {
            g_2.a("binding");
            throw null;
        }

        if (itemClicklistener == null) {
            g_2.a("clickListener");
            throw null;
        }

        this.binding = binding;
        this.itemClicklistener = itemClicklistener;
    }
}
