package alarm.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;

import com.mediatek.wearable.u;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGattServer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.GattProfileManager;

@RunWith(RobolectricTestRunner.class)
public class ImmediateAlertTest {

    @Test
    public void bandAlertLevelTwoRingsPhoneAndLevelZeroStopsIt() throws Exception {
        // The fake media engine has to be told how long a sound is; the asset is a 0.5 s beep.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // Started by the application (WatchBleManager.initialize, profile mask 479).
        GattServerImpl provider = ServerProxy.getInstance(RuntimeEnvironment.getApplication()).manager;
        // Bluetooth is switched on after the application started, and the profile manager is told
        // so: its server opens on its own thread one (fake) second later.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        for (int i = 0; i < 5 && provider.server == null; i++) {
            GattProfileManager.getInstance().setEnabled(true);
            SystemClock.sleep(1000);
            for (int j = 0; j < 100 && provider.server == null; j++) {
                Thread.sleep(20);
            }
        }
        assertNotNull(provider.server);
        ShadowBluetoothGattServer band = Shadow.extract(provider.server);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:02");
        // The watch SDK names the band the server serves.
        u.o().c(device);
        band.notifyConnection(device);

        BluetoothGattCharacteristic alertLevel = ((BluetoothGattService) provider.getServices().get(0))
                .getCharacteristic(CharacteristicUuids.alertLevelUuid);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        ShadowVibrator vibration = Shadow.extract(vibrator);

        // High alert: the band's write without response of Alert Level 2.
        assertTrue(band.notifyOnCharacteristicWriteRequest(device, 1, alertLevel, false, false, 0, new byte[]{2}));
        assertEquals(1, players.size());
        ShadowMediaPlayer sound = Shadow.extract(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        assertEquals(AudioManager.STREAM_ALARM, sound.getTheAudioStreamType());
        assertTrue(players.get(0).isLooping());
        assertTrue(vibration.isVibrating());
        assertArrayEquals(new long[]{500, 500}, vibration.getPattern());

        // No alert: Alert Level 0 stops the sound and the vibration.
        assertTrue(band.notifyOnCharacteristicWriteRequest(device, 2, alertLevel, false, false, 0, new byte[]{0}));
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        assertFalse(vibration.isVibrating());
    }
}
