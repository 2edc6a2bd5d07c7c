/*
 * Lists the bundled faces in a three-column grid and, once the user confirms one, reads its asset
 * file and sends it to the band. The transfer is a chain driven by the band's replies.
 * startUpgrade sends the announcement, and onMessageEvent answers each band event by sending the
 * next block. Every send restarts one shared timeout, which fails the push if the band stays
 * silent. The fields upgrading, dialBytes, blockIndex and blockCount hold the transfer state
 * between events, and upgrading also blocks new picks and the back key.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.DialAdapter;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dial.DialData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.contract.CommonView;
import com.pelrara.smartime2.decoration.ItemSpacingDecoration;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The watch faces that come with the app, for bands whose dial center is 1. A chosen face is sent
 * with the band's own frames: 16/05 announces it (kind, number, size), the band's 16/06 answer
 * starts the transfer, then 14/03 blocks of {@link #BLOCK_SIZE} bytes, each sent after the band's
 * 14/04 answer to the one before.
 */
public class DialUpgradeActivity extends BaseBluetoothDataActivity<CommonView> implements DialAdapter.OnDialItemClickListener {
    private static final String TAG = DialUpgradeActivity.class.getSimpleName();
    /**
     * Example: a 1000-byte face makes 8 blocks, seven of 128 bytes and a last one of 104 bytes.
     */
    private static final int BLOCK_SIZE = 128;
    /** 16/05 first byte: what is sent is a watch face. */
    private static final int KIND_DIAL = 1;
    /** The band answers each frame within this time, or the push has failed. */
    private static final long REPLY_TIMEOUT = 10 * 1000;

    /**
     * DIAL_FILES and DIAL_ICONS are read by the same index, so both arrays must keep the same
     * length and order.
     */
    private static final String[] DIAL_FILES = {"dial/dial_1.bin", "dial/dial_2.bin"};
    private static final int[] DIAL_ICONS = {R.drawable.dial_preview_1, R.drawable.dial_preview_2};

    private List<DialData> dialList = new ArrayList<>();
    private AlertDialog progressDialog;
    /**
     * True from startUpgrade until success or failure. While it is set, clicks and the back key
     * are refused and band replies are acted on.
     */
    private boolean upgrading;
    private byte[] dialBytes;
    private int blockCount;
    private int blockIndex;
    private Handler handler = new Handler();
    /**
     * One runnable is reused for every wait, so removeCallbacks always cancels the single pending
     * timeout.
     */
    private Runnable replyTimeout = this::onUpgradeFailed;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DialUpgradeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_upgrade;
    }

    @Override
    protected CommonView createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        for (int i = 0; i < DIAL_FILES.length; i++) {
            dialList.add(new DialData(DIAL_FILES[i], DIAL_ICONS[i]));
        }
        RecyclerView dialRv = findViewById(R.id.dial_upgrade_recyclerView);
        DialAdapter dialAdapter = new DialAdapter(this, dialList, DensityUtils.getScreenWidth(this));
        dialAdapter.setOnChildItemClickListener(this);
        dialRv.setLayoutManager(new GridLayoutManager(this, 3));
        dialRv.addItemDecoration(new ItemSpacingDecoration(this));
        dialRv.setAdapter(dialAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.dial_push));
    }

    @Override
    public void onItemClick(List<DialData> dials, int position, View view) {
        // The connection is checked before the upgrading flag, so a disconnected band always gets
        // the connect message.
        if (WatchBleManager.getInstance().getConnectionState() != BluetoothAdapter.STATE_CONNECTED) {
            showToast(getString(R.string.please_connect_device_first));
            return;
        }
        if (upgrading) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.string_dial_upgrade_tip)
                .setMessage(R.string.string_dial_upgrade_message)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    // Face numbers are 1-based: the first grid item is sent as number 1.
                    startUpgrade(dials.get(position), position + 1);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void startUpgrade(DialData dial, int number) {
        try {
            dialBytes = readAsset(dial.getFilePath());
        } catch (IOException e) {
            LogUtils.logError(TAG, "read dial fail: " + e.getMessage());
            showToast(getString(R.string.string_dial_push_fail));
            return;
        }
        // upgrading is set only after the file has been read, so a read failure leaves the screen
        // ready for another pick.
        upgrading = true;
        blockIndex = 0;
        // Ceiling division: for 1000 bytes, (1000 + 127) / 128 = 8 blocks.
        blockCount = (dialBytes.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        showProgress(0);
        WatchBleManager.getInstance().getWatchConfig().sendConfig(KIND_DIAL, number, dialBytes.length);
        // The announcement is covered by the same timeout as every block.
        waitForReply();
    }

    private void sendBlock() {
        int from = blockIndex * BLOCK_SIZE;
        // Example: block 7 of a 1000-byte face copies bytes 896 up to 1000, which is 104 bytes.
        byte[] block = Arrays.copyOfRange(dialBytes, from, Math.min(from + BLOCK_SIZE, dialBytes.length));
        WatchBleManager.getInstance().getWatchConfig().sendDataBlock(blockIndex, blockCount, KIND_DIAL, block.length, block);
        waitForReply();
    }

    private void waitForReply() {
        // Removing first keeps exactly one timeout pending, and it restarts from now on every
        // frame sent.
        handler.removeCallbacks(replyTimeout);
        handler.postDelayed(replyTimeout, REPLY_TIMEOUT);
    }

    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        // Band replies that arrive while no push is running are ignored.
        if (eventMessage == null || !upgrading) {
            return;
        }
        if ("receive_dial_upgrade_start_response".equals(eventMessage.getName())) {
            sendBlock();
        } else if ("receive_dial_send_data_response".equals(eventMessage.getName())) {
            // A block counts as delivered only when its reply arrives. The index then points to
            // the next block to send.
            blockIndex++;
            // Example: after block 3 of 8 is answered, blockIndex is 4 and progress is 4 * 100 / 8
            // = 50.
            showProgress(blockIndex * 100 / blockCount);
            if (blockIndex < blockCount) {
                sendBlock();
            } else {
                // The last reply cancels the timeout so that it cannot report a failure after
                // success.
                handler.removeCallbacks(replyTimeout);
                upgrading = false;
                dismissProgress();
                showToast(getString(R.string.string_dial_push_success));
            }
        }
    }

    /**
     * Runs only from the timeout. It clears upgrading, so a new face can be picked and any late
     * band reply is ignored.
     */
    private void onUpgradeFailed() {
        upgrading = false;
        dismissProgress();
        showToast(getString(R.string.string_dial_push_fail));
    }

    private void showProgress(int progress) {
        // The percent sign is passed as a format argument, so the message format needs a slot for
        // it.
        String message = getString(R.string.string_dial_upgrade_progress_message, progress, "%");
        // Each push creates one dialog that cannot be cancelled, and later calls only update its
        // message. dismissProgress nulls it, so the next push builds a new one.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.string_dial_upgrade_tip)
                    .setMessage(message)
                    .setCancelable(false)
                    .create();
            progressDialog.show();
        } else {
            progressDialog.setMessage(message);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Reads the whole asset into memory, because blocks are later cut from it by offset.
     */
    private byte[] readAsset(String path) throws IOException {
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving the screen during a push is refused, and the toast reuses the firmware-upgrade
        // message.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            showToast(getString(R.string.string_is_upgrading_firmware));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending timeout so that onUpgradeFailed cannot run on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        dismissProgress();
    }
}
