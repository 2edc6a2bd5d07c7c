/*
 * Shows a list of integer QR-code type codes as rows, each with an icon and a title chosen from
 * its code, and reports taps to a registered listener. The adapter keeps a reference to the
 * caller's list rather than a copy and reads it on every bind, so changes to that list show only
 * after the caller notifies the adapter. Each row view is inflated once per holder, then rebound
 * by position as it scrolls.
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
import com.pelrara.smartime2.util.ImageLoader;

import java.util.List;

/**
 * 二维码选择
 */
public class QrCodeSelectAdapter extends RecyclerView.Adapter<QrCodeSelectAdapter.QrCodeViewHolder> {

    /**
     * Used for layout inflation, image loading and string lookup, so it must outlive the adapter's
     * use in the list.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind happens.
     */
    private List<Integer> qrTypes;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private QrCodeSelectListener listener;

    /**
     * 构造器
     */
    public QrCodeSelectAdapter(Context context, List<Integer> qrTypes) {
        this.context = context;
        this.qrTypes = qrTypes;
    }

    @Override
    public QrCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row root's layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_select_qrcode, parent, false);
        return new QrCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QrCodeViewHolder holder, int position) {
        // Unboxes the Integer, so a null entry in the list would throw NullPointerException here.
        int qrType = qrTypes.get(position);
        // Codes 0, 1 and 2 each pick their own icon and title pair; any other value, negatives
        // included, takes the default pair, so unknown codes still render a row.
        switch (qrType) {
            case 0:
                // 微信二维码
                ImageLoader.getInstance(context).displayResource(R.mipmap.icon_qr_wechat, holder.iconImage);
                holder.titleText.setText(context.getString(R.string.string_qr_code_wechat));
                break;
            case 1:
                // 支付宝二维码
                ImageLoader.getInstance(context).displayResource(R.mipmap.icon_qr_alipay, holder.iconImage);
                holder.titleText.setText(context.getString(R.string.string_qr_code_alipay));
                break;
            case 2:
                // QQ二维码
                ImageLoader.getInstance(context).displayResource(R.mipmap.icon_qr_qq, holder.iconImage);
                holder.titleText.setText(context.getString(R.string.string_qr_code_qq));
                break;
            default:
                // 其他二维码
                ImageLoader.getInstance(context).displayResource(R.mipmap.icon_qr_other, holder.iconImage);
                holder.titleText.setText(context.getString(R.string.string_qr_code_other));
                break;
        }
        // The listener field is read at tap time, not bind time, so a listener set after binding
        // still receives clicks; qrType and position are the values captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onQrCodeClick(qrType, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return qrTypes == null ? 0 : qrTypes.size();
    }

    public void setOnItemClickListener(QrCodeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 点击事件回调接口
     */
    public interface QrCodeSelectListener {

        /**
         * qrType is the raw code from the list, passed unchanged even when it fell to the default
         * icon and title.
         */
        void onQrCodeClick(int qrType, int position);
    }

    /**
     * 加载Item布局类
     */
    public static class QrCodeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor so each bind avoids repeated findViewById calls.
         */
        private final TextView titleText;
        private final ImageView iconImage;

        public QrCodeViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.adapter_item_select_qrcode_tv);
            iconImage = view.findViewById(R.id.adapter_item_select_qrcode_iv);
        }
    }
}
