/*
 * Exercises the redeem screen against the test backend: the coin list it loads, typed amounts and
 * the coin tiles. redeem signs a user in with a given balance, optionally marks a past redemption,
 * and waits for the list to fill. amount, tile and dialog each then drive one action, and settle
 * waits for pending server calls so balance and payment checks see the final state. The tests read
 * back the local "firstRedeem" preference and the backend's balance and payment list.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sollarel.watch.video.statusapp.ActivityUIData.RedeemActivity;
import sollarel.watch.video.statusapp.CommonClass.Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RedeemTest extends AppHost {

    private static Activity redeem(String mobile, int points, boolean redeemedBefore) throws Exception {
        launch();
        signedIn(mobile, points);
        // A past redemption is the string "true" under "firstRedeem"; its absence marks a first
        // redemption.
        if (redeemedBefore) {
            Methods.editor("firstRedeem", "true");
        }
        Activity redeem = start(new Intent(app(), RedeemActivity.class));
        RecyclerView rows = redeem.findViewById(R.id.rvWallet);
        // The rows come from a server reply, so without this wait the tests could find an empty
        // list.
        waitFor(() -> rows.getChildCount() > 0);
        return redeem;
    }

    private static String amount(Activity redeem, String amount) {
        EditText field = redeem.findViewById(R.id.etAmount);
        field.setText(amount);
        // Clearing an earlier error first means a null afterwards shows that this click raised
        // none, rather than a leftover one.
        field.setError(null);
        click(redeem, R.id.btnRedeem);
        // Returns the field's error text, or null when the amount passed the field checks, in
        // which case a dialog or server call may follow.
        return field.getError() == null ? null : field.getError().toString();
    }

    /** Answers the dialog just shown with its OK button and returns its message. */
    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = text(dialog.getWindow().getDecorView(), R.id.tvDescription);
        dialog.findViewById(R.id.btnOk).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return message;
    }

    private static void tile(Activity redeem, int row) {
        RecyclerView rows = redeem.findViewById(R.id.rvWallet);
        // Taps the button inside the laid-out child view, so only rows that are currently shown
        // can be used.
        rows.getChildAt(row).findViewById(R.id.btnRedeem).performClick();
        idle();
    }

    /** Waits until the app's server calls are answered and their callbacks have run. */
    private static void settle() throws InterruptedException {
        waitFor(AppHost::callsAnswered);
        idle();
    }

    /** The server's coin offers are listed; a first redemption of 20 ends unpaid, balance untouched. */
    @Test
    public void unpaidRedemptionLeavesBalance() throws Exception {
        Activity redeem = redeem("9000017001", 500, false);
        RecyclerView rows = redeem.findViewById(R.id.rvWallet);
        JSONArray coins = backend.getData().getJSONArray("coins");
        // The adapter count must match every offer, while the loop below compares text only for
        // rows that were laid out.
        assertEquals(coins.length(), rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(coins.getJSONObject(i).getString("coin"), text(rows.getChildAt(i), R.id.tvPoints));
            assertEquals(coins.getJSONObject(i).getString("value"), text(rows.getChildAt(i), R.id.tvValue));
        }

        int paymentsBefore = backend.getPayments().size();
        // Twenty is the one amount a first redemption allows, so no field error is raised.
        assertNull(amount(redeem, "20"));
        settle();
        // The flag is now set, yet the local points, the backend balance and the payment list are
        // all unchanged, so the redemption ended without paying.
        assertEquals("true", Methods.sharedPreferences("UserData").getString("firstRedeem", null));
        assertEquals("500", Methods.getPoints());
        assertEquals(500, backend.getBalance("9000017001"));
        assertEquals(paymentsBefore, backend.getPayments().size());
        assertNull(shadowOf(redeem).getNextStartedActivity());
        assertFalse(redeem.isFinishing());
    }

    /** Amount checks: first time only 20, too few points, empty and unparseable amounts. */
    @Test
    public void amountChecks() throws Exception {
        Activity redeem = redeem("9000017002", 150, false);
        // With 150 points, 50 is stopped by the first-time rule before any points check, and the
        // flag stays unset.
        assertNull(amount(redeem, "50"));
        assertEquals("First time you can redeem only 20 rupees.", dialog());
        assertFalse(Methods.sharedPreferences("UserData").contains("firstRedeem"));

        Methods.editor("firstRedeem", "true");
        assertNull(amount(redeem, "20"));
        // Once past the first-time rule, 20 is still refused with a 150 balance by the points
        // check.
        assertEquals("You don't have sufficient points to redeem.", dialog());

        // A lone space is reported as an empty amount.
        assertEquals("Please enter amount", amount(redeem, " "));
        // An eleven-digit amount is reported as invalid rather than reaching the points check.
        assertEquals("Please enter valid amount", amount(redeem, "99999999999"));
        settle();
        assertEquals(150, backend.getBalance("9000017002"));
        assertNull(shadowOf(redeem).getNextStartedActivity());
    }

    /** Coin tiles: first-time warning, confirm dialog (No leaves all as is), too few points. */
    @Test
    public void coinTileChecks() throws Exception {
        Activity redeem = redeem("9000017003", 300, false);
        // The first tile gives the same first-time warning as a typed amount.
        tile(redeem, 0);
        assertEquals("First time you can redeem only 20 rupees.", dialog());

        Methods.editor("firstRedeem", "true");
        tile(redeem, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        View root = confirm.getWindow().getDecorView();
        assertEquals("Are you sure want to make payment.", text(root, R.id.tvDescription));
        // The confirm dialog reuses ids btnLetter and btnWatch for Yes and No.
        assertEquals("Yes", text(root, R.id.btnLetter));
        assertEquals("No", text(root, R.id.btnWatch));
        // Tapping No must close the dialog; the balance check after settle shows no payment went
        // through.
        root.findViewById(R.id.btnWatch).performClick();
        idle();
        assertFalse(confirm.isShowing());

        // The second tile is refused for points at a balance of 300 and goes straight to the
        // message, without a confirm dialog.
        tile(redeem, 1);
        assertEquals("You don't have sufficient points to redeem.", dialog());
        settle();
        assertEquals(300, backend.getBalance("9000017003"));
        assertNull(shadowOf(redeem).getNextStartedActivity());
    }
}
