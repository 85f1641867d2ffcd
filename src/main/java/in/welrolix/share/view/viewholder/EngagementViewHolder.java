/*
 * Shows one user in a vertical follow list. bind fills the avatar and name from a
 * UserEngagementModel. It routes taps on the user-info area to the item click listener with the
 * row's adapter position. The constructor requires a non-null binding and listener and keeps both
 * in public fields that have null-checked setters.
 */
package in.welrolix.share.view.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.databinding.ItemUserFollowVerticalBinding;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.model.UserEngagementModel;

import kotlin.jvm.internal.Intrinsics;

public final class EngagementViewHolder extends RecyclerView.ViewHolder {

    public EngagementViewHolder(ItemUserFollowVerticalBinding binding, ItemClicklistener itemClicklistener) {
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
        this.itemClickListener = itemClicklistener;
    }

    public ItemUserFollowVerticalBinding binding;

    public ItemClicklistener itemClickListener;


    public final void bind(UserEngagementModel userEngagementModel) {
        if (userEngagementModel == null) {
            Intrinsics.checkNotNullParameter(userEngagementModel, "userEngagementModel");
            throw null;
        }

        // A new click listener is attached on every bind. The position is read when the tap
        // happens, so a recycled or moved row reports its current adapter position, not the one it
        // had at bind time.
        binding.clUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItemClickListener().onItemClick(getAdapterPosition());
            }
        });
        // TextUtils.isEmpty treats null and "" alike. Either way the avatar is given an empty URI
        // string, so a recycled row is not left holding the previous user's URI.
        if (!TextUtils.isEmpty(userEngagementModel.getProfilePic())) {
            binding.imageUserPhotoHorizontal.setImageURI(Uri.parse(userEngagementModel.getProfilePic()), WelrolixApp.Companion.getInstance());
        } else {
            binding.imageUserPhotoHorizontal.setImageURI("");
        }
        // The name is set on every bind; a null name from the model is passed straight to setText.
        TextView textUserNameVertical = binding.textUserNameVertical;
        Intrinsics.checkExpressionValueIsNotNull(textUserNameVertical, "binding.textUserNameVertical");
        textUserNameVertical.setText(userEngagementModel.getName());
    }

    /**
     * Returns the field with no null check, unlike getItemClickListener.
     */
    public final ItemUserFollowVerticalBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(ItemUserFollowVerticalBinding binding) {
        if (binding == null) {
            Intrinsics.checkNotNullParameter(binding, "<set-?>");
            throw null;
        }

        this.binding = binding;
    }

    /**
     * Throws Kotlin's uninitialized-property exception rather than returning null.
     */
    public final ItemClicklistener getItemClickListener() {
        ItemClicklistener itemClickListener = this.itemClickListener;
        if (itemClickListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
            throw null;
        }
        return itemClickListener;
    }

    public final void setItemClickListener(ItemClicklistener itemClickListener) {
        if (itemClickListener == null) {
            Intrinsics.checkNotNullParameter(itemClickListener, "<set-?>");
            throw null;
        }

        this.itemClickListener = itemClickListener;
    }
}
