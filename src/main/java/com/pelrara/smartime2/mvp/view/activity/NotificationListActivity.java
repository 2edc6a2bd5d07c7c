/*
 * Shows the app's notification packs in a RecyclerView and lets the user turn all of them on or
 * off with one switch. initView builds the adapter over a list this activity owns.
 * showNotificationPacks later refills that list and recomputes allChecked, which picks the switch
 * icon. Tapping the switch flips allChecked and writes the new state to every bean and to
 * NotifyAppConfig by package name. A tip under the list has one tappable phrase that opens the
 * system notification-listener settings.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.NotificationAdapter;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.bean.notification.NotificationPackBean;
import com.pelrara.smartime2.device.NotifyAppConfig;
import com.pelrara.smartime2.contract.NotificationView;
import com.pelrara.smartime2.contract.StatusView;
import com.pelrara.smartime2.health.presenter.NotificationPresenter;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends BaseActivity<StatusView> implements NotificationView {

    private NotificationAdapter adapter;
    private List<NotificationPackBean> notificationPacks;
    private ImageView selectAllSwitch;
    private boolean allChecked;
    /**
     * Static Intent for the system screen that grants notification-listener access; the clickable
     * span in the tip starts it.
     */
    public static final Intent notificationSettingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

    @Override
    public void clearNotifications() {

    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.notification_recyclerView);
        // The adapter keeps this same list instance, so later updates must change it in place and
        // then notify the adapter rather than assign a new list.
        notificationPacks = new ArrayList<>();
        adapter = new NotificationAdapter(this, notificationPacks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        selectAllSwitch = findViewById(R.id.select_all_switch);
        selectAllSwitch.setOnClickListener(this);

        TextView noti = findViewById(R.id.notification_tip);
        String notif_tip = getString(R.string.string_notification_tip);
        // The tip string must contain the notification_use string, because indexOf returns -1 when
        // it does not and the span range then starts at -1.
        int start = notif_tip.indexOf(getString(R.string.notification_use));
        // For example, if the phrase starts at index 10 and is 4 characters long, the span covers
        // indices 10 to 13 (end 14 is exclusive).
        int end = start + getString(R.string.notification_use).length();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(notif_tip);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(notificationSettingsIntent);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#8B8B8B"));
        stringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noti.setText(stringBuilder);
        stringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the phrase only
        // shows as coloured text.
        noti.setMovementMethod(LinkMovementMethod.getInstance());
        noti.setText(stringBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.message_push));
        // The null check lets initData run without a presenter.
        if (presenter != null) {
            presenter.refreshStatus();
        }
        // allChecked is false here unless showNotificationPacks has already run, so the switch
        // normally starts with the off icon.
        selectAllSwitch.setImageResource(allChecked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    protected StatusView createPresenter() {
        return new NotificationPresenter(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, NotificationListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showNotificationPacks(List<NotificationPackBean> packBeans) {
        if (adapter != null) {
            // allChecked stays true only if no bean is unchecked; an empty list also leaves it
            // true, so the switch shows on.
            allChecked = true;
            for (NotificationPackBean bean : packBeans) {
                if (!bean.isChecked()) {
                    allChecked = false;
                    break;
                }
            }
            selectAllSwitch.setImageResource(allChecked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
            // The old size is read before clear so the removal notice covers exactly the old rows:
            // with 5 old rows and 3 new ones, rows 0 to 4 are removed and then 3 rows are
            // inserted.
            int size = notificationPacks.size();
            notificationPacks.clear();
            adapter.notifyItemRangeRemoved(0, size);

            notificationPacks.addAll(packBeans);
            // The new rows are announced as inserted across the whole list.
            adapter.notifyItemRangeInserted(0, notificationPacks.size());
        }
    }

    /**
     * Flips the select-all state and applies it to every row. If 3 of 4 packs were checked,
     * allChecked was false, so one tap turns all 4 on and saves each as enabled.
     */
    private void toggleSelectAll() {
        allChecked = !allChecked;
        selectAllSwitch.setImageResource(allChecked ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        for (NotificationPackBean bean : notificationPacks) {
            bean.setChecked(allChecked);
            // Each package's enabled state is also saved through the NotifyAppConfig singleton,
            // keyed by package name.
            NotifyAppConfig.getInstance().setAppEnabled(bean.getPackageName(), allChecked);
        }
        // Only the row contents change, so a range change over the whole list is enough.
        adapter.notifyItemRangeChanged(0, notificationPacks.size());
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Only the select-all switch is handled here; other ids fall through to the base class
        // only.
        switch (v.getId()) {
            case R.id.select_all_switch: {
                toggleSelectAll();
                break;
            }
        }
    }
}
