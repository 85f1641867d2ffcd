/*
 * Stand-in for the photo filter library com.zomato.photofilters (not served by any Maven registry):
 * written from the app's callers (FilterFragment), not from the library's source.
 * One step of a Filter: changes the colour of every pixel in place.
 */
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {

    /** Changes the ARGB pixels in place. */
    void process(int[] pixels);
}
