/*
 * Tests run against a service created fresh before each test and a watch connected through the
 * shared WatchBleManager singleton. Setup clears the static command log d_2.SENT, marks the
 * address in reach on u.o(), sets type 2 and connects, then idles the main looper. Each test
 * injects watch bytes with u.o().watchSends and checks what came back: commands in d_2.SENT,
 * application broadcasts, a Room row or SOS listener calls. Teardown disconnects, clears the
 * in-reach mark and destroys the service, because those singletons outlive each test.
 */
package com.pelrara.smartime2.mvp.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.mediatek.wearable.d_2;
import com.mediatek.wearable.u;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.ble.WatchBleManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import sos.SosController;
import sos.SosListener;

/**
 * A type-2 watch (driven through the MTK wearable SDK) with the running service: once connected
 * the service asks for the day's totals with a pedometer text command and the watch's reply lands
 * in Room; the watch's music command becomes a media key, and its request for the track info is
 * answered; its SOS contact info reaches the SOS listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LotusServiceMtkWatchTest {

    /**
     * Used to mark the watch in reach, to connect, and as the MAC address expected on the stored
     * step row.
     */
    private static final String ADDRESS = "C0:11:22:33:44:77";

    private ServiceController<LotusService> service;
    private WatchBleManager manager;

    @Before
    public void connectWatch() {
        service = Robolectric.buildService(LotusService.class).create();
        manager = WatchBleManager.getInstance();
        // SENT is static, so clearing it before connecting keeps commands from earlier tests out
        // of every check on it.
        d_2.SENT.clear();
        u.o().setWatchInReach(ADDRESS);
        manager.setWatchType(2);
        manager.connectWatch(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class)
                .getAdapter().getRemoteDevice(ADDRESS));
        // Runs the connection work posted to the main looper; the state must then read 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, manager.getConnectionState());
    }

    @After
    public void disconnect() {
        // Undoes the setup in reverse order.
        manager.disconnectWatch();
        u.o().setWatchInReach(null);
        service.destroy();
    }

    @Test
    public void totalsReplyOfTheWatchIsStored() {
        // Connecting alone must have sent this request.
        assertTrue(d_2.SENT.contains("KCT_PEDOMETER kct_pedometer 0 0 6 GET,10"));

        // Going by the assertions below, 5000 is stored as the step total, 32000 as distance 3.2
        // and 2100 as calorie 210.0.
        u.o().watchSends("KCT_PEDOMETER kct_pedometer 0 0 GET,10,2024-03-15|5000|32000|2100".getBytes());

        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        StepData steps = null;
        // Polls up to 200 times, 10 ms apart, idling the main looper each time; if no row for the
        // date appears, steps stays null and the test fails.
        for (int i = 0; i < 200 && steps == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (StepData row : db.stepDao().getAll()) {
                if ("2024-03-15".equals(row.getDateTimes())) {
                    steps = row;
                }
            }
            sleep();
        }
        assertEquals(5000, steps.getTotalStep());
        assertEquals(3.2, steps.getTotalDistance(), 1e-9);
        assertEquals(210.0, steps.getTotalCalorie(), 1e-9);
        assertEquals(ADDRESS, steps.getMacAddress());
    }

    @Test
    public void musicCommandBecomesMediaKeyAndTrackInfoGoesBack() {
        // Broadcasts are read right after the send, with no looper idle; command 3 must give a
        // play key down then up.
        u.o().watchSends("mtk_msctrl msctrl_apk 0 0 3".getBytes());
        List<KeyEvent> keys = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                keys.add(intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
            }
        }
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());

        // the track info request (index 7) is answered with the track, play state and volume
        u.o().watchSends("mtk_msctrl msctrl_apk 0 0 9 7".getBytes());
        // The reply is the newest command sent.
        String reply = d_2.SENT.get(d_2.SENT.size() - 1);
        // The two \d+ groups accept any number; every other character must match exactly.
        assertTrue(reply, reply.matches("mtk_msctrl msctrl_apk 0 0 \\d+ 9 7 00 31 0  30 1 0 32 1 \\d+ FF"));
    }

    @Test
    public void sosContactInfoOfTheWatchIsReportedAndReadBack() {
        List<String> told = new ArrayList<>();
        // Each callback is recorded as text, so one assertion checks which callback ran and its
        // arguments.
        SosController.setListener(new SosListener() {
            public void onReadDone() { told.add("read"); }
            public void onStatus(int status) { told.add("status " + status); }
            public void onContactRead(int cmdLabel, int subCmdLabel) { told.add("contacts " + cmdLabel + " " + subCmdLabel); }
            public void onRawResponse(byte[] data) { told.add("raw"); }
        });
        // sync info: 2 contacts, label 4 (call state), index 1 of key 5
        u.o().watchSends(("onekeysos mtk_onekeysos 0 0 " + new String(new byte[]{0x11, 1, 4, 0, 2, 4, 1, 5})).getBytes());
        // Cleared so the static listener does not reach later tests.
        SosController.setListener(null);

        assertEquals(List.of("contacts 2 4"), told);
        String read = d_2.SENT.get(d_2.SENT.size() - 1);
        // After the contact info, the service sends a command with this prefix.
        assertTrue(read, read.startsWith("onekeysos mtk_onekeysos 0 0 10 "));
    }

    /**
     * Restores the interrupt flag instead of dropping it.
     */
    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
