/*
 * Shows phone contacts as rows in a RecyclerView, with one row for each UserContacts entry and no
 * extra rows. onCreateViewHolder always builds a UserContactsHolder that holds the click listener.
 * onBindViewHolder passes that holder the contact's display name, its invited flag, its phone
 * number and its position. setDataList swaps in a new list and redraws every row.
 */
package `in`.welrolix.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import `in`.welrolix.share.R
import `in`.welrolix.share.database.UserContacts
import `in`.welrolix.share.databinding.ItemUserFollowVerticalBinding
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.view.viewholder.UserContactsHolder

class InviteFriendsFeedAdapter(
    var listContacts: ArrayList<UserContacts>,
    var itemClicklistener: ItemClicklistener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        val TAG: String = InviteFriendsFeedAdapter::class.java.simpleName
    }


    /**
     * This cast relies on onCreateViewHolder returning only UserContactsHolder instances, which
     * holds for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UserContactsHolder).onBind(
            listContacts[position].contactDisplayName,
            listContacts[position].isInvited,
            listContacts[position].phoneNumber, position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemUserFollowVerticalBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_user_follow_vertical, parent, false
            )
        return UserContactsHolder(binding, itemClicklistener)
    }

    /**
     * Stores the given list object itself, so later outside changes to it appear only after
     * another notify call.
     */
    fun setDataList(contacts: ArrayList<UserContacts>) {
        listContacts = contacts
        this.notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return listContacts.size
    }
}
