/*
 * Shows a user's profile: the picture, the details and a paged list of that user's posts, either
 * for the signed-in user or, when the arguments carry a different user id, for another user in
 * read-only form. onViewCreated decides which of the two modes applies, builds the view model and
 * adapter, registers every observer through setObserver and then asks for the profile and the
 * first page of posts. Replies arrive as LiveData events carrying an ApiStatus and a payload in
 * `any`. The observers merge them into userPostList and then call updateUI, which chooses between
 * the list and the error layout. The fields isApiCallInprogress, shouldLoadMore, offset and
 * isRefreshed form the paging state that is shared by the scroll listener, swipe-to-refresh, the
 * connectivity observer and the local broadcast receiver. Post taps come back through the
 * PostClickListener methods, which log analytics, call the view model and record the interaction
 * locally.
 */
package `in`.welrolix.share.view.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.facebook.appevents.AppEventsConstants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.UserPostAdapter
import `in`.welrolix.share.databinding.FragmentPrivateProfileBinding
import `in`.welrolix.share.helper.AnalyticsHelper
import `in`.welrolix.share.helper.InteractionHelper
import `in`.welrolix.share.helper.PostViewHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.PaginationListener
import `in`.welrolix.share.listeners.PostClickListener
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.InteractionModel
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.model.UserPostModel
import `in`.welrolix.share.model.response.UserProfileModel
import `in`.welrolix.share.view.activity.DetailActivity
import `in`.welrolix.share.view.activity.HomeActivity
import `in`.welrolix.share.viewmodel.ProfileViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.HashMap

/**
 * The fragment passes itself to UserPostAdapter as both the click listener and the pagination
 * listener, so the adapter reaches the post actions and shouldLoadMore() below through this one
 * object.
 */
class ProfileFragment : ParentFragment(), PostClickListener, PaginationListener {

    lateinit var binding: FragmentPrivateProfileBinding
    lateinit var viewModel: ProfileViewModel
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Holds the picked image uri only while the storage permission request with code 0 is pending;
     * the permission observer reads it back with !!, so it must be set before that request is
     * made.
     */
    var mCropImageUri: Uri? = null
    /**
     * Set once in onViewCreated; true means another user's profile, which selects the public load
     * calls and hides the edit, camera and menu views.
     */
    var isPublicUser: Boolean = false
    var userId: String? = null
    /**
     * Set true when a posts request starts and false when its reply arrives; the scroll listener,
     * swipe refresh and connectivity observer start no new page while it is true.
     */
    var isApiCallInprogress = false
    /**
     * A refresh replaces this with a new list, and other pages are appended to it; after each
     * change the current reference goes to the adapter through setUserDataList. Positions from the
     * adapter index into it.
     */
    var userPostList = ArrayList<UserPostModel>()
    lateinit var adapter: UserPostAdapter
    /**
     * Divisor that turns the app bar's vertical offset into a scale factor; see the offset
     * listener in setObserver.
     */
    var scaleValue: Float = 200f
    /**
     * Set by swipe refresh and by the UPDATE_USER_POST broadcast so that the next successful page
     * replaces userPostList instead of being appended to it; the success handler clears it again.
     */
    var isRefreshed: Boolean = false
    /**
     * Cleared once a reply brings no posts or fewer than 21, which stops further page requests
     * until a refresh sets it back to true.
     */
    var shouldLoadMore: Boolean = true
    /**
     * Offset of the next page; starts at 0, grows by 21 per page requested on scroll, and is reset
     * to 0 by a refresh.
     */
    var offset: Int = 0
    /**
     * Written by the scroll listener on every scroll event.
     */
    var firstVisibleItemPosition: Int = -1
    /**
     * Written by the scroll listener as the first visible position plus the last visible one, so
     * positions 3 and 9 store 12; the listener's own local of the same name holds the plain last
     * position.
     */
    var lastVisibleItem: Int = -1
    /**
     * Picture address from the latest profile reply; for another user's profile, tapping the
     * picture opens it only when this is non-null.
     */
    var profilePic: String? = null
    /**
     * On the own profile, updateUI and the connectivity observer treat the posts as empty only
     * when this list is empty too, and sharing falls back to it when userPostList is empty.
     */
    var localUserPostList = ArrayList<UserPostModel>()
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it lives exactly as long
     * as the view whose binding it writes to.
     */
    private val localBroadcastReceiver = LocalBoradCastReceiver()

