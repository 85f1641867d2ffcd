/*
 * Stand-in for the photo filter library com.zomato.photofilters (not served by any Maven registry):
 * written from the app's callers (FilterFragment), not from the library's source.
 * Tone curves: a smooth curve (natural cubic spline) through the knots of each array maps input
 * levels to output levels. The rgb curve applies to all three channels, then the red, green and
 * blue curves to their own channel; a null array leaves its levels unchanged.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter implements SubFilter {

    private final int[] rgbTable;
    private final int[] redTable;
    private final int[] greenTable;
    private final int[] blueTable;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbTable = table(rgbKnots);
        redTable = table(redKnots);
        greenTable = table(greenKnots);
        blueTable = table(blueKnots);
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = redTable[rgbTable[(p >> 16) & 0xFF]];
            int g = greenTable[rgbTable[(p >> 8) & 0xFF]];
            int b = blueTable[rgbTable[p & 0xFF]];
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }

    /** The output level for each input level 0..255. */
    private static int[] table(Point[] knots) {
        int[] table = new int[256];
        if (knots == null || knots.length < 2) {
            for (int level = 0; level < 256; level++) {
                table[level] = level;
            }
            return table;
        }
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(point -> point.x));
        int n = sorted.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = sorted[i].x;
            y[i] = sorted[i].y;
        }
        double[] second = secondDerivatives(x, y);
        for (int level = 0; level < 256; level++) {
            double value;
            if (level <= x[0]) {
                value = y[0];
            } else if (level >= x[n - 1]) {
                value = y[n - 1];
            } else {
                int k = 0;
                while (k < n - 2 && level > x[k + 1]) {
                    k++;
                }
                double h = x[k + 1] - x[k];
                double a = (x[k + 1] - level) / h;
                double b = (level - x[k]) / h;
                value = a * y[k] + b * y[k + 1]
                        + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6.0;
            }
            table[level] = (int) Math.max(0, Math.min(255, Math.round(value)));
        }
        return table;
    }

    /** Second derivatives of the natural cubic spline through the points (zero at both ends). */
    private static double[] secondDerivatives(double[] x, double[] y) {
        int n = x.length;
        double[] second = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * second[i - 1] + 2.0;
            second[i] = (sig - 1.0) / p;
            double slopeDifference = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * slopeDifference / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        second[n - 1] = 0.0;
        for (int k = n - 2; k >= 0; k--) {
            second[k] = second[k] * second[k + 1] + u[k];
        }
        return second;
    }
}
