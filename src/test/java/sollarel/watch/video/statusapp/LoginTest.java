/*
 * Drives the login form reached from the launcher's start button; submit fills the mobile, the
 * email and the terms box, then presses submit. A valid form leads to OTP verification with the
 * number and email passed as extras, the OTP recorded only on the server side, and the server's ad
 * ids saved in UserData preferences. Invalid input is reported field by field with no call made. A
 * refused login and an HTTP 500 on api/login both end in the guest-login dialog.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sollarel.watch.video.statusapp.ActivityUIData.EnterUserDetailsActivity;
import sollarel.watch.video.statusapp.ActivityUIData.VerifyOTPActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppHost {

    /** A valid form gets the ad ids and opens VerifyOTPActivity; the OTP goes to the phone only, never shown or kept. */
    @Test
    public void validLoginOpensVerifyOtp() throws Exception {
        Activity login = loginScreen();
        submit(login, "9000020001", "asha@example.com", true);
        // The next screen starts only after the login call answers, so the test polls for it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyOTPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9000020001", next.getStringExtra("number"));
        assertEquals("asha@example.com", next.getStringExtra("email"));
        // The server recorded an OTP for the number, yet no toast showed it and no otp preference
        // kept it.
        assertNotNull(backend.getLastOtp("9000020001"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(pref("otp"));
        JSONObject ads = backend.getData().getJSONObject("ads");
        SharedPreferences prefs = Methods.sharedPreferences("UserData");
        // The server's keys native, Interstitial and Native Banner map to the nativeAd,
        // interstitialAd and nativeBannerAd preferences.
        assertEquals(ads.getString("native"), prefs.getString("nativeAd", null));
        assertEquals(ads.getString("Interstitial"), prefs.getString("interstitialAd", null));
        assertEquals(ads.getString("Native Banner"), prefs.getString("nativeBannerAd", null));
    }

    /** Empty/short mobile, empty/bad email on their fields in that order, then terms; nothing sent. */
    @Test
    public void formChecksInOrder() throws Exception {
        Activity login = loginScreen();
        EditText number = login.findViewById(R.id.etNumber);
        EditText email = login.findViewById(R.id.etEmail);
        // Mobile is checked first: with both fields bad, only the mobile field gets an error.
        submit(login, "", "asha@", true);
        assertEquals("Please enter mobile", String.valueOf(number.getError()));
        assertNull(email.getError());
        submit(login, "90000", "asha@", true);
        assertEquals("Enter a valid mobile", String.valueOf(number.getError()));
        assertNull(email.getError());
        // Each later step fixes the earlier field so that the next check is reached.
        submit(login, "9000020002", "", true);
        assertEquals("Please enter email address", String.valueOf(email.getError()));
        submit(login, "9000020002", "asha@", true);
        assertEquals("Enter a valid email", String.valueOf(email.getError()));
        submit(login, "9000020002", "asha@example.com", false);
        assertEquals("Agree Terms & Condition to continue.", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work so that anything the click posted has run before the
        // server and the started screens are checked.
        idle();
        assertNull(backend.getLastOtp("9000020002"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A login the server refuses shows the guest dialog; "Login as Guest" opens the profile as guest. */
    @Test
    public void refusedLoginOffersGuest() throws Exception {
        Activity login = loginScreen();
        // The hyphenated number passes the form's checks, but the server refuses it.
        submit(login, "90000-2000", "asha@example.com", true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnLoginAsGuestDialog) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLoginAsGuestDialog).performClick();
        assertEquals(EnterUserDetailsActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Choosing guest records the login type as guest and starts profile entry, and nothing
        // after it.
        assertEquals("guest", Methods.getLoginType());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A server error closes the progress and offers guest login, as a failed call does. */
    @Test
    public void serverErrorOffersGuest() throws Exception {
        // The login endpoint answers HTTP 500.
        backend.failing("api/login");
        Activity login = loginScreen();
        submit(login, "9000020003", "asha@example.com", true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnLoginAsGuestDialog) != null);
        // No screen is started; only the guest dialog is offered.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static Activity loginScreen() throws Exception {
        // With nothing signed in, the launcher's start button leads to the login form.
        Activity splash = launch();
        click(splash, R.id.btnGetStart);
        return follow(splash);
    }

    private static void submit(Activity login, String mobile, String email, boolean terms) {
        ((EditText) login.findViewById(R.id.etNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.etEmail)).setText(email);
        ((CheckBox) login.findViewById(R.id.chkTermsAndCondition)).setChecked(terms);
        // The fields are set before the click, and click also idles the main looper.
        click(login, R.id.btnSubmit);
    }
}
