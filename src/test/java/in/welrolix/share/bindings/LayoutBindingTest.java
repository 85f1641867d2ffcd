/*
 * Inflates every layout in the generated DataBinderMapperImpl lookup, using the app's theme, and
 * checks that each one produces a binding that its root view maps back to.
 */
package in.welrolix.share.bindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.welrolix.share.DataBinderMapperImpl;
import in.welrolix.share.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Every data-binding layout inflates through DataBindingUtil into its generated binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyLayoutInflatesIntoItsBinding() {
        // The layouts are inflated under the app's theme, as they would be inside its activities.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A parent lets each layout's params resolve; because attachToRoot is false, nothing is
        // added, so one parent serves every layout.
        FrameLayout parent = new FrameLayout(context);
        // The expected count is pinned at 37, so adding or removing a binding layout makes this
        // fail until it is updated.
        assertEquals(37, DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size());
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), parent, false);
            assertNotNull(entry.getKey(), binding);
            // Runs the binding expressions with no variables set, so any expression that fails on
            // null input fails here.
            binding.executePendingBindings();
            // The root must map back to the very same binding instance that inflate returned.
            assertSame(entry.getKey(), binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }
}
