/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served by any Maven registry):
 * written from the app's callers (RemixFragment), not from the library's source.
 * A sticker showing a Drawable (the frame or the user's photo) at its intrinsic size, placed by
 * the sticker's matrix.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    int getWidth() {
        return Math.max(drawable.getIntrinsicWidth(), 1);
    }

    @Override
    int getHeight() {
        return Math.max(drawable.getIntrinsicHeight(), 1);
    }
}
