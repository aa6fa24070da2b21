// Stand-in for the Paytm SDK's PaytmPGService: payments are not made here. A transaction always
// answers unpaid: onTransactionResponse, posted to the main looper, with STATUS "TXN_FAILURE" and
// the order's ORDERID, TXNAMOUNT and CURRENCY "INR". Only a test in this package can make it
// answer paid, by setting paidForTests; then STATUS is "TXN_SUCCESS" with a random TXNID and
// TXNDATE now.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class PaytmPGService {

    /**
     * Set only by tests (package-private, no setter): makes every transaction answer paid.
     */
    static boolean paidForTests;

    private PaytmOrder order;

    private PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * The second argument is not used; the app passes null.
     */
    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParams,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle bundle = new Bundle();
        bundle.putString("ORDERID", order.params.get("ORDER_ID"));
        bundle.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        bundle.putString("CURRENCY", "INR");
        if (paidForTests) {
            bundle.putString("STATUS", "TXN_SUCCESS");
            bundle.putString("RESPMSG", "Txn Success");
            bundle.putString("TXNID", String.valueOf(new Random().nextLong() >>> 1));
            bundle.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        } else {
            bundle.putString("STATUS", "TXN_FAILURE");
            bundle.putString("RESPMSG", "Payments are not available");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(bundle);
            }
        });
    }
}
