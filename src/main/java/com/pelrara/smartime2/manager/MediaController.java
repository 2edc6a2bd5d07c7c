package com.pelrara.smartime2.manager;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.pelrara.smartime2.LotusApplication;

/**
 * Media keys pressed on the watch: playback keys go to the phone's active player as media button
 * events, volume keys step the music stream.
 */
public class MediaController {

    private static volatile MediaController instance;

    private final AudioManager audioManager;

    private MediaController() {
        // Taken from the application context, so the singleton holds no activity.
        audioManager = (AudioManager) LotusApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked locking. instance is volatile, so another thread never sees a half-built
     * controller.
     */
    public static MediaController getInstance() {
        if (instance == null) {
            synchronized (MediaController.class) {
                if (instance == null) {
                    instance = new MediaController();
                }
            }
        }
        return instance;
    }

    public void play() {
        sendKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public void pause() {
        sendKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public void next() {
        sendKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void previous() {
        sendKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void volumeUp() {
        // Each call moves the music stream one step, and FLAG_SHOW_UI shows the system volume
        // panel every time.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void volumeDown() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * A press is a key-down followed by a key-up with the same down time.
     */
    private void sendKey(int keyCode) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, which marks them as a single press. A down without the
        // up could look like a held key.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
