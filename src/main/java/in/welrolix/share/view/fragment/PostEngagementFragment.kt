/*
 * Shows one post with a paged list of the users who engaged with it, and lets the viewer like,
 * share or remix the post from the same screen. onViewCreated reads the post id, builds the list,
 * calls setObserver to register every listener and observer, and then asks the view model for the
 * post and the first page of engagements. With no network it calls updateUI straight away, and
 * because no post is loaded yet that shows the error layout. Results come back through LiveData
 * observers: the post observer stores postModel and calls updateUI, and the engagement observer
 * appends each non-empty page to userList and hands the list to the adapter. The scroll listener
 * and the engagement observer share paging state through offset, isApiCallInprogress and
 * shouldLoadMore. Click handlers log analytics, store interaction records through the view model
 * and change counters and icons without waiting for the server's reply.
 */
package `in`.welrolix.share.view.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.EngagementAdapter
import `in`.welrolix.share.databinding.FragmentPostEngagementBinding
import `in`.welrolix.share.helper.InteractionHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.listeners.PaginationListener
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.InteractionModel
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.model.UserEngagementModel
import `in`.welrolix.share.viewmodel.PostEngagementViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import `in`.welrolix.share.helper.AnalyticsHelper

/**
 * Implements both listener interfaces so the fragment itself can be passed as both constructor
 * arguments of EngagementAdapter.
 */
class PostEngagementFragment : ParentFragment(), ItemClicklistener, PaginationListener {

    lateinit var binding: FragmentPostEngagementBinding
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: EngagementAdapter
    lateinit var viewModel: PostEngagementViewModel

    /**
     * Read from the arguments in onViewCreated; a null or empty id closes the screen before setup,
     * so later code relies on postId!!.
     */
    var postId: String? = null
    /**
     * Latest post from the server, null until the first post response succeeds; replaced by the
     * post response and by successful like, unlike and share replies, and updateUI shows the error
     * layout while it is null.
     */
    var postModel: PostModel? = null
    /**
     * True from the LOADING state of an engagement request until its SUCCESS or ERROR, so the
     * scroll listener cannot send a second page request while one is running.
     */
    var isApiCallInprogress: Boolean = false
    /**
     * Starts false, so no page beyond the first is requested before the first response arrives;
     * set true after a non-empty page and false after an empty one.
     */
    var shouldLoadMore: Boolean = false
    var offset = 0
    /**
     * Used as both the request limit and the offset step, so requests go out with offsets 0, 100,
     * 200 and a limit of 100.
     */
    val PAGE_SIZE = 100
    /**
     * Holds every loaded page in order; the adapter receives this whole list after each page, and
     * onItemClick indexes into it by adapter position.
     */
    var userList: ArrayList<UserEngagementModel> = arrayListOf()

