/*
 * Wraps the inflated empty-notification layout as a list row; onBind does nothing, so the row
 * always shows the layout as inflated.
 */
package in.welrolix.share.view.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.databinding.ItemEmptyNotificationBinding;

public final class EmptyNotificationHolder extends RecyclerView.ViewHolder {

    public EmptyNotificationHolder(ItemEmptyNotificationBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
    }

    public final void onBind() {


    }
}
