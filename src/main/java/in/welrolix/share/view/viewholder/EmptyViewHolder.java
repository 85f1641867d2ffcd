/*
 * Renders the footer row of a paged list. While the pagination listener says more data should
 * load, the row shows a progress bar; otherwise it shows the no-more-data image. The constructor
 * stores the binding and the listener. bind asks the listener afresh on every call, so the footer
 * follows the listener's current answer each time the adapter rebinds it. Setters reject null
 * through Kotlin's runtime checks, and getters throw instead of returning null.
 */
package in.welrolix.share.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.databinding.ItemNoMoreDataBinding;
import in.welrolix.share.listeners.PaginationListener;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {


    public ItemNoMoreDataBinding binding;

    /**
     * Consulted on every bind; the footer never caches its answer.
     */
    public PaginationListener paginationListener;

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null; the constructor
     * sets this public field, so it fires only if the field is later cleared directly.
     */
    public final ItemNoMoreDataBinding getBinding() {
        ItemNoMoreDataBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    /**
     * The Kotlin check throws on null, so the throw null after it is never reached.
     */
    public final void setBinding(ItemNoMoreDataBinding binding) {
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "<set-?>");
            throw null;
        }
        this.binding = binding;
    }

    public final PaginationListener getPaginationListener() {
        PaginationListener paginationListener = this.paginationListener;
        if (paginationListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paginationListener");
            throw null;
        }

        return paginationListener;
    }

    public final void setPaginationListener(PaginationListener paginationListener) {
        if (paginationListener == null) {
            Intrinsics.checkNotNullParameter(paginationListener, "<set-?>");
            throw null;
        }
        this.paginationListener = paginationListener;
    }

    /**
     * Both branches set the two views to opposite visibilities, so exactly one of spinner and
     * end-of-list image is shown and a recycled footer keeps no stale state.
     */
    public final void bind() {
        PaginationListener paginationListener = this.paginationListener;
        if (paginationListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paginationListener");
            throw null;
        }

        // Example: shouldLoadMore() returning true hides imgNoMoreData (GONE) and shows
        // progressBar; false shows the image and hides the bar.
        if (paginationListener.shouldLoadMore()) {
            ImageView imgNoMoreData = binding.imgNoMoreData;
            Intrinsics.checkNotNullExpressionValue(imgNoMoreData, "binding.imgNoMoreData");
            imgNoMoreData.setVisibility(View.GONE);
            ProgressBar progressBar = binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            ImageView imgNoMoreData = binding.imgNoMoreData;
            Intrinsics.checkNotNullExpressionValue(imgNoMoreData, "binding.imgNoMoreData");
            imgNoMoreData.setVisibility(View.VISIBLE);
            ProgressBar progressBar = binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Both arguments are required; bind depends on the listener stored here.
     */
    public EmptyViewHolder(ItemNoMoreDataBinding binding, PaginationListener paginationListener) {
        super(binding.getRoot());
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "binding");
            throw null;
        }
        if (paginationListener == null) {
            Intrinsics.checkNotNullParameter(paginationListener, "paginationListener");
            throw null;
        }
        this.paginationListener = paginationListener;
        this.binding = binding;
    }
}
