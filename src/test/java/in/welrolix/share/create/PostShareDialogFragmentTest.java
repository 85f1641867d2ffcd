/*
 * Checks the dialog shown after sharing a post: it opens over a signed-in DetailActivity, shows
 * the post's link and starts a WhatsApp share intent whose text ends with that link.
 */
package in.welrolix.share.create;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import in.welrolix.share.R;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.fragment.PostShareDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static in.welrolix.share.create.CreateFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post-share prompt shows the post's link and shares it on WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class PostShareDialogFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void promptShowsTheLinkAndSharesItOnWhatsApp() {
        CreateFlow.signIn(server);
        DetailActivity activity = CreateFlow.launch(CreateFlow.detailIntent());
        PostShareDialogFragment prompt = PostShareDialogFragment.Companion.newInstance("post-1", "दिल्ली", 1);
        prompt.show(activity.getSupportFragmentManager(), PostShareDialogFragment.Companion.getTAG());
        // show() commits the fragment transaction asynchronously, so the dialog only exists after
        // the main looper runs; settle waits until it is both created and showing.
        settle(() -> prompt.getDialog() != null && prompt.getDialog().isShowing());
        Dialog dialog = prompt.getDialog();

        // The link is built from the id passed to newInstance, "post-1".
        String link = "http://share.site.example/ugc/posts/p/post-1";
        assertEquals(link, ((TextView) dialog.findViewById(R.id.text_link)).getText().toString());
        dialog.findViewById(R.id.whatsapp).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // After the share the prompt dismisses itself.
        settle(() -> !dialog.isShowing());
    }
}
