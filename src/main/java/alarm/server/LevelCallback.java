/*
 * Contract for starting and stopping an alert for a given alert level unit.
 */
package alarm.server;

public interface LevelCallback {
	void startLevel(int alertLevelUnit);
	void stopLevel(int alertLevelUnit);
}
