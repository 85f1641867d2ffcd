/*
 * Shows one image, given by URL, full-screen with pinch-to-zoom. newInstance puts the URL in the
 * fragment arguments, and onCreateView inflates the data-binding layout. onViewCreated then gets
 * the view model and turns its back-button events into an activity back press. It reads the URL
 * back, attaches the zoom touch handler and has Glide load the image into that same view.
 */
package `in`.welrolix.share.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler
import com.bumptech.glide.Glide

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.FragmentImageZoomBinding
import `in`.welrolix.share.viewmodel.ImageZoomViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

class ImageZoomFragment : ParentFragment() {

    lateinit var binding: FragmentImageZoomBinding
    lateinit var viewModel: ImageZoomViewModel
    var userImageUrl: String? = null

    companion object {
        val TAG: String = ImageZoomFragment::class.java.simpleName
        const val USER_IMAGE_URL = "user_image_url"

        /**
         * The URL goes into the arguments Bundle, so it is kept when the system recreates the
         * fragment.
         */
        fun newInstance(userImageUrl: String?): ImageZoomFragment {
            val imageZoomFragment = ImageZoomFragment()
            val args = Bundle()
            args.putString(USER_IMAGE_URL, userImageUrl)
            imageZoomFragment.arguments = args
            return imageZoomFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_zoom, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(ImageZoomViewModel::class.java)
        binding.viewModel = viewModel

        // Observed with the view lifecycle, so the callback stops once this view is destroyed.
        viewModel.backButtonClickListener.observe(viewLifecycleOwner, Observer {
            currActivity?.onBackPressed()
        })
        // The non-null assertion means the fragment must be made through newInstance with a
        // non-null URL.
        userImageUrl = arguments?.getString(USER_IMAGE_URL)!!
        if (isAdded)
            binding.imageZoom.setOnTouchListener(ImageMatrixTouchHandler(requireContext()))
        Glide.with(this)
                .load(userImageUrl)
                .into(binding.imageZoom)
    }
}
