/*
 * Shows a star-rating dialog, records the outcome in analytics and SharedPreferenceHelper, then
 * dismisses itself. onCreateView inflates the data-bound layout, onViewCreated attaches
 * FeedbackDialogViewModel to it, and setObserver reacts to the view model's events. Any star tap
 * enables textFeedbackStars. The cross logs skip or skip_with_rating. Submitting with five stars
 * opens the store listing, and fewer stars logs thank_you. onStart sizes the window and stops
 * outside touches from cancelling it.
 */
package `in`.welrolix.share.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.DialogFragmentFeedbackBinding
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.viewmodel.FeedbackDialogViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory
import `in`.welrolix.share.helper.AnalyticsHelper

class FeedbackDialogFragment : DialogFragment() {

    lateinit var binding : DialogFragmentFeedbackBinding
    lateinit var viewModel: FeedbackDialogViewModel

    companion object {
        val TAG: String = FeedbackDialogFragment::class.java.simpleName
        fun newInstance(): FeedbackDialogFragment {
            val fragment = FeedbackDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<DialogFragmentFeedbackBinding>(
            inflater,
            R.layout.dialog_fragment_feedback,
            container,
            false
        )
        binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding already exists when its viewModel is assigned;
        // ViewModelProviders keeps one instance for this fragment across configuration changes.
        viewModel = ViewModelProviders.of(this,ViewModelFactory()).get(FeedbackDialogViewModel::class.java)
        binding.viewModel = viewModel
        setObserver()
    }

    /**
     * Every star tap adds one to feedBackSessionCount, so tapping three different stars before
     * deciding adds three.
     */
    private fun enableFeedBackButton(){
        binding.textFeedbackStars.isEnabled = true
        SharedPreferenceHelper.feedBackSessionCount = SharedPreferenceHelper.feedBackSessionCount+1
    }

    /**
     * setPackage restricts the intent to the store app; if no activity handles it, startActivity
     * throws ActivityNotFoundException instead of opening a browser.
     */
    private fun openPlayStore(){
        val appPackageName = requireActivity().packageName
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        ).setPackage("com.android.vending")
        startActivity(intent)
    }

    private fun setObserver(){
        viewModel.starOneClickListner.observe(this, Observer {
            enableFeedBackButton()
        })

        viewModel.starTwoClickListner.observe(this, Observer {
            enableFeedBackButton()
        })

        viewModel.starThreeClickListner.observe(this, Observer {
            enableFeedBackButton()
        })

        viewModel.starFourClickListner.observe(this, Observer {
            enableFeedBackButton()
        })

        viewModel.starFiveClickListner.observe(this, Observer {
            enableFeedBackButton()
        })

        viewModel.crossButtonClickListener.observe(this, Observer{
            val map = hashMapOf<String,Any>()

            // A rating is logged only when numberOfStars holds a value above 0. For example, 3
            // gives rating "3" with end_result skip_with_rating, while 0 or null logs just skip
            // with no rating key.
            val endResult = if(viewModel.numberOfStars?.get() != null && viewModel.numberOfStars?.get()!! > 0){
                map["rating"] = viewModel.numberOfStars?.get().toString()
                "skip_with_rating"
            }else{
                "skip"
            }
            map["end_result"] = endResult
            AnalyticsHelper.logEvent(TAG, "playstore_review", map)
            // Skipping counts a session but leaves feedbackGiven unchanged.
            SharedPreferenceHelper.feedBackSessionCount = SharedPreferenceHelper.feedBackSessionCount+1
            dialog?.dismiss()
        })

        viewModel.feedbackStarButtonClickListener.observe(this, Observer {
           // Only exactly five goes to the store. Ratings 1 to 4, and an unset value, take the
           // else branch. An unset value is logged as the string "null".
           if(viewModel.numberOfStars?.get() == 5){
               var map = hashMapOf<String,Any>()

               map["rating"] = viewModel.numberOfStars?.get().toString()
               map["end_result"] = "playstore"

               AnalyticsHelper.logEvent(TAG, "playstore_review", map)
               openPlayStore()
               SharedPreferenceHelper.feedbackGiven = true
               SharedPreferenceHelper.feedBackSessionCount = SharedPreferenceHelper.feedBackSessionCount+1
           }else{
               var map = hashMapOf<String,Any>()

               map["rating"] = viewModel.numberOfStars?.get().toString()
               map["end_result"] = "thank_you"

               AnalyticsHelper.logEvent(TAG, "playstore_review", map)
               SharedPreferenceHelper.feedbackGiven = true
           }
            dialog?.dismiss()
        })
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width spans the parent and height wraps content; the transparent window background
        // leaves only the layout's own drawing visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
