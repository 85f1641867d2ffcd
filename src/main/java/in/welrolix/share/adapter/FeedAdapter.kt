/*
 * Drives the home feed list. Row 0 is the hashtag strip, rows 1 to feedList.size show feedList[row
 * - 1], and one last row is the footer, so a feed of three items has five rows with the footer at
 * row 4. getItemViewType picks a view type, onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder dispatches on the holder's class. setFeedDataList replaces the list and
 * rebuilds positionMap, and updatePostModel and notifyDataItem use that map to refresh one row
 * without rebinding the rest.
 */
package `in`.welrolix.share.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.ItemHashtagFeedBinding
import `in`.welrolix.share.databinding.ItemHashtagListBinding
import `in`.welrolix.share.databinding.ItemNoMoreDataBinding
import `in`.welrolix.share.databinding.ItemUserPostBinding
import `in`.welrolix.share.listeners.FrameClickListener
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.listeners.PaginationListener
import `in`.welrolix.share.listeners.PostClickListener
import `in`.welrolix.share.model.FeedModel
import `in`.welrolix.share.model.FrameModel
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.view.viewholder.EmptyViewHolder
import `in`.welrolix.share.view.viewholder.FeedPostViewHolder
import `in`.welrolix.share.view.viewholder.HashTagListViewHolder
import `in`.welrolix.share.view.viewholder.HashtagFeedHolder

/**
 * The home feed. Row 0 is the hashtag strip, rows 1..n are the feed items (feedList[position - 1]:
 * frame cards and post cards), and the last row is the footer. positionMap maps each post id to
 * its row.
 */
class FeedAdapter(
    var postClickListener: PostClickListener,
    var frameClickListener: FrameClickListener,
    var itemClickListener: ItemClicklistener,
    var paginationListener: PaginationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType. onCreateViewHolder gives the footer holder to
     * NO_MORE_DATA and to any other id that is not one of the first three.
     */
    val HASHTAGS = 0
    val FRAME = 1
    val POST = 2
    val NO_MORE_DATA = 3

    var hashTags: ArrayList<String> = ArrayList()
    var feedList: ArrayList<FeedModel> = ArrayList()
    /**
     * Holds only post entries: each FeedModel.id maps to its adapter row (list index + 1). Lookups
     * here use a PostModel's id, so they find a row only when the feed entry's id equals its
     * post's id.
     */
    var positionMap: HashMap<String, Int> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HASHTAGS -> {
                val binding: ItemHashtagListBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_hashtag_list, parent, false)
                // The holder gets the list that exists at creation. onBindViewHolder passes the
                // current hashTags again, and that is how the list from setHashtagList reaches the
                // strip after notifyItemChanged(0).
                HashTagListViewHolder(binding, hashTags, itemClickListener)
            }
            FRAME -> {
                val binding: ItemHashtagFeedBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_hashtag_feed, parent, false)
                HashtagFeedHolder(binding, frameClickListener)
            }
            POST -> {
                val binding: ItemUserPostBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_user_post, parent, false)
                FeedPostViewHolder(binding, postClickListener)
            }
            else -> {
                val binding: ItemNoMoreDataBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_no_more_data, parent, false)
                EmptyViewHolder(binding, paginationListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HashTagListViewHolder -> holder.onBind(hashTags)
            is HashtagFeedHolder -> holder.onBind(feedList[position - 1].data as FrameModel)
            is FeedPostViewHolder -> holder.bind(feedList[position - 1].data as PostModel)
            is EmptyViewHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int {
        // One header row and one footer row surround the feed, so an empty feed still has two
        // rows: the strip and the footer.
        return feedList.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HASHTAGS
            // This check runs before the frame test, so feedList[position - 1] is never read past
            // its end on the footer row.
            position == feedList.size + 1 -> NO_MORE_DATA
            // Any type other than "frame" counts as a post, and onBindViewHolder then casts that
            // entry's data to PostModel.
            feedList[position - 1].type == "frame" -> FRAME
            else -> POST
        }
    }

    fun setHashtagList(list: ArrayList<String>) {
        hashTags = list
        notifyItemChanged(0)
    }

    fun setFeedDataList(list: ArrayList<FeedModel>) {
        feedList = list
        positionMap = HashMap()
        // Frame entries get no key, so updatePostModel and notifyDataItem ignore their ids. If two
        // entries share an id, the later row wins.
        feedList.forEachIndexed { index, feedModel ->
            if (feedModel.data is PostModel) positionMap[feedModel.id] = index + 1
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces a listed post with the server's copy (new counts); an unknown id is dropped.
     */
    fun updatePostModel(postModel: PostModel) {
        positionMap[postModel.id]?.let { position ->
            feedList[position - 1].data = postModel
            notifyItemChanged(position)
        }
    }

    fun notifyDataItem(postId: String) {
        positionMap[postId]?.let { notifyItemChanged(it) }
    }
}
