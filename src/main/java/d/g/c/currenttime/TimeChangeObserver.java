/*
 * Watches for system time and time zone changes by registering a TimeZoneChangeReceiver at
 * construction. It also schedules a DstBoundaryTask on its own Timer for the next daylight-saving
 * transition of the default zone. Both routes report through the listener field.
 */
package d.g.c.currenttime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTimeZone;

class TimeChangeObserver {

    private Context context = null;
    private final Timer timer = new Timer("DefaultTimeChangeObserver Timer");
    private TimerTask pendingTask;
    private final BroadcastReceiver receiver;
    TimeChangeListener listener = null;

    TimeChangeObserver(Context context, TimeChangeListener listener) {
        this.receiver = new TimeZoneChangeReceiver(this);
        this.context = context;
        this.listener = listener;
        registerTimeZoneReceiver();
    }

    /**
     * Returns true whenever a task was ever scheduled, even if that task has already run, because
     * the reference is never cleared.
     */
    final boolean cancelPendingChange() {
        boolean ret = false;

        if (this.pendingTask != null) {
            this.pendingTask.cancel();
            ret = true;
        }

        return ret;
    }

    /**
     * Schedule a new DstBoundaryTask for the next DST time boundary.
     */
    final void scheduleNextChange() {
        TimeZone tz = TimeZone.getDefault();

        // Zones without daylight time get no task.
        if (!tz.useDaylightTime()) {
            return;
        }

        DateTimeZone transitions = DateTimeZone.forTimeZone(tz);
        long nextTransitionTimeMs = transitions.nextTransition(System.currentTimeMillis());
        Date nextTransitionDate = new Date(nextTransitionTimeMs);
        // Timer.schedule throws IllegalArgumentException for a negative time, so such a transition
        // is skipped.
        if (nextTransitionDate.getTime() < 0) {
            return;
        }

        this.pendingTask = new DstBoundaryTask(this);
        this.timer.schedule(this.pendingTask, nextTransitionDate);
    }

    private final void registerTimeZoneReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);

        this.context.registerReceiver(this.receiver, filter);
        scheduleNextChange();
    }
}
