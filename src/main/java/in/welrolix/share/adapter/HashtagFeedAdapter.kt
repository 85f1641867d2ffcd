/*
 * Shows a list of Frames in a RecyclerView, followed by one footer row that is always last.
 * getItemViewType picks the row kind from the position: every index below feedList.size is a
 * frame, and the index equal to it is the footer. onCreateViewHolder builds a HashtagFeedHolder or
 * an EmptyViewHolder for those kinds, and onBindViewHolder feeds frames only to the former. The
 * list is swapped or emptied through setFrameList and clearList, and each call redraws the whole
 * list.
 */
package `in`.welrolix.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import `in`.welrolix.share.R
import `in`.welrolix.share.database.Frames
import `in`.welrolix.share.databinding.ItemHashtagFeedBinding
import `in`.welrolix.share.databinding.ItemNoMoreDataBinding
import `in`.welrolix.share.listeners.FrameClickListener
import `in`.welrolix.share.listeners.PaginationListener
import `in`.welrolix.share.view.viewholder.EmptyViewHolder
import `in`.welrolix.share.view.viewholder.HashtagFeedHolder

class HashtagFeedAdapter(
    var frameClickListener: FrameClickListener,
    var paginationListener: PaginationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG: String = HashtagFeedAdapter::class.java.simpleName
    }

    /**
     * Of these codes, getItemViewType returns only FRAMES and NO_MORE_DATA, and onCreateViewHolder
     * treats every code other than FRAMES as the footer.
     */
    var FEED_TYPE = 0
    val PROGRESS_TYPE = 1
    val NO_DATA = 2
    val FRAMES = 3
    val NO_MORE_DATA = 4
    var feedList: ArrayList<Frames> = ArrayList()


    /**
     * The footer position equals feedList.size, so it always gets an EmptyViewHolder, and the
     * index lookup below stays in range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HashtagFeedHolder) {
            holder.onBind(feedList[position])
        } else if (holder is EmptyViewHolder) {
            holder.bind()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FRAMES) {
            val binding: ItemHashtagFeedBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_hashtag_feed, parent, false
                )
            return HashtagFeedHolder(binding, frameClickListener)
        } else {
            val binding: ItemNoMoreDataBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_no_more_data, parent, false
                )
            return EmptyViewHolder(binding, paginationListener)
        }
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show up here.
     */
    fun setFrameList(frames: ArrayList<Frames>) {
        feedList = frames
        this.notifyDataSetChanged()
    }

    /**
     * Empties the list object in place, which also empties any list that was passed to
     * setFrameList.
     */
    fun clearList(){
        feedList.clear()
        this.notifyDataSetChanged()
    }

    // One extra row for the trailing "no more data" footer
    override fun getItemCount(): Int {
        return feedList.size + 1

    }

    /**
     * With 3 frames, positions 0 to 2 return FRAMES and position 3 returns NO_MORE_DATA.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == feedList.size) NO_MORE_DATA else FRAMES
    }
}
