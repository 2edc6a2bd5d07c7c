package com.pelrara.smartime2.notification;

import android.app.Notification;
import android.content.Context;

import app.notification.NotificationConfig;
import app.notification.NotificationData;

/**
 * Packs a posted notification for a type-2 watch and sends it through the watch's notification
 * channel.
 */
public class NotificationSender {

    private final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    /**
     * Title, text and ticker of the notification, with its post time in seconds (as the call
     * notices carry it) and the app id of the given channel config.
     */
    public NotificationData createNotificationData(Notification notification, String packageName, String tag, NotificationConfig config) {
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        NotificationData data = new NotificationData();
        data.setPackageName(packageName);
        data.setTag(tag);
        // No actions are sent to the watch.
        data.setActionsList(null);
        // Milliseconds to seconds: 1700000000123 becomes 1700000000.
        data.setWhen(notification.when / 1000);
        // A null group, title, text or ticker becomes an empty string, so the watch data never
        // holds null.
        data.setGroupKey(notification.getGroup() == null ? "" : notification.getGroup());
        data.setTitle(title == null ? "" : title.toString());
        // The text goes as a list with a single entry.
        data.setTextList(new String[]{text == null ? "" : text.toString()});
        data.setTickerText(notification.tickerText == null ? "" : notification.tickerText.toString());
        data.setAppId(config.getAppId());
        return data;
    }

    /**
     * Only a type-2 watch takes notification data; other types are sent their own frames.
     */
    public void sendNotificationData(NotificationData data, int watchType) {
        // Any other watch type gets nothing from this method.
        if (watchType == 2) {
            NotificationConfig.getInstance(context).sendNotification(data);
        }
    }
}
