package alarm.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;

import app.ble.gatt.StateNotifier;
import app.ble.gatt2.GattRequestQueue;

@RunWith(RobolectricTestRunner.class)
public class LinkLossTest {

    private static final String ACTION = "com.mediatek.pxpfmp.action.UPDATE_PXP_STATE";

    @Test
    public void lostBandLinkIsBroadcastAndReconnectClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started by the application (WatchBleManager.initialize, profile mask 479).
        ProximityManager manager = ProximityManager.getInstance(app);
        // The proximity alert switched on, as the profile's settings would.
        manager.config.active = true;
        int[] told = new int[1];
        StateNotifier.getInstance().addListener(() -> told[0]++);

        // The band's GATT link, reported to the profile framework through the queue's callback.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:03");
        BluetoothGattCallback callback = GattRequestQueue.getInstance().getGattCallback();
        BluetoothGatt gatt = device.connectGatt(app, false, callback);
        ShadowBluetoothGatt link = Shadow.extract(gatt);

        link.notifyConnection(device.getAddress());
        awaitTrue(() -> manager.state == 2);

        link.notifyDisconnection(device.getAddress());
        awaitTrue(() -> manager.handler.hasMessages(10));
        // Link loss is reported once the link has stayed down for a second.
        SystemClock.sleep(1000);
        awaitTrue(() -> states(app).size() == 1);
        assertEquals(Integer.valueOf(1), states(app).get(0));
        Intent lost = lastIntent(app);
        assertEquals(device.getAddress(), lost.getStringExtra("address"));

        link.notifyConnection(device.getAddress());
        awaitTrue(() -> states(app).size() == 2);
        assertEquals(Integer.valueOf(0), states(app).get(1));
        // the RSSI check raises the alarm (state 2), then clears it: the state listeners are told
        manager.setState(2);
        manager.setState(0);
        assertEquals(1, told[0]);
    }

    private static List<Integer> states(Application app) {
        List<Integer> states = new ArrayList<>();
        // a copy: the framework threads may broadcast while this reads
        for (Intent intent : new ArrayList<>(Shadows.shadowOf(app).getBroadcastIntents())) {
            if (ACTION.equals(intent.getAction())) {
                states.add(intent.getIntExtra("state", -1));
            }
        }
        return states;
    }

    private static Intent lastIntent(Application app) {
        List<Intent> intents = Shadows.shadowOf(app).getBroadcastIntents();
        return intents.get(intents.size() - 1);
    }

    // The profile framework runs on its own threads.
    private static void awaitTrue(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
