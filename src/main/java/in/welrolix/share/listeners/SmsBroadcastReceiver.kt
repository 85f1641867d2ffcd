/*
 * Listens for SMS Retriever broadcasts and passes the outcome to the OtpReceivedInterface set
 * through setOnOtpListeners. On a success status it reads the message from the intent extras,
 * removes a fixed prefix and passes the first four characters on as the OTP. On a timeout status
 * it calls onOtpTimeout. The listener must be set before the broadcast arrives, because a null
 * listener drops both outcomes without any callback.
 */
package `in`.welrolix.share.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        var TAG = "SmsBroadcastReceiver"
    }
    internal var otpReceiveInterface: OtpReceivedInterface? = null

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive: ")
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent!!.action) {
            val extras = intent.extras
            // If the status extra is missing, the receiver returns without notifying the listener.
            // Status codes other than SUCCESS and TIMEOUT are ignored in the same way.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            if (status != null) {
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        Log.d(TAG, "onReceive: message received")
                        if (otpReceiveInterface != null) {
                            if (!TextUtils.isEmpty(message)) {
                                // Strip the SMS prefix and keep the first 4 characters as the OTP
                                var sData = message.replace("<#> आपका OTP कोड है : ", "")
                                // For example, the prefix followed by "4821 valid" becomes "4821
                                // valid" after the replace, and then "4821" here.
                                sData = sData.substring(0, 4)
                                otpReceiveInterface!!.onOtpReceived(sData)
                            }
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        Log.d(TAG, "onReceive: failure")
                        if (otpReceiveInterface != null)
                            otpReceiveInterface!!.onOtpTimeout()
                    }
                }
            }
        }
    }

    fun setOnOtpListeners(otpReceiveInterface: OtpReceivedInterface) {
        this.otpReceiveInterface = otpReceiveInterface
    }
}
