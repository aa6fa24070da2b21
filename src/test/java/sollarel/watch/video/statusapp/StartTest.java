/*
 * Covers the splash screen: how Get Started routes according to what UserData holds, the
 * no-internet dialog, and a failed full-screen video request. tapGetStarted launches a fresh
 * splash on each call and returns the class of the screen the tap opened. One test can therefore
 * save another value and tap again.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import sollarel.watch.video.statusapp.ActivityUIData.DashboardNewActivity;
import sollarel.watch.video.statusapp.ActivityUIData.EnterUserDetailsActivity;
import sollarel.watch.video.statusapp.ActivityUIData.LoginSignupActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHost {

    /** "Get Started" shows once permissions are granted; its tap routes by what is saved. */
    @Test
    public void getStartedRoutesByWhatIsSaved() throws Exception {
        // With nothing saved, Get Started opens login; a mobile without a name opens the profile;
        // a saved name as well opens the dashboard.
        assertEquals(LoginSignupActivity.class.getName(), tapGetStarted());
        Methods.editor("mobile", "9000010001");
        assertEquals(EnterUserDetailsActivity.class.getName(), tapGetStarted());
        Methods.editor("name", "Asha");
        assertEquals(DashboardNewActivity.class.getName(), tapGetStarted());
    }

    /** With no network the start shows the no-internet dialog, and so does the tap. */
    @Test
    public void noNetworkShowsDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to a disconnected Wi-Fi network before launch, so the splash
        // finds no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity splash = launch();
        assertEquals("No internet connection available.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Resetting the dialog record ensures the next dialogText reads the dialog opened by the
        // tap, not the one shown at start.
        ShadowDialog.reset();
        click(splash, R.id.btnGetStart);
        assertEquals("No internet connection available.", dialogText());
        // Without a network, the tap starts no screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A server error on the full-screen videos leaves the start working. */
    @Test
    public void fullScreenServerErrorStillStarts() throws Exception {
        // Only the full-screen video request fails; Get Started must still appear once all calls
        // are answered.
        backend.failing("video/fullscreen");
        Activity splash = launch();
        waitFor(AppHost::callsAnswered);
        idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnGetStart).getVisibility());
    }

    private static String tapGetStarted() throws Exception {
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnGetStart).getVisibility());
        click(splash, R.id.btnGetStart);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString();
    }
}
