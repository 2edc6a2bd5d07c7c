package d.g.c.currenttime;

/**
 * Observer interface for time change event.
 */
interface TimeChangeListener {

    /**
     * This function is called when time related settings are changed.
     *
     * @param timeMillis Latest current time in UTC milliseconds
     * @param updateReason The time change events to trigger notification
     */
    void onTimeChanged(long timeMillis, int updateReason);
}
