package com.pelrara.smartime2.mvp.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import android.os.Vibrator;

import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.ble.callback.BleScanListener;
import com.pelrara.smartime2.ble.packet.BleDeviceInfo;
import com.pelrara.smartime2.device.AlarmPlayer;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.bean.ServerUserInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The band job end to end, with the running service against a stand-in band on Robolectric's
 * Bluetooth shadows: a scan finds the band with its name, signal and type; connecting to it starts
 * the service's sync, whose requests the band answers with the day's steps, the night's sleep, the
 * day's heart rate and its alarms, which land in Room with the values the band sent; a find-phone
 * frame from the band rings the phone and a second one stops it; a lost link is reported and the
 * bound band is connected again.
 */
@RunWith(RobolectricTestRunner.class)
public class LotusServiceBandTest {

    private static final String ADDRESS = "C0:11:22:33:44:66";

    /**
     * Event names are collected only while the test is registered, around the link loss.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getName());
    }

    @Test
    public void bandIsFoundConnectedSyncedIntoRoomAndRingsThePhone() {
        Calendar today = Calendar.getInstance();
        Calendar night = (Calendar) today.clone();
        night.add(Calendar.DAY_OF_MONTH, -1);
        int y = today.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added.
        int m = today.get(Calendar.MONTH) + 1;
        int d = today.get(Calendar.DAY_OF_MONTH);
        // Locale.US keeps the digits ASCII, matching the stored date strings.
        String day = String.format(Locale.US, "%04d-%02d-%02d", y, m, d);

        BandStandIn band = new BandStandIn("Smartime S2", 1);
        int[] stepsPerHour = new int[24];
        stepsPerHour[8] = 1200;
        stepsPerHour[9] = 3000;
        stepsPerHour[18] = 800;
        // The hours add up to 1200 + 3000 + 800 = 5000 steps, the total checked below.
        band.putSteps(y, m, d, stepsPerHour);
        band.putHeart(y, m, d, 7, 30, 0, 64);
        band.putHeart(y, m, d, 12, 0, 0, 88);
        band.putHeart(y, m, d, 18, 15, 0, 79);
        // light 23:00-01:00, deep 01:00-05:00, light 05:00-07:00, awake at 07:00
        band.putSleep(night.get(Calendar.YEAR), night.get(Calendar.MONTH) + 1, night.get(Calendar.DAY_OF_MONTH),
                new int[][]{{1, 23, 0}, {2, 1, 0}, {1, 5, 0}, {0, 7, 0}});
        // One alarm at 07:30; it is checked below as "07:30".
        band.setAlarms(new int[][]{{7, 30, 0x1F, 1, 1}});
        band.setBattery(76, 0);
        BandLink link = BandLink.advertise(band, ADDRESS, -58);

        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();
        WatchBleManager manager = WatchBleManager.getInstance();

        // scan: the band is listed with its name, signal and type
        List<BleDeviceInfo> found = new ArrayList<>();
        manager.startScan(new BleScanListener() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanStopped() {
            }

            @Override
            public void onDeviceInfo(BleDeviceInfo info) {
                found.add(info);
            }
        });
        // The looper is idled so the scan reports the advertised band before it is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        manager.stopScanning();
        // This flushes the pending link work before the results are read.
        BandLink.idle();
        assertEquals(1, found.size());
        BleDeviceInfo info = found.get(0);
        assertEquals("Smartime S2", info.getName());
        assertEquals(-58, info.getRssi());
        assertEquals(1, info.getStatus());

        // connect as the scan screen does; once ready the service syncs the band
        manager.setWatchType(info.getStatus());
        manager.connectWatch(info.getDevice());
        link.acceptConnection();
        assertEquals(2, manager.getConnectionState());
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

        // The steps are awaited because some records are stored on the io scheduler.
        StepData steps = await(() -> first(db.stepDao().getAll(), day));
        assertEquals(5000, steps.getTotalStep());
        assertEquals(ADDRESS, steps.getMacAddress());

        HeartData heart = await(() -> firstHeart(db.heartDao().getAll(), day));
        assertEquals(88, heart.getMaxHeart());
        assertEquals(64, heart.getMinHeart());
        // This is integer division: (64 + 88 + 79) / 3 = 231 / 3 = 77.
        assertEquals((64 + 88 + 79) / 3, heart.getAvgHeart());

        // The night starts yesterday, but the record is looked up under today's date.
        SleepData sleep = await(() -> firstSleep(db.sleepDao().getAll(), day));
        // Light sleep is 23:00-01:00 plus 05:00-07:00, 4 h; deep sleep is 01:00-05:00, 4 h. The 0
        // entry at 07:00 ends the night, giving 8 h in all.
        assertEquals(4 * 3600, sleep.getLightSleepDuration());
        assertEquals(4 * 3600, sleep.getDeepSleepDuration());
        assertEquals(8 * 3600, sleep.getTotalSleepDuration());

        // The alarms are read without waiting, after the earlier awaits have passed.
        List<AlarmClockData> alarms = db.alarmClockDao().getAll();
        assertEquals(1, alarms.size());
        assertEquals("07:30", alarms.get(0).getTime());

        // find phone: the band's frame rings the phone, a second one stops it
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        band.findPhone();
        BandLink.idle();
        assertTrue(AlarmPlayer.getInstance().isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        band.findPhone();
        BandLink.idle();
        assertFalse(AlarmPlayer.getInstance().isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // the band goes out of reach (link loss): the app is told and connects to the bound band again
        UserSession.getInstance().setUserInfo(new ServerUserInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        EventBus.getDefault().register(this);
        // Counting the GATT connections first lets a reconnect show up as exactly one more.
        int connects = shadowOf(link.device).getBluetoothGatts().size();
        BluetoothGatt gatt = link.getGatt();
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
        BandLink.idle();
        // The test unregisters before asserting, so a failed assertion does not leave this
        // instance subscribed to the default bus.
        EventBus.getDefault().unregister(this);
        assertEquals(0, manager.getConnectionState());
        assertTrue(events.contains("response_connect_fail"));
        // The reconnect runs after a delay on the main looper; 2 s of idling lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(connects + 1, shadowOf(link.device).getBluetoothGatts().size());

        // The singleton manager is disconnected and the service destroyed so neither stays live
        // for other tests.
        manager.disconnectWatch();
        BandLink.idle();
        service.destroy();
    }

    private static StepData first(List<StepData> rows, String day) {
        for (StepData r : rows) {
            // Rows with zero steps for the day are skipped, so an empty row does not end the wait
            // early.
            if (day.equals(r.getDateTimes()) && r.getTotalStep() > 0) {
                return r;
            }
        }
        return null;
    }

    private static HeartData firstHeart(List<HeartData> rows, String day) {
        for (HeartData r : rows) {
            if (day.equals(r.getDateTimes())) {
                return r;
            }
        }
        return null;
    }

    private static SleepData firstSleep(List<SleepData> rows, String day) {
        for (SleepData r : rows) {
            if (day.equals(r.getDateTimes())) {
                return r;
            }
        }
        return null;
    }

    /** Some records are stored on the io scheduler: runs the main looper until the row is there. */
    private static <T> T await(Supplier<T> row) {
        // There are at most 200 tries with 10 ms sleeps, about 2 s of wall time, before the test
        // fails with "no row".
        for (int i = 0; i < 200; i++) {
            BandLink.idle();
            T t = row.get();
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the loop goes on polling.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no row");
    }
}
