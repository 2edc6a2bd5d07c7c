/*
 * Plays a looping alarm sound on the alarm stream with endless vibration when alert level 1 or 2
 * arrives, and stops both on level 0 or after a 30 second timeout. handleLevel drives it:
 * startAlarm tears down earlier playback, then scheduleStop arms a StopTask on the shared Timer.
 * The focus, error and timer callbacks re-enter through pauseAlarm, resumeAlarm and stopAlarm,
 * which share the player and vibrator fields and null them once released.
 */
package alarm.server;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

class AlarmPlayer implements AlertHandler {
	/**
	 * Wait 500 ms, vibrate 500 ms; repeat index 0 loops this until cancelled.
	 */
	private static final long[] VIBRATION_PATTERN = { 500, 500 };
	// An alert that is never stopped by level 0 ends by itself after this long.
	private static final long ALARM_TIMEOUT_MS = 30 * 1000L;
	private final Context context;
	private AssetFileDescriptor alarmFile;
	private TimerTask stopTask;
	private MediaPlayer player;
	private Vibrator vibrator;
	private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
	private final Timer timer = new Timer();


	AlarmPlayer(Context context) {
		this.context = context;
		AssetManager am = context.getAssets();
		try {
			alarmFile = am.openFd("music/Alarm_Beep_03.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void scheduleStop() {
		// A repeated alert restarts the count, so the earlier task is cancelled first.
		if (stopTask != null) {
			stopTask.cancel();
		}
		stopTask = new StopTask(this);
		timer.schedule(stopTask, ALARM_TIMEOUT_MS);
	}

	/**
	 * Always returns true, so level 0 counts as handled even with nothing playing.
	 */
	private boolean stopAlarmTask() {
		TimerTask xTask = stopTask;
		if (xTask != null) {
			xTask.cancel();
		}
		stopAlarm();
		return true;
	}

	final void pauseAlarm() {
		if (player != null) {
			player.pause();
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}
	}

	final void resumeAlarm() {
		if (player != null) {
			player.start();
		}
		// pauseAlarm dropped the vibrator, so it is fetched again here.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATION_PATTERN, 0); // endless vibration
	}

	final void stopAlarm() {
		if (player != null) {
			player.stop();
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			am.abandonAudioFocus(focusListener);
			player.release();
			player = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}
	}

	private void startAlarm() {
		// Releasing the old player first means a repeated alert restarts the sound instead of
		// adding a second player.
		stopAlarm();

		player = new MediaPlayer();
		try {
			player.setDataSource(alarmFile.getFileDescriptor(), alarmFile.getStartOffset(), alarmFile.getLength());
			player.setLooping(true);
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 10, 0);
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.setOnErrorListener(new PlayerErrorListener(this));
			player.prepare();
			audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Vibration starts even when playback setup threw, since those exceptions are only
		// printed.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATION_PATTERN, 0); // endless vibration
	}

	@Override 
	public final boolean handleLevel(int level) {
		boolean ret = false;
		String mess = "alert: level = " + level;
		// Levels 1 and 2 behave the same; other values are ignored and return false.
		switch (level) {
		case 0:
			ret = stopAlarmTask();
			break;
		case 1:
		case 2:
			startAlarm();
			scheduleStop();
			ret = true;
			break;
		default:
			break;
		}
		return ret;
	}
}
