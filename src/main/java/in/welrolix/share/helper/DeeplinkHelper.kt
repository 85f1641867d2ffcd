package `in`.welrolix.share.helper

import android.os.Bundle
import android.text.TextUtils

import `in`.welrolix.share.view.activity.DetailActivity
import `in`.welrolix.share.view.activity.ParentActivity

/**
 * Opens the screen a deep link or a notification names: type 1 with hash_tag_name opens the
 * hashtag feed (screen 9), type 2 with postId opens the post (screen 8). The flag of the kind of
 * link opened is set, so the screen can report that it was reached directly.
 */
object DeeplinkHelper {

    fun handleDeeplink(bundle: Bundle?, activity: ParentActivity) {
        if (bundle == null) return
        when (bundle.getInt("type")) {
            1 -> if (!TextUtils.isEmpty(bundle.getString("hash_tag_name"))) {
                SharedPreferenceHelper.isHashTagDeeplinkClicked = true
                DetailActivity.startActivity(activity, 9, bundle)
            }
            2 -> if (!TextUtils.isEmpty(bundle.getString("postId"))) {
                SharedPreferenceHelper.setPostDeeplinkClicked(true)
                DetailActivity.startActivity(activity, 8, bundle)
            }
        }
    }
}
