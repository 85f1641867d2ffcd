/*
 * Hosts a screen that overlays gallery photos on a frame image and turns the result into a draft
 * post. The frame comes either from a URL argument or from a frame-detail request. It is loaded
 * with Glide into frameBitmap, added as a partly transparent sticker, and the canvas is sized to
 * fit above the bottom sheet. Gallery images arrive from the view model into a grid inside the
 * sheet; picking one compresses it, stores it in userImage and adds it as a sticker, waiting for
 * the sheet to collapse if needed. The Next button captures the sticker canvas, writes four image
 * files in a fixed order on an IO thread and calls createPost, while a non-null postBitmap blocks
 * new taps and repeat presses until an error or the success handler clears it.
 */
package `in`.welrolix.share.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xiaopo.flying.sticker.StickerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.FlipHorizontallyEvent
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.ZoomIconEvent

import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.GalleryAdapter
import `in`.welrolix.share.database.Frames
import `in`.welrolix.share.databinding.FragmentRemixBinding
import `in`.welrolix.share.helper.ImageUtils
import `in`.welrolix.share.helper.PermissionHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.ItemClicklistener
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.view.activity.DetailActivity
import `in`.welrolix.share.view.customview.BottomSheetLayout
import `in`.welrolix.share.view.customview.CustomImageBehaviour
import `in`.welrolix.share.viewmodel.RemixViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import java.io.File
import java.util.Locale
import java.util.concurrent.Callable

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Acts as its own gallery click listener and sticker operation listener, so adapter callbacks and
 * sticker deletions update the same selection fields.
 */
class RemixFragment : ParentFragment(), ItemClicklistener, StickerView.OnStickerOperationListener {

    lateinit var binding: FragmentRemixBinding
    lateinit var viewModel: RemixViewModel
    lateinit var bottomSheetBehavior: BottomSheetBehavior<BottomSheetLayout>
    lateinit var adapter: GalleryAdapter
    /**
     * Receives the list from the view model's images LiveData; the observer also stores it in
     * imageList, so both fields refer to the same list the adapter shows and onItemClick can index
     * images by adapter position.
     */
    var images: ArrayList<String> = ArrayList()
    /**
     * Mutable copy of the loaded frame; while it is null, onItemClick ignores taps and the images
     * observer does not auto-load the first photo.
     */
    var frameBitmap: Bitmap? = null
    var imageList: ArrayList<String> = ArrayList()
    /**
     * Set from the FRAME_ID argument with a non-null assertion, and later sent with createPost.
     */
    lateinit var frameId: String
    /**
     * Compressed bitmap of the most recently chosen photo; cleared when a sticker is deleted, and
     * the Next button refuses to build a post while it is null.
     */
    var userImage: Bitmap? = null
    /**
     * Canvas capture for the post in progress. While non-null it works as a busy flag: onItemClick
     * and the Next button return early until an error clears it or the post-success handler resets
     * it one second later.
     */
    var postBitmap: Bitmap? = null
    /**
     * Snapshot shown in photoViewTest while the sheet slides; kept so createBitmap runs once per
     * slide, and reset to null when the sheet collapses.
     */
    var tempBitmap: Bitmap? = null
    /**
     * Adapter position of the photo last put on the canvas; set to -1 after a sticker deletion so
     * no item reports as selected.
     */
    var selectedImagePosition: Int = 0
    var imageRation: Float = -1F
    var canvasRation: Float = -1F
    var frameUrl: String? = null
    /**
     * Marks a photo that was loaded while the sheet was not collapsed; onStateChanged adds it as a
     * sticker on the next collapse and clears the flag.
     */
    var isImageSelected: Boolean = false
    /**
     * Set by the one-shot layout listener in initFrame from photoViewTest's measured size.
     */
    var photoWidth: Int = 0
    var photoHeight: Int = 0
    /**
     * Keeps repeated success emissions from opening the filter screen twice; reset one second
     * after a success.
     */
    var isOpenFilterScreen = false

