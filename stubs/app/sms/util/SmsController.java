// Stand-in for the MTK wearable SDK's SMS (map) controller (not available): the command channel the service adds for a type-2 watch; sends the SMS the watch asks for and tells the watch whether it went out and arrived.
package app.sms.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.mediatek.wearable.d_2;

import java.util.HashSet;

public class SmsController extends d_2 {

    static final String ACTION_SENT = "com.mtk.map.SmsController.action.SENT_RESULT";
    static final String ACTION_DELIVERED = "com.mtk.map.SmsController.action.DELIVERED_RESULT";
    static final String ACTION_SEND = "com.mtk.map.SmsController.action.SEND_MESSAGE";

    private static SmsController instance;

    private final Context context;
    private final SmsReceiver receiver = new SmsReceiver(this);

    private SmsController(Context context) {
        super("SmsController", 9);
        HashSet<String> tags = new HashSet<>();
        tags.add("mtk_map");
        super.a(tags);
        this.context = context.getApplicationContext();
    }

    public static synchronized SmsController getInstance(Context context) {
        if (instance == null) {
            instance = new SmsController(context);
        }
        return instance;
    }

    /** Listens for the send requests and the results while the watch is connected. */
    @Override
    protected void a(int state) {
        if (state == 3) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SENT);
            filter.addAction(ACTION_DELIVERED);
            filter.addAction(ACTION_SEND);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } else if (state == 5 || state == 0) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException notRegistered) {
                // not listening
            }
        }
    }

    /** The watch asks to send an SMS: "sms mtk_map 0 0 &lt;address&gt; &lt;text&gt;". */
    @Override
    protected void a(byte[] data) {
        String[] fields = new String(data).split(" ", 6);
        if (fields.length < 6) {
            return;
        }
        Intent intent = new Intent(ACTION_SEND);
        intent.setPackage(context.getPackageName());
        intent.putExtra("ADDRESS", fields[4]);
        intent.putExtra("MESSAGE", fields[5]);
        context.sendBroadcast(intent);
    }

    /** Sends the SMS; its sent and delivered results come back to the receiver. */
    void sendMessage(String address, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(address, null, text, result(ACTION_SENT, address), result(ACTION_DELIVERED, address));
    }

    void onSentResult(Intent intent, int resultCode) {
        report("sent", intent.getStringExtra("ADDRESS"), resultCode == Activity.RESULT_OK);
    }

    void handleDeliveredResult(Intent intent, int resultCode) {
        report("delivered", intent.getStringExtra("ADDRESS"), resultCode == Activity.RESULT_OK);
    }

    private PendingIntent result(String action, String address) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("ADDRESS", address);
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Tells the watch: "&lt;sent|delivered&gt; &lt;address&gt; &lt;1 ok | 0 failed&gt;". */
    private void report(String what, String address, boolean ok) {
        byte[] data = (what + " " + address + " " + (ok ? 1 : 0)).getBytes();
        a("sms_result mtk_map 0 0 " + data.length + " ", data, false, false, 0);
    }
}
