/*
 * Walks the app end to end under Robolectric, starting from the launcher declared in the manifest.
 * run checks the CPU architecture, then runs one of two nested runner classes through JUnitCore,
 * and both of them inherit the single test in Walk. Walk first seeds an ApiServerStandIn and a
 * BandStandIn that BandLink puts on the air. It then moves from screen to screen with follow,
 * which takes the next activity the app started, builds it and starts any services the app queued.
 * The walk only advances while idle and await pump the main looper and give real threads time to
 * run. Each show call numbers the screen, dumps its visible texts, dialogs and last toast, and
 * writes them under target/app-start.
 */
package com.pelrara.smartime2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrara.smartime2.band.BandLink;
import com.pelrara.smartime2.band.BandStandIn;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.Md5Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app as a user would, under Robolectric, with the server and the band
 * stand-ins on this machine: `mvn -B test -Dtest=AppStart`.
 *
 * The launcher activity is taken from the manifest; each screen it leads to is started with the
 * intent the app sent, the services the app starts are started, and a user's taps move on: consent,
 * login with the account made on the server stand-in, the first profile, the four tabs, binding the
 * band found by a scan, its sync, a pull to refresh. What each screen shows (its visible texts,
 * dialogs and toasts) is printed and written to target/app-start/NN-Screen.txt; where Robolectric's
 * native graphics run (Linux/Mac x86_64) a picture goes next to it as NN-Screen.png.
 */
public class AppStart {

    @Test
    public void run() {
        String arch = System.getProperty("os.arch", "");
        // Native graphics are chosen only when os.arch is amd64 or x86_64. Any other value runs
        // the TextOnly variant.
        boolean pictures = arch.equals("amd64") || arch.equals("x86_64");
        // A fresh JUnitCore lets this outer test choose the runner configuration at run time. Each
        // nested class carries its own RobolectricTestRunner and Config annotations.
        Result result = new JUnitCore().run(pictures ? WithPictures.class : TextOnly.class);
        // The inner failures are printed as stack traces, because the assertion below only says
        // that the run failed.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue("the walk through the app stopped (see above)", result.wasSuccessful());
    }

    /**
     * Both variants use the same qualifiers, 360x640 dp at xhdpi (twice the dp), which is 720x1280
     * px. The measure sizes used later for the scan list and in picture match these pixel sizes.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class WithPictures extends Walk {
        public WithPictures() {
            super(true);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class TextOnly extends Walk {
        public TextOnly() {
            super(false);
        }
    }

    /** The user's walk through the app. */
    public abstract static class Walk {

        private static final String EMAIL = "demo@example.com";
        private static final String PASSWORD = "demo1234";
        private static final String BAND_ADDRESS = "C0:11:22:33:44:55";

        /**
         * Set only by the two subclass constructors. It decides whether show also renders a PNG.
         */
        private final boolean pictures;
        private final File out = new File("target/app-start");
        /**
         * Holds one controller per service class. A repeated start intent for a class already here
         * reaches the existing instance through startCommand, and no second instance is created.
         */
        private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
        /**
         * Every screen dump and note goes here in walk order. The finally block of walk writes it
         * to screens.txt even when a step fails.
         */
        private final StringBuilder all = new StringBuilder();
        /**
         * Counts the show calls and gives the two-digit file prefix, so the files sort in walk
         * order. For example, the third call writes 03-<activity class>.txt.
         */
        private int screens;

        Walk(boolean pictures) {
            this.pictures = pictures;
        }

