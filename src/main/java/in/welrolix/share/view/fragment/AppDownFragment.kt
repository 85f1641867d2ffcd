/*
 * Shows an error screen built from the shared layoutError include, with the ic_app_down image and
 * the app_down_text title. onCreateView inflates the data binding, and onViewCreated relies on it:
 * it creates AppDownViewModel, binds it, sizes and fills the error views, then subscribes to the
 * view model's back-button event. Because of this, binding must exist before the view model step
 * runs.
 */
package `in`.welrolix.share.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.FragmentAppDownBinding
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.viewmodel.AppDownViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

class AppDownFragment : ParentFragment() {

    companion object {
        val TAG = AppDownFragment::class.java.simpleName
        fun newInstance(): AppDownFragment {
            val fragment = AppDownFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    lateinit var binding: FragmentAppDownBinding
    lateinit var viewModel: AppDownViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_down, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to this fragment, so the same AppDownViewModel instance is
        // returned across configuration changes for as long as the fragment lives.
        val factory = ViewModelFactory()
        val provider = ViewModelProviders.of(this, factory)
        viewModel = provider.get(AppDownViewModel::class.java)
        // Layout binding expressions read their values from this view model.
        binding.viewModel = viewModel

        // isAdded guards requireContext, which throws when the fragment has no host.
        if(isAdded) {
            binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_app_down)
            )
        }

        // The image's layout params are mutated in place before the first layout, so the 300dp
        // square size from Utils.dpToPx applies when the view is first measured.
        val logParam = binding.layoutError.findViewById<AppCompatImageView>(R.id.image_error).layoutParams
        logParam.width = Utils.dpToPx(300)
        logParam.height = Utils.dpToPx(300)

        binding.layoutError.findViewById<AppCompatTextView>(R.id.text_error_title).text = getString(R.string.app_down_text)

        setObserver()
    }

    private fun setObserver() {
        // Observed with the view as lifecycle owner; every emission triggers a back press,
        // skipped when currActivity is null.
        viewModel.backButtonClickListener.observe(viewLifecycleOwner, Observer {
            currActivity?.onBackPressed()
        })
    }
}
