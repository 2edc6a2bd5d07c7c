/*
 * Checks the ECG flow across three screens backed by Room. Events posted on EventBus, as the band
 * service would send them, drive MtkEcgActivity through a measurement, and its end saves one
 * report. The toolbar intent opens the history list, and its row's intent opens the detail screen;
 * each screen is built from the intent the one before started. setUp clears all tables so the
 * saved report is the only one.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.device.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A measure on the ECG screen saves a report; the history lists it and the detail draws it. */
@RunWith(RobolectricTestRunner.class)
public class EcgReportActivitiesTest {

    @Before
    public void setUp() {
        // Trampoline makes the Rx database writes and loads run inline, so the report is saved and
        // listed before the asserts read it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Cleared each time so the counts of exactly one report and one row hold.
        db().clearAllTables();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void measuredReportIsSavedListedAndOpened() {
        MtkEcgActivity ecg = Robolectric.setupActivity(MtkEcgActivity.class);
        // What LotusService posts while the band measures: start, two heart rates, end.
        EventBus.getDefault().post(new EventMessage("receive_ecg_start"));
        // After the start event the animation view is shown.
        assertEquals(View.VISIBLE, ecg.findViewById(R.id.mtk_ecg_lottieAnimationView).getVisibility());
        EventBus.getDefault().post(new EventMessage("receive_ecg_data", 72));
        EventBus.getDefault().post(new EventMessage("receive_ecg_data", 77));
        EventBus.getDefault().post(new EventMessage("receive_ecg_end"));

        List<EcgReportData> saved = db().ecgReportDao().getAll();
        assertEquals(1, saved.size());
        // The mean of 72 and 77 is 74.5; the saved report holds 74.
        assertEquals(74, saved.get(0).getAvgHeart());
        // 35 template points and a closing 0 for each heart rate.
        assertEquals(72, saved.get(0).getDetails().split(",").length);
        assertEquals(View.VISIBLE, ecg.findViewById(R.id.mtk_ecg_list_layout).getVisibility());
        assertEquals(ecg.getString(R.string.ecg_detection_end), ((TextView) ecg.findViewById(R.id.mtk_ecg_check)).getText().toString());

        // The toolbar's history icon opens today's list.
        ecg.findViewById(R.id.toolbar_share).performClick();
        Intent open = shadowOf(ecg).getNextStartedActivity();
        // Built with the started intent, so whatever the ECG screen put in it reaches the history
        // screen.
        EcgReportHistoryActivity history = Robolectric.buildActivity(EcgReportHistoryActivity.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.ecg_list_recyclerView);
        // Lets the list's load and layout run, so row 0 exists below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("74", ((TextView) row.findViewById(R.id.adapter_item_ecg_avg_heart)).getText().toString());

        row.performClick();
        // Clicking the row starts the detail screen; the intent is checked for its target class
        // before being used to build it.
        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(EcgReportDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        EcgReportDetailActivity detail = Robolectric.buildActivity(EcgReportDetailActivity.class, detailIntent).setup().get();
        assertEquals("74", ((TextView) detail.findViewById(R.id.detail_ecg_report_heart)).getText().toString());
        // The 72 samples in rows of (screen width / 8) points.
        int perRow = detail.getResources().getDisplayMetrics().widthPixels / 8;
        RecyclerView rows = detail.findViewById(R.id.detail_ecg_report_recyclerView);
        // Ceiling division: with a 320 px wide screen, perRow is 40 and (72 + 39) / 40 gives 2
        // rows.
        assertEquals((72 + perRow - 1) / perRow, rows.getAdapter().getItemCount());
    }

    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }
}