    companion object {
        // Argument key for the profile owner's id; onViewCreated reads it to pick public or own
        // mode.
        const val USER_ID = "userId"
        val TAG: String = ProfileFragment::class.java.simpleName
        // Argument key for the position; onCreateView copies it into the root view's tag.
        const val POSITION = "position"

        // Builds the fragment without a user id, which makes onViewCreated show the signed-in
        // user's own profile.
        fun newInstance(position: Int): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION, position)
            fragment.arguments = bundle
            return fragment
        }

        // Builds the fragment for a given user; if the id is empty or equals the stored user id,
        // the own profile is still shown.
        fun newInstance(userId: String?): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle()
            bundle.putString(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Left empty, so this method inflates no menu items even though setHasOptionsMenu(true) is
     * called for the own profile.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    /**
     * Each branch starts its action and then falls through to the superclass, whose return value
     * is passed on for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.terms_and_conditions -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("http://www.app.example/privacy/")
                    )
                )
            }
            R.id.item_privacy_policy -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("http://www.app.example/privacy/privacy-policy.html")
                    )
                )
            }
            // A mailto uri with a subject lets the chosen mail app open a prefilled message.
            R.id.item_welrolix_support -> {
                val intent = Intent(Intent.ACTION_VIEW)
                val data = Uri.parse("mailto:contact@app.example?subject=Support")
                intent.data = data
                startActivity(intent)
            }
            R.id.item_feedback -> {
                // Shown with childFragmentManager, so the dialog belongs to this fragment rather
                // than to the activity.
                val feedbackDialogFragment = FeedbackDialogFragment.newInstance()
                feedbackDialogFragment.show(childFragmentManager, FeedbackDialogFragment.TAG)
            }
            R.id.item_logout -> {
                // On success DetailActivity starts and the current activity finishes. A failure
                // says so in a snackbar.
                WelrolixApp.instance.logout().subscribe({
                    DetailActivity.startActivity(requireActivity(), screenId = 1, bundle = null)
                    currActivity?.finish()
                }, {
                    if (isAdded) Utils.showSnackBar(
                        currActivity?.findViewById(android.R.id.content),
                        getString(R.string.logout_error), "", null
                    )
                })
            }
        }

        // Returned even after a branch above has handled the item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs only with posts loaded, a connection and a non-negative position; the snackbar and the
     * analytics event come before the request, so they show even if the request later fails.
     */
    override fun makePostPrivate(position: Int) {
        if (userPostList.isNotEmpty() && isNetworkConnected()!! && position >= 0) {
            Utils.showSnackBar(
                currActivity?.findViewById(android.R.id.content),
                "यह पोस्ट अब लोगों को नहीं दिखेगा।", "", null
            )
            val params = hashMapOf<String, Any?>(
                "post_status" to "public_to_private"
            )
            AnalyticsHelper.logEvent(TAG, "post_status_change", params)
            // Only the lower bound is checked above, so the caller must pass a position below
            // userPostList.size.
            val userPostModel = userPostList[position]
            // The reply arrives at postVisibilitStatusListener, which hands the updated post to
            // the adapter.
            viewModel.changePostVisibility(SharedPreferenceHelper.getAuthToken(), userPostModel.id, "private")
        }
    }

    /**
     * Same flow as makePostPrivate, with the opposite analytics value and the visibility "public".
     */
    override fun makePostPublic(position: Int) {
        if (userPostList.isNotEmpty() && isNetworkConnected()!! && position >= 0) {
            Utils.showSnackBar(
                currActivity?.findViewById(android.R.id.content),
                "यह पोस्ट अब लोगों को दिखने लग जायेगा।", "", null
            )
            val params = hashMapOf<String, Any?>(
                "post_status" to "private_to_public"
            )
            AnalyticsHelper.logEvent(TAG, "post_status_change", params)
            val userPostModel = userPostList[position]
            viewModel.changePostVisibility(SharedPreferenceHelper.getAuthToken(), userPostModel.id, "public")
        }

    }

    /**
     * Reloads the profile on every resume so that edits made elsewhere show up; posts are reloaded
     * only through paging, refresh or broadcasts.
     */
    override fun onResume() {
        super.onResume()
        Log.d(ProfileFragment::class.java.simpleName, "onResume")
        // adapter is lateinit and set in onViewCreated, which runs before onResume, so it is ready
        // here.
        adapter.notifyDataSetChanged()
        // Without a connection neither branch runs and the profile is left as it was.
        if (isNetworkConnected()!! && !isPublicUser) {
            viewModel.getUserProfile(SharedPreferenceHelper.getUserId())
            binding.imageMenu.visibility = View.VISIBLE
        } else if (isNetworkConnected()!! && isPublicUser) {
            viewModel.getPublicProfile(userId)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(ProfileFragment::class.java.simpleName, "onPause")
    }

    /**
     * Inflated with attachToRoot false, so the fragment manager adds the view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_private_profile, container, false)
        // Bundle.getInt returns 0 for a missing key, so a fragment built with a user id gets tag
        // 0.
        binding.root.tag = arguments?.getInt(POSITION)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The small toolbar avatar is 35dp square and vertically centred; inside DetailActivity it
        // has no left margin, elsewhere a 10dp one.
        val params: Toolbar.LayoutParams =
            if (currActivity != null && currActivity is DetailActivity) {
                val params = Toolbar.LayoutParams(Utils.dpToPx(35), Utils.dpToPx(35))
                params.leftMargin = Utils.dpToPx(0)
                params.gravity = Gravity.CENTER_VERTICAL
                binding.imageUserImageCircle.layoutParams = params
                params
            } else {
                val params = Toolbar.LayoutParams(Utils.dpToPx(35), Utils.dpToPx(35))
                params.leftMargin = Utils.dpToPx(10)
                params.gravity = Gravity.CENTER_VERTICAL
                binding.imageUserImageCircle.layoutParams = params
                params
            }
        // Both factories set arguments, so the !! holds for fragments made through them; the id
        // stays null after the position factory.
        if (arguments?.containsKey(USER_ID)!!) {
            userId = arguments?.getString(USER_ID)
        }
        // Public mode needs a non-empty id different from the stored one; an empty id or the
        // user's own id gives the editable own profile with the options menu.
        if (!TextUtils.isEmpty(userId) && !SharedPreferenceHelper.getUserId().equals(userId)) {
            isPublicUser = true
            binding.llEditProfile.visibility = View.GONE
            binding.imageCameraUpdateUserImage.visibility = View.GONE
            binding.imageMenu.visibility = View.GONE
        } else {
            isPublicUser = false
            binding.llEditProfile.visibility = View.VISIBLE
            binding.imageCameraUpdateUserImage.visibility = View.VISIBLE
            currActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)
            binding.imageMenu.visibility = View.VISIBLE
            setHasOptionsMenu(true)
        }


        binding.collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT)


        // Scoped to this fragment, so the same ProfileViewModel returns when the view is recreated
        // while the fragment is kept.
        val factory = ViewModelFactory()
        viewModel = ViewModelProviders.of(this@ProfileFragment, factory).get(ProfileViewModel::class.java)

        // Assigned before the observers, so data-bound clicks such as edit, back, picture and menu
        // reach this view model.
        binding.viewModel = viewModel

        // layoutManager must be set before setObserver, because the scroll listener reads it on
        // every scroll.
        if (isAdded)
            layoutManager = LinearLayoutManager(requireContext())
        binding.rcViewUserPost.layoutManager = layoutManager

        // Created before setObserver, because the observers there call into the adapter.
        adapter = UserPostAdapter(this, this)
        binding.rcViewUserPost.adapter = adapter
        (binding.rcViewUserPost.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)

        // Observers are registered before the first requests below, so no reply can arrive
        // unobserved.
        setObserver()

        // The flag is raised before the first requests so that the connectivity observer, which
        // skips loading while a call is in progress, does not ask for the same first page again.
        if (isNetworkConnected()!! && !isPublicUser) {
            isApiCallInprogress = true
            viewModel.getUserProfile(SharedPreferenceHelper.getUserId())
            viewModel.getUserPosts(offset)
        } else if (isNetworkConnected()!! && isPublicUser) {
            isApiCallInprogress = true
            viewModel.getPublicProfile(userId)
            viewModel.getPublicUserPost(offset, userId)
        }

        // HomeActivity gets no back arrow; any other host shows it.
        if (currActivity != null && currActivity is HomeActivity) {
            binding.imgBack.visibility = View.GONE
        } else {
            binding.imgBack.visibility = View.VISIBLE
        }

        //set receivers
        lateinit var localBroadcastManager: LocalBroadcastManager
        // The manager comes from the fragment's context only when added; the registration below
        // depends on it.
        if (isAdded) localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val filter = IntentFilter()
        // UPDATE_PROFILE refreshes the shown details and UPDATE_USER_POST reloads the first page
        // of posts; see LocalBoradCastReceiver.
        filter.addAction("UPDATE_PROFILE")
        filter.addAction("UPDATE_USER_POST")
        localBroadcastManager.registerReceiver(localBroadcastReceiver, filter)
    }

    /**
     * Unregistering here pairs with the registration in onViewCreated, so a recreated view does
     * not add a second receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver touches this view's binding, so it goes with the view.
        LocalBroadcastManager.getInstance(WelrolixApp.instance).unregisterReceiver(localBroadcastReceiver)
    }


    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are added again each
     * time onViewCreated runs.
     */
    private fun setObserver() {

        // On reconnect, page offset is fetched only if nothing is shown yet and no call is
        // running, while the profile is reloaded on each connected event; on disconnect updateUI
        // shows the no-internet state if there is nothing to show.
        internetConnectedListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it) {
                // The own profile also needs localUserPostList empty before it refetches.
                if (isPublicUser && userPostList.isEmpty() && !isApiCallInprogress) {
                    viewModel.getPublicUserPost(offset, userId)
                } else if (!isPublicUser && userPostList.isEmpty() &&
                    localUserPostList.isEmpty() && !isApiCallInprogress
                ) {
                    viewModel.getUserPosts(offset)
                }
                if (isPublicUser)
                    viewModel.getPublicProfile(userId)
                else viewModel.getUserProfile(SharedPreferenceHelper.getUserId())
            } else {
                updateUI()
            }
        })


        // On a successful like the returned post is recorded again, this time with true and true,
        // and then passed to the adapter so its row shows the new state.
        viewModel.postLikeListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.ERROR -> {
                    val error = it.any is HttpException
                }
                ApiStatus.SUCCESS -> {
                    val model = it.any as UserPostModel
                    val tModel = InteractionModel(
                        model.id,
                        "like",
                        true,
                        true,
                        System.currentTimeMillis(),
                        null
                    )
                    // Adds the id to the like map a second time; onPostLikeClick already added it
                    // when the request was sent.
                    InteractionHelper.addPostToLikeMap(model.id)
                    viewModel.insertLikeInfoTODB(tModel)
                    adapter.updatePostModel(it.any as UserPostModel)
                }
                else -> {}
            }
        })


        // A successful share is recorded with the "share" type and the returned post goes to the
        // adapter; the post is not added to the like map.
        viewModel.postShareListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.ERROR -> {
                    val error = it.any is HttpException
                }
                ApiStatus.SUCCESS -> {
                    val model = it.any as UserPostModel
                    val tModel = InteractionModel(
                        model.id,
                        "share",
                        true,
                        true,
                        System.currentTimeMillis(),
                        null
                    )
                    viewModel.insertLikeInfoTODB(tModel)
                    adapter.updatePostModel(it.any as UserPostModel)
                }
                else -> {}
            }
        })


        // On success the adapter gets the returned post first and the unlike is recorded second;
        // errors change nothing on screen.
        viewModel.postUnlikeListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.ERROR -> {
                    if (it.any is HttpException) {
                        val code = (it.any as HttpException).code()
                    }
                }
                ApiStatus.SUCCESS -> {
                    adapter.updatePostModel(it.any as UserPostModel)
                    val tModel = InteractionModel(
                        (it.any as UserPostModel).id,
                        "unlike",
                        true,
                        true,
                        System.currentTimeMillis()
                    )
                    viewModel.insertLikeInfoTODB(tModel)
                }
                else -> {}
            }
        })


        // Offline taps are ignored; online, it navigates with a bundle of the trending tag name
        // and type 1.
        binding.layoutError.setOnClickListener {
            if (isNetworkConnected()!!) {
                val bundle = Bundle()
                bundle.putString("hash_tag_name", getString(R.string.trending_tag))
                bundle.putInt("type", 1)
                currActivity?.perFormScreenNavigation(9, bundle)
            }
        }

        // The lambda must reset the spinner itself when it starts no request, otherwise the
        // indicator would keep spinning with nothing to end it.
        binding.swipeRefreshLayout.setOnRefreshListener {

            // The block returns true only when a first-page request was sent, i.e. no call was
            // running and a connection was present.
            val actionTaken = run {
                //refresh the user post
                if (!isApiCallInprogress && isNetworkConnected()!!) {
                    isRefreshed = true
                    shouldLoadMore = true
                    offset = 0
                    if (isPublicUser)
                        viewModel.getPublicUserPost(offset, userId)
                    else viewModel.getUserPosts(offset)

                    return@run true

                }

                return@run false
            }

            // When a request was sent, the spinner is stopped later by the success handler of the
            // posts observer.
            if (!actionTaken)
                binding.swipeRefreshLayout.isRefreshing = false

        }

        // Receives replies for private, public and deleted changes; a deleted post leaves the
        // adapter and updateUI runs in case the list is now empty.
        viewModel.postVisibilitStatusListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.SUCCESS -> {
                    // The is-check also rules out null, so the casts below cannot fail.
                    if (it.any != null && it.any is UserPostModel) {
                        if ((it.any as UserPostModel).visibility.equals("deleted")) {
                            adapter.removePostModel(it.any as UserPostModel)
                            updateUI()
                        } else {
                            adapter.updatePostModel(it.any as UserPostModel)
                        }
                    }
                }
                // A failed request leaves the posts shown, so a delete may be tried again.
                ApiStatus.ERROR -> userPostList.forEach { post -> InteractionHelper.removeFromDeletedPost(post.id) }
                else -> {}
            }
        })


        // Tracks the picture upload from onActivityResult: the progress bar shows while loading
        // and hides on either outcome; on success both the large and the toolbar picture load the
        // returned address.
        viewModel.updateProfilePicListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.SUCCESS -> {
                    binding.profileProgressBar.visibility = View.GONE
                    binding.imgProfilePic.setImageURI((it.any as UserProfileModel).profilePic, this)
                    binding.imageUserImageCircle.setImageURI((it.any as UserProfileModel).profilePic, this)
                }
                ApiStatus.ERROR -> {
                    binding.profileProgressBar.visibility = View.GONE
                }
                ApiStatus.LOADING -> {
                    binding.profileProgressBar.visibility = View.VISIBLE
                }
            }
        })


        // The view model only signals the tap; going back is left to the host activity.
        viewModel.onBackClickListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            currActivity?.onBackPressed()
        })

        // AppBarLayout reports 0 when fully expanded and negative offsets as it collapses. With
        // scaleValue 200, an offset of -80 gives (200 - 80) / 200 = 0.6.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val value = (scaleValue + verticalOffset) / scaleValue

            // From 0.4 up, the large picture and sub-info show and the large picture is scaled to
            // the value, 0.6 in the example.
            val animator = if (value >= 0.4) {
                binding.rlUserImage.visibility = View.VISIBLE
                binding.llUserSubInfo.visibility = View.VISIBLE
                binding.imageUserImageCircle.visibility = View.GONE
                binding.rlUserImage.animate().scaleX(value).scaleY(value)

            } else {
                binding.rlUserImage.visibility = View.GONE
                binding.llUserSubInfo.visibility = View.GONE
                binding.imageUserImageCircle.visibility = View.VISIBLE
                val avatarStartScale = 0.39f
                // Below 0.4 the avatar scale grows as value falls: value 0.25 gives 0.39 + 0.15 ×
                // 0.39 / 0.4 ≈ 0.536, and value 0 gives 0.78.
                val avatarScale = avatarStartScale - ((value - 0.4f) * avatarStartScale / 0.4f)
                // A scale above 1 needs value below -0.4, which means an offset beyond -280; the
                // listener then returns before any animation is started.
                if (avatarScale <= 1) {
                    binding.imageUserImageCircle.animate().scaleX(avatarScale).scaleY(avatarScale)
                } else {
                    return@OnOffsetChangedListener
                }

            }
            // Duration 0 applies the scale at once, so it follows the finger without lag.
            animator.setDuration(0)


        })

        // Asks for the next page once scrolling nears the end, using the same guards in both
        // branches.
        binding.rcViewUserPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // itemCount comes from the adapter, so it counts every row the adapter supplies.
                val total = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Writes the field; the checks below use the local lastVisibleItem, which is the
                // raw last visible position.
                this@ProfileFragment.lastVisibleItem = firstVisibleItemPosition + lastVisibleItem


                // With more than 7 rows the next page is asked for 7 rows early: with 21 rows it
                // fires when the last visible index is 13, because 13 + 1 = 21 - 7.
                if (total > 7) {
                    // Equality fires only when that exact position is the last visible one;
                    // isApiCallInprogress, raised by the LOADING event, keeps repeated scroll
                    // events from sending the same page twice.
                    if ((lastVisibleItem + 1) == total - 7) {
                        if (!isApiCallInprogress && shouldLoadMore && isNetworkConnected()!!) {
                            // offset moves before the request, so 0 becomes 21 for the second
                            // page, then 42 for the third.
                            offset += 21
                            if (isPublicUser)
                                viewModel.getPublicUserPost(offset, userId)
                            else viewModel.getUserPosts(offset)
                        }
                    }
                } else {
                    // With 7 rows or fewer, the next page is asked for only once the final row is
                    // visible.
                    if ((lastVisibleItem + 1) == total) {
                        if (!isApiCallInprogress && shouldLoadMore && isNetworkConnected()!!) {
                            offset += 21
                            if (isPublicUser)
                                viewModel.getPublicUserPost(offset, userId)
                            else viewModel.getUserPosts(offset)
                        }
                    }
                }
            }
        })


        // Handles pages of the signed-in user's posts, whether asked for by the first load,
        // scrolling, refresh or a broadcast.
        viewModel.userPostListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {

            when (it.status) {
                ApiStatus.LOADING -> {
                    //show the progress dialog
                    if (!isRefreshed)
                        // During a swipe refresh the swipe indicator already shows progress, so no
                        // dialog is added.
                        showProgressDialog("")
                    isApiCallInprogress = true
                }
                // The flag is cleared so a later scroll, refresh or reconnect can try again;
                // offset keeps any step already added.
                ApiStatus.ERROR -> {
                    isApiCallInprogress = false
                    dismissProgressDialog()
                    updateUI()
                }
                // A null or empty payload ends paging and leaves the list as it is; a refresh
                // replaces the list; any other page is appended.
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    isApiCallInprogress = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (it.any == null) {
                        shouldLoadMore = false
                        // Redraws the adapter's last row after paging ends.
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                        updateUI()
                        return@Observer
                    } else if ((it.any as ArrayList<*>).size == 0) {
                        shouldLoadMore = false
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                        updateUI()
                        return@Observer
                    } else if (isRefreshed) {
                        // A page shorter than 21 is taken as the last one; 20 posts stop paging,
                        // 21 allow another request.
                        if ((it.any as ArrayList<*>).size < 21) {
                            shouldLoadMore = false
                        }
                        isRefreshed = false
                        // A new list replaces the old one instead of clearing it; setUserDataList
                        // below hands the new reference to the adapter.
                        userPostList = ArrayList()
                        userPostList.addAll(it.any as ArrayList<UserPostModel>)
                    } else {
                        // Same last-page rule for an appended page: 5 posts on the third page stop
                        // paging after offset 42.
                        if ((it.any as ArrayList<*>).size < 21) {
                            shouldLoadMore = false
                        }
                        if (it.any == null) {
                            return@Observer
                        } else if ((it.any as ArrayList<*>).size <= 0) {
                            return@Observer
                        }
                        // Appends in reply order; the list is not checked here for posts that are
                        // already in it.
                        userPostList.addAll(it.any as ArrayList<UserPostModel>)
                    }

                    // The adapter is handed the whole list after every successful page, not just
                    // the new rows.
                    adapter.setUserDataList(userPostList)

                    updateUI()
                }
            }

        })


        viewModel.editProfileClickListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            currActivity?.perFormScreenNavigation(3, null)
        })


        // Loads the signed-in user's picture into both the large and the toolbar view and keeps
        // its address for the picture tap.
        viewModel.getUserProfileListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.SUCCESS -> {
                    if (it.any is UserProfileModel) {
                        binding.imgProfilePic.setImageURI((it.any as UserProfileModel).profilePic, this@ProfileFragment)
                        binding.imageUserImageCircle.setImageURI((it.any as UserProfileModel).profilePic, this@ProfileFragment)
                        this.profilePic = (it.any as UserProfileModel).profilePic
                    }
                }
                else -> {}
            }
        })

        // Same handling for another user's profile reply, which is what profileImageClickListener
        // later uses to open the picture.
        viewModel.publicProfileListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.SUCCESS -> {
                    if (it.any is UserProfileModel) {
                        binding.imgProfilePic.setImageURI((it.any as UserProfileModel).profilePic, this@ProfileFragment)
                        binding.imageUserImageCircle.setImageURI((it.any as UserProfileModel).profilePic, this@ProfileFragment)
                        this.profilePic = (it.any as UserProfileModel).profilePic
                    }
                }
                else -> {}
            }
        })

        // Mirrors the own-posts observer for another user's posts, except that LOADING always
        // shows the progress dialog, even during a swipe refresh.
        viewModel.publicUserPostListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it.status) {
                ApiStatus.LOADING -> {
                    //show the progress dialog
                    showProgressDialog("")
                    // Raised on LOADING too, so paging and refresh wait until this reply arrives.
                    isApiCallInprogress = true
                }
                ApiStatus.ERROR -> {
                    isApiCallInprogress = false
                    dismissProgressDialog()
                    updateUI()
                }
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    isApiCallInprogress = false
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (it.any == null) {
                        shouldLoadMore = false
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                        updateUI()
                        return@Observer
                    } else if ((it.any as ArrayList<*>).size == 0) {
                        shouldLoadMore = false
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                        updateUI()
                        return@Observer
                    } else if (isRefreshed) {
                        if ((it.any as ArrayList<*>).size < 21) {
                            shouldLoadMore = false
                        }
                        isRefreshed = false
                        userPostList = ArrayList()
                        userPostList.addAll(it.any as ArrayList<UserPostModel>)
                    } else {
                        if ((it.any as ArrayList<*>).size < 21) {
                            shouldLoadMore = false
                        }
                        userPostList.addAll(it.any as ArrayList<UserPostModel>)

                    }
                    adapter.setUserDataList(userPostList)

                    updateUI()
                }
            }

        })


        // Another user's picture opens in a viewer screen only once its address is known; for the
        // own profile the tap starts the image picker, whose result comes back as
        // PICK_IMAGE_CHOOSER_REQUEST_CODE in onActivityResult.
        viewModel.profileImageClickListener.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (isPublicUser) {
                // profilePic is still null until a profile reply arrives, so an early tap does
                // nothing.
                if (profilePic != null) {
                    val bundle = bundleOf("user_image_url" to profilePic)
                    currActivity?.perFormScreenNavigation(7, bundle)
                }
            } else
                CropImage.startPickImageActivity(requireActivity())
        })

        // Code 0 answers the storage request for a picked picture: once granted, the kept uri goes
        // to the cropper.
        runTimePermissionObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The check needs both code 0 and a grant; any other code or a denial leaves the
            // picked image unused.
            if (it.permissionRequestCode == 0 && it.grantResult == PackageManager.PERMISSION_GRANTED)
                startCropImageActivity(mCropImageUri!!)
        })

        //menu click listener
        viewModel.menuClickListener.observe(viewLifecycleOwner, ProfileMenuObserver(this))
    }


    /**
     * Chooses between the post list and the error layout; the own profile treats posts as missing
     * only when both lists are empty, while another user's profile checks only userPostList.
     */
    private fun updateUI() {
        if (isPublicUser) {
            // Online but empty means the user has no posts, so the empty-posts image and text show
            // instead of the network error.
            if (userPostList.isEmpty() && isNetworkConnected()!!) {
                binding.rcViewUserPost.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                if (isAdded)
                    binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_post))
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text = getString(R.string.public_user_empty_post)
            } else if (userPostList.isEmpty() && !isNetworkConnected()!!) {
                binding.rcViewUserPost.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                if (isAdded)
                    binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_internet_error))
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text = getString(R.string.no_internet_text)
            } else {
                binding.rcViewUserPost.visibility = View.VISIBLE
                binding.layoutError.visibility = View.GONE
            }
        } else {
            // For the own profile the empty state also shows the retry text with a fixed label,
            // inviting a first post.
            if (userPostList.isEmpty() && localUserPostList.isEmpty() && isNetworkConnected()!!) {
                binding.rcViewUserPost.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                if (isAdded)
                    binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_first_post))
                // Only this branch sets text_retry visible, and none of the branches hides it
                // again.
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_retry).visibility = View.VISIBLE
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_retry).text = "पोस्ट बनाइये"
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text = getString(R.string.private_user_empty_post)
            } else if (userPostList.isEmpty() && localUserPostList.isEmpty() && !isNetworkConnected()!!) {
                binding.rcViewUserPost.visibility = View.GONE
                binding.layoutError.visibility = View.VISIBLE
                if (isAdded)
                    binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_internet_error))
                binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text = getString(R.string.no_internet_text)
            } else {
                binding.rcViewUserPost.visibility = View.VISIBLE
                binding.layoutError.visibility = View.GONE
            }
        }
    }


    /**
     * Crops to a fixed 96:115 rectangle with guidelines and single-touch gestures; the result
     * returns as CROP_IMAGE_ACTIVITY_REQUEST_CODE in onActivityResult.
     */
    private fun startCropImageActivity(imageUri: Uri) {
        // Started from the host activity, so the crop result is delivered to that activity.
        CropImage.activity(imageUri)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMultiTouchEnabled(false)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .setAspectRatio(96, 115)
            .setFixAspectRatio(true)
            .start(requireActivity())
    }


    /**
     * Left empty: user taps in the post list do nothing on this screen.
     */
    override fun onUserClick(position: Int) {
    }


    /**
     * Runs two steps in sequence: a picked image goes on to cropping, and a cropped image is shown
     * at once and uploaded as Base64.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick gives a result code other than RESULT_OK and is ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (isAdded) {
                val imageUri = CropImage.getPickImageResultUri(requireContext(), data)
                // When storage access is needed, the uri is kept and permission is asked with code
                // 0; runTimePermissionObserver resumes the crop once it is granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(requireContext(), imageUri)) {
                    mCropImageUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result rides in the intent extra; data is null when nothing came back.
            val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)

            if (resultCode == Activity.RESULT_OK) {
                if (isAdded)
                    binding.imgProfilePic.setImageURI(result!!.uri, requireContext())

                // The new controller reuses the old one and loads the cropped uri, so the picture
                // shows before the upload finishes.
                val imageRequest = ImageRequest.fromUri(result!!.uri)
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(binding.imgProfilePic.controller)
                    .build()

                binding.imgProfilePic.controller = controller
                try {
                    // Decoding runs on the main thread, and only compressing and encoding are
                    // moved to the io scheduler.
                    val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, result.uri)
                    // encode the cropped picture off the main thread before uploading it
                    Observable.fromCallable {
                        val outputStream = ByteArrayOutputStream()
                        // Quality 100 keeps the full JPEG quality, so the Base64 string grows with
                        // the size of the cropped bitmap.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The connection is checked only once encoding ends, and an upload
                            // that finds no connection is dropped without notice.
                            if (isNetworkConnected()!!)
                                viewModel.updateUserProfilePic(it)
                        }, {
                        })

                } catch (e: Exception) {

                }

            }
        }
    }


    /**
     * Paging stops either when offline or once a short or empty page has cleared the field of the
     * same name.
     */
    override fun shouldLoadMore(): Boolean {
        return isNetworkConnected()!! && shouldLoadMore
    }

    /**
     * Logs two analytics events, opens the frame screen with the post's frame, then records the
     * remix in InteractionHelper and in the local store.
     */
    override fun onPostFrameClick(position: Int) {
        if (position >= 0) {
            val userPostModel = userPostList[position]
            val params = hashMapOf<String, Any?>(
                "ugc" to "profile",
                "source" to "profile_post"
            )
            // A post's hashtag is its first tag, and only when tags is non-null and non-empty.
            if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                params["hashtag"] = userPostModel.tags?.get(0)!!
            AnalyticsHelper.logParams(params)
            AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName, "present_offer", params)
            val params1: HashMap<String, Any> = HashMap<String, Any>()
            if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                params1["hashtag"] = userPostModel.tags!!.get(0)!!
            params1["source"] = "post"
            AnalyticsHelper.logFacebookEvent("", AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params1)
            val bundle = Bundle()
            bundle.putString("frame_id", userPostList[position].frameId)
            // The frame url is host name plus image path, so host "h/" and path "p.png" give
            // "h/p.png"; if either part is empty, only frame_id is sent.
            if (!TextUtils.isEmpty(userPostList[position].frameHostName) && !TextUtils.isEmpty(userPostList[position].frameImagePath)) {
                bundle.putString(
                    "frame_url",
                    userPostList[position].frameHostName + userPostList[position].frameImagePath
                )
            }

            currActivity?.perFormScreenNavigation(2, bundle)
            // Recorded after navigation starts, whatever the frame screen then does.
            InteractionHelper.addPostToRemixMap(userPostList[position].id)
            val interactionModel = InteractionModel(
                userPostList[position].id,
                null,
                true,
                false,
                System.currentTimeMillis(),
                true
            )
            viewModel.insertLikeInfoTODB(interactionModel)
        }
    }

    /**
     * Guest users are sent to another screen instead of liking; for others the like is sent, the
     * id is added to the like map and a local record is stored before the reply arrives.
     */
    override fun onPostLikeClick(position: Int) {
        if (WelrolixApp.instance.isGuestUser()) {
            currActivity?.perFormScreenNavigation(1, null)
        } else {
            // No bounds check here, so the adapter must pass a valid index into userPostList.
            val userPostModel = userPostList[position]
            val params: HashMap<String, Any> = HashMap<String, Any>()
            params["like_on_button"] = "profile"
            params["post_type"] = "profile"
            AnalyticsHelper.logEvent(ProfileFragment::class.java.simpleName, "post_engagement", params)
            val params1: HashMap<String, Any> = HashMap<String, Any>()
            if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                params1["hashtag"] = userPostModel.tags!!.get(0)!!
            AnalyticsHelper.logFacebookEvent("", AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params1)
            viewModel.likePost(
                SharedPreferenceHelper.getAuthToken(), userPostModel.id,
                "like"
            )

            // Marked as liked right away; postLikeListener adds it again on success, and nothing
            // here undoes it on error.
            InteractionHelper.addPostToLikeMap(userPostModel.id)

            // The pending record passes null as the third argument, where the success handler
            // later passes true.
            val interactionModel = InteractionModel(
                userPostModel.id,
                "like",
                null,
                true,
                System.currentTimeMillis()
            )

            viewModel.insertLikeInfoTODB(interactionModel)
        }
    }

    /**
     * Opens the likes screen with the post id under "postId".
     */
    override fun onPostLikeInfoClick(position: Int) {
        val bundle = Bundle()
        bundle.putString("postId", userPostList[position].id)
        currActivity?.perFormScreenNavigation(8, bundle)
    }

    /**
     * Logs view_item only for ids that PostViewHelper does not report as already present; nothing
     * here adds the id to that set.
     */
    override fun onImageLoaded(position: Int) {
        if (userPostList.isNotEmpty() && position >= 0) {
            val userPostModel = userPostList[position]
            // userPostModel and userPostList[position] are the same post.
            if (!PostViewHelper.isPostPresentInSet(userPostList[position].id)) {
                val params: HashMap<String, Any> = HashMap<String, Any>()
                params["ugc"] = "profile"
                params["source"] = "profile_post"
                if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                    params["hashtag"] = userPostModel.tags!!.get(0)!!
                AnalyticsHelper.logEvent(HomeFragment::class.java.simpleName, "view_item", params)
            }
        }
    }

    /**
     * Same like flow as onPostLikeClick, reached from a tap on the image; it logs like_on_image
     * and checks the position against both ends of the list.
     */
    override fun onPostImageClick(position: Int) {
        if (WelrolixApp.instance.isGuestUser()) {
            currActivity?.perFormScreenNavigation(1, null)
        } else {
            // An out-of-range position returns before any analytics or request.
            if (position < 0 || userPostList.isEmpty() || position >= userPostList.size)
                return

            val userPostModel = userPostList[position]

            val params: HashMap<String, Any> = HashMap<String, Any>()
            params["like_on_image"] = "profile"
            params["post_type"] = "profile"
            AnalyticsHelper.logEvent(ProfileFragment::class.java.simpleName, "post_engagement", params)
            val params1: HashMap<String, Any> = HashMap<String, Any>()
            if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                params1["hashtag"] = userPostModel.tags!!.get(0)!!
            AnalyticsHelper.logFacebookEvent("", AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params1)
            viewModel.likePost(
                SharedPreferenceHelper.getAuthToken(),
                userPostModel.id,
                "like"
            )
            InteractionHelper.addPostToLikeMap(userPostModel.id)
            val interactionModel = InteractionModel(
                userPostModel.id,
                "like",
                null,
                true,
                System.currentTimeMillis()
            )
            viewModel.insertLikeInfoTODB(interactionModel)
        }
    }

    /**
     * Guest users are sent to another screen; for others the share is logged and sent, and a link
     * made of a fixed prefix plus the post id is handed to Utils.sharePostLinkOnWhatsApp.
     */
    override fun onPostShareClick(position: Int) {
        if (WelrolixApp.instance.isGuestUser()) {
            currActivity?.perFormScreenNavigation(1, null)
        } else {

            val userPostModel: UserPostModel
            // userPostList wins whenever it has posts; localUserPostList is used only when
            // userPostList is empty.
            if (userPostList.isNotEmpty()) {
                userPostModel = userPostList[position]


                val params: HashMap<String, Any> = HashMap<String, Any>()
                params["share"] = "profile"
                params["post_type"] = "profile"
                AnalyticsHelper.logEvent(ProfileFragment::class.java.simpleName, "post_engagement", params)
                val params1: HashMap<String, Any> = HashMap<String, Any>()
                if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                    params1["hashtag"] = userPostModel.tags!!.get(0)!!
                AnalyticsHelper.logFacebookEvent("", AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params1)
                viewModel.sharePost(
                    SharedPreferenceHelper.getAuthToken(),
                    userPostModel.id,
                    "share"
                )
                if (isAdded)
                    Utils.sharePostLinkOnWhatsApp(
                        requireContext(), "*इस सुन्दर \u095eोटो को देखने के लिए लिंक पे क्लिक करें।*",
                        "http://share.app.example/ugc/posts/f/" + userPostModel.id
                    )
            } else if (localUserPostList.isNotEmpty()) {
                // The same position indexes the fallback list, so it must be in range for
                // localUserPostList.
                userPostModel = localUserPostList[position]
                val params: HashMap<String, Any> = HashMap<String, Any>()
                params["share"] = "profile"
                params["post_type"] = "profile"
                AnalyticsHelper.logEvent(ProfileFragment::class.java.simpleName, "post_engagement", params)
                val params1: HashMap<String, Any> = HashMap<String, Any>()
                if (userPostModel.tags != null && userPostModel.tags!!.size > 0)
                    params1["hashtag"] = userPostModel.tags!!.get(0)!!
                AnalyticsHelper.logFacebookEvent("", AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params1)
                viewModel.sharePost(
                    SharedPreferenceHelper.getAuthToken(),
                    userPostModel.id,
                    "share"
                )
                if (isAdded)
                    Utils.sharePostLinkOnWhatsApp(
                        requireContext(), "*इस सुन्दर \u095eोटो को देखने के लिए लिंक पे क्लिक करें।*",
                        "http://share.app.example/ugc/posts/f/" + userPostModel.id
                    )
            }
        }
    }

    /**
     * Left empty; this screen takes like state from the view model replies instead.
     */
    override fun isPostLiked(postModel: PostModel) {

    }

    /**
     * Sends the unlike, takes the id out of the like map at once and stores a pending record;
     * postUnlikeListener updates the row on success.
     */
    override fun onPostUnlikeClick(position: Int) {
        if (WelrolixApp.instance.isGuestUser()) {
            currActivity?.perFormScreenNavigation(1, null)
        } else {
            val userPostModel = userPostList[position]
            viewModel.unlikePost(
                SharedPreferenceHelper.getAuthToken(), userPostModel.id,
                "unlike"
            )
            // Removed before the reply, so the local like state changes even if the request later
            // fails.
            InteractionHelper.removePostFromLikeMap(userPostModel.id)
            val interactionModel = InteractionModel(
                userPostModel.id, "unlike",
                null,
                true,
                System.currentTimeMillis()
            )
            viewModel.insertLikeInfoTODB(interactionModel)
        }
    }

    /**
     * Deletes only valid, non-negative positions while online, and skips an id that
     * InteractionHelper already holds, so a second tap sends no second request.
     */
    override fun onRemovePostClick(position: Int) {
        // A bad position gives null here, which the check below then rejects.
        val userPostModel = if (position >= 0 && userPostList.isNotEmpty() && position < userPostList.size) {
            userPostList[position]
        } else
            null

        if (userPostList.isNotEmpty() && isNetworkConnected()!!
            && userPostModel != null && !InteractionHelper.isPostIdPresent(userPostModel.id)) {

            val params = hashMapOf<String, Any?>(
                "post_status" to "deleted"
            )
            AnalyticsHelper.logEvent(TAG, "post_status_change", params)
            // Marked before the request; the ERROR branch of postVisibilitStatusListener takes the
            // marks off every loaded post, which allows a retry.
            InteractionHelper.addToDeletedPost(userPostModel.id)
            viewModel.changePostVisibility(SharedPreferenceHelper.getAuthToken(), userPostModel.id, "deleted")
        }

    }


    /**
     * Inner class, so it writes to this fragment's binding and view model; it is valid only
     * between registration in onViewCreated and removal in onDestroyView.
     */
    inner class LocalBoradCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Other actions fall through the when and are ignored.
            when (intent.action) {
                "UPDATE_PROFILE" -> {
                    // An empty stored picture leaves the current image as it is.
                    if (!TextUtils.isEmpty(SharedPreferenceHelper.getProfilePic())) {
                        binding.imgProfilePic.setImageURI(
                            Uri.parse(SharedPreferenceHelper.getProfilePic())
                            , WelrolixApp.instance
                        )
                    }
                    binding.toolbar.title = SharedPreferenceHelper.userName
                    // The observable fields are set from the stored values, trimmed where the code
                    // trims them, so the bound layout can show them.
                    viewModel?.userName?.set(SharedPreferenceHelper.userName)
                    viewModel?.maritalStatus?.set(SharedPreferenceHelper.maritalStatus?.trim())
                    viewModel?.cityName?.set(SharedPreferenceHelper.getCityName()?.trim())
                    viewModel?.gender?.set(SharedPreferenceHelper.gender?.trim())

                    binding.collapsingToolbar.title = SharedPreferenceHelper.userName
                    // Applies the pending binding changes now, before the next frame, so the new
                    // details show at once.
                    binding.executePendingBindings()
                }
                "UPDATE_USER_POST" -> {
                    // Restarts from the first page of own posts. isRefreshed makes the next
                    // SUCCESS replace userPostList rather than append to it. Another user's
                    // profile keeps its posts.
                    if (isPublicUser) return
                    offset = 0
                    isRefreshed = true
                    viewModel.getUserPosts(offset)
                }
            }
        }
    }
}
