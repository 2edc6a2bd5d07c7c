/*
 * Runs queued time change messages on the handler's thread: for message 4 it unboxes the time and
 * passes it, with the adjust reasons, to the service's notifyTimeChanged; other messages are
 * ignored.
 */
package d.g.c.currenttime;

import android.os.Handler;
import android.os.Message;

class TimeChangeHandler extends Handler {

    final CurrentTimeService service;

    TimeChangeHandler(CurrentTimeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        long timeMs;
        int adjustReasons;

        // 4: time changed message, sent by TimeChangeForwarder
        if (msg.what == 4) {
            timeMs = (Long)msg.obj;
            adjustReasons = msg.arg1;
            this.service.notifyTimeChanged(timeMs, adjustReasons);
        }
    }
}
