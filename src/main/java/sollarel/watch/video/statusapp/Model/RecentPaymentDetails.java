/*
 * One entry of the recent-payments list: name, image, amount, phone and transaction, each kept as
 * the string it was given. No values are converted or checked, so an amount stays text and is
 * shown as given.
 */
package sollarel.watch.video.statusapp.Model;

public class RecentPaymentDetails {

    private String name;
    private String image;
    private String amount;
    private String phone;
    private String transaction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
