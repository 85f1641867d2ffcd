/*
 * Binds one contact to a list row: the name, plus an invite area that shows either a sent marker
 * or the send-invite text. The invite state comes from the passed flag, overridden by the
 * listener's record of invites sent, so the listener must be set before onBind or it throws.
 */
package in.welrolix.share.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.databinding.ItemUserFollowVerticalBinding;
import in.welrolix.share.listeners.ItemClicklistener;

public final class UserContactsHolder extends RecyclerView.ViewHolder {
    public ItemUserFollowVerticalBinding binding;
    public ItemClicklistener itemClicklistener;

    public UserContactsHolder(ItemUserFollowVerticalBinding binding, ItemClicklistener itemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemClicklistener = itemClickListener;

    }

    public final void setItemClicklistener(ItemClicklistener itemClicklistener) {
        this.itemClicklistener = itemClicklistener;
    }

    public final ItemClicklistener getItemClicklistener() {
        ItemClicklistener listener = this.itemClicklistener;
        if (listener == null) {
            throw new IllegalStateException("lateinit property itemClicklistener has not been initialized");
        }

        return listener;
    }

    public final void onBind(String userName, Boolean isInvited , String userId,  int position) {

        this.binding.textUserNameVertical.setText(userName);
        this.binding.llSendInviteVertical.setVisibility(View.VISIBLE);
        // A null flag counts as not invited.
        if(Boolean.TRUE.equals(isInvited)){
            binding.imageInviteSent.setVisibility(View.VISIBLE);
            binding.textSendInvite.setVisibility(View.GONE);
        }
        else{
            binding.imageInviteSent.setVisibility(View.GONE);
            binding.textSendInvite.setVisibility(View.VISIBLE);

        }

        // The listener can only turn the marker on, never off, so an invite sent during this
        // session shows even if the passed flag is still false.
        if(getItemClicklistener().isInviteSent(userId)){
            binding.imageInviteSent.setVisibility(View.VISIBLE);
            binding.textSendInvite.setVisibility(View.GONE);
        }

        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View it) {
                getItemClicklistener().onItemClick(getAdapterPosition());
            }
        });

        // Both taps report the same onItemClick with the current adapter position, so the listener
        // cannot tell a row tap from an invite tap.
        binding.llSendInviteVertical.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View it) {
                getItemClicklistener().onItemClick(getAdapterPosition());
            }
        });

        // Applies the binding at once, so the row's views are up to date before the list lays it
        // out.
        this.binding.executePendingBindings();
    }

}
