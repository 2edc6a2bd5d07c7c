/*
 * Singleton whose creation only ensures the FindTargetController singleton exists.
 */
package alarm.server;

public class FindTargetService {
	
	private static FindTargetService instance;

	public FindTargetService() {
		FindTargetController.getInstance();
	}

	public static FindTargetService getInstance() {
		if (instance == null) {
			instance = new FindTargetService();
		}
		return instance;
	}
}
