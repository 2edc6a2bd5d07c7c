/*
 * Lists QR code slots from the stored QR code setting and sends the locally stored QR code records
 * to the device when the sync button is tapped. The presenter fills qrCodeList through
 * onQRCodeList, or empties it through hideRetry, at creation and on every resume. startSync hands
 * that list to the shared QrCodeSyncManager singleton, marks it syncing and arms a 20 second
 * timeout. onQrCodeSynced, the listener callback registered with the manager, and timeoutRunnable
 * both reset the button, the syncing flag and the manager's queue, reporting success and failure
 * respectively; onDestroy does the same reset without touching the UI.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.QrCodeSelectAdapter;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.ext.QRCodeSetting;
import com.pelrara.smartime2.device.QrCodeSyncManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.contract.IQRCodePresenter;
import com.pelrara.smartime2.health.contract.IQRCodeView;
import com.pelrara.smartime2.health.presenter.ProfilePresenter;
import com.pelrara.smartime2.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 二维码列表
 */
public class SelectQRCodeActivity extends BaseBluetoothDataActivity<IQRCodePresenter> implements IQRCodeView, QrCodeSelectAdapter.QrCodeSelectListener, QrCodeSyncManager.QrCodeSyncListener {
    private static final String TAG = SelectQRCodeActivity.class.getName();

    /**
     * Packet size passed to sendQrCodeData; stays 0 if no QR code setting is stored, otherwise it
     * is the setting's value with 0 replaced by 165.
     */
    private int maxPacketSize;
    private Button cmdButton;
    /**
     * Same list instance the adapter holds, so filling it in initData and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<Integer> indexList = new ArrayList<>();
    private QrCodeSelectAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Records to send on the next sync; replaced wholesale by each presenter callback.
     */
    private List<QRCodeData> qrCodeList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectQRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void hideRetry() {
        // An empty-data response lands here, so clearing the list makes the next sync take the
        // empty-list path.
        LogUtils.logInfo(TAG, "onResponseQRCodeEmptyData");
        qrCodeList.clear();
    }

    @Override
    public void onQRCodeList(List<QRCodeData> qrCodeData) {
        // Cleared first so repeated loads on resume replace the records rather than append
        // duplicates.
        qrCodeList.clear();
        qrCodeList.addAll(Collections.unmodifiableList(qrCodeData));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_qr_code;
    }

    @Override
    protected void initView() {
        cmdButton = findViewById(R.id.qr_code_cmd_btn);
        cmdButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.qr_code_recyclerView);
        adapter = new QrCodeSelectAdapter(this, indexList);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.qr_code_cmd_btn) {
            // The syncing flag lives on the singleton, so a second tap while a transfer runs only
            // shows a wait message.
            if (QrCodeSyncManager.getInstance().isSyncing()) {
                showToast(getString(R.string.is_syn_data_wait));
            } else {
                startSync();
            }
        }
    }

    /**
     * 同步数据
     */
    private void startSync() {
        // Armed before anything is sent; if no completion arrives within 20,000 ms,
        // timeoutRunnable restores the button and reports failure.
        handler.postDelayed(timeoutRunnable, 20 * 1000);
        cmdButton.setEnabled(false);
        cmdButton.setText(getString(R.string.is_syn_data));

        // The flag is set and the previous queue cleared before the new request, so records left
        // from an earlier sync are not resent.
        QrCodeSyncManager.getInstance().setSyncing(true);
        QrCodeSyncManager.getInstance().clearQrCodes();
        QrCodeSyncManager.getInstance().requestQrCodeSync();

        if (qrCodeList != null && qrCodeList.size() > 0) {
            QrCodeSyncManager.getInstance().setQrCodes(qrCodeList);
            QrCodeSyncManager.getInstance().sendQrCodeData(maxPacketSize);
        } else {
            // With no records there is nothing to transfer, so success is reported at once and the
            // timeout just posted is removed again.
            onQrCodeSynced();
        }
    }

    /**
     * Same reset as onQrCodeSynced, but it shows the failure message instead.
     */
    private final Runnable timeoutRunnable = () -> {
        QrCodeSyncManager.getInstance().setSyncing(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        cmdButton.setEnabled(true);
        cmdButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_fail));
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending timeout so it cannot touch the button after the activity is gone;
            // the flag and queue are reset too so a later screen can start a sync.
            handler.removeCallbacksAndMessages(null);
        }
        QrCodeSyncManager.getInstance().setSyncing(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the records on every resume so the next sync sends the current data.
        presenter.requestQRCodeData((Integer) null);
    }

    @Override
    public void onQrCodeClick(int type, int index) {
        LogUtils.logInfo(TAG, "type: " + type + ",index = " + index);
        // Only the type is passed on; the index is just logged.
        QRCodeDetailActivity.start(context, type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.string_qr_code));

        // Registers this activity to receive the manager's completion callback.
        QrCodeSyncManager.getInstance().setOnSynDataListener(this);
        QRCodeSetting qrCodeSetting = UserSession.getInstance().getQrCodeSetting();
        LogUtils.logInfo(TAG, "qrCodeSetting = " + (qrCodeSetting == null ? "null" : qrCodeSetting.toString()));
        if (qrCodeSetting != null) {
            indexList.addAll(qrCodeSetting.getList());
            adapter.notifyDataSetChanged();
            // Example: a stored size of 0 gives 165, a stored 200 stays 200.
            maxPacketSize = qrCodeSetting.getMaxPacketSize() == 0 ? 165 : qrCodeSetting.getMaxPacketSize();
        }
        presenter.requestQRCodeData((Integer) null);
    }

    @Override
    protected IQRCodePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public void onQrCodeSynced() {
        LogUtils.logInfo("qrcode", "onSynQRCodeSuccess");
        cmdButton.setEnabled(true);
        cmdButton.setText(getString(R.string.string_contact_sync));
        showToast(getString(R.string.syn_data_success));
        QrCodeSyncManager.getInstance().setSyncing(false);
        QrCodeSyncManager.getInstance().clearQrCodes();
        // Cancels the timeout so it does not later report failure for a sync that already
        // finished.
        handler.removeCallbacks(timeoutRunnable);
    }
}
