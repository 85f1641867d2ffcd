/*
 * Lists notifications as one merged list. The view model supplies a paged "new" stream and a paged
 * "earlier" stream, and each observer refreshes its own copy. Either observer then rebuilds the
 * merged list, new items first, and passes it to the adapter with the count of new items. An
 * unread-count stream updates the header text, and updateUI switches between the list and an
 * empty-state layout. Clicks on appreciation or generic_hashtag items build a Bundle for
 * DeeplinkHelper, and each click then asks the view model to update that notification's status.
 */
package `in`.welrolix.share.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.NotificationAdapter
import `in`.welrolix.share.databinding.FragmentNotificationBinding
import `in`.welrolix.share.helper.DeeplinkHelper
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.model.NotificationModel
import `in`.welrolix.share.viewmodel.NotificationViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

class NotificationFragment : ParentFragment(), ItemClicklistener {
    /**
     * Item-listener callbacks this screen does not use; both answer false.
     */
    override fun isInviteSent(email: String?): Boolean {
        return false
    }

    override fun isImageSelected(position: Int?): Boolean {
        return false
    }

    lateinit var binding: FragmentNotificationBinding
    lateinit var viewModel: NotificationViewModel
    lateinit var adapter: NotificationAdapter
    /**
     * Always holds the new items followed by the earlier ones; both page observers rebuild it from
     * the two lists below rather than appending.
     */
    var notificationList: ArrayList<NotificationModel> = ArrayList()
    var oldNotificationList: ArrayList<NotificationModel> = ArrayList()
    var newNotificationList: ArrayList<NotificationModel> = ArrayList()

    companion object {
        val TAG: String = NotificationFragment::class.java.simpleName
        const val POSITION = "position"

        fun newInstance(position: Int): NotificationFragment {
            val fragment = NotificationFragment()
            val args = Bundle()
            args.putInt(POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        // Tags the root view with the position given to newInstance.
        binding.root.tag = arguments?.getInt(POSITION)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(NotificationViewModel::class.java)
        binding.viewModel = viewModel
        if (isAdded)
            binding.rcNotification.layoutManager = LinearLayoutManager(requireContext())
        adapter = NotificationAdapter(this)
        binding.rcNotification.adapter = adapter
        // Runs before any page arrives, while the merged list is still empty, so the empty-state
        // layout shows first.
        updateUI()
        // Observers are registered after the adapter is created, since their callbacks call
        // adapter.updateList.
        setObserver()
        viewModel.getNotificationCount()

    }

    @SuppressLint("SetTextI18n")
    private fun setObserver() {
        viewModel.getNotificationUnreadCountListener().observe(viewLifecycleOwner, Observer<Int> {
            // With a count of 3 the header reads the text_notification string followed by " (3)".
            binding.textNotificationCount.text = getString(R.string.text_notification) + " (" + it + ")"
        })
        // Example: 2 new and 3 earlier items give a merged list of 5, sent with 2 as the number of
        // leading new entries.
        viewModel.getNewPagedListLiveData().observe(viewLifecycleOwner, Observer<PagedList<NotificationModel>> { pagedList ->
            newNotificationList = ArrayList()
            newNotificationList.addAll(pagedList.toList())
            notificationList = ArrayList()
            notificationList.addAll(newNotificationList)
            notificationList.addAll(oldNotificationList)
            adapter.updateList(notificationList!!,newNotificationList.size)
            updateUI()
        })
        // Same rebuild as above, so whichever list updates last, the order stays new then earlier.
        viewModel.getEarlierPagedListLiveData().observe(viewLifecycleOwner, Observer<PagedList<NotificationModel>> { pagedList ->
            oldNotificationList = ArrayList()
            oldNotificationList.addAll(pagedList.toList())
            notificationList = ArrayList()
            notificationList.addAll(newNotificationList)
            notificationList.addAll(oldNotificationList)
            adapter.updateList(notificationList!!,newNotificationList.size)
            updateUI()
        })
    }

    private fun updateUI() {
        if (notificationList!!.isEmpty()) {
            binding.rcNotification.visibility = View.GONE
            binding.layoutError.visibility = View.VISIBLE
            // requireContext throws when the fragment is not attached, so the error image and
            // title are only set while it is added.
            if (isAdded) {
                binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error).setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_notification))
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text = getString(R.string.empty_notification)
            }
        } else {
            binding.rcNotification.visibility = View.VISIBLE
            binding.layoutError.visibility = View.GONE
        }

    }

    override fun onItemClick(position: Int) {
        var bundle = Bundle()
        // equals on a null event type yields false, so such items open no deep link.
        if (adapter.notifications[position]?.eventType.equals("appreciation")) {
            bundle.putInt("type", 2)
            bundle.putString("postId", adapter.notifications[position]?.postId)
            if (currActivity != null) DeeplinkHelper.handleDeeplink(bundle, currActivity!!)
        } else if (notificationList[position]?.eventType.equals("generic_hashtag")) {
            if (!TextUtils.isEmpty(notificationList[position]?.hashTag)) {
                bundle = Bundle()
                bundle.putInt("type", 1)
                val hashTagName: String?
                if (notificationList[position]?.hashTag?.contains("#")!!)
                    hashTagName = notificationList[position]?.hashTag?.substring(1)?.trim()
                else
                    hashTagName = notificationList[position]?.hashTag
                bundle.putString("hash_tag_name", hashTagName)
                if (currActivity != null) DeeplinkHelper.handleDeeplink(bundle, currActivity!!)
            }
        }
        // Runs on every click, including items that opened no deep link.
        viewModel.updateNotificationStatus(adapter.notifications[position])

    }
}
