package com.pelrara.smartime2.mvp.view.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.pelrara.smartime2.band.WristbandStandIn;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.bean.ServerUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * A type-4 band (driven through the wristband SDK) with the running service: connecting to it
 * starts the service's sync, whose heart-rate record and alarm land in Room, the notification
 * settings and the user's data are written to the band, and a disconnect ends the link.
 */
@RunWith(RobolectricTestRunner.class)
public class LotusServiceWristbandTest {

    private static final String ADDRESS = "C0:11:22:33:44:88";

    /**
     * Holds event names only, recorded while the test is subscribed around the link loss.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getName());
    }

    @Test
    public void bandIsConnectedSyncedIntoRoomSetAndDisconnected() {
        ServerUserInfo user = new ServerUserInfo();
        user.setUid(7);
        user.setBirthday("1990-05-01");
        user.setGender(1);
        user.setHeight(175);
        user.setWeight(70);
        // The service writes this user's data to the band on connect; height 175 and weight 70
        // come back in its written list.
        UserSession.getInstance().setUserInfo(user);

        // The records are set at noon today, so the second step record one hour later (13:00)
        // falls on the same day.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(noon.getTime());
        WristbandStandIn band = new WristbandStandIn(ADDRESS);
        band.putHeartRate(noon.getTimeInMillis(), 72);
        band.putSteps(noon.getTimeInMillis(), 1000, 40f, 700f);
        band.putSteps(noon.getTimeInMillis() + 3600 * 1000L, 500, 20f, 350f);
        WristbandAlarm alarm = new WristbandAlarm();
        alarm.a(1);
        alarm.g(noon.get(Calendar.YEAR));
        alarm.e(noon.get(Calendar.MONTH) + 1);
        alarm.b(noon.get(Calendar.DAY_OF_MONTH));
        alarm.c(6);
        alarm.d(45);
        alarm.a(true);
        band.getAlarms().add(alarm);
        band.comeInReach();

        // The service is only created here; no start command is sent.
        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();
        WatchBleManager manager = WatchBleManager.getInstance();
        manager.setWatchType(4);
        manager.connectWatch(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class)
                .getAdapter().getRemoteDevice(ADDRESS));
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects state 2 after connecting and 0 after disconnecting.
        assertEquals(2, manager.getConnectionState());

        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Returns the heart row for today's date string; await keeps polling while this gives
        // null.
        HeartData heart = await(() -> {
            for (HeartData row : db.heartDao().getAll()) {
                if (day.equals(row.getDateTimes())) {
                    return row;
                }
            }
            return null;
        });
        assertEquals(72, heart.getMaxHeart());
        assertEquals(ADDRESS, heart.getMacAddress());
        AlarmClockData stored = await(() -> {
            List<AlarmClockData> alarms = db.alarmClockDao().getAll();
            return alarms.isEmpty() ? null : alarms.get(0);
        });
        assertEquals("06:45", stored.getTime());
        // two step records of the same day: the day's stored total is their sum
        int steps = await(() -> db.stepDao().getAll().isEmpty() ? null : db.stepDao().getAll().get(0).getTotalStep());
        assertEquals(1500, steps);

        // on connect the service wrote the notification switches and the user's data to the band
        assertTrue(band.getWritten().contains(band.getConfig().e()));
        // The age is the current year minus 1990 and ignores the birth month. In 2024 this
        // expected list is [true, 34, 175, 70].
        assertTrue(band.getWritten().contains(Arrays.asList(true, Calendar.getInstance().get(Calendar.YEAR) - 1990, 175, 70)));

        manager.disconnectWatch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.getConnectionState());

        // connected again, the band goes out of reach (link loss): the service is told it is lost
        manager.connectWatch(manager.getConnectedDevice());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, manager.getConnectionState());
        EventBus.getDefault().register(this);
        band.goOutOfReach();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(0, manager.getConnectionState());
        assertTrue(events.contains("response_connect_fail"));
        service.destroy();
        // The user info is cleared because UserSession outlives this test.
        UserSession.getInstance().setUserInfo(null);
    }

    /** Records are stored on the io scheduler: runs the main looper until the row is there. */
    private static <T> T await(Supplier<T> row) {
        // Polls up to 200 times with 10 ms real sleeps, idling the main looper each round so
        // main-thread callbacks run. An interrupt is passed on by setting the thread's flag again.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = row.get();
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no row");
    }
}
