/*
 * Runs the home feed screen. It inflates a data-bound layout, fills a RecyclerView through
 * FeedAdapter, and reacts to FeedViewModel LiveData for feed pages, like, unlike and share
 * results, and locally stored frames and posts. Server pages build up in feedList. A second list,
 * localFeedList, is built from stored frames and posts and is shown while no server page has
 * arrived, for example when offline. The paging flags offset, isApiCallInprogress, shouldLoadMore,
 * isRefreshed and isFirstTime are shared by the feed observer, the scroll listener and swipe
 * refresh. After the view is created, the screen may show a profile dialog, or chain contact and
 * location permission checks into contact and location sync. Click callbacks log analytics and
 * then either call the view model or navigate through currActivity, reading list items at `pos -
 * 1`.
 */
package `in`.welrolix.share.view.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.FeedAdapter
import `in`.welrolix.share.database.Frames
import `in`.welrolix.share.database.UserContacts
import `in`.welrolix.share.databinding.FragmentHomeBinding
import `in`.welrolix.share.helper.ContactsHelper
import `in`.welrolix.share.helper.FrameViewHelper
import `in`.welrolix.share.helper.InteractionHelper
import `in`.welrolix.share.helper.LocationHelper
import `in`.welrolix.share.helper.PermissionHelper
import `in`.welrolix.share.helper.PostViewHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.FrameClickListener
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.listeners.PaginationListener
import `in`.welrolix.share.listeners.PostClickListener
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.FeedModel
import `in`.welrolix.share.model.FrameModel
import `in`.welrolix.share.model.InteractionModel
import `in`.welrolix.share.model.PermissionModel
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.model.request.ContactModel
import `in`.welrolix.share.model.request.ContactRequestModel
import `in`.welrolix.share.model.request.LocationModel
import `in`.welrolix.share.view.activity.HomeActivity
import `in`.welrolix.share.viewmodel.FeedViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import `in`.welrolix.share.helper.AnalyticsHelper

/**
 * The fragment is its own dialog-dismiss, post, frame, item-click and pagination listener. It
 * passes itself four times to FeedAdapter, so every adapter callback lands in the overrides below.
 */
