/*
 * Drives the app list screen, the notification listener and the link service, then checks which
 * frames the connected band received. The first test stores one app as off, turns it on by
 * clicking its row switch, and posts a notification from each of two apps straight into
 * NotificationReceiver. It expects exactly one 06/60 frame. The second test turns on the call and
 * SMS settings, creates LotusService and broadcasts a ringing phone state and then an SMS,
 * expecting two frames in that order. Expected frames are built by message(), and smsPdu() builds
 * the raw PDU that the SMS broadcast carries.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.device.NotifyAppConfig;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.notification.NotificationReceiver;
import com.pelrara.smartime2.util.SpUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Messages to the band: an app switched on in the list has its posted notifications forwarded by
 * the listener service (06/60: kind, UTF-16LE text) and an app left off does not; with the call
 * and SMS reminders on, an incoming call and an SMS are forwarded too.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {

    /**
     * The Robolectric application: preferences, the shadow package manager and both broadcasts all
     * go through this one context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test, including a failed one, so the DeviceScreensRig.connect made
        // inside each test is always matched by a disconnect.
        DeviceScreensRig.disconnect();
    }

    @Test
    public void onlyTheChosenAppsNotificationsReachTheBand() {
        // Both packages go into the shadow package manager so the list screen has at least two
        // rows; the label given here is the text row() later searches for.
        install("org.example.chat", "Chat");
        install("org.example.game", "Game");
        // Chat is stored as off first, so its presence in getOpenApps afterwards can only come
        // from the switch click below.
        NotifyAppConfig.getInstance().setAppEnabled("org.example.chat", false);
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        // Each test connects with its own address.
        DeviceScreensRig.connect(band, "C0:11:22:33:44:31");

        ActivityController<NotificationListActivity> screen = Robolectric.buildActivity(NotificationListActivity.class).setup();
        RecyclerView apps = screen.get().findViewById(R.id.notification_recyclerView);
        // The adapter may fill in after setup returns, so the test waits for two items. Without
        // the explicit layout that follows, the RecyclerView would have no child views for row()
        // to scan.
        DeviceScreensRig.await(() -> apps.getAdapter().getItemCount() >= 2);
        DeviceScreensRig.layout(apps);
        // The row is found by its label rather than by position, so the test does not depend on
        // the order the list sorts apps in.
        row(apps, "Chat").findViewById(R.id.notification_app_switchButton).performClick();
        assertTrue(NotifyAppConfig.getInstance().getOpenApps().contains("org.example.chat"));
        // The screen is destroyed before anything is posted, so forwarding has to rely on what
        // NotifyAppConfig stored, not on the live activity.
        screen.pause().stop().destroy();

        // Only create() is run; notifications are handed to onNotificationPosted directly instead
        // of arriving from the system.
        NotificationReceiver listener = Robolectric.buildService(NotificationReceiver.class).create().get();
        listener.onNotificationPosted(posted("org.example.chat", "Hello band"));
        listener.onNotificationPosted(posted("org.example.game", "Play now"));
        // Lets queued band writes finish before the received frames are read.
        BandLink.idle();
        // Only frames with command bytes 0x06, 0x60 are collected; anything else the link sends
        // during connect is ignored.
        List<byte[]> messages = DeviceScreensRig.frames(band, 0x06, 0x60);
        assertEquals(1, messages.size());
        // The single frame must be the Chat text with kind byte 10, which also proves the Game
        // notification produced nothing.
        assertArrayEquals(message(10, "Hello band"), messages.get(0));
    }

    @Test
    public void anIncomingCallAndAnSmsReachTheBand() {
        // Grants the phone, contacts, call log and SMS permissions on the shadow application
        // before the service is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
        // The two preference keys switch on the call and SMS reminders; both are written before
        // LotusService is created.
        SpUtils.put(context, "tb_call_notify", true);
        SpUtils.put(context, "tb_sms_notify", true);
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        DeviceScreensRig.connect(band, "C0:11:22:33:44:32");
        // the running link service listens for calls and SMS
        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();

        // A ringing state with an incoming number; the expected frame is kind 0 followed by the
        // bare number.
        context.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        // An SMS_RECEIVED broadcast whose "pdus" extra holds one PDU; the expected frame is kind 1
        // with "number: body".
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("5550199", "Hi band")}));
        BandLink.idle();
        List<byte[]> messages = DeviceScreensRig.frames(band, 0x06, 0x60);
        // Order is checked as well as count: the call frame first, then the SMS frame, matching
        // the order of the broadcasts.
        assertEquals(2, messages.size());
        assertArrayEquals(message(0, "5550100"), messages.get(0));
        assertArrayEquals(message(1, "5550199: Hi band"), messages.get(1));
        service.destroy();
    }

    /**
     * Builds the smallest PackageInfo the shadow package manager accepts; nonLocalizedLabel
     * supplies the app name a row displays.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Scans only the children currently attached, so the list must already be laid out. If no
     * label matches, it throws AssertionError with the name, which fails the test.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.notification_app_name);
            // contentEquals compares against any CharSequence, so a spanned label matches without
            // calling toString.
            if (name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private StatusBarNotification posted(String packageName, String text) {
        // Ticker and content text are both set to the same string, so the expected frame is the
        // same whichever field the listener reads.
        Notification notification = new Notification.Builder(context, "chat").setTicker(text).setContentText(text).build();
        // The package name is used as both package and op package, with id 1, no tag, this
        // process's uid and user handle, and the current time as post time.
        return new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** The band's message: its kind, then the text in UTF-16LE. */
    private static byte[] message(int kind, String text) {
        // UTF-16LE gives two bytes per character, low byte first, so "Hello band" becomes 20 bytes
        // and the whole message 21.
        byte[] utf16 = text.getBytes(StandardCharsets.UTF_16LE);
        byte[] b = new byte[utf16.length + 1];
        b[0] = (byte) kind;
        System.arraycopy(utf16, 0, b, 1, utf16.length);
        return b;
    }

    /** A GSM SMS-DELIVER PDU from this number with this text (7-bit alphabet). */
    private static byte[] smsPdu(String from, String text) {
        // Builds the PDU field by field in SMS-DELIVER order: SMSC, first octet, sender, protocol,
        // coding, timestamp, then user data.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                 // no SMSC
        pdu.write(0x04);                 // SMS-DELIVER
        // The address length counts digits, not bytes: "5550199" gives 7.
        pdu.write(from.length());
        pdu.write(0x81);                 // unknown numbering plan
        // An odd digit count is padded with F so digits pair up: "5550199" becomes "5550199F".
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is swapped into one byte, first digit in the low nibble: "55"→0x55,
            // "50"→0x05, "19"→0x91, "9F"→0xF9.
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00);                 // protocol
        pdu.write(0x00);                 // 7-bit
        // A fixed seven-byte block fills the timestamp field that the layout requires at this
        // point.
        pdu.write(new byte[]{0x42, 0x30, 0x51, 0x21, 0x03, 0x00, 0x00}, 0, 7);
        // The user data length counts characters (septets), not the packed bytes that follow.
        pdu.write(text.length());
        // acc holds bits not yet written and bits says how many. Each character is shifted in
        // above them, and whole bytes go out low bits first.
        int acc = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            // Masking keeps 7 bits, so only characters whose GSM default alphabet code matches
            // their ASCII code, such as letters, digits and space, come through unchanged.
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        // Flushes the partial last byte: "Hi band" is 7 chars = 49 bits, six full bytes plus one
        // bit, so 7 bytes in all.
        if (bits > 0) {
            pdu.write(acc & 0xFF);
        }
        return pdu.toByteArray();
    }
}
