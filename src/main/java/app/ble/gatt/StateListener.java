/*
 * Callback that StateNotifier invokes with no arguments; the current value is available from
 * StateNotifier.getState.
 */
package app.ble.gatt;

public interface StateListener {
    void onStateChanged();
}
