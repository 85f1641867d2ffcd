/*
 * Shows a private profile screen whose collapsing app bar shrinks a large profile picture and,
 * past a threshold, swaps it for a small circular one. onCreate initialises Fresco, inflates the
 * layout through data binding and waits for the first global layout of the user image container.
 * That one-shot callback records the picture's size, unregisters itself and only then attaches an
 * app bar offset listener. On every scroll step, that listener computes a scale from the offset
 * and scaleValue and sets the visibility and scale of the large image, sub-info row and circle
 * image.
 */
package in.welrolix.share.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import in.welrolix.share.R;
import in.welrolix.share.databinding.FragmentPrivateProfileBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityPrivateProfile extends AppCompatActivity {

    public FragmentPrivateProfileBinding binding;
    public Menu menu;
    /**
     * Offset span, in the same pixel units as verticalOffset, over which the large image shrinks
     * from scale 1 to 0. onOffsetChanged divides by it, so a value of 0 would give infinite or NaN
     * scales.
     */
    public float scaleValue = 200;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);

        // Fresco must be initialised before the layout is inflated, because the layout contains
        // SimpleDraweeView views that need it.
        Fresco.initialize(this);

        ViewDataBinding view = DataBindingUtil.setContentView(this, R.layout.fragment_private_profile);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Throws if data binding returned null for the layout.
        Intrinsics.checkExpressionValueIsNotNull(view, "DataBindingUtil.setConte\u2026fragment_private_profile)");
        binding = (FragmentPrivateProfileBinding) view;

        FragmentPrivateProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            final AppBarLayout appBar = binding.appBar;
            Intrinsics.checkExpressionValueIsNotNull(appBar, "binding.appBar");
            final RelativeLayout relativeLayout = this.binding.rlUserImage;
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "binding.rlUserImage");
            // Waiting for a global layout means the picture has real measured sizes, not zeros,
            // when it is read.
            relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            SimpleDraweeView simpleDraweeView = ActivityPrivateProfile.this.findViewById(R.id.img_profile_pic);
                            Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "img_profile_pic");
                            // Both sizes come from img_profile_pic, not from the container. Within
                            // this class they are read only by the log line below.
                            setRlUserImageHeight(simpleDraweeView.getHeight());
                            SimpleDraweeView simpleDraweeView2 = ActivityPrivateProfile.this.findViewById(R.id.img_profile_pic);
                            Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView2, "img_profile_pic");
                            setRlUserImageWidth(simpleDraweeView2.getWidth());
                            String simpleName = ActivityPrivateProfile.class.getSimpleName();
                            StringBuilder sb = new StringBuilder();
                            sb.append("Relative Layout height: ");
                            sb.append(ActivityPrivateProfile.this.getRlUserImageHeight());
                            sb.append(" Width = ");
                            sb.append(ActivityPrivateProfile.this.getRlUserImageWidth());
                            Log.d(simpleName, sb.toString());
                            // Removing the listener makes the measuring and the registration below
                            // run once. Without this, every later layout pass would add another
                            // offset listener.
                            relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                // Scales the large profile image while collapsing and swaps to the small circle image below 40%.
                                @Override
                                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                    float userImageScale;
                                    if (appBarLayout != null) {
                                        // verticalOffset is 0 when the bar is fully expanded and
                                        // turns negative as it collapses. With scaleValue 200,
                                        // offset 0 gives 1.0, -100 gives 0.5, -120 gives exactly
                                        // 0.4 and -150 gives 0.25.
                                        userImageScale = ((float) verticalOffset + ActivityPrivateProfile.this.getScaleValue()) / ActivityPrivateProfile.this.getScaleValue();
                                        String simpleName = ActivityPrivateProfile.class.getSimpleName();
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("Dimen = ");
                                        sb.append(userImageScale);
                                        sb.append(" Offset = ");
                                        sb.append(verticalOffset);
                                        Log.d(simpleName, sb.toString());
                                        ViewPropertyAnimator animator;
                                        String message;
                                        // From 0.4 upward, the large image container and the
                                        // sub-info row stay visible, and the container is scaled
                                        // directly by userImageScale.
                                        if (userImageScale >= 0.4f) {
                                            relativeLayout.setVisibility(View.VISIBLE);
                                            Intrinsics.checkExpressionValueIsNotNull(ActivityPrivateProfile.this.findViewById(R.id.ll_user_sub_info), "ll_user_sub_info");
                                            ActivityPrivateProfile.this.findViewById(R.id.ll_user_sub_info).setVisibility(View.VISIBLE);
                                            Intrinsics.checkExpressionValueIsNotNull(ActivityPrivateProfile.this.findViewById(R.id.image_user_image_circle), "image_user_image_circle");
                                            ActivityPrivateProfile.this.findViewById(R.id.image_user_image_circle).setVisibility(View.GONE);
                                            animator = ActivityPrivateProfile.this.findViewById(R.id.rl_user_image).animate().scaleX(userImageScale).scaleY(userImageScale);
                                            message = "rl_user_image.animate().\u2026e).scaleY(userImageScale)";
                                        } else {
                                            Intrinsics.checkExpressionValueIsNotNull(ActivityPrivateProfile.this.findViewById(R.id.rl_user_image), "rl_user_image");
                                            Intrinsics.checkExpressionValueIsNotNull(ActivityPrivateProfile.this.findViewById(R.id.ll_user_sub_info), "ll_user_sub_info");
                                            Intrinsics.checkExpressionValueIsNotNull(ActivityPrivateProfile.this.findViewById(R.id.image_user_image_circle), "image_user_image_circle");
                                            ActivityPrivateProfile.this.findViewById(R.id.rl_user_image).setVisibility(View.GONE);
                                            ActivityPrivateProfile.this.findViewById(R.id.ll_user_sub_info).setVisibility(View.GONE);
                                            ActivityPrivateProfile.this.findViewById(R.id.image_user_image_circle).setVisibility(View.VISIBLE);
                                            float maxScale = 1f;
                                            // Linear map that equals 0.39 at scale 0.4 and grows
                                            // as the bar keeps collapsing. Scale 0.2 (offset -160)
                                            // gives 0.585, and scale 0 (offset -200) gives 0.78.
                                            float userImageCircleScale = (0.39f) - (((userImageScale - 0.4f)) * 0.39f) / 0.4f;
                                            // Once the circle scale would pass 1 (userImageScale
                                            // below about -0.226, offset past about -245), no
                                            // animation is started, so the circle keeps its last
                                            // scale.
                                            if (userImageCircleScale <= maxScale) {
                                                animator = ActivityPrivateProfile.this.findViewById(R.id.image_user_image_circle).animate().scaleX(userImageCircleScale).scaleY(userImageCircleScale);
                                                message = "image_user_image_circle.\u2026leY(userImageCircleScale)";
                                            } else {
                                                return;
                                            }
                                        }
                                        Intrinsics.checkExpressionValueIsNotNull(animator, message);
                                        // Zero duration makes each new scale apply at once, so it
                                        // tracks the scroll instead of easing behind it.
                                        animator.setDuration(0L);
                                        return;
                                    }
                                    // Reached only when appBarLayout is null. The check throws,
                                    // naming the parameter.
                                    Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
                                    throw null;
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Filled by the layout callback in onCreate. They stay 0 until that first layout pass.
     */
    public int rlUserImageHeight;
    public int rlUserImageWidth;

    public final int getRlUserImageHeight() {
        return rlUserImageHeight;
    }

    public final int getRlUserImageWidth() {
        return rlUserImageWidth;
    }

    public final void setRlUserImageHeight(int rlUserImageHeight) {
        this.rlUserImageHeight = rlUserImageHeight;
    }

    public final void setRlUserImageWidth(int rlUserImageWidth) {
        this.rlUserImageWidth = rlUserImageWidth;
    }

    public final float getScaleValue() {
        return scaleValue;
    }

    public final void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }
}
