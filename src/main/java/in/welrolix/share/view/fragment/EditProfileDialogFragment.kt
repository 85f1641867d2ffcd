/*
 * Runs a non-cancelable dialog that walks the user through setting a name, gender, marital status
 * and date of birth, one stage at a time. onCreateDialog inflates the data-bound layout, gets the
 * view model, wires listeners through setObserver and finally calls updateUI, which opens the
 * first stage whose stored preference is empty and preloads the stored values. Click events reach
 * the fragment as LiveData from the view model. Gender and marital-status choices are written
 * straight to SharedPreferenceHelper, and the save and back handlers read them back from there.
 * Name and profile updates go through view-model calls whose ApiResponse LiveData switches
 * progress indicators and, for the profile, dismisses the dialog.
 */
package `in`.welrolix.share.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.DialogFragmentEditProfileBinding
import `in`.welrolix.share.datepicker.date.DatePicker
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.viewmodel.EditProfileDialogViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import java.text.DecimalFormat
import java.util.HashMap

import `in`.welrolix.share.helper.AnalyticsHelper

/**
 * Lets data-binding expressions set app:srcCompat on an AppCompatImageView by calling
 * setImageDrawable.
 */
@BindingMethods(
    BindingMethod(
        type =  AppCompatImageView::class,
        attribute = "app:srcCompat",
        method = "setImageDrawable"
    )
)
class EditProfileDialogFragment : AppCompatDialogFragment(){

    /**
     * Only the date picker listener sets this, as zero-padded year-MM-dd text. It stays null until
     * a date is picked and is passed unchanged to updateUserProfile.
     */
    var selectedDate: String? = null

companion object{
    val TAG = EditProfileDialogFragment::class.java.simpleName
    /**
     * The arguments Bundle is empty, so nothing is read back from it.
     */
    fun newInstance(): EditProfileDialogFragment {
        val args = Bundle()
        val fragment = EditProfileDialogFragment()
        fragment.arguments = args
        return fragment
    }
}
    /**
     * Assigned in onCreateDialog; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFragmentEditProfileBinding

    /**
     * Only updateUI sets these three flags, and its else-if chain sets at most one of them per
     * call. The save and back handlers use them so that an onboarding analytics event is logged
     * only for the stage the dialog opened on.
     */
    var isGenderEmpty: Boolean = false
    var isMaritalStatusEmpty: Boolean = false
    var isDobEmpty: Boolean = false

    lateinit var viewModel: EditProfileDialogViewModel

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Repeats the transparent window background that onCreateDialog sets on the AlertDialog's
        // window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Passes the dismiss on to the parent fragment when that fragment implements
     * OnDismissListener; otherwise nothing else is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    /**
     * This and showProgressBar swap the next button and the progress bar, so exactly one of the
     * two is visible after either call.
     */
    private fun hideProgressBar() {
        binding.buttonMoveAhead.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    private fun setObserver() {

        // Picking any date enables the save text and restyles it from the grey look set in
        // onCreateDialog. The isAdded check guards requireContext, which throws when the fragment
        // is not attached.
        binding.datepicker.setOnDateSelectedListener(object: DatePicker.OnDateSelectedListener{
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                binding.textSaveBirthdatePopup.isEnabled = true
                if (isAdded) {
                    binding.textSaveBirthdatePopup.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.follow_button)
                    binding.textSaveBirthdatePopup.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }
                // For example, year 1995, month 3 and day 7 give "1995-03-07". This is the same
                // dash-separated order that updateUI splits and feeds back into setDate.
                selectedDate = "" +
                        year + "-" + DecimalFormat("00").format(month) + "-" +
                        DecimalFormat("00").format(day)
            }
        })

