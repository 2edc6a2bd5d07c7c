/*
 * Lists installed apps, each with its icon, name and an on/off switch image, for choosing which
 * apps' notifications are enabled. Tapping the switch flips the row's NotificationPackBean,
 * redraws the image at once, and stores the new state in NotifyAppConfig by package name. No
 * outside listener is needed. Each bind also hides the divider on the last row.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.notification.NotificationPackBean;
import com.pelrara.smartime2.device.NotifyAppConfig;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context context;
    private List<NotificationPackBean> notifications;

    public NotificationAdapter(Context context, List<NotificationPackBean> notifications) {
        this.context = context;
        this.notifications = notifications;
    }



    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_notification_list_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationPackBean bean = notifications.get(position);

        holder.iconView.setImageDrawable(bean.getIcon());
        holder.switchView.setImageResource(bean.isChecked()?R.mipmap.ic_switch_on:R.mipmap.ic_switch_off);
        holder.switchView.setOnClickListener(v -> {
            // The state is read before it is flipped. A checked app becomes unchecked, shows the
            // off image and is stored as disabled. An unchecked app goes the other way.
            boolean checked = bean.isChecked();
            bean.setChecked(!checked);
            holder.switchView.setImageResource(checked?R.mipmap.ic_switch_off:R.mipmap.ic_switch_on);
            NotifyAppConfig.getInstance().setAppEnabled(bean.getPackageName(),!checked);
        });
        holder.appNameView.setText(bean.getAppName());
        // The divider is set on every bind, so it is hidden only on the last row, and a recycled
        // view that was the last row gets its divider back elsewhere.
        holder.dividerView.setVisibility(holder.getAdapterPosition()==getItemCount()-1? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return notifications == null ? 0 : notifications.size();
    }



     public class NotificationViewHolder extends RecyclerView.ViewHolder {

        private TextView appNameView;
        private ImageView iconView;
        private ImageView switchView;
        private View dividerView;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            appNameView = itemView.findViewById(R.id.notification_app_name);
            switchView = itemView.findViewById(R.id.notification_app_switchButton);
            iconView = itemView.findViewById(R.id.notification_app_icon);
            dividerView = itemView.findViewById(R.id.ic_line);
        }
    }
}
