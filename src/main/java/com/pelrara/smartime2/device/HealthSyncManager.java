/*
 * Tracks a three-stage health sync. waitForStepData, waitForSleepData and waitForHeartData each
 * send one request per date and raise their counter, and the matching receive methods count
 * replies down. A stage counts only while synProgress is below its number, 1, 2 or 3, and sets
 * synProgress to that number at zero, so replies for a stage are ignored once a later stage has
 * finished. The heart stage also ends the sync and switches later syncs to the short date range. A
 * separate counter, fed by startMtkSync and drained by onMtkDataReceived, posts
 * receive_data_success on EventBus.
 */
package com.pelrara.smartime2.device;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康数据同步管理器
 * 负责健康数据的同步流程管理，包括步数、心率、睡眠等数据的同步
 */
public class HealthSyncManager {

    /** 单例实例 */
    private static volatile HealthSyncManager instance;

    /** 待处理数据计数 */
    private int pendingData;
    
    /** 心率待处理数据计数 */
    private int heartPending;
    
    /** 步数待处理数据计数 */
    private int stepPending;
    
    /** 同步进度状态 */
    private int synProgress;
    
    /** 睡眠待处理数据计数 */
    private int sleepPending;
    
    /** 是否正在同步数据 */
    private boolean syncing;

    /** 是否同步周数据标志，用于标记是否需要同步完整的一周数据 */
    private boolean synWeekData;

    /** 数据同步监听器，用于通知各种数据同步完成事件 */
    private HealthSyncListener listener;

    /** 周日期列表，包含同步所需的一周日期数据 */
    private List<String> weekDates = new ArrayList<>();

    /**
     * 私有构造函数，实现单例模式
     */
    private HealthSyncManager() {
        LotusApplication.getInstance().getApplicationContext();
    }

    /**
     * 获取单例实例（双重检查锁定）
     *
     * @return 返回HealthSyncManager实例
     */
    public static HealthSyncManager getInstance() {
        if (instance == null) {
            synchronized (HealthSyncManager.class) {
                if (instance == null) {
                    instance = new HealthSyncManager();
                }
            }
        }
        return instance;
    }

    /** 构建一周日期列表，用于同步一周内的健康数据 */
    private void buildWeekDates() {
        // Rebuilds the list from scratch, today first, then earlier days: with synWeekData true it
        // goes 1 to 2 days back, giving 3 dates, otherwise 1 to 6, giving 7. Each waitFor call
        // rebuilds it, so its counter grows by 3 or 7.
        LogUtils.logWarning(HealthSyncManager.class.getSimpleName(), "isSynWeekData = " + synWeekData);
        weekDates.clear();
        weekDates.add(DateUtils.formatDate(new Date()));
        final int startDay = 1;
        int endDay;
        if (synWeekData) {
            endDay = 2;
        } else {
            endDay = 6;
        }
        for (int i = startDay; i <= endDay; i++) {
            weekDates.add(DateUtils.getOffsetDate(-i, "yyyy-MM-dd"));
        }
    }

    /** 重置数据计数器，清空所有待处理数据计数和同步进度 */
    public void resetCounters() {
        // 重置所有待处理数据计数器为0
        stepPending = 0;
        sleepPending = 0;
        heartPending = 0;
        pendingData = 0;
        // 重置同步进度为0
        synProgress = 0;
    }

    public int getSyncStep() {
        return synProgress;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void onHeartDataReceived() {
        int lastHeartPending = heartPending;
        LogUtils.logWarning(HealthSyncManager.class, "receiveHeartData = " + lastHeartPending);
        // At zero it reports heart and then all synced, sets progress to 3, drops leftover step
        // and sleep counts, and sets synWeekData, so the next buildWeekDates yields 3 dates.
        if (heartPending > 0 && listener != null) {
            if (synProgress < 3) {
                heartPending--;
                if (heartPending == 0) {
                    listener.onHeartSynced();
                    setSynProgress(3);
                    heartPending = 0;
                    listener.onAllSynced();
                    stepPending = 0;
                    sleepPending = 0;
                    if (!synWeekData) {
                        synWeekData = true;
                    }
                }
            }

        }
    }

    public void onMtkDataReceived() {
        if (pendingData > 0) {
            pendingData--;
        }

        // The <= test means a reply with nothing pending still posts. For example, two
        // startMtkSync calls need two replies, and a third reply posts again.
        if (pendingData <= 0) {
            EventBus.getDefault().post(new EventMessage("receive_data_success"));
            pendingData = 0;
        }
    }

    public void onSleepDataReceived() {
        int lastSleepPending = sleepPending;
        LogUtils.logWarning(HealthSyncManager.class, "receiveSleepData = " + lastSleepPending);
        if (sleepPending > 0 && listener != null) {
            // Blocked once heart has finished; reaching zero sets progress to 2, which then blocks
            // further step replies.
            if (synProgress < 2) {
                sleepPending--;
                if (sleepPending == 0) {
                    listener.onSleepSynced();
                    setSynProgress(2);
                    sleepPending = 0;
                }
            }

        }
    }

    public void onStepDataReceived() {
        int lastStepPending = stepPending;
        int lastSynProgress = synProgress;
        LogUtils.logWarning(HealthSyncManager.class, "receiveStepData = " + lastStepPending + " ; synDataProgress = " + lastSynProgress);
        if (stepPending > 0 && listener != null) {
            // Reaching zero sets progress to 1; replies that arrive after a later stage has set
            // progress to 2 or 3 are not counted.
            if (synProgress < 1) {
                stepPending--;
                if (stepPending == 0) {
                    listener.onStepSynced();
                    setSynProgress(1);
                    stepPending = 0;
                }
            }
        }

    }

    public void startMtkSync() {
        pendingData++;
    }

    public void waitForHeartData() {
        buildWeekDates();
        for (String date : weekDates) {
            int timestamp = DateUtils.parseDateSeconds(date);
            WatchBleManager.getInstance().getWatchConfig().sendDateTypeTwo(timestamp);
            heartPending++;
        }
    }

    public void waitForSleepData() {
        buildWeekDates();
        for (String date : weekDates) {
            // Requests the day before each list date; for example, today's entry sends yesterday's
            // timestamp, so the oldest request lies one day past the step and heart range.
            String startDate = DateUtils.getOffsetDateFrom(-1, date, "yyyy-MM-dd");
            int timestamp = DateUtils.parseDateSeconds(startDate);
            WatchBleManager.getInstance().getWatchConfig().sendDateTypeOne(timestamp);
            sleepPending++;
        }
    }

    public void waitForStepData() {
        buildWeekDates();
        LogUtils.logWarning(HealthSyncManager.class.getSimpleName(), "mWeekDate =" + weekDates.toString());
        for (String date : weekDates) {
            int timestamp = DateUtils.parseDateSeconds(date);
            WatchBleManager.getInstance().getWatchConfig().sendDateTypeThree(timestamp);
            stepPending++;
        }
    }

    /**
     * Clears the short-range flag, so the next buildWeekDates covers 7 dates.
     */
    public void resetWeekFlag() {
        synWeekData = false;
    }

    public void setOnSynDataListener(HealthSyncListener listener) {
        this.listener = listener;
    }

    /**
     * Also zeroes synProgress, reopening all three stages; the pending counters stay as they are
     * until resetCounters.
     */
    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
        synProgress = 0;
    }

    public void setSynProgress(int synProgress) {
        this.synProgress = synProgress;
    }

    public interface HealthSyncListener {

        void onHeartSynced();

        void onSleepSynced();

        void onStepSynced();

        void onAllSynced();
    }
}