class HomeFragment : ParentFragment(),
    DialogInterface.OnDismissListener,
    PostClickListener,
    FrameClickListener,
    ItemClicklistener,
    PaginationListener {
    /**
     * Fixed answers for the adapter: no image index is reported as selected, and no invite is
     * reported as sent.
     */
    override fun isImageSelected(integer: Int?): Boolean {
        return false
    }

    override fun isInviteSent(mobileNo: String): Boolean {
        return false
    }

    /**
     * These callbacks take no action here. The overloads further down that take Frames or
     * FrameModel are separate methods.
     */
    override fun isPostLiked(postModel: PostModel) {
    }

    override fun onFrameAddImageClick(int: Int) {
    }

    override fun onFrameClick(int: Int) {
    }


    /**
     * POSITION is the argument key that newInstance writes and onCreateView reads back.
     */
    companion object {
        const val POSITION = "position"

        /**
         * Builds the fragment with its position in the arguments bundle, so the value survives the
         * fragment being recreated from its arguments.
         */
        fun newInstance(int: Int): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION, int)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The binding, adapter, view model and layout manager are lateinit. They are set in
     * onCreateView and onViewCreated, and every later method needs them set.
     */
    lateinit var binding: FragmentHomeBinding
    lateinit var adapter: FeedAdapter
    lateinit var viewModel: FeedViewModel
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Both fields are written on every scroll callback. lastVisibleItem is the first visible
     * position plus the attached child count; for example, first 4 with 3 children gives 7.
     */
    var firstVisibleItemPosition: Int = -1
    var lastVisibleItem: Int = -1
    /**
     * Start index of the most recent feed request. It goes 0 for the first 6-item page, then 6 for
     * the first 21-item follow-up, and then each scroll load adds 21 (27, 48, ...).
     */
    var offset = 0

    /**
     * Server feed items in arrival order. Pages are appended, and a refresh replaces the list with
     * a new one.
     */
    var feedList = ArrayList<FeedModel>()

    /**
     * Starts true so that neither the scroll listener nor swipe refresh can request a page before
     * the first load completes. It is set true again on each LOADING emission and cleared after
     * SUCCESS or ERROR handling.
     */
    var isApiCallInprogress = true

    /**
     * Size of the very first request only. Every follow-up, scroll and refresh request asks for 21
     * items.
     */
    val PAGE_SIZE = 6

    /**
     * Cleared when a page comes back empty and set again by a successful refresh. The scroll
     * listener and shouldLoadMore() both check it.
     */
    var shouldLoadMore = true

    /**
     * Marks a pending swipe refresh. The next SUCCESS then replaces feedList instead of appending,
     * and the next ERROR only stops the spinner without moving offset.
     */
    var isRefreshed = false

    /**
     * Set when the first connected load is issued. The first successful non-refresh page consumes
     * it to request the 21-item follow-up page at offset 6.
     */
    var isFirstTime = false

    /**
     * Set to true when the new-post banner is tapped, or when a server page is appended without a
     * cached list on screen.
     */
    var isNewPostAllowed = false

    /**
     * Filled from the hashtags string-array resource. onItemClick indexes it by adapter position
     * directly, without the `- 1` offset used for the feed lists.
     */
    var hashTags: ArrayList<String> = ArrayList()

    /**
     * The latest frames and posts read from the local database. Each of the two DB observers
     * rebuilds localFeedList from both lists, so the combined list is complete once both have
     * delivered.
     */
    var localFrameList: ArrayList<FrameModel> = ArrayList()

    var localPostList: ArrayList<PostModel> = ArrayList()

    var localFeedList: ArrayList<FeedModel> = ArrayList()

    /**
     * Being lateinit, this field doubles as a shown-once marker: the isInitialized checks in
     * onViewCreated create and show the dialog at most once per fragment instance.
     */
    lateinit var editProfileDialogFragment: EditProfileDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home,
            container,
            false
        )
        // The root view is tagged with the position argument. The tag is null if the fragment was
        // built without newInstance.
        binding.root.tag = arguments?.getInt(POSITION)
        return binding.root
    }

    /**
     * Setup order matters here. The view model must exist before it is bound and before
     * setObserver registers observers on it. The DB reads on the next lines run after setObserver
     * so their LiveData already have observers attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, ViewModelFactory())
            .get(FeedViewModel::class.java)
        binding.viewModel = viewModel
        adapter = FeedAdapter(
            this,
            this,
            this,
            this
        )
        // requireContext needs the fragment to be attached, which is why the layout manager is
        // only built under isAdded. The following lines use it unconditionally.
        if (isAdded) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.rcViewHome.layoutManager = layoutManager
        // After the adapter is attached, change animations are switched off and the change
        // duration is set to 0. As a result, updatePostModel and notifyDataItem calls from like
        // and share results rebind rows in place without a cross-fade.
        binding.rcViewHome.adapter = adapter
        (binding.rcViewHome.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding.rcViewHome.itemAnimator as SimpleItemAnimator).changeDuration = 0
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        setObserver()
        // Loads queued like and unlike interactions, whose observer resends them in batches, and
        // the stored interaction data. The hashtag strip is then filled before any feed arrives.
        viewModel.getUnSyncedInteractions()
        viewModel.getInteractionsFromDB()
        generateHashtagFeed()
        // Number of OTP sessions recorded in preferences. It gates how often the profile dialog
        // can reappear in the second branch below.
        val otpCount = SharedPreferenceHelper.getOTPSessionCount()

        // First branch: a "registered" role with a blank or missing user name always opens the
        // profile dialog. The `!!` requires getUserRole to return a non-null value; if it returns
        // null, `?.equals` yields null and the `!!` throws.
        if ((SharedPreferenceHelper.getUserRole()
                ?.equals("registered")!! && TextUtils.isEmpty(
                SharedPreferenceHelper.userName?.trim()
            ))
        ) {
            if (!::editProfileDialogFragment.isInitialized) {
                editProfileDialogFragment = EditProfileDialogFragment.newInstance()
                editProfileDialogFragment.show(childFragmentManager, EditProfileDialogFragment.TAG)
            }
        } else if (currActivity != null && !currActivity?.isGuestUser!! &&
            !SharedPreferenceHelper.isDeeplinkClicked() &&
            (TextUtils.isEmpty(SharedPreferenceHelper.gender) ||
                    TextUtils.isEmpty(SharedPreferenceHelper.maritalStatus) ||
                    TextUtils.isEmpty(SharedPreferenceHelper.DOB)) &&
            (otpCount == 2 || otpCount == 4 || otpCount == 6 || otpCount == 9 || otpCount >= 13) &&
            currActivity is HomeActivity
        ) {
            // Second branch, reached when the first does not apply. It needs a non-guest
            // HomeActivity, no pending deeplink, at least one of gender, marital status or DOB
            // empty, and an OTP count of 2, 4, 6, 9 or any value from 13 up. For example, a count
            // of 5 skips the dialog and a count of 14 shows it.
            if (!::editProfileDialogFragment.isInitialized) {
                editProfileDialogFragment = EditProfileDialogFragment.newInstance()
                editProfileDialogFragment.show(
                    childFragmentManager,
                    EditProfileDialogFragment.TAG
                )
            }
        } else if (!SharedPreferenceHelper.isDeeplinkClicked()) {
            // The contact permission flow starts directly only when no dialog was shown and no
            // deeplink is pending. onDismiss below runs the same method, so the flow can also
            // start after a dialog closes.
            handleContactPermission()
        }

        // The deeplink flag is cleared only after all the checks above have read it. It therefore
        // suppresses the prompts for this one view creation and no later one.
        if (SharedPreferenceHelper.isDeeplinkClicked()) {
            SharedPreferenceHelper.setDeeplinkClicked(false)
        }
    }

    /**
     * Loads the hashtag strings, hides the error layout and hands the list to the adapter. Without
     * an attached fragment it does nothing, because resources need a context.
     */
    private fun generateHashtagFeed() {
        if (isAdded) {
            hashTags = ArrayList(resources.getStringArray(R.array.hashtags).toList())
            binding.layoutError.visibility = View.GONE
            adapter.setHashtagList(hashTags)
        }
    }

    /**
     * Builds the upload body from the contacts not yet marked as synced, keeping the input order.
     * For example, contacts with isSynced false, true, false give two ContactRequestModel entries.
     * A null isSynced makes the `!!` throw.
     */
    private fun getContactModelObject(list: ArrayList<UserContacts>): ContactModel {
        val contactRequestModelList = ArrayList<ContactRequestModel>()
        val userContactList = ArrayList<UserContacts>()
        for (i in 0 until list.size) {
            if (!list[i].isSynced!!) {
                userContactList.add(list[i])
            }
        }
        contactRequestModelList.clear()
        for (userContacts in 0 until userContactList.size) {
            contactRequestModelList.add(
                ContactRequestModel(
                    userContactList[userContacts].contactDisplayName,
                    userContactList[userContacts].phoneNumber
                )
            )
        }
        return ContactModel(
            SharedPreferenceHelper.getUserId(),
            contactRequestModelList
        )
    }

    /**
     * Wires the logo and title click handlers, every view-model observer and the scroll listener.
     * Observers are bound to viewLifecycleOwner, so they are removed when the view is destroyed,
     * and this method runs again on each onViewCreated.
     */
    private fun setObserver() {
        // The logo and the title have the same handler: they log a "home_page_clicked" event with
        // type "welrolix" and smooth-scroll the feed back to the top.
        binding.imgWelrolix.setOnClickListener {
            val params = hashMapOf<String, Any>()
            params["type"] = "welrolix"
            AnalyticsHelper.logEvent(
                HomeActivity::class.java.toString(),
                "home_page_clicked",
                params
            )
            binding.rcViewHome.smoothScrollToPosition(0)
        }
        binding.textTitle.setOnClickListener {
            val params = hashMapOf<String, Any>()
            params["type"] = "welrolix"
            AnalyticsHelper.logEvent(
                HomeActivity::class.java.toString(),
                "home_page_clicked",
                params
            )
            binding.rcViewHome.smoothScrollToPosition(0)
        }
        // Splits the queued interactions by action. An action equal to "like", ignoring case, goes
        // to the like batch; any other action goes to the unlike batch. A null action makes the
        // `!!` throw.
        viewModel.unSyncedInteractionListener.observe(viewLifecycleOwner,
            Observer<List<InteractionModel>> { interactionModelList ->
                val likePostList = arrayListOf<String>()
                val unlikePostList = arrayListOf<String>()
                for (likeModel in interactionModelList) {
                    if (likeModel.action!!.equals("like", true)) {
                        likePostList.add(likeModel.id)
                    } else {
                        unlikePostList.add(likeModel.id)
                    }
                }
                // Each batch is sent only when online and non-empty. When offline, neither batch
                // is sent from this observer.
                if (isNetworkConnected()!!) {
                    if (likePostList.isNotEmpty()) {
                        viewModel.likeMultiplePost(
                            SharedPreferenceHelper.getAuthToken(),
                            likePostList,
                            "like"
                        )
                    }
                }
                if (isNetworkConnected()!!) {
                    if (unlikePostList.isNotEmpty()) {
                        viewModel.unLikeMultiplePost(
                            SharedPreferenceHelper.getAuthToken(),
                            unlikePostList,
                            "unlike"
                        )
                    }
                }
            })

        viewModel.interactionDataListener.observe(viewLifecycleOwner, InteractionDataObserver.INSTANCE)

        // On success, the post returned by the server is recorded as liked. The id is added to the
        // like map, an interaction with both flags true is stored, and the adapter row is
        // refreshed from the returned PostModel.
        viewModel.postLikeListener.observe(viewLifecycleOwner, Observer<ApiResponse> { apiResponse ->
            apiResponse.status?.let { apiStatus ->
                when (apiStatus) {
                    ApiStatus.SUCCESS -> {
                        val model =
                            InteractionModel(
                                (apiResponse.any as PostModel).id,
                                "like",
                                true,
                                true,
                                System.currentTimeMillis(),
                                null
                            )
                        InteractionHelper.addPostToLikeMap(model.id)
                        viewModel.insertLikeInfoTODB(model)
                        adapter.updatePostModel(apiResponse.any as PostModel)
                    }

                    ApiStatus.ERROR -> {
                        // An HTTP 400 is handled like a success for the id in the resource-id
                        // response header: the post is marked liked locally and its row is rebound
                        // by id. The `!!` calls need a response with that header present, or they
                        // throw. Other errors change nothing.
                        if (apiResponse.any is HttpException) {
                            val error = apiResponse.any as HttpException
                            if (error.code() == 400) {
                                val list =
                                    error.response()!!.raw().headers().toMultimap()["resource-id"]
                                val id = list!![0]
                                InteractionHelper.addPostToLikeMap(id)
                                val model = InteractionModel(
                                    id, "like",
                                    true, true, System.currentTimeMillis(), null
                                )
                                viewModel.insertLikeInfoTODB(model)
                                adapter.notifyDataItem(id)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        })

        // This mirrors the like observer. On success the row is updated and an "unlike"
        // interaction is stored through the five-argument constructor. On a 400 the id from the
        // resource-id header is removed from the like map and stored as unliked.
        viewModel.postUnlikeListener.observe(viewLifecycleOwner, Observer<ApiResponse> { apiResponse ->
            apiResponse.status?.let { apiStatus ->
                when (apiStatus) {
                    ApiStatus.SUCCESS -> {
                        adapter.updatePostModel(apiResponse.any as PostModel)
                        val model =
                            InteractionModel(
                                (apiResponse.any as PostModel).id,
                                "unlike",
                                true,
                                true,
                                System.currentTimeMillis()
                            )
                        viewModel.insertLikeInfoTODB(model)
                    }
                    ApiStatus.ERROR -> {
                        if (apiResponse.any is HttpException) {
                            val error = apiResponse.any as HttpException
                            if (error.code() == 400) {
                                val list =
                                    error.response()!!.raw().headers().toMultimap()["resource-id"]
                                val id = list!![0]
                                InteractionHelper.removePostFromLikeMap(id)
                                val model = InteractionModel(
                                    id,
                                    "unlike",
                                    true,
                                    true,
                                    System.currentTimeMillis(),
                                    null
                                )
                                viewModel.insertLikeInfoTODB(model)
                                adapter.notifyDataItem(id)
                            }
                        }

                    }
                    else -> {
                    }
                }
            }
        })

        // A successful share stores a "share" interaction and refreshes the row from the returned
        // PostModel. Errors, including HTTP ones, leave the UI unchanged.
        viewModel.postShareListener.observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            response.status?.let { apiStatus ->
                when (apiStatus) {
                    ApiStatus.SUCCESS -> {

                        val model =
                            InteractionModel((response.any as PostModel).id,
                                "share",
                                true,
                                true,
                                System.currentTimeMillis(),
                                null)
                        viewModel.insertLikeInfoTODB(model)
                        adapter.updatePostModel(response.any as PostModel)
                    }

                    ApiStatus.ERROR -> {
                        if (response.any is HttpException) {
                        }
                    }

                    else -> {
                    }
                }
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener {
            // A refresh is accepted only when no feed call is running and the device is online;
            // otherwise the spinner is stopped right away. This guard keeps a refresh from
            // overlapping a page load that would also write offset and feedList.
            if (!isApiCallInprogress && isNetworkConnected()!!) {
                isRefreshed = true
                // A refresh restarts at offset 0 with a 21-item page, so the next scroll-triggered
                // load starts at 21. offset and shouldLoadMore are reset when its page arrives.
                viewModel.getFeed(0, 21)
            } else
                binding.swipeRefreshLayout.isRefreshing = false
        }

        // Tapping the new-post banner switches the adapter to the server list, scrolls to the top
        // and hides both banner views.
        viewModel.newPostClickListener.observe(viewLifecycleOwner, Observer {
            isNewPostAllowed = true
            adapter.setFeedDataList(feedList)
            binding.rcViewHome.smoothScrollToPosition(0)
            binding.textNewPost.visibility = View.GONE
            binding.cardviewTextNewPost.visibility = View.GONE
        })


        // When connectivity arrives and no user secret is stored, the screen navigates with code
        // 1. Otherwise the first page is requested exactly once, while feedList is empty and
        // isFirstTime is still false. When connectivity drops, the cached frames and posts are
        // loaded from the DB instead.
        internetConnectedListener.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (TextUtils.isEmpty(SharedPreferenceHelper.getUserSecret())) {
                    currActivity?.perFormScreenNavigation(1, null)
                } else {
                    if (feedList.isEmpty() && !isFirstTime) {
                        isFirstTime = true
                        isApiCallInprogress = true
                        viewModel.getFeed(offset, PAGE_SIZE)
                    }
                }
            } else {
                viewModel.getFeedFramesFromLocalDB()
                viewModel.getFeedPostFromLocalDB()
            }
        })

        // Rebuilds the cached feed from the new frames plus the last known posts. The combined
        // list is sorted by position and shown only while no server items exist. Otherwise it is
        // only kept for the click handlers and updateUI, and stays unsorted. A null position makes
        // the `!!` throw.
        viewModel.feedFrameLocalDBListener.observe(viewLifecycleOwner, Observer<List<FrameModel>> {frameList ->
            localFrameList = frameList as ArrayList<FrameModel>
            localFeedList = ArrayList()
            localFrameList.forEach {
                localFeedList.add(FeedModel(it.id, "frame", it.position!!, it))
            }
            localPostList.forEach {
                localFeedList.add(FeedModel(it.id, "post", it.position!!, it))
            }
            if (feedList.isEmpty()) {
                localFeedList = ArrayList(localFeedList.sortedWith(compareBy { it.position }))
                adapter.setFeedDataList(localFeedList)
            }
            updateUI()
        })

        // This is the post-side twin of the frame observer. Whichever of the two delivers second
        // produces the combined list holding both frames and posts.
        viewModel.feedPostLocalDBListener.observe(viewLifecycleOwner, Observer<List<PostModel>> { postList ->
            localPostList = postList as ArrayList<PostModel>
            localFeedList = ArrayList()
            localPostList.forEach {
                localFeedList.add(FeedModel(it.id, "post", it.position!!, it))
            }
            localFrameList.forEach {
                localFeedList.add(FeedModel(it.id, "frame", it.position!!, it))
            }
            if (feedList.isEmpty()) {
                localFeedList = ArrayList(localFeedList.sortedWith(compareBy { it.position }))
                adapter.setFeedDataList(localFeedList)
            }
            updateUI()
        })

        // Handles every feed page response. SUCCESS and ERROR fall through to updateUI and clear
        // isApiCallInprogress. LOADING and unknown statuses return early, so the in-progress flag
        // stays set until a terminal status arrives.
        viewModel.feedListener.observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            response.status?.let { apiStatus ->
                when (apiStatus) {
                    ApiStatus.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // An empty page ends pagination and rebinds the last adapter row. From
                        // then on the PaginationListener.shouldLoadMore answer is false.
                        if ((response.any as ArrayList<FeedModel>).size == 0) {
                            shouldLoadMore = false
                            adapter.notifyItemChanged(adapter.itemCount - 1)
                        } else {
                            // The refreshed page replaces everything shown and restarts paging.
                            // Any cached list or new-post banner is dropped from view.
                            if (isRefreshed) {
                                isRefreshed = false
                                shouldLoadMore = true
                                offset = 0
                                feedList = ArrayList()
                                feedList.addAll(response.any as ArrayList<FeedModel>)
                                adapter.setFeedDataList(feedList)
                                binding.textNewPost.visibility = View.GONE
                                binding.cardviewTextNewPost.visibility = View.GONE
                            } else {
                                // This is the first server page arriving while the cached list is
                                // on screen. The page is stored and shown, and the new-post banner
                                // is made visible. When isFirstTime is set, offset moves from 0 to
                                // 6 and the 21-item follow-up is requested from index 6.
                                if (feedList.isEmpty() && localFeedList.isNotEmpty()) {
                                    binding.textNewPost.visibility = View.VISIBLE
                                    binding.cardviewTextNewPost.visibility = View.VISIBLE
                                    feedList.addAll(response.any as ArrayList<FeedModel>)
                                    adapter.setFeedDataList(feedList)
                                    if (isFirstTime) {
                                        isFirstTime = false
                                        offset += PAGE_SIZE
                                        viewModel.getFeed(offset, 21)
                                    }
                                } else {
                                    // This is a normal append. For example, 6 items plus a 21-item
                                    // page gives 27. The same one-time follow-up request applies
                                    // here as in the cached-list branch.
                                    isNewPostAllowed = true
                                    feedList.addAll(response.any as ArrayList<FeedModel>)
                                    adapter.setFeedDataList(feedList)
                                    if (isFirstTime) {
                                        isFirstTime = false
                                        offset += PAGE_SIZE
                                        viewModel.getFeed(offset, 21)
                                    }
                                }
                            }
                        }
                    }
                    ApiStatus.ERROR -> {
                        // A failed refresh keeps the current list and offset and only stops the
                        // spinner.
                        if (isRefreshed) {
                            isRefreshed = false
                            binding.swipeRefreshLayout.isRefreshing = false
                        } else {
                            // Every later load is a scroll that adds 21 first, so the next one
                            // asks for the failed page again (the follow-up at 6 included).
                            offset -= 21
                        }
                        binding.progressBar.visibility = View.GONE
                    }
                    // The progress bar appears only when nothing at all is on screen. While the
                    // cached or server list is visible, loading stays silent.
                    ApiStatus.LOADING -> {
                        if (feedList.isEmpty() && localFeedList.isEmpty()) {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        isApiCallInprogress = true
                        return@Observer
                    }
                    else -> return@Observer
                }
                // Runs only after SUCCESS or ERROR. It refreshes the empty-state views and then
                // reopens the screen to scroll-triggered and refresh requests.
                updateUI()
                isApiCallInprogress = false
            }
        })

        // Triggers the next 21-item page while scrolling. lastVisibleItemPosition is the last
        // visible index plus 1, which is a count of items seen. Every trigger also needs no call
        // running, shouldLoadMore set and a connection.
        binding.rcViewHome.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, scrollX: Int, scrollY: Int) {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = firstVisibleItemPosition + visibleItemCount
                // With more than 7 items, the load starts when fewer than 7 remain unseen. For
                // example, with 28 items a last visible index of 21 gives 22 > 21 and loads. With
                // 7 or fewer items, the load waits until the last one is visible; for example,
                // with 5 items the last visible index 4 gives 5 == 5.
                if (totalItemCount > 7) {
                    if (lastVisibleItemPosition > totalItemCount - 7 && !isApiCallInprogress &&
                        shouldLoadMore && isNetworkConnected()!!
                    ) {
                        // offset is advanced before the request. If the request fails, the ERROR
                        // branch steps offset back by 21.
                        offset += 21
                        viewModel.getFeed(
                            offset,
                            21
                        )
                    }
                } else {
                    if (lastVisibleItemPosition == totalItemCount && !isApiCallInprogress &&
                        shouldLoadMore && isNetworkConnected()!!
                    ) {
                        offset += 21
                        viewModel.getFeed(
                            offset,
                            21
                        )
                    }
                }
            }
        })

        // Logs an "invite" click. A non-guest user navigates with code 5. A guest, or a missing
        // activity, navigates with code 1 and passes requestCode 207 in the arguments.
        viewModel.inviteFriendClickListener.observe(viewLifecycleOwner, Observer {
            val params = hashMapOf<String, Any>()
            params["type"] = "invite"
            AnalyticsHelper.logEvent(
                HomeActivity::class.java.toString(),
                "home_page_clicked",
                params
            )
            if (currActivity != null && !currActivity!!.isGuestUser) {
                currActivity?.perFormScreenNavigation(5, null)
            } else {
                val args = Bundle()
                args.putInt("requestCode", 207)
                currActivity?.perFormScreenNavigation(
                    1,
                    args
                )
            }
        })

        // Reacts to permission results. For code 202, a grant logs an onboarding event and starts
        // the contact sync; location handling then runs whether or not the grant was given. For
        // code 200, only a grant starts the location sync. Any other code is ignored.
        runTimePermissionObserver.observe(viewLifecycleOwner, Observer<PermissionModel> { permissionModel ->
            when {
                permissionModel.permissionRequestCode == 202 -> {
                    val grantedResult = permissionModel.grantResult
                    if (grantedResult != null && grantedResult == PackageManager.PERMISSION_GRANTED) {
                        val params = hashMapOf<String, Any>().apply {
                            this["user_state"] = "otp_success"
                        }
                        AnalyticsHelper.logEvent(
                            EditProfileDialogFragment.TAG,
                            "onboarding",
                            params
                        )
                        syncContacts()
                    }
                    handleLocationPermission()
                }
                permissionModel.permissionRequestCode == 200 -> {
                    val grantedResult = permissionModel.grantResult
                    if (grantedResult != null && grantedResult == PackageManager.PERMISSION_GRANTED) {
                        syncUserLocation()
                    }
                }
            }
        })
    }

    /**
     * Observes the contacts LiveData with the fragment itself as owner, not viewLifecycleOwner.
     * The contacts are sorted by display name, ignoring case, and the unsynced ones are sent, but
     * only when at least one remains. A null display name makes the `!!` throw, and a null list is
     * only logged.
     */
    private fun syncContacts() {
        if (isAdded) {
            ContactsHelper.getInstance(requireContext())
                .observe(this, Observer<List<UserContacts>?> { list ->
                    list?.let {
                        if (list.isNotEmpty()) {
                            val contactList = list as ArrayList<UserContacts>
                            val sortedList = ArrayList(
                                contactList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.contactDisplayName!! })
                            )
                            val contactsObject: ContactModel =
                                getContactModelObject(sortedList)
                            if (contactsObject.contacts.size > 0) {
                                viewModel.sendContacts(contactsObject)
                            }
                        }
                    } ?: run {
                        Log.d(InviteFriendsFragment.TAG, "Error fetching contacts from local db")
                    }
                })
        }
    }

    /**
     * A successful result for request code 205 starts the location sync.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 205 && resultCode == Activity.RESULT_OK) {
            syncUserLocation()
        }
    }

    /**
     * Logs a "location" onboarding event only while no city is saved, then observes the location
     * LiveData. Each location is reverse-geocoded to at most one address. Its subLocality,
     * locality and adminArea, together with the coordinates as strings, are sent as the user
     * location.
     */
    private fun syncUserLocation() {
        if (SharedPreferenceHelper.getCityName() == null) {
            val params = hashMapOf<String, Any>().apply {
                this["user_state"] = "location"
            }
            AnalyticsHelper.logEvent(
                EditProfileDialogFragment.TAG,
                "onboarding",
                params
            )
        }
        if (isAdded) {
            LocationHelper.getInstance(requireContext())
                .observe(this, Observer<Location> { location ->
                    location?.let {
                        // The geocoder is null when the fragment is detached, and the `gcd!!` then
                        // throws. An IOException from the lookup is only printed, and an empty
                        // result sends nothing.
                        val gcd = if (isAdded) Geocoder(
                            requireContext(),
                            Locale.getDefault()
                        ) else null
                        var addresses: List<Address>?
                        try {
                            addresses = gcd!!.getFromLocation(
                                location.latitude, location.longitude, 1
                            )
                            addresses!!.let { address ->
                                if (address.size != 0) {
                                    val locationModel = LocationModel(
                                        address[0].subLocality,
                                        address[0].locality,
                                        address[0].adminArea,
                                        location.latitude.toString(),
                                        location.longitude.toString()
                                    )
                                    viewModel.updateUserLocation(
                                        SharedPreferenceHelper.getUserId(),
                                        SharedPreferenceHelper.getAuthToken(),
                                        locationModel
                                    )
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                })
        }
    }

    /**
     * Shows the error layout only when both the server list and the cached list are empty. Its
     * image and title depend on connectivity: the no-internet pair when offline, the no-data pair
     * when online.
     */
    private fun updateUI() {
        if (feedList.isEmpty() && localFeedList.isEmpty()) {
            binding.layoutError.visibility = View.VISIBLE
            binding.rcViewHome.visibility = View.GONE
            if (!isNetworkConnected()!!) {
                if (isAdded) {
                    binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_internet_error
                            )
                        )
                    binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text =
                        getString(R.string.no_internet_text)
                }
            } else {
                if (isAdded) {
                    binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_no_data_found
                            )
                        )
                    binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text =
                        getString(R.string.no_data_text)
                }
            }
        } else {
            binding.layoutError.visibility = View.GONE
            binding.rcViewHome.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only for a non-guest user when the contact permission session count is non-zero and
     * even. For example, 3 does nothing and 4 continues. If the permission is missing, a yes/no
     * dialog is shown. Yes continues to location handling when
     * PermissionHelper.isContactsPermissionGranted returns true.
     */
    fun handleContactPermission() {
        val contactPermissionSessionCount = SharedPreferenceHelper.getContactPermissionSessionCount()
        if (currActivity != null && !currActivity?.isGuestUser!! &&
            contactPermissionSessionCount != 0 && contactPermissionSessionCount % 2 == 0
        ) {
            if (!isContactPermissionGranted()) {
                if (isAdded) {
                    Utils.showAlertDialog(
                        requireContext(),
                        getString(R.string.contact_permission_title),
                        getString(R.string.contact_permission_description_text),
                        getString(R.string.yes_text),
                        getString(R.string.no_text),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            if (PermissionHelper.isContactsPermissionGranted(this)) {
                                handleLocationPermission()
                            }
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                        }
                    )
                }
            } else if (PermissionHelper.isContactsPermissionGranted(this)) {
                // If the permission is already granted, the helper is still consulted, and
                // location handling follows only when it returns true.
                handleLocationPermission()
            }
        }
    }

    /**
     * Syncs the location for a non-guest user on even session counts, including 0, while no city
     * name is saved and PermissionHelper.isLocationPermissionGranted returns true.
     */
    fun handleLocationPermission() {
        val locationPermissionSessionCount = SharedPreferenceHelper.getLocationPermissionSessionCount()
        if (currActivity != null && !currActivity?.isGuestUser!! &&
            locationPermissionSessionCount % 2 == 0 &&
            TextUtils.isEmpty(SharedPreferenceHelper.getCityName()) &&
            PermissionHelper.isLocationPermissionGranted(this)
        ) {
            syncUserLocation()
        }
    }

    /**
     * Checks READ_CONTACTS directly against the activity. requireActivity throws if the fragment
     * is not attached.
     */
    fun isContactPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            "android.permission.READ_CONTACTS"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Closing any dialog that reports to this listener restarts the contact permission flow.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        handleContactPermission()
    }

    override fun onFrameAddImageClick(frames: Frames) {
    }

    override fun onFrameClick(frames: Frames) {
    }

    /**
     * Drops the first character of the tag and trims it, so "#tag " becomes "tag". It then
     * navigates with code 9 and type 1. An empty title makes substring(1) throw.
     */
    override fun onFrameHashTagClick(title: String) {
        val bundle = Bundle()
        bundle.putString("hash_tag_name", title.substring(1).trim())
        bundle.putInt("type", 1)
        currActivity?.perFormScreenNavigation(9, bundle)
    }

    override fun onFrameAddImageClick(model: FrameModel) {
    }

    /**
     * Logs the checkout-style event and the "present_offer" event, each with the frame's first tag
     * when one exists. It then navigates with code 2, passing the frame id and a URL made by
     * joining hostname and imagePath.
     */
    override fun onFrameClick(model: FrameModel) {
        val params = hashMapOf<String, Any>()
        if (model.tags!=null && model.tags!!.size > 0){
            params["hashtag"] = model.tags!![0]
        }
        params["source"]= "frame"
        AnalyticsHelper.logFacebookEvent(HomeFragment::class.java.toString(),"fb_mobile_initiated_checkout", params)

        val paramsv2 = hashMapOf<String, Any>()
        if (model.tags!=null && model.tags!!.size > 0){
            paramsv2["hashtag"] = model.tags!![0]
        }
        paramsv2["frame"]= "feed"
        paramsv2["source"]= "normal_frame"

        AnalyticsHelper.logParams(paramsv2)
        AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"present_offer",paramsv2)

        val bundle = Bundle()
        bundle.putString("frame_url", model.hostname + model.imagePath)
        bundle.putString("frame_id", model.id)
        currActivity?.perFormScreenNavigation(2, bundle)
    }

    override fun onRemovePostClick(position: Int) {

    }

    override fun makePostPublic(position: Int) {

    }

    override fun makePostPrivate(position: Int) {

    }

    /**
     * Logs "view_item" for a frame at most once per frame id, because the id is added to the
     * FrameViewHelper set after the check. The work runs on the io scheduler, and its empty error
     * handler discards any exception, such as an index past the end of feedList. Only feedList is
     * consulted, never the cached list.
     */
    override fun onFrameImageLoaded(position: Int) {
        Observable.fromCallable {
            if (position > 0 && feedList.size > 0) {
                if (feedList[position - 1].data is FrameModel && !FrameViewHelper.isFramePresentInSet((feedList[position - 1].data as FrameModel).id)) {
                    val params = hashMapOf<String, Any>()
                    params["frame"]= "feed"
                    params["source"]= "normal_frame"
                    if ((feedList[position - 1].data as FrameModel).tags!=null && (feedList[position - 1].data as FrameModel).tags!!.size > 0){
                        params["hashtag"] = (feedList[position - 1].data as FrameModel).tags!![0]
                    }
                    AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"view_item", params)
                }
                if(feedList[position-1].data is FrameModel){
                    FrameViewHelper.addFrameInSet((feedList[position - 1].data as FrameModel).id)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    /**
     * This is the post counterpart of the frame callback, with the same once-per-id rule through
     * PostViewHelper. The source is "trending_post" when subType is non-null and not
     * "screeningpost", and "unknown_post" otherwise.
     */
    override fun onImageLoaded(position: Int) {
        Observable.fromCallable {
            if (position > 0 && feedList.size > 0) {
                if(feedList[position-1].data is PostModel) {
                    Log.d(HomeFragment::class.java.simpleName, "Position: $position")
                    if (!PostViewHelper.isPostPresentInSet((feedList[position-1].data as PostModel).id)) {
                        val feed = (feedList[position-1].data as PostModel)
                        val params = hashMapOf<String, Any>()
                        params["ugc"]= "feed"
                        if (feed.subType!=null && !feed.subType!!.equals("screeningpost")) {
                            params["source"] = "trending_post"
                        }else{
                            params["source"] = "unknown_post"
                        }
                        if (feed.tags!=null && feed.tags!!.size > 0){
                            params["hashtag"] = feed.tags!![0]
                        }
                        AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"view_item", params)
                    }
                    PostViewHelper.addPostInSet((feedList[position-1].data as PostModel).id)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }

    /**
     * Opens the hashtag screen for the strip item at this position, stripping the first character
     * as onFrameHashTagClick does.
     */
    override fun onItemClick(position: Int) {
        val bundle = Bundle()
        bundle.putString("hash_tag_name", hashTags[position].substring(1).trim())
        bundle.putInt("type", 1)
        currActivity?.perFormScreenNavigation(9, bundle)
    }

    /**
     * The post is read from feedList when it has items, otherwise from localFeedList; if neither
     * applies, the method returns without navigating. The item must be a PostModel or the cast
     * throws. frame_url is added only when both the host name and the image path are non-empty.
     */
    override fun onPostFrameClick(position: Int) {
        var frameBundle : Bundle
        if (!feedList.isEmpty() && position > 0) {
            frameBundle = Bundle()
            frameBundle.putString("frame_id", (feedList[position - 1].data as PostModel).frameId)
            if (!TextUtils.isEmpty((feedList[position - 1].data as PostModel).frameHostName) && !TextUtils.isEmpty((feedList[position - 1].data as PostModel).frameImagePath))
                frameBundle.putString(
                    "frame_url",
                        (feedList[position - 1].data as PostModel).frameHostName + (feedList[position - 1].data as PostModel).frameImagePath
                )
            val model = (feedList[position - 1].data as PostModel)
            val params = hashMapOf<String, Any>()
            if (model.tags!=null && model.tags!!.size > 0){
                params["hashtag"] = model.tags!![0]
            }
            params["source"]= "post"
            AnalyticsHelper.logFacebookEvent(
                HomeFragment::class.java.simpleName,
                "fb_mobile_initiated_checkout",
                params
            )

            val params2 = hashMapOf<String, Any>()
            params2["ugc"]= "feed"
            if (model.subType!=null && !model.subType!!.equals("screeningpost")) {
                params2["source"] = "trending_post"
            } else
                params2["source"] = "unknown_post"
            if (model.tags!=null && model.tags!!.size > 0){
                params2["hashtag"] = model.tags!![0]
            }

            AnalyticsHelper.logParams(params2)
            AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"present_offer",params2)

            // Records the remix in the in-memory remix map and stores an interaction with a null
            // action before navigating with code 2.
            InteractionHelper.addPostToRemixMap((feedList[position - 1].data as PostModel).id)
            val interactModel = InteractionModel((feedList[position - 1].data as PostModel).id, null, true, false, System.currentTimeMillis(), true)
            viewModel.insertLikeInfoTODB(interactModel)

        }else{
            if (!localFeedList.isEmpty() && position>0){
                frameBundle = Bundle()
                frameBundle.putString("frame_id", (localFeedList[position - 1].data as PostModel).frameId)
                if (!TextUtils.isEmpty((localFeedList[position - 1].data as PostModel).frameHostName) && !TextUtils.isEmpty((localFeedList[position - 1].data as PostModel).frameImagePath))
                    frameBundle.putString(
                        "frame_url",
                            (localFeedList[position - 1].data as PostModel).frameHostName + (localFeedList[position - 1].data as PostModel).frameImagePath
                    )
                val model = (localFeedList[position - 1].data as PostModel)
                val params = hashMapOf<String, Any>()
                if (model.tags!=null && model.tags!!.size > 0){
                    params["hashtag"] = model.tags!![0]
                }
                params["source"]= "post"
                AnalyticsHelper.logFacebookEvent(
                    HomeFragment::class.java.simpleName,
                    "fb_mobile_initiated_checkout",
                    params
                )

                val params2 = hashMapOf<String, Any>()
                params2["ugc"]= "feed"
                if (model.subType!=null && !model.subType!!.equals("screeningpost")) {
                    params2["source"] = "trending_post"
                } else
                    params2["source"] = "unknown_post"
                if (model.tags!=null && model.tags!!.size > 0){
                    params2["hashtag"] = model.tags!![0]
                }

                AnalyticsHelper.logParams(params2)
                AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"present_offer",params2)
                InteractionHelper.addPostToRemixMap((localFeedList[position - 1].data as PostModel).id)
                val interactModel = InteractionModel((localFeedList[position - 1].data as PostModel).id, null, true, false, System.currentTimeMillis(), true)
                viewModel.insertLikeInfoTODB(interactModel)

            }else
                return
        }
        currActivity?.perFormScreenNavigation(2, frameBundle)
    }

    /**
     * A guest user is sent to navigation code 1 instead. The post comes from feedList when it
     * holds at least pos items, otherwise from localFeedList. For example, with feedList size 3,
     * localFeedList size 10 and pos 5, the post is localFeedList[4].
     */
    override fun onPostImageClick(pos: Int) {
        if (currActivity != null && currActivity!!.isGuestUser) {
            currActivity?.perFormScreenNavigation(1, null)
            return
        }
        val id: String?
        var postModel: PostModel? = null
        if (pos > 0) {
            if (feedList.size < pos && localFeedList.size < pos) {
                id = null
            } else if (feedList.size >= pos) {
                id = (feedList[pos - 1].data as PostModel).id
                postModel = feedList[pos - 1].data as PostModel
            } else {
                id = (localFeedList[pos - 1].data as PostModel).id
                postModel = localFeedList[pos - 1].data as PostModel
            }

            // The engagement event is logged even when no post was found; in that case post_type
            // is "unknown_post". A subType containing "popularpost" gives "trending_post".
            val params = hashMapOf<String, Any>()
            params["like_on_image"] = "feed"
            if(postModel?.subType?.contains("popularpost") == true)
                params["post_type"] = "trending_post"
            else
                params["post_type"] = "unknown_post"
            AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"post_engagement", params)

            if (id != null) {
                val params2 = hashMapOf<String, Any>()
                if (postModel?.tags!=null && postModel?.tags!!.isNotEmpty()){
                    params2["hashtag"] = postModel.tags!![0]
                }
                AnalyticsHelper.logFacebookEvent(HomeFragment::class.java.simpleName,"fb_mobile_add_to_wishlist", params2)

                // The like is optimistic. The request is sent, and the id is immediately added to
                // the like map and stored with a null synced flag. The postLikeListener observer
                // later confirms the like or stores the server's result.
                viewModel.likePost(
                    SharedPreferenceHelper.getAuthToken(),
                    id,
                    "like"
                )
                InteractionHelper.addPostToLikeMap(id)
                val model = InteractionModel(
                    id, "like", null,
                    true, System.currentTimeMillis()
                )
                viewModel.insertLikeInfoTODB(model)
            }
        }
    }

    /**
     * Same flow as onPostImageClick, but the source list is chosen differently: feedList is used
     * whenever it has any items, and localFeedList only when feedList is empty. The inner `pos >
     * 0` checks repeat the outer one.
     */
    override fun onPostLikeClick(pos: Int) {
        if (currActivity != null && currActivity!!.isGuestUser) {
            currActivity?.perFormScreenNavigation(1, null)
            return
        }
        val id: String?
        var postModel: PostModel? = null
        if (pos > 0) {
            if (feedList.size > 0 && pos > 0) {
                id = (feedList[pos - 1].data as PostModel).id
                postModel = feedList[pos - 1].data as PostModel
            } else if (localFeedList.size > 0 && pos > 0) {
                id = (localFeedList[pos - 1].data as PostModel).id
                postModel = localFeedList[pos - 1].data as PostModel
            } else {
                id = null
            }


            val params = hashMapOf<String, Any>()
            params["like_on_button"] = "feed"
            if(postModel?.subType?.contains("popularpost") == true)
                params["post_type"] = "trending_post"
            else
                params["post_type"] = "unknown_post"
            AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"post_engagement", params)


            if (id != null) {
                val params2 = hashMapOf<String, Any>()
                if (postModel?.tags!=null && postModel?.tags!!.size > 0){
                    params2["hashtag"] = postModel.tags!![0]
                }
                AnalyticsHelper.logFacebookEvent(HomeFragment::class.java.simpleName,"fb_mobile_add_to_wishlist", params2)

                viewModel.likePost(
                    SharedPreferenceHelper.getAuthToken(),
                    id,
                    "like"
                )
                InteractionHelper.addPostToLikeMap(id)
                val model = InteractionModel(
                    id, "like", null,
                    true, System.currentTimeMillis()
                )
                viewModel.insertLikeInfoTODB(model)
            }
        }
    }

    override fun onPostLikeInfoClick(position: Int) {

    }

    /**
     * Guest status here comes from the application instance, not from currActivity. The post is
     * chosen by the same size-then-fallback rule as onPostImageClick, and nothing happens when
     * neither list covers pos.
     */
    override fun onPostShareClick(pos: Int) {
        if (WelrolixApp.instance.isGuestUser()) {
            currActivity?.perFormScreenNavigation(1, null)
            return
        }
        var postModel : PostModel? = null
        if (feedList.size >= pos && pos > 0) {
            postModel = (feedList[pos - 1].data as PostModel)
        }else if(localFeedList.size >= pos && pos > 0){
            postModel = (localFeedList[pos - 1].data as PostModel)
        }
            if(postModel!= null) {
                val params = hashMapOf<String, Any>()
                params["share"] = "feed"
                if(postModel.subType?.contains("popularpost") == true)
                    params["post_type"] = "trending_post"
                else
                    params["post_type"] = "unknown_post"
                AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"post_engagement", params)

                val params2 = hashMapOf<String, Any>()
                if (postModel.tags!=null && postModel.tags!!.size > 0){
                    params2["hashtag"] = postModel.tags!![0]
                }
                AnalyticsHelper.logFacebookEvent(HomeFragment::class.java.simpleName,"fb_mobile_add_to_cart", params2)

                // The share is recorded on the server through sharePost, and then a fixed message
                // with a link ending in the post id is handed to Utils.sharePostLinkOnWhatsApp.
                // postShareListener handles the server result separately.
                viewModel.sharePost(
                    SharedPreferenceHelper.getAuthToken(),
                    postModel.id,
                    "share"
                )

                if (isAdded) {
                    Utils.sharePostLinkOnWhatsApp(
                        requireContext(),
                        "*\u0907\u0938 \u0938\u0941\u0928\u094d\u0926\u0930 \u095e\u094b\u091f\u094b \u0915\u094b \u0926\u0947\u0916\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u093f\u0902\u0915 \u092a\u0947 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902\u0964*",
                        "http://share.app.example/ugc/posts/f/" + postModel.id
                    )
                }
            }
    }

    /**
     * Unlike has no guest check. It uses the same list choice as onPostLikeClick, and it
     * optimistically removes the id from the like map and stores an "unlike" interaction before
     * the server answers.
     */
    override fun onPostUnlikeClick(pos: Int) {
        val id: String?
        if (pos > 0) {
            if (feedList.size>0 && pos > 0) {
                id = (feedList[pos - 1].data as PostModel).id
            } else if (localFeedList.size > 0 && pos > 0) {
                id = (localFeedList[pos - 1].data as PostModel).id
            } else
                id = null

            if (id != null) {
                viewModel.unlikePost(
                    SharedPreferenceHelper.getAuthToken(),
                    id,
                    "unlike"
                )
                InteractionHelper.removePostFromLikeMap(id)
                val model = InteractionModel(
                    id,
                    "unlike",
                    null,
                    true,
                    System.currentTimeMillis()
                )
                viewModel.insertLikeInfoTODB(model)
            }
        }
    }

    /**
     * Logs the same profile-click parameters to both analytics calls, then navigates with code 4
     * with the author's userId. It returns without navigating when no list has items or pos is 0.
     */
    override fun onUserClick(pos: Int) {
        val params = hashMapOf<String, Any>()
        params["source"] = "feed"
        params["post_type"] = "owner"
        AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName,"click_on_profile", params)
        AnalyticsHelper.logFacebookEvent(HomeFragment::class.java.simpleName,"click_on_profile", params)
        var bundle : Bundle
        // The server list is used while it has entries (it is what the adapter shows); with an
        // empty server list, the author id comes from the cache.
        if (feedList.size > 0 && pos > 0
        ) {
            bundle = Bundle()
            bundle.putString("userId", (feedList[pos - 1].data as PostModel).authorId)
        } else if (localFeedList.size>0 && pos>0) {
            bundle = Bundle()
            bundle.putString("userId", (localFeedList[pos - 1].data as PostModel).authorId)
        }else
            return
        currActivity?.perFormScreenNavigation(4, bundle)
    }


    /**
     * Read by the adapter through PaginationListener: loading more is reported only while online
     * and no empty page has ended pagination.
     */
    override fun shouldLoadMore(): Boolean {
        return isNetworkConnected()!! && shouldLoadMore
    }

}
