/*
 * Drives a minimal subclass of the shared base activity under Robolectric to check two things the
 * base gives every screen. In the camera test, an "open_camera" event on the default EventBus
 * makes the base start CameraActivity. That activity is built from the captured intent and its
 * preview callbacks are fired by hand. Further events then save one JPEG through the media store
 * and close the activity. The second test clicks the toolbar's back view and expects the screen to
 * finish. Both tests drive their controllers through to destroy at the end.
 */
package com.pelrara.smartime2.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.mvp.view.activity.CameraActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen on the shared base with the toolbar and an empty page. */
    public static class Screen extends BaseActivity<PresenterLifecycle> {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected PresenterLifecycle createPresenter() {
            // The base is run with no presenter at all, and setup and the back click still have to
            // work with this null.
            return null;
        }
    }

    @Test
    public void bandOpensTheCameraTakesAPictureAndClosesIt() {
        // Registers a single back-facing camera under id 0, so the camera activity has a device to
        // open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // setup() runs create, start and resume, so the screen is fully resumed before the event
        // is posted.
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();

        // LotusService posts this when the band asks for the camera.
        EventBus.getDefault().post(new EventMessage("open_camera"));
        // Robolectric records started intents instead of launching them; this pops the one the
        // event caused.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the same intent hands the activity whatever extras the base put into it.
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        SurfaceView preview = camera.get().findViewById(R.id.camera_preview);
        // The shadow never creates a real surface, so every registered callback is told by hand
        // that the surface exists, letting the activity start its preview.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ShadowContentResolver resolver = shadowOf(camera.get().getContentResolver());
        // The media store of the host answers the first insert with the entry .../1.
        resolver.setNextDatabaseIdForInserts(0);
        // A one-element array, because the anonymous stream below can only capture an effectively
        // final variable.
        boolean[] written = {false};
        // The stream is registered for the exact URI the insert returns; close() flips the flag
        // once the activity has finished writing the picture.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"),
                new ByteArrayOutputStream() {
                    @Override
                    public void close() {
                        written[0] = true;
                    }
                });

        // The assertions run right after the post, so the test needs the insert and the write to
        // be done by the time post returns.
        EventBus.getDefault().post(new EventMessage("take_photo"));
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        assertTrue(written[0]);
        // Taking a photo leaves the camera open; only the exit event below finishes it.
        assertFalse(camera.get().isFinishing());

        EventBus.getDefault().post(new EventMessage("exit_camera"));
        assertTrue(camera.get().isFinishing());
        // Camera first, then the screen, the reverse of the order they were created in.
        camera.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    @Test
    public void toolbarBackClosesTheScreen() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
