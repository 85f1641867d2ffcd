/*
 * Click callback by position, plus yes-or-no queries on image selection and sent invites.
 */
package in.welrolix.share.listeners;

public interface ItemClicklistener {
    void onItemClick(int position);
    boolean isImageSelected(Integer position);
    boolean isInviteSent(String contact);
}
