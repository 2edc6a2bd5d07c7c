/*
 * Starts the main activity under Robolectric with a user already signed in on a local API server,
 * and checks each tab against state the test puts in place first: Room rows for the health and
 * sport tabs, a server bind plus a connected band for the device tab, and the session for the mine
 * tab. setUp signs in through signIn, which HealthTabSyncTest also calls, and empties every Room
 * table. tearDown destroys the activity if start() built one, disconnects the band and stops the
 * server. Fragments are found by a tag equal to their class name, and views are read only after
 * start() has run DeviceScreensRig.settle().
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.device.ui.DeviceFragment;
import com.pelrara.smartime2.device.ui.HealthFragment;
import com.pelrara.smartime2.device.ui.MineFragment;
import com.pelrara.smartime2.device.ui.SportFragment;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.mvp.view.service.JobHandlerService;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main shell from the manifest with a signed-in user: its four tabs, today's health cards from
 * Room, workouts by day/week/month, find band and unbind, log out, and the back key (the pull that
 * syncs the band is in HealthTabSyncTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The account signIn creates; the unbind test looks the user up by it on the server.
     */
    private static final String EMAIL = "main@example.com";
    /**
     * MAC written into every Room row and into the bind request, so stored data and the bound band
     * share one address.
     */
    private static final String ADDRESS = "C0:11:22:33:44:71";

    private ApiServerStandIn server;
    /**
     * Set only by start(); tearDown pauses, stops and destroys it when set.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The session user after signIn; its uid ties the Room rows to the account and its token
     * authorizes bindOnServer.
     */
    private ServerUserInfo user;

    @Before
    public void setUp() throws IOException {
        server = AccountScreens.startServer();
        user = signIn(server);
        // Clearing all tables means the cards and lists show only rows this test inserts.
        db().clearAllTables();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AccountScreens.disconnectBand();
        server.stop();
    }

    @Test
    public void tabsSwitchTheFourFragmentsAndTheServicesStart() {
        MainActivity activity = start();
        // the services the shell keeps running
        List<String> services = new ArrayList<>();
        Intent started;
        // getNextStartedService consumes one intent per call and gives null once none remain, so
        // the loop collects every service started during setup.
        while ((started = shadowOf(activity).getNextStartedService()) != null) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains(LotusService.class.getName()));
        assertTrue(services.contains(JobHandlerService.class.getName()));

        ViewGroup tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getChildCount());
        assertShown(activity, HealthFragment.class);
        Class<?>[] order = {HealthFragment.class, SportFragment.class, DeviceFragment.class, MineFragment.class};
        // Tabs are clicked in the order 1, 2, 3, 0, so the first tab is also reached by a click;
        // idle runs the queued fragment transaction before assertShown checks that only order[i]
        // is visible.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, order[i]);
        }
    }

    @Test
    public void healthTabShowsTodaysCardsFromRoom() {
        String today = DateUtils.formatDate(new Date());
        // day is the start of today in seconds and fills the date fields of all six rows, so each
        // counts as today's.
        long day = DateUtils.parseDateSeconds(today);
        int uid = user.getUid();
        db().stepDao().insert(new StepData(null, day, today, uid, ADDRESS, 5000, 200.0, 3.5, day, 0, false));
        // The two sleep spans 3*3600 and 4*3600+1800 add up to 27000 s, the same as the
        // 7*3600+1800 total; 27000 s is 7 h 30 min, which the card shows as "07h 30m".
        db().sleepDao().insert(new SleepData(null, uid, ADDRESS, day, today, "23:00", 3 * 3600, 4 * 3600 + 1800, 0,
                "07:00", 0, 7 * 3600 + 1800, day, false));
        db().heartDao().insert(new HeartData(null, uid, day, ADDRESS, day, today, 72, 90, 60, 72, false));
        // From the values given, the cards are expected to show 118 and 78 for blood pressure, 97
        // for oxygen and 36.6 with a ℃ suffix for temperature.
        db().bloodDao().insert(new BloodData(null, uid, day, today, ADDRESS, day, 125, 110, 118, 85, 70, 78, false));
        db().oxygenDao().insert(new OxygenData(null, uid, day, ADDRESS, day, today, 99, 95, 97, 97, false));
        db().temperatureDao().insert(new TemperatureData(null, uid, ADDRESS, day, day, today, 36.6, 33.0, 36.6, 36.9,
                36.2, 33.0, 33.5, 32.5, false));

        View health = fragment(start(), HealthFragment.class).getView();
        assertEquals(today, text(health, R.id.health_date));
        assertEquals("5000", text(health, R.id.health_step_value));
        assertEquals("200", text(health, R.id.health_step_calorie_value));
        assertEquals("3.5", text(health, R.id.health_step_distance_value));
        assertEquals("07h 30m", text(health, R.id.health_sleep_value));
        assertEquals("72", text(health, R.id.health_heart_value));
        assertEquals("118", text(health, R.id.health_blood_sbp_value));
        assertEquals("78", text(health, R.id.health_blood_dbp_value));
        assertEquals("97", text(health, R.id.health_oxygen_value));
        assertEquals("36.6 ℃", text(health, R.id.health_temperature_value));
        // With step and temperature rows present, their no-data placeholders must stay hidden.
        assertEquals(View.GONE, health.findViewById(R.id.health_step_no_data).getVisibility());
        assertEquals(View.GONE, health.findViewById(R.id.health_temperature_no_data).getVisibility());
    }

    @Test
    public void sportTabListsWorkoutsByDayWeekAndMonth() {
        Date now = new Date();
        // Workouts today, yesterday and 10 and 40 days back, at hours 8 to 11; the day view lists
        // only today's. Whether yesterday or 10 days back fall in this week or month depends on
        // today's date, so those counts come from count() instead of fixed numbers.
        String[] days = {DateUtils.formatDate(now), offset(-1), offset(-10), offset(-40)};
        for (int i = 0; i < days.length; i++) {
            db().sportDetailDao().insert(workout(days[i], 8 + i));
        }
        MainActivity activity = start();
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        View sport = fragment(activity, SportFragment.class).getView();
        ViewGroup periods = sport.findViewById(R.id.sport_date_tabLayout);

        assertEquals("1", text(sport, R.id.total_count_value));
        assertEquals(1, listed(sport));
        String weekStart = DateUtils.formatDate(DateUtils.getWeekStart(now));
        String weekEnd = DateUtils.formatDate(DateUtils.getWeekEnd(now));
        // For example, if the week runs Monday to Sunday and today is Tuesday, today and yesterday
        // fall inside and the 10- and 40-day entries do not, so inWeek is 2.
        int inWeek = count(days, weekStart, weekEnd);
        periods.getChildAt(1).performClick();
        // Switching the period reloads the list asynchronously; await polls the adapter count
        // until it matches.
        AccountScreens.await(() -> listed(sport) == inWeek);
        assertEquals(String.valueOf(inWeek), text(sport, R.id.total_count_value));

        // a workout the band reports now, in the week shown, reloads the week
        SportDetailData live = workout(days[0], 20);
        db().sportDetailDao().insert(live);
        // The event carries the workout just written to Room, and the shown week must reload to
        // list one more.
        EventBus.getDefault().post(new EventMessage("receive_response_sport_data", live));
        AccountScreens.await(() -> listed(sport) == inWeek + 1);

        String monthStart = DateUtils.formatDate(DateUtils.getMonthStart(now));
        String monthEnd = DateUtils.formatDate(DateUtils.getMonthEnd(now));
        // The +1 is the live workout: it is dated today, so it always falls in the current month.
        int inMonth = count(days, monthStart, monthEnd) + 1;
        periods.getChildAt(2).performClick();
        AccountScreens.await(() -> listed(sport) == inMonth);
        assertEquals(String.valueOf(inMonth), text(sport, R.id.total_count_value));
    }

    @Test
    public void deviceTabFindsTheBandAndUnbindsIt() throws IOException {
        // Registers the adapter for the same 1, 1 that bindOnServer sends as devicePlan and
        // number.
        server.addAdapter(1, 1, "Lotus S2 adapter");
        bindOnServer();
        // Marks the band as bound in the local preferences too, matching the server bind, so the
        // tab opens on its bound layout.
        SpUtils.put(RuntimeEnvironment.getApplication(), "bind_device", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "deviceName", "Smartime S2");
        BandStandIn band = AccountScreens.connectBand(1);
        MainActivity activity = start();
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        View device = fragment(activity, DeviceFragment.class).getView();
        assertEquals(View.VISIBLE, device.findViewById(R.id.device_bind_layout).getVisibility());
        assertEquals(activity.getString(R.string.string_connected), text(device, R.id.device_connect_state_tv));

        device.findViewById(R.id.device_find_device_layout).performClick();
        // Find device must reach the connected band; await polls until the band reports that it is
        // ringing.
        AccountScreens.await(band::isRinging);

        device.findViewById(R.id.device_unbind_device_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountScreens.await(() -> !(boolean) SpUtils.get(activity, "bind_device", true));
        assertNull(server.findUser(EMAIL).get("device"));
        assertEquals(activity.getString(R.string.string_unbind_success), ShadowToast.getTextOfLatestToast());
        assertFalse(WatchBleManager.getInstance().getConnectionState() == 2);
        assertEquals(View.VISIBLE, device.findViewById(R.id.device_no_bind_layout).getVisibility());
    }

    @Test
    public void deviceTabBadgesANewerFirmwareOverAStoredVersionWithAV() {
        server.addFirmware(1, 1, "V1.4.0", "band_v140.bin", new byte[16], false);
        AccountScreens.connectBand(1);
        MainActivity activity = start();
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        View device = fragment(activity, DeviceFragment.class).getView();
        // an upgrade screen stored the server's "V1.3.0": the check still compares it and shows the badge
        SpUtils.putToFile(activity, "FIRMWARE_INFO", "FIRMWARE_VERSION", "V1.3.0");
        SpUtils.putToFile(activity, "FIRMWARE_INFO", "FIRMWARE_CODE", "1");
        device.findViewById(R.id.device_firmware_version_layout).performClick();
        AccountScreens.await(() -> device.findViewById(R.id.device_firmware_version_new).getVisibility() == View.VISIBLE);
    }

    @Test
    public void mineTabShowsTheUserAndLogOutClearsIt() {
        MainActivity activity = start();
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(3).performClick();
        View mine = fragment(activity, MineFragment.class).getView();
        // The name set in signIn's profile.
        assertEquals("Ann", text(mine, R.id.mine_name));

        mine.findViewById(R.id.device_login_out_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the logout work queued on the main looper before the preferences and session are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SpUtils.get(activity, "user_info", "x"));
        assertNull(UserSession.getInstance().getUserInfo());
        assertTrue(activity.isFinishing());
        // started() drains every started-activity intent, so the login screen may appear anywhere
        // in that list.
        assertTrue(started(activity).contains(LoginActivity.class.getName()));
    }

    @Test
    public void backGoesHomeAndTwoBackKeysExit() {
        MainActivity activity = start();
        // The first back press must send the app home and leave the activity running; other
        // intents may have been started before it, so the loop skips ahead to the first
        // ACTION_MAIN one.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        while (home != null && !Intent.ACTION_MAIN.equals(home.getAction())) {
            home = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());

        // A first back key only shows the quit toast; a second one finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A user on the server who has finished the first profile setup, signed in as the login screen leaves it. */
    static ServerUserInfo signIn(ApiServerStandIn server) {
        // The account's password is stored and sent as the MD5 of "pw"; login and saveProfile run
        // in that order, so the returned session user carries the saved profile and the token
        // bindOnServer needs.
        server.addUser(EMAIL, Md5Utils.md5("pw"));
        ServerUserInfo user = AccountScreens.login(EMAIL, Md5Utils.md5("pw"));
        user.setName("Ann");
        user.setGender(0);
        AccountScreens.saveProfile(user);
        return UserSession.getInstance().getUserInfo();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Every test reads its views only after this settle has returned.
        DeviceScreensRig.settle();
        return controller.get();
    }

    private static AppDatabase db() {
        // The database the app itself opens for the Robolectric application, so rows inserted here
        // are the ones the fragments load.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Fragment fragment(MainActivity activity, Class<? extends Fragment> type) {
        // Gives null if the shell holds no fragment tagged with that class name.
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static void assertShown(MainActivity activity, Class<?> shown) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // For each fragment the manager holds, being the expected class must match not being
            // hidden; the simple class name is the failure message.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, !f.isHidden());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int listed(View sport) {
        RecyclerView list = sport.findViewById(R.id.sport_list_recyclerView);
        // Counts the adapter's items, not the rows laid out on screen.
        return list.getAdapter().getItemCount();
    }

    private static String offset(int days) {
        // Date the given number of days from today, in the yyyy-MM-dd form count() compares.
        return DateUtils.getOffsetDate(days, "yyyy-MM-dd");
    }

    private static int count(String[] days, String first, String last) {
        int n = 0;
        for (String day : days) {
            // Plain string comparison orders these dates correctly because yyyy-MM-dd is zero
            // padded from year down to day; both bounds count as inside.
            if (day.compareTo(first) >= 0 && day.compareTo(last) <= 0) {
                n++;
            }
        }
        return n;
    }

    private SportDetailData workout(String day, int hour) {
        SportDetailData data = new SportDetailData();
        data.setMid(user.getUid());
        data.setMac(ADDRESS);
        // The workout time is the day's start plus hour hours in seconds; for hour 8 that adds
        // 28800, and the 3600L keeps the product a long.
        data.setSportTimes(DateUtils.parseDateSeconds(day) + hour * 3600L);
        data.setDateTimes(day);
        data.setSportType(1);
        data.setDistance(2000);
        data.setDuration(1800);
        data.setCalorie(120);
        return data;
    }

    /** The user's band as the server knows it after a bind. */
    private void bindOnServer() throws IOException {
        // The bind goes straight to the server's device/bind with the user's token, so the device
        // tab starts with a band the server already has bound to this user.
        JsonObject body = new JsonObject();
        body.addProperty("devicePlan", 1);
        body.addProperty("number", 1);
        body.addProperty("uuid", "band-1");
        body.addProperty("mac", ADDRESS);
        body.addProperty("version", "1.0.0");
        Request request = new Request.Builder().url(server.getBaseUrl() + "device/bind")
                .header("token", user.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
        // The device entry checked here is the one the unbind test then expects to be gone.
        assertNotNull(server.findUser(EMAIL).get("device"));
    }

    private static List<String> started(MainActivity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents without a component are left out of the list.
            if (intent.getComponent() != null) {
                names.add(intent.getComponent().getClassName());
            }
        }
        return names;
    }
}
