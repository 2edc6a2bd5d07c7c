/*
 * Drives the three dial-push screens end to end under Robolectric, against a local
 * ApiServerStandIn and a simulated band connection. setUp starts the server on the port named in
 * the base URL property and logs in through VersionRepository so UserSession holds a user. It also
 * stores the band address and firmware code in preferences and swaps the Rx io and main schedulers
 * for trampoline so chains run inline. Each test connects a BandStandIn through BandLink, clicks
 * through the screen, waits with await for the success toast, and then compares the bytes the OTA
 * adapter or the band received. tearDown disconnects, drains BandLink, stops the server and resets
 * the session and Rx plugins.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.repository.impl.VersionRepository;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.SpUtils;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.Supplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Watch faces: one chosen from the server stand-in's list is downloaded and sent to the band's
 * OTA target; a custom face from a photo is uploaded to the server, which builds its file, and
 * that file is sent; a face that comes with the app goes to the band stand-in in 14/03 frames.
 */
@RunWith(RobolectricTestRunner.class)
public class DialUpgradeTest {

    /**
     * Address the simulated band advertises; setUp stores it under "mac", and the list test checks
     * it is the address the OTA adapter was pointed at.
     */
    private static final String MAC = "C0:11:22:33:44:78";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServerStandIn server;
    private BandStandIn band;

