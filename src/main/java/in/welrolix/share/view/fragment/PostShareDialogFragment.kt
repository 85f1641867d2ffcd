/*
 * Shows a dialog after a post is shared, with the post link and a button to share it on WhatsApp.
 * newInstance puts the post id, filter name and posted flag into arguments. onCreateDialog
 * inflates the bound layout, gets the view model, wires its click LiveData in setObserver and
 * reads the post id. A cross click dismisses the dialog, while a WhatsApp click logs an analytics
 * event, shares, then dismisses. onStart runs after onCreateDialog, so the window layout and
 * outside-touch setting it applies are the ones left in effect.
 */
package `in`.welrolix.share.view.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.DialogFragmentPostShareBinding
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.viewmodel.PostShareDialogViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import `in`.welrolix.share.helper.AnalyticsHelper

class PostShareDialogFragment : DialogFragment() {
    lateinit var binding: DialogFragmentPostShareBinding
    lateinit var viewModel: PostShareDialogViewModel
    /**
     * Read from arguments in onCreateDialog; a null or empty value disables the share action and
     * leaves the link text unset.
     */
    var postId: String? = null

    companion object {
        val FILTER_NAME = "filter_name"
        val POSTED_ON_WELROLIX = "posted_on_welrolix"
        val POST_ID = "post_id"
        val TAG = PostShareDialogFragment::class.java.simpleName

        /**
         * postedOnWelrolix is stored as given; logFirebaseAnalytics later maps anything but 1 to
         * 0.
         */
        fun newInstance(postId: String?, filterName: String?, postedOnWelrolix: Int): PostShareDialogFragment {
            val fragment = PostShareDialogFragment()
            val args = Bundle()
            args.putString(POST_ID, postId)
            args.putString(FILTER_NAME, filterName)
            args.putInt(POSTED_ON_WELROLIX, postedOnWelrolix)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setObserver() {
        viewModel.crossButtonClicklistener.observe(this, Observer {
            dialog?.dismiss()
        })

        // Clicks with a null or empty postId are ignored, leaving the dialog open.
        viewModel.whatsappShareButtonClicklistener.observe(this, Observer {
            if (TextUtils.isEmpty(postId).not()) {
                // Throws if arguments are missing, and logFirebaseAnalytics throws if the filter
                // name was null.
                logFirebaseAnalytics("prompt", arguments?.getString(FILTER_NAME), arguments?.getInt(POSTED_ON_WELROLIX)!!)
                Utils.sharePostLinkOnWhatsApp(requireActivity(), "*\u092e\u0947\u0930\u0947 \u092c\u0928\u093e\u090f \u095e\u094b\u091f\u094b \u0915\u094b \u0926\u0947\u0916\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u093f\u0902\u0915 \u092a\u0947 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902\u0964*", "http://share.site.example/ugc/posts/p/$postId")
                dismiss()
            }
        })
    }

    /**
     * Any postedOnWelrolix other than 1 is logged as 0, e.g. 2 becomes 0.
     */
    fun logFirebaseAnalytics(endResult: String?, filter: String?, postedOnWelrolix: Int) {
        // Non-null assertions mean a null endResult or filter throws before anything is logged.
        val params = hashMapOf<String, Any>(
            "end_result" to endResult!!,
            "filter" to filter!!,
            "posted_on_welrolix" to if (postedOnWelrolix == 1) 1 else 0
        )

        AnalyticsHelper.logEvent(FilterFragment.TAG, "unlock_achievement", params)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.dialog_fragment_post_share, null, false)
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(PostShareDialogViewModel::class.java)
        binding.viewModel = viewModel

        // Observers are attached before postId is read, which works because they only run on later
        // clicks, when postId is already set.
        setObserver()

        postId = arguments?.getString(POST_ID)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)

        val alertDialog = builder.create()
        // Back presses cannot cancel the dialog; outside touches are turned off again later in
        // onStart.
        isCancelable = false
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (TextUtils.isEmpty(postId).not()) {
            binding.textLink.text = "http://share.site.example/ugc/posts/p/$postId"
        }

        // Runs on every onCreateDialog, so a recreated dialog logs another open event.
        AnalyticsHelper.logEvent("", "web_prompt", hashMapOf<String, Any>("view" to "open"))

        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
