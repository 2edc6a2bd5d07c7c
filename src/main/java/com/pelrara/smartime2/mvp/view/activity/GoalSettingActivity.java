/*
 * Lets the user pick six daily goals (steps, sleep, walk, run, cycling, climb), saving each in
 * preferences under its own key and showing it in a matching text row. initView binds the six rows
 * and sends clicks on their layouts through onClick to one show method per goal. initData then
 * fills the rows from the saved values, falling back to 10000 for steps, 8 for sleep and 5000 for
 * the other four. Each show method builds its picker on first use from a fixed value list and
 * keeps it in a field, so later taps reuse it. On confirm the chosen value is saved and shown. For
 * every goal but sleep it is also sent to the watch when the connection state is 2, and only the
 * step and sleep pickers post an EventBus message.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoalSettingActivity extends BaseActivity {

    /**
     * Starts the screen with no extras; none are needed, since every value shown comes from
     * preferences.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GoalSettingActivity.class));
    }

    /**
     * One cached picker per goal, null until its row is first tapped; once built, a picker keeps
     * the value list and start position it was created with for the life of the activity.
     */
    private d.a.a.k.b_2 stepGoalPicker, sleepGoalPicker, walkGoalPicker,
            runGoalPicker, cyclingGoalPicker, climbGoalPicker;

    /**
     * Rows showing the current goals; assigned in initView and written by initData and by each
     * picker's confirm callback.
     */
    private TextView stepGoalText, sleepGoalText, walkGoalText, runGoalText,
            cyclingGoalText, climbGoalText;

    @Override
    protected void initView() {
        stepGoalText = findViewById(R.id.step_goal_setting);
        sleepGoalText = findViewById(R.id.sleep_goal_setting);
        walkGoalText = findViewById(R.id.walk_goal_setting);
        runGoalText = findViewById(R.id.run_goal_setting);
        cyclingGoalText = findViewById(R.id.cycling_goal_setting);
        climbGoalText = findViewById(R.id.climb_goal_setting);

        // The click targets are the surrounding layouts, not the text views, and onClick switches
        // on these same six ids.
        findViewById(R.id.step_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.sleep_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.walk_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.run_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.cycling_goal_setting_layout).setOnClickListener(this);
        findViewById(R.id.climb_goal_setting_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; ids not listed below fall through to default and do
        // nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.climb_goal_setting_layout:
                showClimbGoalPicker();
                break;
            case R.id.cycling_goal_setting_layout:
                showCyclingGoalPicker();
                break;
            case R.id.run_goal_setting_layout:
                showRunGoalPicker();
                break;
            case R.id.sleep_goal_setting_layout:
                showSleepGoalPicker();
                break;
            case R.id.step_goal_setting_layout:
                showStepGoalPicker();
                break;
            case R.id.walk_goal_setting_layout:
                showWalkGoalPicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.string_goal_setting));

        // The defaults here match the ones each show method uses when building its picker, so on a
        // fresh install the row and the picker's start position agree.
        stepGoalText.setText(getString(R.string.string_step_goal_value, (int) SpUtils.get(context, "step_goal", 10000)));
        sleepGoalText.setText(getString(R.string.string_sleep_goal_value, (int) SpUtils.get(context, "sleep_goal", 8)));
        walkGoalText.setText(getString(R.string.string_step_goal_value, (int) SpUtils.get(context, "walk_goal", 5000)));
        runGoalText.setText(getString(R.string.string_step_goal_value, (int) SpUtils.get(context, "run_goal", 5000)));
        cyclingGoalText.setText(getString(R.string.string_step_goal_value, (int) SpUtils.get(context, "cycling_goal", 5000)));
        climbGoalText.setText(getString(R.string.string_step_goal_value, (int) SpUtils.get(context, "climb_goal", 5000)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goal_setting;
    }

    @Override
    protected PresenterLifecycle createPresenter() {
        // No presenter; this screen works directly with SpUtils, WatchBleManager and EventBus.
        return null;
    }

    /**
     * 显示步数设置
     */
    private void showStepGoalPicker() {
        // Built only on the first tap; later taps go straight to j() on the cached instance, so
        // the saved step goal is read here just once.
        if (stepGoalPicker == null) {
            int stepTarget = (int) SpUtils.get(context, "step_goal", 10000);
            List<Integer> list = new ArrayList<>();
            // Fifty choices from 1000 to 50000 in steps of 1000; a position p maps back to 1000
            // plus 1000 times p, e.g. position 9 gives 10000.
            for (int i = 1000; i <= 50000; i = i + 1000) {
                list.add(i);
            }
            // Only options1, the chosen position in list, is read; the other two positions and the
            // view are ignored.
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this, (options1, options2, options3, v) -> {
                // Saved before the text and the watch are touched, so the preference holds the new
                // goal even when no watch is linked.
                SpUtils.put(context, "step_goal", list.get(options1));
                stepGoalText.setText(getString(R.string.string_step_goal_value, list.get(options1)));
                // The watch is updated only when the connection state is 2; in any other state
                // just the preference, the text and the event change.
                if (WatchBleManager.getInstance().getConnectionState() == 2) {
                    // Watch type 4 uses a separate call whose result goes to
                    // StepGoalSyncSubscriber; every other type passes the goal to the watch config
                    // with 0 as the second argument.
                    if (WatchBleManager.getInstance().getWatchType() == 4) {
                        d.e.a.b_2.d().a(list.get(options1), 0, 0)
                                .subscribe(new StepGoalSyncSubscriber(this));
                    } else {
                        WatchBleManager.getInstance().getWatchConfig().setGoal(list.get(options1), 0);
                    }
                }
                // Posted on every confirm, whether or not the watch was reached, so subscribers to
                // this message see each new step goal.
                EventBus.getDefault().post(new EventMessage("receive_change_step_goal"));
            });

            builder.b(getString(R.string.sure));
            builder.a(getString(R.string.cancel));
            builder.c(getString(R.string.string_step_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            // Start position is the index of the saved goal in list, e.g. a saved 10000 is at 9; a
            // saved value that is not in the list gives -1.
            builder.f(list.indexOf(stepTarget));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            // The field is assigned here, after every option is set and before the value list is
            // handed over, so the j() call below always has a built picker.
            stepGoalPicker = builder.a();
            stepGoalPicker.a(list);
        }
        stepGoalPicker.j();
    }

    /**
     * 显示睡眠设置
     */
    private void showSleepGoalPicker() {
        if (sleepGoalPicker == null) {
            int sleepTarget = (int) SpUtils.get(context, "sleep_goal", 8);
            List<Integer> list = new ArrayList<>();
            // Eighteen choices from 1 to 18, so the value is the position plus one and the default
            // 8 starts at position 7.
            for (int i = 1; i <= 18; i++) {
                list.add(i);
            }
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this, (options1, options2, options3, v) -> {
                // Sleep changes only the preference, the text and the event; nothing is sent to
                // the watch.
                SpUtils.put(context, "sleep_goal", list.get(options1));
                sleepGoalText.setText(getString(R.string.string_sleep_goal_value, list.get(options1)));
                EventBus.getDefault().post(new EventMessage("receive_change_sleep_goal"));
            });
            builder.b(getString(R.string.sure));
            builder.a(getString(R.string.cancel));
            builder.c(getString(R.string.string_sleep_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(list.indexOf(sleepTarget));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            sleepGoalPicker = builder.a();
            sleepGoalPicker.a(list);
        }
        sleepGoalPicker.j();
    }

    /**
     * 显示散步设置
     */
    private void showWalkGoalPicker() {
        if (walkGoalPicker == null) {
            int walkTarget = (int) SpUtils.get(context, "walk_goal", 5000);
            List<Integer> list = new ArrayList<>();
            // 195 choices from 3000 to 100000 in steps of 500; position p holds 3000 plus 500
            // times p, so the default 5000 sits at position 4.
            for (int i = 3000; i <= 100000; i = i + 500) {
                list.add(i);
            }
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this, (options1, options2, options3, v) -> {
                // Unlike the step and sleep pickers, walk, run, cycling and climb post no EventBus
                // message after saving.
                SpUtils.put(context, "walk_goal", list.get(options1));
                walkGoalText.setText(getString(R.string.string_step_goal_value, list.get(options1)));
                if (WatchBleManager.getInstance().getConnectionState() == 2) {
                    // Walk passes 1 as the second setGoal argument; step, run, cycling and climb
                    // pass 0, 2, 3 and 4.
                    WatchBleManager.getInstance().getWatchConfig().setGoal(list.get(options1), 1);
                }
            });
            builder.b(getString(R.string.sure));
            builder.a(getString(R.string.cancel));
            builder.c(getString(R.string.string_walk_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(list.indexOf(walkTarget));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            walkGoalPicker = builder.a();
            walkGoalPicker.a(list);
        }
        walkGoalPicker.j();
    }

    /**
     * 显示跑步设置
     */
    private void showRunGoalPicker() {
        if (runGoalPicker == null) {
            int runTarget = (int) SpUtils.get(context, "run_goal", 5000);
            List<Integer> list = new ArrayList<>();
            // Same list as walk: a saved run goal of 7500 starts the picker at position 9.
            for (int i = 3000; i <= 100000; i = i + 500) {
                list.add(i);
            }
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "run_goal", list.get(options1));
                runGoalText.setText(getString(R.string.string_step_goal_value, list.get(options1)));
                if (WatchBleManager.getInstance().getConnectionState() == 2) {
                    // Run has no watch-type branch, unlike the step picker: any connected watch
                    // gets the value through the watch config with argument 2.
                    WatchBleManager.getInstance().getWatchConfig().setGoal(list.get(options1), 2);
                }
            });
            builder.b(getString(R.string.sure));
            builder.a(getString(R.string.cancel));
            builder.c(getString(R.string.string_run_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(list.indexOf(runTarget));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            runGoalPicker = builder.a();
            runGoalPicker.a(list);
        }
        runGoalPicker.j();
    }

    /**
     * 显示骑车设置
     */
    private void showCyclingGoalPicker() {
        if (cyclingGoalPicker == null) {
            // Read only when this picker is first built; later confirms update the preference, not
            // this value.
            int cyclingTarget = (int) SpUtils.get(context, "cycling_goal", 5000);
            List<Integer> list = new ArrayList<>();
            for (int i = 3000; i <= 100000; i = i + 500) {
                list.add(i);
            }
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "cycling_goal", list.get(options1));
                cyclingGoalText.setText(getString(R.string.string_step_goal_value, list.get(options1)));
                if (WatchBleManager.getInstance().getConnectionState() == 2) {
                    // Cycling passes 3 and, like the others, reaches the watch only in connection
                    // state 2.
                    WatchBleManager.getInstance().getWatchConfig().setGoal(list.get(options1), 3);
                }
            });
            builder.b(getString(R.string.sure));
            builder.a(getString(R.string.cancel));
            builder.c(getString(R.string.string_cycling_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(list.indexOf(cyclingTarget));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            cyclingGoalPicker = builder.a();
            cyclingGoalPicker.a(list);
        }
        cyclingGoalPicker.j();
    }

    /**
     * 显示爬楼梯设置
     */
    private void showClimbGoalPicker() {
        if (climbGoalPicker == null) {
            // Climb shares the 5000 default and the 3000 to 100000 list with walk, run and
            // cycling; only its unit string and setGoal argument differ.
            int climbTarget = (int) SpUtils.get(context, "climb_goal", 5000);
            List<Integer> list = new ArrayList<>();
            for (int i = 3000; i <= 100000; i = i + 500) {
                list.add(i);
            }
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this, (options1, options2, options3, v) -> {
                SpUtils.put(context, "climb_goal", list.get(options1));
                climbGoalText.setText(getString(R.string.string_step_goal_value, list.get(options1)));
                if (WatchBleManager.getInstance().getConnectionState() == 2) {
                    // Climb passes 4 as the second setGoal argument.
                    WatchBleManager.getInstance().getWatchConfig().setGoal(list.get(options1), 4);
                }
            });
            builder.b(getString(R.string.sure));
            builder.a(getString(R.string.cancel));
            builder.c(getString(R.string.string_climb_goal_unit));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(list.indexOf(climbTarget));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            climbGoalPicker = builder.a();
            climbGoalPicker.a(list);
        }
        // Runs on every tap, including the first, right after the one-time build above.
        climbGoalPicker.j();
    }
}
