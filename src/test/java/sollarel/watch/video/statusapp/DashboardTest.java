/*
 * Exercises the dashboard screen with display frames paused. It covers the profile fields and
 * points, the one-point daily credit and the saved mid, the recent-payments strip and its detail
 * screen, and the sync of accumulated tempPoint to the server. It also covers behaviour when point
 * calls fail, the strip's scrolling ending on destroy, and each tile opening its screen after the
 * interstitial. Time moves only through frame(), which advances the main looper clock by 40 ms, so
 * each waitFrames poll both runs frames and gives the backend calls time to answer.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;


import sollarel.watch.video.statusapp.ActivityUIData.DailyCheckActivity;
import sollarel.watch.video.statusapp.ActivityUIData.DashboardNewActivity;
import sollarel.watch.video.statusapp.ActivityUIData.EnterUserDetailsActivity;
import sollarel.watch.video.statusapp.ActivityUIData.InviteFriendActivity;
import sollarel.watch.video.statusapp.ActivityUIData.MyWalletActivity;
import sollarel.watch.video.statusapp.ActivityUIData.RateAppActivity;
import sollarel.watch.video.statusapp.ActivityUIData.RecentPaymentUserActivity;
import sollarel.watch.video.statusapp.ActivityUIData.ScratchCardActivity;
import sollarel.watch.video.statusapp.ActivityUIData.SpinWheelActivity;
import sollarel.watch.video.statusapp.ActivityUIData.WatchVideoActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppHost {

    /**
     * The recent-payments strip scrolls itself from 1 s after onCreate until it is destroyed, so
     * display frames run only when a test asks (frame()); left to run, they would advance the clock
     * forever.
     */
    @Before
    public void holdFrames() {
        // Set before each test so that no frame runs until frame() moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** Two frames: what runs in the first may post behind the next frame's barrier. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFrames(BooleanSupplier condition) throws InterruptedException {
        // Each poll advances two frames before checking. Between polls, waitFor adds a looper idle
        // and a 10 ms real sleep, within its 10 s limit.
        waitFor(() -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    private static ActivityController<DashboardNewActivity> dashboard() {
        // setup() takes the activity through create, start, resume and visible, so the strip's
        // scrolling and the start's backend calls are already queued when this returns.
        return Robolectric.buildActivity(DashboardNewActivity.class,
                new Intent(app(), DashboardNewActivity.class)).setup();
    }

    /** Profile shown, daily "1" credited and mid saved, a recent payment shown and opened. */
    @Test
    public void dashboardShowsProfileCreditsDailyAndOpensRecentPayment() throws Exception {
        signedIn("9000005001", 120);
        Activity splash = launch();
        // With a profile already stored by signedIn, the start button leads straight to the
        // dashboard.
        click(splash, R.id.btnGetStart);
        Activity dash = follow(splash);
        View screen = dash.getWindow().getDecorView();
        assertTrue(dash instanceof DashboardNewActivity);
        assertEquals("Asha", text(screen, R.id.tvName));
        assertEquals("9000005001", text(screen, R.id.tvNumber));
        assertEquals("asha@example.com", text(screen, R.id.tvEmail));
        assertEquals("120", text(screen, R.id.tvPoints));

        RecyclerView strip = dash.findViewById(R.id.rvRecentPayment);
        waitFrames(() -> strip.getChildCount() > 0);
        // The 120 points plus the one-point daily credit made at start.
        assertEquals(121, backend.getBalance("9000005001"));
        assertEquals(backend.getData().getString("mid"), pref("mid"));

        View row = strip.getChildAt(0);
        JSONObject paid = null;
        // The row is matched to a server payment by its shown name; if names repeat, the last
        // match wins.
        for (JSONObject payment : backend.getPayments()) {
            if (payment.getString("name").equals(text(row, R.id.tvName))) {
                paid = payment;
            }
        }
        assertEquals("Rs." + paid.getString("amount") + "/-", text(row, R.id.tvAmount));
        // Clicking the row starts the detail screen, which must show the same payment's fields.
        row.performClick();
        Activity user = follow(dash);
        View shown = user.getWindow().getDecorView();
        assertTrue(user instanceof RecentPaymentUserActivity);
        assertEquals(paid.getString("name"), text(shown, R.id.tvName));
        assertEquals("Rs." + paid.getString("amount") + "/-", text(shown, R.id.tvAmount));
        assertEquals(paid.getString("phone"), text(shown, R.id.tvPhone));
        assertEquals(paid.getString("transaction"), text(shown, R.id.tvTransaction));
    }

    /** tempPoint below 30 stays unsent through a start's daily credit; from 30 it is credited once, on return or at start (even if the screen returns before the answer), and reset. */
    @Test
    public void pointSyncStartsAtThirtyAndResets() throws Exception {
        launch();
        signedIn("9000005002", 100);
        Methods.editor("tempPoint", "29");
        ActivityController<DashboardNewActivity> controller = dashboard();
        waitFrames(() -> callsAnswered() && pref("mid") != null);
        // Only the daily point was sent, 100 + 1 = 101, because a tempPoint of 29 is below the
        // threshold of 30.
        assertEquals(101, backend.getBalance("9000005002"));
        assertEquals("29", pref("tempPoint"));

        Methods.editor("tempPoint", "30");
        // Returning to the screen with tempPoint at 30 sends it: 101 + 30 = 131, and tempPoint is
        // reset to 0.
        controller.pause().resume();
        waitFrames(() -> callsAnswered() && "0".equals(pref("tempPoint")));
        assertEquals(131, backend.getBalance("9000005002"));

        Methods.editor("tempPoint", "30");
        synchronized (backend) { // the server answers only after the screen has come back once
            // A new dashboard's start sends its daily point and the 30 while the backend is held,
            // so the answer arrives after the resume. The total 131 + 1 + 30 = 162 shows that the
            // 30 was credited once, not twice.
            dashboard().pause().resume();
        }
        waitFrames(() -> callsAnswered() && "0".equals(pref("tempPoint")));
        assertEquals(162, backend.getBalance("9000005002"));
    }

    /** With the point calls failing (HTTP 500): no crash, tempPoint kept for later, a tile still opens its screen. */
    @Test
    public void failedPointCallsKeepPointsAndTiles() throws Exception {
        launch();
        signedIn("9000005004", 100);
        Methods.editor("tempPoint", "30");
        backend.failing("api/point");
        DashboardNewActivity dash = dashboard().get();
        // A direct credit call, which is also answered with HTTP 500.
        Methods.creditPointsToServie("5");
        waitFrames(AppHost::callsAnswered);
        idle();
        assertEquals("30", pref("tempPoint"));
        // Nothing reached the balance, not even the daily point, and tempPoint keeps its 30.
        assertEquals(100, backend.getBalance("9000005004"));
        dash.findViewById(R.id.llVideoStatus).performClick();
        // Here the tile's screen is started with no frame in between.
        assertEquals(WatchVideoActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Once the screen is gone, the strip's self-scrolling stops posting. */
    @Test
    public void stripStopsScrollingWhenScreenIsGone() throws Exception {
        launch();
        signedIn("9000005005", 0);
        ActivityController<DashboardNewActivity> controller = dashboard();
        // Two seconds passes the strip's 1 s start delay, so its scrolling is already posting
        // before the screen goes.
        later(2);
        controller.pause().stop().destroy();
        later(2);
        // Asserts that no task remains scheduled on the main looper, so no self-scroll is pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** The native banner fills; each tile shows the interstitial, then opens its screen. */
    @Test
    public void tilesOpenTheirScreensThroughTheInterstitial() throws Exception {
        launch();
        signedIn("9000005003", 0);
        ActivityController<DashboardNewActivity> controller = dashboard();
        DashboardNewActivity dash = controller.get();
        ViewGroup banner = dash.findViewById(R.id.relativeLayoutFBADMOB);
        // Waits until the native banner's container holds its one ad view.
        waitFrames(() -> banner.getChildCount() == 1);

        // tiles[i] must open screens[i]: the avatar opens profile entry, and both the coin tile
        // and the wallet tile open the wallet.
        int[] tiles = {R.id.imgPhoto, R.id.llVideoStatus, R.id.llGetCoin, R.id.llLuckySpinner, R.id.llScratchCard,
                R.id.llDailyCheck, R.id.llWallet, R.id.llRateUs, R.id.llInviteFriend};
        Class<?>[] screens = {EnterUserDetailsActivity.class, WatchVideoActivity.class, MyWalletActivity.class,
                SpinWheelActivity.class, ScratchCardActivity.class, DailyCheckActivity.class, MyWalletActivity.class,
                RateAppActivity.class, InviteFriendActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = dash.findViewById(tiles[i]);
            tile.performClick();
            // Right after the click nothing has been started and the tile is disabled. The screen
            // starts only after the next frames.
            assertNull(shadowOf(dash).getNextStartedActivity());
            assertFalse(tile.isEnabled());
            frame();
            assertEquals(screens[i].getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        }
        // Coming back to the dashboard enables every tile again.
        controller.pause().resume();
        for (int id : tiles) {
            assertTrue(dash.findViewById(id).isEnabled());
        }
    }
}
