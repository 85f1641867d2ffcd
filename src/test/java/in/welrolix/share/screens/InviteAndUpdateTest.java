/*
 * Robolectric tests for inviting phone-book contacts and for Home's in-app update check, both
 * against the local server from ServerRule. Contact tests install a fake contacts provider under
 * the com.android.contacts authority that answers every query with the same fixed rows, so the
 * app's sync, filtering and sorting can be checked against known input. The invite test registers
 * a WhatsApp activity that accepts plain-text sends, then follows taps through to the intents the
 * fragment starts and answers them with receiveResult. The update tests set the server's current
 * app version and wait for Play Core's log line, since no Play Store is present.
 */
package in.welrolix.share.screens;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import in.welrolix.share.R;
import in.welrolix.share.database.UserContacts;
import in.welrolix.share.helper.ContactsHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.activity.HomeActivity;
import in.welrolix.share.view.fragment.InviteFriendsFragment;
import in.welrolix.share.view.viewholder.UserContactsHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends from the phone book (DetailActivity screen 5) and the in-app update hand-over on Home. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndUpdateTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The device's contacts provider: ContactsContract.Data rows (one hidden contact, one e-mail row). */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order are ignored, so every query returns the same
            // five rows: contact 2 has both a phone and an e-mail row, and contact 3 is outside
            // the visible group.
            MatrixCursor rows = new MatrixCursor(new String[]{"contact_id", "display_name", "in_visible_group", "mimetype", "data1"});
            rows.addRow(new Object[]{1, "Ravi Kumar", 1, Phone.CONTENT_ITEM_TYPE, "9812345678"});
            rows.addRow(new Object[]{2, "anita", 1, Phone.CONTENT_ITEM_TYPE, "+919898989898"});
            rows.addRow(new Object[]{2, "anita", 1, Email.CONTENT_ITEM_TYPE, "anita@example.com"});
            rows.addRow(new Object[]{3, "Hidden", 0, Phone.CONTENT_ITEM_TYPE, "9000000099"});
            rows.addRow(new Object[]{4, "bhavna", 1, Phone.CONTENT_ITEM_TYPE, "9777777777"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A longer phone book, one contact in it without a name (the space among the initials). */
    public static class LongPhoneBook extends PhoneBook {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // 35 rows, one per character; the single space yields a row whose display_name is
            // null.
            MatrixCursor rows = new MatrixCursor(new String[]{"contact_id", "display_name", "in_visible_group", "mimetype", "data1"});
            String initials = "xcaardlpn mfzmmyzoufrhhulbkaagnzikb";
            for (int i = 0; i < initials.length(); i++) {
                String name = initials.charAt(i) == ' ' ? null : initials.charAt(i) + " Sharma";
                // Phone numbers run from 9800000010 (i = 0) to 9800000044 (i = 34), so each
                // contact has a distinct ten-digit number.
                rows.addRow(new Object[]{i + 1, name, 1, Phone.CONTENT_ITEM_TYPE, "98000000" + (10 + i)});
            }
            return rows;
        }
    }

    /**
     * Display names in list order, for comparing the adapter's contents with an expected list.
     */
    private static List<String> names(List<UserContacts> contacts) {
        List<String> names = new ArrayList<>();
        for (UserContacts contact : contacts) {
            names.add(contact.getContactDisplayName());
        }
        return names;
    }

    @Test
    public void inviteFriendsSyncsThePhoneBookFiltersAndInvitesOnWhatsApp() throws Exception {
        String me = server.signInApp("+919833333333").get("id").getAsString();
        // Registers the provider under the contacts authority, so the app's reads of
        // ContactsContract land here.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // Without an activity that accepts a text/plain send, an intent for the com.whatsapp
        // package would find nothing to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, send);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("screenId", 5);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        InviteFriendsFragment fragment = (InviteFriendsFragment) activity.getCurrentFragment();

        // Phone book -> Room -> sorted list; the unsynced ones go to the server and come back marked synced.
        ServerRule.waitFor(() -> fragment.adapter.getItemCount() == 3
                && fragment.adapter.getListContacts().stream().allMatch(c -> Boolean.TRUE.equals(c.isSynced())));
        // Three contacts: the hidden one is dropped and anita's e-mail row adds no second entry;
        // "anita" sorting before "Ravi Kumar" shows the order ignores case.
        assertEquals(List.of("anita", "bhavna", "Ravi Kumar"), names(fragment.adapter.getListContacts()));
        assertEquals(View.VISIBLE, fragment.binding.rcInviteFriends.getVisibility());
        JsonArray sent = server.get().contacts(me).getAsJsonArray("contacts");
        assertEquals(3, sent.size());
        // The ten-digit "9812345678" is sent with the +91 prefix.
        assertTrue(sent.toString().contains("+919812345678"));

        // Search through the toolbar's SearchView.
        fragment.binding.toolbarInviteFriends.findViewById(R.id.image_search).performClick();
        ((SearchView) fragment.itemSearch.getActionView()).setQuery("ravi", false);
        assertEquals(List.of("Ravi Kumar"), names(fragment.adapter.getListContacts()));

        // Tapping the row sends the WhatsApp invite; WhatsApp's RESULT_OK marks it invited.
        RecyclerView list = fragment.binding.rcInviteFriends;
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // After filtering, position 0 is Ravi Kumar.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent invite = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", invite.getPackage());
        // The chat id is the number with the +91 country code but without the plus, followed by
        // the WhatsApp domain.
        assertEquals("919812345678@s.whatsapp.net", invite.getStringExtra("jid"));
        shadowOf(activity).receiveResult(invite, Activity.RESULT_OK, null);
        ServerRule.waitFor(() -> fragment.adapter.getListContacts().stream()
                .anyMatch(c -> c.getPhoneNumber().equals("+919812345678") && Boolean.TRUE.equals(c.isInvited())));
        // The row is looked up by name, since marking the contact invited may reorder or refilter
        // the list.
        UserContactsHolder row = (UserContactsHolder) list.findViewHolderForAdapterPosition(
                names(fragment.adapter.getListContacts()).indexOf("Ravi Kumar"));
        assertEquals(View.VISIBLE, row.binding.imageInviteSent.getVisibility());

        // "Invite together" shares the text without a chat id.
        fragment.binding.llInviteMultipleWhatsapp.performClick();
        Intent multiple = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", multiple.getPackage());
        assertEquals(activity.getString(R.string.invite_text), multiple.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(multiple.hasExtra("jid"));
        // Detaching must remove the fragment's observer from the view model's sync listener.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(fragment.viewModel.getSyncContactsListener().hasObservers());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPhoneBookWithANamelessContactIsStoredWhole() {
        Robolectric.setupContentProvider(LongPhoneBook.class, "com.android.contacts");
        // ContactsHelper is a LiveData; the empty observer keeps it active so getValue can be
        // polled.
        ContactsHelper contacts = ContactsHelper.Companion.getInstance(RuntimeEnvironment.getApplication());
        contacts.observeForever(list -> { });

        // the phone book is read, stored in Room, and the stored list comes back
        ServerRule.waitFor(() -> contacts.getValue() != null && contacts.getValue().size() == 35);
    }

    @Test
    public void updateFlowResultComesBackUnderHomesRequestCode() {
        // The same number as the next test, each in its own test.
        server.signInApp("+919844444444");
        // Higher than the app's own version, so Home starts the update flow.
        server.get().setCurrentAppVersion("1.5.0");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // 1.5.0 > 1.4.2: Home asks Play Core for the update (no Play Store here: it answers with an error).
        ServerRule.waitFor(() -> ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("AppUpdateService")));

        // The flow's hand-over: a cancelled update comes back under the code Home started it with (208).
        shadowOf(activity).callOnActivityResult(208, Activity.RESULT_CANCELED, null);
        // Home logs "Update failed" for a cancelled result under request code 208.
        assertTrue(ShadowLog.getLogsForTag("ParentActivity").stream().anyMatch(l -> l.msg.equals("Update failed")));
        controller.pause().stop().destroy();
    }

    @Test
    public void aShorterServerVersionWithAHigherFirstNumberIsAnUpdate() {
        server.signInApp("+919844444444");
        // Two parts against three: versions are compared number by number, not as joined digits.
        server.get().setCurrentAppVersion("2.0");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // 2.0 > 1.4.2 (though 20 < 142): Home asks Play Core for the update.
        ServerRule.waitFor(() -> ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("AppUpdateService")));
        controller.pause().stop().destroy();
    }
}
