/*
 * Shows a post image taken from the host DetailActivity and lets the user pick one of six colour
 * filters from a horizontal strip of thumbnails. The filtered result is uploaded to the server
 * before it is downloaded or shared on WhatsApp. onViewCreated copies the cached image into
 * filterBitmap, the unfiltered base, and into finalBitmap, the image shown and sent; it also
 * registers the observers, sends the user image as a draft and builds the thumbnails. onItemClick
 * rebuilds finalBitmap and sets isPostChanged, and the download and share observers call
 * updateFinalPost only while that flag is set. The upload result observer broadcasts success
 * locally, and on HTTP 413 it retries once with a compressed image, guarded by isPayloadBig.
 */
package `in`.welrolix.share.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.zomato.photofilters.geometry.Point
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter

import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.ThumbnailsAdapter
import `in`.welrolix.share.databinding.FragmentFilterBinding
import `in`.welrolix.share.helper.AnalyticsHelper
import `in`.welrolix.share.helper.PermissionHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.ThumbnailsManager
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.ThumbnailItem
import `in`.welrolix.share.view.activity.DetailActivity
import `in`.welrolix.share.viewmodel.FilterViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import retrofit2.HttpException

class FilterFragment : ParentFragment(), ItemClicklistener {

    /**
     * Assigned in onCreateView; every observer and click handler reads its views, so none of them
     * may run before the view is inflated.
     */
    lateinit var binding: FragmentFilterBinding

    /**
     * Mutable copy of the cached post image that stays unfiltered; each non-original filter pick
     * processes a fresh copy of it rather than the bitmap itself.
     */
    var filterBitmap: Bitmap? = null

    /**
     * The image currently displayed, and the one that is encoded for upload, compressed on a 413
     * retry, and saved to the gallery.
     */
    var finalBitmap: Bitmap? = null

    /**
     * Taken from the host activity in onViewCreated and sent once as the draft image.
     */
    var userImageFile : File? = null

    lateinit var viewModel: FilterViewModel

    /**
     * Replaced by the processed list from ThumbnailsManager; its indices match adapter positions
     * and selectedPosition.
     */
    var thumbs = ArrayList<ThumbnailItem>()

    lateinit var adapter: ThumbnailsAdapter

    /**
     * Starts true so the first download or share uploads the post; updateFinalPost clears it,
     * while onItemClick or a failed file write sets it again.
     */
    var isPostChanged = true

    var postId: String? = null

    /**
     * Stays -1 until the posted block in bindDataToAdapter sets it to 0; the click observers use
     * it to index thumbs for the filter name.
     */
    var selectedPosition = -1

    /**
     * Limits the download-session bookkeeping and share-dialog check to the first download in this
     * fragment instance.
     */
    var isDownloadClicked = false

    /**
     * Makes createPostAnalytics run at most once per fragment instance, on the first
     * logFirebaseAnalytics call.
     */
    var isCreatePostAnalyticsLogged = false

    /**
     * Retry-once guard for the 413 path in the update observer; updateFinalPost resets it before
     * each new upload.
     */
    var isPayloadBig = false

