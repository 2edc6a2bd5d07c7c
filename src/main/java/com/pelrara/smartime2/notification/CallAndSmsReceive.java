/*
 * Receives SMS-received and phone-state broadcasts and forwards them to the watch, but only while
 * the BLE connection state is 2 and the matching preference switch and permissions allow it. The
 * watch type picks the transport. Type 2 goes through NotificationConfig, type 4 through an alert
 * object sent as a reactive completable, and every other type gets a raw packet of one command
 * byte followed by UTF-16 little-endian text. The call state is kept in a static flag across
 * broadcasts, so an idle state after offhook is reported as received rather than missed.
 */
package com.pelrara.smartime2.notification;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garmetor.wristband2.bean.g_2;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.notification.NotificationConfig;
import app.notification.NotificationData;

public class CallAndSmsReceive extends BroadcastReceiver {
    // Whether the current call reached the offhook state; kept static because a new receiver
    // instance may handle each broadcast.
    private static boolean callAnswered = false;

    public CallAndSmsReceive() {
        LogUtils.logWarning(CallAndSmsReceive.class, "CallAndSmsReceive(), CallAndSmsReceive created!");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action == null) return;
        // Connection state 2 is required for both actions; otherwise the broadcast is dropped
        // before any preference or permission is read.
        if(WatchBleManager.getInstance().getConnectionState() != 2) return;
        if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
            // SMS forwarding stays off until the "tb_sms_notify" preference has been stored as
            // true, because the default is false.
            Boolean sms_open = (boolean) SpUtils.get(context, "tb_sms_notify", false);
            if (!sms_open)
                return;
            boolean unreadsms_read_promission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean unreadsms_send_promission = ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean unreadsms = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean unreadsms_contacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            // All four permissions must be granted; if any one is missing the message is not
            // forwarded and nothing is logged.
            if (!unreadsms_read_promission || !unreadsms_send_promission || !unreadsms || !unreadsms_contacts) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (intent.getExtras() != null) {
                // The "pdus" extra holds one byte array per message part, so a long SMS split into
                // several parts arrives as several entries.
                Object[] pdus = (Object[]) bundle.get("pdus");
                if (pdus == null) {
                    return;
                } else {
                    // The loop appends every part's body into one text and keeps the sender
                    // address of the last part. With an empty pdus array the address stays null
                    // and the check below returns.
                    String address = null;
                    //保存内容的StringBuilder
                    StringBuilder sb = new StringBuilder();
                    byte[] pdu;
                    SmsMessage message;
                    //循环遍历pdus数组
                    for (Object objPdu : pdus) {
                        pdu = (byte[]) objPdu;
                        message = SmsMessage.createFromPdu(pdu);
                        //获取发送方号码
                        address = message.getOriginatingAddress();
                        //获取短信内容
                        sb.append(message.getMessageBody());
                    }
                    String strsms = sb.toString();
                    if (TextUtils.isEmpty(strsms) || address == null) {
                        return;
                    }
                    String str1 = "";
                    // A lookup failure leaves the name empty, and the lookup may also return null;
                    // both cases fall back to number-only text below.
                    try {
                        str1 = ByteUtils.getContactNameByPhone(context, address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 发送给手表
                    if (WatchBleManager.getInstance().getConnectionState() != 2){
                        // The connection state is read again here, after the contact lookup, and
                        // once more right before the raw send further down.
                        return;
                    }
                    String msg;
                    // Example: contact "Office", address "+100" and body "hi" give "Office +100:
                    // hi"; with no name the text is "+100: hi". TextFilter is applied to the body
                    // only.
                    if (str1 != null && !str1.equals("")) {
                        msg = str1 + " " + address + ": " + TextFilter.filter(strsms);
                    } else {
                        msg = address + ": " + TextFilter.filter(strsms);
                    }
                    // The limit counts UTF-16 chars, not bytes: 64 in general, 55 for watch type
                    // 7. A 70-char text becomes its first 64 chars plus "...", 67 chars in all.
                    int length_cmd = 64;
                    if(WatchBleManager.getInstance().getWatchType() == 7)
                        length_cmd = 55;
                    if (msg.length() > length_cmd) {
                        msg = msg.substring(0, length_cmd) + "...";
                    }

                    // Both charset names produce UTF-16 little-endian bytes with no byte-order
                    // mark, two bytes per char in the basic plane.
                    String charsetString = "UnicodeLittleUnmarked";
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                        // Charset name used before Android 8.1
                        charsetString = "UTF-16LE";
                    }

                    // Watch type 2 receives the plain text and the sender through
                    // NotificationConfig. Type 4 uses an alert object, and every other type gets
                    // the raw packet built below.
                    if(WatchBleManager.getInstance().getWatchType() == 2){
                        NotificationConfig.getInstance(context).sendMessage(msg,address);
                    }
                    else if(WatchBleManager.getInstance().getWatchType() == 4){
                        g_2 alertData = new g_2();
                        alertData.a(msg);
                        alertData.a((byte)4) ;// sms
                        // The subscriber's callbacks are empty, so neither completion nor an error
                        // of this send is acted on.
                        d.e.a.b_2.d().a(alertData).subscribe(new CompletableObserver() {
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
                    } else{
                        // The raw packet is command byte 1 followed by the encoded text. Example:
                        // text "A" encodes to 0x41 0x00, giving the packet 0x01 0x41 0x00.
                        byte command = 1;
                        byte[] msgByteList = null;
                        try {
                            msgByteList = (msg.getBytes(charsetString));
                            byte[] content = new byte[msgByteList.length + 1];
                            content[0] = command;
                            System.arraycopy(msgByteList, 0, content, 1, msgByteList.length);

                            if (WatchBleManager.getInstance().getConnectionState() == 2)
                                WatchBleManager.getInstance().getWatchConfig().sendData(content);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (action.equals("android.intent.action.PHONE_STATE")) {
            // Call forwarding has its own switch, "tb_call_notify", which is also off by default;
            // the local name sms_open refers to that switch here.
            Boolean sms_open = (boolean) SpUtils.get(context, "tb_call_notify", false);
            if (!sms_open)
                return;
            boolean unreadsms_call_promission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
            boolean unreadsms_PHONE_STATE_promission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean unreadsms_contacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            boolean unreadsms_readlog = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
            // All four call-related permissions are required, or the broadcast is dropped.
            if (!unreadsms_call_promission || !unreadsms_PHONE_STATE_promission || !unreadsms_contacts || !unreadsms_readlog) {
                return;
            }

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // If the number extra is missing or empty the whole broadcast is ignored, including
            // the update of callAnswered below.
            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            LogUtils.logWarning(CallAndSmsReceive.class, "state = " + state + "---------- incoming_number = " + incomingNumber);

            if (incomingNumber != null && !TextUtils.isEmpty(incomingNumber)) {

                String str1 = "";
                try {
                    str1 = ByteUtils.getContactNameByPhone(context, incomingNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (str1 == null || str1.equals("")) {
                    str1 = "";
                }

                String charsetString = "UnicodeLittleUnmarked";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    // Charset name used before Android 8.1
                    charsetString = "UTF-16LE";
                }
                String name = "";
                String status = "";
                // The status depends on the sequence of states. Ringing then idle gives
                // MissedCall. Ringing, offhook, idle gives ReceivedCall both at offhook and at
                // idle. An outgoing call that goes offhook then idle also ends as ReceivedCall. An
                // unknown state leaves the status empty and callAnswered unchanged.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    //电话等待接听
                    status = "IncomingCall";
                    callAnswered = false;
                } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    //电话挂机
                    status = callAnswered ? "ReceivedCall" : "MissedCall";
                    callAnswered = false;
                } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    //电话接听
                    status = "ReceivedCall";
                    callAnswered = true;
                }
                // Display text: with contact "Office" and number "+100" it is "Office:+100";
                // without a contact it is just "+100".
                if (!TextUtils.isEmpty(str1)) {
                    name = ":" + incomingNumber;
                } else {
                    str1 = incomingNumber;
                }

                byte[] nameBuffer = null;
                try {
                    nameBuffer = (str1 + name).getBytes(charsetString);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // An unsupported charset leaves the buffer null, and nothing is sent for any watch
                // type.
                if (nameBuffer == null) return;

                byte[] content = new byte[nameBuffer.length + 1];

                // The command byte follows the state: 0 for ringing, 0x0F for idle, 0x10 for
                // offhook and 0 for anything else. This packet is built for every watch type but
                // sent only to types other than 2 and 4.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    //电话等待接听
                    byte command = 0;
                    content[0] = command;
                } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                    //电话挂机
                    byte command = 0x0F;
                    content[0] = command;
                } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                    //电话接听
                    byte command = 0x10;
                    content[0] = command;
                }else{
                    byte command = 0x0;
                    content[0] = command;
                }
                System.arraycopy(nameBuffer, 0, content, 1, nameBuffer.length);

                if (WatchBleManager.getInstance().getConnectionState() == 2){
                    // Watch type 2 gets a notification record that carries the number, not the
                    // contact name. The status is both the ticker and the first text line, and the
                    // timestamp is in whole seconds.
                    if (WatchBleManager.getInstance().getWatchType() == 2) {
                        NotificationData notificationData = new NotificationData();
                        notificationData.setTag("");
                        notificationData.setActionsList((ArrayList) null);
                        notificationData.setPackageName("com.android.incallui");
                        notificationData.setWhen(System.currentTimeMillis() / 1000);
                        notificationData.setGroupKey("");
                        notificationData.setTitle("");
                        notificationData.setAppId(NotificationConfig.getAppId());
                        notificationData.setTextList(new String[]{status, incomingNumber});
                        notificationData.setTickerText(status);
                        NotificationConfig.getInstance(context).sendNotification(notificationData);
                    }else if(WatchBleManager.getInstance().getWatchType() == 4){
                        // Type 4 passes the status text and a state code: 1 for ringing or an
                        // unknown state, 3 for idle and 2 for offhook. As in the SMS path, the
                        // result of the send is not observed.
                        g_2 alertData = new g_2();
                        alertData.a(status);
                        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                            //电话等待接听
                            alertData.a((byte)1) ;// 电话来电
                        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                            //电话挂机
                            alertData.a((byte)3) ;// 电话挂机
                        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                            //电话接听
                            alertData.a((byte)2) ;// 电话接通
                        }
                        else{
                            alertData.a((byte)1) ;// 电话来电
                        }
                        d.e.a.b_2.d().a(alertData).subscribe(new CompletableObserver() {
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
                    else {
                        WatchBleManager.getInstance().getWatchConfig().sendData(content);
                    }
                }
            }
        }
    }
}