        @Test
        public void walk() throws Exception {
            // Files from the previous run are removed, so the folder holds only this walk and
            // numbering starts again at 01.
            out.mkdirs();
            for (File old : out.listFiles()) {
                old.delete();
            }
            // The port is read from the same system property that ApiRetrofit reads, with a
            // default, so the server listens where the app's client sends its requests.
            String url = System.getProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
            ApiServerStandIn server = new ApiServerStandIn().start(URI.create(url).getPort());
            try {
                walk(server);
            } finally {
                // Runs even when an assertion fails. The text gathered so far is kept, the band is
                // disconnected, the main looper is drained and the server's port is released.
                Files.write(new File(out, "screens.txt").toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
                WatchBleManager.getInstance().disconnectWatch();
                BandLink.idle();
                server.stop();
            }
        }

        private void walk(ApiServerStandIn server) throws Exception {
            // The server knows the user's account and the band's model; the band has a day of records.
            server.addUser(EMAIL, Md5Utils.md5(PASSWORD));
            JsonObject model = server.addAdapter(1, 4321, "Lotus S2");
            // Each name is added as a true property to the model object that addAdapter returned.
            for (String feature : new String[]{"sleep", "heart", "bloodpressure", "bloodoxygen", "temperature",
                    "findBracelet", "photo", "wristScreen", "heartCheck", "alarm", "sedentaryReminder", "goalSetting", "sport"}) {
                model.addProperty(feature, true);
            }
            BandStandIn band = new BandStandIn("Lotus S2", 1);
            band.setVersion(1, 2, 3, 1, 4321);
            band.setBattery(80, 0);
            Calendar today = Calendar.getInstance();
            // There are 24 slots with steps only at indexes 8, 12 and 17. Their sum is 1800 + 2400
            // + 3100 = 7300, the same total the band later pushes with pushSteps.
            int[] steps = new int[24];
            steps[8] = 1800;
            steps[12] = 2400;
            steps[17] = 3100;
            // Calendar.MONTH counts from zero, so 1 is added before the date is passed to the
            // band.
            band.putSteps(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), steps);
            band.putHeart(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), 9, 0, 0, 71);
            // The clone lets night move back one day while today stays unchanged, so the sleep
            // records land on the day before the step and heart records.
            Calendar night = (Calendar) today.clone();
            night.add(Calendar.DAY_OF_MONTH, -1);
            band.putSleep(night.get(Calendar.YEAR), night.get(Calendar.MONTH) + 1, night.get(Calendar.DAY_OF_MONTH),
                    new int[][]{{1, 23, 0}, {2, 1, 0}, {1, 5, 0}, {0, 7, 0}});
            // The band becomes a scan result with signal -55 at BAND_ADDRESS. The returned link's
            // acceptConnection is called only after the user taps the scan row, because it takes
            // the latest GATT the app opened.
            BandLink link = BandLink.advertise(band, BAND_ADDRESS, -55);

            // The phone: location on, and the user allows what the app asks for.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            // The location provider is switched on and these permissions are granted before the
            // launcher starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS);

            // The launcher of the manifest, started as Android starts an app.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // MAIN/LAUNCHER is resolved only inside the app's package. The walk takes the first
            // match and fails if the manifest declares none.
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            assertTrue("no launcher activity in the manifest", !launchers.isEmpty());
            // The explicit class name is what start loads with Class.forName.
            launch.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
            Activity splash = start(launch);
            show(splash, "start page");

            // The start page waits 2 s, then goes on (first run: the consent page).
            idle(2500);
            // idle(2500) has already run the main looper past the start page's 2 s wait, so its
            // next activity is queued.
            Activity consent = follow(splash);
            show(consent, "consent");
            // click taps the view and then runs idle(300), so the consent page's reaction is
            // queued before follow looks for it.
            click(consent, R.id.privacy_policy_sure);

            Activity login = follow(consent);
            show(login, "login");
            ((EditText) login.findViewById(R.id.login_edt_username)).setText(EMAIL);
            ((EditText) login.findViewById(R.id.login_edt_password)).setText(PASSWORD);
            show(login, "login, filled in");
            click(login, R.id.login_button);
            // peekStarted only looks, so the activity that login started is still there for follow
            // to take.
            await(() -> peekStarted() != null);

            // A new account first fills in its profile, then the main screen takes over.
            FragmentActivity main = (FragmentActivity) follow(login);
            show(main, "main");
            // This is null when main started no activity of the app, and then the profile steps
            // are skipped.
            Activity profile = follow(main);
            if (profile != null) {
                show(profile, "first profile");
                click(profile, R.id.set_user_info_name_layout);
                // The latest dialog is the input dialog that tapping the name row opened.
                Dialog input = ShadowDialog.getLatestDialog();
                ((EditText) input.findViewById(R.id.input_dialog_edit)).setText("Demo");
                input.findViewById(R.id.input_dialog_sure).performClick();
                show(profile, "first profile, filled in");
                click(profile, R.id.set_user_info_save);
                await(profile::isFinishing);
                // Activities built separately by Robolectric do not pass results to each other, so
                // the result that profile set is handed to main here.
                shadowOf(main).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(),
                        shadowOf(profile).getResultIntent());
                idle(500);
                show(main, "main, back from the first profile");
                // the app asks to draw over other apps (for find-phone); the user says no for now
                closeDialogs();
                show(main, "main, health tab");
            }

