/*
 * Shows DialXkyData items in a grid of square tiles. Each tile's side is worked out from the
 * screen width when its view holder is created. On each bind, the display image is loaded into the
 * icon, and an edit badge is shown only for editable items. A tap on the icon passes the list, the
 * position captured at bind time and the tile view to an optional OnDialXkyItemClickListener.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.ImageLoader;

import java.util.List;

public class DialXkyAdapter extends RecyclerView.Adapter<DialXkyAdapter.DialXkyViewHolder> {

    private Context context;
    private List<DialXkyData> dialXkys;
    private OnDialXkyItemClickListener itemClickListener;

    public DialXkyAdapter(Context context, List<DialXkyData> dialXkys) {
        this.context = context;
        this.dialXkys = dialXkys;
    }


    @NonNull
    @Override
    public DialXkyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_dial_xky_detail, parent, false);
        // three square items per row with 10dp gaps
        int width = (DensityUtils.getScreenWidth(context) - 4 * DensityUtils.dp2px(context, 10.0F)) / 3;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: on a 1080 px screen where 10dp is 30 px, the side is (1080 - 4*30) / 3 = 320
        // px. That value is used for both width and height, replacing the size given in the
        // layout.
        layoutParams.width = width;
        layoutParams.height = width;
        view.setLayoutParams(layoutParams);
        return new DialXkyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialXkyViewHolder holder, int position) {
        DialXkyData dialXkyData = dialXkys.get(position);

        // Loaded with displayUrl, so unlike DialAdapter the image gets no rounded corners.
        ImageLoader.getInstance(context).displayUrl(dialXkyData.getAppDisplayImage(), holder.iconView);
        // The badge is set on every bind, so a recycled tile never keeps another item's badge.
        // GONE removes the badge from the layout rather than just hiding it.
        holder.editView.setVisibility(dialXkyData.isEditable()?View.VISIBLE:View.GONE);
        holder.iconView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(dialXkys, position, holder.itemView);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dialXkys == null ? 0 : dialXkys.size();
    }

    public void setOnChildItemClickListener(OnDialXkyItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnDialXkyItemClickListener {
        void onItemClick(List<DialXkyData> dials, int position, View view);
    }


    public class DialXkyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private ImageView editView;

        public DialXkyViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.adapter_item_dial_xky_detail_iv);
            editView = itemView.findViewById(R.id.adapter_item_dial_xky_edit_iv);
        }
    }
}
