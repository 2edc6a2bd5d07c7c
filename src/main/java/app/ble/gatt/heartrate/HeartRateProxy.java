package app.ble.gatt.heartrate;

/**
 * Client-side proxy of the Heart Rate profile, created once when the profile is selected.
 */
public class HeartRateProxy {

    private static HeartRateProxy instance;

    private HeartRateProxy() {
    }

    /**
     * Synchronized so that two threads making the first call at once still get one instance.
     */
    public static synchronized HeartRateProxy getInstance() {
        if (instance == null) {
            instance = new HeartRateProxy();
        }
        return instance;
    }
}
