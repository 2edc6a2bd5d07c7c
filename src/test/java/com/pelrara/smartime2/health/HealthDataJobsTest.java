package com.pelrara.smartime2.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.bean.health.HealthStepDetailData;
import com.pelrara.smartime2.contract.DetailView;
import com.pelrara.smartime2.contract.HealthDetailCallback;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.HealthDataPresenter2;
import com.pelrara.smartime2.health.presenter.ReportPresenter;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.repository.impl.VersionRepository;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.ColumnChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Health rows through the presenters: upload, download by cursor, week range. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataJobsTest {

    private static final String EMAIL = "walker@example.com";
    private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";

    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServerStandIn server;
    private int uid;

    @BeforeClass
    public static void pointClientAtStandIn() {
        // A base URL given from outside is kept; the local default is set only when none is given.
        if (System.getProperty(ApiRetrofit.BASE_URL_PROPERTY) == null) {
            System.setProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
        }
    }

    @Before
    public void setUp() throws Exception {
        // The presenters' io and main-thread work runs on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        db().clearAllTables();
        // The port comes from the same URL the client uses, 18089 for the default, so both sides
        // meet.
        server = new ApiServerStandIn().start(URI.create(System.getProperty(ApiRetrofit.BASE_URL_PROPERTY)).getPort());
        server.addUser(EMAIL, MD5);
        // blockingFirst waits for the login response, so the session holds the user before any
        // test runs.
        ServerUserInfo user = new VersionRepository(app).login(EMAIL, MD5).blockingFirst().getData();
        UserSession.getInstance().setUserInfo(user);
        uid = user.getUid();
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().setUserInfo(null);
        // Resetting restores the real schedulers for any later test.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void uploadMarksRowsUploadedAndASecondUploadSendsNone() {
        // Both rows are created with upload false, so both are pending.
        db().stepDao().insert(step("2024-03-04", 4000), step("2024-03-05", 6000));
        ReportPresenter presenter = new ReportPresenter(view(DetailView.class, null));

        presenter.uploadStepData();
        // One upload sends both pending rows in a single step/add request.
        assertEquals(1, server.hits("step/add"));
        assertEquals(2, server.healthRows(uid, "step").size());
        // Asking for rows still marked not uploaded returns nothing, so the upload flagged both
        // rows.
        assertTrue(db().stepDao().query(false, 0).isEmpty());

        presenter.uploadStepData();
        // The count stays at 1: with nothing pending, no request is made.
        assertEquals(1, server.hits("step/add"));
    }

    @Test
    public void downloadStoresRowsAndMovesTheCursor() {
        server.addHealthRow(uid, "step", serverStep("2024-03-04", 4000));
        ReportPresenter presenter = new ReportPresenter(view(DetailView.class, null));

        presenter.fetchTotalSteps();
        StepData stored = db().stepDao().query(DateUtils.parseDateSeconds("2024-03-04"), uid).get(0);
        assertEquals(4000, stored.getTotalStep());
        // Downloaded rows are stored already marked uploaded, so the next upload does not send
        // them back.
        assertTrue(stored.getUpload());
        // The cursor kept under step_updateTimes is the updateTime of the last row received.
        assertEquals(server.healthRows(uid, "step").get(0).get("updateTime").getAsString(),
                SpUtils.get(app, "step_updateTimes", ""));

        // The next download asks only for rows after the cursor: the day already fetched is not
        // sent again (its local edit stays), the new day is stored and the cursor follows it.
        stored.setTotalStep(1);
        // Inserting the read row with its id replaces the stored one, making the local edit.
        db().stepDao().insert(stored);
        server.addHealthRow(uid, "step", serverStep("2024-03-05", 5000));
        presenter.fetchTotalSteps();
        assertEquals(1, db().stepDao().query(DateUtils.parseDateSeconds("2024-03-04"), uid).get(0).getTotalStep());
        assertEquals(5000, db().stepDao().query(DateUtils.parseDateSeconds("2024-03-05"), uid).get(0).getTotalStep());
        assertEquals(server.healthRows(uid, "step").get(1).get("updateTime").getAsString(),
                SpUtils.get(app, "step_updateTimes", ""));
    }

    @Test
    public void weekRangeCoversItsSevenDays() {
        // Sunday 2024-03-03 to Monday 2024-03-11: the week of Monday 4 to Sunday 10 and a day either side.
        for (int day = 3; day <= 11; day++) {
            db().stepDao().insert(step(String.format("2024-03-%02d", day), day * 100));
        }
        List<HealthStepDetailData> delivered = new ArrayList<>();
        HealthDataPresenter2 presenter = new HealthDataPresenter2(view(HealthDetailCallback.class, delivered));

        presenter.loadWeekStepData("2024-03-04", "2024-03-10", 0);
        HealthStepDetailData week = delivered.get(0);
        // Days 4 to 10 give 49 × 100 = 4900; the 300 and 1100 of the days on either side are left
        // out.
        assertEquals((4 + 5 + 6 + 7 + 8 + 9 + 10) * 100, week.getStep());
        List<Integer> weekdays = new ArrayList<>();
        for (ColumnChartView.ChartValue bar : week.getDataList()) {
            weekdays.add(bar.getTime());
        }
        weekdays.sort(null);
        // One bar per weekday, numbered 0 to 6; the list is sorted because the delivery order is
        // not checked.
        assertEquals(java.util.Arrays.asList(0, 1, 2, 3, 4, 5, 6), weekdays);
    }

    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private StepData step(String date, int steps) {
        long day = DateUtils.parseDateSeconds(date);
        // The last argument, false, leaves the row pending upload, which the upload test relies
        // on.
        return new StepData(null, day, date, uid, "AA:BB", steps, steps / 20.0, steps * 0.7, day, 1, false);
    }

    private static JsonObject serverStep(String date, int steps) {
        JsonObject row = new JsonObject();
        row.addProperty("step", steps);
        row.addProperty("distance", steps * 0.7);
        row.addProperty("calories", steps / 20.0);
        row.addProperty("duration", 0);
        row.addProperty("dateTime", date);
        row.addProperty("details", "");
        return row;
    }

    /** A view answering provideContext; the detail beans it is handed go into {@code delivered}. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type, List<HealthStepDetailData> delivered) {
        // Every method except provideContext returns null, so the presenters' other view calls do
        // nothing.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("provideContext")) {
                return app;
            }
            // args is null for methods without parameters, so it is checked before the first
            // argument is inspected.
            if (delivered != null && args != null && args[0] instanceof HealthStepDetailData) {
                delivered.add((HealthStepDetailData) args[0]);
            }
            return null;
        });
    }
}
