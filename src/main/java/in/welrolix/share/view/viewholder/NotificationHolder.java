/*
 * Binds one notification to a list row: message, optional section header, type icon, read-state
 * background, relative time, side image and a click handler. The adapter must supply the click
 * listener through the constructor or the setter before a row is bound, because the click handler
 * reads it through a getter that throws when it is null. The header choice compares the position
 * passed to onBind with the holder's current adapter position.
 */
package in.welrolix.share.view.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.databinding.ItemCardviewNotificationBinding;
import in.welrolix.share.helper.Utils;
import in.welrolix.share.listeners.ItemClicklistener;
import in.welrolix.share.model.NotificationModel;

public final class NotificationHolder extends RecyclerView.ViewHolder {
    public ItemCardviewNotificationBinding binding;
    public ItemClicklistener itemClicklistener;

    public NotificationHolder(ItemCardviewNotificationBinding binding, ItemClicklistener itemClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemClicklistener = itemClickListener;

    }

    public final void setItemClicklistener(ItemClicklistener itemClicklistener) {
        this.itemClicklistener = itemClicklistener;
    }

    /**
     * Throws instead of returning null, so a missing listener fails at the first click rather than
     * being silently ignored.
     */
    public final ItemClicklistener getItemClicklistener() {
        ItemClicklistener listener = this.itemClicklistener;
        if (listener == null) {
            throw new IllegalStateException("lateinit property itemClicklistener has not been initialized");
        }

        return listener;
    }

    /**
     * A null model is tolerated: the text, time and image fall back to null, and the row is styled
     * as an unread broadcast.
     */
    public final void onBind(NotificationModel model, int position) {
        TextView label = this.binding.textNotificationContent;
        label.setText(model != null ? model.getMessage() : null);
        // At the top position a missing event type or read status is not an unread appreciation.
        if (this.getAdapterPosition() == 0 && "appreciation".equals(model != null ? model.getEventType() : null) && model.getReadStatus() != null && model.getReadStatus().contains("unread")) {
            label = this.binding.textTimePeriod;
            label.setVisibility(View.VISIBLE);
            label.setText("नयी सूचना");
        } else if (position != this.getAdapterPosition()) {
           TextView textView =  this.binding.textTimePeriod;
            textView.setVisibility(View.GONE);
        } else {
            label = this.binding.textTimePeriod;
            label.setVisibility(View.VISIBLE);
            label.setText("अन्य सूचना");
        }

        AppCompatImageView imageNotificationLeft;
        // The type match ignores case; any other type, a null type or a null model gets the
        // broadcast icon.
        if(model != null && model.getEventType() != null && model.getEventType().equalsIgnoreCase("appreciation")){
            imageNotificationLeft = this.binding.imageNotificationLeft;
            imageNotificationLeft.setImageDrawable(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.ic_appreciation_notification));
        }
        else{
            imageNotificationLeft = this.binding.imageNotificationLeft;
            imageNotificationLeft.setImageDrawable(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.drawable.ic_broadcast_notification));

        }

        // Only "read", in any case, gives a white card; "unread", null or any other status gets
        // the unread color.
        if(model != null && model.getReadStatus() != null && model.getReadStatus().equalsIgnoreCase("read")){
            CardView cardviewNotification = this.binding.cardviewNotification;
            cardviewNotification.setCardBackgroundColor(ContextCompat.getColor(this.binding.getRoot().getContext(),R.color.white));
        }
        else{
            CardView cardviewNotification = this.binding.cardviewNotification;
            cardviewNotification.setCardBackgroundColor(ContextCompat.getColor(this.binding.getRoot().getContext(),R.color.unread_notification_color));

        }

        label = this.binding.textNotificationTime;
        // Boxing the timestamp lets a null model pass null to the formatter instead of failing on
        // a primitive.
        label.setText(Utils.INSTANCE.getTimeAgo(model != null ? Long.valueOf(model.getEventTimeStamp()) : null));
       if((model != null ? model.getImageUrl() : null) != null){
           binding.imageNotificationRight.setImageURI(Uri.parse(model.getImageUrl()));
       }
        else{
            binding.imageNotificationRight.setImageURI("");

       }

        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View it) {
                // The position is read at click time, not bind time, so a row that moved since
                // binding reports where it is now.
                getItemClicklistener().onItemClick(getAdapterPosition());
            }
        });

    }

}
