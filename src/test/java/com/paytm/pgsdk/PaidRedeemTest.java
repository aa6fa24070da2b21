/*
 * Drives a paid coin redemption end to end: a signed-in user with 700 points opens the redeem
 * screen, takes the first tile and confirms, and the static paidForTests flag makes the payment
 * succeed. One test follows the redeem screen to the receipt and checks it against the local
 * points, the server balance and the server's payment record. The other makes the payment callback
 * fail and checks that the user is told and keeps the points. The flag is reset after every test.
 */
package com.paytm.pgsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sollarel.watch.video.statusapp.ActivityUIData.PaytmActivity;
import sollarel.watch.video.statusapp.ActivityUIData.RedeemActivity;
import sollarel.watch.video.statusapp.AppHost;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaidRedeemTest extends AppHost {

    @After
    public void unpaid() {
        // The flag is static, so without this reset it would stay set for later tests in the same
        // JVM.
        PaytmPGService.paidForTests = false;
    }

    /** A user with 700 points pays for the first coin tile with Yes. */
    private static Activity payFirstTile(String mobile) throws Exception {
        // Set before anything starts, so the payment that the confirm button triggers succeeds.
        PaytmPGService.paidForTests = true;
        launch();
        signedIn(mobile, 700);
        Methods.editor("firstRedeem", "true");
        Activity redeem = start(new Intent(app(), RedeemActivity.class));
        RecyclerView rows = redeem.findViewById(R.id.rvWallet);
        // The tiles arrive from the backend after the screen starts, so the first row is clicked
        // only once it exists.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.btnRedeem).performClick();
        // Runs the click's work so that its confirm dialog is showing before it is fetched.
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnLetter).performClick();
        return redeem;
    }

    /** Paid: a coin tile's Yes debits the points here and on the server, records the payment, shows the receipt. */
    @Test
    public void paidRedemptionShowsReceipt() throws Exception {
        Activity redeem = payFirstTile("9000017101");
        waitFor(() -> shadowOf(redeem).peekNextStartedActivity() != null);
        assertTrue(redeem.isFinishing());

        Activity receipt = follow(redeem);
        assertEquals(PaytmActivity.class, receipt.getClass());
        assertEquals("9000017101", text(receipt, R.id.tvMobile));
        assertEquals("Rs. 20", text(receipt, R.id.tvAmount));
        // 700 points less the first tile's 200 leaves 500, and the screen, the preferences and the
        // server all agree on it.
        assertEquals("500", text(receipt, R.id.tvPointsLeft));
        assertEquals("500", Methods.getPoints());
        assertEquals(500, backend.getBalance("9000017101"));

        JSONObject payment = backend.getPayments().get(0);
        assertEquals("9000017101", payment.getString("phone"));
        assertEquals("20", payment.getString("amount"));
        assertFalse(text(receipt, R.id.tvTransactionId).isEmpty());
        assertEquals(payment.getString("transaction"), text(receipt, R.id.tvTransactionId));
        assertTrue(payment.getString("orderId").startsWith("orderID"));
    }

    /** Paid, but the server's payment callback answers HTTP 500: the user is told, no receipt. */
    @Test
    public void paidRedemptionWithFailedCallbackTellsUser() throws Exception {
        backend.failing("paytm/reply");
        Activity redeem = payFirstTile("9000017102");
        waitFor(() -> "Your payment is done, but your points could not be updated."
                .equals(text(ShadowDialog.getLatestDialog(), R.id.tvDescription)));
        assertFalse(redeem.isFinishing());
        // The failed callback leaves the local balance at the starting 700.
        assertEquals("700", Methods.getPoints());
    }
}
