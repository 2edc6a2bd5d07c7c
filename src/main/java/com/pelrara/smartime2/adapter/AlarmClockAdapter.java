/*
 * Shows alarm clocks in a RecyclerView, one row per AlarmClockData with the time, the repeat days
 * and an on/off switch. Binding sends three kinds of taps out of the adapter. Switch toggles and
 * delete taps go to OnChildClickListener, which tells them apart by the View it receives. A tap on
 * the row goes to OnAlarmItemClickListener. Both listeners are optional and are read only when a
 * tap happens, so they can be set after the adapter is attached. The list is held by reference, so
 * changes the caller makes appear after a notify call.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.util.CycleUtils;
import com.pelrara.smartime2.widgets.SwitchButton;

import java.util.List;

public class AlarmClockAdapter extends RecyclerView.Adapter<AlarmClockAdapter.AlarmClockViewHolder> {

    private Context context;
    private List<AlarmClockData> alarmClocks;
    private OnChildClickListener childClickListener;
    private OnAlarmItemClickListener itemClickListener;

    public AlarmClockAdapter(Context context, List<AlarmClockData> alarmClocks) {
        this.context = context;
        this.alarmClocks = alarmClocks;
    }


    @NonNull
    @Override
    public AlarmClockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_alarm_clock_reminder_item, parent, false);
        return new AlarmClockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmClockViewHolder holder, int position) {
        AlarmClockData data = alarmClocks.get(position);
        holder.titleView.setText(data.getTime());
        holder.switchButton.setOnCheckedChangeListener(null);
        // A type of "1" shows the switch on; any other value shows it off, and a null type throws
        // here.
        holder.switchButton.setChecked(data.getType().equals("1"));
        // The stored cycle is first turned into day bits, then into display text, both by
        // CycleUtils.
        holder.contentView.setText(CycleUtils.weekdaysToText(context,CycleUtils.toDayBits(data.getCycle())));
        // The listener is attached after setChecked, so binding a recycled row does not fire the
        // new callback. The previous row's listener is cleared before setChecked, so it cannot
        // fire either.
        holder.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (childClickListener != null) {
                // position is the value captured at bind time, so the callback gets the index the
                // row had when it was last bound.
                childClickListener.onChildClick(holder.switchButton, alarmClocks, position,isChecked);
            }
        });
        holder.deleteView.setOnClickListener( view ->{
            if (childClickListener!=null){
                // Delete taps use the same callback with isChecked always false, so the receiver
                // has to compare the view with deleteView to know which control was tapped.
                childClickListener.onChildClick(holder.deleteView, alarmClocks, position,false);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(alarmClocks, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and nothing fails.
        return alarmClocks == null ? 0 : alarmClocks.size();
    }

    public void setOnChildItemClickListener(OnChildClickListener onItemClickListener) {
        childClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnAlarmItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnChildClickListener {
        void onChildClick(View view, List<AlarmClockData> items, int position, boolean isChecked);
    }

    public interface OnAlarmItemClickListener {
        void onItemClick(List<AlarmClockData> items, int position);
    }


    public class AlarmClockViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private SwitchButton switchButton;
        private TextView deleteView;

        public AlarmClockViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.alarm_clock_reminder_item_title);
            contentView = itemView.findViewById(R.id.alarm_clock_reminder_item_content);
            switchButton = itemView.findViewById(R.id.alarm_clock_reminder_item_switch);
            deleteView = itemView.findViewById(R.id.txt_delete);
        }
    }
}
