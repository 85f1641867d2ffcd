/*
 * Stand-in for the photo filter library com.zomato.photofilters (not served by any Maven registry):
 * written from the app's callers (FilterFragment), not from the library's source.
 * Stretches each colour level away from mid-grey by the contrast factor (1 leaves it unchanged).
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {

    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels) {
        int[] table = new int[256];
        for (int level = 0; level < 256; level++) {
            table[level] = Math.max(0, Math.min(255, Math.round((level - 128) * contrast + 128)));
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (table[(p >> 16) & 0xFF] << 16) | (table[(p >> 8) & 0xFF] << 8) | table[p & 0xFF];
        }
    }
}
