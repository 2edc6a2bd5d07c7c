/*
 * Checks HealthDetailActivity's day, week and month tabs with data put straight into Room. setUp
 * clears all tables, and the rows are written for uid -1. Each test creates the activity with a
 * type extra, idles the looper so the loads run, and reads pages out of each tab's ViewPager by
 * slot, with slot 1000 being the newest. It then posts a live EventBus reading and checks the page
 * it replaces. Private chart lists are read by reflection.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.ViewPagerAdapter;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.BloodDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.StepDetailData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.widgets.ColumnChartView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Steps from Room on the day and week pages of the health detail screen. */
@RunWith(RobolectricTestRunner.class)
public class HealthDetailActivityTest {

    /** No user is signed in, so the rows belong to uid -1 (UserSession's "no user"). */
    private static final int UID = -1;

    @Before
    public void setUp() {
        // Trampoline makes the Rx loads from Room run inline, so the pages are filled once the
        // looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Cleared each time so totals come only from the rows this test inserts.
        db().clearAllTables();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void dayPageShowsTodaysColumnsAndTotalWeekPageSumsSevenDays() throws Exception {
        String today = DateUtils.formatDate(new Date());
        long todaySeconds = DateUtils.parseDateSeconds(today);
        // Today's total is 1700, with hourly details of 500 at hour 8 and 1200 at hour 14.
        db().stepDao().insert(step(today, 1700));
        db().stepDetailDao().insert(detail(todaySeconds, 8, 500), detail(todaySeconds, 14, 1200));
        // Every day of this week (Monday first) and the Sunday before it.
        Date weekStart = DateUtils.getWeekStart(new Date());
        int weekTotal = 0;
        // i = -1 is the Sunday before, which is inserted but not counted; for i from 0, day i gets
        // 100 * (i + 2). If today is Wednesday, the expected total is 200 + 300 + 1700 + 500 + 600
        // + 700 + 800 = 4800.
        for (int i = -1; i < 7; i++) {
            String day = DateUtils.getOffsetDateFrom(i, DateUtils.formatDate(weekStart), "yyyy-MM-dd");
            if (!day.equals(today)) {
                db().stepDao().insert(step(day, 100 * (i + 2)));
            }
            if (i >= 0) {
                weekTotal += day.equals(today) ? 1700 : 100 * (i + 2);
            }
        }

        // Type 101 opens the screen on steps.
        HealthDetailActivity activity = Robolectric.buildActivity(HealthDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthDetailActivity.class).putExtra("type", 101)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragments come in tab order: day, week, month.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();

        // Day tab: today's page is the newest slot, with the day's total and one column an hour.
        ViewPager dayPager = pages.get(0).getView().findViewById(R.id.health_detail_viewPager);
        // Slot 1000 is today; the left arrow moves to 999, as asserted below.
        View todayPage = page(dayPager, 1000);
        assertEquals("1700", text(todayPage, R.id.total_title_tv));
        assertEquals("1700", text(todayPage, R.id.detail_first_tv));
        List<String> columns = new ArrayList<>();
        for (ColumnChartView.ChartValue column : values(todayPage.findViewById(R.id.detail_step_columnChartView), "histogramValues")) {
            columns.add(column.getTime() + "=" + column.getValue());
        }
        // Each column's time is minutes from midnight: hour 8 is 480 and hour 14 is 840.
        assertEquals("[480=500, 840=1200]", columns.toString());

        // Week tab: the newest page holds the seven days of this week.
        ViewPager weekPager = pages.get(1).getView().findViewById(R.id.health_detail_viewPager);
        assertEquals(String.valueOf(weekTotal), text(page(weekPager, 1000), R.id.total_title_tv));

        // A live total from the band replaces today's page.
        EventBus.getDefault().post(new EventMessage("receive_response_step_data", step(today, 2500)));
        // Today's page now shows the event's 2500 instead of the stored 1700.
        assertEquals("2500", text(page(dayPager, 1000), R.id.total_title_tv));

        // Right stops at today; left moves to yesterday.
        pages.get(0).getView().findViewById(R.id.turn_right).performClick();
        // At the newest slot the right arrow stays put and shows the no-tomorrow toast.
        assertEquals(activity.getString(R.string.tomorrow_no), ShadowToast.getTextOfLatestToast());
        pages.get(0).getView().findViewById(R.id.turn_left).performClick();
        assertEquals(999, dayPager.getCurrentItem());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The day label shows yesterday with slashes in place of dashes.
        assertEquals(DateUtils.formatDate(yesterday.getTime()).replace("-", "/"),
                text(pages.get(0).getView(), R.id.health_detail_select_day_tv));
    }

    @Test
    public void bloodPageDrawsBothLinesAndTheMonthTakesALiveReading() throws Exception {
        // Two readings today put dots on both lines of the day chart, each drawn with a paint as a
        // device's canvas needs; a live reading moves today's month bar.
        String today = DateUtils.formatDate(new Date());
        long todaySeconds = DateUtils.parseDateSeconds(today);
        db().bloodDao().insert(blood(today, 120, 80));
        // Two readings 60 and 120 seconds after midnight, at 110/70 and 130/90.
        db().bloodDetailDao().insert(new BloodDetailData(null, todaySeconds, todaySeconds + 60, null, 110, 70, false),
                new BloodDetailData(null, todaySeconds, todaySeconds + 120, null, 130, 90, false));

        HealthDetailActivity activity = Robolectric.buildActivity(HealthDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthDetailActivity.class).putExtra("type", 104)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        ColumnChartView chart = page(pages.get(0).getView().findViewById(R.id.health_detail_viewPager), 1000)
                .findViewById(R.id.detail_blood_columnChartView);
        // The chart needs a size before it draws, so it is measured and laid out at 600 by 300.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        List<Paint> dots = new ArrayList<>();
        // A canvas subclass that records the paint of each drawCircle call instead of drawing.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(paint);
            }
        });
        assertTrue(dots.size() >= 2 && !dots.contains(null));

        EventBus.getDefault().post(new EventMessage("receive_response_blood_data", blood(today, 140, 95)));
        View monthPage = page(pages.get(2).getView().findViewById(R.id.health_detail_viewPager), 1000);
        // The month page's second line now starts with the live systolic 140.
        assertEquals(140, values(monthPage.findViewById(R.id.detail_blood_columnChartView), "secondLineValues").get(0).getValue());
    }

    private static View page(ViewPager pager, int slot) {
        // getPages holds the views by slot, so slot 1000 is index 1000 of the array.
        return ((ViewPagerAdapter) pager.getAdapter()).getPages()[slot];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<ColumnChartView.ChartValue> values(ColumnChartView chart, String name) throws Exception {
        // Reads the chart's private list field by name, since the chart exposes no getter for it.
        Field field = ColumnChartView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<ColumnChartView.ChartValue>) field.get(chart);
    }

    private static BloodData blood(String date, int sbp, int dbp) {
        long day = DateUtils.parseDateSeconds(date);
        // Passes sbp three times and dbp three times, so whichever of those values the screen
        // reads gives the reading; "AA:BB" is the device address field.
        return new BloodData(null, UID, day, date, "AA:BB", day, sbp, sbp, sbp, dbp, dbp, dbp, false);
    }

    private static StepData step(String date, int steps) {
        long day = DateUtils.parseDateSeconds(date);
        // Derived values are steps / 20.0 and steps * 0.7, e.g. 1700 gives 85.0 and 1190.0.
        return new StepData(null, day, date, UID, "AA:BB", steps, steps / 20.0, steps * 0.7, day, 1, false);
    }

    private static StepDetailData detail(long day, int hour, int steps) {
        // The time is day + hour * 3600, e.g. hour 8 gives day + 28800; the L keeps the product a
        // long.
        return new StepDetailData(null, day, day + hour * 3600L, null, hour, steps, steps / 20.0, steps * 0.7, false);
    }

    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }
}
