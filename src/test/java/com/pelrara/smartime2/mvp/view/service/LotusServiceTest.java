/*
 * Starts the band link service once per test and records every EventMessage it posts, so each test
 * can feed it reply frames and then inspect Room, shared preferences, the posted events and
 * Robolectric's shadows. The setup needs the service to be declared in the manifest; it creates
 * and starts the service, then subscribes this test to EventBus. The teardown unsubscribes and
 * destroys the service. Frames are built by frame() with the app's own builders and passed
 * straight to onDataReceived, so no Bluetooth link is involved. registered() and payloadOf() turn
 * receiver registrations and posted events into simple checks.
 */
package com.pelrara.smartime2.mvp.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.StepDetailData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.ble.packet.BleFrame;
import com.pelrara.smartime2.ble.packet.BleL2Frame;
import com.pelrara.smartime2.device.AlarmPlayer;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The band link service: started from the manifest it runs in the foreground, stores what the
 * band's reply frames carry and tells the screens, and a find-phone frame rings the phone until a
 * second one stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class LotusServiceTest {

    /**
     * Filled by onEvent. JUnit makes a new instance for each test method, so the list starts empty
     * in each test.
     */
    private final List<EventMessage> events = new ArrayList<>();
    private ServiceController<LotusService> controller;
    private LotusService service;

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Before
    public void startService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LotusService.class);
        // resolveService gives null unless the manifest declares the service, so this fails early
        // with a clear cause.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // create() and then startCommand(0, 1) run onCreate and onStartCommand in the order the
        // system uses.
        controller = Robolectric.buildService(LotusService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        // The test subscribes only after the start, so events posted during onCreate are not
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopService() {
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }

    @Test
    public void runsInForegroundAndStoresReplies() {
        assertEquals(2324, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(registered(BluetoothAdapter.ACTION_STATE_CHANGED));
        assertTrue(registered(Intent.ACTION_SCREEN_OFF));
        assertTrue(registered("android.provider.Telephony.SMS_RECEIVED"));

        // A day's hourly step record: 2024-03-15, running totals 500 at 08h and 1200 from 09h on.
        ByteBuffer day = ByteBuffer.allocate(4 + 24 * 4);
        // The record starts with the date bytes 24, 3, 15 and a zero byte. Twenty-four big-endian
        // ints follow, since ByteBuffer defaults to big-endian.
        day.put(new byte[]{24, 3, 15, 0});
        for (int hour = 0; hour < 24; hour++) {
            day.putInt(hour < 8 ? 0 : hour == 8 ? 500 : 1200);
        }
        service.onDataReceived(frame(0x0A, 0xA3, day.array()));

        long dayStart = DateUtils.dateToTimestamp("2024-03-15");
        List<StepData> steps = AppDatabase.getInstance(service).stepDao().query(dayStart, UserSession.getInstance().getUid());
        assertEquals(1, steps.size());
        // The day's total is the last running total, 1200, not the sum of the hourly values.
        assertEquals(1200, steps.get(0).getTotalStep());
        List<StepDetailData> hours = AppDatabase.getInstance(service).stepDetailDao().query(dayStart);
        // Hourly rows are differences of running totals, and an hour with no gain gets no row.
        // Hour 8 gives 500 - 0 = 500 and hour 9 gives 1200 - 500 = 700. Hours 10 to 23 each give
        // 0, so only two rows remain.
        assertEquals(2, hours.size());
        assertEquals(500, hours.get(0).getRealStep());
        assertEquals(700, hours.get(1).getRealStep());
        // Hours are added as 3600 units to dayStart, so the stored timestamps are in seconds, as
        // dayStart is.
        assertEquals(dayStart + 8 * 3600, hours.get(0).getTimestamp());
        assertEquals(dayStart + 9 * 3600, hours.get(1).getTimestamp());
        assertEquals(1200, ((StepData) payloadOf("receive_response_step_data")).getTotalStep());

        // Battery 85 %, not charging.
        service.onDataReceived(frame(0x04, 0x41, new byte[]{85, 0}));
        // The same value is saved under the "battery" key and posted as receive_battery. The int
        // payload compares equal after boxing.
        assertEquals(85, SpUtils.get(service, "battery", 0));
        assertEquals(85, payloadOf("receive_battery"));
    }

    @Test
    public void findPhoneFrameRingsAndASecondStopsIt() {
        Context context = RuntimeEnvironment.getApplication();
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        // The ringtone setting points at a content Uri. Robolectric's MediaPlayer can prepare that
        // source only once media info (3000 ms long, no preparation delay) is registered for it.
        Settings.System.putString(context.getContentResolver(), Settings.System.RINGTONE, ringtone.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, ringtone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The same find-phone frame with a null payload toggles the alarm: the first one starts it
        // and the second one stops it.
        service.onDataReceived(frame(0x05, 0x51, null));
        // Idling runs what the handling posted to the main looper, so playback and vibration have
        // changed before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AlarmPlayer.getInstance().isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());

        service.onDataReceived(frame(0x05, 0x51, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AlarmPlayer.getInstance().isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    /** A reply frame as the band sends it: the 8-byte header, then cmd, version, key, length, payload. */
    private static byte[] frame(int cmd, int key, byte[] payload) {
        // The L2 part is built first. The header is then built from it with 0 as first argument
        // and put in front of it.
        byte[] l2 = new BleL2Frame().buildL2Frame((byte) cmd, (byte) key, payload);
        return ByteUtils.combine(new BleFrame().buildSimpleFrame(0, l2), l2);
    }

    private static boolean registered(String action) {
        // Lists receivers registered at run time on the application. The method returns at the
        // first filter that has the action.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    private Object payloadOf(String name) {
        // The first matching event wins. A missing event fails with the event count instead of
        // returning null.
        for (EventMessage event : events) {
            if (name.equals(event.getName())) {
                return event.getPayload();
            }
        }
        throw new AssertionError("no event " + name + " among " + events.size());
    }
}
