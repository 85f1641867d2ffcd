/*
 * Turns queued thumbnail items into small preview bitmaps. Callers add items with addThumb, then
 * processThumbs scales each item's image to 80 dp wide, keeping the aspect ratio, and runs its
 * filter when it has one. It stores the result back into the item, appends the item to
 * processedThumbs and returns that list. Both lists are shared static state, so clearThumbs must
 * run before a new set; otherwise a second processThumbs call rescales the same items and appends
 * them again.
 */
package in.welrolix.share.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

import in.welrolix.share.model.ThumbnailItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailsManager {
    public static final ThumbnailsManager INSTANCE = new ThumbnailsManager();
    public static ArrayList<ThumbnailItem> filterThumbs = new ArrayList<>(10);
    public static ArrayList<ThumbnailItem> processedThumbs = new ArrayList<>(10);

    public static void addThumb(ThumbnailItem thumbnailItem) {
        if (thumbnailItem != null) {
            filterThumbs.add(thumbnailItem);
        } else {
            Intrinsics.throwJavaNpe("thumbnailItem");
            throw null;
        }
    }

    /**
     * New lists replace the old ones instead of clearing them, so a list that processThumbs
     * returned earlier keeps its contents.
     */
    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
        processedThumbs = new ArrayList<>();
    }

    public static ArrayList<ThumbnailItem> processThumbs(Context context) {
        if (context != null) {
            for (ThumbnailItem thumbnailItem : filterThumbs) {
                Bitmap bitmap = null;
                // Height follows width. If dpToPx(80) gave 160, a 1080x1920 image becomes 160 by
                // 160*1920/1080, which integer division truncates to 284.
                int dpToPx = Utils.INSTANCE.dpToPx(80);
                if (!(thumbnailItem.getImage() == null || thumbnailItem.getFilter() == null)) {
                    Bitmap image = thumbnailItem.getImage();
                    Integer width = null;
                    Integer height = image != null ? Integer.valueOf(image.getHeight()) : null;
                    Bitmap image2 = thumbnailItem.getImage();
                    if (image2 != null) {
                        width = Integer.valueOf(image2.getWidth());
                    }
                    Bitmap image3 = thumbnailItem.getImage();
                    if (image3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (height != null) {
                        int heightValue = height.intValue();
                        if (width != null) {
                            // With a filter, the item's image is first replaced by the scaled
                            // copy, so the filter runs on the small bitmap rather than the
                            // full-size one.
                            thumbnailItem.setImage(Bitmap.createScaledBitmap(image3, dpToPx, (dpToPx * heightValue) / width.intValue(), false));
                            Filter filter = thumbnailItem.getFilter();
                            if (filter != null) {
                                bitmap = filter.processFilter(thumbnailItem.getImage());
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else if (thumbnailItem.getImage() != null) {
                    Bitmap image = thumbnailItem.getImage();
                    Integer height = image != null ? Integer.valueOf(image.getHeight()) : null;
                    Bitmap image2 = thumbnailItem.getImage();
                    Integer width = image2 != null ? Integer.valueOf(image2.getWidth()) : null;
                    Bitmap image3 = thumbnailItem.getImage();
                    if (image3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (height != null) {
                        int heightValue = height.intValue();
                        if (width != null) {
                            // Without a filter, the scaled copy itself becomes the thumbnail.
                            bitmap = Bitmap.createScaledBitmap(image3, dpToPx, (dpToPx * heightValue) / width.intValue(), false);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // Items without an image are skipped
                    continue;
                }
                // The item's original bitmap is dropped here; in the filter branch the item ends
                // up holding the filter's output.
                thumbnailItem.setImage(bitmap);
                processedThumbs.add(thumbnailItem);
            }
            return processedThumbs;
        }
        Intrinsics.throwJavaNpe("context");
        throw null;
    }
}
