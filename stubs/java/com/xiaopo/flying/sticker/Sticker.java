/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served by any Maven registry):
 * written from the app's callers (RemixFragment), not from the library's source.
 * A sticker is something the StickerView draws through a matrix that places, scales, rotates and
 * flips it on the view.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();

    abstract void draw(Canvas canvas);

    abstract int getWidth();

    abstract int getHeight();

    Matrix getMatrix() {
        return matrix;
    }

    void setMatrix(Matrix newMatrix) {
        matrix.set(newMatrix);
    }

    /** The sticker's corner (0 = left top, 1 = right top, 2 = left bottom, 3 = right bottom) on the view. */
    PointF getMappedCorner(int corner) {
        float[] point = {(corner == 1 || corner == 3) ? getWidth() : 0, (corner == 2 || corner == 3) ? getHeight() : 0};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the view point (x, y) lies on the sticker. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /** Mirrors the sticker left to right about its own centre. */
    void flipHorizontally() {
        matrix.preScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
    }
}