    companion object {
        val TAG: String = PostEngagementFragment::class.java.simpleName

        const val POST_ID = "postId"

        // A null or empty id stored here makes onViewCreated close the screen instead of loading
        // anything.
        fun newInstance(postId: String?) =
            PostEngagementFragment().apply {
                arguments = Bundle().apply {
                    putString(POST_ID, postId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching the root view to the fragment manager.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_post_engagement,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory()
        // The view model is kept in this fragment's own view model store, so it lives as long as
        // this fragment instance does.
        viewModel = ViewModelProviders.of(this, factory).get(PostEngagementViewModel::class.java)
        binding.viewModel = viewModel
        postId = arguments?.getString(POST_ID)
        // Without a post id no request can be built, so the screen is closed and no list, observer
        // or click listener is set up.
        if (TextUtils.isEmpty(postId)) {
            currActivity?.onBackPressed()
            return
        }
        if (isAdded) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        if (isAdded) {
            binding.rcViewUsers.layoutManager = layoutManager
        }
        // The adapter starts empty; its data arrives later through setUserData in the engagement
        // observer.
        adapter = EngagementAdapter(this, this)
        binding.rcViewUsers.adapter = adapter

        // Draws the item_decorator drawable between rows of the vertical user list.
        lateinit var dividerItemDecoration: DividerItemDecoration
        if (isAdded) {
            dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        }
        if (isAdded) {
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.item_decorator
            )!!
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.rcViewUsers.addItemDecoration(dividerItemDecoration)
        // The heart overlay stays hidden until animateHeart shows it after a tap on the post
        // image.
        binding.layoutImageFeed.icHeart.visibility = View.GONE
        // Observers and click listeners are registered before the first requests go out.
        setObserver()
        if (isNetworkConnected()!!) {
            // Hidden again by the first post or engagement response that succeeds or fails.
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getPost(SharedPreferenceHelper.getAuthToken(), postId, true)
            // The first page is requested at offset 0 with a limit of PAGE_SIZE, alongside the
            // post request.
            viewModel.getPostEngagements(
                SharedPreferenceHelper.getAuthToken(),
                postId,
                offset,
                PAGE_SIZE
            )
        } else {
            // With no network and postModel still null, updateUI takes its offline branch and
            // shows the internet error image and text.
            updateUI()
        }
    }

    /**
     * Sends a plain-text share intent limited to one package, so no chooser appears; the message
     * is a fixed prefix, a newline and then the url. If no app with that package can take the
     * intent, startActivity throws ActivityNotFoundException and a short toast is shown instead.
     */
    fun sharePostLinkOnWhatsApp(context: Context, url: String) {
        try {
            val whatsappIntent = Intent()
            whatsappIntent.setPackage("com.whatsapp")
            whatsappIntent.setAction(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            whatsappIntent.putExtra(
                Intent.EXTRA_TEXT,
                "\uD83D\uDC47 *मेरे बनाए \u095Eोटो को देखने के लिए लिंक पे क्लिक करें।* \uD83D\uDC47 " + "\n" + url
            )
            context.startActivity(whatsappIntent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "Error, व्हाट्सएप इंस्टॉल नहीं है",
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * Makes the heart visible, then plays a scale from zero to full size about the view's centre
     * together with a fade in, each child set by prepareAnimation to repeat once in reverse; when
     * the set ends the heart is hidden again.
     */
    fun animateHeart(icHeart: AppCompatImageView) {
        icHeart.visibility = View.VISIBLE;
        val scale = ScaleAnimation(
            0.0f,1.0f,0.0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f
            ,Animation.RELATIVE_TO_SELF,0.5f
        )
        prepareAnimation(scale);
        val fadeInOut =  AlphaAnimation(0.0f, 1.0f)
        prepareAnimation(fadeInOut)
        // true makes both child animations share the set's interpolator; the 200 ms duration is
        // set on the set rather than on each child.
        val set =  AnimationSet(true)
        set.addAnimation(fadeInOut)
        set.addAnimation(scale)
        set.duration = 200
        // fillAfter keeps the last frame in place until onAnimationEnd hides the view.
        set.fillAfter = true
        set.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                //HIDE THE IMAGE
                icHeart.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
        icHeart.startAnimation(set)
    }

    /**
     * Changes the given animation in place so it repeats once in reverse, and returns the same
     * object.
     */
    private fun prepareAnimation(animation: Animation): Animation? {
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        return animation
    }

    /**
     * Reads postId!!, so it may only run after onViewCreated has confirmed that a post id is
     * present.
     */
    private fun setObserver() {
        // Loads the next page once the last item of the list becomes visible
        binding.rcViewUsers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // Example: with 100 items loaded, a request fires when position 99 becomes visible
                // (99 + 1 == 100), no request is running and the last page was not empty.
                if ((layoutManager.findLastVisibleItemPosition() + 1) == totalItemCount && !isApiCallInprogress && shouldLoadMore) {
                    if (isNetworkConnected()!!) {
                        // offset counts items, not pages, so it moves 0 → 100 → 200. It is
                        // advanced only when a request is actually sent, so scrolling while
                        // offline leaves it unchanged, and goes back when the request fails.
                        offset += PAGE_SIZE;
                        viewModel.getPostEngagements(
                            SharedPreferenceHelper.getAuthToken(),
                            postId,
                            offset,
                            PAGE_SIZE
                        )
                    }
                }
            }
        })

        // The remix state held in InteractionHelper for this post picks the frame icon:
        // ic_create_frame once the post has been remixed, ic_frame otherwise.
        if (InteractionHelper.isRemixClicked(postId!!)) {
            if (isAdded) {
                binding.layoutPostActivity.imageFrames.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_create_frame))
            }
        } else {
            if (isAdded) {
                binding.layoutPostActivity.imageFrames.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_frame))
            }
        }
        // Like, unlike and share replies only replace postModel; the click handlers have already
        // changed the counters and icons, and updateUI is not called from these observers.
        viewModel.getPostLikeListener().observe(viewLifecycleOwner, Observer { response ->
            when (response.status) {
                ApiStatus.SUCCESS -> {
                    if (response.any is PostModel) {
                        postModel = response.any as PostModel;
                    }
                }

                else -> {
                }
            }
        })
        viewModel.getPostUnlikeListener().observe(viewLifecycleOwner, Observer { response ->
            when (response.status) {
                ApiStatus.SUCCESS -> {
                    if (response.any is PostModel) {
                        postModel = response.any as PostModel;
                    }
                }

                else -> {
                }
            }
        })
        viewModel.getPostShareListener().observe(viewLifecycleOwner, Observer { response ->
            when (response.status) {
                ApiStatus.SUCCESS -> {
                    if (response.any is PostModel) {
                        postModel = response.any as PostModel;
                    }
                }

                else -> {
                }
            }
        })
        // Guests are sent to screen 1 with requestCode 207 instead of sharing. For other users the
        // share event is logged, the share request goes out only when online, the counter is
        // raised locally and the share intent opens even when offline.
        binding.layoutPostActivity.imageWhatsapp.setOnClickListener {
            if (WelrolixApp.instance.isGuestUser()!!) {
                val bundle = Bundle()
                bundle.putInt("requestCode", 207);
                currActivity?.perFormScreenNavigation(
                    1,
                    bundle
                )
            } else {
                val map = HashMap<String, Any>()
                if (SharedPreferenceHelper.isPostDeeplinkClicked()!!) {
                    map["share"] = "direct"
                } else
                    map["share"] = "engagement"
                map["post_type"] = "engagement"
                AnalyticsHelper.logEvent(
                    TAG,
                    "post_engagement",
                    map
                )
                val valueMap = HashMap<String, Any>()
                // Only the first tag is sent as the hashtag; a null or empty tag list sends no
                // hashtag.
                if (postModel?.tags != null && postModel?.tags?.size!! > 0) {
                    valueMap["hashtag"] = postModel?.tags?.get(0)!!
                }
                AnalyticsHelper.logFacebookEvent("", "fb_mobile_add_to_cart", valueMap)
                if (isNetworkConnected()!!) {
                    viewModel.sharePost(SharedPreferenceHelper.getAuthToken(), postId, "share");
                }
                // Example: a shareCount of 5 shows "6" as a raw number, while updateUI shows the
                // count through getFormattedAppreciationText; an unknown count shows "1".
                if (postModel?.shareCount != null) {
                    binding.layoutPostActivity.textWhatsapp.text =
                        "" + (postModel?.shareCount!! + 1)
                } else {
                    binding.layoutPostActivity.textWhatsapp.text = "1"
                }
                // The shared link is built from postModel's id, not from postId.
                if (isAdded) {
                    sharePostLinkOnWhatsApp(
                        requireContext(),
                        "https://www.share-app.example/share/w/${postModel?.id}"
                    )
                }
            }

        }

        // Logs the remix events, marks the post as remixed in InteractionHelper and stores an
        // InteractionModel, then navigates to screen 2 with frame_id and, only when both the frame
        // host name and the image path are non-empty, a frame_url made by joining them.
        binding.layoutPostActivity.imageFrames.setOnClickListener {
            val map = java.util.HashMap<String, Any>()
            if (SharedPreferenceHelper.isPostDeeplinkClicked()!!)
                map["ugc"] = "direct"
            else
                map["ugc"] = "engagement"
            map["source"] = "engagement_post"
            if (postModel?.tags != null && postModel?.tags?.size!! > 0) {
                map["hashtag"] = postModel?.tags!![0]!!
            }
            AnalyticsHelper.logParams(map)
            AnalyticsHelper.logEvent("", "present_offer", map)
            val valueMap = java.util.HashMap<String, Any>()
            if (postModel?.tags != null && postModel?.tags?.size!! > 0) {
                valueMap["hashtag"] = postModel?.tags?.get(0)!!
            }
            valueMap["source"] = "post"
            AnalyticsHelper.logFacebookEvent("", "fb_mobile_initiated_checkout", valueMap)
            InteractionHelper.addPostToRemixMap(postId)
            val interactionModel =
                InteractionModel(postId!!, null, true, false, System.currentTimeMillis(), true)
            viewModel.insertLikeInfoTODB(interactionModel)
            val bundle = Bundle()
            bundle.putString("frame_id", postModel?.frameId)
            if (!TextUtils.isEmpty(postModel?.frameHostName)) {
                if (!TextUtils.isEmpty(postModel?.frameImagePath)) {
                    bundle.putString(
                        "frame_url",
                        postModel?.frameHostName + "" + postModel?.frameImagePath
                    )
                }
            }
            // The icon switches to ic_create_frame at once, the same icon setObserver picks for a
            // remixed post when the screen is built again.
            if (isAdded)
                binding.layoutPostActivity.imageFrames.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_create_frame
                    )
                )
            currActivity?.perFormScreenNavigation(
                2,
                bundle
            )
        }
        // For signed-in users, a tap on an already liked post is ignored; otherwise the tap is
        // logged, the heart animates and the like itself runs through imageLike's click handler.
        // Guests go to screen 1 with requestCode 207.
        binding.layoutImageFeed.imageFeed.setOnClickListener {
            if (!WelrolixApp.instance.isGuestUser()!!) {
                if (InteractionHelper.isPostLiked(postId!!)) {
                    return@setOnClickListener
                } else {
                    val map = HashMap<String, Any>()
                    if (SharedPreferenceHelper.isPostDeeplinkClicked()!!) {
                        map["like_on_image"] = "direct"
                    } else
                        map["like_on_image"] = "engagement"
                    map["post_type"] = "engagement"
                    AnalyticsHelper.logEvent(
                        TAG,
                        "post_engagement",
                        map
                    )
                    animateHeart(binding.layoutImageFeed.icHeart)
                    // performClick runs the imageLike listener, which checks the guest and liked
                    // state again before liking.
                    binding.layoutPostActivity.imageLike.performClick()
                }
            } else {
                val bundle = Bundle()
                bundle.putInt("requestCode", 207);
                currActivity?.perFormScreenNavigation(
                    1,
                    bundle
                )
            }
        }
        // Toggles the like: a liked post whose activity count is under the limit is unliked, and a
        // post that is not liked gets liked. Each path updates InteractionHelper's like map,
        // stores an InteractionModel, sends the request and sets the counter and icon without
        // waiting for the reply; guests go to screen 1 with requestCode 207.
        binding.layoutPostActivity.imageLike.setOnClickListener {
            if (!WelrolixApp.instance.isGuestUser()!!) {
                if (InteractionHelper.isPostLiked(postId!!)
                    && (!InteractionHelper.isActivityCountReachedLimit(
                        postId!!
                    ))
                ) {
                    InteractionHelper.removePostFromLikeMap(postId)
                    val interactionModel = InteractionModel(
                        postId!!, "unlike",
                        null, true, System.currentTimeMillis()
                    )
                    // Example: a likeCount of 10 shows the formatted value of 9 after unliking; a
                    // null count shows "0".
                    if (postModel?.likeCount == null) {
                        binding.layoutPostActivity.textLikes.text = "0"
                    } else {
                        binding.layoutPostActivity.textLikes.text =
                            "" + Utils.getFormattedAppreciationText(
                                postModel?.likeCount?.minus(1)!!
                            )
                    }
                    viewModel.insertLikeInfoTODB(interactionModel)
                    viewModel.unlikePost(
                        SharedPreferenceHelper.getAuthToken(),
                        postId,
                        "unlike"
                    )
                    if (isAdded)
                        binding.layoutPostActivity.imageLike.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_like
                            )
                        )
                    return@setOnClickListener
                }
                // A liked post at its activity limit stays liked.
                if (InteractionHelper.isPostLiked(postId!!))
                    return@setOnClickListener
                InteractionHelper.addPostToLikeMap(postId)
                val interactionModel = InteractionModel(
                    postId!!, "like",
                    null, true, System.currentTimeMillis()
                )
                val map = HashMap<String, Any?>()
                if (SharedPreferenceHelper.isPostDeeplinkClicked()!!)
                    map["like_on_button"] = "direct"
                else
                    map["like_on_button"] = "engagement"
                map["post_type"] = "engagement"
                AnalyticsHelper.logEvent(
                    TAG,
                    "post_engagement",
                    map
                )
                val valueMap = HashMap<String, Any>()
                if (postModel?.tags != null && postModel?.tags?.size!! > 0) {
                    valueMap["hashtag"] = postModel?.tags?.get(0)!!
                }
                AnalyticsHelper.logFacebookEvent("", "fb_mobile_add_to_wishlist", valueMap)
                viewModel.insertLikeInfoTODB(interactionModel)
                viewModel.likePost(
                    SharedPreferenceHelper.getAuthToken(), postId, "like"
                )
                // Example: a likeCount of 10 shows the formatted value of 11 after liking; a null
                // count shows "1".
                if (postModel?.likeCount == null) {
                    binding.layoutPostActivity.textLikes.text = "1"
                } else {
                    binding.layoutPostActivity.textLikes.text =
                        "" + Utils.getFormattedAppreciationText(
                            postModel?.likeCount?.plus(1)!!
                        )
                }
                if (isAdded)
                    binding.layoutPostActivity.imageLike.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_liked
                        )
                    )
            } else {
                val bundle = Bundle()
                bundle.putInt("requestCode", 207);
                currActivity?.perFormScreenNavigation(
                    1,
                    bundle
                )
            }
        }
        // Does nothing until the post has loaded; after that it logs the profile click and opens
        // screen 4 with the author's id.
        binding.layoutUserInfo.clUserInfo.setOnClickListener {
            if (postModel != null) {
                val map =
                    java.util.HashMap<String, Any>()
                map["source"] = "engagement"
                map["post_type"] = "owner"
                AnalyticsHelper.logEvent("", "click_on_profile", map)
                AnalyticsHelper.logFacebookEvent("", "click_on_profile", map)
                val bundle = Bundle()
                bundle.putString("userId", postModel?.authorId)
                currActivity?.perFormScreenNavigation(
                    4,
                    bundle
                )
            }
        }

        // Any value emitted by the back listener closes the screen.
        viewModel.getBackClickListener().observe(viewLifecycleOwner, Observer {
            currActivity?.onBackPressed()
        })

        // LOADING shows the progress bar and returns. SUCCESS with a PostModel stores it, loads
        // the image and fills in the author block, while SUCCESS with any other payload returns
        // without calling updateUI. ERROR hides the progress bar and falls through to updateUI,
        // which shows the error layout only if no post was stored before.
        viewModel.getPostResponseListener().observe(viewLifecycleOwner, Observer { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    return@Observer
                }
                ApiStatus.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    if (response.any !is PostModel) {
                        return@Observer
                    }
                    postModel = response.any as PostModel;
                    // The full image address is hostname followed by imagePath, passed alongside
                    // thumbUrl and thumb.
                    binding.layoutImageFeed.imageFeed.setImageUrl(
                        postModel?.thumbUrl,
                        postModel?.hostname + "" + postModel?.imagePath,
                        postModel?.thumb
                    )
                    // The author block is hidden only when both the name and the picture are
                    // empty; if just one is present the block is still shown.
                    if (TextUtils.isEmpty(postModel?.authorName) && TextUtils.isEmpty(postModel?.authorProfilePic)) {
                        binding.layoutUserInfo.clUserInfo.visibility = View.GONE
                    } else {
                        binding.layoutUserInfo.clUserInfo.visibility = View.VISIBLE
                        binding.layoutUserInfo.textUserNameVertical.text =
                            postModel?.authorName
                        if (postModel?.authorProfilePic != null && isAdded) {
                            binding.layoutUserInfo.imageUserPhotoHorizontal.setImageURI(
                                Uri.parse(
                                    postModel?.authorProfilePic
                                ), requireContext()
                            )
                        }
                    }
                }
                ApiStatus.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                }
                else -> return@Observer
            }
            updateUI()
        })

        // LOADING marks a request as running; SUCCESS appends the page and passes the whole list
        // to the adapter; ERROR rolls the offset back. Both SUCCESS and ERROR clear
        // isApiCallInprogress at the end, while any other status leaves it unchanged.
        viewModel.getPostEngagementResponseListener().observe(viewLifecycleOwner, Observer { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    isApiCallInprogress = true
                    return@Observer
                }
                ApiStatus.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    // The payload is cast to an ArrayList of UserEngagementModel without checking
                    // the element type.
                    val list = response.any as ArrayList<UserEngagementModel>
                    // An empty page ends paging: after a page of 0 items the scroll listener sends
                    // no more requests, while a page of 100 keeps shouldLoadMore true.
                    if (list.size == 0) {
                        shouldLoadMore = false
                    } else {
                        shouldLoadMore = true
                        userList.addAll(list);
                    }
                    adapter.setUserData(userList)
                }
                ApiStatus.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    // The next scroll adds PAGE_SIZE again, so it asks for the failed page once more.
                    if (offset > 0) offset -= PAGE_SIZE
                }
                else -> return@Observer
            }
            isApiCallInprogress = false
        })
    }

    /**
     * With a post loaded it shows both cards, the counters and the like icon that matches
     * likedByMe. Without one it hides the cards and shows the error layout, with the no-data image
     * when online or the internet image when offline. Each branch returns before requireContext if
     * the fragment is no longer attached.
     */
    private fun updateUI() {
        if (postModel != null) {
            // equals on a nullable string treats a null creationState as not rejected; a rejected
            // post gets a snackbar but is still shown.
            if (postModel?.creationState.equals("rejected")) {
                Utils.showSnackBar(
                    view,
                    "यह पोस्ट SampleApp कम्युनिटी रूल्स के अधीन नहीं है।", "", null
                )
            }
            binding.cardviewPost.visibility = View.VISIBLE
            binding.cardviewUserList.visibility = View.VISIBLE
            if (postModel?.likeCount != null) {
                binding.layoutPostActivity.textLikes.text =
                    "" + Utils.getFormattedAppreciationText(postModel?.likeCount!!)
            }
            if (postModel?.shareCount != null) {
                binding.layoutPostActivity.textWhatsapp.text =
                    "" + Utils.getFormattedAppreciationText(postModel?.shareCount!!)
            }

            // A likedByMe of 1 from the server puts the post in InteractionHelper's like map, so
            // later taps on imageLike treat it as liked; other values leave the map as it is.
            if (postModel?.likedByMe == 1) {
                InteractionHelper.addPostToLikeMap(postId)
                if (!isAdded)
                    return
                binding.layoutPostActivity.imageLike.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_liked
                    )
                )
            } else {
                if (!isAdded)
                    return
                binding.layoutPostActivity.imageLike.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_like
                    )
                )
            }
        } else {
            if (isNetworkConnected()!!) {
                binding.cardviewPost.visibility = View.GONE
                binding.cardviewUserList.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                if (!isAdded)
                    return
                binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_no_data_found
                    )
                )
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title)
                    .setText(getString(R.string.no_data_text))
            } else {
                binding.cardviewPost.visibility = View.GONE
                binding.cardviewUserList.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                if (!isAdded)
                    return
                binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_internet_error
                    )
                )
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title)
                    .setText(getString(R.string.no_internet_text))
            }
        }
    }

    /**
     * Called by the adapter: false whenever offline, otherwise whether the last page that arrived
     * was non-empty.
     */
    override fun shouldLoadMore(): Boolean {
        return if (isNetworkConnected()!!) {
            shouldLoadMore
        } else {
            false
        }
    }

    /**
     * This screen has no image selection or invites, so both queries always answer false.
     */
    override fun isImageSelected(imageId: Int?): Boolean {
        return false
    }

    override fun isInviteSent(inviteId: String?): Boolean {
        return false
    }

    /**
     * The position indexes userList, the same list the adapter last received; the engager's
     * profile opens as screen 4 with their userId.
     */
    override fun onItemClick(position: Int) {
        val map =
            java.util.HashMap<String, Any>()
        if (SharedPreferenceHelper.isPostDeeplinkClicked()!!) {
            map["source"] = "direct"
        } else
            map["source"] = "engagement"
        map["post_type"] = "engager"
        AnalyticsHelper.logEvent("", "click_on_profile", map)
        AnalyticsHelper.logFacebookEvent("", "click_on_profile", map)
        val bundle = Bundle()
        bundle.putString("userId", userList[position].userId)
        currActivity?.perFormScreenNavigation(4, bundle)
    }
}
