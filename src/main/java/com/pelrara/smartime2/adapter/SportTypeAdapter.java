/*
 * Shows sport types as a popup list. The row whose type equals the selectedType given to the
 * constructor is highlighted in red bold text, and all other rows use the normal colour and
 * weight. Each bind also hides the divider on the last row. A tap on a row passes the list and the
 * position captured at bind time to an optional OnItemClickListener.
 */
package com.pelrara.smartime2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.sport.SportTypeEntity;

import java.util.List;

public class SportTypeAdapter extends RecyclerView.Adapter<SportTypeAdapter.SportTypeViewHolder> {
    private Context context;
    private int selectedType;
    private List<SportTypeEntity> sportTypes;
    private OnItemClickListener itemClickListener;

    public SportTypeAdapter(Context context, List<SportTypeEntity> sportTypes, int selectedType) {
        this.context = context;
        this.sportTypes = sportTypes;
        this.selectedType = selectedType;
    }

    @NonNull
    @Override
    public SportTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_list_item_view, parent, false);
        return new SportTypeViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull SportTypeViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        TextPaint textPaint = holder.textView.getPaint();
        // The selection is matched by type value, not by position, and does not change after
        // construction. Both branches set the colour and the bold flag, so a recycled row never
        // keeps the highlight of the row it showed before.
        if (sportTypes.get(position).getType() == selectedType) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_B91B24));
            // Fake bold changes the TextView's own paint, which is why the else branch must turn
            // it off again.
            textPaint.setFakeBoldText(true);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_write));
            textPaint.setFakeBoldText(false);
        }
        // This uses the holder's adapter position while the data uses position; both are the same
        // index when the row is freshly bound.
        holder.divider.setVisibility(adapterPosition==sportTypes.size()-1?View.GONE:View.VISIBLE);
        holder.textView.setText(sportTypes.get(position).getSportName());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The listener is read when the tap happens, so it can be set after the list is
                // shown.
                itemClickListener.onItemClick(sportTypes, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sportTypes == null ? 0 : sportTypes.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<SportTypeEntity> items, int position);
    }

    public class SportTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View divider;

        public SportTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sport_popup_item_text);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
