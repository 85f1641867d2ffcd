/*
 * Declares a single decode step that turns a content Uri into a full Bitmap, failing with a
 * package-lookup or I/O exception.
 */
package in.welrolix.share.view.customview.zoomView;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ImageDecoder {

  @NonNull
  Bitmap decode(Context context, @NonNull Uri uri)
          throws PackageManager.NameNotFoundException, IOException;

}
