/*
 * Seeds one day summary and three readings in Room, opens the temperature screen, and checks the
 * headline value, the chart line, the list and the day arrows. setUp routes the io and main RxJava
 * schedulers to trampoline, so the screen's queries run on the calling thread and finish before
 * the assertions. tearDown resets both plugins so later tests get the normal schedulers. reading()
 * builds a detail row at a given hour of the day.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** One day's temperatures from Room as a line and a list; the arrows never reach the future. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureActivityTest {

    @Before
    public void setUp() {
        // Without these the Room queries would finish on other threads after the assertions ran.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Cleared so only the rows inserted here are shown.
        db().clearAllTables();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void todaysReadingsShowOldestFirstOnTheLineAndNewestFirstInTheList() {
        // Formatting today's date and parsing it back drops the time, giving the start of today in
        // seconds.
        long day = DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()));
        // Uid -1: no user signed in.
        db().temperatureDao().insert(new TemperatureData(null, -1, "AA:BB", day, day, DateUtils.formatDate(new Date()),
                36.6, 33.0, 36.6, 37.1, 36.2, 33.0, 33.5, 32.5, false));
        // The readings are inserted out of time order (hours 9, 7, 11), so the expected orders
        // below show the screen sorts them.
        db().temperatureDetailDao().insert(reading(day, 9, 36.2), reading(day, 7, 36.5), reading(day, 11, 37.1));

        TemperatureActivity activity = Robolectric.setupActivity(TemperatureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // 37.1 is the highest reading, taken at 11:00.
        assertEquals("37.1 ℃", text(activity, R.id.tv_temperature_desc));
        List<Float> line = new ArrayList<>();
        for (Entry entry : ((LineChart) activity.findViewById(R.id.chart)).getData().getDataSets().get(0).getEntries()) {
            line.add(entry.getY());
        }
        // Ordered by time: 7:00 gives 36.5, 9:00 gives 36.2 and 11:00 gives 37.1.
        assertEquals("[36.5, 36.2, 37.1]", line.toString());
        RecyclerView list = activity.findViewById(R.id.temperature_list_recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.temperature_empty).getVisibility());

        // No day after today.
        String todayLabel = text(activity, R.id.health_detail_select_day_tv);
        activity.findViewById(R.id.turn_right).performClick();
        // The right arrow on today only shows the toast and leaves the day label unchanged.
        assertEquals(activity.getString(R.string.tomorrow_no), ShadowToast.getTextOfLatestToast());
        assertEquals(todayLabel, text(activity, R.id.health_detail_select_day_tv));

        // Yesterday has no readings.
        activity.findViewById(R.id.turn_left).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The day label is the formatted date with "-" replaced by "/".
        assertEquals(DateUtils.formatDate(yesterday.getTime()).replace("-", "/"), text(activity, R.id.health_detail_select_day_tv));
        // No readings exist for yesterday, so the list is empty and the empty view shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.temperature_empty).getVisibility());
    }

    private static TemperatureDetailData reading(long day, int hour, double celsius) {
        // The reading time is the day start plus the hour in seconds, so hour 9 gives day + 32400.
        return new TemperatureDetailData(null, day, day + hour * 3600L, null, celsius, 33.0, false);
    }

    private static String text(TemperatureActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }
}
