/*
 * Contract for receiving an alert level and reporting whether it was acted on.
 */
package alarm.server;

public interface AlertHandler {
	boolean handleLevel(int alertLevel);
}
