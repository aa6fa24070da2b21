// Stand-in for the Paytm SDK's PaytmOrder: the order's request parameters (MID, ORDER_ID,
// TXN_AMOUNT, ...), kept for PaytmPGService's answer.
package com.paytm.pgsdk;

import java.util.HashMap;

public class PaytmOrder {

    final HashMap<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = params;
    }
}
