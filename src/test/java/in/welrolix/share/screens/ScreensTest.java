/*
 * Robolectric tests that start DetailActivity with a screen id extra and drive the fragment or
 * dialog it ends up showing. ServerRule supplies the server the app talks to. The tests poll with
 * ServerRule.waitFor until asynchronous answers have landed, then check both the views and the
 * server's stored state. open builds the starting intent, row lays out a RecyclerView before a row
 * is tapped, and showFeedback shows the rate dialog and waits until it is resumed.
 */
package in.welrolix.share.screens;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.R;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.fragment.AppDownFragment;
import in.welrolix.share.view.fragment.FeedbackDialogFragment;
import in.welrolix.share.view.fragment.HashtagFeedFragment;
import in.welrolix.share.view.fragment.PhoneVerificationFragment;
import in.welrolix.share.view.fragment.PostEngagementFragment;
import in.welrolix.share.view.fragment.RemixFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post engagement, hashtag feed, rate dialog and app-down screens, opened as DetailActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Tests call signInApp or guestApp on this rule before open, so the account is in place when
     * the screen starts.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * A null key adds no extra beyond screenId; the guest test uses this to open screen 8 without
     * a postId. setup() drives the activity through create, start and resume, so the current
     * fragment exists on return.
     */
    static DetailActivity open(int screenId, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("screenId", screenId);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void engagementShowsThePostAndLikesItOnTheServer() {
        // The signed-in user's id is kept so the post can later be read from the server as seen by
        // that user (likedByMe).
        String me = server.signInApp("+919811111111").get("id").getAsString();
        DetailActivity activity = open(8, "postId", "post-1");
        PostEngagementFragment fragment = (PostEngagementFragment) activity.getCurrentFragment();
        // The post and its adapter rows arrive asynchronously, so both are awaited before any view
        // is read.
        ServerRule.waitFor(() -> fragment.getPostModel() != null && fragment.getAdapter().getItemCount() > 0);
        assertEquals("asha rao", fragment.binding.layoutUserInfo.textUserNameVertical.getText().toString());
        assertEquals("0", fragment.binding.layoutPostActivity.textLikes.getText().toString());

        // The like is sent by tapping the feed image, not the like icon.
        fragment.binding.layoutImageFeed.imageFeed.performClick();

        // The count is read at once, with no wait, so it must change on screen before the server's
        // answer; the server side is then polled separately.
        assertEquals("1", fragment.binding.layoutPostActivity.textLikes.getText().toString());
        ServerRule.waitFor(() -> server.get().post("post-1", me).get("likedByMe").getAsInt() == 1);
        assertEquals(1, server.get().post("post-1", me).get("likeCount").getAsInt());
    }

    @Test
    public void engagementSendsGuestsToSignInAndLeavesWithoutAPost() {
        // With a guest account, liking has to route to phone verification instead of reaching the
        // server.
        server.guestApp();
        DetailActivity activity = open(8, "postId", "post-1");
        PostEngagementFragment fragment = (PostEngagementFragment) activity.getCurrentFragment();
        ServerRule.waitFor(() -> fragment.getPostModel() != null);
        fragment.binding.layoutPostActivity.imageLike.performClick();
        ServerRule.waitFor(() -> activity.getCurrentFragment() instanceof PhoneVerificationFragment);
        // The verification screen must receive request code 207 in its arguments.
        assertEquals(207, activity.getCurrentFragment().getArguments().getInt("requestCode"));
        assertEquals(0, server.get().post("post-1", null).get("likeCount").getAsInt());

        // With no postId extra, the activity finishes itself during setup.
        assertTrue(open(8, null, null).isFinishing());
    }

    @Test
    public void hashtagFeedListsTheTagsFramesAndOpensRemix() {
        server.signInApp("+919822222222");
        DetailActivity activity = open(9, "hash_tag_name", "festival");
        HashtagFeedFragment fragment = (HashtagFeedFragment) activity.getCurrentFragment();
        // The server's data holds two frames for this tag; the list is polled until both are
        // present.
        ServerRule.waitFor(() -> fragment.getFrameList().size() == 2);
        assertEquals("#festival", fragment.binding.textHashtagTitle.getText().toString());
        assertTrue(fragment.isImageSelected(0));

        // the person has scrolled down the frames, then taps another tag; the clock moves as in use
        fragment.binding.rcHashtagFeed.scrollBy(0, 300);
        // Row 2 of the suggested tags is the one whose frames replace the list: one frame,
        // "frame-2", under "#cricket".
        row(fragment.binding.rcViewSuggestedHashtag, 2).performClick();
        ServerRule.waitFor(() -> fragment.getFrameList().size() == 1, Duration.ofMillis(16));
        assertEquals("frame-2", fragment.getFrameList().get(0).getId());
        assertEquals("#cricket", fragment.binding.textHashtagTitle.getText().toString());

        // Tapping the first frame opens RemixFragment, which receives that frame's id as
        // "frame_id".
        row(fragment.binding.rcHashtagFeed, 0).performClick();
        ServerRule.waitFor(() -> activity.getCurrentFragment() instanceof RemixFragment);
        assertEquals("frame-2", activity.getCurrentFragment().getArguments().getString("frame_id"));
        // Detaching destroys the fragment's view, so the frames LiveData must have lost its
        // observer; an observer tied to a longer lifetime would still be counted.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(fragment.viewModel.getFramesListener().hasObservers());
    }

    /** The row's view once the list has been laid out, as a person sees it before tapping. */
    static View row(RecyclerView list, int position) {
        // Without idling, the list may not have been laid out, and
        // findViewHolderForAdapterPosition would return null, so reading itemView would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rateDialogSendsFiveStarsToTheStoreAndThanksForFewer() {
        // Screen 10 only serves as a host activity here; the rate dialog is shown over it by
        // showFeedback.
        DetailActivity activity = open(10, null, null);
        FeedbackDialogFragment dialog = showFeedback(activity);
        // Five stars followed by a tap on the star text must start an activity targeted at the
        // store package and mark feedback as given.
        dialog.binding.imageStar5.performClick();
        dialog.binding.textFeedbackStars.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(SharedPreferenceHelper.INSTANCE.isFeedBackGiven());

        // The flag is reset before each round so every case starts from "not given".
        SharedPreferenceHelper.INSTANCE.setFeedbackGiven(false);
        dialog = showFeedback(activity);
        dialog.binding.imageStar3.performClick();
        // Data-bound text updates on the next frame; executing pending bindings makes the label
        // current before it is read.
        dialog.binding.executePendingBindings();
        assertEquals(activity.getString(R.string.thank_you), dialog.binding.textFeedbackStars.getText().toString());
        dialog.binding.textFeedbackStars.performClick();
        // With three stars, no activity is started, yet feedback still counts as given.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SharedPreferenceHelper.INSTANCE.isFeedBackGiven());

        SharedPreferenceHelper.INSTANCE.setFeedbackGiven(false);
        // Held in its own variable so the lambda below can use it.
        FeedbackDialogFragment closed = showFeedback(activity);
        closed.binding.imageCross.performClick();
        // Dismissal is asynchronous, so the test waits until the fragment is removed; closing with
        // the cross leaves the flag false.
        ServerRule.waitFor(() -> !closed.isAdded());
        assertFalse(SharedPreferenceHelper.INSTANCE.isFeedBackGiven());
    }

    private static FeedbackDialogFragment showFeedback(DetailActivity activity) {
        FeedbackDialogFragment dialog = FeedbackDialogFragment.Companion.newInstance();
        dialog.show(activity.getSupportFragmentManager(), FeedbackDialogFragment.Companion.getTAG());
        // Waiting until the dialog is resumed ensures its binding exists before the caller taps on
        // it.
        ServerRule.waitFor(dialog::isResumed);
        return dialog;
    }

    @Test
    public void appDownScreenShowsItsMessageAndGoesBack() {
        DetailActivity activity = open(10, null, null);
        Fragment fragment = activity.getCurrentFragment();
        assertTrue(fragment instanceof AppDownFragment);
        // The screen's title and retry views are looked up by id. The title must show the app-down
        // text, and the retry action must be hidden.
        TextView title = fragment.getView().findViewById(R.id.text_error_title);
        assertEquals(activity.getString(R.string.app_down_text), title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.text_retry).getVisibility());

        ((AppDownFragment) fragment).binding.imgBack.performClick();
        // The back image finishes the host activity, which is polled because the finish may be
        // posted.
        ServerRule.waitFor(activity::isFinishing);
    }

    @Test
    public void appDownScreenLetsGoOfItsViewAndShowsNoLateProgress() {
        DetailActivity activity = open(10, null, null);
        AppDownFragment fragment = (AppDownFragment) activity.getCurrentFragment();
        // Detaching removes the view; the back-click LiveData must then have no observers.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(fragment.getViewModel().getBackButtonClickListener().hasObservers());
        // The test passes only if this call does not throw once the view is gone.
        fragment.showProgressDialog(""); // an answer that comes after the screen went
    }

    @Test
    public void aSecondProgressDialogTakesThePlaceOfTheFirst() {
        DetailActivity activity = open(10, null, null);
        // Two calls in a row, then one dismiss: no shown dialog may still be visible, so the
        // second call must replace or dismiss the first rather than leave it open.
        activity.showProgressDialog("Loading");
        activity.showProgressDialog("Saving");
        activity.dismissProgressDialog();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
