/*
 * Drives the alarm screens the way a user would. The list, add and repeat screens are built from
 * the intents that each click would start, and every result is handed back by hand. The stored
 * Room rows and the alarm frames the band receives are then checked. A second test sets the
 * 12-hour clock and turns the hour wheel.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.bean.dao.room.idao.AlarmClockDao;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.util.DensityUtils;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Alarms: one added with its repeat days is stored in Room and the band receives the alarm block
 * (02/21, five slots of five bytes); deleting it clears the slot; a sixth alarm is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockReminderActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Disconnects the shared BLE manager, so no connection carries over into the next test.
        DeviceScreensRig.disconnect();
    }

    @Test
    public void anAlarmIsStoredSentToTheBandAndDeleted() {
        AlarmClockDao alarms = AppDatabase.getInstance(context).alarmClockDao();
        // Starting from an empty alarm table is what lets the count and row checks below hold.
        alarms.deleteAll();
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        DeviceScreensRig.connect(band, "C0:11:22:33:44:21");
        ActivityController<AlarmClockReminderActivity> list = Robolectric.buildActivity(AlarmClockReminderActivity.class).setup();

        // "+" opens the add screen; its repeat row opens the weekdays, Monday and Wednesday are ticked
        list.get().findViewById(R.id.toolbar_share).performClick();
        // Robolectric only records the started intent, so the add screen is built from that
        // intent.
        ShadowActivity.IntentForResult add = shadowOf(list.get()).getNextStartedActivityForResult();
        AddAlarmClockActivity addScreen = Robolectric.buildActivity(AddAlarmClockActivity.class, add.intent).setup().get();
        addScreen.findViewById(R.id.repeat_setting_layout).performClick();
        ShadowActivity.IntentForResult repeat = shadowOf(addScreen).getNextStartedActivityForResult();
        RepeatActivity days = Robolectric.buildActivity(RepeatActivity.class, repeat.intent).setup().get();
        RecyclerView week = DeviceScreensRig.layout(days.findViewById(R.id.recyclerView));
        // Ticks the first and third weekday rows; the rows must be laid out first so that they
        // exist as views.
        week.getChildAt(0).performClick();
        week.getChildAt(2).performClick();
        days.findViewById(R.id.toolbar_right).performClick();
        // The repeat screen's result goes back to the add screen under the same request intent.
        shadowOf(addScreen).receiveResult(repeat.intent, Activity.RESULT_OK, shadowOf(days).getResultIntent());

        addScreen.findViewById(R.id.toolbar_right).performClick();
        DeviceScreensRig.await(addScreen::isFinishing);
        List<AlarmClockData> stored = alarms.getAll();
        assertEquals(1, stored.size());
        // No wheel was moved, so the time stays at its start value; the cycle holds one character
        // per weekday, with ticks at positions 0 and 2.
        assertEquals("00:00", stored.get(0).getTime());
        assertEquals("1010000", stored.get(0).getCycle());
        assertEquals("1", stored.get(0).getType());

        // Handing the add result to the list is what leads to the band frame checked below.
        shadowOf(list.get()).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(addScreen).getResultIntent());
        // Only the first five-byte slot is filled, and only its bytes 2 to 4. The repeat byte
        // reads the cycle from its left as bit 0 upward, so "1010000" gives 0b101, which is 5.
        byte[] block = new byte[25];
        block[2] = 0b0000101;   // Monday and Wednesday
        block[3] = 1;
        block[4] = 1;           // on
        // The last 02/21 frame is compared because earlier ones may also have been sent.
        assertArrayEquals(block, last(DeviceScreensRig.frames(band, 0x02, 0x21)));

        // swiped open, "delete" removes it from Room and from the band
        RecyclerView rows = DeviceScreensRig.layout(list.get().findViewById(R.id.recyclerView));
        rows.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        // Deletion runs asynchronously, so the test waits first for Room and then for a band frame
        // whose "on" byte is zero.
        DeviceScreensRig.await(() -> alarms.getAll().isEmpty());
        DeviceScreensRig.await(() -> last(DeviceScreensRig.frames(band, 0x02, 0x21))[4] == 0);
        assertArrayEquals(new byte[25], last(DeviceScreensRig.frames(band, 0x02, 0x21)));
        // Closes this list before a fresh one is built for the five-alarm case.
        list.pause().stop().destroy();

        // five alarms fill the band: "+" only says so
        for (int i = 0; i < 5; i++) {
            AlarmClockData alarm = new AlarmClockData();
            // Gives the times 00:30 to 04:30; the leading "0" is correct only while i stays a
            // single digit.
            alarm.setTime("0" + i + ":30");
            alarm.setCycle("0000000");
            alarm.setType("1");
            // Each row carries the current session's uid.
            alarm.setMid(UserSession.getInstance().getUid());
            alarms.insert(alarm);
        }
        ActivityController<AlarmClockReminderActivity> full = Robolectric.buildActivity(AlarmClockReminderActivity.class).setup();
        // Waits until the list's adapter shows all five inserted alarms.
        DeviceScreensRig.await(() -> full.get().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) full.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 5);
        // Clearing earlier started activities means the null check only sees what this click
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        full.get().findViewById(R.id.toolbar_share).performClick();
        assertNull(shadowOf(full.get()).getNextStartedActivity());
        assertEquals(context.getString(R.string.save_last_to_five), ShadowToast.getTextOfLatestToast());
        full.pause().stop().destroy();
    }

    @Test
    public void aMorningAlarmOnTheTwelveHourClockIsStoredAsHhMm() {
        // 12-hour clock: morning hour 7 is stored "07:00", the HH:mm form the list and the band read
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        AlarmClockDao alarms = AppDatabase.getInstance(context).alarmClockDao();
        alarms.deleteAll();
        DeviceScreensRig.connect(new BandStandIn("Lotus S2", 1), "C0:11:22:33:44:21");
        AddAlarmClockActivity addScreen = Robolectric.setupActivity(AddAlarmClockActivity.class);

        // drag the morning hour wheel down seven rows (2.5 times its 10dp selected text each)
        WheelView<?> hour = addScreen.findViewById(R.id.start_wheelView);
        // Each row is 2.5 times 10 dp; at a density of 1 that is 25 px per row, so seven rows are
        // 175 px.
        MenstrualAssistantActivityTest.spin(hour, DensityUtils.dp2px(addScreen, 10f) * 2.5f, 7);

        addScreen.findViewById(R.id.toolbar_right).performClick();
        DeviceScreensRig.await(addScreen::isFinishing);
        // Hour 7 on the 12-hour wheel must be stored zero-padded as "07:00".
        assertEquals("07:00", alarms.getAll().get(0).getTime());
    }

    /**
     * Returns the newest frame; an empty list throws IndexOutOfBoundsException.
     */
    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }
}
