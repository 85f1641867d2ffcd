/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served by any Maven registry):
 * written from the app's callers (RemixFragment), not from the library's source.
 * Icon action: releasing the icon mirrors the selected sticker left to right.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
