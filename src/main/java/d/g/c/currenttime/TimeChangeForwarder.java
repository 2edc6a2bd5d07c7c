/*
 * Receives time change events and, only while the service's notifiable flag is set, queues them on
 * the service's handler as message 4, with the adjust reasons in arg1 and the time in obj;
 * otherwise the event is dropped.
 */
package d.g.c.currenttime;

import android.os.Message;

class TimeChangeForwarder implements TimeChangeListener {

    final CurrentTimeService service;

    TimeChangeForwarder(CurrentTimeService service) {
        this.service = service;
    }

    @Override
    public void onTimeChanged(long timeMs, int adjustReasons) {
        
        Message msg;
        
        String logMessage = "onTimeChanged: time = " + timeMs + ", adjustReason = " + adjustReasons;
        
        if(this.service.notifiable) {
            msg = new Message();

            // 4: time changed message, handled by TimeChangeHandler
            msg.what = 4;
            msg.arg1 = adjustReasons;
            // Boxed to a Long, which TimeChangeHandler unboxes by cast.
            msg.obj = timeMs;
            this.service.handler.sendMessage(msg);

        } else {
            String skippedMessage = "onTimeChanged, mNotifiable = " + this.service.notifiable;
        }
    }
}
