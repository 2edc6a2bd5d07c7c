/*
 * Keeps the latest play state and track name from music player broadcasts in static fields. On
 * each broadcast it sends a space-separated text record as bytes through the shared
 * RemoteMusicController. The static getters let that controller reuse these values when the device
 * asks for music info.
 */
package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MetaChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The previous play state is kept when a broadcast lacks the extra, so a metadata-only
        // broadcast doesn't reset it.
        if (intent.hasExtra("playing")) {
            playing = intent.getBooleanExtra("playing", false);
        }
        int playstatus = 0;
        if (playing) {
            playstatus = 1;
        }
        if (intent.hasExtra("track")) {
            trackName = intent.getStringExtra("track");
            // A null extra becomes an empty string, so the byte-length and concatenation below
            // never see null.
            if (trackName == null) {
                trackName = "";
            }
        }
        // D 0 00 31 length trackname 30 1 playstatus FF
        String musicinfo = "D 0 00 31 " + trackName.getBytes().length + " " + trackName + " 30 1 " + playstatus + " FF";
        String musicinfolog = "onReceive, mAudioTrackName = " + trackName + " playstatus = " + playstatus;
        if (musicinfo != null) {
            // For a playing track "Hi" the record is "D 0 00 31 2 Hi 30 1 1 FF"; the length field
            // counts bytes, not characters.
            RemoteMusicController.getInstance(context).
                    sendMusicInfo(musicinfo.getBytes());
        }
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static String getTrackName() {
        return trackName;
    }

    private static String trackName = "";
    private static boolean playing;
}
