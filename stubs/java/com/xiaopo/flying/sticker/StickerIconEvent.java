/*
 * Stand-in for the sticker library com.xiaopo.flying.sticker (not served by any Maven registry):
 * written from the app's callers (RemixFragment), not from the library's source.
 * What a corner icon does while it is pressed, dragged and released.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
