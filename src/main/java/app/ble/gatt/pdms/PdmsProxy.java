package app.ble.gatt.pdms;

/**
 * Client-side proxy of the PDMS profile, created once when the profile is selected.
 */
public class PdmsProxy {

    private static PdmsProxy instance;

    private PdmsProxy() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PdmsProxy getInstance() {
        if (instance == null) {
            instance = new PdmsProxy();
        }
        return instance;
    }
}
