package `in`.welrolix.share.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar

import `in`.welrolix.share.R
import `in`.welrolix.share.WelrolixApp

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Small helpers shared by the screens: device id, sizes, dialogs, keyboard, counts and times, and
 * the image files the post flow writes, saves and shares.
 */
object Utils {

    /** The device id sent as meta.deviceId with the sign-in and token calls. */
    fun getAndroidId(): String {
        return Settings.Secure.getString(WelrolixApp.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** The splash logo's pop-in. */
    fun getCustomInterpolator(): Interpolator = OvershootInterpolator(1.5f)

    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** Screen width and height in pixels. */
    fun getScreenDimen(activity: Activity): Pair<Int, Int> {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    fun showAlertDialog(
        context: Context, title: String, message: String, positiveText: String, negativeText: String,
        positiveListener: DialogInterface.OnClickListener?, negativeListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context)
        if (!TextUtils.isEmpty(title)) builder.setTitle(title)
        if (!TextUtils.isEmpty(message)) builder.setMessage(message)
        builder.setPositiveButton(positiveText, positiveListener)
        builder.setNegativeButton(negativeText, negativeListener)
        builder.setCancelable(false)
        builder.create().show()
    }

    /** A long snackbar on the given view; an action when actionText is not empty. No view, no snackbar. */
    fun showSnackBar(view: View?, message: String, actionText: String, listener: View.OnClickListener?) {
        if (view == null) return
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (!TextUtils.isEmpty(actionText)) snackbar.setAction(actionText, listener)
        snackbar.show()
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A name the user is asked to replace: empty, shorter than the 3 characters a name needs, or
     * digits only (a phone number standing in for a name).
     */
    fun isUserNameChangeRequired(name: String?): Boolean {
        val trimmed = name?.trim() ?: return true
        return trimmed.length < 3 || TextUtils.isDigitsOnly(trimmed)
    }

    /** 999 -> "999", 1200 -> "1.2K", 3400000 -> "3.4M". */
    fun getFormattedAppreciationText(count: Int): String {
        return when {
            count < 1000 -> count.toString()
            count < 1000000 -> trimDecimal(count / 1000.0) + "K"
            else -> trimDecimal(count / 1000000.0) + "M"
        }
    }

    private fun trimDecimal(value: Double): String {
        val text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10)
        return if (text.endsWith(".0")) text.substring(0, text.length - 2) else text
    }

    /** A push message's eventTimestamp (ISO-8601 in UTC, e.g. 2020-05-01T10:15:30.000Z) in epoch milliseconds. */
    fun getTimeStamp(eventTimestamp: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(eventTimestamp)!!.time
    }

    /** "5 minutes ago" and the like; empty for no time. */
    fun getTimeAgo(time: Long?): String {
        if (time == null) return ""
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }

    fun getScaledImageCopy(bitmap: Bitmap?): Bitmap? = ImageUtils.getInstance().getScaledImageCopy(bitmap)

    /** Writes the bitmap at full quality to the cache folder (WEBP for .webp names, else JPEG). */
    fun getFileFromBitmap(bitmap: Bitmap, fileName: String, activity: Activity): File {
        return writeBitmap(bitmap, File(activity.cacheDir, fileName), 100)
    }

    /** Thumbnails: the same at a lower quality. */
    fun getFileFromBitmapForThumb(bitmap: Bitmap, fileName: String, activity: Activity): File {
        return writeBitmap(bitmap, File(activity.cacheDir, fileName), 80)
    }

    private fun writeBitmap(bitmap: Bitmap, file: File, quality: Int): File {
        val format = if (file.name.endsWith(".webp")) Bitmap.CompressFormat.WEBP
        else if (file.name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        return file
    }

    /** The small placeholder image sent as the "dummy" part of post uploads. */
    fun getDummyImage(fileName: String): File {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        return writeBitmap(bitmap, File(WelrolixApp.instance.cacheDir, fileName), 100)
    }

    /** The bitmap re-encoded as JPEG at the given quality. */
    fun compressBitmap(bitmap: Bitmap?, quality: Int): Bitmap? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        val bytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Facebook's link picture: the centre cut to 1.91:1, 600 x 314. */
    fun getFacebookThumbnail(bitmap: Bitmap?): Bitmap? = cropAndScale(bitmap, 600, 314)

    /** WhatsApp's link picture: the centre square, 300 x 300. */
    fun getWhatsAppThumbnail(bitmap: Bitmap?): Bitmap? = cropAndScale(bitmap, 300, 300)

    private fun cropAndScale(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null) return null
        val ratio = width.toFloat() / height
        var cropWidth = bitmap.width
        var cropHeight = Math.round(cropWidth / ratio)
        if (cropHeight > bitmap.height) {
            cropHeight = bitmap.height
            cropWidth = Math.round(cropHeight * ratio)
        }
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - cropWidth) / 2, (bitmap.height - cropHeight) / 2, cropWidth, cropHeight)
        return Bitmap.createScaledBitmap(cropped, width, height, true)
    }

    /** Writes the picture to Pictures/Welrolix, lets the media scanner add it to the gallery, and says so. */
    fun saveImageToGallery(context: Context, bitmap: Bitmap?, view: View) {
        if (bitmap == null) return
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Welrolix")
        folder.mkdirs()
        val file = writeBitmap(bitmap, File(folder, "welrolix_" + System.currentTimeMillis() + ".jpg"), 100)
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        showSnackBar(view, context.getString(R.string.image_saved_to_gallery), "", null)
    }

    /** Sends the text and the link to WhatsApp; without WhatsApp a toast says so. */
    fun sharePostLinkOnWhatsApp(context: Context, text: String, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage("com.whatsapp")
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + link)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show()
        }
    }
}
