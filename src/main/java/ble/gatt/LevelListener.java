/*
 * Receives a new level and whether it came from a notification that changed it.
 */
package ble.gatt;

public interface LevelListener {
    void onLevelChanged(int level, boolean isOnCharacteristicChanged);
}
