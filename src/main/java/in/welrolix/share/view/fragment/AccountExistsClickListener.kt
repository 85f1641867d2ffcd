/*
 * Confirms the account-exists alert: flags the account as existing on the verification fragment,
 * stores the returned user id, then asks the view model to send an OTP to its phone number.
 */
package `in`.welrolix.share.view.fragment

import android.content.DialogInterface

import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.response.InitRegisterResponseModel

class AccountExistsClickListener(private val observer: PhoneVerificationObserver,
                                 private val response: ApiResponse) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        observer.fragment.accountAlreadyExist = true
        observer.fragment.alreadyExistUserId = (response.any as InitRegisterResponseModel).userId
        observer.fragment.viewModel.sendOTP(observer.fragment.viewModel.phoneNumber)
    }
}
