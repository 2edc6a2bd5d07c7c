package d.g.c.currenttime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any time change restarts the DST timer, so only one boundary task stays pending.
 */
class TimeZoneChangeReceiver extends BroadcastReceiver {

    final TimeChangeObserver observer;

    TimeZoneChangeReceiver(TimeChangeObserver observer) {
        this.observer = observer;
    }

    /**
     * Receive broadcasts of time and time zone changes, reschedule the DST boundary task
     * and pass the current time with its adjust reason to the listener.
     *
     * @param context the Context in which the receiver is running.
     * @param intent  the Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than these two are still forwarded, with reason 0.
        int adjustReason = 0;

        if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            adjustReason = 5;

        } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            adjustReason = 1;

        } else {
        }

        // The old task is cancelled before a new one is made, because a zone change can move the
        // next boundary.
        this.observer.cancelPendingChange();
        this.observer.scheduleNextChange();

        long timeMs = System.currentTimeMillis();

        this.observer.listener.onTimeChanged(timeMs, adjustReason);
    }
}
