/*
 * Timer task that stops the owning AlarmPlayer when its timeout expires.
 */
package alarm.server;

import java.util.TimerTask;

class StopTask extends TimerTask {
	final AlarmPlayer owner;

	StopTask(AlarmPlayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.stopAlarm();
	}
};
