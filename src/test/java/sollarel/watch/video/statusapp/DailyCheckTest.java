/*
 * Checks the daily check-in screen's seven-day streak by seeding preferences (points, checkInDate,
 * the dayN flags) and reading which day button is enabled. A check-in clicks that day's button and
 * then asserts the reward dialog, the new point total, today's date as checkInDate, the day flag
 * set and every button disabled. Time is shifted by writing checkInDate back one or two days
 * rather than by moving the clock.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import sollarel.watch.video.statusapp.ActivityUIData.DailyCheckActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DailyCheckTest extends AppHost {

    /**
     * Index i holds the button for day i + 1.
     */
    private static final int[] DAYS = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4,
            R.id.tvDay5, R.id.tvDay6, R.id.tvDay7};

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        // Uses the day-month-year pattern that the assertions compare against the stored
        // checkInDate, in the default locale and time zone.
        return new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
    }

    private static Activity open() throws Exception {
        return start(new Intent(app(), DailyCheckActivity.class));
    }

    /** The only enabled day (1..7), or 0 when none is. */
    private static int enabledDay(Activity activity) {
        int enabled = 0;
        for (int i = 0; i < DAYS.length; i++) {
            if (activity.findViewById(DAYS[i]).isEnabled()) {
                // Fails as soon as a second button is enabled, so at most one day can be offered
                // at a time.
                assertEquals(0, enabled);
                enabled = i + 1;
            }
        }
        return enabled;
    }

    private static void checkIn(Activity activity, int day, int points, int expectedTotal) {
        click(activity, DAYS[day - 1]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You got " + points + " points! Press Ok.", text(dialog, R.id.tvDescription));
        assertEquals(String.valueOf(expectedTotal), pref("point"));
        assertEquals(daysAgo(0), pref("checkInDate"));
        assertTrue(Methods.getDay("day" + day));
        assertEquals(0, enabledDay(activity));
    }

    /** Day 1 pays 10 and marks the day; the same day offers nothing more; the next day pays day 2's 15. */
    @Test
    public void checkInOncePerDayAndStreakGoesOn() throws Exception {
        signedIn("9000014001", 5);
        Activity activity = open();
        assertEquals(1, enabledDay(activity));
        // 5 starting points plus day 1's 10 gives 15.
        checkIn(activity, 1, 10, 15);
        assertEquals("10", pref("tempPoint"));

        // A fresh screen on the same day offers no button and leaves the total at 15.
        assertEquals(0, enabledDay(open()));
        assertEquals("15", pref("point"));

        // Setting the last check-in to yesterday makes day 2 the next one.
        Methods.editor("checkInDate", daysAgo(1));
        activity = open();
        assertEquals(2, enabledDay(activity));
        // 15 plus day 2's 15 gives 30, and tempPoint grows from 10 to 25.
        checkIn(activity, 2, 15, 30);
        assertEquals("25", pref("tempPoint"));
    }

    /** A missed day, or a finished week, restarts the streak at day 1. */
    @Test
    public void missedDayOrFinishedWeekRestartsStreak() throws Exception {
        signedIn("9000014002", 0);
        for (int day = 1; day <= 3; day++) {
            Methods.setDay("day" + day, true);
        }
        // A last check-in two days ago means yesterday was missed, so even with days 1 to 3 done
        // the streak restarts at day 1.
        Methods.editor("checkInDate", daysAgo(2));
        Activity activity = open();
        assertEquals(1, enabledDay(activity));
        checkIn(activity, 1, 10, 10);
        // Restarting clears the later day flags.
        assertFalse(Methods.getDay("day2") || Methods.getDay("day3"));

        for (int day = 1; day <= 7; day++) {
            Methods.setDay("day" + day, true);
        }
        // Yesterday with all seven days done means the week is over: day 1 comes again, 10 plus 10
        // makes 20, and day7 is cleared.
        Methods.editor("checkInDate", daysAgo(1));
        activity = open();
        assertEquals(1, enabledDay(activity));
        checkIn(activity, 1, 10, 20);
        assertFalse(Methods.getDay("day7"));
    }
}