    @BeforeClass
    public static void pointClientAtStandIn() {
        // Set only when absent, so a value given from outside wins; setUp parses the port from
        // this same property, so the server listens where the client points.
        if (System.getProperty(ApiRetrofit.BASE_URL_PROPERTY) == null) {
            System.setProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io and main-thread Rx work on the calling thread, so the blocking login
        // below and the screens' chains finish before the next statement; the handlers must be in
        // place before any code asks for a scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = new ApiServerStandIn().start(URI.create(System.getProperty(ApiRetrofit.BASE_URL_PROPERTY)).getPort());
        // The user has to exist on the server before the login call, and the login's data goes
        // into UserSession so the screens see a signed-in user.
        server.addUser("dial@example.com", "e10adc3949ba59abbe56e057f20f883e");
        UserSession.getInstance().setUserInfo(new VersionRepository(app)
                .login("dial@example.com", "e10adc3949ba59abbe56e057f20f883e").blockingFirst().getData());
        SpUtils.put(app, "mac", MAC);
        // The same 12 that the tests pass to addDial as the second argument.
        SpUtils.putToFile(app, "FIRMWARE_INFO", "FIRMWARE_CODE", "12");
        // Granted up front so the screens' permission checks pass without a runtime prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Disconnect first; BandLink.idle afterwards lets link work the disconnect started finish
        // before the server goes down.
        WatchBleManager.getInstance().disconnectWatch();
        BandLink.idle();
        server.stop();
        UserSession.getInstance().setUserInfo(null);
        // Reset so the trampoline handlers do not carry into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void faceChosenFromTheServerListIsDownloadedAndSent() {
        // Type 3 is given to the band, to WatchBleManager (through connectBand) and to addDial, so
        // the offered list fits the connected band.
        connectBand(3);
        // 3000 bytes of the pattern i*3 cut to a byte, so an exact match below proves the whole
        // file arrived in order.
        byte[] face = bytes(3000, 3);
        server.addDial(3, 12, "Ocean", "ocean.bin", face);
        // setupActivity runs create, start and resume, which starts the list request whose result
        // clickItem waits for.
        DialXkyUpgradeActivity activity = Robolectric.setupActivity(DialXkyUpgradeActivity.class);

        clickItem(activity.findViewById(R.id.dial_xky_upgrade_recyclerView), R.id.adapter_item_dial_xky_detail_iv);
        // Tapping the first row's icon opens the confirm dialog; confirm presses its positive
        // button.
        confirm();
        awaitToast(activity.getString(R.string.string_dial_push_success));
        assertArrayEquals(face, GattDfuAdapter.getInstance(app).getReceivedImage());
        assertEquals(MAC, GattDfuAdapter.getInstance(app).getTargetAddress());
    }

    @Test
    public void customFacePhotoIsUploadedBuiltByTheServerAndSent() throws Exception {
        connectBand(3);
        byte[] base = bytes(1500, 5);
        // addDial returns the dial's JSON, so the test can add the fields the custom screen needs:
        // editable and a 120 by 120 background.
        JsonObject dial = server.addDial(3, 12, "Photo", "photo.bin", base);
        dial.addProperty("editable", true);
        dial.addProperty("backgroundWidth", 120);
        dial.addProperty("backgroundHeight", 120);
        // Gson turns the same JSON into DialXkyData, so the screen gets the dial as the server
        // holds it.
        Intent start = new Intent(app, DialXkyCustomActivity.class)
                .putExtra("dialData", new Gson().fromJson(dial, DialXkyData.class));
        DialXkyCustomActivity activity = Robolectric.buildActivity(DialXkyCustomActivity.class, start).setup().get();
        ShadowActivity screen = shadowOf(activity);

        // face -> album -> a photo -> the crop screen returns the cropped picture
        activity.findViewById(R.id.dial_icon).performClick();
        // The album entry of the photo dialog starts a picker for result; BandLink.idle then runs
        // any work that click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_dialog_album).performClick();
        BandLink.idle();
        File photo = png(new File(app.getCacheDir(), "photo.png"), Color.RED);
        // The picked photo's Uri goes back as the picker's result; the screen answers by starting
        // the crop request read on the next line.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        Uri destination = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 60 by 60 blue PNG to the crop's output Uri, so its bytes can be
        // compared with what reaches the adapter.
        File cropped = png(new File(destination.getPath()), Color.BLUE);
        // The crop result carries no data, so the screen has to take the picture from the file at
        // the output Uri before uploading it.
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        BandLink.idle();
        // Exactly one upload follows the crop, before the push button is touched.
        assertEquals(1, server.hits("clockDial/upload"));

        activity.findViewById(R.id.dial_upgrade_btn).performClick();
        awaitToast(activity.getString(R.string.string_dial_push_success));
        assertEquals(1, server.hits("clockDial/upgrade"));
        // the server's dial file: the face's own file, then the uploaded picture
        ByteArrayOutputStream built = new ByteArrayOutputStream();
        built.write(base);
        built.write(Files.readAllBytes(cropped.toPath()));
        // Expected image is the base file followed by the cropped PNG's bytes, e.g. 1500 base
        // bytes then the PNG.
        assertArrayEquals(built.toByteArray(), GattDfuAdapter.getInstance(app).getReceivedImage());
    }

    @Test
    public void faceThatComesWithTheAppGoesToTheBandInFrames() throws Exception {
        // LotusService is created before the band connects and destroyed at the end, so it is
        // running for the whole push.
        ServiceController<LotusService> service = Robolectric.buildService(LotusService.class).create();
        // Type 1 leads to the screen whose faces come from the app's assets.
        connectBand(1);
        DialUpgradeActivity activity = Robolectric.setupActivity(DialUpgradeActivity.class);

        clickItem(activity.findViewById(R.id.dial_upgrade_recyclerView), R.id.adapter_item_dial_detail_iv);
        confirm();
        awaitToast(activity.getString(R.string.string_dial_push_success));
        // The expected face is the asset dial/dial_1.bin read in 1 KB chunks; band.getDial() gives
        // the face the band put back together from its frames.
        try (InputStream in = app.getAssets().open("dial/dial_1.bin")) {
            ByteArrayOutputStream face = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Stops once read returns -1 at the end of the asset.
            for (int n; (n = in.read(buf)) > 0; ) {
                face.write(buf, 0, n);
            }
            assertArrayEquals(face.toByteArray(), band.getDial());
        }
        service.destroy();
    }

    /**
     * Makes a fresh BandStandIn each call and keeps it in the field for asserts; the manager's
     * type is set before connectWatch, and the band accepts last, which completes the connection.
     */
    private void connectBand(int type) {
        band = new BandStandIn("Band", type);
        BandLink link = BandLink.advertise(band, MAC, -60);
        WatchBleManager.getInstance().setWatchType(type);
        WatchBleManager.getInstance().connectWatch(link.device);
        link.acceptConnection();
    }

    private static void clickItem(RecyclerView list, int iconId) {
        // The list fills asynchronously, so this polls until the adapter has at least one item.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
        // A RecyclerView makes no view holders until measured and laid out, so it gets an exact
        // 1080 by 1920 size; after that position 0's holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(iconId).performClick();
    }

    private static void confirm() {
        // Takes the newest dialog, which must be the confirm AlertDialog opened by the click just
        // before.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BandLink.idle();
    }

    private static void awaitToast(String text) {
        // Polls, because the push result arrives through the main looper after background work.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    /**
     * Fills b[i] with i*step cut to a byte, e.g. bytes(4, 3) gives 0, 3, 6, 9, and i = 43 with
     * step 3 gives 129, stored as -127.
     */
    private static byte[] bytes(int length, int step) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (i * step);
        }
        return b;
    }

    private static File png(File file, int color) throws Exception {
        // Creates missing parent folders, since the crop's output path may point into a folder
        // that does not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a solid 60 by 60 image as PNG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Downloads run on their own threads: runs the main looper until the result is there. */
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
}