        binding.editTextInputUserName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int) {

                // The next button is enabled only for a changed name of at least 3 characters
                val userNameEdittext = s?.toString()?.trim()
                // For example, "  ab " trims to "ab", which is length 2 and disables the button.
                // The later comparison uses the untrimmed text, so "Ann " differs from a stored
                // "Ann" and enables it.
                if (userNameEdittext?.length!! < 3) {
                    // isNextButtonDisabled is always set to the opposite of the button's enabled
                    // state in all three branches.
                    viewModel.isNextButtonDisabled = true
                    binding.buttonMoveAhead.isEnabled = false
                    if (isAdded) {
                        binding.buttonMoveAhead.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_rounded_rect_disabled)
                    }
                } else if (s.toString() != SharedPreferenceHelper.userName) {
                    viewModel.isNextButtonDisabled = false
                    binding.buttonMoveAhead.isEnabled = true
                    if (isAdded) {
                        binding.buttonMoveAhead.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_round_rect_purple
                        )
                    }
                } else {
                    viewModel.isNextButtonDisabled = true
                    binding.buttonMoveAhead.isEnabled = false
                    if (isAdded) {
                        binding.buttonMoveAhead.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_rounded_rect_disabled
                        )
                    }
                }
            }
        })

        // These four choice observers persist the value at once. They do not touch the view
        // model's own fields, which is why the save handlers read from SharedPreferenceHelper.
        viewModel.maleClickListener.observe(this, Observer {
            SharedPreferenceHelper.setGender("male")
        })

        viewModel.femaleClickListener.observe(this, Observer {
            SharedPreferenceHelper.setGender("female")
        })

        viewModel.marriedClickListner.observe(this, Observer {
            SharedPreferenceHelper.setMaritalStatus("married")
        })

        viewModel.unmarriedClickListner.observe(this, Observer {
            SharedPreferenceHelper.setMaritalStatus("unmarried")
        })

        // In this fragment the stage two, three and four clicks only hide the keyboard that the
        // name field may have opened.
        viewModel.stageTwoClickListener.observe(this, object: Observer<Any?> {
            override fun onChanged(t: Any?) {
                if (isAdded) {
                    Utils.hideKeyboard(requireContext(), binding.editTextInputUserName)
                }
            }
        })

        viewModel.stageThreeClickListener.observe(this, object: Observer<Any?> {
            override fun onChanged(t: Any?) {
                if (isAdded) {
                    Utils.hideKeyboard(requireContext(), binding.editTextInputUserName)
                }
            }
        })

        viewModel.stageFourClickListener.observe(this, object: Observer<Any?> {
            override fun onChanged(t: Any?) {
                if (isAdded) {
                    Utils.hideKeyboard(requireContext(), binding.editTextInputUserName)
                }
            }
        })

        viewModel.usernameSubmitClickListner.observe(this, object: Observer<Any?> {
            override fun onChanged(t: Any?) {

                // Like the text watcher, this check trims, so spaces alone never pass. Blank
                // input and input of one or two characters get different snackbar messages.
                if (!TextUtils.isEmpty(viewModel.userName?.get()?.trim()) && viewModel.userName?.get()!!.trim().length>=3) {

                    // Logged before the request is sent, so the event is recorded even if
                    // updateUserName later reports an error.
                    val bundle = HashMap<String, String?>()
                    bundle["user_state"] = "userName"
                    AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                    viewModel.updateUserName(viewModel.userName?.get())
                    if (isAdded) {
                        Utils.hideKeyboard(requireContext(), binding.editTextInputUserName)
                    }
                } else {
                    // These snackbars attach to the activity's content view and not to the
                    // dialog's layout.
                    if(TextUtils.isEmpty(viewModel.userName?.get()?.trim())){
                    Utils.showSnackBar(requireActivity()
                        .findViewById(android.R.id.content), getString(R.string.enter_user_name), "", null)
                    }else{
                        Utils.showSnackBar(requireActivity()
                            .findViewById(android.R.id.content), getString(R.string.minimum_3_chars_required), "", null)
                    }
                }
            }
        })

        // Back performs the same work as save. It logs any onboarding events due and sends
        // whatever gender, marital status and date are currently held, including nulls.
        viewModel.backButtonClickListener.observe(this, object: Observer<Any?> {
            override fun onChanged(t: Any?) {

                val gender = SharedPreferenceHelper.gender
                val maritalStatus = SharedPreferenceHelper.maritalStatus

                // An event is logged only if the value is now set and the dialog opened on that
                // value's stage. A user who already had a gender when the dialog opened logs no
                // gender event here.
                if (gender != null) {
                    if (isGenderEmpty) {
                        val bundle = HashMap<String, String?>()
                        bundle["user_state"] = "gender"
                        AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                    }
                }
                if (maritalStatus != null) {
                    if (isMaritalStatusEmpty) {
                        val bundle = HashMap<String, String?>()
                        bundle["user_state"] = "maritalStatus"
                        AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                    }
                }

                if (selectedDate != null) {
                    if (isDobEmpty) {
                        val bundle = HashMap<String, String?>()
                        bundle["user_state"] = "dob"
                        AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                    }
                }
                viewModel.updateUserProfile(gender, maritalStatus, selectedDate)
            }
        })

        // A successful name update always moves to stage 2, whichever stage updateUI chose at the
        // start.
        viewModel.updateUserNameListener.observe(this
            , object: Observer<ApiResponse>{
                override fun onChanged(t: ApiResponse) {
                    when (t.status) {
                        ApiStatus.SUCCESS -> {
                            hideProgressBar()
                            viewModel.updateStage(2)
                        }
                        ApiStatus.LOADING -> {
                            showProgressBar()
                        }
                        // An error only restores the next button; no message is shown here.
                        ApiStatus.ERROR -> {
                            hideProgressBar()
                        }
                    }
                }
            })

        // LOADING hides the close icon and save text behind crossProgressBar. SUCCESS and ERROR
        // both dismiss the dialog and restore those views. A null response or any other status
        // changes nothing.
        viewModel.updateProfileListener.observe(this
            , object: Observer<ApiResponse> {
                override fun onChanged(t: ApiResponse?) {
                    when (t?.status) {
                        ApiStatus.SUCCESS -> {
                            dialog?.dismiss()
                            binding.crossProgressBar.visibility = View.GONE
                            binding.imageCrossPopup.visibility = View.VISIBLE
                            binding.textSaveBirthdatePopup.visibility = View.VISIBLE
                        }
                        ApiStatus.LOADING -> {
                            binding.crossProgressBar.visibility = View.VISIBLE
                            binding.imageCrossPopup.visibility = View.GONE
                            binding.textSaveBirthdatePopup.visibility = View.GONE
                        }
                        ApiStatus.ERROR -> {
                            dialog?.dismiss()
                            binding.crossProgressBar.visibility = View.GONE
                            binding.imageCrossPopup.visibility = View.VISIBLE
                            binding.textSaveBirthdatePopup.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }

            })

        // Mirrors the back button handler step for step.
        viewModel.saveUserProfileClickListener.observe(this
            , object: Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val gender = SharedPreferenceHelper.gender
                    val maritalStatus = SharedPreferenceHelper.maritalStatus

                    if (gender != null) {
                        if (isGenderEmpty) {
                            val bundle = HashMap<String, String?>()
                            bundle["user_state"] = "gender"
                            AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                        }
                    }
                    if (maritalStatus != null) {
                        if (isMaritalStatusEmpty) {
                            val bundle = HashMap<String, String?>()
                            bundle["user_state"] = "maritalStatus"
                            AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                        }
                    }

                    if (selectedDate != null) {
                        if (isDobEmpty) {
                            val bundle = HashMap<String, String?>()
                            bundle["user_state"] = "dob"
                            AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
                        }
                    }
                    viewModel.updateUserProfile(gender, maritalStatus, selectedDate)
                }
        })
    }

    private fun showProgressBar() {
        binding.buttonMoveAhead.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Chooses the opening stage from stored preferences in a fixed priority: name, then gender,
     * then marital status, then DOB. For example, a stored name with an empty gender sets
     * isGenderEmpty and stage 2. If all four are set, no stage is chosen and no flag is raised.
     */
    private fun updateUI() {

        if (TextUtils.isEmpty(SharedPreferenceHelper.userName)) {
            val bundle = HashMap<String, String?>()
            bundle["user_state"] = "otp_success"
            AnalyticsHelper.logEvent(TAG, "onboarding", bundle)
            // The otp_success event is logged only when the stored name is empty.
            viewModel.updateStage(1)
            Utils.showSoftKeyboard(binding.editTextInputUserName)
        } else if (TextUtils.isEmpty(SharedPreferenceHelper.gender)) {
            isGenderEmpty = true
            viewModel.updateStage(2)
        } else if (TextUtils.isEmpty(SharedPreferenceHelper.maritalStatus)) {
            isMaritalStatusEmpty = true
            viewModel.updateStage(3)
        } else if (TextUtils.isEmpty(SharedPreferenceHelper.DOB)) {
            isDobEmpty = true
            viewModel.updateStage(4)
        }
        // Stored values are preloaded whatever stage was chosen, so later stages show existing
        // answers.
        viewModel.setUserName(SharedPreferenceHelper.userName)
        viewModel.setGender(SharedPreferenceHelper.gender)
        viewModel.setMaritalStatus(SharedPreferenceHelper.maritalStatus)
        if (!TextUtils.isEmpty(SharedPreferenceHelper.DOB)) {
            // The stored DOB must be three dash-separated integers. For example, "1990-05-21"
            // gives 1990, 5 and 21, while any other shape makes parseInt or the index access
            // throw.
            val dobInString = SharedPreferenceHelper.DOB?.split("-")
            binding.datepicker.setDate(Integer.parseInt(dobInString!![0]), Integer.parseInt(dobInString[1]), Integer.parseInt(dobInString[2]), true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The order matters: the binding and view model must exist before setObserver and updateUI use
     * them, and updateUI runs last so that its updateStage calls happen after all observers are
     * attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil
            .inflate(
                requireActivity().layoutInflater,
                R.layout.dialog_fragment_edit_profile,
                null, false
            )
        viewModel = ViewModelProviders
            .of(this, ViewModelFactory())
            .get(EditProfileDialogViewModel::class.java)
        binding.viewModel = viewModel
        // The save text starts disabled and grey, and only a date pick enables it.
        binding.textSaveBirthdatePopup.isEnabled = false
        if (isAdded) {
            binding.textSaveBirthdatePopup.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_rect_grey)
            binding.textSaveBirthdatePopup.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
        // Limits the picker to dates up to the current moment, so a future birth date cannot be
        // chosen.
        binding.datepicker.setMaxDate(System.currentTimeMillis())
        binding.dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.dottedLine3.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The keyboard's Done action goes through the same submit path as the button. Returning
        // true consumes it; any other action falls through to default handling.
        binding.editTextInputUserName.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.onUsernameSubmitButtonClick()
                    true
                } else {
                    false
                }
            }
        })
        setObserver()
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        val dialog: Dialog = builder.create()
        // Neither the back key nor a tap outside closes the dialog. Within this class, only the
        // profile-update result handler dismisses it.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        updateUI()
        return dialog
    }
}
