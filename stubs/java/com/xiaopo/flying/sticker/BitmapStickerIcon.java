/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served by any Maven registry):
 * written from the app's callers (RemixFragment), not from the library's source.
 * A round icon the StickerView shows at one corner of the selected sticker; the gravity names the
 * corner and the icon event says what touching it does.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        circlePaint.setColor(0xCC333333);
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean isTouched(float touchX, float touchY, float radius) {
        float dx = touchX - x;
        float dy = touchY - y;
        return dx * dx + dy * dy <= radius * radius;
    }

    /** A dark disc of the given radius at the icon's corner with the drawable inside it. */
    void draw(Canvas canvas, float radius) {
        canvas.drawCircle(x, y, radius, circlePaint);
        if (drawable != null) {
            int half = (int) (radius * 0.6f);
            drawable.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            drawable.draw(canvas);
        }
    }
}
