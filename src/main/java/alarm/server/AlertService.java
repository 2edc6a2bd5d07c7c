/*
 * Lazily created singleton whose only effect is to create the ProximityManager singleton with the
 * first context given; later contexts are ignored.
 */
package alarm.server;

import android.content.Context;

public class AlertService {
	
	private static AlertService instance;
	
	private AlertService(Context context) {
		ProximityManager.getInstance(context);
	}

	public static final AlertService getInstance(Context context) {
		if (instance == null) {
			instance = new AlertService(context);
		}
		return instance;
	}
}
