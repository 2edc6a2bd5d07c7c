/*
 * Links a connected wearable device to the phone's music playback. Commands arrive as
 * space-separated text in a(byte[]), and the fifth field picks a media key, a volume step or a
 * music-info reply. Key presses go out as ordered ACTION_MEDIA_BUTTON broadcasts, either to all
 * receivers or to one receiver in targetPackage. The a(int) override registers a
 * MetaChangedReceiver on state 3 and unregisters it on state 5, and while registered that receiver
 * pushes track changes back through sendMusicInfo. getInstance creates one shared instance on
 * first use.
 */
package app.music;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.mediatek.wearable.d_2;
import com.mediatek.wearable.u;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * a RemoteMusicControler to hold the communication between phone and watch
 *
 *
 */
public class RemoteMusicController extends d_2 {

    /**
     * While null, dispatchKeyEvent broadcasts keys to all media-button receivers instead of one
     * package.
     */
    private String targetPackage = null;
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static RemoteMusicController instance;
    private AudioManager audioManager;

    private RemoteMusicController(Context context) {
        super("RemoteMusicController", 9);
        HashSet<String> service = new HashSet<String>();
        service.add("msctrl_apk");
        super.a(service);
        if (this.context != null) {
            audioManager = (AudioManager) this.context
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        receiver = new MetaChangedReceiver();
        // The context is stored before the receiver is registered and before getSystemService is
        // called, since both need it.
        this.context = context;
        // With a null context audioManager stays null, and the volume and music-info branches
        // check for that.
        if (this.context != null) {
            audioManager = (AudioManager) this.context
                    .getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * @param context
     * @return singleton
     */
    public static RemoteMusicController getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance whatever
        // context they pass.
        if (instance != null) {
            return instance;
        }
        instance = new RemoteMusicController(context);
        return instance;
    }

    /**
     * use key event to control the music
     *
     * @param keyCode
     */
    private void dispatchKeyEvent(int keyCode) {
        // Key routing: with no target package, keys are broadcast to everyone; otherwise
        // sendKeyEventToTarget tries the named package first.
        if (targetPackage == null || targetPackage == "") {
            broadcastKeyEvent(keyCode);
        } else {
            sendKeyEventToTarget(keyCode);
        }
    }

    /**
     * send broadcast
     *
     * @param keyCode
     */
    private void broadcastKeyEvent(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // A press is sent as a DOWN event and then an UP event with the same key code, so
        // receivers see one complete click.
        KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        Intent intent1 = new Intent(Intent.ACTION_MEDIA_BUTTON);
        KeyEvent keyEvent1 = new KeyEvent(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0);
        intent1.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent1);

        // DOWN goes first in its own ordered broadcast, with no permission, no result receiver and
        // an initial result of RESULT_OK.
        context.sendOrderedBroadcast(intent, null, null, null, Activity.RESULT_OK, null,
                null);
        context.sendOrderedBroadcast(intent1, null, null, null, Activity.RESULT_OK, null,
                null);
    }

    /**
     * send key event to target package, or broadcast it if the package has no receiver
     *
     * @param keyCode
     */
    private void sendKeyEventToTarget(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        PackageManager pm = context.getPackageManager();
        // The ACTION_MEDIA_BUTTON receivers installed on the phone are searched for one that
        // belongs to targetPackage.
        List<ResolveInfo> info = pm.queryBroadcastReceivers(intent,
                PackageManager.GET_RESOLVED_FILTER | PackageManager.GET_INTENT_FILTERS);
        boolean isResolveInfo = false;
        ResolveInfo resolveInfo = null;
        for (ResolveInfo res : info) {
            if (res == null) {
                continue;
            }
            ComponentName cn = new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name);
            // The first receiver whose package matches wins; any others in the same package are
            // ignored.
            if (targetPackage.equals(cn.getPackageName())) {
                isResolveInfo = true;
                resolveInfo = res;
                break;
            }
        }
        // If the package has no media-button receiver, the key is broadcast to all receivers
        // instead.
        if (!isResolveInfo) {
            broadcastKeyEvent(keyCode);
            return;
        }
        Intent intent0 = new Intent(Intent.ACTION_MEDIA_BUTTON);
        KeyEvent keyEvent0 = new KeyEvent(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, 0);
        intent0.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent0);
        Intent intent1 = new Intent(Intent.ACTION_MEDIA_BUTTON);
        KeyEvent keyEvent1 = new KeyEvent(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0);
        intent1.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent1);
        // Setting the component on both intents makes them explicit, so only the matched receiver
        // gets the DOWN and UP events.
        intent0.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name));
        intent1.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name));
        context.sendOrderedBroadcast(intent0, null, null, null, Activity.RESULT_OK, null,
                null);
        context.sendOrderedBroadcast(intent1, null, null, null, Activity.RESULT_OK, null,
                null);
    }

    /**
     * Connection state change: registers the metadata receiver on state 3,
     * unregisters it on state 5.
     */
    @Override
    public void a(int state) {
        // The superclass handles the state first, and the music-specific steps run afterwards.
        super.a(state);
        // Both branches run only when u.o().h() returns 0; otherwise only the superclass handling
        // applies.
        if (u.o().h() == 0) {
            if (state == 3) {
                // The "E FF" record is sent before the receiver is registered, so it reaches the
                // device before any track update.
                String musicInit = "E FF";
                sendMusicInfo(musicInit.getBytes());
                // Metadata and play-state actions from several players share one filter, and
                // MetaChangedReceiver handles them all the same way.
                IntentFilter iF = new IntentFilter();
                iF.addAction("com.amazon.mp3.metachanged");
                iF.addAction("com.andrew.apollo.metachanged");
                iF.addAction("com.android.music.metachanged");
                iF.addAction("com.android.music.playstatechanged");
                iF.addAction("com.htc.music.metachanged");
                iF.addAction("com.miui.player.metachanged");
                iF.addAction("com.rdio.android.metachanged");
                iF.addAction("com.real.IMP.metachanged");
                iF.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
                iF.addAction("com.sec.android.app.music.metachanged");
                iF.addAction("com.sonyericsson.music.metachanged");
                iF.addAction("com.oppo.music.service.meta_changed");
                iF.addAction("com.oppo.music.service.playstate_changed");
                iF.addAction("com.lge.music.metachanged");
                if (context != null) {
                    context.registerReceiver(receiver, iF);
                }
            } else if (state == 5) {
                if (context != null) {
                    // Unregistering a receiver that isn't registered, for example state 5 with no
                    // earlier state 3, throws IllegalArgumentException, which is caught here.
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (Exception e) {
                        String ex = "unregisterReceiver failed, e = " + e;
                    }
                }
            }
        }
    }

    @Override
    public void a(String header, byte[] payload, boolean hasToken,
                           boolean seperateToken, int customToken) {
        // Any exception from the superclass send is printed and swallowed, so sendMusicInfo never
        // throws to its callers.
        try {
            super.a(header, payload, hasToken, seperateToken, customToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a command received from the device; the fifth field is the command type.
     */
    @Override
    public void a(byte[] body) {
        super.a(body);
        String bodyStr = new String(body);
        String log = "onReceive, command = " + bodyStr;
        // Fields are split on single spaces. A body such as "a b c d 3" has "3" at index 4 and
        // maps to play.
        String[] split = bodyStr.split(" ");
        long etime = SystemClock.uptimeMillis();
        int commandTye = 0;
        // A body with fewer than five fields, or a non-numeric fifth field, is ignored after the
        // stack trace is printed.
        try {
            commandTye = Integer.valueOf(split[4]);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        switch (commandTye) {
            case 1: // music
                dispatchKeyEvent(KeyEvent.KEYCODE_MUSIC);
                break;
            case 3: // play
                dispatchKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
                break;
            case 4: // pause
                dispatchKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
                break;
            case 5: // volumeup
                // Volume commands change the music stream by one step directly, showing the volume
                // UI without sound or vibration, and do nothing without an AudioManager.
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
                                    | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case 6: // volumedown
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
                                    | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case 7: // prev
                dispatchKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 8: // next
                dispatchKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 9: // musicinfo
                // The sixth field is echoed back as the reply's index; this line is outside the
                // try, so the command must have it.
                String indexStr = split[5];
                MusicInfo musicInfo = new MusicInfo();
                // These are the last values MetaChangedReceiver saw: an empty name and not playing
                // until its first broadcast.
                musicInfo.songName = MetaChangedReceiver.getTrackName();
                musicInfo.playing = MetaChangedReceiver.isPlaying();
                if (audioManager != null) {
                    musicInfo.volume = audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                int playstatus = 0;
                if (musicInfo.playing) {
                    playstatus = 1;
                }
                // 9 index 00 31 length songname 30 1 playstatus 32 1 volume FF
                String musicinfo = "9 " + indexStr + " 00 31 " + musicInfo.songName.getBytes().length + " "
                        + musicInfo.songName + " 30 1 " + playstatus + " 32 1 " + musicInfo.volume + " FF";
                String musicinfolog = "onReceive, musicinfo.songname = " + musicInfo.songName
                        + " playstatus = " + playstatus;
                // With index 2, a playing track "Hi" and volume 7, the record sent is "9 2 00 31 2
                // Hi 30 1 1 32 1 7 FF".
                sendMusicInfo(musicinfo.getBytes());
                break;
            default:
                break;

        }
    }

    protected void sendMusicInfo(byte[] musicinfo) {
        String sendLog = "sendMusicInfo, data = " + Arrays.toString(musicinfo);
        // The header ends with the payload byte count and a space. A 10-byte payload gives
        // "mtk_msctrl msctrl_apk 0 0 10 ", sent with hasToken true, seperateToken false and token
        // 0.
        a("mtk_msctrl msctrl_apk" + " 0 0 " + musicinfo.length + " ",
                musicinfo, true, false, 0);
    }

    /**
     * Created once in the constructor, so the same object is registered on state 3 and
     * unregistered on state 5.
     */
    private final MetaChangedReceiver receiver;
    private Context context;

}