    companion object {
        const val POST_ID = "post_id"
        val TAG: String = FilterFragment::class.java.simpleName

        /**
         * postId may be null; it is stored under POST_ID and read back in onViewCreated.
         */
        fun newInstance(postId: String?): FilterFragment {
            val fragment = FilterFragment()
            val args = Bundle()
            args.putString(POST_ID, postId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Deferred: nothing is written until the Single is subscribed, so the write runs on whatever
     * scheduler subscribeOn picks. A null bitmap fails the !! inside the callable, and
     * fromCallable delivers that exception to the subscriber's error callback.
     */
    fun getFileFromBitmap(bitmapToSend: Bitmap?, filename: String): Single<File> {
        return Single.fromCallable {
            Utils.getFileFromBitmap(bitmapToSend!!, filename, requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation
        // while the fragment lives.
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(FilterViewModel::class.java)
        binding.viewModel = viewModel

        val bundle = arguments
        postId = bundle?.getString(POST_ID)
        // Observers are registered before the image check, so they are already in place even when
        // the fragment backs out below.
        setObsever()

        // The host must be a DetailActivity, or the cast throws. Without a cached post image the
        // fragment backs out once the transaction adding it has run, and sets up nothing more.
        if (currActivity != null && (currActivity as DetailActivity).getCachePostImage() != null) {
            if (currActivity != null)
                // The copy is mutable (true), so later filter work never touches the bitmap the
                // activity caches; the !! throws if the copy returns null.
                filterBitmap = (currActivity as DetailActivity).getCachePostImage()?.copy(
                        (currActivity as DetailActivity).getCachePostImage()?.config,
                        true
                )!!
            if (currActivity != null)
                // The !! throws if the activity has no user image file even though a cached post
                // image exists.
                userImageFile = (currActivity as DetailActivity).getUserImageAsFile()!!
        } else {
            Handler().post { currActivity?.onBackPressed() }
            return
        }

        // update user image to server as draft post
        userImageFile?.let {
            viewModel.updateUserImagePost(
                postId, SharedPreferenceHelper.getAuthToken(),
                it, Utils.getDummyImage("dummy.webp"), "draft", "private")
        }

        // A separate copy, so the displayed result and the unfiltered base never share pixels.
        finalBitmap = filterBitmap?.copy(filterBitmap?.config, true)

        binding.imgPost.setImageBitmap(filterBitmap)

        // Without this guard requireContext would throw when the fragment is detached, leaving the
        // list without a layout manager.
        if (isAdded)
            binding.rcViewFilters.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.rcViewFilters.setHasFixedSize(true)
        bindDataToAdapter()

        // The strip opens with the original thumbnail selected, so "original" is logged as the
        // first filter used.
        val bundleAnalytics = hashMapOf<String, Any>("filter" to "original")
        AnalyticsHelper.appendUserParams(bundleAnalytics)
        AnalyticsHelper.logFirebaseEvent("", "used_filter", bundleAnalytics)

    }

    /**
     * Posts its work to the main looper, so thumbnails are built after onViewCreated returns. It
     * builds six ThumbnailItems in a fixed order, registers them with ThumbnailsManager, processes
     * them, and installs a new adapter.
     */
    private fun bindDataToAdapter() {
        try {
            val handler = Handler()
            // build the filter thumbnails once the view is ready
            handler.post {
                // copy of the cached post image used for the filter previews
                val fBitmap = if (currActivity != null)
                    (currActivity as DetailActivity).getCachePostImage()?.copy(
                        (currActivity as DetailActivity).getCachePostImage()?.config,
                        true
                    )!! else null


                // Bitmap object allocates too much memory
                // So, resizing the image to minimize allocated memory
                val scaledFilterImage = getScaledImageCopy(fBitmap)

                // these curves are built but the original thumbnail gets no filter
                val originalCurves = ArrayList<ToneCurveSubFilter>()
                originalCurves.add(
                    ToneCurveSubFilter(
                        arrayOf(Point(0.0f, 0.0f), Point(175.0f, 139.0f), Point(255.0f, 255.0f)),
                        arrayOf(Point(0.0f, 0.0f), Point(59.0f, 50.0f), Point(255.0f, 255.0f)),
                        null,
                        arrayOf(Point(0.0f, 0.0f), Point(137.0f, 109.0f), Point(255.0f, 255.0f))
                    )
                )
                // The only item with a null filter; it uses the scaled copy, while the others use
                // the full-size fBitmap. onItemClick handles its position 0 separately, without
                // calling processFilter.
                val blueDarkFilter = ThumbnailItem(
                    scaledFilterImage,
                    null, "असली"
                )

                // In each ToneCurveSubFilter the points map an input level to an output level on a
                // 0–255 scale. Every curve here is pinned at (0,0) and (255,255), so pure black
                // and pure white do not move.
                val levelMinFilter = Filter()
                // Low points fall below the diagonal (34→6) and high points rise above it
                // (176→196), so shadows darken and highlights brighten, which steepens contrast.
                levelMinFilter.addSubFilter(
                    ToneCurveSubFilter(
                        arrayOf(
                            Point(0.0f, 0.0f), Point(34.0f, 6.0f), Point(69.0f, 23.0f),
                            Point(100.0f, 58.0f), Point(150.0f, 154.0f), Point(176.0f, 196.0f),
                            Point(207.0f, 233.0f), Point(255.0f, 255.0f)
                        ),
                        null, null, null
                    )
                )
                val turquoiseFilter = ThumbnailItem(
                    fBitmap,
                    levelMinFilter,
                    "लखनऊ"
                )

                val group = Filter()
                // Only the second curve slot is set; its points sit below the diagonal up to about
                // 150 (86→34), darkening the lower range of that curve.
                group.addSubFilter(
                    ToneCurveSubFilter(
                        null,
                        arrayOf(
                            Point(0.0f, 0.0f), Point(86.0f, 34.0f), Point(117.0f, 41.0f),
                            Point(146.0f, 80.0f), Point(170.0f, 151.0f), Point(200.0f, 214.0f),
                            Point(225.0f, 242.0f), Point(255.0f, 255.0f)
                        ),
                        null, null
                    )
                )
                // Brightness and contrast are added after the curve in the same Filter, so all
                // three belong to one thumbnail.
                group.addSubFilter(BrightnessSubFilter(30))
                group.addSubFilter(ContrastSubFilter(1.0f))
                val violetFilter = ThumbnailItem(
                    fBitmap,
                    group, "दिल्ली"
                )

                val group110 = Filter()
                // All four curve slots are set, so several tone mappings are combined in this
                // single filter.
                group110.addSubFilter(
                    ToneCurveSubFilter(
                        arrayOf(
                            Point(0.0f, 0.0f), Point(80.0f, 43.0f), Point(149.0f, 102.0f),
                            Point(201.0f, 173.0f), Point(255.0f, 255.0f)
                        ),
                        arrayOf(
                            Point(0.0f, 0.0f), Point(125.0f, 147.0f), Point(177.0f, 199.0f),
                            Point(213.0f, 228.0f), Point(255.0f, 255.0f)
                        ),
                        arrayOf(
                            Point(0.0f, 0.0f), Point(57.0f, 76.0f), Point(103.0f, 130.0f),
                            Point(167.0f, 192.0f), Point(211.0f, 229.0f), Point(255.0f, 255.0f)
                        ),
                        arrayOf(
                            Point(0.0f, 0.0f), Point(38.0f, 62.0f), Point(75.0f, 112.0f),
                            Point(116.0f, 158.0f), Point(171.0f, 204.0f), Point(212.0f, 233.0f),
                            Point(255.0f, 255.0f)
                        )
                    )
                )

                val f11 = ThumbnailItem(fBitmap, group110, "पटना")

                val curve1 = Filter()
                // Only the last curve slot is set; 165→114 pulls its mid-tones down.
                curve1.addSubFilter(
                    ToneCurveSubFilter(
                        null, null, null,
                        arrayOf(Point(0.0f, 0.0f), Point(165.0f, 114.0f), Point(255.0f, 255.0f))
                    )
                )
                val f1 = ThumbnailItem(fBitmap, curve1, "रांची")

                val curve2 = Filter()
                // The slots pull in different directions: the first lowers its mid-tones (174→109)
                // while the other three raise theirs (for example 113→152).
                curve2.addSubFilter(
                    ToneCurveSubFilter(
                        arrayOf(Point(0.0f, 0.0f), Point(174.0f, 109.0f), Point(255.0f, 255.0f)),
                        arrayOf(
                            Point(0.0f, 0.0f), Point(70.0f, 114.0f), Point(157.0f, 145.0f),
                            Point(255.0f, 255.0f)
                        ),
                        arrayOf(Point(0.0f, 0.0f), Point(109.0f, 138.0f), Point(255.0f, 255.0f)),
                        arrayOf(Point(0.0f, 0.0f), Point(113.0f, 152.0f), Point(255.0f, 255.0f))
                    )
                )
                val f2 = ThumbnailItem(fBitmap, curve2, "इंदौर")


                // Clearing first stops repeated calls from piling up duplicates. The add order
                // below fixes the adapter positions, so the unfiltered item lands at position 0,
                // the case onItemClick treats specially.
                ThumbnailsManager.clearThumbs()
                ThumbnailsManager.addThumb(blueDarkFilter)
                ThumbnailsManager.addThumb(turquoiseFilter)
                ThumbnailsManager.addThumb(violetFilter)
                ThumbnailsManager.addThumb(f11)
                ThumbnailsManager.addThumb(f1)
                ThumbnailsManager.addThumb(f2)

                // If the fragment is detached here, thumbs keeps its previous contents, which is
                // the empty initial list on first run.
                if (isAdded && requireContext() != null)
                    thumbs = ThumbnailsManager.processThumbs(requireContext())

                // Marks the first, unfiltered thumbnail as selected so isImageSelected highlights
                // it.
                selectedPosition = 0

                // ThumbnailsManager class holds the thumbnail data object
                adapter = ThumbnailsAdapter(thumbs, this)

                // A new adapter is created on each call, so a second call replaces the list
                // instead of appending to it.
                binding.rcViewFilters.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Filter crash")
        }
    }


    /**
     * Scales to a width of 600 and keeps the aspect ratio using Int arithmetic. For example,
     * 1200×900 gives 600 × 900 / 1200 = 450, so 600×450. A null input fails the !!, which is
     * caught and returns null. Any other exception falls back to a square 500×500 copy if the
     * bitmap is not recycled.
     */
    private fun getScaledImageCopy(fBitmap: Bitmap?): Bitmap? {
        return try {
            Bitmap.createScaledBitmap(
                fBitmap!!,
                600,
                (600 * fBitmap.height / fBitmap.width),
                true
            )
        } catch (e: Exception) {
            if (fBitmap != null && !fBitmap.isRecycled)
                Bitmap.createScaledBitmap(fBitmap, 500, 500, true)
            else
                null
        }
    }

    /**
     * Shows the dialog only when the system says no rationale is needed, which covers both never
     * asked and denied with don't-ask-again. Yes opens this app's details screen in system
     * settings, so the user can grant the permission there.
     */
    fun requestPermission() {
        // Should we show an explanation?
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
        ) {
            // Permission is not granted or denied with don't ask again
            if (isAdded)
                Utils.showAlertDialog(
                        requireContext(), getString(R.string.external_storage_permission_save_text),
                        "", getString(R.string.yes_text),
                        getString(R.string.no_text),
                        { dialogInterface, i ->
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts(
                                    "package", requireContext().packageName, null
                                )
                            )
                            startActivity(intent)
                        },
                        { dialogInterface, i -> dialogInterface?.dismiss() })
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop once the view is destroyed
     * and re-register with the next view.
     */
    private fun setObsever() {

        viewModel.updatePostResponse.observe(viewLifecycleOwner, { apiResponse ->
            when (apiResponse.status) {
                ApiStatus.SUCCESS -> {
                    //send broadcast

                    if (isAdded) {
                        // Local broadcast, delivered only to receivers registered in this app
                        // process, telling them the post was updated.
                        val intent = Intent("UPDATE_USER_POST")
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
                    }
                }
                ApiStatus.ERROR -> {
                    val error = apiResponse.any

                    // payload too large: retry once with a compressed image
                    val showToast = if (error is HttpException && error.code() == 413) {
                        // First 413 since the last updateFinalPost: compress finalBitmap, write it
                        // to a file and upload again, returning false so no error toast appears
                        // yet. A second 413 falls through to the toast.
                        if (!isPayloadBig) {
                            isPayloadBig = true
                            val compressedBitmap = Utils.compressBitmap(finalBitmap, 90)

                            val compressedImage = getFileFromBitmap(compressedBitmap, "postImage.webp")

                            compressedImage
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ image ->
                                    val publishAccess = if (currActivity != null && !currActivity?.isGuestUser!!)
                                        if (binding.postOnWelroLixSwitch.isChecked) "public" else "private"
                                    else
                                        "private"
                                    // The retry sends the same status and access rules as
                                    // updateFinalPost, only with the compressed file.
                                    viewModel.updatePost(
                                        postId, SharedPreferenceHelper.getAuthToken(),
                                        image, Utils.getDummyImage("dummy.webp"), "pendingApproval",
                                        publishAccess
                                    )
                                }, { error ->
                                    if (isAdded)
                                        Toast.makeText(requireContext(), getString(R.string.post_update_error), Toast.LENGTH_LONG).show()
                                })
                            false
                        } else {
                            // Tying the toast to isAdded keeps requireContext from throwing on a
                            // detached fragment.
                            isAdded
                        }
                    } else {
                        isAdded
                    }

                    if (showToast) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.post_update_error),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                else -> {}
            }
        })

        // Receives permission results forwarded by the parent fragment; only request code 206 is
        // handled here.
        runTimePermissionObserver.observe(viewLifecycleOwner, { model ->
            when (model.permissionRequestCode) {
                206 -> {
                    // A null grantResult compares unequal to PERMISSION_GRANTED, so it counts as
                    // denied.
                    val denied = model.grantResult?.toInt() != PackageManager.PERMISSION_GRANTED

                    if (!denied) {
                        if (isAdded)
                            // On grant the current finalBitmap is saved; the !! on view throws if
                            // the view is already gone.
                            Utils.saveImageToGallery(requireContext(), finalBitmap, view!!)
                    } else {
                        // Should we show an explanation?
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            // Permission is not granted or denied with don't ask again
                            requestPermission()
                        } else {
                            // permission is denied but not with don't ask again:
                            // explain why it is needed and ask again

                            if (isAdded)
                                // Yes asks for the storage permission again through
                                // PermissionHelper, and its result returns through this same
                                // observer.
                                Utils.showAlertDialog(
                                    requireContext(),
                                    getString(R.string.external_storage_permission_save_text),
                                    "",
                                    getString(R.string.yes_text),
                                    getString(R.string.no_text), { dialogInterface, _ ->
                                        PermissionHelper.isStoragePermissionGranted(this)
                                        dialogInterface?.dismiss()
                                    },
                                    { dialogInterface, _ -> dialogInterface?.dismiss() })
                        }
                    }
                }
                else -> {}
            }
        })

        viewModel.backButtonClickListener.observe(viewLifecycleOwner, {
            currActivity?.onBackPressed()
        })

        // The upload starts before the gallery save. If the permission is not granted at this
        // moment, nothing is saved in this handler.
        viewModel.downloadButtonClickListener.observe(viewLifecycleOwner, {
            if (isPostChanged) {
                updateFinalPost()
                val filterName = thumbs[selectedPosition].name
                logFirebaseAnalytics(
                    "download",
                    filterName,
                    if (binding.postOnWelroLixSwitch.isChecked) 1 else 0
                )
            }

            if (PermissionHelper.isStoragePermissionGranted(this) && isAdded)
                Utils.saveImageToGallery(requireContext(), finalBitmap, view!!)

            // Example: a stored count of 4 shows the share dialog after 500 ms and stores 5; a
            // count of 5 shows nothing and stores 6. Later downloads in the same fragment skip
            // this block.
            if (!isDownloadClicked) {
                val downloadSessionCount = SharedPreferenceHelper.downloadSessionCount
                // offer the share dialog on selected download sessions
                if (downloadSessionCount in listOf(2, 4, 6, 9, 13, 19)) {
                    // The delayed block reads selectedPosition and the switch when it runs, not
                    // when it was scheduled.
                    Handler().postDelayed({
                        val filterName = thumbs[selectedPosition].name
                        val fragment = PostShareDialogFragment.newInstance(
                            postId,
                            filterName,
                            if (binding.postOnWelroLixSwitch.isChecked) 1 else 0
                        )
                        fragment.show(fragmentManager!!, PostShareDialogFragment.TAG)
                    }, 500)
                }
                SharedPreferenceHelper.downloadSessionCount = downloadSessionCount + 1
                isDownloadClicked = true
            }
        })

        // Logs analytics and uploads only when the filter changed since the last upload, then
        // shares the post link whether or not an upload happened.
        viewModel.whatsAppShareClickListener.observe(viewLifecycleOwner, {
            if (isPostChanged) {
                val filterName = thumbs[selectedPosition].name
                logFirebaseAnalytics(
                    "whatsapp_share",
                    filterName,
                    if (binding.postOnWelroLixSwitch.isChecked) 1 else 0
                )
                updateFinalPost()
            }
            if (isAdded) {
                Utils.sharePostLinkOnWhatsApp(
                        requireContext(),
                        "*\u092e\u0947\u0930\u0947 \u092c\u0928\u093e\u090f \u095e\u094b\u091f\u094b \u0915\u094b \u0926\u0947\u0916\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u093f\u0902\u0915 \u092a\u0947 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902\u0964*",
                        "http://links.example/ugc/posts/w/${postId}")
            }
        })

        // Follows the same steps as the WhatsApp share above; only the end_result value and the
        // link path differ.
        viewModel.whatsAppStatusShareClickListener.observe(viewLifecycleOwner, {
            if (isPostChanged) {
                val filterName = thumbs[selectedPosition].name
                logFirebaseAnalytics(
                    "status",
                    filterName,
                    if (binding.postOnWelroLixSwitch.isChecked) 1 else 0
                )

                updateFinalPost()
            }
            if (isAdded) {
                Utils.sharePostLinkOnWhatsApp(
                        requireContext(),
                        "*\u092e\u0947\u0930\u0947 \u092c\u0928\u093e\u090f \u095e\u094b\u091f\u094b \u0915\u094b \u0926\u0947\u0916\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u093f\u0902\u0915 \u092a\u0947 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902\u0964*",
                        "http://links.example/ugc/posts/s/${postId}")
            }
        })
    }

    /**
     * The create_post event is logged at once, and the upload event 200 ms later on the main
     * looper.
     */
    fun createPostAnalytics() {
        val bundle = AnalyticsHelper.getDefaultParams()
        AnalyticsHelper.logFirebaseEvent("", "create_post", bundle)
        val fbUtilHandler = Handler()
        fbUtilHandler.postDelayed({
            AnalyticsHelper.logPostUploadedEvent()
        }, 200)
    }

    override fun isInviteSent(value: String?): Boolean = false

    /**
     * The adapter calls this for each row to decide which thumbnail to highlight; a null position
     * is never selected.
     */
    override fun isImageSelected(position: Int?) = position != null && position == selectedPosition

    /**
     * The parameter shadows the field and is copied into it before anything else, so the observers
     * see the new pick.
     */
    override fun onItemClick(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        isPostChanged = true
        when (selectedPosition) {
            0 -> {
                val bundleAnalytics = hashMapOf<String, Any>("filter" to "original")
                AnalyticsHelper.appendUserParams(bundleAnalytics)
                AnalyticsHelper.logFirebaseEvent("", "used_filter", bundleAnalytics)
                // Position 0 points finalBitmap at the activity's cached bitmap itself, not a
                // copy, and applies no filter.
                finalBitmap = (currActivity as DetailActivity).getCachePostImage()
            }
            else -> {
                val bundleAnalytics = HashMap<String, Any>()
                bundleAnalytics.put("filter", thumbs[selectedPosition].name!!)
                AnalyticsHelper.appendUserParams(bundleAnalytics)
                AnalyticsHelper.logFirebaseEvent("", "used_filter", bundleAnalytics)
                // Other positions process a fresh mutable copy of filterBitmap, so filters never
                // stack. If the item has no filter the result is null.
                finalBitmap = thumbs[selectedPosition].filter?.processFilter(filterBitmap?.copy(filterBitmap?.config, true))
            }
        }

        // Refreshing every row lets isImageSelected move the highlight to the new position.
        binding.imgPost.setImageBitmap(finalBitmap)
        adapter.notifyDataSetChanged()
    }

    /**
     * Encodes finalBitmap to a file on the io scheduler, then asks the view model to update the
     * post as pendingApproval.
     */
    fun updateFinalPost() {
        logFbAnalytics()
        // Clearing isPostChanged before the async upload means repeated download or share taps
        // upload nothing new until another filter is picked or the picture cannot be written.
        isPostChanged = false
        // Resetting the guard lets each new upload make its own single compressed retry on 413.
        isPayloadBig = false
        // An immutable snapshot taken now, so a filter picked while the file is being written does
        // not change the bytes sent; the !! throws if finalBitmap is null.
        val bitmapToSend: Bitmap = finalBitmap!!.copy(finalBitmap!!.config, false)

        val compressedImage = getFileFromBitmap(bitmapToSend, "postImage.webp")

        compressedImage
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ image ->
                val publishAccess = if (currActivity != null && !currActivity?.isGuestUser!!)
                    if (binding.postOnWelroLixSwitch.isChecked) "public" else "private"
                else
                    "private"
                viewModel.updatePost(
                    postId, SharedPreferenceHelper.getAuthToken(),
                    image, Utils.getDummyImage("dummy.webp"), "pendingApproval",
                    publishAccess
                )
            }, { error ->
                isPostChanged = true
                if (isAdded)
                    Toast.makeText(requireContext(), getString(R.string.post_update_error), Toast.LENGTH_LONG).show()
            })
    }

    /**
     * Logs the same parameter bundle under two event names; it runs on every updateFinalPost call.
     */
    fun logFbAnalytics() {
        val fbBundle = HashMap<String, Any>()
        fbBundle.putAll(AnalyticsHelper.getDefaultParams())
        AnalyticsHelper.logFacebookEvent(TAG, "fb_mobile_achievement_unlocked", fbBundle)
        AnalyticsHelper.logFacebookEvent(
            TAG,
            "fb_mobile_purchase",
            fbBundle
        )
    }

    /**
     * The !! on endResult and filterName throws if either is null. Any isUgcCreated other than 1
     * is recorded as 0.
     */
    fun logFirebaseAnalytics(endResult: String?, filterName: String?, isUgcCreated: Int) {
        val bundle = HashMap<String, Any>()
        bundle.put("end_result", endResult!!)
        bundle.put("filter", filterName!!)
        bundle.put("posted_on_welrolix", if (isUgcCreated == 1) 1 else 0)
        AnalyticsHelper.appendUserParams(bundle)
        AnalyticsHelper.logFirebaseEvent(TAG, "unlock_achievement", bundle)

        if (!isCreatePostAnalyticsLogged) {
            isCreatePostAnalyticsLogged = true
            createPostAnalytics()
        }
    }
}
