package in.welrolix.share.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the date picker: a vertical list of texts in five rows of equal height, the
 * selected one in the middle row between two lines and its neighbours fading above and below.
 * Dragging turns the wheel; on release it settles on the nearest item (further after a fling), a
 * tap on another row turns the wheel to it; either way the new position goes to the listener and
 * the wheel animates into place.
 */
public class WheelPicker extends View {

    public interface OnWheelChangeListener {
        void onWheelSelected(WheelPicker wheel, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    /** How far a fling carries on, in seconds of its release speed. */
    private static final float FLING_SECONDS = 0.25f;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /** Row height while the view has no size; then a fifth of its height. */
    private final float preferredItemHeight;
    private final float horizontalPadding;
    private final int touchSlop;
    private final int maxFlingVelocity;

    private int selectedPosition;
    /** Scroll of the wheel in pixels: selectedPosition * itemHeight once settled. */
    private float scrollY;
    private float downY;
    private float downScrollY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        preferredItemHeight = textSize * 2.2f;
        horizontalPadding = textSize;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /** Replaces the texts; the selection stays where it was, within the new list. */
    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        setSelectedPosition(Math.min(selectedPosition, Math.max(0, items.size() - 1)), false);
        requestLayout();
    }

    public int getItemCount() {
        return items.size();
    }

    /** Selects the item without telling the listener; smoothly turns the wheel there when asked. */
    public void setSelectedPosition(int position, boolean smoothScroll) {
        selectedPosition = Math.max(0, Math.min(position, items.size() - 1));
        settleTo(selectedPosition, smoothScroll);
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : preferredItemHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        settleTo(selectedPosition, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int width = resolveSize((int) (widest + 2 * horizontalPadding) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (preferredItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, linePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int first = (int) Math.floor((scrollY - centreY) / itemHeight) - 1;
        int last = (int) Math.ceil((scrollY + centreY) / itemHeight) + 1;
        for (int i = Math.max(0, first); i <= Math.min(items.size() - 1, last); i++) {
            float y = centreY + i * itemHeight - scrollY;
            float distance = Math.min(1f, Math.abs(y - centreY) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            boolean centred = Math.abs(y - centreY) < itemHeight / 2f;
            textPaint.setColor(centred ? 0xFF222222 : 0xFF999999);
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(items.get(i), centreX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                downY = event.getY();
                downScrollY = scrollY;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float itemHeight = itemHeight();
                    float max = (items.size() - 1) * itemHeight;
                    scrollY = Math.max(-itemHeight, Math.min(max + itemHeight, downScrollY + downY - event.getY()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Float.isNaN(velocity) || Float.isInfinite(velocity)) {
                        velocity = 0f;
                    }
                    target = scrollY - velocity * FLING_SECONDS;
                } else {
                    // A tap on a row above or below the middle turns the wheel to it.
                    target = scrollY + (event.getY() - getHeight() / 2f);
                }
                release();
                select(Math.round(target / itemHeight()));
                return true;
            case MotionEvent.ACTION_CANCEL:
                release();
                settleTo(selectedPosition, true);
                return true;
            default:
                return true;
        }
    }

    private void release() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** A selection by the person: settles there and reports it. */
    private void select(int position) {
        selectedPosition = Math.max(0, Math.min(position, items.size() - 1));
        settleTo(selectedPosition, true);
        if (listener != null) {
            listener.onWheelSelected(this, selectedPosition);
        }
    }

    private void settleTo(int position, boolean animate) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        float target = position * itemHeight();
        if (!animate || scrollY == target) {
            scrollY = target;
            invalidate();
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(scrollY, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            scrollY = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.start();
    }
}