    companion object {
        val TAG = RemixFragment::class.java.simpleName
        const val FRAME_URL = "frame_url"
        const val FRAME_ID = "frame_id"
        /**
         * Either argument may be null; a null or empty URL makes onViewCreated fetch the frame by
         * id instead.
         */
        fun newInstance(frameUrl: String?, frameId: String?) =
            RemixFragment().apply {
                arguments = Bundle().apply {
                    putString(FRAME_URL, frameUrl)
                    putString(FRAME_ID, frameId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated through data binding so onViewCreated can attach the view model to the layout.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_remix, container, false)
        return binding.root

    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the frame request and setObserver below use it.
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(RemixViewModel::class.java)
        binding.viewModel = viewModel
        binding.stickerview.setOnStickerOperationListener(this)
        frameUrl = arguments?.getString(FRAME_URL)
        // Throws if the fragment was created without a frame id.
        frameId = arguments?.getString(FRAME_ID)!!
        // A recreated view has no frame yet, so the first photo waits for this view's frame.
        frameBitmap = null
        // With a URL the frame loads at once; otherwise the frame-detail observer calls initFrame
        // after the request succeeds.
        if (!TextUtils.isEmpty(frameUrl)) {
            initFrame(frameUrl!!)
        } else {
            viewModel.getFrameDetail(SharedPreferenceHelper.getAuthToken(), frameId)
        }
        // Observers bound to viewLifecycleOwner are only dispatched once the view is started,
        // after this method returns, so adapter and bottomSheetBehavior, assigned further down,
        // are ready before any callback reads them.
        setObserver()
        // Without permission the gallery stays empty until the permission observer or onResume
        // loads it.
        if (PermissionHelper.isStoragePermissionGranted(this)) {
            viewModel.getAllImages()
        }
        val gridLayoutManager = if (isAdded) GridLayoutManager(requireContext(), 4) else null
        // Four columns: each photo takes one cell, while the position just past the last photo
        // spans all four, as does every position when the list is empty. With 10 photos, positions
        // 0 to 9 take one cell each and position 10 takes a full row.
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (imageList.isNullOrEmpty() || position == imageList.size)
                    4
                else
                    1
            }
        }
        binding.rcViewImageList.layoutManager = gridLayoutManager
        // The fragment is passed as the ItemClicklistener, so taps come back through onItemClick
        // and selection state through isImageSelected.
        adapter = GalleryAdapter(this)
        binding.rcViewImageList.adapter = adapter
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        if (isAdded) {
            // Converts 200 dp to pixels for the collapsed sheet height; resizeCanvasImage measures
            // the canvas height from this sheet's top.
            bottomSheetBehavior.peekHeight =
                CustomImageBehaviour.dpToPx(200, requireContext())
        }
        // Swaps the live sticker canvas for a still snapshot while the sheet moves and locks
        // sticker editing, restoring both when the sheet settles collapsed.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            // This callback is for monitoring the bottom sheet slide movement.


            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 0 for collapsed, 1 for completely expanded state.
                // - value for hidden state.

                if (slideOffset == 0f) { //Bottom Sheet Collapsed
                    Log.d(TAG, "Slide Offset: 0")
                    // Collapsed: restore the live canvas and drop the snapshot so the next slide
                    // captures a fresh one.
                    binding.stickerview.showStickers()

                    binding.photoViewTest.visibility = View.INVISIBLE

                    tempBitmap = null

                    binding.stickerview.setLocked(false)

                    // Re-fit on every slide step, because the available height in
                    // resizeCanvasImage comes from bottomSheet.top, which changes as the sheet
                    // moves.
                    if (frameBitmap != null && isAdded) {
                        resizeCanvasImage(frameBitmap!!)
                    }
                } else {
                    if (frameBitmap != null && isAdded) {
                        resizeCanvasImage(frameBitmap!!)
                    }
                    // Locking stops sticker gestures while the sheet is open or moving.
                    binding.stickerview.setLocked(true)

                    // Show a snapshot of the canvas while the sheet is moving
                    if (tempBitmap == null) {

                        // Captured once per slide thanks to the null check; stickers are hidden
                        // only if the capture succeeded, so a null result leaves the live canvas
                        // visible.
                        tempBitmap = binding.stickerview.createBitmap()

                        if (tempBitmap != null) {
                            binding.stickerview.hideStickers()
                            binding.photoViewTest.setImageBitmap(tempBitmap!!)
                            binding.photoViewTest.visibility = View.VISIBLE
                        }
                    }

                }
            }

            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                    // Adds the photo that getBitmapFromURI left pending because the sheet was
                    // open; isAdded is checked since resources needs an attached fragment.
                    if (isImageSelected && userImage != null && isAdded) {
                        val drawable: Drawable =
                            BitmapDrawable(
                                resources, userImage
                            )
                        val sticker = DrawableSticker(drawable)
                        binding.stickerview.addSticker(sticker)
                        // Refreshes the grid so the highlight read through isImageSelected matches
                        // selectedImagePosition.
                        adapter.notifyDataSetChanged()
                        isImageSelected = false
                    }

