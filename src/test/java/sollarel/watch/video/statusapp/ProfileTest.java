/*
 * Drives the profile screen that users reach after OTP verification. It covers three cases: a
 * first save with a camera photo and a picked birth date, an edit opened through the static
 * edit-profile flag, and a refused empty name. Each test builds its starting state with the shared
 * host helpers. It then reads back the UserData preferences, the saved photo and the next activity
 * the screen started.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sollarel.watch.video.statusapp.ActivityUIData.EnterUserDetailsActivity;
import sollarel.watch.video.statusapp.ActivityUIData.SpinWheelActivity;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppHost {

    /** The first time, name, birth date and photo are saved and the first-login path starts. */
    @Test
    public void firstProfileLeadsToSpinWheel() throws Exception {
        Activity profile = profileScreen();
        // Tapping the photo must request a camera capture with a result, which the shadow records
        // so the test can answer it.
        click(profile, R.id.imgPhoto);
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The 40×30 bitmap comes back as the camera's "data" extra. Width and height differ, so a
        // swapped photo would fail the size checks below.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        click(profile, R.id.tvBirthDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, which is why the saved date reads
        // 17/05/1995.
        picker.updateDate(1995, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's date callback run before the name is typed and the form is saved.
        idle();
        ((EditText) profile.findViewById(R.id.etName)).setText("Asha");
        click(profile, R.id.btnSave);

        SharedPreferences prefs = Methods.sharedPreferences("UserData");
        assertEquals("Asha", prefs.getString("name", null));
        assertEquals("17/05/1995", prefs.getString("birthDate", null));
        assertEquals(40, Methods.getPhoto().getWidth());
        assertEquals(30, Methods.getPhoto().getHeight());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(SpinWheelActivity.class.getName(), next.getComponent().getClassName());
        // The first-login marker is the string "true", not a boolean extra.
        assertEquals("true", next.getStringExtra("firstTimeLogin"));
    }

    /** Opened from the dashboard photo it shows the saved profile, saves the change and returns. */
    @Test
    public void editProfileUpdatesAndReturns() throws Exception {
        launch();
        signedIn("9000040002", 50);
        Methods.editor("birthDate", "02/03/1990");
        // The static flag is set before the screen starts, so the screen opens in edit mode: it
        // prefills from saved data and finishes on save instead of moving on.
        AppController.isEditProfile = true;
        Activity profile = start(new Intent(app(), EnterUserDetailsActivity.class));
        EditText name = profile.findViewById(R.id.etName);
        // This test never sets "Asha", so the name is expected from the signed-in setup.
        assertEquals("Asha", name.getText().toString());
        assertEquals("02/03/1990", ((TextView) profile.findViewById(R.id.tvBirthDate)).getText().toString());
        name.setText("Asha Rao");
        click(profile, R.id.btnSave);
        assertTrue(profile.isFinishing());
        assertEquals("Asha Rao", Methods.getName());
        assertEquals("02/03/1990", Methods.getbirthDate());
        // The return happens by finishing alone, with no new activity started.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** An empty name is refused on its field and nothing is saved. */
    @Test
    public void emptyNameRefused() throws Exception {
        Activity profile = profileScreen();
        click(profile, R.id.btnSave);
        // getError may be null, and String.valueOf turns null into "null", so a missing error
        // fails the assertion instead of throwing.
        assertEquals("Please enter your name", String.valueOf(((EditText) profile.findViewById(R.id.etName)).getError()));
        assertFalse(Methods.sharedPreferences("UserData").contains("name"));
        assertFalse(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    /** The profile as a user reaches it after verifying the OTP: Get Started with a mobile saved. */
    private static Activity profileScreen() throws Exception {
        Activity splash = launch();
        Methods.sharedPreferences("UserData");
        // A mobile with no saved name is the state that sends Get Started to the profile, as
        // StartTest also checks.
        Methods.editor("mobile", "9000040001");
        Methods.editor("email", "asha@example.com");
        click(splash, R.id.btnGetStart);
        return follow(splash);
    }
}
