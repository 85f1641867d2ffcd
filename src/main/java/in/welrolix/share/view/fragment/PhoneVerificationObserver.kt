/*
 * Turns each ApiResponse from phone verification into changes on the PhoneVerificationFragment it
 * holds. Errors hide the OTP screen, and loading shows a progress dialog. A success is read only
 * when its payload is an InitRegisterResponseModel: code 201 opens the OTP screen with its
 * countdown, while 200 asks the user through an alert what to do about a number that is already
 * registered.
 */
package `in`.welrolix.share.view.fragment

import android.text.TextUtils

import androidx.lifecycle.Observer

import `in`.welrolix.share.R
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.response.InitRegisterResponseModel

class PhoneVerificationObserver(val fragment: PhoneVerificationFragment) : Observer<ApiResponse> {
    override fun onChanged(response: ApiResponse?) {
        // A null response throws here, so callers must post a non-null value.
        response!!.let {
            when (it.status) {
                ApiStatus.ERROR -> {
                    fragment.hideOTPScreen()
                    fragment.dismissProgressDialog()
                }
                // An empty message makes the fragment's progress dialog hide its message text.
                ApiStatus.LOADING ->
                    fragment.showProgressDialog("")
                ApiStatus.SUCCESS -> {
                    if (it.any is InitRegisterResponseModel) {
                        when ((it.any as InitRegisterResponseModel).statusCode) {
                            200 -> {
                                // Only a message equal to the migrate-user success string flags a
                                // user name change; a null or empty message skips the comparison.
                                if (!TextUtils.isEmpty((it.any as InitRegisterResponseModel).message) &&
                                        (it.any as InitRegisterResponseModel).message?.equals(fragment.getString(R.string.migrate_user_success_text))!!) {
                                    SharedPreferenceHelper.setUserNameChangeRequired(true)
                                }

                                // When updating a phone number the user only gets a yes/no notice,
                                // since both buttons just dismiss the dialog.
                                if (fragment.updatePhoneNumber) {
                                    // requireContext throws once the fragment is detached, so the
                                    // alert is skipped then.
                                    if (fragment.isAdded) {
                                        Utils.showAlertDialog(fragment.requireContext(),
                                                fragment.getString(R.string.alert),
                                                fragment.getString(R.string.number_exists),
                                                fragment.getString(R.string.yes_text),
                                                fragment.getString(R.string.no_text),
                                                NumberExistsYesClickListener(),
                                                NumberExistsNoClickListener())
                                    }
                                } else {
                                    if (fragment.isAdded) {
                                        Utils.showAlertDialog(fragment.requireContext(),
                                                fragment.getString(R.string.alert),
                                                fragment.getString(R.string.number_exists_delete),
                                                fragment.getString(R.string.yes_text),
                                                fragment.getString(R.string.no_text),
                                                AccountExistsClickListener(this, it),
                                                AccountExistsNoClickListener())
                                    }
                                }
                            }

                            // Code 201 moves on to entering the OTP and starts its countdown.
                            201 -> {
                                fragment.showOTPScreen()
                                fragment.startCountDownTimer()
                            }

                        }
                    }
                    // Runs for every success, including unknown codes or payloads, and after any
                    // alert is shown, so the alert replaces the spinner.
                    fragment.dismissProgressDialog()
                }
            }

        }
    }

}
