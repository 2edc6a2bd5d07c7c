/*
 * Lists body temperature readings, with a formatted timestamp and a value on each row. The unit
 * depends on the "temperature" preference in SpUtils: true or unset keeps the stored value with ℃,
 * and false converts it to Fahrenheit with ℉. The preference is read again on every bind, so
 * rebinding after the setting changes shows the new unit.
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
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.SpUtils;

import java.util.List;

public class TemperatureDetailAdapter extends RecyclerView.Adapter<TemperatureDetailAdapter.TemperatureDetailViewHolder> {

    private Context context;
    private List<TemperatureDetailData> temperatures;

    public TemperatureDetailAdapter(Context context, List<TemperatureDetailData> temperatures) {
        this.context = context;
        this.temperatures = temperatures;
    }


    @NonNull
    @Override
    public TemperatureDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_temperature_item_detail, parent, false);
        return new TemperatureDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemperatureDetailViewHolder holder, int position) {
        TemperatureDetailData temperatureDetailData = temperatures.get(position);

        // Formatted as year-month-day, 24-hour hour, minute and second, for example "2020-01-31
        // 08:05:09".
        String date = DateUtils.formatTimestamp(temperatureDetailData.getTimestamp(),"yyyy-MM-dd HH:mm:ss");
        holder.timeView.setText(date);
        double temp = temperatureDetailData.getBodyTemp();
        String unit = "℃";
        // Example: with the preference false, 36.5 becomes 9.0*36.5/5.0 + 32 = 97.7, which is
        // passed through ByteUtils.round with 2 and shown as "97.7 ℉".
        if ((boolean) SpUtils.get(context, "temperature", true)){

        }else {
            temp = 9.0*temp/5.0 + 32;
            temp = ByteUtils.round(temp,2);
            unit = "℉";
        }
        // The double is joined to the text directly, so Java's default double form is used: 37.0
        // shows as "37.0 ℃".
        holder.valueView.setText(temp+" "+unit);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return temperatures == null ? 0 : temperatures.size();
    }


    public class TemperatureDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView valueView;


        public TemperatureDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.temperature_item_time);
            valueView = itemView.findViewById(R.id.temperature_item_value);

        }
    }
}
