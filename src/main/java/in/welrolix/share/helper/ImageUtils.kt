/*
 * Bitmap helpers on a stateless singleton. One path frames a source bitmap between a header and a
 * footer drawable, scaling it to the header's width. Another reads an image file's size, decodes
 * it subsampled to fit 1000 by 1000, redraws it at that size, applies EXIF rotation and passes it
 * through WebP. The remaining helpers make fixed-width scaled copies with a square fallback when
 * scaling throws.
 */
package `in`.welrolix.share.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface

import `in`.welrolix.share.R

import java.io.ByteArrayOutputStream
import java.io.IOException

class ImageUtils {
  companion object {
    private var INSTANCE: ImageUtils? = null

    fun getInstance(): ImageUtils {
      if (INSTANCE == null) {
        INSTANCE = ImageUtils()
      }
      return INSTANCE!!
    }
  }

  fun addBrandingFixedRes(context: Context, srcBitmap: Bitmap?): Bitmap? {
    val headerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.frame_post_header)
    val footerBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.frame_post_footer)


    // The content keeps its aspect ratio at the header's width: an 800 by 600 source under a
    // 1080-wide header gets 600 / 800 * 1080 = 810 rows. The source must be non-null, as !! throws
    // otherwise.
    val contentHeight: Int = ((srcBitmap!!.height / srcBitmap.width.toDouble()) * headerBitmap.width.toDouble()).toInt()
    // A recycled source is drawn as it is instead of being resized.
    val contentBitmap = if (!srcBitmap.isRecycled) getResizedBitmap(srcBitmap, headerBitmap.width, contentHeight) else srcBitmap

    // Height is header plus content plus footer, so each piece is drawn directly below the one
    // before.
    val finalBitmap = Bitmap.createBitmap(headerBitmap.width, headerBitmap.height + contentHeight + footerBitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(finalBitmap!!)
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    paint.isAntiAlias = true
    paint.isFilterBitmap = true

    canvas.drawBitmap(headerBitmap, 0f, 0f, paint)
    canvas.drawBitmap(contentBitmap, 0f, headerBitmap.height.toFloat(), null)
    canvas.drawBitmap(footerBitmap, 0f, headerBitmap.height.toFloat() + contentHeight, paint)

    return finalBitmap
  }

  fun getCompressedBitmap(imagePath: String): Bitmap? {
    val options = BitmapFactory.Options()
    // This first pass fills only outWidth and outHeight; no pixels are decoded.
    options.inJustDecodeBounds = true
    var bmp = BitmapFactory.decodeFile(imagePath, options)

    var actualHeight = options.outHeight
    var actualWidth = options.outWidth

    val maxHeight = 1000F
    val maxWidth = 1000F

    val imgRatio = actualWidth.toFloat() / actualHeight.toFloat()

    // Only an image wider or taller than 1000 is shrunk, keeping its ratio: 4000 by 3000 becomes
    // 1000 by 750, 3000 by 4000 becomes 750 by 1000, and a square becomes 1000 by 1000.
    if (actualHeight > maxHeight || actualWidth > maxWidth) {
      if (imgRatio < 1) {
        actualWidth = (maxHeight / actualHeight * actualWidth).toInt()
        actualHeight = maxHeight.toInt()
      } else if (imgRatio > 1) {
        actualHeight = (maxWidth / actualWidth * actualHeight).toInt()
        actualWidth = maxWidth.toInt()
      } else {
        actualHeight = maxHeight.toInt()
        actualWidth = maxWidth.toInt()
      }
    }

    options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
    options.inJustDecodeBounds = false
    options.inDither = false
    options.inPurgeable = true
    options.inInputShareable = true
    options.inTempStorage = ByteArray(20 * 1024)

    try {
      bmp = BitmapFactory.decodeFile(imagePath, options)
    } catch (exception: OutOfMemoryError) {
      exception.printStackTrace()
    }
    // The bounds pass left bmp null; without a full decode there is nothing to draw.
    if (bmp == null) return null

    var scaledBitMap: Bitmap?
    try {
      scaledBitMap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
    } catch (exception: Exception) {
      exception.printStackTrace()
      return null
    }

    val ratioX = actualWidth / options.outWidth.toFloat()
    val ratioY = actualHeight / options.outHeight.toFloat()
    val middleX = actualWidth / 2.0f
    val middleY = actualHeight / 2.0f

    val scaleMatrix = Matrix()
    // The scale is applied about the canvas centre, and the bitmap is drawn centred on that point.
    scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

    val canvas = Canvas(scaledBitMap!!)
    canvas.matrix = scaleMatrix
    canvas.drawBitmap(bmp, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

    val exif: ExifInterface
    try {
      exif = ExifInterface(imagePath)

      // A missing orientation tag reads as 0 and leaves the matrix at identity; a 90 or 270
      // rotation swaps the output's width and height.
      val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
      val matrix = Matrix()
      if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
        matrix.postRotate(90f)
      } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
        matrix.postRotate(180f)
      } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        matrix.postRotate(270f)
      }
      scaledBitMap = Bitmap.createBitmap(scaledBitMap, 0, 0, scaledBitMap.width, scaledBitMap.height, matrix, true) // rotating bitmap
    } catch (exception: IOException) {
      exception.printStackTrace()
    }

    val stream = ByteArrayOutputStream()
    // The WebP round trip returns a newly decoded bitmap carrying the lossy compression at quality
    // 90.
    scaledBitMap!!.compress(Bitmap.CompressFormat.WEBP, 90, stream)
    val b = stream.toByteArray()
    return BitmapFactory.decodeByteArray(b, 0, b.size)
  }

  fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    val width = bm.width
    val height = bm.height

    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height

    // Both axes scale independently: 2000 by 1000 to 1080 by 540 uses 0.54 on each, while a
    // different target ratio stretches the image.
    val scaledBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, Matrix().also { it.postScale(scaleWidth, scaleHeight) }, true)

    return scaledBitmap
  }


  /**
   * Starts from the smaller rounded ratio of source to target size, then raises it until the
   * sampled pixel count is at most twice the target's. For 4000 by 3000 to 1000 by 750 both ratios
   * round to 4, and 12,000,000 / 16 = 750,000 is under the 1,500,000 cap, so 4 is returned.
   */
  private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

      val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
      val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

      inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
    }
    val totalPixels = (width * height).toFloat()
    val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
      inSampleSize++
    }

    return inSampleSize
  }

  /**
   * Scales to 720 wide with height in proportion, so 1080 by 1920 gives 1920 * 720 / 1080 = 1280.
   * Any exception from scaling falls back to 500 by 500; null goes through the thrown
   * NullPointerException and returns null.
   */
  fun getScaledImageCopy(bitmap: Bitmap?): Bitmap? {

    return try {
      if (bitmap != null) {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 720, bitmap.height * 720 / bitmap.width, true)
        return scaledBitmap
      } else {
        throw NullPointerException()
      }
    } catch (e: Exception) {
      if (bitmap != null) {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true)
        return scaledBitmap
      } else {
        return null
      }
    }
  }

  /**
   * Same as getScaledImageCopy but 450 wide, with the same 500 by 500 fallback.
   */
  fun getScaledImageCopyForUser(bitmap: Bitmap?): Bitmap? {

    return try {
      if (bitmap != null) {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 450, bitmap.height * 450 / bitmap.width, true)
        return scaledBitmap
      } else {
        throw NullPointerException()
      }
    } catch (e: Exception) {
      if (bitmap != null) {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true)
        return scaledBitmap
      } else {
        return null
      }
    }
  }

  /**
   * Same pattern at 600 wide; its fallback is 350 by 350.
   */
  fun getScaledImageCopyForUserImage(bitmap: Bitmap?): Bitmap? {
    return try {
      if (bitmap != null) {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 600, bitmap.height * 600 / bitmap.width, true)
        return scaledBitmap
      } else {
        throw NullPointerException()
      }
    } catch (e: Exception) {
      if (bitmap != null) {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 350, 350, true)
        return scaledBitmap
      } else {
        return null
      }
    }
  }
}
