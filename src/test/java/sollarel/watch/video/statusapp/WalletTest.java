/*
 * Checks the wallet, rate and help screens. The wallet test signs a user in with 350 points and
 * compares each shown payment row with the server's payment list. The rate test reads the market:
 * intent, and then, with unresolvable intents made to fail, reads the web fallback. The help test
 * walks through the form's error order with submit before the mail goes out. next reads the class
 * of the last started activity.
 */
package sollarel.watch.video.statusapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import sollarel.watch.video.statusapp.ActivityUIData.HelpActivity;
import sollarel.watch.video.statusapp.ActivityUIData.MyWalletActivity;
import sollarel.watch.video.statusapp.ActivityUIData.RateAppActivity;
import sollarel.watch.video.statusapp.ActivityUIData.RedeemActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppHost {

    private static String next(Activity from) {
        // getNextStartedActivity gives null when nothing was started, so this throws rather than
        // returning a name.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The wallet shows the points and the server's payments, and leads to Redeem and Help. */
    @Test
    public void walletShowsPointsHistoryAndWays() throws Exception {
        launch();
        signedIn("9000016001", 350);
        Activity wallet = start(new Intent(app(), MyWalletActivity.class));
        RecyclerView rows = wallet.findViewById(R.id.rvTransactionHistory);
        // The history arrives from the server after the screen opens, so wait for the first row.
        waitFor(() -> rows.getChildCount() > 0);
        List<JSONObject> payments = backend.getPayments();

        assertEquals("350", text(wallet.getWindow().getDecorView(), R.id.tvPointToolbar));
        // The count covers every payment, while the loop checks only the rows laid out, matched by
        // position.
        assertEquals(payments.size(), rows.getAdapter().getItemCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            JSONObject pay = payments.get(i);
            // The shown order id drops the length of "orderID" from the front, so "orderID42"
            // shows as "Order Id : 42".
            assertEquals("Order Id : " + pay.getString("orderId").substring("orderID".length()), text(row, R.id.tvOrderId));
            assertEquals("Rs. " + pay.getString("amount"), text(row, R.id.tvAmount));
            assertEquals(pay.getString("date"), text(row, R.id.tvDate));
            assertEquals(pay.getString("phone"), text(row, R.id.tvNumber));
        }
        assertEquals(View.GONE, wallet.findViewById(R.id.tvNoTransaction).getVisibility());

        click(wallet, R.id.btnRedeem);
        assertEquals(RedeemActivity.class.getName(), next(wallet));
        // next consumes each started intent, so this check sees only the second click's intent.
        click(wallet, R.id.btnHelp);
        assertEquals(HelpActivity.class.getName(), next(wallet));
    }

    /** Rate us opens the store page, or the web page when nothing handles market:. */
    @Test
    public void rateOpensStorePage() throws Exception {
        String page = "details?id=sollarel.watch.video.statusapp";
        Activity rate = start(new Intent(app(), RateAppActivity.class));
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://" + page, store.getDataString());
        // The screen starts the store page and finishes itself straight away.
        assertTrue(rate.isFinishing());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws, so market:
        // fails and the screen falls back to the web page the registered browser resolves; the
        // finally turns the check off for later tests.
        shadowOf(app()).checkActivities(true);
        try {
            rate = start(new Intent(app(), RateAppActivity.class));
        } finally {
            shadowOf(app()).checkActivities(false);
        }
        assertEquals(web.getDataString(), shadowOf(rate).getNextStartedActivity().getDataString());
    }

    /**
     * Fills the three fields, taps submit, and returns the first error in field order as
     * "entryName: error", or null when no error is set.
     */
    private static String submit(Activity help, String email, String subject, String message) {
        int[] ids = {R.id.etEmail, R.id.etSubject, R.id.etMessage};
        String[] values = {email, subject, message};
        for (int i = 0; i < ids.length; i++) {
            EditText field = help.findViewById(ids[i]);
            field.setText(values[i]);
            // Clearing the last run's error keeps a stale message from being read as this run's.
            field.setError(null);
        }
        click(help, R.id.btnSubmit);
        for (int id : ids) {
            CharSequence error = ((EditText) help.findViewById(id)).getError();
            if (error != null) {
                return help.getResources().getResourceEntryName(id) + ": " + error;
            }
        }
        return null;
    }

    /** The help form's errors in their order, then the mail to support. */
    @Test
    public void helpFormChecksThenMails() throws Exception {
        Activity help = start(new Intent(app(), HelpActivity.class));
        // A lone space counts as no email, and each case breaks one field so the checks show in
        // email, subject, message order.
        assertEquals("etEmail: Please enter your email", submit(help, " ", "Points", "Hello"));
        assertEquals("etEmail: Enter a valid email", submit(help, "asha@", "Points", "Hello"));
        assertEquals("etSubject: Please enter subject", submit(help, "asha@example.com", "", "Hello"));
        assertEquals("etMessage: Please enter message", submit(help, "asha@example.com", "Points", ""));
        // No invalid submission may start anything.
        assertNull(shadowOf(help).getNextStartedActivity());

        assertNull(submit(help, "asha@example.com", "Points", "Where are my points?"));
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The valid form sends a SENDTO mailto of the support address inside a chooser, with the
        // subject and a body holding both the message and the email.
        assertEquals("mailto:" + help.getString(R.string.supportEmail), mail.getDataString());
        assertEquals("Points", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Where are my points?") && body.contains("asha@example.com"));
    }
}
