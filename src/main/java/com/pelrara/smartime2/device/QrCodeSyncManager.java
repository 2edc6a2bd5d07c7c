package com.pelrara.smartime2.device;

import android.os.Build;
import android.util.Base64;

import com.pelrara.smartime2.ble.DeviceCommandSender;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.util.LogUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 二维码同步管理器
 * 负责二维码数据的同步流程管理，包括二维码数据的发送和接收状态管理
 */
public class QrCodeSyncManager {

    /** 单例实例 */
    private static volatile QrCodeSyncManager instance;

    /** 待确认的数据包数量，每包返回结果后减一，归零代表同步完成 */
    private int pendingCount;

    /** 是否正在同步数据 */
    private boolean syncing;

    /** 要同步的二维码数据列表 */
    private List<QRCodeData> qrCodes = new ArrayList<>();

    /** 数据同步监听器，用于通知同步完成事件 */
    private QrCodeSyncListener listener;

    /**
     * 私有构造函数，实现单例模式
     */
    private QrCodeSyncManager() {
    }

    /**
     * 获取单例实例（双重检查锁定）
     *
     * @return 返回QrCodeSyncManager实例
     */
    public static QrCodeSyncManager getInstance() {
        if (instance == null) {
            synchronized (QrCodeSyncManager.class) {
                if (instance == null) {
                    instance = new QrCodeSyncManager();
                }
            }
        }
        return instance;
    }

    public void setQrCodes(List<QRCodeData> qrCodeDataList) {
        this.qrCodes.clear();
        this.qrCodes.addAll(qrCodeDataList);
    }

    public boolean isSyncing() {return syncing;}

    public void startSync() {
        int lastPendingCount = pendingCount;
        LogUtils.logWarning(QrCodeSyncManager.class, "receiveQRCodeData = " + lastPendingCount);
        if (pendingCount > 0 && listener != null) {
            pendingCount--;
            if (pendingCount == 0) {
                listener.onQrCodeSynced();
                pendingCount = 0;
            }
        }
    }

    public void requestQrCodeSync() {
        DeviceCommandSender config = WatchBleManager.getInstance().getWatchConfig();
        config.requestQrCodeStatus();
    }

    public void setOnSynDataListener(QrCodeSyncListener listener) {
        this.listener = listener;
    }

    /**
     * 发送二维码数据
     *
     * @param frameLength 每个分包的最大字节数
     */
    public void sendQrCodeData(int frameLength) {
        DeviceCommandSender config = WatchBleManager.getInstance().getWatchConfig();

        for (int i = 0; i < qrCodes.size(); i++) {
            QRCodeData todoItem = qrCodes.get(i);

            // QR 데이터의 바이트 배열을 곧바로 얻어옴 (Base64 디코드된 바이너리 데이터)
            byte[] qrDataBytes = Base64.decode(todoItem.getData().getBytes(), Base64.DEFAULT);

            // 리마크 문자열을 UTF-16(Unicode) 바이트 시퀀스로 변환
            byte[] remarkBytes;
            // The remark is UTF-16 little-endian without a byte order mark on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                remarkBytes = todoItem.getRemark().getBytes(Charset.forName("UnicodeLittleUnmarked"));
            } else {
                remarkBytes = todoItem.getRemark().getBytes(Charset.forName("UTF-16LE"));
            }

            // QR 데이터 + 메타 + 리마크 텍스트를 하나의 패킷으로 구성
            byte[] qrPayloadPacket = config.buildPacket(todoItem.getType(), todoItem.getWidth(), todoItem.getHeight(), qrDataBytes, todoItem.getChecksum(), remarkBytes);

            // 패킷을 frameLength 바이트 단위로 조각내어 전송
            for (int offset = 0; offset < qrPayloadPacket.length; offset += frameLength) {
                int chunkSize = Math.min(qrPayloadPacket.length - offset, frameLength);
                byte[] chunk = new byte[chunkSize];

                System.arraycopy(qrPayloadPacket, offset, chunk, 0, chunkSize);
                // 분할된 패킷 청크를 하나씩 전송 (인덱스 i, 오프셋 포함)
                config.sendTaggedData(i, offset, chunk);
                // 반환 응답 개수(=발송 개수)만큼 증가시켜 진행도 모니터링에 활용
                pendingCount++;
            }
        }
    }

    /**
     * Resets the count too, so replies still in flight are ignored.
     */
    public void clearQrCodes() {
        qrCodes.clear();
        pendingCount = 0;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    public interface QrCodeSyncListener {
        void onQrCodeSynced();
    }
}
