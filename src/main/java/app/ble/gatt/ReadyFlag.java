/*
 * Static flag meaning the service-adding sequence has finished or given up. It is cleared when the
 * server stops.
 */
package app.ble.gatt;

public class ReadyFlag {
    private static boolean ready;
    public static final void setReady(boolean ready) {
        ReadyFlag.ready = ready;
    }

    public static final boolean getReady() {
        return ready;
    }
}
