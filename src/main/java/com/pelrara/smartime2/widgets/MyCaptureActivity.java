package com.pelrara.smartime2.widgets;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.LogUtils;

import java.io.IOException;

/**
 * QR scanner started for a result: it reads the back camera's preview frames until one holds a QR
 * code, then returns its text as "result_string" with "result_type" 1; without a camera it
 * returns "result_type" 2.
 */
public class MyCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_capture);
        SurfaceView preview = findViewById(R.id.capture_preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    camera = Camera.open(id);
                    camera.setDisplayOrientation(info.orientation);
                } catch (RuntimeException e) {
                    LogUtils.logWarning(MyCaptureActivity.class, "open camera " + id + " fail: " + e.getMessage());
                }
            }
        }
        if (camera == null) {
            finishWith(2, null);
            return;
        }
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            LogUtils.logWarning(MyCaptureActivity.class, "start preview fail: " + e.getMessage());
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
    }

    /** A preview frame (NV21: its first width x height bytes are the brightness). */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (data == null || isFinishing()) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            finishWith(1, result.getText());
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // no code in this frame; the next one is read
        } finally {
            reader.reset();
        }
    }

    private void finishWith(int type, String text) {
        Intent data = new Intent();
        data.putExtra("result_type", type);
        data.putExtra("result_string", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
