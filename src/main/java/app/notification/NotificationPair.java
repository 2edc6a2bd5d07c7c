/*
 * Holds two strings fixed at construction. Only code in this package can create one, and the
 * public getters read the values.
 */
package app.notification;

public class NotificationPair {
    private String first;
    private String second;

    NotificationPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
