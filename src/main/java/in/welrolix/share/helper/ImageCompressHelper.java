/*
 * Shrinks an image to fit a fixed box and publishes the result to LiveData observers. Both
 * compressImage variants compute a target size that keeps the aspect ratio without upscaling. They
 * draw the source onto a fresh ARGB_8888 bitmap of that size through a scaling matrix, encode it
 * as PNG and post the decoded copy with postValue, which may be called from background threads.
 * The file-path variant first reads only the image bounds and asks calculateInSampleSize for a
 * subsampling factor, so the full-size image is never decoded; it then rotates the result by the
 * EXIF orientation tag.
 */
package in.welrolix.share.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCompressHelper extends LiveData<Bitmap> {
    /**
     * Picks a subsampling factor from options.outWidth and outHeight, so a bounds-only decode must
     * have filled them first. It starts from the smaller rounded ratio of actual to requested
     * size, then raises it until the subsampled pixel count is at most twice the requested count.
     * Example from compressImage: a 4000x3000 file with a 612x459 target gives round(3000/459)=7
     * and round(4000/612)=7. 12,000,000/49 is about 244,898, under the cap of 561,816, so 7 is
     * returned.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        if (options != null) {
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;
            // An image already within the requested size keeps factor 1, and its pixel count is
            // then below the cap, so the loop does not raise it either.
            if (!(height <= reqHeight && width <= reqWidth)) {
                int heightRatio = Math.round(((float) height) / ((float) reqHeight));
                int widthRatio = Math.round(((float) width) / ((float) reqWidth));
                if (heightRatio < widthRatio) {
                    widthRatio = heightRatio;
                }
                inSampleSize = widthRatio;
            }
            float totalPixels = (float) (width * height);
            float totalReqPixelsCap = (float) ((reqWidth * reqHeight) * 2);
            while (totalPixels / ((float) (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
                inSampleSize++;
            }
            return inSampleSize;
        }
        Intrinsics.throwJavaNpe("options");
        throw null;
    }

    /**
     * Scales an in-memory bitmap to fit 612x820. A 2000x1000 bitmap has ratio 2, so width becomes
     * 612 and height (612/2000)*1000 = 306. A 1000x2000 bitmap has ratio 0.5, so height becomes
     * 820 and width (820/2000)*1000 = 410.
     */
    public final void compressImage(Bitmap bitmap) {
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            float imgRatio = ((float) width) / ((float) height);
            float floatHeight = (float) height;
            // Fit inside 612x820 while keeping the aspect ratio
            if (floatHeight > 820.0f || ((float) width) > 612.0f) {
                // The constant is 612/820, the box's own ratio: narrower images are bounded by
                // height, wider ones by width, and an exact match takes the full box.
                if (imgRatio < 0.74634147f) {
                    width = (int) ((820.0f / floatHeight) * ((float) width));
                    height = (int) 820.0f;
                } else if (imgRatio > 0.74634147f) {
                    height = (int) ((612.0f / ((float) width)) * floatHeight);
                    width = (int) 612.0f;
                } else {
                    width = (int) 612.0f;
                    height = (int) 820.0f;
                }
            }
            // On OutOfMemoryError scaledBitmap stays null and the else branch below throws.
            Bitmap scaledBitmap = null;
            try {
                scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            float ratioX = ((float) width) / ((float) bitmap.getWidth());
            float ratioY = ((float) height) / ((float) bitmap.getHeight());
            float middleX = ((float) width) / 2.0f;
            float middleY = ((float) height) / 2.0f;
            Matrix matrix = new Matrix();
            // Scaling about the target's centre while drawing the source centred on that same
            // point maps the source exactly onto the new bitmap. For 2000x1000 both ratios are
            // 0.306 and the source is drawn at (-694, -347), centred on (306, 153). The scale then
            // shrinks it to fill 612x306.
            matrix.setScale(ratioX, ratioY, middleX, middleY);
            if (scaledBitmap != null) {
                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(matrix);
                // Paint.FILTER_BITMAP_FLAG smooths the scaled pixels.
                canvas.drawBitmap(bitmap, middleX - ((float) (bitmap.getWidth() / 2)), middleY - ((float) (bitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // PNG is lossless, so the quality argument has no effect. Decoding the bytes
                    // again posts a new bitmap rather than scaledBitmap.
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                    postValue(BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())));
                } catch (Exception e) {
                    e.printStackTrace();
                    postValue(null);
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe("bmp");
            throw null;
        }
    }

    /**
     * File-based variant with a 612x776 box, whose ratio 612/776 is the constant below. It decodes
     * twice, bounds first and subsampled pixels second, so memory use follows the target size
     * rather than the file's resolution.
     */
    public final void compressImage(String filePath) {
        if (filePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // returns no bitmap.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;
            float imgRatio = ((float) actualWidth) / ((float) actualHeight);
            float floatHeight = (float) actualHeight;
            // Fit inside 612x776 while keeping the aspect ratio
            if (floatHeight > 776.0f || ((float) actualWidth) > 612.0f) {
                if (imgRatio < 0.7886598f) {
                    actualWidth = (int) ((776.0f / floatHeight) * ((float) actualWidth));
                    actualHeight = (int) 776.0f;
                } else if (imgRatio > 0.7886598f) {
                    actualHeight = (int) ((612.0f / ((float) actualWidth)) * floatHeight);
                    actualWidth = (int) 612.0f;
                } else {
                    actualWidth = (int) 612.0f;
                    actualHeight = (int) 776.0f;
                }
            }
            // The decoder may round the factor down to a power of two, so the decoded bitmap can
            // still be larger than the target.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            // Must be cleared before the second decode, otherwise only the bounds are read again.
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // After the full decode, outWidth and outHeight hold the subsampled size, so these
            // ratios scale the decoded bmp onto the target. Example: 4000x3000 decoded at factor 4
            // gives 1000x750, and 612/1000 = 0.612 maps it onto 612x459.
            float ratioX = ((float) actualWidth) / ((float) options.outWidth);
            float ratioY = ((float) actualHeight) / ((float) options.outHeight);
            float middleX = ((float) actualWidth) / 2.0f;
            float middleY = ((float) actualHeight) / 2.0f;
            Matrix matrix = new Matrix();
            matrix.setScale(ratioX, ratioY, middleX, middleY);
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.setMatrix(matrix);
                Intrinsics.checkExpressionValueIsNotNull(bmp, "bmp");
                canvas.drawBitmap(bmp, middleX - ((float) (bmp.getWidth() / 2)), middleY - ((float) (bmp.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
                try {
                    // A missing orientation tag reads as 0, matches none of the cases, and leaves
                    // the rotation matrix unrotated.
                    int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                    Log.d("EXIF", "Exif: " + orientation);
                    Matrix rotationMatrix = new Matrix();
                    // EXIF orientation: 6 = 90, 3 = 180, 8 = 270 degrees
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotationMatrix.postRotate(90.0f);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotationMatrix.postRotate(180.0f);
                        Log.d("EXIF", "Exif: " + orientation);
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotationMatrix.postRotate(270.0f);
                        Log.d("EXIF", "Exif: " + orientation);
                    }
                    // Rotating by 90 or 270 degrees swaps the sides, so a 612x459 result becomes
                    // 459x612.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    postValue(null);
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                        postValue(BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    postValue(null);
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe("filePath");
            throw null;
        }
    }
}
