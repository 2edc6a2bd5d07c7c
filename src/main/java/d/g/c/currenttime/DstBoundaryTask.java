package d.g.c.currenttime;

import java.util.TimerTask;

/**
 * Runs once on the observer's Timer thread at a DST boundary and reports reason 9.
 */
class DstBoundaryTask extends TimerTask {

    final TimeChangeObserver observer;

    DstBoundaryTask(TimeChangeObserver observer) {
        this.observer = observer;
    }

    /**
     * The action to be performed by this timer task.
     */
    @Override
    public void run() {
        long timeMs = System.currentTimeMillis();
        // It does not schedule the next boundary itself. Only a new broadcast does that.
        this.observer.listener.onTimeChanged(timeMs, 9);
    }
}
