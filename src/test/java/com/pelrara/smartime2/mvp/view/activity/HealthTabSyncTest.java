package com.pelrara.smartime2.mvp.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.device.ui.HealthFragment;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Pulling the health tab down asks the connected band for its records through the running band
 * service. (A class of its own: the app's connect manager keeps the first application it sees, so
 * the service must start in the JVM's first test.)
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTabSyncTest {

    private ApiServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = AccountScreens.startServer();
        MainActivityTest.signIn(server);
    }

    @After
    public void tearDown() {
        AccountScreens.disconnectBand();
        server.stop();
    }

    @Test
    public void pullingTheHealthTabSyncsTheBand() {
        // The band service is created before the band connects, so both the connect sync and the
        // pull go through the running service.
        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();
        ActivityController<MainActivity> main = null;
        try {
            BandStandIn band = new BandStandIn("Smartime S2", 1);
            DeviceScreensRig.connect(band, "C0:11:22:33:44:72");
            // connecting syncs once; the pull asks again
            AccountScreens.await(() -> !HealthSyncManager.getInstance().isSyncing());
            main = Robolectric.buildActivity(MainActivity.class).setup();
            DeviceScreensRig.settle();
            View health = main.get().getSupportFragmentManager()
                    .findFragmentByTag(HealthFragment.class.getName()).getView();
            // Drops the frames the connect sync and the screen setup sent, so the wait below only
            // sees what the pull asks for.
            band.getReceived().clear();

            SmartRefreshLayout refresh = health.findViewById(R.id.health_refreshLayout);
            refresh.autoRefresh();
            // Advances the main looper's clock as well as running its queue, so callbacks that
            // autoRefresh posts with a delay get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // the steps, sleep and heart rate of the last days are asked for (0A/A0)
            AccountScreens.await(() -> !DeviceScreensRig.frames(band, 0x0A, 0xA0).isEmpty());
        } finally {
            // main is still null if connecting or the first wait throws, so only an activity that
            // was built is torn down.
            if (main != null) {
                main.pause().stop().destroy();
            }
            // Destroyed in finally, so a failed wait does not leave the service running into the
            // next test.
            service.destroy();
        }
    }
}
