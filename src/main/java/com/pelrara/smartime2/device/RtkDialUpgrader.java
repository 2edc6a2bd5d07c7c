/*
 * Streams a watch-face package or a picture to the watch over BLE as a queue of fixed frames.
 * startUpgrade and packImage each clear the shared state with reset, build sendQueue and call
 * sendNext, which writes frames one at a time through WatchBleManager. Frames without the check
 * flag are chained on the Handler every 20 ms. Checked frames, and the very first frame, wait
 * until onReply moves sendIndex on. A bad reply rewinds to the first frame of the current group
 * and resends after one second. Progress and the final outcome go to the single registered
 * listener.
 */
package com.pelrara.smartime2.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.bean.dial.RtkDialData;
import com.pelrara.smartime2.bean.dial.RtkDialParamsData;
import com.pelrara.smartime2.bean.dial.RtkDialSendData;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.FileUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.ZipExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RtkDialUpgrader {
    private static final String TAG = "p";

    /**
     * Callbacks for one transfer; progress is the integer percentage of queue entries passed.
     */
    public interface DialUpgradeListener{
        void onUpgradeSuccess();
        void onUpgradeError();
        void onProgress(int progress);
    }

    private DialUpgradeListener listener;
    private List<RtkDialData> dialDataList = new ArrayList<>();
    private List<RtkDialParamsData> paramsDataList = new ArrayList<>();
    /**
     * Every frame of the current transfer in send order; sendIndex points at the frame being
     * written or awaiting a reply.
     */
    private List<RtkDialSendData> sendQueue = new ArrayList<>();
    private int sendIndex;
    /**
     * Queue index of the latest frame flagged first; a failed reply rewinds sendIndex here so the
     * whole group is sent again.
     */
    private int groupStartIndex;
    /**
     * Set while a one-second resend is scheduled; it stops sendNext from posting its 20 ms chain
     * so the rewind is not overtaken by a stale post.
     */
    private boolean resendPending;
    /**
     * Created with the no-argument constructor, so posts run on the looper of whichever thread
     * first calls getInstance, and that thread needs a Looper.
     */
    private Handler handler = new Handler();

    private RtkDialUpgrader() {
    }

    /**
     * Returns to an empty, idle state; it runs at the start of each transfer and after success, so
     * a new transfer never resumes an old queue.
     */
    private void reset(){
        paramsDataList.clear();
        dialDataList.clear();
        sendIndex = 0;
        groupStartIndex = 0;
        sendQueue.clear();
        resendPending = false;
    }

    private static RtkDialUpgrader instance;
    /**
     * Lazily creates the one shared instance; all transfers share its queue and indexes, so
     * starting a new transfer discards one in progress.
     */
    public static RtkDialUpgrader getInstance() {
        if (instance == null) {
            synchronized (RtkDialUpgrader.class) {
                if (instance == null)
                    instance = new RtkDialUpgrader();
            }
        }
        return instance;
    }

    /**
     * Writes sendQueue[sendIndex], or reports success once every frame has been passed.
     */
    private void sendNext() {
        if (sendIndex < sendQueue.size()) {
            RtkDialSendData rtkDialSendData = sendQueue.get(sendIndex);
            // Remembers where this group begins so onReply can resend it from here.
            if (rtkDialSendData.isFirst()) groupStartIndex = sendIndex;
            WatchBleManager.getInstance().sendRtkDialData(
                    rtkDialSendData.getBuffer()
            );
            // Checked frames stop after the write: onReply advances the index and calls back into
            // this method.
            if (!rtkDialSendData.isNeedCheck()) {
                // The first frame of a queue waits for onReply to advance past it, even without
                // the check flag.
                if (sendIndex == 0) return;
                sendIndex++;
                LogUtils.logInfo(TAG, "mCurrentDialIndex = " + sendIndex + " ; mByteList = " + sendQueue.size());
                // Example: after the 50th of 200 frames, 50 * 1f / 200 * 100 gives 25.
                int progress = (int) ((sendIndex * 1f / sendQueue.size()) * 100);
                if (listener != null) listener.onProgress(progress);
                // While a resend is scheduled the chain stops here; the delayed task in onReply
                // restarts it.
                if (!resendPending)
                    handler.postDelayed(this::sendNext, 20);
            }
        } else {
            // Reached once sendIndex equals the queue size; the state is cleared only when a
            // listener is registered.
            if (listener != null) {
                listener.onUpgradeSuccess();
                reset();
            }
        }
    }

    /**
     * Unpacks the zip into a folder beside it and queues dial data frames, then parameter frames,
     * then one closing frame.
     */
    public void startUpgrade(String file){
        reset();
        // The folder is the zip path with every ".zip" removed from its last segment, e.g.
        // dir/dial.zip unpacks into dir/dial.
        String[] split = file.split("/");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
           if (i != split.length - 1) {
               sb.append(split[i]).append("/");
           } else {
               sb.append(split[i].replace(".zip", ""));
           }
        }
        try {
            ZipExtractor.unzip(file, sb.toString());
            File[] files = new File(sb.toString()).listFiles();
            if (files != null) {
                for (File f: files) {
                    // Names are matched by substring. A name containing both words counts as data,
                    // and a later matching file replaces an earlier one because the list is
                    // cleared first.
                    if (f.getName().contains("data")) {
                        dialDataList.clear();
                        List<RtkDialData> rtkDialData = new Gson().fromJson(FileUtils.readFile(f),
                                new TypeToken<List<RtkDialData>>() {}.getType());
                        if (rtkDialData != null && rtkDialData.size() > 0) dialDataList.addAll(rtkDialData);
                    } else if (f.getName().contains("param")) {
                        paramsDataList.clear();
                        List<RtkDialParamsData> rtkDialParamsData = new Gson().fromJson(FileUtils.readFile(f),
                                new TypeToken<List<RtkDialParamsData>>(){}.getType());
                        if (rtkDialParamsData != null && rtkDialParamsData.size() > 0) paramsDataList.addAll(rtkDialParamsData);
                    }
                }
                // Both lists must be non-empty; otherwise the listener gets onUpgradeError and
                // nothing is sent.
                if (paramsDataList.size() > 0 && dialDataList.size() > 0) {
                    for (int i = 0; i < dialDataList.size(); i++) {
                        // Each entry is packed with the total count and its 1-based position, e.g.
                        // the second of three entries gets (3, 2).
                        sendQueue.addAll(dialDataList.get(i).packData(dialDataList.size(), i + 1));
                    }
                    for (int i = 0; i < paramsDataList.size(); i++) {
                        sendQueue.add(paramsDataList.get(i).packData(paramsDataList.size(), i + 1));
                    }
                    // Closing frame: 0xf2, the parameter count cast to a byte (counts above 255
                    // wrap), then 0xff fill up to 20 bytes.
                    byte[] _bytes = new byte[20];
                    _bytes[0] = (byte) 0xf2;
                    _bytes[1] = (byte) paramsDataList.size();
                    for (int i = 2; i < _bytes.length; i++) {
                        _bytes[i] = (byte) 0xff;
                    }
                    sendQueue.add(new RtkDialSendData(true, false, _bytes));
                    sendNext();
                } else if (listener != null) listener.onUpgradeError();
            } else if (listener != null) listener.onUpgradeError();
        } catch (Exception e) {
            // Any failure while unzipping, reading or parsing JSON ends here as onUpgradeError.
            e.printStackTrace();
            if (listener != null) listener.onUpgradeError();
        }
    }

    public void setOnRtkDialUpgradeListener(DialUpgradeListener listener) {
        this.listener = listener;
    }

    /**
     * Converts an image into three RGB565 strips and queues each strip as a header frame, 16-byte
     * data frames and a closing frame.
     */
    public void packImage(String path, int res) {
        reset();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            if (listener != null) listener.onUpgradeError();
            return;
        }
        // Rows past 3 * (height / 3) are not read; e.g. a 241-row image uses rows 0..239 in strips
        // of 80 rows.
        int height = bitmap.getHeight() / 3;
        int width = bitmap.getWidth();
        List<List<Byte>> screens = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<Byte> _pixelData = new ArrayList<>();
            for (int j = 0; j < height; j++) {
                for (int k = 0; k < width; k++) {
                    int pixel = bitmap.getPixel(k, (i * height) + j);
                    int r = (pixel & 0xff0000) >> 16;
                    int g = (pixel & 0xff00) >> 8;
                    int b = pixel & 0xff;
                    // RGB888 -> RGB565
                    int rgb565 = ((r >> 3) << 11) |
                            ((g >> 2) << 5) |
                            (b >> 3);
                    // Each pixel becomes two bytes, high byte first. For example, 0xFF8040 shifts
                    // to r 31, g 32 and b 8, giving 0xFC08, which is stored as 0xFC, 0x08.
                    _pixelData.add((byte) ((rgb565 >>  8) & 0xFF));
                    _pixelData.add((byte) ((rgb565) & 0xFF));
                }
            }
            screens.add(_pixelData);
        }
        for (int i = 0; i < screens.size(); i++) {
            List<Byte> _pixelData = screens.get(i);
            int crc = ByteUtils.checksum(_pixelData);
            // Data frames plus one header frame; e.g. a 240-wide strip of 80 rows is 38400 bytes,
            // which is 2400 data frames, so 2401.
            int _packNum = (_pixelData.size() / 16) +
                    ((_pixelData.size() % 16 > 0) ? 1 : 0) + 1;
            int _index = 0;
            for (int j = 0; j < _packNum; j++) {
                RtkDialSendData rtkDialSendData = new RtkDialSendData();
                byte[] _buf = new byte[16 + 4];
                // Header layout: total frames, 1-based frame number, two zero bytes, strip byte
                // length (low 16 bits only), strip count, 1-based strip number, low 16 bits of the
                // checksum, a constant 1 and the low byte of res. Bytes 14..19 stay zero.
                if (j == 0) {
                    _buf[0] = (byte) ((_packNum >> 8) & 0xff);
                    _buf[1] = (byte) (_packNum & 0xff);
                    _buf[2] = (byte) (((j + 1) >> 8) & 0xff);
                    _buf[3] = (byte) ((j + 1) & 0xff);
                    _buf[4] = 0;
                    _buf[5] = 0;
                    _buf[6] = (byte) ((_pixelData.size() >> 8) & 0xff);
                    _buf[7] = (byte) (_pixelData.size() & 0xff);
                    _buf[8] = (byte) (screens.size() & 0xff);
                    _buf[9] = (byte) ((i + 1) & 0xff);
                    _buf[10] = (byte) ((crc >> 8) & 0xff);
                    _buf[11] = (byte) (crc & 0xff);
                    _buf[12] = 1;
                    _buf[13] = (byte) (res & 0xff);
                    rtkDialSendData.setNeedCheck(false);
                    rtkDialSendData.setFirst(true);
                } else {
                    _buf[0] = (byte) ((_packNum >> 8) & 0xff);
                    _buf[1] = (byte) (_packNum & 0xff);
                    _buf[2] = (byte) (((j + 1) >> 8) & 0xff);
                    _buf[3] = (byte) ((j + 1) & 0xff);
                    // The last data frame of a strip is zero-padded when the strip length is not a
                    // multiple of 16.
                    for (int k = 0; k < 16; k++) {
                        if ((_index + k) <= (_pixelData.size() - 1))
                            _buf[k + 4] = _pixelData.get(_index + k);
                    }
                    _index += 16;
                    rtkDialSendData.setNeedCheck(false);
                    rtkDialSendData.setFirst(false);
                }
                rtkDialSendData.setBuffer(_buf);
                sendQueue.add(rtkDialSendData);
            }
            // Per-strip closing frame: the frame count followed by 0xFF fill.
            byte[] bytes = new byte[20];
            bytes[0] = (byte) ((_packNum >> 8) & 0xFF);
            bytes[1] = (byte) (_packNum & 0xFF);
            for (int k = 2; k < bytes.length; k++) {
                bytes[k] = (byte) 0xFF;
            }
            sendQueue.add(new RtkDialSendData(true, false, bytes));
        }
        // Header and data frames carry no check flag, so once the first one is answered they
        // follow on the 20 ms chain.
        sendNext();
    }

    /**
     * Handles the device's answer to a frame; only the last byte is read, so buffer must not be
     * empty.
     */
    public void onReply(byte[] buffer) {
        // last byte: 2 = ignored, 1 = acknowledged, otherwise resend the current group
        if (buffer[buffer.length - 1] == 2) {
            return;
        } else if (buffer[buffer.length - 1] == 1) {
            sendIndex++;
        } else {
            // Rewinds to the group start and cancels the pending 20 ms post, so no stale frame
            // goes out before the resend.
            sendIndex = groupStartIndex;
            handler.removeCallbacksAndMessages(null);
            resendPending = true;
        }
        LogUtils.logInfo(TAG, "mCurrentDialIndex = " + sendIndex +
                " ; mGroupDialIndex = " + groupStartIndex + " ; mByteList = " + sendQueue.size());
        int progress = (int) ((sendIndex * 1f / sendQueue.size()) * 100);
        if (listener != null) listener.onProgress(progress);
        // A resend waits one second, while an acknowledgment continues at once.
        if (resendPending) {
            handler.postDelayed(() -> {
                resendPending = false;
                sendNext();
            }, 1000);
        } else sendNext();
    }
}
