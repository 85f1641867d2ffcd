package in.welrolix.share.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home screen's bottom bar: a strip (its background) with three slots (profile, home,
 * notifications, the pages of the home pager from left to right) and a light translucent highlight
 * under the slot of the page shown. HomeActivity passes the pager's scroll to onScrolled, so the highlight slides with the
 * pages; it starts under home, the page the pager opens on.
 */
public class CustomBottomBar extends View {

    private static final int SLOTS = 3;

    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF highlight = new RectF();
    private final float inset;

    /** The page at the left of the scroll and how far, in pager pixels, it has moved on. */
    private int position = 1;
    private int positionOffsetPixels;

    public CustomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlightPaint.setColor(0x33FFFFFF);
        inset = 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * Moves the highlight: position is the page at the left of the scroll, positionOffsetPixels how
     * far the pager (as wide as this bar) has scrolled past it.
     */
    public void onScrolled(int positionOffsetPixels, int position) {
        this.positionOffsetPixels = positionOffsetPixels;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0) {
            return;
        }
        float slotWidth = width / SLOTS;
        float page = position + Math.min(1f, positionOffsetPixels / width);
        float left = page * slotWidth;
        highlight.set(left + inset, inset, left + slotWidth - inset, height - inset);
        float radius = highlight.height() / 2f;
        canvas.drawRoundRect(highlight, radius, radius, highlightPaint);
    }
}
