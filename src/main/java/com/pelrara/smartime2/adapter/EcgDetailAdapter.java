/*
 * Shows each section of an ECG recording on its own row, as an EcgReportView given that section's
 * list of points. Each row is set to 100dp high when it is created, whatever size the layout file
 * gives it, so every section is drawn in a strip of the same height.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.widgets.EcgReportView;

import java.util.List;

public class EcgDetailAdapter extends RecyclerView.Adapter<EcgDetailAdapter.EcgDetailViewHolder> {

    private Context context;
    private List<List<EcgReportView.EcgPoint>> sections;

    public EcgDetailAdapter(Context context, List<List<EcgReportView.EcgPoint>> sections) {
        this.context = context;
        this.sections = sections;
    }


    @NonNull
    @Override
    public EcgDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_ecg_detail_item_detail, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the height is changed; the width stays as the layout defines it.
        layoutParams.height =DensityUtils.dp2px(context,100.0F);
        view.setLayoutParams(layoutParams);
        return new EcgDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EcgDetailViewHolder holder, int position) {

        // Nothing else is kept per row, so each bind depends only on the section at this position.
        holder.reportView.setValue(sections.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sections == null ? 0 : sections.size();
    }


    public class EcgDetailViewHolder extends RecyclerView.ViewHolder {
        private EcgReportView reportView;

        public EcgDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            reportView = itemView.findViewById(R.id.ecgReportView);
        }
    }
}
