/*
 * Checks what the application sets up when it starts: it is the running application instance, its
 * Bluetooth manager has a config, its HTTP client points at a local HttpServer, and created
 * activities are tracked on ActivityStack. startServer runs before Robolectric creates the
 * application, so a base-URL property it sets is already in place when ApiRetrofit is built. The
 * server records each request and answers every one with the same code-1 JSON body.
 */
package com.pelrara.smartime2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.mvp.view.activity.OnePixelActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class LotusApplicationTest {

    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();

    // Runs before Robolectric creates the application, so ApiRetrofit is built with the setting.
    @BeforeClass
    public static void startServer() throws Exception {
        String url = System.getProperty(ApiRetrofit.BASE_URL_PROPERTY);
        // Port 0 lets the system pick a free port when no property is set. A port given in the
        // property is reused so the client and the server agree.
        int port = url == null ? 0 : URI.create(url).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The path and the raw query are recorded together. A request without a query is
            // recorded with the text null after the question mark.
            requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            byte[] body = "{\"code\":1,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        if (url == null) {
            // The property is set only when it was missing, using the port the system actually
            // bound.
            System.setProperty(ApiRetrofit.BASE_URL_PROPERTY,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/xky/");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void startsBluetoothManagerAndApiClientAndTracksActivities() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LotusApplication);
        assertSame(RuntimeEnvironment.getApplication(), LotusApplication.getInstance());
        assertNotNull(WatchBleManager.getInstance().getWatchConfig());

        // The client the application built points at the setting's address (checked before any call).
        Field field = ApiRetrofit.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(ApiRetrofit.getInstance());
        assertEquals("127.0.0.1", retrofit.baseUrl().host());

        BaseEntity entity = ApiRetrofit.getInstance().getApi().checkRegisterEmail("a@example.com", 1).blockingFirst();
        assertTrue(entity.isSuccess());
        // The last recorded request shows the path and the query parameters that
        // checkRegisterEmail sends.
        assertEquals("/xky/register/checkEmail?email=a@example.com&app=1", requests.get(requests.size() - 1));

        OnePixelActivity activity = Robolectric.buildActivity(OnePixelActivity.class).create().get();
        // Only creating OnePixelActivity is enough to put it on top of ActivityStack.
        assertSame(activity, ActivityStack.getInstance().getTopActivity());
    }
}
