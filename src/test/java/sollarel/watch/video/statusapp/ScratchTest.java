/*
 * Checks the two scratch-card screens and the ScratchCard view by feeding them synthetic touch
 * strokes. rub sweeps back and forth across horizontal bands, so the cleared share grows with the
 * number of rows rubbed. shownPoints reads the prize before scratching, so the win dialog and the
 * "point" preference can be matched against it. The tests cover crediting once past the threshold,
 * the countdown and 30 s wait on the card screen, the refill when no scratches are left, and the
 * share the view reports.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sollarel.watch.video.statusapp.ActivityUIData.ScratchBySpinActivity;
import sollarel.watch.video.statusapp.ActivityUIData.ScratchCardActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.CommonClass.ScratchCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ScratchTest extends AppHost {

    /** Rubs a finger across the card in {@code rows} of the card's {@code bands} horizontal bands. */
    static void rub(View card, int rows, int bands) {
        // Every event carries the same timestamp; only the action and the position change.
        long now = SystemClock.uptimeMillis();
        float w = card.getWidth();
        // The first event is DOWN and each later one MOVE, so the whole rub is one gesture closed
        // by a single UP.
        int action = MotionEvent.ACTION_DOWN;
        float x = 0;
        float y = 0;
        for (int row = 0; row < rows; row++) {
            // y is the centre of the given band. For a card 200 px high with 10 bands, rows 0, 1
            // and 2 give y = 10, 30 and 50.
            y = card.getHeight() * (row + 0.5f) / bands;
            // Even rows run left to right and odd rows right to left, so consecutive rows join at
            // the edge without lifting the finger.
            for (float to : row % 2 == 0 ? new float[]{0, w} : new float[]{w, 0}) {
                x = to;
                card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
                action = MotionEvent.ACTION_MOVE;
            }
        }
        // UP is sent at the last position reached, which ends the gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static int shownPoints(Activity activity) {
        // The label carries a " Pt" suffix, so "12 Pt" gives 12.
        return Integer.parseInt(text(activity, R.id.tvPoints).replace(" Pt", ""));
    }

    /** Rubbing the spin's scratch card past 20 % credits the card's random points once. */
    @Test
    public void scratchBySpinCreditsItsPoints() throws Exception {
        signedIn("9000012001", 40);
        Methods.editor("scratchBySpin", "0");
        Activity activity = start(new Intent(app(), ScratchBySpinActivity.class));
        // Opening the screen raises the stored counter from 0 to 5.
        assertEquals("5", pref("scratchBySpin"));
        int points = shownPoints(activity);
        assertTrue(points >= 1 && points <= 20);
        View card = activity.findViewById(R.id.scratchCard);
        Dialog before = ShadowDialog.getLatestDialog();
        // One band of ten clears about 10 %, below the 20 % threshold, so no dialog appears and
        // the points stay at 40.
        rub(card, 1, 10);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("40", pref("point"));

        // Rubbing all ten bands crosses the threshold. point becomes 40 plus the prize, and
        // tempPoint holds the prize alone.
        rub(card, 10, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You won " + points + " points!", text(dialog, R.id.tvDescription));
        assertEquals(String.valueOf(40 + points), pref("point"));
        assertEquals(String.valueOf(points), pref("tempPoint"));
        assertEquals(View.GONE, card.getVisibility());
        dialog.findViewById(R.id.btnOk).performClick();
        // OK on the win dialog closes the screen.
        assertTrue(activity.isFinishing());
    }

    /** A scratch credits its points and counts down; the 30 s timer hides the card until it ends. */
    @Test
    public void scratchCardCountsDownAndWaitsForTimer() throws Exception {
        signedIn("9000013001", 0);
        Activity activity = start(new Intent(app(), ScratchCardActivity.class));
        View card = activity.findViewById(R.id.scratchCard);
        // With no saved count, the screen shows 10 scratches.
        assertEquals("Scratch Left: 10", text(activity, R.id.tvScratch));
        int first = shownPoints(activity);
        rub(card, 10, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You won " + first + " points!", text(dialog, R.id.tvDescription));
        assertEquals(String.valueOf(first), pref("point"));
        assertEquals("Scratch Left: 9", text(activity, R.id.tvScratch));
        dialog.findViewById(R.id.btnOk).performClick();

        // Ten seconds into the 30 s timer, the card is hidden. The pattern accepts 19 or 20
        // seconds, since the shown time may round either way.
        later(10);
        assertEquals(View.GONE, card.getVisibility());
        assertTrue(text(activity, R.id.tvMessage).matches("Please wait until (19|20) seconds to finish."));
        // Rubbing the hidden card opens no dialog and adds no points.
        rub(card, 10, 10);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(String.valueOf(first), pref("point"));

        // Another 21 s makes 31 s in all, past the timer, so the card returns with a new prize and
        // the time reads 00.
        later(21);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llMessage).getVisibility());
        assertEquals("Time Left: 00", text(activity, R.id.tvTimeScratch));
        int second = shownPoints(activity);
        rub(card, 10, 10);
        assertEquals("You won " + second + " points!", text(ShadowDialog.getLatestDialog(), R.id.tvDescription));
        assertEquals(String.valueOf(first + second), pref("point"));
        // The count is stored as text, going from 10 to 9 after the first scratch and to 8 now.
        assertEquals("8", pref("scratch"));
        assertEquals("Scratch Left: 8", text(activity, R.id.tvScratch));
    }

    /** With no scratches left the refill message shows instead of the card, and its button gives 10. */
    @Test
    public void noScratchesLeftOffersRefill() throws Exception {
        signedIn("9000013002", 0);
        Methods.editor("scratch", "0");
        Activity activity = start(new Intent(app(), ScratchCardActivity.class));
        View card = activity.findViewById(R.id.scratchCard);
        // A count of 0 hides the card and shows the refill message before any rub.
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMessage).getVisibility());
        assertEquals("You have 0 scratch left, Please watch video to get more scratch.", text(activity, R.id.tvMessage));
        Dialog before = ShadowDialog.getLatestDialog();
        rub(card, 10, 10);
        // The same dialog is still the latest and the count stays 0, so the rub did nothing.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("0", pref("scratch"));

        // The refill button sets 10 scratches at once in this run and shows the card again.
        click(activity, R.id.btnWatch);
        assertEquals("10", pref("scratch"));
        assertEquals("Scratch Left: 10", text(activity, R.id.tvScratch));
        assertEquals(View.VISIBLE, card.getVisibility());
        rub(card, 10, 10);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertEquals("9", pref("scratch"));
    }

    /** ScratchCard: the reported share grows with rubbing and clearCanvas puts the whole cover back. */
    @Test
    public void scratchShareGrowsAndClearCanvasRestoresCover() throws Exception {
        signedIn("9000012002", 0);
        Activity activity = start(new Intent(app(), ScratchBySpinActivity.class));
        ScratchCard card = activity.findViewById(R.id.scratchCard);
        List<Float> shares = new ArrayList<>();
        // The listener reports the cleared share as a fraction from 0 to 1. Only the last value
        // from each rub is read.
        card.setOnScratchListener((scratchCard, share) -> shares.add(share));
        rub(card, 1, 10);
        float first = shares.get(shares.size() - 1);
        // One band out of ten is cleared, so the share is above 0 but below 0.2.
        assertTrue(first > 0 && first < 0.2f);
        // Rows 0 to 4 clear half the card, including the band already cleared. The share grows but
        // stays below 1 because the lower bands are untouched.
        rub(card, 5, 10);
        float more = shares.get(shares.size() - 1);
        assertTrue(more > first && more < 1);

        // clearCanvas puts the full cover back, so rubbing the first band again reports the same
        // share as the first rub, within 0.0001.
        card.clearCanvas();
        rub(card, 1, 10);
        assertEquals(first, shares.get(shares.size() - 1), 0.0001f);
    }
}
