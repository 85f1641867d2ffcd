/*
 * Shows a paginated vertical feed of frames for one hashtag, with a horizontal strip of suggested
 * hashtags above it. onViewCreated reads the tag from the arguments, registers the observers and,
 * when online, asks the view model for the first page. Each SUCCESS emission appends its frames to
 * frameList and hands the whole list to the feed adapter. Scrolling near the end requests the next
 * page by offset, guarded by isApiCallInprogress and shouldLoadMore. Picking a different suggested
 * tag resets the offset, clears the feed adapter and reloads.
 */
package `in`.welrolix.share.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.HashTagAdapter
import `in`.welrolix.share.adapter.HashtagFeedAdapter
import `in`.welrolix.share.database.Frames
import `in`.welrolix.share.databinding.FragmentHashtagFeedBinding
import `in`.welrolix.share.helper.AnalyticsHelper
import `in`.welrolix.share.helper.FrameViewHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.listeners.FrameClickListener
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.listeners.PaginationListener
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.FrameModel
import `in`.welrolix.share.viewmodel.HashtagFeedViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

class HashtagFeedFragment : ParentFragment(), FrameClickListener, ItemClicklistener,
    PaginationListener {

    companion object {
        val TAG: String = HashtagFeedFragment::class.java.simpleName

        const val HASHTAG_NAME = "hash_tag_name"

        /**
         * A null tagName is stored as null, and onViewCreated then reads it back as the empty
         * string, because Bundle.getString with a default returns that default for a null value.
         */
        fun newInstance(tagName : String?): HashtagFeedFragment{
            val fragment = HashtagFeedFragment()

            val args = Bundle()
            args.putString(HASHTAG_NAME, tagName)

            fragment.arguments = args

            return fragment
        }

    }

    lateinit var viewModel: HashtagFeedViewModel

    lateinit var binding: FragmentHashtagFeedBinding

    lateinit var adapter: HashtagFeedAdapter

    /**
     * Holds every page received, appended in arrival order; onFrameClick and onFrameImageLoaded
     * index it by adapter position.
     */
    var frameList : ArrayList<Frames> = ArrayList()
    /**
     * Set true before each request and on LOADING, and set false on SUCCESS or ERROR; the scroll
     * listener will not request another page while it is true.
     */
    var isApiCallInprogress: Boolean = false
    /**
     * Becomes false once a page comes back empty, and true again when a new tag is picked.
     */
    var shouldLoadMore: Boolean = true

    var tagName: String = ""
    var offset: Int = 0

    lateinit var layoutManager : LinearLayoutManager

    var hashTags: ArrayList<String> = ArrayList()
    lateinit var hashTagAdapter: HashTagAdapter
    /**
     * Index into hashTags of the highlighted suggestion, or -1 if none. It also decides whether
     * analytics report the source as trending_tags.
     */
    var selectedPosition: Int = -1

    var hashTagChanged : Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hashtag_feed, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel = ViewModelProviders.of(this, ViewModelFactory())
            .get(HashtagFeedViewModel::class.java)

        binding.viewModel = viewModel

        // The !! throws if the fragment has no arguments, so it must be created through
        // newInstance.
        tagName = arguments?.getString(HASHTAG_NAME,"")!!

        if (!TextUtils.isEmpty(tagName)){
            tagName = tagName.trim()
        }

        // An empty tag shows just "#".
        binding.textHashtagTitle.text = "#$tagName"

        if (isAdded) {
            hashTags =
                ArrayList(resources.getStringArray(R.array.hashtags).asList())
        }

        setObserver()

        // When offline no first request is made, and isApiCallInprogress stays false.
        if (isNetworkConnected()!!) {

            isApiCallInprogress = true

            viewModel.getAllFrames(offset, tagName)

        }

        if (isAdded){
            // Kept in a field because the scroll listener reads its child and item counts.
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.rcHashtagFeed.layoutManager = layoutManager
        adapter = HashtagFeedAdapter(this, this)
        binding.rcHashtagFeed.adapter = adapter


        hashTagAdapter = HashTagAdapter(this)

        if (isAdded){
            binding.rcViewSuggestedHashtag.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,
                false)
        }

        binding.rcViewSuggestedHashtag.adapter = hashTagAdapter


        // Each suggestion loses its first character and is compared to the tag ignoring case, so
        // "#Sunset" matches "sunset"; the first match wins.
        for (tag in hashTags){
            if (tag.substring(1).equals(tagName, true)){
                selectedPosition = hashTags.indexOf(tag)
                break
            }
        }

        hashTagAdapter.setHashTags(hashTags)

        binding.rcViewSuggestedHashtag.scrollToPosition(selectedPosition)




    }

    override fun onFrameClick(model: FrameModel) {

    }

    override fun onFrameClick(frames: Frames) {

    }

    override fun onFrameAddImageClick(frames: Frames) {

    }

    override fun onFrameAddImageClick(model: FrameModel) {

    }

    override fun onFrameHashTagClick(tagName: String) {

    }

    override fun onFrameAddImageClick(position: Int) {

    }

    /**
     * Logs a present_offer analytics event and a Facebook checkout event, both with the frame's
     * first tag when it has one. It then navigates to screen 2 with the frame id and a URL made by
     * joining hostname and imagePath. position must be a valid index in frameList.
     */
    override fun onFrameClick(position: Int) {
        val map = HashMap<String, Any>()
        // Where the frame was reached from: a trending tag, a deeplink or the hashtag feed
        val frameSource = if (selectedPosition != -1) {
            "trending_tags"
        } else {
            if (SharedPreferenceHelper.isHashTagDeeplinkClicked!!) "direct" else "hashtag_feed"
        }
        map["frame"] = frameSource
        map["source"] = "normal_frame"
        if (frameList[position].tags != null) {
            if (frameList[position].tags!!.size > 0) {
                map["hashtag"] = frameList[position].tags!![0]!!
            }
        }
        AnalyticsHelper.addCommonParams(map)
        AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName, "present_offer", map)

        val checkoutMap = HashMap<String, Any>()
        if (frameList[position].tags != null) {
            if (frameList[position].tags!!.size > 0) {
                checkoutMap["hashtag"] = frameList[position].tags!![0]!!
            }
        }
        checkoutMap["source"] = "frame"
        AnalyticsHelper.logFacebookEvent(HomeFragment::class.java.toString(), "fb_mobile_initiated_checkout", checkoutMap)

        val bundle = Bundle()
        bundle.putString("frame_id", frameList[position].id)
        bundle.putString("frame_url", frameList[position].hostname + frameList[position].imagePath)
        currActivity?.perFormScreenNavigation(2, bundle)
    }

    override fun onFrameImageLoaded(position: Int) {
        // Logs view_item at most once per frame id, because FrameViewHelper keeps a set of ids
        // already reported. The bounds check covers only negative positions and an empty list.
        if (position >= 0 && frameList.isNotEmpty() && !FrameViewHelper.isFramePresentInSet(frameList[position].id)) {
            val frames = frameList[position]
            val map = HashMap<String, Any>()
            val frameSource = if (selectedPosition != -1) {
                "trending_tags"
            } else {
                if (SharedPreferenceHelper.isHashTagDeeplinkClicked!!) "direct" else "hashtag_feed"
            }
            map["frame"] = frameSource
            if (frames.tags != null) {
                if (frames.tags!!.size > 0) {
                    map["hashtag"] = frames.tags?.get(0)!!
                }
            }
            map["source"] = "normal_frame"
            AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName, "view_item", map)
            FrameViewHelper.addFrameInSet(frameList[position].id)
        }
    }

    private fun generateHashtagFeed(list: ArrayList<Frames>){

        // The error layout is shown only when the device is offline and there is nothing to
        // display; in every other case it is hidden.
        if(isNetworkConnected() == false && list.size == 0){
            displayNoInternetLayout()
        } else {
            binding.layoutError.visibility = View.GONE
        }
    }

    private fun setObserver(){
        viewModel.backClickListener.observe(viewLifecycleOwner, Observer {
            currActivity?.onBackPressed()
        })

        binding.rcHashtagFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with 30 items, scrolledToEnd is set when the last visible index is 22,
                // since 22 + 1 == 30 - 7. With 5 items it is set when the last item is visible.
                // The test is an exact equality, so it fires only on a scroll event where that
                // item is the last one visible.
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1

                var scrolledToEnd = false

                if (totalItemCount > 7){
                    if (pastVisibleItem == totalItemCount - 7){

                        if (!isApiCallInprogress && shouldLoadMore) {
                            scrolledToEnd = true
                        }
                    }
                } else {
                    if (pastVisibleItem == totalItemCount){

                        if (!isApiCallInprogress && shouldLoadMore) {
                            scrolledToEnd = true
                        }
                    }

                }


                // Nothing here sets isApiCallInprogress; it only becomes true again when the view
                // model emits LOADING.
                if (scrolledToEnd){
                    // The offset advances by 21 per request, goes back by 21 when the request
                    // fails, and is reset to 0 only when a different tag is picked.
                    offset += 21
                    viewModel.getAllFrames(offset, tagName)
                }
            }
        })

        viewModel.framesListener.observe(viewLifecycleOwner, Observer {

            when (it.status) {

                ApiStatus.SUCCESS -> {
                    isApiCallInprogress = false

                    dismissProgressDialog()

                    // An empty page marks the end of the data: further loads stop, and the last
                    // row is redrawn.
                    if ((it.any as ArrayList<Frames>).size == 0){
                        shouldLoadMore = false
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    } else {
                        // The adapter receives the whole accumulated list each time, not just the
                        // new page.
                        frameList.addAll(it.any as ArrayList<Frames>)

                        adapter.setFrameList(
                            frameList
                        )

                    }
                }

                ApiStatus.ERROR -> {
                    isApiCallInprogress = false
                    // The next scroll adds 21 again, so it asks for the failed page once more.
                    offset -= 21
                    dismissProgressDialog()
                    Log.d(TAG, "Error receiving frames")
                }
                // Setting this flag here blocks scroll-triggered requests until a SUCCESS or ERROR
                // arrives.
                ApiStatus.LOADING -> isApiCallInprogress = true

            }

        })

    }

    fun displayNoInternetLayout(){
        // Shows the shared error view with the no-internet image and retry text; the title is set
        // only while the fragment is attached, because resources needs a context.
        binding.layoutError.visibility = View.VISIBLE
        binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
            .setImageResource(R.drawable.ic_internet_error)
        if (isAdded) {
            binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title)
                .setText(resources.getText(R.string.no_internet))
        }
        binding.layoutError.findViewById<AppCompatTextView>(R.id.text_retry).visibility =
            View.VISIBLE
    }

    /**
     * Returns (width, height) in pixels. If currActivity or its display is null, the metrics are
     * never filled and both values are 0.
     */
    val screenDimen: Pair<Int, Int>
        get() {
            val displayMetrics = DisplayMetrics()
            (currActivity?.windowManager?.defaultDisplay)?.getMetrics(displayMetrics)

            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            return Pair(width, height)
        }

    /**
     * The tapped suggestion is compared by dropping its first character and trimming. A different
     * tag reloads from offset 0 only when online; offline, the tap does nothing. Tapping the
     * current tag scrolls the feed back to the top.
     */
    override fun onItemClick(selectedPosition: Int) {
        if (tagName != hashTags[selectedPosition].substring(1).trim()) {

            if (isNetworkConnected()!!) {

                tagName = hashTags[selectedPosition].substring(1).trim()


                offset = 0
                // The old tag's frames are cleared from the feed adapter before the first page of
                // the new tag is requested.
                adapter.clearList()

                showProgressDialog("")

                viewModel.getAllFrames(offset, tagName)

                binding.textHashtagTitle.text = "#$tagName"

                shouldLoadMore = true

                this.selectedPosition = selectedPosition

                hashTagChanged = true

                // Redraws every suggestion so that the highlight moves to the new selectedPosition
                // through isImageSelected.
                hashTagAdapter.notifyDataSetChanged()

            }

        } else {
            if (tagName == hashTags[selectedPosition].substring(1).trim()){
                if (adapter.itemCount > 0){
                    binding.rcHashtagFeed.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * True only for a non-null index equal to selectedPosition; with no selection (-1), no real
     * row matches.
     */
    override fun isImageSelected(integer: Int?): Boolean {
        if (integer != null){
            if (selectedPosition == integer){
                return true
            }
        }
        return false
    }

    /**
     * Always false in this screen.
     */
    override fun isInviteSent(s: String?): Boolean {
        return false
    }

    /**
     * Further pages are allowed only while online and before an empty page has arrived.
     */
    override fun shouldLoadMore(): Boolean {
        return isNetworkConnected()!! && shouldLoadMore
    }

}
