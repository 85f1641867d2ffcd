/*
 * Stand-in for the image cropper library com.theartofdev.edmodo.cropper (Android-Image-Cropper, not
 * served by Maven Central): written from the app's callers (ProfileFragment, EditProfileFragment),
 * not from the library's source.
 * The view CropImageActivity shows: the image fitted to the view under a crop window (outside
 * dimmed, optional 3x3 guidelines). One finger moves the window or, from a corner, resizes it
 * (keeping the aspect ratio when fixed); with auto zoom the view zooms in on a small window.
 * getCroppedImage() cuts the window out of the image.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines {
        OFF,
        ON
    }

    public enum CropShape {
        RECTANGLE
    }

    private static final float MAX_ZOOM = 4f;
    private static final float AUTO_ZOOM_FILL = 0.6f;

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    private boolean autoZoomEnabled = true;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    /** The crop window in image pixels. */
    private final RectF cropRect = new RectF();
    private boolean cropRectSet;
    /** Image to view: view = image * scale + offset. */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private float fitScale = 1f;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float padding;
    private final float cornerTouchRadius;
    private final float minWindowSize;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_RESIZE = 2;
    private int touchMode = TOUCH_NONE;
    /** The corner held fixed while another one is dragged, in image pixels. */
    private float anchorX;
    private float anchorY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        padding = 24 * density;
        cornerTouchRadius = 24 * density;
        minWindowSize = 40 * density;
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setColor(0x88FFFFFF);
        guidelinePaint.setStrokeWidth(Math.max(1f, density));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRectSet = false;
        requestLayout();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = Math.max(1, aspectRatioX);
        this.aspectRatioY = Math.max(1, aspectRatioY);
        cropRectSet = false;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        cropRectSet = false;
        invalidate();
    }

    /** The part of the image inside the crop window (the whole window when the view has no size yet). */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        ensureLaidOut();
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        if (fixAspectRatio) {
            // Keep width:height exactly at the ratio after rounding.
            int ratioHeight = Math.round(width * (float) aspectRatioY / aspectRatioX);
            if (ratioHeight <= bitmap.getHeight() - top) {
                height = Math.max(1, ratioHeight);
            } else {
                width = Math.max(1, Math.round(height * (float) aspectRatioX / aspectRatioY));
            }
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            fitImage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        ensureLaidOut();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, imagePaint);
        canvas.restore();

        RectF window = toView(cropRect);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(window, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3f;
                float y = window.top + window.height() * i / 3f;
                canvas.drawLine(x, window.top, x, window.bottom, guidelinePaint);
                canvas.drawLine(window.left, y, window.right, y, guidelinePaint);
            }
        }
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        ensureLaidOut();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchMode == TOUCH_RESIZE && autoZoomEnabled) {
                    autoZoom();
                }
                touchMode = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void onDown(float x, float y) {
        RectF window = toView(cropRect);
        lastX = x;
        lastY = y;
        float[][] corners = {{window.left, window.top}, {window.right, window.top}, {window.left, window.bottom}, {window.right, window.bottom}};
        float[][] opposite = {{cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.top}, {cropRect.left, cropRect.top}};
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= cornerTouchRadius) {
                touchMode = TOUCH_RESIZE;
                anchorX = opposite[i][0];
                anchorY = opposite[i][1];
                return;
            }
        }
        touchMode = window.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private void onMove(MotionEvent event) {
        RectF bounds = visibleImageBounds();
        if (touchMode == TOUCH_MOVE) {
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            dx = Math.max(bounds.left - cropRect.left, Math.min(bounds.right - cropRect.right, dx));
            dy = Math.max(bounds.top - cropRect.top, Math.min(bounds.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
        } else if (touchMode == TOUCH_RESIZE) {
            float x = Math.max(bounds.left, Math.min(bounds.right, (event.getX() - offsetX) / scale));
            float y = Math.max(bounds.top, Math.min(bounds.bottom, (event.getY() - offsetY) / scale));
            PointF size = fitToRatio(Math.max(Math.abs(x - anchorX), minWindowSize / scale),
                    Math.max(Math.abs(y - anchorY), minWindowSize / scale));
            float left = x < anchorX ? anchorX - size.x : anchorX;
            float top = y < anchorY ? anchorY - size.y : anchorY;
            RectF resized = new RectF(left, top, left + size.x, top + size.y);
            if (bounds.contains(resized)) {
                cropRect.set(resized);
            }
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    /** Zooms so that the crop window fills about 60 % of the view, between the fitted size and 4x. */
    private void autoZoom() {
        float innerWidth = getWidth() - 2 * padding;
        float innerHeight = getHeight() - 2 * padding;
        float target = Math.min(innerWidth * AUTO_ZOOM_FILL / cropRect.width(), innerHeight * AUTO_ZOOM_FILL / cropRect.height());
        target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, target));
        if (Math.abs(target - scale) < scale * 0.05f) {
            return;
        }
        scale = target;
        offsetX = getWidth() / 2f - cropRect.centerX() * scale;
        offsetY = getHeight() / 2f - cropRect.centerY() * scale;
        keepImageOnScreen();
    }

    private void keepImageOnScreen() {
        float imageWidth = bitmap.getWidth() * scale;
        float imageHeight = bitmap.getHeight() * scale;
        offsetX = imageWidth <= getWidth() ? (getWidth() - imageWidth) / 2f : Math.max(getWidth() - imageWidth, Math.min(0f, offsetX));
        offsetY = imageHeight <= getHeight() ? (getHeight() - imageHeight) / 2f : Math.max(getHeight() - imageHeight, Math.min(0f, offsetY));
    }

    /** The part of the image on screen, in image pixels. */
    private RectF visibleImageBounds() {
        RectF bounds = new RectF(-offsetX / scale, -offsetY / scale, (getWidth() - offsetX) / scale, (getHeight() - offsetY) / scale);
        if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return bounds;
    }

    private RectF toView(RectF imageRect) {
        return new RectF(imageRect.left * scale + offsetX, imageRect.top * scale + offsetY,
                imageRect.right * scale + offsetX, imageRect.bottom * scale + offsetY);
    }

    private void ensureLaidOut() {
        if (!cropRectSet) {
            fitImage();
        }
    }

    /** Fits the image into the view and sets the largest crop window of the ratio, centred. */
    private void fitImage() {
        float width = getWidth() > 0 ? getWidth() - 2 * padding : bitmap.getWidth();
        float height = getHeight() > 0 ? getHeight() - 2 * padding : bitmap.getHeight();
        fitScale = Math.max(0.0001f, Math.min(width / bitmap.getWidth(), height / bitmap.getHeight()));
        scale = fitScale;
        offsetX = ((getWidth() > 0 ? getWidth() : bitmap.getWidth()) - bitmap.getWidth() * scale) / 2f;
        offsetY = ((getHeight() > 0 ? getHeight() : bitmap.getHeight()) - bitmap.getHeight() * scale) / 2f;
        PointF crop = fitToRatio(bitmap.getWidth(), bitmap.getHeight());
        float left = (bitmap.getWidth() - crop.x) / 2f;
        float top = (bitmap.getHeight() - crop.y) / 2f;
        cropRect.set(left, top, left + crop.x, top + crop.y);
        cropRectSet = true;
    }

    /** The largest size of the fixed aspect ratio within width x height; that size itself when not fixed. */
    private PointF fitToRatio(float width, float height) {
        if (fixAspectRatio) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        return new PointF(width, height);
    }
}
