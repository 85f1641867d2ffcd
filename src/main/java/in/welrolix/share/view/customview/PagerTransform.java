package in.welrolix.share.view.customview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Translates the fab button based on ViewPager sliding position
 */
public class PagerTransform implements ViewPager.PageTransformer {

    public View mFabButton;

    public PagerTransform(View fabButton) {
        mFabButton = fabButton;
    }

    /**
     * Every page must carry an Integer tag, since a missing or non-Integer tag throws here.
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
        // Example: pageWidth 900 at position -0.5 moves the button 150 px right, and at 0.3 moves
        // it 90 px left.
        int pageWidth = view.getWidth();

        // only the page tagged with 1 moves the fab button
        if(((Integer) view.getTag()) == 1) {
            // At exactly 0 the last translation is kept.
            if (position < 0) {
                // sliding to the left: the button translates to the right
                mFabButton.setTranslationX(-(pageWidth * position) / 3);
            } else if (position > 0) {
                // sliding to the right: the button translates to the left
                mFabButton.setTranslationX(-(pageWidth * position / 3));
            }
        }
    }

}
