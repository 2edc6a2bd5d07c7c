/*
 * Lists ECG reports, showing the average heart rate and the date and time of each EcgReportData. A
 * tap on a row passes the full list and the position captured at bind time to an optional
 * OnEcgReportClickListener, which can then open that report.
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
import com.pelrara.smartime2.bean.dao.EcgReportData;

import java.util.List;

public class EcgReportAdapter extends RecyclerView.Adapter<EcgReportAdapter.EcgReportViewHolder> {

    private Context context;
    private List<EcgReportData> reports;
    private OnEcgReportClickListener itemClickListener;

    public EcgReportAdapter(Context context, List<EcgReportData> reports) {
        this.context = context;
        this.reports = reports;
    }


    @NonNull
    @Override
    public EcgReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_ecg_item_detail, parent, false);
        return new EcgReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EcgReportViewHolder holder, int position) {
        EcgReportData ecgReportData = reports.get(position);

        // String.valueOf keeps a numeric value away from setText(int), which would treat the
        // number as a string resource id.
        holder.avgHeartView.setText(String.valueOf(ecgReportData.getAvgHeart()));
        holder.timeView.setText(ecgReportData.getDateTimes());
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                // The listener is read when the tap happens, so a listener set after binding still
                // gets the call.
                itemClickListener.onItemClick(reports, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return reports == null ? 0 : reports.size();
    }

    public void setOnItemClickListener(OnEcgReportClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnEcgReportClickListener {
        void onItemClick(List<EcgReportData> items, int position);
    }


    public class EcgReportViewHolder extends RecyclerView.ViewHolder {
        private TextView avgHeartView;
        private TextView timeView;

        public EcgReportViewHolder(@NonNull View itemView) {
            super(itemView);
            avgHeartView = itemView.findViewById(R.id.adapter_item_ecg_avg_heart);
            timeView = itemView.findViewById(R.id.adapter_item_ecg_time);
        }
    }
}
