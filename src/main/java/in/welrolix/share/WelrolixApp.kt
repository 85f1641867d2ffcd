package `in`.welrolix.share

import android.app.Application
import android.text.TextUtils

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.firebase.FirebaseApp

import `in`.welrolix.share.database.AppDatabase
import `in`.welrolix.share.helper.PostViewHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper

import io.branch.referral.Branch
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The application: holds the instance that helpers and repositories reach the context through,
 * whether an activity of the app is in the foreground, and the sign-out.
 */
class WelrolixApp : Application() {

    companion object {
        lateinit var instance: WelrolixApp
            private set
    }

    var IS_APP_FORGROUND: Boolean = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Firebase's options come from res/values (as the google-services plugin writes them); this
        // returns the app FirebaseInitProvider made where it ran first.
        FirebaseApp.initializeApp(this)
        // Java-heap buffers and the Java transcoder: the image pipeline then needs no native library.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .build())
        // Facebook events are sent only when flushed; without a Facebook app id the SDK stays off.
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        // Branch is set up without a key: SplashActivity's initSession then reports its error here
        // instead of reaching Branch's servers.
        Branch.getAutoInstance(this)
    }

    /** A missing or empty role counts as guest, as in ParentActivity.isGuestUser. */
    fun isGuestUser(): Boolean {
        val role = SharedPreferenceHelper.getUserRole()
        return TextUtils.isEmpty(role) || role.equals("guest", true)
    }

    /**
     * Signs the user out: the stored session, the user's flags and the post views not yet sent go
     * at once (so a sign-in that follows stores into clean preferences, and nothing of this user is
     * sent without a token), the Room tables on an io thread; completes on the main thread.
     */
    fun logout(): Completable {
        return Completable.fromAction { SharedPreferenceHelper.clearSession(); PostViewHelper.clearData() }
            .andThen(Completable.fromAction { AppDatabase(this).clearAllTables() }.subscribeOn(Schedulers.io()))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
