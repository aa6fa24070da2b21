/*
 * Holds one wallet row as two strings, a point figure and a value, read and written only through
 * plain getters and setters.
 */
package sollarel.watch.video.statusapp.Model;

public class WalletDetails {

    private String point;
    private String value;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
