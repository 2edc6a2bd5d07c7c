package com.pelrara.smartime2.mvp.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Camera screen that the watch's remote shutter drives: it shows the back camera's preview, takes
 * and saves a picture on "take_photo", and closes on "exit_camera".
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    public static void start(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        // Required because start is also called with the service's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Null while closed: opened in onResume, released in onPause, so another app can use the
     * camera while this screen is in the background.
     */
    private Camera camera;
    /**
     * Degrees the back camera's image is turned, from its CameraInfo.
     */
    private int cameraOrientation;
    /** The preview surface, set while it exists. */
    private SurfaceHolder surfaceHolder;
    /**
     * Tracks whether the preview runs, so startPreview starts it once and takePhoto shoots only
     * while it runs.
     */
    private boolean previewing;
    /** True from takePicture until the picture is saved, so that one shot runs at a time. */
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        SurfaceView preview = findViewById(R.id.camera_preview);
        preview.getHolder().addCallback(this);
        // Registered for the whole lifetime, so shutter events also arrive while paused; takePhoto
        // then returns at once because the camera is null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        String name = eventMessage.getName();
        if ("take_photo".equals(name)) {
            takePhoto();
        } else if ("exit_camera".equals(name)) {
            finish();
        }
    }

    /**
     * Opens the first back-facing camera; without one (or when it is in use) the screen closes.
     */
    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stops at the first back camera that opens; if one fails to open, the next back camera is
        // tried.
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    camera = Camera.open(id);
                    cameraOrientation = info.orientation;
                } catch (RuntimeException e) {
                    LogUtils.logWarning(CameraActivity.class, "open camera " + id + " fail: " + e.getMessage());
                }
            }
        }
        if (camera == null) {
            Toast.makeText(this, getString(R.string.open_camera_fail), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The screen is portrait, so the back camera's own orientation turns the preview and the
        // picture upright.
        camera.setDisplayOrientation(cameraOrientation);
        Camera.Parameters parameters = camera.getParameters();
        // Rotation here is written into the saved JPEG, so the picture is upright like the
        // preview.
        parameters.setRotation(cameraOrientation);
        camera.setParameters(parameters);
        startPreview();
    }

    private void startPreview() {
        // Needs both the camera and the surface, which come in either order; openCamera and
        // surfaceCreated each call this, and the second call starts the preview.
        if (camera == null || surfaceHolder == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            LogUtils.logWarning(CameraActivity.class, "start preview fail: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release; afterwards the camera object is unusable,
            // hence the null.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
        // Reset so a shot still pending at release does not block shots after the camera reopens.
        taking = false;
    }

    /**
     * Takes a picture when the preview runs; the camera stops its preview for the shot, so it is
     * started again once the picture is saved.
     */
    private void takePhoto() {
        if (camera == null || !previewing || taking) {
            return;
        }
        taking = true;
        // The camera stops its own preview for the shot; clearing the flag lets startPreview
        // restart it in the callback.
        previewing = false;
        camera.takePicture(null, null, (data, shotCamera) -> {
            savePicture(data);
            taking = false;
            startPreview();
        });
    }

    /**
     * Saves the JPEG into the shared pictures (DCIM/Camera) through the media store.
     */
    private void savePicture(byte[] jpeg) {
        ContentValues values = new ContentValues();
        // The name carries the time in milliseconds, e.g. IMG_1700000000000.jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android Q; older versions save to the media store's
        // default place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        }
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            LogUtils.logWarning(CameraActivity.class, "save picture fail: no media entry");
            return;
        }
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            out.write(jpeg);
        } catch (IOException e) {
            LogUtils.logWarning(CameraActivity.class, "save picture fail: " + e.getMessage());
            // Removes the entry made by insert, so no empty picture stays in the gallery.
            getContentResolver().delete(uri, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null) {
            // The preview must stop before the surface goes; the camera stays open and the preview
            // resumes when the surface is created again.
            camera.stopPreview();
        }
        previewing = false;
    }
}
