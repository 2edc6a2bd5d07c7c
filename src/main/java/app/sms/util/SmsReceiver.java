/*
 * Routes SMS broadcasts to the shared SmsController: sent results, delivered results and send
 * requests. Sent and delivered results go along with the broadcast's result code, and send
 * requests go along with the address and text taken from the intent's extras.
 */
package app.sms.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsReceiver extends BroadcastReceiver {

    final SmsController controller;

    SmsReceiver(SmsController ctr) {
        controller = ctr;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Broadcasts without an action can match no branch, so they are dropped before any string
        // comparison.
        if (action == null) {
            return;
        }

        String s = "action: " + action;

        // The result code is read once, before dispatch, and passed along with both sent and
        // delivered results.
        int resultCode = getResultCode();

        if (action.equals("com.mtk.map.SmsController.action.SENT_RESULT")) {
            controller.onSentResult(intent, resultCode);
        } else if (action.equals("com.mtk.map.SmsController.action.DELIVERED_RESULT")) {
            controller.handleDeliveredResult(intent, resultCode);
        }

        // Extras missing from the intent come back as null and are passed to sendMessage
        // unchanged.
        if (action.equals("com.mtk.map.SmsController.action.SEND_MESSAGE")) {
            String address = intent.getStringExtra("ADDRESS");
            String text = intent.getStringExtra("MESSAGE");
            controller.sendMessage(address, text);
        }
    }

}
