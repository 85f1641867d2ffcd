/*
 * Tests profile editing against the ServerRule backend. The screens come from ProfileTest.open,
 * and each save is checked by reading the stored profile back with server.get().profile(id). The
 * edit screen tests cover enabling save, the unsaved-changes prompt, a save with a rejected name
 * and a picked place. The onboarding dialog test steps through name, gender, marital status and
 * birth date, advancing on each visible step. The fixed w360dp-h640dp qualifiers give views a real
 * size, which the date picker tap relies on.
 */
package in.welrolix.share.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import in.welrolix.share.databinding.DialogFragmentEditProfileBinding;
import in.welrolix.share.databinding.FragmentEditProfileBinding;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;
import in.welrolix.share.view.fragment.EditProfileDialogFragment;
import in.welrolix.share.view.fragment.EditProfileFragment;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static in.welrolix.share.profile.ProfileTest.open;
import static in.welrolix.share.profile.ProfileTest.pickGrantingStorage;
import static in.welrolix.share.profile.ProfileTest.png;
import static in.welrolix.share.testsupport.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The edit profile screen and the onboarding dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditProfileTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void editProfileSavesChangesAndAsksBeforeLeavingUnsaved() throws IOException {
        // Signing in returns the new account's JSON; its id is what later profile lookups on the
        // server use.
        String id = server.signInApp("+919811100010").get("id").getAsString();
        SharedPreferenceHelper.INSTANCE.setUserName("ravi");
        DetailActivity activity = open(3, null);
        EditProfileFragment fragment = (EditProfileFragment) activity.getCurrentFragment();
        FragmentEditProfileBinding binding = fragment.binding;
        // Save stays disabled until a change is made.
        assertFalse(binding.textviewSaveProfile.isEnabled());
        binding.imgProfilePic.performClick();
        // pickGrantingStorage grants the storage permission and returns the next started intent; a
        // crop screen started for the 300x200 image shows the picked photo went to cropping.
        Intent crop = pickGrantingStorage(activity, Uri.fromFile(png("photo.png", 300, 200)));
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());

        binding.edittextUserName.setText("Ra");
        // A two-letter name keeps save disabled, while "Ravi Kumar" enables it.
        assertFalse(binding.textviewSaveProfile.isEnabled());
        binding.edittextUserName.setText("Ravi Kumar");
        assertTrue(binding.textviewSaveProfile.isEnabled());
        binding.llMale.performClick();
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Back with unsaved changes only shows the prompt: the fragment stays current until a
        // choice is made.
        assertSame(fragment, activity.getCurrentFragment());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button saves and finishes the activity; saving is asynchronous, so
        // finishing is awaited before the server is read.
        waitFor(activity::isFinishing);
        JsonObject profile = server.get().profile(id);
        assertEquals("Ravi Kumar", profile.get("name").getAsString());
        assertEquals("male", profile.get("gender").getAsString());
        assertEquals("Ravi Kumar", SharedPreferenceHelper.INSTANCE.getUserName());

        // backspacing the name to 2 letters, then changing the gender, saves the gender alone
        DetailActivity again = open(3, null);
        FragmentEditProfileBinding edit = ((EditProfileFragment) again.getCurrentFragment()).binding;
        // "Ravi Kumar" has 10 characters, so 8 DEL key presses leave "Ra", typed the way a user
        // would rather than through setText.
        for (int i = 0; i < 8; i++) {
            edit.edittextUserName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        assertEquals("Ra", edit.edittextUserName.getText().toString());
        edit.llFemale.performClick();
        edit.textviewSaveProfile.performClick();
        waitFor(again::isFinishing);
        assertEquals("female", server.get().profile(id).get("gender").getAsString());
        // The name stays "Ravi Kumar" on the server, so the two-letter name was left out of the
        // save while the gender change went through.
        assertEquals("Ravi Kumar", server.get().profile(id).get("name").getAsString());
    }

    @Test
    public void pickedPlaceIsSavedWhenNoAddressIsFoundForIt() {
        String id = server.signInApp("+919811100012").get("id").getAsString();
        DetailActivity activity = open(3, null);
        EditProfileFragment fragment = (EditProfileFragment) activity.getCurrentFragment();
        // The search screen is started for a result, so the test answers it through the shadow
        // rather than by launching it.
        fragment.openGoogleLocationScreen("Connaught");
        ShadowActivity shadow = shadowOf(activity);
        Intent search = shadow.getNextStartedActivityForResult().intent;
        // Robolectric's geocoder finds no address, as Android's does offline
        shadow.receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("places_place", new Place("Connaught Place", new LatLng(28.63, 77.22))));
        assertEquals("Connaught Place", fragment.binding.textviewUserLocation.getText().toString());

        fragment.binding.textviewSaveProfile.performClick();
        waitFor(activity::isFinishing);
        // The place's name is stored as the locality of permanentLocation.
        assertEquals("Connaught Place", server.get().profile(id).getAsJsonObject("permanentLocation").get("locality").getAsString());
    }

    @Test
    public void onboardingDialogGoesFromNameToBirthDateAndSaves() {
        String id = server.signInApp("+919811100011").get("id").getAsString();
        // The dialog needs a host activity with a fragment manager; open(-1, null) supplies one.
        DetailActivity activity = open(-1, null);
        EditProfileDialogFragment dialog = EditProfileDialogFragment.Companion.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "onboarding");
        // The binding is set only once the dialog's view is created, after show's transaction
        // runs, so it is awaited before use.
        waitFor(() -> dialog.binding != null);
        DialogFragmentEditProfileBinding binding = dialog.binding;
        waitFor(() -> binding.clEnterName.getVisibility() == View.VISIBLE);

        binding.editTextInputUserName.setText("Me");
        // Calling the view model directly submits "Me" without the button, and no name must reach
        // the server.
        dialog.getViewModel().onUsernameSubmitButtonClick();
        assertFalse(server.get().profile(id).has("name"));
        binding.editTextInputUserName.setText("Meera");
        binding.buttonMoveAhead.performClick();
        waitFor(() -> binding.clGender.getVisibility() == View.VISIBLE);
        assertEquals("Meera", server.get().profile(id).get("name").getAsString());
        binding.imageFemaleIcon.performClick();
        waitFor(() -> binding.clMarriageStatus.getVisibility() == View.VISIBLE);
        binding.imageMarriedIcon.performClick();
        // A height above zero means the picker has been laid out, so the tap coordinates below
        // fall inside its columns.
        waitFor(() -> binding.clDatepicker.getVisibility() == View.VISIBLE && binding.datepicker.getHeight() > 0);

        View years = binding.datepicker.getChildAt(2);
        // The tap lands a fifth of the column's height above its centre: with a height of 500 that
        // is y = 250 - 100 = 150. The wait below requires the tap to produce a selected date.
        tap(years, years.getWidth() / 2f, years.getHeight() / 2f - years.getHeight() / 5f);
        waitFor(() -> dialog.getSelectedDate() != null);
        binding.textSaveBirthdatePopup.performClick();
        waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
        JsonObject profile = server.get().profile(id);
        assertEquals("female", profile.get("gender").getAsString());
        assertEquals("married", profile.get("maritalStatus").getAsString());
        // The stored dob must equal exactly the date the dialog recorded from the tap.
        assertEquals(dialog.getSelectedDate(), profile.get("dob").getAsString());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time, so the view treats them as one gesture: a press
        // and a release 50 ms later at the same point, which a view reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
