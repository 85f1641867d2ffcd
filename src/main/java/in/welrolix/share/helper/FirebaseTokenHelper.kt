package `in`.welrolix.share.helper

import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId

import `in`.welrolix.share.repository.ProfileRepository

/**
 * Sends the device's push token to the server (PATCH users/{id}/token with the device id) and
 * stores it once the server has it, so callers that find no stored token send it again.
 */
object FirebaseTokenHelper {
    private const val TAG = "FirebaseTokenHelper"

    /** Takes the FCM token from Firebase and hands it on to saveTokenToServer. */
    fun saveFirebaseTokenToServer() {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener { result -> saveTokenToServer(result.token) }
            .addOnFailureListener { e -> Log.e(TAG, "No FCM token: " + e.message) }
    }

    fun saveTokenToServer(token: String) {
        ProfileRepository.updateFirebaseToken(
            SharedPreferenceHelper.getUserId(), Utils.getAndroidId(), token,
            SharedPreferenceHelper.getAuthToken()
        ).subscribe({
            SharedPreferenceHelper.setFirebaseToken(token)
        }, { e ->
            Log.e(TAG, "Token not saved: " + e.message)
        })
    }
}
