/*
 * Walks the menstrual assistant's three-step wheel setup and then checks the month calendar's
 * colours, read straight from the CalendarView's private schemeColors map, whose keys are
 * year*10000 + month*100 + day. setUp points RxJava's io and main-thread schedulers at trampoline,
 * and tearDown resets both plugins. Wheel choices are made with synthetic drags in spin, and the
 * row pickers are answered through AccountScreens.pick.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.CalendarView;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The three settings chosen on the wheel colour the month calendar. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualAssistantActivityTest {

    @Before
    public void setUp() {
        // Trampoline runs each task on the calling thread, so io or main-thread work the activity
        // schedules is done by the time a click returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting restores the default schedulers so the trampoline does not carry over into
        // other tests in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void wheelChoicesMarkThePeriodDaysOfTheMonth() throws Exception {
        MenstrualAssistantActivity activity = Robolectric.setupActivity(MenstrualAssistantActivity.class);
        WheelView<?> wheel = activity.findViewById(R.id.ma_days_wheelView);
        View next = activity.findViewById(R.id.ma_step_next);
        Calendar today = Calendar.getInstance();

        // Step 1: the wheel lists the last 45 days up to today; go back to the 1st of this month.
        spin(activity, wheel, -(today.get(Calendar.DAY_OF_MONTH) - 1));
        next.performClick();
        // Step 2: period length 3..7, starting at 5; choose 4.
        spin(activity, wheel, -1);
        next.performClick();
        // Step 3: cycle length 1..60, starting at 28; choose 30.
        spin(activity, wheel, 2);
        next.performClick();
        // Runs what the last click posted to the main looper before step four is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ma_step_four_layout).getVisibility());
        assertEquals("4", ((TextView) activity.findViewById(R.id.menstruation_period_set_tv)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.menstruation_interval_set_tv)).getText().toString());

        Map<Integer, Integer> marks = marks(activity.findViewById(R.id.menstruation_calendarView));
        int period = ContextCompat.getColor(activity, R.color.color_menstruation);
        int safe = ContextCompat.getColor(activity, R.color.color_safety);
        int ovulation = ContextCompat.getColor(activity, R.color.color_ovulation);
        // Base key for this month, e.g. year Y in March gives Y*10000 + 300, so adding a day gives
        // the 5th as Y*10000 + 305.
        int month = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100;
        // Every day of the shown month carries a colour, so the map holds exactly one entry per
        // day.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), marks.size());
        // The period starts on the 1st and lasts 4 days, so the 1st to the 4th are period-coloured
        // and the 5th is safe.
        for (int day = 1; day <= 4; day++) {
            assertEquals("day " + day, period, (int) marks.get(month + day));
        }
        assertEquals(safe, (int) marks.get(month + 5));
        // Ovulation days are cycle days 11..20 (cycle length - 19 on): the 12th to the 21st.
        assertEquals(safe, (int) marks.get(month + 11));
        assertEquals(ovulation, (int) marks.get(month + 12));
        assertEquals(ovulation, (int) marks.get(month + 21));
        assertEquals(safe, (int) marks.get(month + 22));

        // The next month: its first period starts 30 days after the 1st.
        activity.findViewById(R.id.turn_right).performClick();
        Calendar nextPeriod = Calendar.getInstance();
        nextPeriod.set(Calendar.DAY_OF_MONTH, 1);
        // Thirty days after the 1st is the 31st in a 31-day month, still this month, so the check
        // below is skipped; in a 30-day month it is the 1st of the next month.
        nextPeriod.add(Calendar.DAY_OF_MONTH, 30);
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        nextMonth.add(Calendar.MONTH, 1);
        // After turn_right the header shows the next month as year/two-digit month.
        assertEquals(String.format(Locale.getDefault(), "%d/%02d", nextMonth.get(Calendar.YEAR), nextMonth.get(Calendar.MONTH) + 1),
                ((TextView) activity.findViewById(R.id.menstruation_select_day_tv)).getText().toString());
        marks = marks(activity.findViewById(R.id.menstruation_calendarView));
        int key = nextPeriod.get(Calendar.YEAR) * 10000 + (nextPeriod.get(Calendar.MONTH) + 1) * 100 + nextPeriod.get(Calendar.DAY_OF_MONTH);
        if (nextPeriod.get(Calendar.MONTH) == nextMonth.get(Calendar.MONTH)) {
            assertEquals(period, (int) marks.get(key));
        }
    }

    @Test
    public void rowsReopenTheirPickersAtTheStoredValuesAndChoicesRedrawTheCalendar() throws Exception {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Context context = AccountScreens.context();
        SpUtils.put(context, "menstrual_setting_step", 4);
        // a last period older than the 45 days the row lists: its picker opens at the oldest day
        SpUtils.put(context, "menstrual_recent_day", DateUtils.getOffsetDate(-60, "yyyy-MM-dd"));
        SpUtils.put(context, "menstrual_period_duration", 4);
        MenstrualAssistantActivity activity = Robolectric.setupActivity(MenstrualAssistantActivity.class);

        activity.findViewById(R.id.menstruation_recent_set_layout).performClick();
        assertEquals(DateUtils.getOffsetDate(-45, "yyyy-MM-dd"), selectedInPicker());
        // Choosing the 1st as the last period and then 6 days at 711 makes the 6th the last period
        // day, which is checked at 716.
        AccountScreens.pick(DateUtils.formatDate(first.getTime()));
        activity.findViewById(R.id.menstruation_period_set_layout).performClick();
        assertEquals("4", selectedInPicker());
        AccountScreens.pick("6");

        assertEquals("6", ((TextView) activity.findViewById(R.id.menstruation_period_set_tv)).getText().toString());
        int month = first.get(Calendar.YEAR) * 10000 + (first.get(Calendar.MONTH) + 1) * 100;
        Map<Integer, Integer> marks = marks(activity.findViewById(R.id.menstruation_calendarView));
        assertEquals(ContextCompat.getColor(activity, R.color.color_menstruation), (int) marks.get(month + 6));
    }

    private static String selectedInPicker() {
        List<NumberPicker> wheels = new ArrayList<>();
        AccountScreens.collect(AccountScreens.latestDialog().getWindow().getDecorView(), NumberPicker.class, wheels);
        // Takes the first NumberPicker in the latest dialog and gives the label shown at its
        // current value.
        return wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()];
    }

    /** Drags the wheel by rows (positive: to later items) and lets it come to rest. */
    private static void spin(MenstrualAssistantActivity activity, WheelView<?> wheel, int rows) {
        // The row height the activity's wheel style gives: 2.5 times the 7dp selected text.
        spin(wheel, DensityUtils.dp2px(activity, 7f) * 2.5f, rows);
    }

    /** Drags the wheel by that many rows of the given height and lets it settle. */
    static void spin(WheelView<?> wheel, float rowHeight, int rows) {
        // Zero rows leaves the wheel untouched.
        if (rows == 0) {
            return;
        }
        long t = SystemClock.uptimeMillis();
        float y = 200f;
        // The finger moves up by rows * rowHeight to bring later items in: 2 rows of 20 px go from
        // 200 to 160.
        float to = y - rows * rowHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50f, to, 0));
        // A second move at the same spot 900 ms later holds the finger still before it lifts, so
        // the gesture ends without speed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50f, to, 0));
        // Twenty 100 ms steps move the clock 2 s forward, calling computeScroll at each step so
        // the wheel's scroll can finish and rest on a row.
        for (int i = 0; i < 20; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            wheel.computeScroll();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> marks(CalendarView calendar) throws Exception {
        // schemeColors is private, so reflection reads the map the view holds, with keys in the
        // form built above.
        Field field = CalendarView.class.getDeclaredField("schemeColors");
        field.setAccessible(true);
        return (Map<Integer, Integer>) field.get(calendar);
    }
}
