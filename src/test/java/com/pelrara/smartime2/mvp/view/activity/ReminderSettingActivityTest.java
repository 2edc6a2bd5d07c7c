/*
 * Covers the band settings pages against a connected band. The first test fills UserSession with
 * device data that enables only some features and checks that DeviceMoreActivity hides the water
 * row and opens the alarm and sedentary pages. The second test runs save() for types 0 to 6 in
 * turn and checks each resulting frame by its two command bytes, along with the preference it
 * stores. For types 5 and 6 it checks that the frame count does not change. tearDown disconnects
 * the band and clears the session's device data.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Band settings: the more-settings page offers the kinds the band has; each kind of the reminder
 * page is stored and sent to the band as its frame (raise-to-wake and health detection are stored
 * only, as the code does for these bands).
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderSettingActivityTest {

    /**
     * Preferences written by the pages are read back through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DeviceScreensRig.disconnect();
        // Clears the device data the first test put into the session, so it does not carry over to
        // the next test.
        UserSession.getInstance().setDeviceData(null);
    }

    @Test
    public void moreSettingsShowsTheBandsKindsAndOpensThem() {
        // Only alarm and sedentary are turned on; water is left unset, which must hide its row.
        DeviceAdapterData adapter = new DeviceAdapterData();
        adapter.setAlarm(true);
        adapter.setSedentaryReminder(true);
        UserSession.getInstance().setDeviceData(adapter);
        DeviceMoreActivity more = Robolectric.setupActivity(DeviceMoreActivity.class);
        assertEquals(View.GONE, more.findViewById(R.id.device_more_water_layout).getVisibility());

        more.findViewById(R.id.device_more_alarm_layout).performClick();
        assertEquals(AlarmClockReminderActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.device_more_sedentary_layout).performClick();
        Intent sedentary = shadowOf(more).getNextStartedActivity();
        assertEquals(ReminderSettingActivity.class.getName(), sedentary.getComponent().getClassName());
        // The sedentary row opens the shared reminder page with type 0, the same type save(0)
        // uses.
        assertEquals(0, sedentary.getIntExtra("type", -1));
    }

    @Test
    public void eachKindIsStoredAndSentAsItsFrame() {
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        DeviceScreensRig.connect(band, "C0:11:22:33:44:11");

        save(0, true);   // sedentary: on, 00-00 h, no repeat, 30 min, 100 steps
        assertArrayEquals(new byte[]{1, 0, 0, 0, 30, 0, 100, 0}, DeviceScreensRig.frames(band, 0x02, 0x25).get(0));
        assertEquals(true, SpUtils.get(context, "SIT_SWITCH", false));
        save(1, true);   // drink water: on, 00:00-00:00, every 30 min
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0, 30, 0}, DeviceScreensRig.frames(band, 0x02, 0x28).get(0));
        assertEquals(30, SpUtils.get(context, "DRINK_FREQUENCY", 0));
        save(2, true);   // heart-rate detection every 10 min
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 10}, DeviceScreensRig.frames(band, 0x09, 0x92).get(0));
        assertEquals(true, SpUtils.get(context, "HEART_SWITCH", false));
        // ALARM_MODE is stored as 2 before page 3 opens, and the frame must carry that 2
        // unchanged.
        SpUtils.put(context, "ALARM_MODE", 2);
        save(3, false);  // reminder mode, kept as chosen
        assertArrayEquals(new byte[]{2}, DeviceScreensRig.frames(band, 0x06, 0x65).get(0));
        save(4, true);   // do not disturb
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0}, DeviceScreensRig.frames(band, 0x06, 0x64).get(0));
        assertEquals(true, SpUtils.get(context, "NO_SWITCH", false));
        // Counts every frame received so far; the same count after types 5 and 6 shows that
        // neither one sends anything.
        int sent = band.getReceived().size();
        save(5, true);
        save(6, true);
        assertEquals(true, SpUtils.get(context, "RAISE_BRIGHT", false));
        assertEquals(true, SpUtils.get(context, "HEALTH_SWITCH", false));
        assertEquals(sent, band.getReceived().size());
    }

    /** Opens the page of this kind, switches it on if asked and saves it; saving closes it. */
    private void save(int type, boolean switchOn) {
        // The "type" extra picks which kind the shared page edits.
        Intent intent = new Intent(context, ReminderSettingActivity.class).putExtra("type", type);
        ActivityController<ReminderSettingActivity> page = Robolectric.buildActivity(ReminderSettingActivity.class, intent).setup();
        if (switchOn) {
            // One click on open_switch; the stored-flag checks after saving expect the kind to be
            // on.
            page.get().findViewById(R.id.open_switch).performClick();
        }
        page.get().findViewById(R.id.toolbar_right).performClick();
        // Saving may finish the page asynchronously, so the test waits before tearing it down.
        DeviceScreensRig.await(() -> page.get().isFinishing());
        page.pause().stop().destroy();
    }
}
