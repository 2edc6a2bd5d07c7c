/*
 * Drives the band-binding flow against a local API server and two advertised bands. setUp starts
 * the server. The test then advertises the bands, creates the service, signs in, opens the scan
 * screen and taps its single row. After that it accepts the connection and waits for the adapter
 * row in Room and the device record on the server. tearDown undoes the shared state: it drops the
 * link, destroys the service if one was built, clears the session, the saved user and the bind
 * flag, and stops the server, so the next test starts signed out and unbound.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.SpUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Binding a band: the scan lists only the bands named "lotus"; choosing one connects it, and the
 * band's version answer binds it to the user on the server, whose adapter lands in Room.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {

    /**
     * Created fresh by setUp and stopped in tearDown, so each test gets its own server state.
     */
    private ApiServerStandIn server;
    /**
     * Stays null if the test fails before building the service, which is why tearDown checks it.
     */
    private ServiceController<LotusService> service;

    @Before
    public void setUp() throws Exception {
        server = DeviceScreensRig.startServer();
    }

    @After
    public void tearDown() {
        DeviceScreensRig.disconnect();
        if (service != null) {
            service.destroy();
        }
        UserSession.getInstance().clearUserInfo();
        // the bound user stays in the prefs that the link's reconnect reads
        SpUtils.put(RuntimeEnvironment.getApplication(), "user_info", "");
        // Reset together with user_info so a later test does not start with a band marked as
        // bound.
        SpUtils.put(RuntimeEnvironment.getApplication(), "bind_device", false);
        server.stop();
    }

    @Test
    public void theChosenLotusBandIsConnectedAndBoundOnTheServer() throws Exception {
        // The pair (1, 4321) is the one the band reports in its version answer below and the one
        // the Room query at the end looks up.
        server.addAdapter(1, 4321, "Lotus S2 adapter");
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        // The last two arguments, 1 and 4321, match the adapter registered on the server just
        // above.
        band.setVersion(1, 2, 3, 1, 4321);
        BandLink link = BandLink.advertise(band, "C0:11:22:33:44:01", -50);
        // This band advertises a stronger signal (-40 against -50) but has no "lotus" name, so the
        // list's expected count of one shows the filter goes by name, not by signal.
        BandLink.advertise(new BandStandIn("Other Watch", 1), "C0:11:22:33:44:02", -40);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        service = Robolectric.buildService(LotusService.class).create();
        DeviceScreensRig.signIn(server, "scan@example.com");

        ActivityController<ScanDeviceActivity> screen = Robolectric.buildActivity(ScanDeviceActivity.class).setup();
        // Advances the main looper so scan results can arrive; the await below then polls until
        // the list has exactly the one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        RecyclerView list = screen.get().findViewById(R.id.scan_device_recyclerView);
        DeviceScreensRig.await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) needs this
        // step.
        DeviceScreensRig.layout(list);
        assertEquals("Lotus S2", ((TextView) list.getChildAt(0).findViewById(R.id.adapter_item_scan_name)).getText().toString());

        list.getChildAt(0).performClick();
        link.acceptConnection();
        // The manager reports 2 once the link is accepted; in the service test it reports 0 after
        // the link is lost.
        assertEquals(2, WatchBleManager.getInstance().getConnectionState());
        assertTrue(screen.get().isFinishing());

        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The adapter row is written only after the band's version answer comes back and the
        // server replies, so the test polls for it.
        DeviceScreensRig.await(() -> db.deviceAdapterDao().query(1, 4321).size() == 1);
        assertEquals("Lotus S2 adapter", db.deviceAdapterDao().query(1, 4321).get(0).getName());
        JsonObject device = server.findUser("scan@example.com").getAsJsonObject("device");
        // The number comes from the band's version answer and the MAC from the chosen band, not
        // from the other advertised one.
        assertEquals(4321, device.get("number").getAsInt());
        assertEquals("C0:11:22:33:44:01", device.get("mac").getAsString());
        screen.pause().stop().destroy();
    }
}
