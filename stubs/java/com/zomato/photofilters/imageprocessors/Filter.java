/*
 * Stand-in for the photo filter library com.zomato.photofilters (not served by any Maven registry):
 * written from the app's callers (FilterFragment, ThumbnailsManager), not from the library's source.
 * A chain of sub-filters run in the order they were added. processFilter changes the pixels of the
 * given bitmap (or of a mutable copy when it is immutable) and returns the changed bitmap.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap inputImage) {
        if (inputImage == null) {
            return null;
        }
        Bitmap output = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = output.getWidth();
        int height = output.getHeight();
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }
}
