package `in`.welrolix.share.view.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import `in`.welrolix.share.R
import `in`.welrolix.share.helper.InternetConnectionHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.PermissionModel
import `in`.welrolix.share.view.activity.ParentActivity

/**
 * Parent class of all the fragments
 * Perform common tasks such as verifying network connectivity, show/dismiss progress bar
 */
open class ParentFragment : Fragment() {
    /**
     * Created by each showProgressDialog call. Check isInitialized before touching it.
     */
    lateinit var progressDialog: Dialog

    var isInternetConnected: Boolean? = true
    var runTimePermissionObserver = MutableLiveData<PermissionModel>()
    var internetConnectedListener = MutableLiveData<Boolean>()

    /**
     * Callback received when a permissions request has been completed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isNotEmpty()) {
            // Only the first permission and its result are forwarded. postValue lets observers
            // receive it on the main thread.
            runTimePermissionObserver.postValue(PermissionModel(requestCode, permissions[0], grantResults[0]))
        }
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * Initialize internet connection observer
     * @param view View returned by [.onCreateView]
     * @param savedInstanceState Bundle - If non-null, this fragment is being re-constructed from a previous saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is the lifecycle owner, so updates arrive only while the view is started and
        // stop once it is destroyed.
        InternetConnectionHelper.getInstance().observe(viewLifecycleOwner, Observer<Boolean> { isConnected ->
            if (isConnected) {
                isInternetConnected = true
            } else {
                isInternetConnected = false
            }
            // Every emission is forwarded, including repeats of the same state.
            internetConnectedListener.postValue(isInternetConnected)
        })
    }

    /**
     * Show the progress dialog with message to the user
     */
    fun showProgressDialog(message: String) {
        // A fragment that is not added has no context to show a dialog in.
        if (!this.isAdded) return
        val builder = AlertDialog.Builder(requireContext())

        val progressBarView: View = layoutInflater.inflate(R.layout.layout_progress_bar, null)
        // An empty message hides the text view, leaving only the spinner.
        if (!TextUtils.isEmpty(message)) {
            (progressBarView.findViewById<View>(R.id.progress_bar_message) as TextView).run {
                visibility = View.VISIBLE
                text = message
            }
        } else {
            (progressBarView.findViewById<View>(R.id.progress_bar_message) as TextView).run {
                visibility = View.GONE
            }
        }

        builder.setView(progressBarView)
        builder.setCancelable(false)
        // Each call builds the dialog with this call's message; one already on screen is
        // dismissed below.
        val shownDialog = if (this::progressDialog.isInitialized) progressDialog else null
        progressDialog = builder.create()

        progressDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // A dialog already on screen is dismissed first, so show() puts up a single fresh copy.
        if (shownDialog?.isShowing == true) {
            shownDialog.dismiss()
        }
        progressDialog.setCancelable(false)
        progressDialog.show()
    }

    /**
     * Dismiss the progress dialog to hide from view
     */
    fun dismissProgressDialog() {
        // Does nothing if no progress dialog was ever created or it is already hidden.
        if (this::progressDialog.isInitialized) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }


    /**
     * get object of parent activity to this fragment
     * @return ParentActivity - object of parent activity
     */
    val currActivity: ParentActivity? get() =
        if (this.isAdded) {
            // Assumes the host is a ParentActivity. Returns null whenever the fragment is not
            // attached.
            requireActivity() as ParentActivity
        } else {
            null
        }

    /**
     * Shows a snackbar when there is no connection and returns the connection state
     */
    fun isNetworkConnected(): Boolean? {

        // The snackbar needs an attached fragment. The state is returned either way.
        if (!isInternetConnected!! && this.isAdded) {
            Utils.showSnackBar(view, getString(R.string.not_connected_to_internet), "", null)
        }
        return isInternetConnected
    }
}
