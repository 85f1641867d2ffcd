/*
 * Stand-in for the photo filter library com.zomato.photofilters (not served by any Maven registry):
 * written from the app's callers (FilterFragment), not from the library's source.
 * A knot of a tone curve: input level x maps to output level y (both 0..255).
 */
package com.zomato.photofilters.geometry;

public class Point {

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
