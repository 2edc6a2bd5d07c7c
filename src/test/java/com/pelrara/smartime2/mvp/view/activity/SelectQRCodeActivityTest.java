/*
 * Runs the QR code path end to end. The adapter's ext JSON sets the code list the screens offer.
 * The first kind opens the detail screen, whose camera button starts the scanner, and the scanner
 * decodes a generated preview frame. Saving stores the code in Room once the server has created
 * it. Back on the list, the sync button sends the code to the connected band. The test then
 * rebuilds the payload from the band's frames with packet() and checks the remark and image bytes
 * in it. tearDown clears the device data and session that the test sets.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.bean.dao.room.idao.QRCodeDao;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.widgets.MyCaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * QR codes: a code scanned with the camera and named is created on the server and stored; it is
 * listed for the sync, whose packets carry the server's image bytes to the band.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectQRCodeActivityTest {

    /**
     * Encoded into the preview frame and expected back as the stored code text.
     */
    private static final String TEXT = "https://pay.example/lotus";
    private ApiServerStandIn server;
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
        UserSession.getInstance().setDeviceData(null);
        UserSession.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void aScannedCodeIsCreatedListedAndItsBytesReachTheBand() throws Exception {
        DeviceAdapterData adapter = new DeviceAdapterData();
        // The list of four entries matches the four kinds the list screen shows at the assertion
        // below.
        adapter.setExt("{\"qrCode\":{\"list\":[0,1,2,3],\"type\":\"bitmap\",\"width\":64,\"height\":64,\"maxPacketSize\":165}}");
        UserSession.getInstance().setDeviceData(adapter);
        QRCodeDao codes = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).qRCodeDao();
        // Empties the table first so the later size check of 1 counts only the code saved here.
        codes.deleteAll();
        BandStandIn band = new BandStandIn("Lotus S2", 1);
        DeviceScreensRig.connect(band, "C0:11:22:33:44:41");
        service = Robolectric.buildService(LotusService.class).create();
        DeviceScreensRig.signIn(server, "qr@example.com");

        ActivityController<SelectQRCodeActivity> select = Robolectric.buildActivity(SelectQRCodeActivity.class).setup();
        // Laid out so the rows exist as child views to click.
        RecyclerView kinds = DeviceScreensRig.layout(select.get().findViewById(R.id.qr_code_recyclerView));
        assertEquals(4, kinds.getAdapter().getItemCount());
        kinds.getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the detail screen is
        // built from the intent the list started.
        ActivityController<QRCodeDetailActivity> detail = Robolectric.buildActivity(QRCodeDetailActivity.class,
                shadowOf(select.get()).getNextStartedActivity()).setup();

        // change -> camera -> the scanner reads a frame holding the code
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted above, before the change button is pressed.
        detail.get().findViewById(R.id.change_qr_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_dialog_camera).performClick();
        // The same intent both builds the scanner and keys the result delivered back to the detail
        // screen.
        ShadowActivity.IntentForResult scan = shadowOf(detail.get()).getNextStartedActivityForResult();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers a back-facing camera under id 0 so Camera.open(0) below returns a camera on
        // the shadow.
        ShadowCamera.addCameraInfo(0, back);
        MyCaptureActivity scanner = Robolectric.buildActivity(MyCaptureActivity.class, scan.intent).setup().get();
        // The frame is handed straight to the scanner's preview callback instead of coming from a
        // live preview.
        scanner.onPreviewFrame(previewFrame(TEXT), Camera.open(0));
        // Delivers the scanner's result intent to the detail screen as an OK result.
        shadowOf(detail.get()).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        ((EditText) detail.get().findViewById(R.id.qr_code_remark_edt)).setText("Pay");
        detail.get().findViewById(R.id.qr_code_save_btn).performClick();
        // Saving waits on the server, so the test polls until the screen finishes.
        DeviceScreensRig.await(() -> detail.get().isFinishing());
        List<QRCodeData> stored = codes.getAll();
        assertEquals(1, stored.size());
        assertEquals(TEXT, stored.get(0).getQrCodeText());
        assertEquals("Pay", stored.get(0).getRemark());
        detail.pause().stop().destroy();

        // back on the list, the sync sends the code in packets the band acknowledges
        select.pause().resume();
        DeviceScreensRig.settle();
        select.get().findViewById(R.id.qr_code_cmd_btn).performClick();
        String synced = select.get().getString(R.string.syn_data_success);
        // The success toast is the sign that every packet of the sync was sent and acknowledged.
        DeviceScreensRig.await(() -> synced.equals(ShadowToast.getTextOfLatestToast()));
        // The stored data field holds the server's image as Base64, so it is decoded to compare
        // raw bytes.
        byte[] image = Base64.decode(stored.get(0).getData(), Base64.DEFAULT);
        byte[] packet = packet(DeviceScreensRig.frames(band, 0x70, 0x74));
        byte[] remark = "Pay".getBytes("UTF-16LE");
        // The payload carries the remark as UTF-16LE from byte 16, and the image right after it;
        // "Pay" takes 6 bytes, so the image starts at byte 22.
        assertArrayEquals(remark, Arrays.copyOfRange(packet, 16, 16 + remark.length));
        assertArrayEquals(image, Arrays.copyOfRange(packet, 16 + remark.length, 16 + remark.length + image.length));
        select.pause().stop().destroy();
    }

    /** The pieces (index u16, offset u16, bytes) put together. */
    private static byte[] packet(List<byte[]> pieces) {
        // Each piece is a 4-byte head followed by body bytes; only the bodies are joined.
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] piece : pieces) {
            // The offset is little-endian in bytes 2 and 3: bytes 0x00, 0x01 give 256.
            int offset = (piece[2] & 0xFF) | (piece[3] & 0xFF) << 8;
            // Each piece must start exactly where the previous ones ended; a piece at offset 161
            // must follow 161 bytes of body, so a gap, overlap or reordering fails here.
            assertEquals(all.size(), offset);
            all.write(piece, 4, piece.length - 4);
        }
        return all.toByteArray();
    }

    /** A 640x480 NV21 camera frame with the QR code of text in the middle. */
    private static byte[] previewFrame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // NV21 holds the 640x480 luminance plane (307200 bytes) plus half as much interleaved
        // chroma (153600), 460800 bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 128 is neutral chroma, so the frame is grey-scale; the luminance plane is overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The 400x400 code sits at x 120 to 519 and y 40 to 439, leaving 120 pixels left
                // and right and 40 above and below.
                boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && code.get(x - 120, y - 40);
                // Dark modules get luminance 0, and everything else, including the margin, gets
                // 255.
                frame[y * 640 + x] = dark ? 0 : (byte) 255;
            }
        }
        return frame;
    }
}
