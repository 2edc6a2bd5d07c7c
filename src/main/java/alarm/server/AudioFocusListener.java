/*
 * Maps audio focus changes onto the owning AlarmPlayer: losses pause the sound and vibration, a
 * full gain resumes them, and a transient gain or a value of 0 stops the alarm.
 */
package alarm.server;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final AlarmPlayer owner;

	AudioFocusListener(AlarmPlayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		String info = "onAudioFocusChange:" + focusChange;
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS:
			owner.pauseAlarm();
			break;
		case AudioManager.AUDIOFOCUS_GAIN:
			owner.resumeAlarm();
			break;
		case 0:
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			owner.stopAlarm();
			break;
		default:
			break;
		}
	}
};
