/*
 * One row of the wallet's payment history. MyWalletActivity fills its four fields from the
 * "orderId", "date", "amount" and "mobile" keys with optString, so a missing key leaves an empty
 * string rather than null.
 */
package sollarel.watch.video.statusapp.Model;

public class TransactionHistoryDetails {

    private String orderId;
    private String date;
    private String amount;
    private String mobile;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
