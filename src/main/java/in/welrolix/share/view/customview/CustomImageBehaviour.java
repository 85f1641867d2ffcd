package in.welrolix.share.view.customview;

import android.content.Context;

/**
 * Size helpers of the remix screen's image area.
 */
public class CustomImageBehaviour {

    /** Density-independent pixels to screen pixels, rounded: 200 dp at density 3 gives 600. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