                    // Same reset as the zero-offset branch of onSlide, applied when the state
                    // itself reports collapsed.
                    binding.stickerview.showStickers()

                    binding.photoViewTest.visibility = View.INVISIBLE

                    tempBitmap = null

                    binding.stickerview.setLocked(false)

                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Expanded keeps stickers locked; other states such as dragging or settling
                    // leave the lock as onSlide set it.
                    binding.stickerview.setLocked(true)
                }
            }
        })

        if (isAdded) {
            binding.stickerview.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.canvasBackground
                )
            )
        }
        binding.stickerview.setLocked(false)
        binding.stickerview.setConstrained(false)
        // The four icons get position indexes 0, 3, 1 and 2, and both zoom icons use
        // ZoomIconEvent, so a sticker can be scaled from either of two icons.
        val deleteIcon: BitmapStickerIcon? = if (isAdded) {
            BitmapStickerIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.sticker_ic_close_white_18dp
                ), 0
            )
        } else {
            null
        }
        deleteIcon!!.iconEvent = DeleteIconEvent()
        val zoomIcon =
            if (isAdded) {
                BitmapStickerIcon(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.sticker_ic_scale_white_18dp
                    ), 3
                )

            } else {
                null
            }
        zoomIcon!!.iconEvent = ZoomIconEvent()
        val flipIcon = if (isAdded) {
            BitmapStickerIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.sticker_ic_flip_white_18dp
                ), 1
            )

        } else {
            null
        }
        flipIcon!!.iconEvent = FlipHorizontallyEvent()
        val zoomIconLeft = if (isAdded) {
            BitmapStickerIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.sticker_ic_scale_white_18dp
                ), 2
            )
        } else {
            null
        }
        zoomIconLeft!!.iconEvent = ZoomIconEvent()
        binding.stickerview.setIcons(
            listOf(
                deleteIcon,
                zoomIcon,
                flipIcon,
                zoomIconLeft
            )
        )
    }

    /**
     * Loads the frame at high priority with a 30-second timeout into a CustomTarget, so the result
     * arrives as a Bitmap instead of going straight into a view.
     */
    private fun initFrame(remixImage: String) {
        binding.progressBar.visibility = View.VISIBLE
        val activity = requireActivity()
        Glide.with(activity).asBitmap()
            .load(remixImage)
            .priority(Priority.HIGH)
            .apply(RequestOptions().timeout(30000))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.progressBar.visibility = View.GONE
                    // A mutable copy (second argument true) gives the fragment its own bitmap,
                    // separate from the resource Glide passes in.
                    val newBitmap = resource.copy(resource.config, true)
                    // Posting to the main looper runs the rest after this callback returns;
                    // isAdded and isRecycled are checked again because the fragment may detach in
                    // between.
                    Handler(Looper.getMainLooper()).post {
                        if (!newBitmap.isRecycled && isAdded) {
                            frameBitmap = newBitmap
                            binding.photoViewTest.setImageBitmap(newBitmap)
                            val drawable: Drawable =
                                BitmapDrawable(resources, newBitmap)
                            val sticker = DrawableSticker(drawable)
                            // Alpha 200 out of 255 draws the frame sticker partly transparent.
                            sticker.drawable.alpha = 200
                            binding.stickerview.addSticker(sticker)

                            if (isAdded) {
                                resizeCanvasImage(newBitmap)
                                // Gallery images that arrived before this view work ran are
                                // applied here. frameBitmap is set at the start of this same work
                                // and the images observer only picks the first image once it is
                                // set, so whichever of the two runs last loads imageList[0], once.
                                if (imageList.isNotEmpty() && isAdded) {
                                    getBitmapFromURI(imageList[0], 0)
                                    adapter.setImageList(imageList)
                                }
                            }
                            // One-shot listener: it removes itself on the first layout pass, then
                            // records photoViewTest's size once the new layout params have been
                            // applied.
                            binding.relativeLayout.viewTreeObserver.addOnGlobalLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.relativeLayout.viewTreeObserver.removeOnGlobalLayoutListener(
                                            this
                                        )

                                        photoWidth = binding.photoViewTest.width
                                        photoHeight = binding.photoViewTest.height
                                    }
                                }
                            )
                        }

                    }
                }

                // Glide calls this when the request is cleared; only the spinner is hidden, and
                // the frame already stored is kept.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.progressBar.visibility = View.GONE
                    Log.d(TAG, "OnLoadClear")
                }

                // A failed load, including the 30-second timeout, shows the error layout; its
                // image and text are set only while attached, because resources needs a context.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.progressBar.visibility = View.GONE
                    binding.layoutError.visibility = View.VISIBLE
                    if(isAdded) {
                        (binding.layoutError.findViewById(R.id.image_error) as AppCompatImageView).setImageResource(
                            R.drawable.ic_no_data_found
                        )
                        (binding.layoutError.findViewById(R.id.text_error_title) as AppCompatTextView).setText(
                            resources.getText(R.string.no_data_text)
                        )
                    }
                }

            })
    }

    /**
     * Sizes photoViewTest so the frame fits either the screen width or the space above the bottom
     * sheet, whichever is limiting, comparing ratios rounded to two decimals. A 1080x1920 frame
     * gives 1920/1080 = 1.78; with a 1080-pixel screen and 1440 pixels above the sheet the area
     * ratio is 1.33, and 1.78 > 1.33, so the height is fixed at 1440 and the width wraps. A
     * 1000x1000 frame gives 1.00, so the width is fixed to the screen width.
     */
    fun resizeCanvasImage(newBitmap: Bitmap) {
            try {
                val h = newBitmap.height
                val w = newBitmap.width
                val layoutWidth =
                    Utils.getScreenDimen(requireActivity()).first
                val layoutHeight =
                    binding.bottomSheet.top - Utils.dpToPx(20)
                val params: FrameLayout.LayoutParams

                // Rounded to two decimals, so ratios that differ only past the second decimal
                // count as equal and fall to the width branch.
                val canvasScale = String.format(Locale.US, "%.2f", (h.toFloat() / w)).toFloat()

                val heightScale = String.format(Locale.US, "%.2f", (layoutHeight.toFloat() / layoutWidth)).toFloat()

                // Fit to the available height if the image is taller than the area, else to the width
                if (canvasScale > heightScale) {
                    params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        layoutHeight
                    )
                } else {
                    params = FrameLayout.LayoutParams(
                        layoutWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.photoViewTest.layoutParams = params
            } catch (e: NumberFormatException) {
                // Fallback when the formatted ratio can't be parsed
                val h = newBitmap.height
                // The ratios are formatted with Locale.US, so they parse whatever the device's
                // decimal separator. Should one still fail to parse, both ratios are
                // truncated to whole numbers: 1.78 and 1.33 both become 1, so the frame fits the
                // width. Only an integer part strictly greater than the area's switches to fitting
                // the height.
                val w = newBitmap.width
                val layoutWidth =
                    Utils.getScreenDimen(requireActivity()).first
                val layoutHeight = binding.bottomSheet.top - Utils.dpToPx(20)
                val params: FrameLayout.LayoutParams
                if ((h.toFloat() / w).toInt() > (layoutHeight.toFloat() / layoutWidth).toInt()) {
                    params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        layoutHeight
                    )
                } else {
                    params = FrameLayout.LayoutParams(
                        layoutWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.photoViewTest.layoutParams = params
            }
    }

    override fun onStickerAdded(sticker: Sticker) {

    }

    override fun onStickerClicked(sticker: Sticker) {
    }

    override fun onStickerDeleted(sticker: Sticker) {
        // Deleting any sticker, frame or photo, resets the selection: no grid item reports
        // selected, and Next shows the empty-image message until another photo is picked.
        selectedImagePosition = -1
        userImage = null
        adapter.notifyDataSetChanged()
    }

    override fun onStickerDragFinished(sticker: Sticker) {
    }

    /**
     * True only for the position last loaded onto the canvas; a null position is never selected.
     */
    override fun isImageSelected(position: Int?): Boolean {
        return position != null && selectedImagePosition == position
    }

    override fun onStickerDoubleTapped(sticker: Sticker) {
    }

    override fun onStickerZoomFinished(sticker: Sticker) {
    }

    override fun onStickerFlipped(sticker: Sticker) {
    }

    override fun onStickerTouchedDown(sticker: Sticker) {

    }

    /**
     * Compresses the file on the calling thread, then on the main looper stores it as userImage
     * and adds it as a sticker. If the sheet is not collapsed, the sticker is not added here: the
     * pending flag is set and the sheet is collapsed, and onStateChanged adds it.
     */
    fun getBitmapFromURI(filePath: String, position: Int) {
        if (!isAdded)
            return

        // A null result from the compressor leaves userImage and the selection unchanged.
        val adjustedBitmap = ImageUtils.getInstance().getCompressedBitmap(filePath)
        if (adjustedBitmap != null) {

            Handler(Looper.getMainLooper()).post {

                if (isAdded && !adjustedBitmap.isRecycled) {

                    userImage = adjustedBitmap

                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        val drawable: Drawable = BitmapDrawable(
                            requireContext().resources, userImage
                        )
                        val sticker = DrawableSticker(drawable)
                        binding.stickerview.addSticker(sticker)
                        adapter.notifyDataSetChanged()
                    } else {
                        isImageSelected = true
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    // Recorded in both branches, so the grid highlight follows the photo even
                    // while its sticker is still pending.
                    selectedImagePosition = position
                }
            }
        }

    }

    private fun setObserver() {
        // Frame-detail request: loading shows a dialog, success loads the frame, and error shows
        // the error layout and hides the create-post card.
        viewModel.getFrameDetailResponse().observe(viewLifecycleOwner, Observer { response ->
            response.status.let {
                when (it) {
                    ApiStatus.LOADING -> {
                        showProgressDialog("Loading")
                    }
                    ApiStatus.SUCCESS -> {
                        dismissProgressDialog()

                        // The URL is hostname followed directly by imagePath, with nothing
                        // inserted between them.
                        val remixImageUrl =
                            (response.any as Frames).hostname + (response.any as Frames).imagePath
                        initFrame(remixImageUrl)
                        binding.cardviewCreatePost.visibility = View.VISIBLE

                    }
                    ApiStatus.ERROR -> {
                        dismissProgressDialog()
                        binding.progressBar.visibility = View.GONE
                        binding.layoutError.visibility = View.VISIBLE
                        (binding.layoutError.findViewById(R.id.image_error) as AppCompatImageView).setImageResource(
                            R.drawable.ic_no_data_found
                        )
                        if(isAdded) {
                            (binding.layoutError.findViewById(R.id.text_error_title) as AppCompatTextView).setText(
                                resources.getText(R.string.no_data_text)
                            )
                        }
                        binding.cardviewCreatePost.visibility = View.GONE

                    }
                }
            }
        })

        // Create-post request: while loading, the card is replaced by the bottom progress bar,
        // which onItemClick also checks so it can ignore taps.
        viewModel.getCreatePostResponse()
            .observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
                response.status.let {
                    when (it) {
                        ApiStatus.LOADING -> {
                            binding.progressBarBottom.visibility = View.VISIBLE
                            binding.cardviewCreatePost.visibility = View.GONE

                        }
                        ApiStatus.SUCCESS -> {
                            binding.progressBarBottom.visibility = View.GONE
                            binding.cardviewCreatePost.visibility = View.VISIBLE

                            // Navigates only for a PostModel result while the fragment is resumed,
                            // and only once, because isOpenFilterScreen is set before navigating.
                            if (response.any != null && response.any is PostModel && isResumed && !isOpenFilterScreen) {
                                isOpenFilterScreen = true
                                val bundle = Bundle()
                                bundle.putString("post_id", (response.any as PostModel).id)
                                if (currActivity != null) {
                                    (currActivity as DetailActivity).cachePostBitmap(
                                        postBitmap
                                    )
                                    // 6 opens the filter screen
                                    currActivity?.perFormScreenNavigation(
                                        6,
                                        bundle
                                    )
                                }
                            }

                            // After one second the guard is lifted and postBitmap cleared,
                            // re-enabling photo taps and the Next button; this runs on every
                            // success, including ones that did not navigate.
                            Handler().postDelayed({
                                isOpenFilterScreen = false
                                postBitmap = null
                            } , 1000)

                        }
                        ApiStatus.ERROR -> {
                            binding.progressBarBottom.visibility = View.GONE
                            binding.cardviewCreatePost.visibility = View.VISIBLE
                            // Clearing the capture on error re-enables the Next button and gallery
                            // taps at once.
                            postBitmap = null

                        }
                    }
                }
            })

        viewModel.getPhotoViewClickListener()
            .observe(viewLifecycleOwner, Observer {
                // Tapping the photo area collapses the sheet, which also adds any pending photo
                // through onStateChanged.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            })

        viewModel.getNextButtonClickListener().observe(viewLifecycleOwner, Observer {

            // A capture still in progress blocks a second press.
            if (postBitmap != null)
                return@Observer

            // The sheet is collapsed before the checks, so it closes even when a check below stops
            // the press.
            bottomSheetBehavior.state =
                BottomSheetBehavior.STATE_COLLAPSED
            if (!PermissionHelper.isStoragePermissionGranted(this))
                return@Observer

            if(!isNetworkConnected()!!){
                return@Observer
            }

            // A frame and a chosen photo are both needed; otherwise a snackbar is shown on the
            // activity's content view, or with a null view if there is no activity.
            if (userImage == null || frameBitmap == null) {
                if (isAdded) {
                    val view =  if(currActivity != null) currActivity!!.findViewById<View>(android.R.id.content) else null
                    Utils.showSnackBar(
                        view,
                        getString(R.string.empty_user_image_text),
                        "",
                        null
                    )
                }
            } else {
                // The capture runs 200 ms after the collapse request, not inline in this observer.
                Handler().postDelayed({
                    // From this assignment on, postBitmap is non-null and blocks new taps and
                    // presses.
                    postBitmap = binding.stickerview.createBitmap()
                    postBitmap = ImageUtils.getInstance().getScaledImageCopy(postBitmap)
                    userImage = ImageUtils.getInstance().getScaledImageCopyForUser(userImage)
                    // Each thumbnail helper gets its own copy, so neither shares pixels with
                    // postBitmap, which is written to a file below.
                    val bitmap: Bitmap? = postBitmap?.copy(postBitmap?.config, true)
                    val bitmap2: Bitmap? = postBitmap?.copy(postBitmap?.config, true)

                    val fbThumb = Utils.getFacebookThumbnail(bitmap)
                    val waThumb = Utils.getWhatsAppThumbnail(bitmap2)

                    // Network is checked again after the delay; returning clears postBitmap so the
                    // button works again.
                    if (!isNetworkConnected()!!) {
                        postBitmap = null
                        return@postDelayed
                    }

                    var count = 0
                    var postImageFile: File? = null
                    var fbThumbFile: File? = null
                    var waThumbFile: File? = null
                    var userImageFile: File? = null

                    // Single.fromCallable defers each write until subscription, so subscribeOn
                    // puts every write on the IO scheduler.
                    val file1 = getFileFromBitmap(postBitmap, "postImageUgc.webp").subscribeOn(
                        Schedulers.io()
                    )
                    val file2 = getFileFromBitmapForThumb(fbThumb, "fbThumb.webp").subscribeOn(
                        Schedulers.io()
                    )
                    val file3 = getFileFromBitmapForThumb(waThumb, "waThumb.webp").subscribeOn(
                        Schedulers.io()
                    )
                    val file4 =
                        getFileFromBitmap(userImage, "userImage.webp").subscribeOn(
                            Schedulers.io()
                        )

                    // Concatenated so the files arrive in the order they were requested
                    val sources = Flowable.fromArray<SingleSource<File>>(file1, file2, file3, file4)
                    // Single.concat subscribes to each source only after the previous one
                    // succeeds, so the counter maps emissions to files: 1 post image, 2 Facebook
                    // thumbnail, 3 WhatsApp thumbnail, 4 user image.
                    Single.concat(sources)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<File> {
                            Log.d(TAG, "File: ${it?.name}")
                            count++

                            when (count) {
                                1 -> {
                                    postImageFile = it
                                }
                                2 -> {
                                    fbThumbFile = it
                                }
                                3 -> {
                                    waThumbFile = it
                                }
                                4 -> {
                                    userImageFile = it
                                    // The post is created only when all four files exist, with
                                    // "draft" and "private" passed as fixed values.
                                    if (currActivity != null) {
                                        (currActivity as DetailActivity).cacheUserImageFile(
                                            userImageFile
                                        )
                                        viewModel.createPost(
                                            frameId, postImageFile, userImageFile, waThumbFile, fbThumbFile,
                                            "draft", "private"
                                        )
                                    }
                                }
                            }
                        }, Consumer<Throwable> {
                            // Any failed write, including a null bitmap hitting the non-null
                            // assertion, ends the chain; files already written go unused and
                            // postBitmap is cleared so Next works again.
                            postBitmap = null
                            Log.d(TAG, "Error: ")
                        })
                }, 200)
            }
        })

        viewModel.getBackButtonClickListener().observe(viewLifecycleOwner, Observer{
             currActivity?.onBackPressed()
        })

        // Each emission replaces the gallery list. The first photo is loaded here only when the
        // frame is already present; otherwise initFrame loads it once the frame arrives.
        viewModel.getImagesLiveData().observe(viewLifecycleOwner, Observer { imageList ->
            images = imageList
            if (images.isNotEmpty()) {
                this.imageList = images
                if (frameBitmap != null && isAdded) {
                    getBitmapFromURI(this.imageList[0], 0)
                }
                adapter.setImageList(this.imageList)
            }
        })
        runTimePermissionObserver.observe(viewLifecycleOwner, Observer {
            // 206 is the storage permission request
            if (it.permissionRequestCode == 206) {
                // Denied: if the system would show a rationale, a dialog explains it and its Yes
                // runs the permission helper again; otherwise requestPermission offers the
                // settings screen. Granted: the gallery is loaded.
                if (it.grantResult != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        if (isAdded) {
                            Utils.showAlertDialog(
                                requireContext(),
                                getString(R.string.external_storage_permission_request_text),
                                "",
                                getString(R.string.yes_text),
                                getString(R.string.no_text),
                                DialogInterface.OnClickListener { dialog, which ->
                                    PermissionHelper.isStoragePermissionGranted(this)
                                    dialog.dismiss()
                                },
                                DialogInterface.OnClickListener { dialog, which ->
                                    dialog.dismiss()
                                })
                        }
                    } else {
                        requestPermission()
                    }
                } else
                    viewModel.getAllImages()
            }
        })
    }

    /**
     * When no rationale should be shown for reading storage, offers a dialog whose Yes opens this
     * app's details page in system settings; when a rationale should be shown it does nothing.
     */
    internal fun requestPermission() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            // Show popUp to navigate User to Setting Screen.
            if (isAdded)
                Utils.showAlertDialog(
                    requireContext(),
                    getString(R.string.external_storage_permission_request_text),
                    "",
                    getString(R.string.yes_text),
                    getString(R.string.no_text),
                    DialogInterface.OnClickListener { dialog, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package URI points the settings page at this app's own package.
                        val uri = Uri.fromParts("package", requireContext().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    },
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    }
                )
        }
    }

    /**
     * Ignores negative positions, taps before the frame is loaded, and taps while a post is being
     * created, shown by the bottom progress bar or a held capture.
     */
    override fun onItemClick(position: Int) {
        if (position < 0 || frameBitmap == null || binding.progressBarBottom.visibility != View.GONE || postBitmap != null) {
            return
        }
        if (isAdded) {
            // images is the same list the adapter was given, so the adapter position indexes it
            // directly.
            val path = images[position]
            getBitmapFromURI(path, position)
        }
    }

    /**
     * Wraps the file write in a lazily run Single; a null bitmap fails the Single instead of
     * throwing at the call site.
     */
    fun getFileFromBitmap(bitmap: Bitmap?, fileName: String): Single<File> {
        return Single.fromCallable(object : Callable<File> {
            override fun call(): File {
                return Utils.getFileFromBitmap(bitmap!!, fileName, requireActivity())
            }
        })
    }

    /**
     * Same as getFileFromBitmap, but through the thumbnail writer in Utils.
     */
    fun getFileFromBitmapForThumb(bitmap: Bitmap?, fileName: String): Single<File> {
        return Single.fromCallable(object : Callable<File> {
            override fun call(): File {
                return Utils.getFileFromBitmapForThumb(bitmap!!, fileName, requireActivity())
            }
        })
    }

    /**
     * After the user returns, for example from the settings screen, with storage granted, this
     * loads the gallery if it is still empty; a non-empty list is not reloaded.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (viewModel != null && imageList.isEmpty())
                viewModel.getAllImages()
        }
    }

    /**
     * Part of ItemClicklistener; always false here.
     */
    override fun isInviteSent(phoneNumber: String?): Boolean {
        return false
    }
}
