/*
 * Scales the shared bitmap, compresses it to WEBP at quality 90 and returns the bytes as
 * single-line Base64.
 */
package `in`.welrolix.share.view.fragment

import android.graphics.Bitmap
import android.util.Base64

import `in`.welrolix.share.helper.Utils

import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

class ProfileImageEncoder(private val bitmap: Ref.ObjectRef<Bitmap>) : Callable<String> {

    override fun call(): String {
        // Replaces the referenced bitmap, so the caller's Ref holds the scaled copy after call.
        bitmap.element = Utils.getScaledImageCopy(bitmap.element)
        val outputStream = ByteArrayOutputStream()
        bitmap.element.compress(Bitmap.CompressFormat.WEBP, 90, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }
}
