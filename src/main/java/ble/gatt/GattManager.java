/*
 * Singleton whose creation only ensures the GattClient singleton exists, so its battery profile
 * gets registered.
 */
package ble.gatt;

public class GattManager {
    
    private static GattManager instance;
    
    private GattManager() {
        GattClient.getInstance();
    }

    public static GattManager getInstance() {
        if (instance == null) {
            instance = new GattManager();
        }
        return instance;
    }
}
