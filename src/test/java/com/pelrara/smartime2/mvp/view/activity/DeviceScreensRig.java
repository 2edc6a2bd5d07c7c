package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.Md5Utils;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the device screens' tests share: the server, a signed-in user, a connected band. */
final class DeviceScreensRig {

    private DeviceScreensRig() {
    }

    /** The server stand-in on the port the build points the app at. */
    static ApiServerStandIn startServer() throws IOException {
        // The port comes from the same property as the app's base URL, so the app's requests reach
        // this server. The default is 18089.
        String url = System.getProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
        return new ApiServerStandIn().start(URI.create(url).getPort());
    }

    /** Adds an e-mail user to the server, signs it in and makes it the app's session. */
    static ServerUserInfo signIn(ApiServerStandIn server, String email) throws IOException {
        // Every user here has the password "pw", stored and sent as its MD5 hash, the form the
        // login expects.
        String password = Md5Utils.md5("pw");
        server.addUser(email, password);
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", password);
        // The login goes straight to login/email over OkHttp. Only the in-memory session is set;
        // nothing is saved to preferences.
        Request request = new Request.Builder().url(server.getBaseUrl() + "login/email")
                .post(RequestBody.create(MediaType.parse("application/json"), login.toString()))
                .build();
        // try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            ServerUserInfo user = new Gson().fromJson(body.get("data"), ServerUserInfo.class);
            UserSession.getInstance().setUserInfo(user);
            return user;
        }
    }

    /** The band advertises, the app connects to it as the scan screen does, the band accepts. */
    static BandLink connect(BandStandIn band, String address) {
        BandLink link = BandLink.advertise(band, address, -60);
        // The watch type is always 1 here, whatever type the band was created with.
        WatchBleManager.getInstance().setWatchType(1);
        WatchBleManager.getInstance().connectWatch(link.device);
        link.acceptConnection();
        return link;
    }

    static void disconnect() {
        WatchBleManager.getInstance().disconnectWatch();
        BandLink.idle();
    }

    /** The payloads of the L2 frames cmd/key the band received, in order. */
    static List<byte[]> frames(BandStandIn band, int cmd, int key) {
        List<byte[]> list = new ArrayList<>();
        for (byte[] l2 : band.getReceived()) {
            // Masking with 0xFF compares cmd and key as unsigned values. For example, frames(band,
            // 0x02, 0x21) keeps frames whose byte 0 is 02 and byte 2 is 21, and returns their
            // bytes from index 5 on.
            if ((l2[0] & 0xFF) == cmd && (l2[2] & 0xFF) == key) {
                list.add(Arrays.copyOfRange(l2, 5, l2.length));
            }
        }
        return list;
    }

    /** Runs the main looper until the condition holds (answers come from io threads). */
    static void await(BooleanSupplier condition) {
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

    /** Lets answers that come from io threads arrive (for a while, when there is nothing to wait on). */
    static void settle() {
        // Settling takes a fixed 20 rounds of 20 ms each, at least 400 ms, with no condition to
        // stop it early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist as views. */
    static RecyclerView layout(RecyclerView list) {
        // The sizes are exact, 1080 by 1920 pixels. Without this measure and layout the
        // RecyclerView has no child views to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
