/*
 * Stops the owning AlarmPlayer whenever its MediaPlayer reports an error.
 */
package alarm.server;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	final AlarmPlayer owner;

	PlayerErrorListener(AlarmPlayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		String info = "Media Player onError:" + what;
		owner.stopAlarm();
		// False leaves the error unhandled, so MediaPlayer goes on to call any completion
		// listener.
		return false;
	}
};
