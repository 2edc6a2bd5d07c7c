/*
 * Renders one sport record per row: a type name and icon from its numeric type, a distance
 * converted for the chosen unit system, a duration, a calorie figure in one of two units, and a
 * start time. The unit choice comes from the stored "metric" preference, read again on every bind,
 * so a settings change shows on the next rebind. The calorie unit and value both also depend on a
 * UserSession check given that preference. Taps forward the list and the position to a listener.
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
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.SpUtils;

import java.util.List;

/**
 * 运动记录
 */
public class SportDetailAdapter extends RecyclerView.Adapter<SportDetailAdapter.SportDetailViewHolder> {

    private Context context;
    /**
     * Held by reference and may be null, which getItemCount treats as an empty list.
     */
    private List<SportDetailData> sportData;
    private SportDetailListener listener;

    /**
     * 构造器
     */
    public SportDetailAdapter(Context context, List<SportDetailData> sportData) {
        this.context = context;
        this.sportData = sportData;
    }

    @Override
    public SportDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sport_item_detail, parent, false);
        return new SportDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SportDetailViewHolder holder, int position) {
        SportDetailData data = sportData.get(position);
        // The array is read from resources on each bind, and a record's sport type is used
        // directly as its index.
        String[] sportTypes = context.getResources().getStringArray(R.array.sport_detail_type);
        // Types that are negative or past the end of the array show the first name instead of
        // throwing; e.g. type 30 with 25 names shows name 0.
        if (data.getSportType() < sportTypes.length && data.getSportType() >= 0)
            holder.typeText.setText(sportTypes[data.getSportType()]);
        else
            holder.typeText.setText(sportTypes[0]);
        // 运动图标处理
        switch (data.getSportType()) {
            // Types 1 to 24 each map to their own icon; type 0 and any unlisted value use the
            // default, which is the same icon as type 1.
            case 1:
                holder.typeIcon.setImageResource(R.mipmap.icon_walk);
                break;
            case 2:
                holder.typeIcon.setImageResource(R.mipmap.icon_run);
                break;
            case 3:
                holder.typeIcon.setImageResource(R.mipmap.icon_runindoor);
                break;
            case 4:
                holder.typeIcon.setImageResource(R.mipmap.icon_climb);
                break;
            case 5:
                holder.typeIcon.setImageResource(R.mipmap.icon_trail_run);
                break;
            case 6:
                holder.typeIcon.setImageResource(R.mipmap.icon_half_marathon);
                break;
            case 7:
                holder.typeIcon.setImageResource(R.mipmap.icon_full_marathon);
                break;
            case 8:
                holder.typeIcon.setImageResource(R.mipmap.icon_rope_skipping);
                break;
            case 9:
                holder.typeIcon.setImageResource(R.mipmap.icon_badminton);
                break;
            case 10:
                holder.typeIcon.setImageResource(R.mipmap.icon_basketball);
                break;
            case 11:
                holder.typeIcon.setImageResource(R.mipmap.icon_bike);
                break;
            case 12:
                holder.typeIcon.setImageResource(R.mipmap.icon_skate);
                break;
            case 13:
                holder.typeIcon.setImageResource(R.mipmap.icon_gym);
                break;
            case 14:
                holder.typeIcon.setImageResource(R.mipmap.icon_yoga);
                break;
            case 15:
                holder.typeIcon.setImageResource(R.mipmap.icon_tennis);
                break;
            case 16:
                holder.typeIcon.setImageResource(R.mipmap.icon_bpb);
                break;
            case 17:
                holder.typeIcon.setImageResource(R.mipmap.icon_football);
                break;
            case 18:
                holder.typeIcon.setImageResource(R.mipmap.icon_swim);
                break;
            case 19:
                holder.typeIcon.setImageResource(R.mipmap.icon_sex);
                break;
            case 20:
                holder.typeIcon.setImageResource(R.mipmap.icon_indoor_cycling);
                break;
            case 21:
                holder.typeIcon.setImageResource(R.mipmap.icon_indoor_walking);
                break;
            case 22:
                holder.typeIcon.setImageResource(R.mipmap.icon_free_training);
                break;
            case 23:
                holder.typeIcon.setImageResource(R.mipmap.icon_elliptical_machine);
                break;
            case 24:
                holder.typeIcon.setImageResource(R.mipmap.icon_free_exercise);
                break;
            default:
                holder.typeIcon.setImageResource(R.mipmap.icon_walk);
                break;
        }
        // 计算千米和英里
        boolean metric = (boolean) SpUtils.get(context, "metric", true);
        // The stored distance is divided by 1000, and multiplied by 0.62137 when metric is false,
        // before ByteUtils.round with a scale of 2; e.g. 5000 gives 5.0 when metric, or 3.10685
        // before rounding when not.
        holder.distanceText.setText(String.valueOf(ByteUtils.round(metric ? (double) data.getDistance() / 1000 :
                (double) data.getDistance() / 1000 * 0.62137, 2)));
        // The unit text is chosen from the same flag as the number above, so value and label stay
        // in step.
        holder.distanceUnitText.setText(context.getString(metric ? R.string.string_distance_unit :
                R.string.string_distance_unit_metric));
        // The raw duration is formatted by DateUtils.formatDuration; this adapter applies no
        // conversion of its own.
        holder.durationText.setText(DateUtils.formatDuration(data.getDuration()));
        // 计算千卡和千焦
        holder.calorieUnitText.setText(context.getString(UserSession.getInstance().isSupportedDevice(metric) ?
                R.string.string_calorie_unit : R.string.string_calorie_unit_metric));
        // When isSupportedDevice(metric) is true the stored calories are shown as-is; otherwise
        // they are multiplied by 4.18585. E.g. 100 becomes 418.585, goes to ByteUtils.round with
        // scale 3, and the int cast then drops any fraction, giving 418. The same check also picks
        // the unit label above, so both calls must return the same answer for label and number to
        // match.
        int calorie = (int) ByteUtils.round(UserSession.getInstance().isSupportedDevice(metric) ?
                data.getCalorie() : (double) data.getCalorie() * 4.18585, 3);
        holder.calorieText.setText(String.valueOf(calorie));
        // 数据时间
        holder.timeText.setText(DateUtils.formatTimestamp(data.getSportTimes(), "MM-dd HH:mm"));
        // The listener receives the whole list and the position bound here, and is looked up only
        // when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onSportItemClick(sportData, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return sportData == null ? 0 : sportData.size();
    }

    public void setOnItemClickListener(SportDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件回调接口
     */
    public interface SportDetailListener {

        void onSportItemClick(List<SportDetailData> data, int position);
    }

    /**
     * 加载Item布局类
     */
    public class SportDetailViewHolder extends RecyclerView.ViewHolder {

        /**
         * All row views are found once in the constructor and reused on every bind.
         */
        private ImageView typeIcon;
        private TextView typeText, timeText, durationText, calorieText, distanceText, distanceUnitText, calorieUnitText;

        public SportDetailViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.adapter_sport_item_type_tv);
            typeIcon = view.findViewById(R.id.adapter_sport_item_type_iv);
            timeText = view.findViewById(R.id.adapter_sport_item_time);
            durationText = view.findViewById(R.id.adapter_sport_item_duration);
            calorieText = view.findViewById(R.id.adapter_sport_item_calorie);
            distanceText = view.findViewById(R.id.adapter_sport_item_distance);
            distanceUnitText = view.findViewById(R.id.adapter_sport_item_distance_unit);
            calorieUnitText = view.findViewById(R.id.adapter_sport_item_calorie_unit);
        }
    }
}
