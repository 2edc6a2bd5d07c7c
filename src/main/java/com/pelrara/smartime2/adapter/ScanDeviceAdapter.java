/*
 * Lists devices found by a Bluetooth LE scan, one row per entry, showing its name, address and
 * signal strength, and hands the whole list plus the tapped position to a listener. The list is
 * held by reference and read at bind time, so the caller adds scan results to it and notifies the
 * adapter to show them.
 */
package com.pelrara.smartime2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.ble.packet.BleDeviceInfo;

import java.util.List;

/**
 * 扫描到的设备列表
 */
public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ScanDeviceViewHolder> {

    private Context context;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<BleDeviceInfo> devices;
    private ScanDeviceListener listener;

    /**
     * 构造器
     */
    public ScanDeviceAdapter(Context context, List<BleDeviceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public ScanDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_scan_device, parent, false);
        return new ScanDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanDeviceViewHolder holder, int position) {
        holder.nameText.setText(devices.get(position).getName());
        // The address comes from the wrapped platform device object, not from the info object
        // itself.
        holder.addressText.setText(devices.get(position).getDevice().getAddress());
        // The RSSI value is passed as a format argument to the string resource, which supplies the
        // surrounding text.
        holder.rssiText.setText(context.getString(R.string.string_rssi, devices.get(position).getRssi()));
        // The listener gets the full list and the position so it can pick the device itself; the
        // listener field is checked only when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onDeviceClick(devices, position);
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public void setOnItemClickListener(ScanDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件回调接口
     */
    public interface ScanDeviceListener {

        void onDeviceClick(List<BleDeviceInfo> data, int position);
    }

    /**
     * 加载Item布局类
     */
    public static class ScanDeviceViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText, addressText, rssiText;

        public ScanDeviceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.adapter_item_scan_name);
            addressText = view.findViewById(R.id.adapter_item_scan_address);
            rssiText = view.findViewById(R.id.adapter_item_scan_rssi);
        }
    }
}