            ViewGroup tabs = main.findViewById(R.id.tabLayout);
            String[] names = {"health", "sport", "device", "mine"};
            // The loop starts at index 1 because main opens on index 0, the health tab.
            for (int i = 1; i < 4; i++) {
                tabs.getChildAt(i).performClick();
                idle(300);
                show(main, "main, " + names[i] + " tab");
            }

            // Device tab: bind the band a scan finds.
            tabs.getChildAt(2).performClick();
            idle(300);
            // Tapping the unbound-device text should start the scan screen. follow takes it, and
            // the next line fails if it did not.
            click(main, R.id.device_no_bind_tv);
            Activity scan = follow(main);
            assertNotNull("no scan screen", scan);
            // The main looper is run for 700 ms so the scan screen's delayed work can deliver the
            // advertised result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            RecyclerView found = scan.findViewById(R.id.scan_device_recyclerView);
            await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
            show(scan, "scan");
            // A RecyclerView has no child views until it is measured and laid out. 720x1280 px is
            // the configured screen, so getChildAt(0), the first found device, exists to be
            // tapped.
            found.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            found.layout(0, 0, 720, 1280);
            found.getChildAt(0).performClick();
            link.acceptConnection();
            idle(500);
            // Waiting for sync to end alone could pass before the sync has started. This wait
            // first needs a sync to be running or connection state 2.
            await(() -> HealthSyncManager.getInstance().isSyncing() || WatchBleManager.getInstance().getConnectionState() == 2);
            await(() -> !HealthSyncManager.getInstance().isSyncing());
            // The extra 1.5 s lets results posted after the sync reach the screens.
            idle(1500);
            show(main, "main, device tab, band bound");
            // as a band does, it pushes the day's live totals
            band.pushSteps(7300, 296f, 5.0f);
            idle(500);

