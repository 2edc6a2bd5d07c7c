/*
 * Serializable record of one notification action: an id, a title and a PendingIntent. Only the id
 * and title have getters, and toString lists all three fields.
 */
package app.notification;

import android.app.PendingIntent;

import java.io.Serializable;

/**
 *This class is Model Class for Notifications Actions Data.
 *
 */
public class NotificationActions implements Serializable {

	public String getActionId() {
		return mActionId;
	}

	public String getActionTitle() {
		return mActionTitle;
	}

	@Override
	public String toString() {
		return "NotificationActions [mActionId=" + mActionId
				+ ", mActionIntent=" + mActionIntent + ", mActionTitle="
				+ mActionTitle + ", toString()=" + super.toString() + "]";
	}

	private static final long serialVersionUID = 1L;
	private String mActionId;
	private PendingIntent mActionIntent;
	private String mActionTitle;
}
