/*
 * Groups an optional bitmap with an optional photo filter and display name.
 */
package `in`.welrolix.share.model

import android.graphics.Bitmap

import com.zomato.photofilters.imageprocessors.Filter

data class ThumbnailItem(var image: Bitmap?, var filter: Filter?, var name: String?)
