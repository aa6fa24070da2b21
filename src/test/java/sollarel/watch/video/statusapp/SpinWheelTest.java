/*
 * Plays the spin wheel screen end to end. spin taps the button, checks it stays disabled until the
 * wheel stops, and returns the new win dialog; won pulls the points out of that dialog's message.
 * The tests follow point, tempPoint and the spin count across five spins, including the scratch
 * card reward on the fifth. They also cover the rewarded video, the out-of-spins and waiting
 * gates, and the first-login chain through the scratch card to the dashboard.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sollarel.watch.video.statusapp.ActivityUIData.DashboardNewActivity;
import sollarel.watch.video.statusapp.ActivityUIData.ScratchBySpinActivity;
import sollarel.watch.video.statusapp.ActivityUIData.ScratchCardActivity;
import sollarel.watch.video.statusapp.ActivityUIData.SpinWheelActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpinWheelTest extends AppHost {

    /** Taps Spin (no second tap while the wheel turns), lets the wheel stop and returns the dialog that announces the win. */
    private static Dialog spin(Activity activity) {
        Dialog before = ShadowDialog.getLatestDialog();
        View button = activity.findViewById(R.id.imgSpinButton);
        button.performClick();
        // The button is disabled at once, so a second tap while the wheel turns does nothing.
        assertFalse(button.isEnabled());
        // Eight seconds cover the wheel's turn, after which the button is enabled again and a
        // result dialog is showing.
        later(8);
        assertTrue(button.isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Comparing identity with the dialog from before the tap proves the spin opened a new one.
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static int won(Dialog dialog) {
        // Only the leading number is taken, and ^ anchors it at the start. "You won 7 points and
        // get 1 scratch card!" gives 7.
        Matcher matcher = Pattern.compile("^You won (\\d+) points").matcher(text(dialog, R.id.tvDescription));
        assertTrue(matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    /** Each spin credits its sector, counts down and starts the timer; the 5th gives a scratch card; a rewarded video credits 10. */
    @Test
    public void spinsCreditPointsAndFifthOpensScratchCard() throws Exception {
        signedIn("9000011001", 100);
        Activity activity = start(new Intent(app(), SpinWheelActivity.class));
        assertEquals("Spin Left: 10", text(activity, R.id.tvSpin));
        int total = 100;
        for (int i = 1; i <= 5; i++) {
            Dialog dialog = spin(activity);
            int points = won(dialog);
            // Every sector pays between 1 and 12 points.
            assertTrue(points >= 1 && points <= 12);
            total += points;
            assertEquals(String.valueOf(total), pref("point"));
            // tempPoint holds only what the spins added, so it equals the total minus the starting
            // 100.
            assertEquals(String.valueOf(total - 100), pref("tempPoint"));
            assertEquals("Spin Left: " + (10 - i), text(activity, R.id.tvSpin));
            // Each spin starts a 30 s timer, and the 8 s the wheel took leave a reading in the
            // twenties, such as 22.
            assertTrue(text(activity, R.id.tvTime).matches("Time Left: 2\\d"));
            // Only the fifth spin's message ends with the scratch card reward.
            assertEquals(i == 5, text(dialog, R.id.tvDescription).endsWith("and get 1 scratch card!"));
            dialog.findViewById(R.id.btnOk).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (i < 5) {
                assertNull(next);
            } else {
                assertEquals(ScratchBySpinActivity.class.getName(), next.getComponent().getClassName());
            }
            // Waiting 30 s lets the timer end, so the next spin is not caught by the wait gate.
            later(30);
            assertEquals("Time Left: 00", text(activity, R.id.tvTime));
        }

        // The rewarded video adds 10 to both values, so tempPoint becomes total − 100 + 10 = total
        // − 90. Its button is then disabled.
        click(activity, R.id.llWatchVideoAds);
        assertEquals(String.valueOf(total + 10), pref("point"));
        assertEquals(String.valueOf(total - 90), pref("tempPoint"));
        assertFalse(activity.findViewById(R.id.llWatchVideoAds).isEnabled());
    }

    /** Spin gates: out of spins offers the refill (10 spins); a running timer asks to wait, with or without spins left. */
    @Test
    public void spinGates() throws Exception {
        signedIn("9000011002", 50);
        Methods.editor("spin", "0");
        Activity activity = start(new Intent(app(), SpinWheelActivity.class));
        click(activity, R.id.imgSpinButton);
        Dialog outOfSpin = ShadowDialog.getLatestDialog();
        assertEquals("You have no spins left. Watch a video to get more spins.", text(outOfSpin, R.id.tvDescription));
        // Watch on the out-of-spins dialog closes it and refills 10 spins.
        outOfSpin.findViewById(R.id.btnWatch).performClick();
        idle();
        assertFalse(outOfSpin.isShowing());
        assertEquals("10", pref("spin"));
        assertEquals("Spin Left: 10", text(activity, R.id.tvSpin));

        Dialog result = spin(activity);
        int points = won(result);
        result.findViewById(R.id.btnOk).performClick();
        // While the timer runs, a tap gives the wait message both with 9 spins left and with 0.
        // Neither the count nor the points change.
        for (String spinsLeft : new String[]{"9", "0"}) {
            Methods.editor("spin", spinsLeft);
            click(activity, R.id.imgSpinButton);
            // Eight seconds is still inside the 30 s timer started by the spin above.
            later(8);
            assertEquals("Please wait until 30 seconds to finish.", text(ShadowDialog.getLatestDialog(), R.id.tvDescription));
            assertEquals(spinsLeft, pref("spin"));
            assertEquals(String.valueOf(50 + points), pref("point"));
        }
    }

    /** On the first-login path the spin and then the scratch card lead on with Next to the dashboard. */
    @Test
    public void firstLoginPathLeadsThroughScratchCardToDashboard() throws Exception {
        signedIn("9000011003", 0);
        Intent intent = new Intent(app(), SpinWheelActivity.class);
        intent.putExtra("firstTimeLogin", "true");
        Activity activity = start(intent);
        Dialog dialog = spin(activity);
        Button ok = dialog.findViewById(R.id.btnOk);
        // On the first-login path the dialog button reads Next and opens the scratch card, passing
        // the "true" marker along.
        assertEquals("Next", ok.getText().toString());
        ok.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScratchCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("firstTimeLogin"));
        Activity scratch = start(next);
        assertEquals("Scratch Left: 10", text(scratch, R.id.tvScratch));
        // Rubbing all ten bands carries the scratch past its threshold, so the win dialog appears.
        ScratchTest.rub(scratch.findViewById(R.id.scratchCard), 10, 10);
        Button nextStep = ShadowDialog.getLatestDialog().findViewById(R.id.btnOk);
        assertEquals("Next", nextStep.getText().toString());
        nextStep.performClick();
        assertEquals(DashboardNewActivity.class.getName(),
                shadowOf(scratch).getNextStartedActivity().getComponent().getClassName());
    }
}
