/*
 * Shows a dialog that collects a user id from a previous app. onCreateDialog inflates the
 * data-bound layout, stores it in binding, wires the save text and wraps the root in an
 * AlertDialog with a transparent window. Tapping save stores the trimmed id and a
 * temporary-profile flag in SharedPreferenceHelper when input is present, then closes the dialog.
 */
package `in`.welrolix.share.view.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.DialogOldUserBinding
import `in`.welrolix.share.helper.SharedPreferenceHelper

class OldUserDialog : DialogFragment() {

    companion object {
        val TAG: String = OldUserDialog::class.java.simpleName

        /**
         * Arguments are an empty bundle; nothing is read from them.
         */
        fun newInstance(): OldUserDialog {
            val fragment = OldUserDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment

        }
    }

    /**
     * Null until onCreateDialog inflates the layout.
     */
    var binding: DialogOldUserBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Not attached to a parent, because the builder takes the root as its view.
        binding = DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.dialog_old_user, null, false)
        binding!!.textSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Blank or whitespace-only input saves nothing, yet the dialog still closes.
                if (!binding!!.edittextUserId.text.isNullOrBlank()) {
                    SharedPreferenceHelper.setTempProfile(true)
                    SharedPreferenceHelper.setUserIdFormPreviousApp(binding!!.edittextUserId.text.toString().trim())
                }
                dismiss()
            }
        })
        val builder: AlertDialog.Builder = AlertDialog.Builder(this.requireActivity())
        builder.setView(binding!!.root)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
