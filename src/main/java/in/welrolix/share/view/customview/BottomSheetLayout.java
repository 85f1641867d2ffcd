package in.welrolix.share.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The remix screen's gallery sheet: a FrameLayout, a direct child of the screen's
 * CoordinatorLayout, that RemixFragment hands to BottomSheetBehavior.from() to collapse and expand.
 */
public class BottomSheetLayout extends FrameLayout {

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
