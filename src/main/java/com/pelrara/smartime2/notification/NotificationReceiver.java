/*
 * Listens for posted notifications and drops those from excluded or disabled apps, those without
 * text, and those that arrive while the watch is not connected. The rest go over BLE in a form
 * chosen by the watch type. Type 2 hands the whole Notification to NotificationSender, and type 4
 * builds a band message in sendToBand. Every other type gets a packet of one app-code byte
 * followed by the text in UTF-16LE. On that last path, extractText supplies the text for a few
 * messaging and mail apps, and lastNotification, lastText and lastPostTime suppress a repeat of
 * the same text from the same app.
 */
package com.pelrara.smartime2.notification;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.garmetor.wristband2.bean.g_2;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.NotifyAppConfig;
import com.pelrara.smartime2.util.LogUtils;

import app.notification.NotificationConfig;
import app.notification.NotificationData;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationReceiver extends NotificationListenerService {


    private static final String TAG = NotificationReceiver.class.getSimpleName();

    /**
     * These three fields hold the last forwarded notification, its text and when it was recorded,
     * and the duplicate check in onNotificationPosted reads them. lastText is null only while
     * lastNotification is also null.
     */
    private StatusBarNotification lastNotification;
    private Context context;
    private long lastPostTime;

    /**
     * Created in onCreate and used only on the watch-type 2 path.
     */
    private NotificationSender sender;
    private String lastText;

    /**
     * Returns "" for any package other than the seven handled below, and the caller treats an
     * empty result as nothing to send. For the music app it scans the expanded RemoteViews
     * actions, and for the others it reads the notification extras.
     */
    private String extractText(StatusBarNotification notification) {

        String pk = notification.getPackageName();

        Notification notification2 = notification.getNotification();
        String text = "";
        if (pk.equals("com.netease.cloudmusic")) {
            // 网易云音乐从bigContentView的setText动作中读取内容

            String ticketText = "";
            // Only the expanded view is scanned, so a notification without one gives empty text.
            RemoteViews views = notification2.bigContentView;
            if (views != null) {
                Class<?> secretClass = null;
                try {
                    // Reflection reads the private action list of RemoteViews, so a platform
                    // without a field named mActions just gives empty text.
                    secretClass = Class.forName(RemoteViews.class.getName());

                    Field outerFields[] = secretClass.getDeclaredFields();
                    for (int i = 0; i < outerFields.length; i++) {
                        if (!outerFields[i].getName().equals("mActions")) continue;

                        outerFields[i].setAccessible(true);

                        @SuppressWarnings("unchecked")
                        ArrayList<Object> actions = (ArrayList<Object>) outerFields[i]
                                .get(views);
                        if (actions == null) {
                            break;
                        }
                        // Each action's value and methodName fields are read. When several setText
                        // actions exist, the last one in the list wins: setText("Song") then
                        // setText("Artist") gives "Artist".
                        for (Object action : actions) {
                            Field innerFields[] = action.getClass()
                                    .getDeclaredFields();

                            Object value = null;
                            String methodName = "";
                            for (int j = 0; j < innerFields.length; j++) {
                                Field field = innerFields[j];
                                field.setAccessible(true);
                                if (field.getName().equals("value")) {
                                    value = field.get(action);
                                } else if (field.getName().equals(
                                        "methodName")) {
                                    methodName = (String) field.get(action);
                                }
                            }
                            if ("setText".equals(methodName) && value != null) {
                                ticketText = value.toString();
                            }
                        }
                        // Only the first field named mActions is processed.
                        break;
                    }
                } catch (ClassNotFoundException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            text = ticketText;
            LogUtils.logWarning(TAG, "ticketText " + ticketText);
        } else if (
                pk.equals("com.linkedin.android") ||
                        pk.equals("com.viber.voip") ||
                        pk.equals("jp.softbank.mb.mail") ||
                        pk.equals("com.whatsapp") ||
                        pk.equals("com.google.android.gm") ||
                        pk.equals("com.microsoft.office.outlook")
                ) {
            String title = notification2.extras.getString(Notification.EXTRA_TITLE);
            String string = null;
            // EXTRA_TEXT is read as a CharSequence first, and the getString read runs only when
            // that gives null.
            CharSequence bigText_ = notification2.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (bigText_ != null) {
                string = bigText_.toString();
            } else {
                string = notification2.extras.getString(Notification.EXTRA_TEXT);
            }

            CharSequence lines[] = notification2.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);

            // The last line of EXTRA_TEXT_LINES wins over EXTRA_TEXT: lines "a", "b", "c" give
            // "c".
            if (lines != null && lines.length > 0) {
                text = lines[lines.length - 1].toString();
            } else if (string != null) {
                text = string;
            }

            // 这些app在消息内容前面加上title
            if ((pk.equals("com.viber.voip") || pk.equals("com.whatsapp") || pk.equals("com.google.android.gm") || pk.equals("com.microsoft.office.outlook"))
                    && title != null && !TextUtils.isEmpty(title)) {
                // Title "Ann" and text "hi" give "Ann : hi". An empty text still gives the
                // non-empty "Ann : ", which passes the empty check in onNotificationPosted.
                text = title + " : " + text;
            }
        }

        return text;
    }

    @Override
    public void onCreate() {
        // The application instance serves as context, and the sender is built here, before the
        // system delivers any notification to this listener.
        super.onCreate();
        context = LotusApplication.getInstance();
        sender = new NotificationSender(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Each check below returns early, so a notification that fails any of them is neither sent
        // nor recorded for the duplicate check.
        if (sbn.getPackageName() == null) {
            return;
        }
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return;
        }

        //线控音乐不发
        if (sbn.getPackageName().contains(".music")) {
            return;
        }
        if (sbn.getPackageName().equals("com.miui.securitycenter")) {
            return;
        }

        //忽略本app自己的通知
        if (sbn.getPackageName().equals(this.getPackageName())) {
            return;
        }

        //系统短信不处理
        if (sbn.getPackageName().equals("com.android.mms")) {
            return;
        }

        // Outlook is the only app let through without ticker text, because extractText takes its
        // text from the extras.
        if (TextUtils.isEmpty(notification.tickerText)) {
            if (!"com.microsoft.office.outlook".equals(sbn.getPackageName())) {
                return;
            }
        }

        // Only apps enabled in NotifyAppConfig are forwarded, and only while the watch link
        // reports STATE_CONNECTED.
        if (!NotifyAppConfig.getInstance().getOpenApps().contains(sbn.getPackageName())) {
            return;
        }

        if (WatchBleManager.getInstance().getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
            return;
        }

        String packageName = sbn.getPackageName();
        if (packageName == null) {
            return;
        }

        LogUtils.logWarning(NotificationReceiver.class.getSimpleName(), "新消息,app包名" + packageName);

        if (packageName.equals("com.kugou.android")) {
            return;
        }
        if (packageName.equals("com.qihoo360.mobilesafe")) {
            return;
        }
        if (packageName.equals("com.tencent.android.qqdownloader")) {
            return;
        }
        // These substring tests drop any package whose name contains ".mms" or ".incallui".
        if (packageName.contains(".mms")) {
            return;
        }
        if (packageName.contains(".incallui")) {
            return;
        }
        String tickerText = "";


        // Type 2 skips text extraction, the duplicate check and truncation. The full Notification
        // goes to NotificationSender with the default config.
        if (WatchBleManager.getInstance().getWatchType() == 2) {
            NotificationData notificationData = sender.createNotificationData(notification, sbn.getPackageName(), "", NotificationConfig.getDefault());
            sender.sendNotificationData(notificationData, 2);
        } else {


            // Apps outside this list use tickerText as it is. The listed apps get their text from
            // extractText instead.
            if (!(packageName.equals("com.linkedin.android")
                    || packageName.equals("com.viber.voip")
                    || packageName.equals("com.netease.cloudmusic")
                    || packageName.equals("jp.softbank.mb.mail")
                    || packageName.equals("com.whatsapp")
                    || packageName.equals("com.google.android.gm")
                    || packageName.equals("com.microsoft.office.outlook"))) {

                if (notification.tickerText != null && !TextUtils.isEmpty(notification.tickerText)) {
                    tickerText = notification.tickerText.toString();
                }

            } else {
                tickerText = extractText(sbn);
            }

            if (TextUtils.isEmpty(tickerText)) {
                return;
            }

            // Type 4 is sent before the duplicate check and truncation, and it does not update the
            // last-sent fields.
            if (WatchBleManager.getInstance().getWatchType() == 4) {
                sendToBand(packageName, tickerText);
                return;
            }

            // 同一个app的相同内容不再发送
            if (lastNotification != null
                    && lastText.equals(tickerText)
                    && lastNotification.getPackageName().equals(packageName)
                    ) {

                if (packageName.equals("com.linkedin.android")) {
                    LogUtils.logWarning(NotificationReceiver.class.getSimpleName(), "同一条消息 = " + tickerText);
                    lastNotification = sbn;
                    lastText = tickerText;
                    lastPostTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - lastPostTime <= 1000) {
                    LogUtils.logWarning(NotificationReceiver.class.getSimpleName(), "同一条消息 = " + tickerText);
                    lastNotification = sbn;
                    lastText = tickerText;
                    lastPostTime = System.currentTimeMillis();
                }
                return;
            }


            // The record is updated before encoding, so a text that then fails to encode still
            // counts as sent for the duplicate check.
            lastNotification = sbn;
            lastText = tickerText;
            lastPostTime = System.currentTimeMillis();


            // Length is counted in UTF-16 chars. A 70-char text becomes its first 64 chars plus
            // "...", which is 67 chars. Type 7 cuts at 55, which gives 58.
            int maxLen = 64;
            if (WatchBleManager.getInstance().getWatchType() == 7) {
                maxLen = 55;
            }

            if (tickerText.length() > maxLen) {
                tickerText = tickerText.substring(0, maxLen) + "...";
            }

            // Filtering runs after the cut, so the length limit applies to the unfiltered text.
            tickerText = TextFilter.filter(tickerText);
            // Little-endian UTF-16 without a byte-order mark on every version.
            String encode = "UTF-16LE";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                encode = "UnicodeLittleUnmarked";
            }
            try {
                byte[] data = tickerText.getBytes(encode);
                LogUtils.logWarning(this.getClass().getSimpleName(), "处理后的tickerText =" + tickerText);
                // The packet is one app-code byte followed by the text bytes. "Hi" encodes to 48
                // 00 69 00 in hex, so the packet is the code followed by those four bytes, five
                // bytes in all.
                byte[] sendData = new byte[data.length + 1];
                // Unmatched packages get code 10. Type 7 watches get 23 for QQ Mail and 24 for
                // Yahoo Mail, and other types get 10 for both.
                switch (packageName) {
                    case "com.android.incallui":
                    case "com.android.dialer": { //来电
                        sendData[0] = 0;
                        break;
                    }
                    case "com.android.mms":
                    case "cn.nubia.mms": { //短信
                        sendData[0] = 1;
                        break;
                    }
                    case "com.tencent.mobileqq": { //qq
                        sendData[0] = 2;
                        break;
                    }
                    case "com.tencent.mm": { //微信
                        sendData[0] = 3;
                        break;
                    }
                    case "com.facebook.katana": {  //facebook
                        sendData[0] = 4;
                        break;
                    }
                    case "com.facebook.orca":
                    case "com.google.android.apps.messaging": {  //messenger
                        sendData[0] = 5;
                        break;
                    }
                    case "com.twitter.android": {  //twitter
                        sendData[0] = 6;
                        break;
                    }
                    case "com.whatsapp": { //whatsapp
                        sendData[0] = 7;
                        break;
                    }
                    case "com.instagram.android": { //instagram
                        sendData[0] = 8;
                        break;
                    }
                    case "com.linkedin.android": { //linkedin
                        sendData[0] = 9;
                        break;
                    }
                    case "com.snapchat.android": {  //snapchat
                        sendData[0] = 22;
                        break;
                    }
                    case "com.viber.voip": {  //viber
                        sendData[0] = 17;
                        break;
                    }
                    case "jp.naver.line.android": {  //line
                        sendData[0] = 18;
                        break;
                    }
                    case "com.skype.raider": {  //skype
                        sendData[0] = 19;
                        break;
                    }
                    case "com.tencent.androidqqmail": { //qq邮箱
                        if (WatchBleManager.getInstance().getWatchType() == 7) {
                            sendData[0] = 23;
                        } else {
                            sendData[0] = 10;
                        }
                        break;
                    }
                    case "com.google.android.gm": { //gmail
                        sendData[0] = 20;
                        break;
                    }
                    case "com.yahoo.mobile.client.android.mail": { //yahoo
                        if (WatchBleManager.getInstance().getWatchType() == 7) {
                            sendData[0] = 24;
                        } else {
                            sendData[0] = 10;
                        }
                        break;
                    }
                    case "com.microsoft.office.outlook": { //outlook
                        sendData[0] = 21;
                        break;
                    }
                    default: {
                        sendData[0] = 10;
                    }
                }

                System.arraycopy(data, 0, sendData, 1, data.length);
                WatchBleManager.getInstance().getWatchConfig().sendData(sendData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * Removals are ignored, so dismissing a notification neither clears the last-sent record nor
     * reaches the watch.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Builds the message for type 4 watches by setting the text and one app-code byte chosen by
     * package, with -1 for unmatched apps. Gmail and QQ Mail share code 17, and YouTube has a code
     * only on this path. The result goes to d.e.a.b_2 through an observer whose callbacks are all
     * empty, so both completion and errors are ignored.
     */
    private void sendToBand(String packageName, String tickerText) {

        g_2 bandNotification = new g_2();
        bandNotification.a(tickerText);
        switch (packageName) {
            case "com.android.incallui":
            case "com.android.dialer": { //来电
                bandNotification.a((byte) 1);
                break;
            }
            case "com.android.mms":
            case "cn.nubia.mms": { //短信
                bandNotification.a((byte) 4);
                break;
            }
            case "com.tencent.mobileqq": { //qq
                bandNotification.a((byte) 5);
                break;
            }
            case "com.tencent.mm": { //微信
                bandNotification.a((byte) 6);
                break;
            }
            case "com.facebook.katana": {  //facebook
                bandNotification.a((byte) 7);
                break;
            }
            case "com.facebook.orca":
            case "com.google.android.apps.messaging": {  //messenger
                bandNotification.a((byte) 14);
                break;
            }
            case "com.twitter.android": {  //twitter
                bandNotification.a((byte) 8);
                break;
            }
            case "com.whatsapp": { //whatsapp
                bandNotification.a((byte) 12);
                break;
            }
            case "com.instagram.android": {
                bandNotification.a((byte) 10);
                break;
            }
            case "com.google.android.youtube": {
                bandNotification.a((byte) 34);
                break;
            }
            case "com.linkedin.android": { //linkedin
                bandNotification.a((byte) 9);
                break;
            }
            case "com.snapchat.android": {  //snapchat
                bandNotification.a((byte) 21);
                break;
            }
            case "com.viber.voip": {  //viber
                bandNotification.a((byte) 19);
                break;
            }
            case "jp.naver.line.android": {  //line
                bandNotification.a((byte) 13);
                break;
            }
            case "com.skype.raider": {  //skype
                bandNotification.a((byte) 16);
                break;
            }
            case "com.tencent.androidqqmail": { //qq
                bandNotification.a((byte) 17);
                break;
            }
            case "com.google.android.gm": { //gmail
                bandNotification.a((byte) 17);
                break;
            }
            default: {
                bandNotification.a((byte) -1);
            }
        }

        d.e.a.b_2.d().a(bandNotification).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when the system binds to the listener
        // again.
        return false;
    }
}
