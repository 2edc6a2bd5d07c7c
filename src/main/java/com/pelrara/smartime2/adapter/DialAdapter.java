/*
 * Shows dial previews in a grid of square tiles. Each tile's side is worked out from the screen
 * width when its view holder is created. On each bind, the DialData icon URL is loaded through
 * ImageLoader with rounded corners. A tap on the icon passes the list, the position and the tile
 * view to an optional OnDialItemClickListener.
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
import com.pelrara.smartime2.bean.dial.DialData;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.ImageLoader;

import java.util.List;

public class DialAdapter extends RecyclerView.Adapter<DialAdapter.DialViewHolder> {

    private Context context;
    private List<DialData> dials;
    private OnDialItemClickListener itemClickListener;

    public DialAdapter(Context context, List<DialData> dials, int screenWidth) {
        this.context = context;
        this.dials = dials;
    }


    @NonNull
    @Override
    public DialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_dial_detail, parent, false);
        // three square items per row with 10dp gaps
        int width = (DensityUtils.getScreenWidth(context) - 4 * DensityUtils.dp2px(context, 10.0F)) / 3;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: on a 1080 px screen where 10dp is 30 px, the side is (1080 - 4*30) / 3 = 320
        // px. That value is used for both width and height, replacing the size given in the
        // layout.
        layoutParams.width = width;
        layoutParams.height = width;
        view.setLayoutParams(layoutParams);
        return new DialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialViewHolder holder, int position) {
        DialData dialData = dials.get(position);
        // The corner radius is the same 10dp used for the gaps between tiles.
        ImageLoader.getInstance(context).displayUrlRounded(dialData.getmIcon(), holder.iconView, DensityUtils.dp2px(context, 10.0F));
        holder.iconView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                // The whole tile view (holder.itemView) is passed, not just the icon, together
                // with the position captured at bind time.
                itemClickListener.onItemClick(dials, position, holder.itemView);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dials == null ? 0 : dials.size();
    }

    public void setOnChildItemClickListener(OnDialItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnDialItemClickListener {
        void onItemClick(List<DialData> dials, int position, View view);
    }


    public class DialViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public DialViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.adapter_item_dial_detail_iv);
        }
    }
}
