/*
 * Callback for a change in connection state, alert level and battery level together.
 */
package alarm.server;

public interface ValueListener {
	void onValueChanged(boolean connected, int alertLevel, int batteryLevel);
}
