/*
 * Plays the alarm. It is a lazily created singleton that loops the device's default ringtone on
 * the ring stream and starts a repeating vibration. startAlarm and stopAlarm share the
 * ringtonePlayer and vibrator fields, and the field being null is what lets a later startAlarm
 * build a new player.
 */
package com.pelrara.smartime2.device;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.pelrara.smartime2.LotusApplication;

public class AlarmPlayer {
    private static AlarmPlayer instance;

    public static AlarmPlayer getInstance() {
        if(instance == null){
            synchronized (AlarmPlayer.class){
                if(instance == null){
                    instance = new AlarmPlayer();
                }
            }
        }
        return instance;
    }

    private Context context = LotusApplication.getInstance().getApplicationContext();
    private MediaPlayer ringtonePlayer;
    private Vibrator vibrator;

    /**
     * True while a player exists. The player is kept even when preparing it failed (no default
     * ringtone), so an alarm that only vibrates still counts as playing until stopAlarm.
     */
    public boolean isPlaying(){
        return ringtonePlayer != null;
    }

    public void startAlarm() {
        try {
            // An existing player is left alone, so calling startAlarm again while ringing doesn't
            // restart or stack the sound. Any setup failure is only printed, and vibration still
            // starts below.
            if(ringtonePlayer == null){
                Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this.context, RingtoneManager.TYPE_RINGTONE);
                ringtonePlayer = new MediaPlayer();
                ringtonePlayer.setDataSource(context, ringtoneUri);
                ringtonePlayer.setAudioStreamType(AudioManager.STREAM_RING);
                ringtonePlayer.setLooping(true);
                ringtonePlayer.prepare();
                ringtonePlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(vibrator == null){
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if(vibrator != null){
            // With repeat index 0 the pattern loops from its start: wait 1000 ms, vibrate 1000 ms,
            // pause 1000 ms, vibrate 1000 ms, then again until cancel.
            vibrator.vibrate(new long[]{1000,1000,1000,1000},0);
        }
    }

    public void stopAlarm() {
        if(ringtonePlayer != null){
            ringtonePlayer.stop();
            ringtonePlayer.release();
            // A released player can't be reused, so the field is cleared and the next startAlarm
            // creates a fresh one.
            ringtonePlayer = null;
        }
        if(vibrator != null){
            vibrator.cancel();
            vibrator = null;
        }
    }

}
