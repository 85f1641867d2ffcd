/*
 * Receives push messages and turns each one into a stored NotificationModel, a tap intent and,
 * usually, a system notification. onMessageReceived sorts messages by whether they carry a
 * notification payload, a data payload or both, then by the eventType data key. Appreciation
 * messages are first checked by uniqueId in onMessageReceived and then merged by postId in
 * checkForDuplicationNotification. Hashtag and plain notification messages are stored and posted
 * directly. Every path that posts goes through sendNotification, and each stored message first
 * takes the next id from SharedPreferenceHelper.notificationId and raises
 * SharedPreferenceHelper.unreadNotificationCount.
 */
package `in`.welrolix.share.observer

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.helper.AnalyticsHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.NotificationModel
import `in`.welrolix.share.model.NotificationPostModel
import `in`.welrolix.share.repository.NotificationRepository
import `in`.welrolix.share.view.activity.DetailActivity
import `in`.welrolix.share.view.activity.HomeActivity

/**
 * Messages delivered to this service enter through onMessageReceived, and
 * checkForDuplicationNotification and sendNotification are reached from there.
 */
class CustomFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Builds and posts one system notification under notificationId. Posting again with an id that
     * is already shown replaces that notification, which the postId grouping relies on. The sound
     * and vibrate flags map to the builder defaults: sound=true and vibrate=false give
     * DEFAULT_SOUND only, and every call in this file passes exactly that pair.
     */
    fun sendNotification(title: String?, message: String?, imageUrl: String?, intent: Intent,
                         sound: Boolean, vibrate: Boolean, notificationId: Int) {
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP removes the
        // activities above an existing instance of the target, so that instance is reused.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // one request code per notification so each keeps its own extras
        val pendingIntent = PendingIntent.getActivity(WelrolixApp.instance, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // setNumber reads the unread count at build time, which is why every caller raises the
        // count before reaching here.
        val notificationBuilder = NotificationCompat.Builder(this, "golbolapp")
                .setSmallIcon(R.drawable.app_icon_foreground)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setNumber(SharedPreferenceHelper.unreadNotificationCount)
                .setContentIntent(pendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setDefaults((if (sound) NotificationCompat.DEFAULT_SOUND else 0) or (if (vibrate) NotificationCompat.DEFAULT_VIBRATE else 0))

        // A null or empty imageUrl posts at once. Otherwise posting waits for Glide, so the
        // notification appears only after this method has returned.
        if(!TextUtils.isEmpty(imageUrl)) {
            // The load is bound to the application context rather than to this service.
            val requestBuilder = Glide.with(WelrolixApp.instance).asBitmap().load(imageUrl)
            requestBuilder.into(object : CustomTarget<Bitmap>() {
                // The bitmap is only handed to the builder and is not kept afterwards, so there is
                // nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {}

                // A failed image load still posts the notification, only without the large icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    NotificationManagerCompat.from(this@CustomFirebaseMessagingService).notify(notificationId, notificationBuilder.build())
                }

                // The builder is captured by this callback, so the notification is built with the
                // builder's state at the moment the image arrives.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    notificationBuilder.setLargeIcon(resource)
                    NotificationManagerCompat.from(this@CustomFirebaseMessagingService).notify(notificationId, notificationBuilder.build())

                }
            })
        }
        else {
            NotificationManagerCompat.from(this).notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Groups notifications by postId. If a row for the post exists, its stored id is reused, so
     * the system notification replaces the earlier one instead of adding a second. A lookup error
     * is treated as "no row". When isDuplicate is true, the row is still written but nothing is
     * posted. Callers raise the unread count first, so the badge is refreshed here.
     */
    fun checkForDuplicationNotification(postId: String, notificationModel: NotificationModel, title: String?, message: String?, imageUrl: String?, intent: Intent, notificationId: Int, isDuplicate: Boolean?) {
        // The broadcast goes out before the lookup below completes. Listeners therefore see the
        // unread count the caller already raised, but the row may not be written yet.
        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));

        // The lookup decides which id is used: the stored row's id when a row exists for postId,
        // otherwise the fresh notificationId the caller reserved.
        NotificationRepository.getNotification(postId).subscribe({
            if(it != null){
                // The existing id is copied into the model so that the update hits the same row
                // and the system notification is replaced. For example, if the stored row has id 5
                // and the new message reserved 9, the model becomes 5, notification 5 is replaced,
                // and 9 goes unused.
                notificationModel.notificationId = it.notificationId
                NotificationRepository.updateNotificationStatusForSameNotification(notificationModel)
                // Sound on and vibration off, matching the other calls in this file.
                if(!isDuplicate!!) sendNotification(title, message, imageUrl, intent, true, false, it.notificationId)
            }
            else{
                // No row exists for this postId, so a new row is stored under the id reserved by
                // the caller.
                NotificationRepository.insertNotification(notificationModel)
                if(!isDuplicate!!) sendNotification(title, message, imageUrl, intent, true, false, notificationId)
            }
        }, {
            NotificationRepository.insertNotification(notificationModel)
            if(!isDuplicate!!) sendNotification(title, message, imageUrl, intent, true, false, notificationId)
        })
    }

    /**
     * There are three branches: both payloads present, notification only, and data only. The first
     * and third need an eventType data key. Within them, only "appreciation" and "generic_hashtag"
     * are handled, compared case-insensitively.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(this::class.java.simpleName, "message")
        Log.d(this::class.java.simpleName, "Data: ${remoteMessage.data["body"]}")

        // When both payloads are present, title, body and image come from the notification part,
        // and the event details come from the data part.
        if(remoteMessage.notification != null && remoteMessage.data != null) {

            // Without eventType the message is ignored completely: no id is reserved, the count is
            // not raised and nothing is stored.
            if(!remoteMessage.data.containsKey("eventType")) return

            val eventType = remoteMessage.data["eventType"]
            if(eventType.equals("appreciation", true)){

                var uniqueId = if(remoteMessage.data.containsKey("uniqueId")) remoteMessage.data["uniqueId"] else null

                // The "data" key holds JSON that is parsed into NotificationPostModel. Its postId
                // is the key that checkForDuplicationNotification groups by.
                val jsonString = remoteMessage.data["data"]
                val data = Gson().fromJson(jsonString, NotificationPostModel::class.java)

                val title = remoteMessage.notification?.title
                val message = remoteMessage.notification?.body
                // This path requires eventTimestamp in the data, because the value is
                // force-unwrapped before parsing.
                val timeStamp = Utils.getTimeStamp(remoteMessage.data["eventTimestamp"]!!)
                val eventType = remoteMessage.data["eventType"]
                val imageUrl = remoteMessage.notification?.imageUrl?.toString()
                // Ids rise by one per message and are persisted, so a stored 41 gives this message
                // 42 and the next one 43. The id is reserved before the uniqueId lookup, so a
                // message later found to be stored still advances the counter.
                val notificationId = SharedPreferenceHelper.notificationId + 1
                SharedPreferenceHelper.notificationId = notificationId

                val notificationModel = NotificationModel(uniqueId, data.postId, title, message, eventType, timeStamp, imageUrl, "unread", notificationId)


                // A tap opens DetailActivity with these extras, and the postId extra names the
                // post to show.
                val intent = Intent(this, DetailActivity::class.java)
                intent.putExtra("screenId", 8)
                intent.putExtra("type", 2)
                intent.putExtra("postId", notificationModel.postId)

                // If a row with this uniqueId already exists, nothing happens: the count is not
                // raised, nothing is broadcast and nothing is posted.
                if(uniqueId != null) {
                    NotificationRepository.getNotificationFromUniqueId(uniqueId).subscribe({
                       if(it == null){
                           SharedPreferenceHelper.unreadNotificationCount += 1
                           // isDuplicate is fixed at false here, so appreciation messages that
                           // carry a notification payload are always posted.
                           checkForDuplicationNotification(data.postId, notificationModel, title, message, imageUrl, intent, notificationId, false)
                       }
                    },
                    {
                        // Room's Single errors when no row has this uniqueId: a new message, so it is
                        // counted and goes on to the postId check.
                        SharedPreferenceHelper.unreadNotificationCount += 1
                        checkForDuplicationNotification(data.postId, notificationModel, title, message, imageUrl, intent, notificationId, false)
                    })
                } else {
                    SharedPreferenceHelper.unreadNotificationCount += 1
                    checkForDuplicationNotification(data.postId, notificationModel, title, message, imageUrl, intent, notificationId, false)
                }


            }
            else if(eventType.equals("generic_hashtag", true)){
                // The analytics event is logged on this branch as soon as the type matches, before
                // the uniqueId check. It is therefore logged for repeats too.
                val props = hashMapOf<String, Any>()
                props["broadcasting"] = "received"
                AnalyticsHelper.logEvent("", "notification", props)

                val title = remoteMessage.notification?.title
                val message = remoteMessage.notification?.body
                var imageUrl: String? = null

                // The notification payload's image is preferred, and the data "image" key is only
                // a fallback.
                if(remoteMessage.notification?.imageUrl != null) imageUrl = remoteMessage.notification?.imageUrl.toString()
                if(imageUrl == null && remoteMessage.data.containsKey("image")){
                    imageUrl = remoteMessage.data["image"]
                }
                var uniqueId = if(remoteMessage.data.containsKey("uniqueId")) remoteMessage.data["uniqueId"] else null
                val notificationId = SharedPreferenceHelper.notificationId + 1
                SharedPreferenceHelper.notificationId = notificationId
                // When eventTimestamp is absent, the receive time is used instead, so unlike the
                // appreciation path this one does not require the key.
                var timeStamp = System.currentTimeMillis()
                if(remoteMessage.data["eventTimestamp"] != null){
                    timeStamp = Utils.getTimeStamp(remoteMessage.data["eventTimestamp"]!!)
                }
                // The tag is cleaned before the model is built, so both the stored row and the
                // intent get the cleaned value.
                var hashTag: String? = null
                if(remoteMessage.data["hashTag"] != null){
                    hashTag = remoteMessage.data["hashTag"]
                    if(!TextUtils.isEmpty(hashTag)){
                        // If the tag contains '#' anywhere, its first character is removed and the
                        // rest is trimmed, so "#sale " becomes "sale". A tag without '#' is kept
                        // as sent.
                        if(hashTag?.contains("#")!!){
                            hashTag = hashTag!!.substring(1).trim()
                        }
                    }
                }
                Log.d(this::class.java.simpleName, "NotificationId: $notificationId")
                // The postId field holds the message's own id as a string. Each hashtag message
                // therefore gets its own row and is never merged with another by postId.
                val notificationModel = NotificationModel(uniqueId, notificationId.toString(), title, message, eventType, timeStamp, imageUrl, "unread", notificationId, hashTag)

                // The tap opens HomeActivity, which receives the tag through the hash_tag_name
                // extra.
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("hash_tag_name", hashTag)

                // The uniqueId check works as in the appreciation path, but the work is done
                // inline: raise the count, broadcast, post, then insert the row.
                if(uniqueId != null) {
                    NotificationRepository.getNotificationFromUniqueId(uniqueId).subscribe({
                        if(it == null) {
                            SharedPreferenceHelper.unreadNotificationCount += 1
                            LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
                            sendNotification(title, message, imageUrl, intent, true, false, notificationId)
                            NotificationRepository.insertNotification(notificationModel)
                        }
                    }, {
                        SharedPreferenceHelper.unreadNotificationCount += 1
                        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
                        sendNotification(title, message, imageUrl, intent, true, false, notificationId)
                        NotificationRepository.insertNotification(notificationModel)
                    })
                }
                else {
                    SharedPreferenceHelper.unreadNotificationCount += 1
                    LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
                    sendNotification(title, message, imageUrl, intent, true, false, notificationId)
                    NotificationRepository.insertNotification(notificationModel)
                }
            }

        }
        else if(remoteMessage.notification != null){
            val title = remoteMessage.notification?.title
            val message = remoteMessage.notification?.body
            var imageUrl: String? = null

            // Only the notification payload's image is used, because there is no data payload to
            // fall back on.
            if(remoteMessage.notification?.imageUrl != null) imageUrl = remoteMessage.notification?.imageUrl.toString()
            val notificationId = SharedPreferenceHelper.notificationId + 1
            SharedPreferenceHelper.notificationId = notificationId
            val timeStamp = System.currentTimeMillis()
            Log.d(this::class.java.simpleName, "NotificationId: $notificationId")
            // The row is recorded under the generic_hashtag event type with no tag, even though
            // the message itself carries no type.
            val notificationModel = NotificationModel(null, notificationId.toString(), title, message, "generic_hashtag", timeStamp, imageUrl, "unread", notificationId, null)

            // The intent has no hash_tag_name extra, so HomeActivity opens without a tag.
            val intent = Intent(this, HomeActivity::class.java)
            SharedPreferenceHelper.unreadNotificationCount += 1
            LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
            sendNotification(title, message, imageUrl, intent, true, false, notificationId)
            NotificationRepository.insertNotification(notificationModel)

        }
        else if(remoteMessage.data != null){

            if(!remoteMessage.data.containsKey("eventType")) return

            val eventType = remoteMessage.data["eventType"]
            if(eventType.equals("appreciation", true)){

                val props = hashMapOf<String, Any>()
                props["activity"] = "received"
                // This branch logs "activity" as received, while the combined-payload hashtag
                // branch logs "broadcasting".
                AnalyticsHelper.logEvent("", "notification", props)

                var uniqueId = if(remoteMessage.data.containsKey("uniqueId")) remoteMessage.data["uniqueId"] else null

                // The default is false. toBoolean matches "true" ignoring case, so "TRUE" gives
                // true and "yes" or "1" give false.
                var isDuplicate: Boolean? = false
                if(remoteMessage.data.containsKey("isDuplicate")) {
                    Log.d(this::class.java.simpleName, "isDuplicate: ${remoteMessage.data["isDuplicate"]}")
                    val isDuplicateStr = remoteMessage.data["isDuplicate"]
                    isDuplicate = isDuplicateStr?.toBoolean()
                }

                val jsonString = remoteMessage.data["data"]
                val data = Gson().fromJson(jsonString, NotificationPostModel::class.java)

                val title = remoteMessage.data["title"]
                val message = remoteMessage.data["body"]
                // As in the combined-payload path, eventTimestamp must be present here.
                val timeStamp = Utils.getTimeStamp(remoteMessage.data["eventTimestamp"]!!)
                val eventType = remoteMessage.data["eventType"]
                val imageUrl = remoteMessage.data["image"]
                val notificationId = SharedPreferenceHelper.notificationId + 1
                SharedPreferenceHelper.notificationId = notificationId
                val notificationModel = NotificationModel(uniqueId, data.postId, title, message, eventType, timeStamp, imageUrl, "unread", notificationId)

                val intent = Intent(this, DetailActivity::class.java)
                intent.putExtra("screenId", 8)
                intent.putExtra("type", 2)
                intent.putExtra("postId", notificationModel.postId)

                if(uniqueId != null) {
                    NotificationRepository.getNotificationFromUniqueId(uniqueId).subscribe({
                    if(it == null){
                        SharedPreferenceHelper.unreadNotificationCount += 1
                        // The parsed flag is passed through. When it is true, the row is still
                        // stored or updated and the badge broadcast is still sent, but no system
                        // notification is posted.
                        checkForDuplicationNotification(data.postId, notificationModel, title, message, imageUrl, intent, notificationId, isDuplicate)
                    }
                    },
                    {
                        SharedPreferenceHelper.unreadNotificationCount += 1
                        checkForDuplicationNotification(data.postId, notificationModel, title, message, imageUrl, intent, notificationId, isDuplicate)
                    })
                } else {
                    SharedPreferenceHelper.unreadNotificationCount += 1
                    checkForDuplicationNotification(data.postId, notificationModel, title, message, imageUrl, intent, notificationId, isDuplicate)
                }
            }
            else if(eventType.equals("generic_hashtag", true)){

                val title = remoteMessage.data["title"]
                val message = remoteMessage.data["body"]
                var imageUrl: String? = null

                // The data "image" key is the only image source here.
                if(remoteMessage.data["image"] != null) imageUrl = remoteMessage.data["image"].toString()
                var uniqueId = if(remoteMessage.data.containsKey("uniqueId")) remoteMessage.data["uniqueId"] else null
                val notificationId = SharedPreferenceHelper.notificationId + 1
                SharedPreferenceHelper.notificationId = notificationId
                var timeStamp = System.currentTimeMillis()
                if(remoteMessage.data["eventTimestamp"] != null){
                    timeStamp = Utils.getTimeStamp(remoteMessage.data["eventTimestamp"]!!)
                }
                var hashTag: String? = null
                // The raw tag, '#' included, is what the model stores. Only the intent gets the
                // shortened form built below.
                if(remoteMessage.data["hashTag"] != null) hashTag = remoteMessage.data["hashTag"]
                Log.d(this::class.java.simpleName, "NotificationId: $notificationId")
                // As in the other hashtag branch, the message's own id serves as postId, so these
                // rows are never merged.
                val notificationModel = NotificationModel(uniqueId, notificationId.toString(), title, message, eventType, timeStamp, imageUrl, "unread", notificationId, hashTag)

                val intent = Intent(this, HomeActivity::class.java)
                var hashTagName: String? = null
                // Always drops the first character, so "#sale" becomes "sale" and an empty tag
                // stays empty.
                hashTag?.let {
                    hashTagName = it.drop(1).trim()
                }
                intent.putExtra("hash_tag_name", hashTagName)

                // This follows the same uniqueId check and the same order of count, broadcast,
                // post and insert as the combined-payload hashtag branch.
                if(uniqueId != null) {
                    NotificationRepository.getNotificationFromUniqueId(uniqueId).subscribe({
                        if(it == null) {
                            SharedPreferenceHelper.unreadNotificationCount += 1
                            LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
                            sendNotification(title, message, imageUrl, intent, true, false, notificationId)
                            NotificationRepository.insertNotification(notificationModel)
                        }
                    }, {
                        SharedPreferenceHelper.unreadNotificationCount += 1
                        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
                        sendNotification(title, message, imageUrl, intent, true, false, notificationId)
                        NotificationRepository.insertNotification(notificationModel)
                    })
                }
                else {
                    SharedPreferenceHelper.unreadNotificationCount += 1
                    LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_NOTIFICATION"));
                    sendNotification(title, message, imageUrl, intent, true, false, notificationId)
                    NotificationRepository.insertNotification(notificationModel)
                }
            }
        }
    }

    /**
     * Restarts this service when the user removes the app's task.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        startService(Intent(this, CustomFirebaseMessagingService::class.java))
    }
}
