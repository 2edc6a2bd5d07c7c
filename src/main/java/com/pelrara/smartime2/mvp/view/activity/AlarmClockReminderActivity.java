/*
 * Lists the user's alarms, up to five, and keeps the watch's alarms in step with that list.
 * initData asks the presenter for the alarms, which arrive through showAlarmClockList. The add
 * button opens AddAlarmClockActivity with request code 102 and an item tap opens it with 101;
 * onActivityResult appends or replaces the returned alarm. Edits, additions, saves and removals
 * all end in initToolbar, which pushes the whole list to the watch and posts a change event.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.AlarmClockAdapter;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.contract.AlarmClockView;
import com.pelrara.smartime2.contract.AlarmListView;
import com.pelrara.smartime2.health.presenter.AlarmClockPresenter;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.widgets.SlideRecyclerView;

import d.e.a.b_2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlarmClockReminderActivity extends BaseActivity<AlarmClockView> implements AlarmListView, AlarmClockAdapter.OnAlarmItemClickListener, AlarmClockAdapter.OnChildClickListener {

    /**
     * Handed to the adapter in initData. Each change to this list is followed by a matching
     * adapter notify call.
     */
    private List<AlarmClockData> alarmClocks = new ArrayList<>();
    private SlideRecyclerView recyclerView;
    private AlarmClockAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AlarmClockReminderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_clock_reminder;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The toolbar's share button is reused as the add-alarm button.
        shareButton.setImageResource(R.mipmap.ic_add);
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        // Five is the limit because initToolbar packs five bytes per alarm into a 25-byte buffer.
        if (alarmClocks.size() >= 5) {
            Toast.makeText(context, R.string.save_last_to_five, Toast.LENGTH_SHORT).show();
        } else {
            AddAlarmClockActivity.launch(this, null, 102);
        }
    }

    @Override
    public boolean isShareVisible() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the edit result: the alarm with the same id is replaced. If no id matches,
        // nothing changes and nothing is sent to the watch.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            AlarmClockData clockData = (AlarmClockData) data.getSerializableExtra("alarmClock");
            if (clockData != null) {
                for (int i = 0; i < alarmClocks.size(); i++) {
                    if (Objects.equals(alarmClocks.get(i).getId(), clockData.getId())) {
                        alarmClocks.set(i, clockData);
                        adapter.notifyItemChanged(i);
                        initToolbar();
                        break;
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            AlarmClockData clockData = (AlarmClockData) data.getSerializableExtra("alarmClock");
            if (clockData != null) {
                alarmClocks.add(clockData);
                adapter.notifyDataSetChanged();
                initToolbar();
            }
        }
    }

    @Override
    protected AlarmClockView createPresenter() {
        return new AlarmClockPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.daily_alarm_clock));
        adapter = new AlarmClockAdapter(context, alarmClocks);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        if (presenter != null)
            presenter.refreshAlarmClocks();
    }


    @Override
    public void showAlarmClockSaved(AlarmClockData clockData) {
        // Resends the list after any presenter save, such as a switch toggle from onChildClick.
        initToolbar();
    }

    /**
     * Sends the full alarm list to the watch, in one of two formats depending on watch type. The
     * change event is posted in every case, even when nothing was sent.
     */
    private void initToolbar() {

        // Watch type 4 gets one WristbandAlarm per alarm, built from its id, date, time, type and
        // cycle. The observer takes no action on completion or on errors.
        if (WatchBleManager.getInstance().getWatchType() == 4) {
            List<WristbandAlarm> wristbandAlarms = new ArrayList<>();
            for (int i = 0; i < alarmClocks.size(); i++) {
                AlarmClockData clockData = alarmClocks.get(i);

                WristbandAlarm wristbandAlarm = new WristbandAlarm();
                wristbandAlarm.a(clockData.getId().intValue());
                String alarmTime = clockData.getAlarm_time();
                // Every date and time field comes from alarm_time parsed with the pattern
                // "yyyy-MM-dd HH:mm", so a time part of 15:05 gives hour 15 and minute 5.
                int year = DateUtils.getYear(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                int month = DateUtils.getMonth(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                int day = DateUtils.getDay(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                int hour = DateUtils.getHour(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                int minute = DateUtils.getMinute(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                wristbandAlarm.g(year);
                wristbandAlarm.e(month);
                wristbandAlarm.b(day);
                wristbandAlarm.c(hour);
                wristbandAlarm.d(minute);
                // An alarm is enabled when its type is "1", which is the value the item switch
                // writes.
                wristbandAlarm.a(clockData.getType().equals("1"));
                wristbandAlarm.a("");
                // The cycle string is read as a binary string and packed into one byte.
                wristbandAlarm.f(ByteUtils.binaryStringToByte(clockData.getCycle()));
                wristbandAlarms.add(wristbandAlarm);
            }

            b_2.d().b(wristbandAlarms).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }else {
            // Other watches get a command only while connected. The buffer holds five bytes per
            // alarm: hour, minute, cycle byte, the constant 1 and type. Slots with no alarm stay
            // zero, and the buffer relies on there being at most five alarms. For example, a
            // second alarm at "07:30" puts 7 and 30 into bytes 5 and 6.
            if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                byte[] bytes = new byte[25];
                for (int i = 0; i < alarmClocks.size(); i++) {
                    bytes[i * 5] = Byte.parseByte(alarmClocks.get(i).getTime().split(":")[0]);
                    bytes[i * 5 + 1] = Byte.parseByte(alarmClocks.get(i).getTime().split(":")[1]);
                    bytes[i * 5 + 2] = ByteUtils.binaryStringToByte(alarmClocks.get(i).getCycle());
                    bytes[i * 5 + 3] = 1;
                    bytes[i * 5 + 4] = Byte.parseByte(alarmClocks.get(i).getType());
                }
                WatchBleManager.getInstance().getWatchConfig().sendCommand((byte) 2, (byte) 33, bytes);
            }
        }

        EventBus.getDefault().post(new EventMessage("receive_change_alarm_clock"));

    }

    @Override
    public void showAlarmListLoading() {

    }

    @Override
    public void hideAlarmListLoading() {

    }



    @Override
    public void showAlarmClockList(List<AlarmClockData> clockDataList) {
        // Appends the loaded alarms and notifies only the new range, so with 2 alarms present and
        // 3 loaded the range starts at 2 with a count of 3. Nothing is sent to the watch here.
        if (clockDataList != null && clockDataList.size() > 0) {
            alarmClocks.addAll(clockDataList);
            adapter.notifyItemRangeInserted(alarmClocks.size() - clockDataList.size(), clockDataList.size());
        }

    }

    @Override
    public void showAlarmClock(AlarmClockData clockData) {
        // The match uses AlarmClockData.equals. The range refresh renumbers the rows that follow,
        // so removing position 1 of 4 refreshes positions 1–2.
        if (alarmClocks.contains(clockData)) {
            int position = alarmClocks.indexOf(clockData);
            alarmClocks.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, alarmClocks.size() - position);
            initToolbar();
        }
    }


    @Override
    public void onItemClick(List<AlarmClockData> list, int position) {
        // Request code 101 makes onActivityResult replace the edited alarm by id.
        AddAlarmClockActivity.launch(this, list.get(position), 101);
    }

    @Override
    public void onChildClick(View view, List<AlarmClockData> list, int position, boolean isChecked) {
        switch (view.getId()) {
            case R.id.alarm_clock_reminder_item_switch:
                // Toggling the switch stores the state in type and saves the alarm. The watch is
                // updated once showAlarmClockSaved runs.
                AlarmClockData clockData = alarmClocks.get(position);
                clockData.setType(isChecked ? "1" : "0");
                if (presenter != null)
                    presenter.saveAlarmClock(clockData);
                break;
            case R.id.txt_delete:
                // The row is removed only when showAlarmClock later receives the deleted alarm.
                if (presenter != null)
                    presenter.deleteAlarmClock(alarmClocks.get(position));
                break;
        }
    }
}
