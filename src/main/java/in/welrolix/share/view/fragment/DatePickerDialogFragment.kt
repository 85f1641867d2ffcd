/*
 * A dialog that picks a date no later than today and returns it to the target fragment.
 * onCreateDialog builds everything: it inflates the binding, creates the view model, wires the
 * save observer, preloads SharedPreferenceHelper.DOB and records each pick in selectedDate. The
 * save button stays disabled and grey until a date is picked. Saving delivers "selected_date"
 * through onActivityResult with targetRequestCode and then dismisses the dialog.
 */
package `in`.welrolix.share.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.DialogFragmentDatepickerBinding
import `in`.welrolix.share.datepicker.date.DatePicker
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.viewmodel.DatePickerDialogViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import java.text.DecimalFormat

class DatePickerDialogFragment : AppCompatDialogFragment() {

    companion object {
        val TAG = DatePickerDialogFragment::class.java.simpleName
        fun newInstance(): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            val args = Bundle()

            fragment.arguments = args

            return fragment
        }
    }

    lateinit var binding: DialogFragmentDatepickerBinding
    lateinit var viewModel: DatePickerDialogViewModel

    /**
     * Holds the last pick as year-month-day with two-digit month and day. It stays null until the
     * picker reports a date, and in that case saving sends nothing.
     */
    var selectedDate: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView runs after onCreateDialog, so the dialog exists here, and its window
        // background is made transparent.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun setObserver() {
        // The fragment itself is the lifecycle owner, since the content is set on the dialog in
        // onCreateDialog rather than returned as a fragment view.
        viewModel.saveButtonClickListener.observe(this, Observer {
            val bundle = Bundle()
            // An empty selection skips the result entirely, so the target only ever receives
            // RESULT_OK with a date. targetFragment must be set by the caller, or the !! throws.
            if (!TextUtils.isEmpty(selectedDate)) {
                bundle.putString("selected_date", selectedDate)
                val intent = Intent().putExtras(bundle)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            // dismiss runs whether or not a date was sent.
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // The parent is null because the view goes into the AlertDialog through setView rather
        // than into a container.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_datepicker, null, false)
        val factory = ViewModelFactory()
        val provider = ViewModelProviders.of(this, factory)
        viewModel = provider.get(DatePickerDialogViewModel::class.java)
        binding.viewModel = viewModel

        setObserver()
        // Save starts disabled with a grey background until the first date selection.
        binding.textSaveBirthdateDialog.isEnabled = false
        if (isAdded) binding.textSaveBirthdateDialog.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_rect_grey)
        if (isAdded) binding.textSaveBirthdateDialog.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        // The current time caps the picker, so today is the latest selectable date.
        binding.datepickerDialog.setMaxDate(System.currentTimeMillis())
        // Stored birth date is in "year-month-day" form
        if (!TextUtils.isEmpty(SharedPreferenceHelper.DOB)) {
            // For example, "1990-05-07" becomes setDate(1990, 5, 7, true). Each part goes through
            // toInt, so a value that is not three numeric parts throws.
            val dobInString = SharedPreferenceHelper.DOB?.split("-")
            binding.datepickerDialog
                .setDate(dobInString!![0].toInt(), dobInString[1].toInt(), dobInString[2].toInt(), true)
        }

        // Every pick enables save, switches it to the follow_button background and rebuilds
        // selectedDate.
        binding.datepickerDialog.setOnDateSelectedListener { year, month, day ->
            binding.textSaveBirthdateDialog.isEnabled = true
            if (isAdded) binding.textSaveBirthdateDialog.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.follow_button)
            if (isAdded) binding.textSaveBirthdateDialog.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            // DecimalFormat("00") pads month and day to two digits, so year 1990, month 5 and day
            // 7 give "1990-05-07", the same form the DOB parsing above reads.
            selectedDate = "$year-${DecimalFormat("00").format(month)}-${DecimalFormat("00").format(day)}"

            Log.d(TAG, "Date: $year:$month:$day")
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        // The created dialog's window is also made transparent, the same treatment onCreateView
        // applies.
        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }
}
