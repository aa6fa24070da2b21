/*
 * Walks the OTP screen reached from splash and login. verifyScreen fills in and submits the login
 * form, then waits for the server reply that opens the OTP screen; type enters a code. The tests
 * check that the right code stores the mobile, the email and the backend's balance. They also
 * check that a wrong code or failing server calls store nothing, and that the resend and
 * change-number controls work.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sollarel.watch.video.statusapp.ActivityUIData.EnterUserDetailsActivity;
import sollarel.watch.video.statusapp.ActivityUIData.LoginSignupActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VerifyOtpTest extends AppHost {

    /** The right OTP saves mobile, email and the server's balance and opens the profile. */
    @Test
    public void rightOtpSavesUser() throws Exception {
        // The balance is set on the backend before login, so the saved point of 120 can only have
        // come from the server reply.
        backend.setBalance("9000030001", 120);
        Activity verify = verifyScreen("9000030001");
        // The code sent to this number is read back from the backend. Entering it is enough to
        // start verification, with no button tap.
        type(verify, backend.getLastOtp("9000030001"));
        // Verification answers asynchronously, so the test waits until a next activity is
        // recorded.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(EnterUserDetailsActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = Methods.sharedPreferences("UserData");
        assertEquals("9000030001", prefs.getString("mobile", null));
        assertEquals("asha@example.com", prefs.getString("email", null));
        assertEquals("120", prefs.getString("point", null));
    }

    /** A wrong OTP shows "Wrong OTP" and saves nothing. */
    @Test
    public void wrongOtpSavesNothing() throws Exception {
        Activity verify = verifyScreen("9000030002");
        type(verify, "0000");
        // The failure shows only as a toast, so the wait watches the latest toast text.
        waitFor(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Methods.sharedPreferences("UserData").contains("mobile"));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    /** After 60 s the button resends, as does the link, each having a fresh OTP sent but not kept; "change number" goes back. */
    @Test
    public void resendAndChangeNumber() throws Exception {
        Activity verify = verifyScreen("9000030003");
        Button login = verify.findViewById(R.id.btnLogin);
        // Advancing the main looper by 61 s passes the 60 s countdown, after which the login
        // button reads Resend OTP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend OTP", login.getText().toString());
        // The relabelled button and the link are each tried in turn, and each must bring a new
        // code from the backend.
        for (int id : new int[]{R.id.btnLogin, R.id.tvResendOtp}) {
            String old = backend.getLastOtp("9000030003");
            click(verify, id);
            // Each OTP issued is a new String, so identity tells a fresh one even when the digits repeat.
            waitFor(() -> backend.getLastOtp("9000030003") != old && callsAnswered());
            idle();
            assertNull(pref("otp"));
        }
        click(verify, R.id.tvChangeNumber);
        assertEquals(LoginSignupActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    /** A server error on verifying or resending keeps the screen and saves nothing. */
    @Test
    public void serverErrorsKeepScreen() throws Exception {
        Activity verify = verifyScreen("9000030004");
        // From here on both verify and login calls fail, while the code issued earlier is still
        // typed.
        backend.failing("api/verify", "api/login");
        type(verify, backend.getLastOtp("9000030004"));
        waitFor(AppHost::callsAnswered);
        idle();
        click(verify, R.id.tvResendOtp);
        waitFor(AppHost::callsAnswered);
        idle();
        assertFalse(Methods.sharedPreferences("UserData").contains("mobile"));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    private static Activity verifyScreen(String mobile) throws Exception {
        Activity splash = launch();
        click(splash, R.id.btnGetStart);
        Activity login = follow(splash);
        ((EditText) login.findViewById(R.id.etNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((CheckBox) login.findViewById(R.id.chkTermsAndCondition)).setChecked(true);
        // With number, email and the terms box filled, the submit reaches the server, and the wait
        // below covers its reply.
        click(login, R.id.btnSubmit);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    private static void type(Activity verify, String otp) {
        ((EditText) verify.findViewById(R.id.otpView)).setText(otp);
    }
}
