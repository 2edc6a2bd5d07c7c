// Stand-in for the MTK wearable SDK's notification controller (not available): the channel that pushes SMS and call notices to a type-2 watch as text commands.
package app.notification;

import android.content.Context;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class NotificationConfig extends d_2 {

    private static NotificationConfig instance;

    private NotificationConfig() {
        super("NotificationController", 9);
    }

    public static synchronized NotificationConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationConfig();
        }
        return instance;
    }

    /** The channel with its default settings, the one notices of other apps go through. */
    public static NotificationConfig getDefault() {
        return getInstance(null);
    }

    /** The id the phone's own notices carry. */
    public static String getAppId() {
        return "0";
    }

    /** An SMS: the sender and the text. */
    public void sendMessage(String message, String address) {
        send("sms", address + " " + message);
    }

    /** A notice: its ticker and text lines. */
    public void sendNotification(NotificationData data) {
        send("notification", data.getTickerText() + " " + Arrays.toString(data.getTextList()));
    }

    private void send(String command, String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        a(command + " mtk_bnapk 0 0 " + data.length + " ", data, false, false, 0);
    }
}
