// Stand-in under the shrunk name the code calls, for the in-app updater's AppUpdaterUtils (not served): fetches the update JSON with OkHttp and reports the result.
package d.c.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The JSON is {"latestVersion": "1.2.3", "url": "https://.../app.apk"}. An update is available
 * when latestVersion is higher, number by number, than the installed versionName. The listener is
 * called on OkHttp's thread.
 */
public class a_2 {

    /** UpdateListener. */
    public interface c_2 {

        /** onSuccess. */
        void a(d.c.a.a.j.b_2 update, Boolean isUpdateAvailable);

        /** onFailed. */
        void a(d.c.a.a.h.a_2 error);
    }

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private String jsonUrl;
    private c_2 listener;
    private Call call;

    public a_2(Context context) {
        this.context = context;
    }

    /** setUpdateFrom: only JSON exists. */
    public a_2 a(d.c.a.a.h.c_2 updateFrom) {
        return this;
    }

    /** setUpdateJSON(url). */
    public a_2 a(String url) {
        this.jsonUrl = url;
        return this;
    }

    /** withListener. */
    public a_2 a(c_2 listener) {
        this.listener = listener;
        return this;
    }

    /** start: fetches the JSON in the background. */
    public void a() {
        Request request;
        try {
            request = new Request.Builder().url(jsonUrl).build();
        } catch (RuntimeException e) {
            fail(d.c.a.a.h.a_2.NETWORK_ERROR);
            return;
        }
        call = client.newCall(request);
        // Results reach the listener on OkHttp's thread here, unlike AppUpdater, whose AsyncTask
        // reports on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    fail(d.c.a.a.h.a_2.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(d.c.a.a.h.a_2.NETWORK_ERROR);
                        return;
                    }
                    JSONObject json = new JSONObject(body.string());
                    String latest = json.getString("latestVersion");
                    URL url = new URL(json.getString("url"));
                    boolean available = compareVersions(latest, installedVersion()) > 0;
                    if (listener != null) {
                        listener.a(new d.c.a.a.j.b_2(latest, url), available);
                    }
                } catch (IOException | JSONException e) {
                    fail(d.c.a.a.h.a_2.JSON_ERROR);
                }
            }
        });
    }

    /** stop: cancels a check under way. */
    public void b() {
        if (call != null) {
            call.cancel();
        }
    }

    private void fail(d.c.a.a.h.a_2 error) {
        if (listener != null) {
            listener.a(error);
        }
    }

    private String installedVersion() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); missing numbers count as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