            tabs.getChildAt(0).performClick();
            idle(300);
            show(main, "main, health tab, after the sync");
            SmartRefreshLayout refresh = main.findViewById(R.id.health_refreshLayout);
            // autoRefresh starts the pull-to-refresh in code. 2 s of looper time runs its
            // animation and delayed calls before the wait for the sync to end.
            refresh.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> !HealthSyncManager.getInstance().isSyncing());
            idle(1500);
            show(main, "main, health tab, pulled to refresh");

            tabs.getChildAt(3).performClick();
            idle(300);
            show(main, "main, mine tab");
        }

        // ---------------------------------------------------------------- running the app

        private Activity start(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible, as a
            // launched activity would be.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle(300);
            // Services are started after setup, because the activity's lifecycle may have queued
            // startService calls.
            startServices();
            return controller.get();
        }

        /** The next screen of the app that the app started (others, e.g. system settings, are noted). */
        private Activity follow(Activity from) throws ClassNotFoundException {
            Intent next;
            // getNextStartedActivity removes each intent it returns. Intents outside the app's
            // package are only noted. The method returns null once none of the app's own intents
            // remain.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    // Services queued by the previous screen are started before the next screen is
                    // built.
                    startServices();
                    return start(next);
                }
                note("(the app opened outside the app: " + next + ")");
            }
            return null;
        }

        /**
         * Peeks without removing the intent, unlike follow.
         */
        private Intent peekStarted() {
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }

        /** Starts what the app asked to start, as Android would (once; later starts reach the running one). */
        private void startServices() throws ClassNotFoundException {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Controllers are keyed by the service class.
                ServiceController<? extends Service> controller = services.get(type);
                if (controller == null) {
                    controller = Robolectric.buildService(type, intent).create();
                    services.put(type, controller);
                    note("(service started: " + type.getSimpleName() + ")");
                }
                // The start id passed is the count of distinct services started so far, not a
                // counter of start calls.
                controller.withIntent(intent).startCommand(0, services.size());
            }
        }

        private void click(Activity activity, int id) {
            View view = activity.findViewById(id);
            // The message is the view's resource entry name, so a missing view names its id.
            assertNotNull(activity.getResources().getResourceEntryName(id), view);
            view.performClick();
            idle(300);
        }

        /** Taps the negative button of each open dialog (or closes it when it has none). */
        private void closeDialogs() {
            // The loop works on a copy, because clicking or dismissing dialogs can change the
            // shown-dialogs list.
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (dialog.isShowing()) {
                    // Only AlertDialog has a negative button to look up. A hidden button means
                    // that dialog has no negative action, so it is dismissed instead.
                    View cancel = dialog instanceof AlertDialog
                            ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE) : null;
                    if (cancel != null && cancel.isShown()) {
                        cancel.performClick();
                    } else {
                        dialog.dismiss();
                    }
                }
            }
            idle(100);
        }

        private static void idle(long ms) {
            // Main-looper time advances in 50 ms steps, and each step is followed by 20 ms of real
            // sleep so background threads can progress. ms is rounded up to whole steps: idle(300)
            // is 6 steps (about 120 ms of real time), idle(2500) is 50 steps, and idle(1) is 1
            // step.
            for (long t = 0; t < ms; t += 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the loop goes on with its remaining
                    // steps.
                    Thread.currentThread().interrupt();
                }
            }
        }

        private static void await(BooleanSupplier condition) {
            // The timeout is 15 s of wall-clock time. The condition is checked first, so one that
            // already holds returns without idling; otherwise each check is followed by one 50 ms
            // idle step.
            long end = System.currentTimeMillis() + 15000;
            while (!condition.getAsBoolean()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                idle(50);
            }
        }

        // ---------------------------------------------------------------- what the screens show

        private void show(Activity activity, String what) throws IOException {
            screens++;
            String name = String.format("%02d-%s", screens, activity.getClass().getSimpleName());
            StringBuilder text = new StringBuilder();
            text.append("=== ").append(name).append(" (").append(what).append(")\n");
            View decor = activity.getWindow().getDecorView();
            dump(decor, text);
            // ShadowDialog lists every dialog shown so far. Only the ones still showing are
            // dumped, and a showing dialog with no visible text is left out.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                StringBuilder texts = new StringBuilder();
                if (dialog.isShowing()) {
                    dump(dialog.getWindow().getDecorView(), texts);
                }
                if (texts.length() > 0) {
                    text.append("  [dialog]\n").append(texts);
                }
            }
            // This is the latest toast of the whole run, so one toast can appear again in later
            // screens' dumps.
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                text.append("  [last toast] ").append(toast).append('\n');
            }
            System.out.print(text);
            all.append(text);
            Files.write(new File(out, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
            if (pictures) {
                picture(decor, new File(out, name + ".png"));
            }
        }

        private void note(String line) {
            System.out.println(line);
            all.append(line).append('\n');
        }

        /** The texts of the visible views, in layout order; edit fields are marked. */
        private static void dump(View view, StringBuilder text) {
            // isShown is false when the view or any of its ancestors is hidden, so a hidden
            // subtree is skipped as a whole.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                String s = tv.getText() == null ? "" : tv.getText().toString().trim();
                if (view instanceof EditText) {
                    // An empty field prints its hint in parentheses. An empty field without a hint
                    // prints only the [edit] marker.
                    text.append("  [edit] ").append(s.isEmpty() && tv.getHint() != null ? "(" + tv.getHint() + ")" : s).append('\n');
                } else if (!s.isEmpty()) {
                    // Clickable text is marked as a button, and line breaks are flattened so each
                    // view stays on one line.
                    text.append(view.isClickable() ? "  [button] " : "  ").append(s.replace('\n', ' ')).append('\n');
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), text);
                }
            }
        }

        private static void picture(View decor, File file) throws IOException {
            // A decor view that has not been laid out yet (width 0) is given 720x1280, the pixel
            // size of the configured screen.
            int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
            int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
            if (decor.getWidth() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bitmap is filled white first, so areas the window does not draw come out white
            // instead of transparent.
            canvas.drawColor(Color.WHITE);
            decor.draw(canvas);
            try (OutputStream stream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        }
    }
}
