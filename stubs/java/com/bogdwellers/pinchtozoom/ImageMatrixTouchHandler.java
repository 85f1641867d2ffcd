/*
 * Stand-in for the pinch-to-zoom library com.bogdwellers.pinchtozoom (PinchToZoom, not served by
 * Maven Central): written from the app's caller (ImageZoomFragment:
 * imageView.setOnTouchListener(ImageMatrixTouchHandler(context))), not from the library's source.
 * A touch listener for an ImageView: on the first touch it takes over the view's image matrix
 * (scale type MATRIX, starting from the fitted picture); two fingers scale the image about their
 * midpoint (from the fitted size up to 4x), one finger moves it. The image never moves further
 * than its edges allow.
 */
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MAX_ZOOM = 4f;

    private ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private float fitScale;
    private boolean pinching;
    private float startDistance;
    private float startMidX;
    private float startMidY;
    private float lastX;
    private float lastY;

    /** The app hands over its context; the handler needs none. */
    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView image = (ImageView) view;
        Drawable drawable = image.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || image.getWidth() <= 0 || image.getHeight() <= 0) {
            return false;
        }
        if (imageView != image || image.getScaleType() != ImageView.ScaleType.MATRIX) {
            takeOver(image, drawable);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    pinching = true;
                    startDistance = distance(event);
                    startMidX = (event.getX(0) + event.getX(1)) / 2f;
                    startMidY = (event.getY(0) + event.getY(1)) / 2f;
                    startMatrix.set(matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2 && startDistance > 0f) {
                    float factor = distance(event) / startDistance;
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    matrix.set(startMatrix);
                    matrix.postScale(factor, factor, startMidX, startMidY);
                    matrix.postTranslate(midX - startMidX, midY - startMidY);
                    applyBounded();
                } else if (!pinching) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyBounded();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                // Go on moving with the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts from the picture fitted and centred in the view, as FIT_CENTER shows it. */
    private void takeOver(ImageView image, Drawable drawable) {
        imageView = image;
        float width = image.getWidth() - image.getPaddingLeft() - image.getPaddingRight();
        float height = image.getHeight() - image.getPaddingTop() - image.getPaddingBottom();
        fitScale = Math.min(width / drawable.getIntrinsicWidth(), height / drawable.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * fitScale) / 2f,
                (height - drawable.getIntrinsicHeight() * fitScale) / 2f);
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageMatrix(matrix);
    }

    /** Keeps the zoom between the fitted size and 4x and the picture on screen, then shows it. */
    private void applyBounded() {
        Drawable drawable = imageView.getDrawable();
        float scale = currentScale();
        if (scale < fitScale) {
            matrix.postScale(fitScale / scale, fitScale / scale);
        } else if (scale > fitScale * MAX_ZOOM) {
            float factor = fitScale * MAX_ZOOM / scale;
            matrix.postScale(factor, factor, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2f - bounds.left
                : Math.max(width - bounds.right, Math.min(-bounds.left, 0f));
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2f - bounds.top
                : Math.max(height - bounds.bottom, Math.min(-bounds.top, 0f));
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
