/*
 * Loads an image through Fresco's pipeline, asking for a low-resolution image first, then sizes
 * the view from the decoded image's dimensions. setImageUrl stores the chosen small-image URL in
 * the shared thumb field, and setImageURI reads that field when it builds the controller, so thumb
 * must be set before each load. The shared listener resizes the view for both intermediate and
 * final images, and calls imageLoadListener only for the final one.
 */
package in.welrolix.share.view.customview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import in.welrolix.share.listeners.ImageLoadListener;

// drawee view that resizes itself to the loaded image, showing the thumb while the full image loads
public class WrapContentDraweeView extends SimpleDraweeView {
    /**
     * Used as a fixed layout height for images whose width does not exceed their height; stays 0
     * unless setWidth is called.
     */
    public int width = 0;

    /**
     * Read by setImageURI as the low-resolution request, so it must be set before setImageURI
     * runs.
     */
    public String thumb = "";
    public ImageLoadListener imageLoadListener;

    public final ControllerListener listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(
                String id,
                @Nullable ImageInfo imageInfo,
                @Nullable Animatable anim) {
            updateViewSize(imageInfo);

            if (imageLoadListener != null) {
                imageLoadListener.onImageLoadFinished();
            }
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            // Resizing here as well gives the low-resolution image the right shape before the full
            // image arrives.
            updateViewSize(imageInfo);
        }
    };

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setImageLoadListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // setOldController lets the builder reuse the current controller rather than always
        // creating a new one.
        DraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(listener)
                .setCallerContext(callerContext)
                .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(thumb)))
                .setImageRequest(ImageRequest.fromUri(uri))
                .setOldController(getController())
                .build();

        setController(controller);
    }

    /**
     * Loads imageUrl, showing the small picture first: thumb when the item has one, else thumbUrl.
     */
    public void setImageUrl(String thumbUrl, String imageUrl, String thumb) {
        // Example: thumb "" and thumbUrl "a" gives "a"; thumb null and thumbUrl null gives "". A
        // null imageUrl becomes "" so that Uri.parse never receives null.
        setThumb(thumb != null && !thumb.isEmpty() ? thumb : (thumbUrl != null ? thumbUrl : ""));
        setImageURI(Uri.parse(imageUrl != null ? imageUrl : ""), null);
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void updateViewSize(@Nullable ImageInfo imageInfo){
        if (imageInfo != null) {
            getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A landscape image takes its height from the aspect ratio. For example, 1200x600
            // gives 2.0, so a view 1000 px wide becomes 500 px tall. Any other image gets the
            // fixed width value as its height.
            if (imageInfo.getWidth() > imageInfo.getHeight()){
                // The float casts avoid integer division, which would turn 1200/800 into 1 instead
                // of 1.5.
                setAspectRatio((float)imageInfo.getWidth() / (float)imageInfo.getHeight());
            } else {
                getLayoutParams().height = width;
            }
            // The layout params were changed in place, so a new layout pass must be requested for
            // them to apply.
            requestLayout();
        }
    }
}
