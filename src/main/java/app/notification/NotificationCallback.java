/*
 * Callbacks to dismiss, show or update notifications by package name, or clear all of them.
 */
package app.notification;

public interface NotificationCallback {

    void dismiss(String packageName);

    void clearAll();

    void show(String reminderNotificationPackage);

    void updateNotification(String packageName, String totalUnreadMessages);
}
