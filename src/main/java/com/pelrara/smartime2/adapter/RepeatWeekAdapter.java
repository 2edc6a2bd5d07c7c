/*
 * Shows a list of week names with a check mark for each day whose flag string is "1", and flips
 * that flag when a row is tapped. The flag list belongs to the caller and is changed in place: the
 * adapter writes "0" or "1" into it and passes the same list to the listener, so the caller sees
 * the new state without copying. The row count follows the flag list, not the name array.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;

import java.util.ArrayList;

public class RepeatWeekAdapter extends RecyclerView.Adapter<RepeatWeekAdapter.RepeatViewHolder> {

    private Context context;
    private String[] weekNames;
    /**
     * One flag per row; "1" means selected and any other value means unselected.
     */
    private ArrayList<String> selectedDays;
    private RepeatItemListener listener;

    /**
     * 构造器
     */
    public RepeatWeekAdapter(Context context, ArrayList<String> selectedDays) {
        this.context = context;
        this.selectedDays = selectedDays;
        // Names are read from resources once at construction, not on each bind.
        weekNames = context.getResources().getStringArray(R.array.week_array);
    }

    @Override
    public RepeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_repeat_item, parent, false);
        return new RepeatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepeatViewHolder holder, int position) {
        // Rows past the end of the name array fall back to the first name; e.g. with 7 names and 8
        // flags, row 7 shows name 0.
        holder.weekText.setText(position > weekNames.length - 1 ? weekNames[0] : weekNames[position]);
        // 判断此周是否需要显示"√"
        if (position <= selectedDays.size() - 1 && selectedDays.get(position).equals("1"))
            holder.checkBox.setVisibility(View.VISIBLE);
        else
            holder.checkBox.setVisibility(View.GONE);
        // Visibility is flipped from the old flag first, then the flag itself is flipped, so the
        // view and the list end up in the same state without a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (selectedDays.get(position).equals("1"))
                holder.checkBox.setVisibility(View.GONE);
            else
                holder.checkBox.setVisibility(View.VISIBLE);
            // "1" becomes "0"; any other value becomes "1", so a malformed flag turns into a
            // selection.
            selectedDays.set(position, selectedDays.get(position).equals("1") ? "0" : "1");
            if (listener != null)
                listener.onRepeatChanged(selectedDays, position, selectedDays.get(position).equals("1"));
        });
    }

    @Override
    public int getItemCount() {
        return selectedDays == null ? 0 : selectedDays.size();
    }

    public void setOnItemClickListener(RepeatItemListener listener) {
        this.listener = listener;
    }

    /**
     * 事件回调接口
     */
    public interface RepeatItemListener {

        /**
         * data is the same list the adapter edits, already holding the new flag at position.
         */
        void onRepeatChanged(ArrayList<String> data, int position, boolean add);
    }

    /**
     * 加载Item布局类
     */
    public class RepeatViewHolder extends RecyclerView.ViewHolder {

        private TextView weekText;
        private ImageView checkBox;

        public RepeatViewHolder(View view) {
            super(view);
            weekText = view.findViewById(R.id.item_repeat_week);
            checkBox = view.findViewById(R.id.item_repeat_checkBox);
        }
    }
}
