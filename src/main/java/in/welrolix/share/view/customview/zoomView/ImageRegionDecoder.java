/*
 * Declares a region decoder: init opens a Uri and returns a Point, decodeRegion yields a Bitmap
 * for a source Rect at a sample size, and isReady and recycle report and release its state.
 */
package in.welrolix.share.view.customview.zoomView;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ImageRegionDecoder {

  @NonNull
  Point init(Context context, @NonNull Uri uri)
          throws PackageManager.NameNotFoundException, IOException;

  @NonNull
  Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

  boolean isReady();

  void recycle();

}
