/*
 * Checks the screen-off path of LotusService. With the service created and the shadow power
 * manager reporting the screen not interactive, a SCREEN_OFF broadcast must start
 * OnePixelActivity, whose window is one pixel wide. After interactive is switched back on,
 * SCREEN_ON must make that page finish. Broadcasts are delivered through the main looper, so each
 * send is followed by idle() before anything is checked.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.pelrara.smartime2.mvp.view.service.LotusService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** While the screen is off the band service keeps a one-pixel page open; the screen coming on closes it. */
@RunWith(RobolectricTestRunner.class)
public class OnePixelActivityTest {

    @Test
    public void screenOffOpensTheOnePixelPageAndScreenOnClosesIt() {
        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // The power state is set before each broadcast so it agrees with the screen event being
        // sent.
        shadowOf(power).setIsInteractive(false);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OnePixelActivity.class.getName(), started.getComponent().getClassName());

        // The page is built from the captured intent, so it runs with whatever extras the service
        // put on it.
        ActivityController<OnePixelActivity> page = Robolectric.buildActivity(OnePixelActivity.class, started).setup();
        assertFalse(page.get().isFinishing());
        // A width of 1 in the window attributes confirms the page sized its own window.
        assertEquals(1, page.get().getWindow().getAttributes().width);

        shadowOf(power).setIsInteractive(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.get().isFinishing());
        // The page is destroyed before the service.
        page.destroy();
        service.destroy();
    }
}
