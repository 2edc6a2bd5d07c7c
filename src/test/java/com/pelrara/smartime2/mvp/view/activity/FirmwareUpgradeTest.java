/*
 * Checks the firmware-upgrade screens against a local ApiServerStandIn. setUp signs in and stores
 * the band address and the current version V1.2.0. It then serves a V1.3.0 file and runs the
 * presenter's update check, whose offer the screens then show. Each test sets the watch type
 * before building its screen, records every text the start button shows, clicks it, and waits for
 * the download and handoff. A success must leave V1.3.0 in the stored firmware info. For type 7
 * the test plays the DFU service by broadcasting its progress.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.WristbandStandIn;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.contract.ErrorLoadingView;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.FirmwareDownloadPresenter;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.mvp.view.service.DfuService;
import com.pelrara.smartime2.repository.impl.VersionRepository;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.SpUtils;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Firmware upgrade: the app asks the server stand-in for an update of the band's plan and
 * number, the screen downloads the file it offers and hands it on: to the Nordic DFU service
 * for a type 7 band (the service's progress broadcasts then drive the screen to done), to a
 * type 4 band through the upgrader, or to the Realtek OTA stand-in on the Xky screen, each with
 * progress to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    /**
     * Address stored under "mac"; the tests check it reaches the DFU intent and the OTA adapter.
     */
    private static final String MAC = "C0:11:22:33:44:77";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServerStandIn server;
    private byte[] firmware;

    @BeforeClass
    public static void pointClientAtStandIn() {
        // Set only when absent, so an outside value wins; setUp takes the server's port from the
        // same property.
        if (System.getProperty(ApiRetrofit.BASE_URL_PROPERTY) == null) {
            System.setProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Trampoline runs Rx io and main work inline, so the login and update check in setUp
        // finish before the tests start.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = new ApiServerStandIn().start(URI.create(System.getProperty(ApiRetrofit.BASE_URL_PROPERTY)).getPort());
        server.addUser("fw@example.com", "e10adc3949ba59abbe56e057f20f883e");
        UserSession.getInstance().setUserInfo(new VersionRepository(app)
                .login("fw@example.com", "e10adc3949ba59abbe56e057f20f883e").blockingFirst().getData());
        SpUtils.put(app, "mac", MAC);
        // The version before the upgrade; every test expects it overwritten with V1.3.0 after
        // success.
        SpUtils.putToFile(app, "FIRMWARE_INFO", "FIRMWARE_VERSION", "V1.2.0");
        // Turns on the default adapter's enabled state for the screens and the connection below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 5000 bytes of the pattern i*7 cut to a byte, compared byte for byte with what each path
        // delivers.
        firmware = new byte[5000];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        server.addFirmware(7, 12, "V1.3.0", "band_v130.zip", firmware, false);
        // the check the app makes when the band reports its plan and number
        new FirmwareDownloadPresenter(view()).checkFirmwareUpdate(7, 12);
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().setUserInfo(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void typeSevenBandGetsTheDownloadedFileThroughTheNordicDfuService() throws Exception {
        // The type decides which path the screen takes, so it must be set before the activity is
        // created.
        WatchBleManager.getInstance().setWatchType(7);
        FirmwareUpgradeActivity activity = Robolectric.setupActivity(FirmwareUpgradeActivity.class);
        assertTrue(((TextView) activity.findViewById(R.id.firmware_upgrade_version)).getText().toString().contains("V1.3.0"));
        // Hooked up before the click so every text of the start button from then on is kept, in
        // order.
        List<String> texts = record(activity.findViewById(R.id.firmware_upgrade_start));

        activity.findViewById(R.id.firmware_upgrade_start).performClick();
        // The screen starts DfuService only after the download thread finishes, so this polls for
        // the started service.
        Intent dfu = await(() -> shadowOf(app).getNextStartedService());
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        assertEquals(MAC, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // The file-path extra names the downloaded file, whose bytes must equal the served
        // firmware.
        assertArrayEquals(firmware, Files.readAllBytes(new File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)).toPath()));

        // what the running DFU service reports: 100 %, then done
        progress(100);
        // PROGRESS_COMPLETED is the service's done value, sent after 100 as the service sends it.
        progress(DfuBaseService.PROGRESS_COMPLETED);
        assertTrue(texts.contains(activity.getString(R.string.string_upgrade_firmware_ing_progress, "100%")));
        // The last recorded text must be the success text, not a later progress text.
        assertEquals(activity.getString(R.string.string_upgrade_firmware_success), texts.get(texts.size() - 1));
        assertEquals("V1.3.0", SpUtils.getFromFile(app, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
        // Advances the main looper 2 seconds, letting a delayed step run; the screen is then
        // expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeFourBandGetsTheDownloadedFileThroughTheUpgrader() {
        WristbandStandIn band = new WristbandStandIn(MAC);
        // Puts the simulated wristband in reach at the address before connectWatch asks the
        // adapter for that device.
        band.comeInReach();
        WatchBleManager.getInstance().setWatchType(4);
        WatchBleManager.getInstance().connectWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        // Runs the connection callbacks queued on the main looper before the screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        FirmwareUpgradeActivity activity = Robolectric.setupActivity(FirmwareUpgradeActivity.class);
        List<String> texts = record(activity.findViewById(R.id.firmware_upgrade_start));

        activity.findViewById(R.id.firmware_upgrade_start).performClick();
        String done = activity.getString(R.string.string_upgrade_firmware_success);
        await(() -> texts.contains(done) ? done : null);
        assertTrue(texts.contains(activity.getString(R.string.string_upgrade_firmware_ing_progress, "90%")));
        // getWritten holds the objects the band was sent; one must be a byte array equal to the
        // firmware.
        assertTrue(band.getWritten().stream().anyMatch(w -> w instanceof byte[] && Arrays.equals(firmware, (byte[]) w)));
        assertEquals("V1.3.0", SpUtils.getFromFile(app, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
        // Disconnects and takes the band out of reach, so no connection carries into the next
        // test.
        WatchBleManager.getInstance().disconnectWatch();
        band.goOutOfReach();
    }

    @Test
    public void xkyScreenSendsTheDownloadedFileToTheOtaTargetWithProgressToTheEnd() {
        // Type 3 with the Xky screen sends the file through GattDfuAdapter.
        WatchBleManager.getInstance().setWatchType(3);
        FirmwareXkyUpgradeActivity activity = Robolectric.setupActivity(FirmwareXkyUpgradeActivity.class);
        List<String> texts = record(activity.findViewById(R.id.firmware_upgrade_start));

        activity.findViewById(R.id.firmware_upgrade_start).performClick();
        String done = activity.getString(R.string.string_upgrade_firmware_success);
        await(() -> texts.contains(done) ? done : null);
        assertArrayEquals(firmware, GattDfuAdapter.getInstance(app).getReceivedImage());
        assertEquals(MAC, GattDfuAdapter.getInstance(app).getTargetAddress());
        assertTrue(texts.contains(activity.getString(R.string.string_upgrade_firmware_ing_progress, "100%")));
        // Success must be the final text, after the 100% progress text.
        assertEquals(done, texts.get(texts.size() - 1));
        assertEquals("V1.3.0", SpUtils.getFromFile(app, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
    }

    private void progress(int percent) {
        // Builds the broadcast DfuService sends: the percent or done value under EXTRA_DATA, plus
        // the device address, which matches the band's address.
        Intent intent = new Intent(DfuBaseService.BROADCAST_PROGRESS);
        intent.putExtra(DfuBaseService.EXTRA_DATA, percent);
        intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, MAC);
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        // LocalBroadcastManager hands the broadcast over through the main looper, so idling here
        // delivers it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * onTextChanged gets the view's whole new text, so each entry is a full text in the order it
     * was set; texts set before this call are not in the list.
     */
    private static List<String> record(TextView view) {
        List<String> texts = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                texts.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return texts;
    }

    /** The download runs on its own thread: runs the main looper until the result is there. */
    private static <T> T await(Supplier<T> result) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = result.get();
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("nothing came");
    }

    /**
     * A dynamic proxy for ErrorLoadingView: provideContext returns the application and every other
     * call returns null.
     */
    private ErrorLoadingView view() {
        return (ErrorLoadingView) Proxy.newProxyInstance(ErrorLoadingView.class.getClassLoader(),
                new Class<?>[]{ErrorLoadingView.class}, (proxy, method, args) ->
                        method.getName().equals("provideContext") ? app : null);
    }
}
