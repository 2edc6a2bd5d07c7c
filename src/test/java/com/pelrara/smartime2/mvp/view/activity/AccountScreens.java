package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.repository.impl.CourseRepository;
import com.pelrara.smartime2.repository.impl.UserRepository;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.SpUtils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the account-screen tests share: the server stand-in, a logged-in user, a connected band,
 * waiting for answers, and working the dialogs and pickers the screens open.
 */
final class AccountScreens {

    private AccountScreens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static ApiServerStandIn startServer() throws IOException {
        // Clearing the session first means each test starts signed out, whatever a previous test
        // left behind.
        UserSession.getInstance().clearUserInfo();
        String url = System.getProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
        return new ApiServerStandIn().start(URI.create(url).getPort());
    }

    /** Logs the e-mail user in through the app's repository and keeps the session as a login does. */
    static ServerUserInfo login(String email, String md5Password) {
        // blockingFirst waits on the calling thread for the first emission, so the assertions
        // below see the finished answer.
        BaseEntity<ServerUserInfo> entity = new CourseRepository(context()).login(email, md5Password).blockingFirst();
        assertTrue(entity.isSuccess());
        ServerUserInfo user = entity.getData();
        // The e-mail and hashed password passed in are written onto the returned user before it is
        // kept, so the stored session carries them.
        user.setEmail(email);
        user.setPassword(md5Password);
        keep(user);
        return user;
    }

    /** Saves this profile on the server through the app's repository and keeps it as the session. */
    static void saveProfile(ServerUserInfo user) {
        assertTrue(new UserRepository(context()).uploadUserInfo(user).blockingFirst().isSuccess());
        keep(user);
    }

    /**
     * Keeps the user in the in-memory session and also as Gson JSON under the preference key
     * "user_info".
     */
    private static void keep(ServerUserInfo user) {
        UserSession.getInstance().setUserInfo(user);
        SpUtils.put(context(), "user_info", new Gson().toJson(user));
    }

    /** A band of this type that the app is connected to. */
    static BandStandIn connectBand(int type) {
        BandStandIn band = new BandStandIn("Smartime S2", type);
        // The address ends in "7" followed by the type, so type 1 gives "C0:11:22:33:44:71".
        BandLink link = BandLink.advertise(band, "C0:11:22:33:44:7" + type, -60);
        // The watch type is set before connectWatch is called.
        WatchBleManager.getInstance().setWatchType(type);
        WatchBleManager.getInstance().connectWatch(link.device);
        link.acceptConnection();
        // Drops the frames exchanged while connecting, so framesTo only returns frames that the
        // test itself causes.
        band.getReceived().clear();
        return band;
    }

    static void disconnectBand() {
        WatchBleManager.getInstance().disconnectWatch();
        BandLink.idle();
    }

    /** The band frames of this command (level 02), as payloads. */
    static List<byte[]> framesTo(BandStandIn band, int command) {
        List<byte[]> payloads = new ArrayList<>();
        for (byte[] frame : band.getReceived()) {
            // Matches byte 0 against 0x02 and byte 2 against the command cast to a byte, then
            // keeps everything after the first five bytes; a 7-byte frame gives a 2-byte payload.
            if (frame[0] == 0x02 && frame[2] == (byte) command) {
                payloads.add(Arrays.copyOfRange(frame, 5, frame.length));
            }
        }
        return payloads;
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    static void await(BooleanSupplier condition) {
        // The wait is given 10 seconds, after which the assertion fails with "timed out"; the 10
        // ms sleep lets other threads post their answers to the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog has been shown.
        assertNotNull(dialog);
        return dialog;
    }

    /** In the open picker, turns the wheels to these texts (one per wheel, in order) and confirms. */
    static void pick(String... values) {
        View root = latestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected in depth-first tree order, and values[i] goes to the i-th
        // wheel; extra wheels are left as they are.
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            String[] shown = wheel.getDisplayedValues();
            // A wheel without displayed texts gets the parsed number as its value. Otherwise the
            // value is the position of the text in the displayed array, so with {"a","b"} the text
            // "b" sets 1.
            if (shown == null) {
                wheel.setValue(Integer.parseInt(values[i]));
            } else {
                wheel.setValue(Arrays.asList(shown).indexOf(values[i]));
            }
        }
        // Confirms by clicking the view that shows the R.string.sure text.
        withText(root, context().getString(R.string.sure)).performClick();
    }

    static View withText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView view : views) {
            // Returns the first match in tree order; if nothing matches, an AssertionError is
            // thrown below.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Collection stops at a NumberPicker, so the wheel's own inner views are not collected and
        // withText never matches them.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
