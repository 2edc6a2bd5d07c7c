/*
 * Builds text commands for the watch and hands each to ExcdController with a header KCT_PEDOMETER
 * kct_pedometer 0 0 <length> and a trailing space, where the length is the command's character
 * count. The public methods differ only in the fixed command text and any appended fields. All of
 * them except queryRemainingHistory go through sendPedometerCommand or sendWithPrefix, which match
 * except that sendWithPrefix first joins a prefix and a payload.
 */
package com.pelrara.smartime2.device;

/**
 * 计步器命令发送类，通过 ExcdController 发送 KCT_PEDOMETER 命令
 */
public class PedometerCommands {

    /** 唯一实例 */
    public static PedometerCommands instance;

    /**
     * 私有构造函数（单例模式）
     */
    private PedometerCommands() {
    }

    /**
     * 获取单例实例
     *
     * @return PedometerCommands单例实例
     */
    public static PedometerCommands getInstance() {
        if (instance == null) {
            synchronized (PedometerCommands.class) {
                if (instance == null) {
                    instance = new PedometerCommands();
                }
            }
        }
        return instance;
    }

    /**
     * 发送 GET,0 命令
     */
    public void queryRemainingHistory() {
        // The length 5 in the header is written out rather than computed; it equals the length of
        // GET,0, so changing the command means changing the header too.
        final String KCT_PEDOMETER = "GET,".concat("0");

        String headerPrefix = "KCT_PEDOMETER kct_pedometer 0 0 5 ";
        ExcdController.getInstance().a(headerPrefix, KCT_PEDOMETER.getBytes(), true, false, 0);
    }

    public void querySleepPacket(String selected, String assistant) {
        // Produces RET,GET,13,<selected>,<assistant>; a null argument makes concat throw
        // NullPointerException.
        String commandA0 = "RET,GET,13,".concat(selected).concat(",").concat(assistant);
        sendPedometerCommand(commandA0);
    }

    public void queryLeftWearInfo() {
        String command4D = "RET,GET,51";
        sendPedometerCommand(command4D);
    }

    public void queryMotionDetection() {
        String command15 = "RET,GET,14";
        sendPedometerCommand(command15);
    }

    public void replyRemotePhoto() {
        String command10 = "RET,SET,14,1";
        sendPedometerCommand(command10);
    }

    public void replyMusicStatus() {
        String command2B = "RET,SET,43,1";
        sendPedometerCommand(command2B);
    }

    public void replyUnitSettings() {
        String command23 = "RET,SET,35,1";
        sendPedometerCommand(command23);
    }

    public void queryAutoHeartRate() {
        String command0F = "SET,15,1";
        sendPedometerCommand(command0F);
    }

    public void disableSetting14() {
        String command0E = "SET,14,0";
        sendPedometerCommand(command0E);
    }

    public void disableSetting16() {
        String command10 = "SET,16,0";
        sendPedometerCommand(command10);
    }

    public void enableSetting16() {
        String command71 = "SET,16,1";
        sendPedometerCommand(command71);
    }

    public void enableSetting40() {
        String command28 = "SET,40,1";
        sendPedometerCommand(command28);
    }

    public void enableSetting14Set() {
        String command0E = "SET,14,1";
        sendPedometerCommand(command0E);
    }

    public void queryCombinedHistory() {
        String command34 = "GET,52";
        sendPedometerCommand(command34);
    }

    public void queryBloodPressureHistory() {
        String command33 = "GET,51";
        sendPedometerCommand(command33);
    }

    public void querySedentaryInfo() {
        String command0E = "GET,14";
        sendPedometerCommand(command0E);
    }

    public void queryTotalData() {
        final String commandA = "GET,10";
        sendPedometerCommand(commandA);
    }

    public void queryStepDetail() {
        final String commandA = "GET,11";
        sendPedometerCommand(commandA);
    }

    public void querySleepInfo() {
        final String commandA = "GET,13";
        sendPedometerCommand(commandA);
    }

    public void querySportHistory() {
        String command11 = "GET,17";
        sendPedometerCommand(command11);
    }

    /**
     * 发送计步器命令
     *
     * @param commandString 命令字符串
     */
    private void sendPedometerCommand(String commandString) {
        // The length counts chars while the sent bytes use the platform default charset, so the
        // two agree for ASCII text; for example, GET,10 gives length 6 and a header ending in 0 0
        // 6 .
        int commandLength = commandString.length();
        String headerPrefix = "KCT_PEDOMETER kct_pedometer 0 0 " + commandLength + " ";
        ExcdController.getInstance().a(headerPrefix, commandString.getBytes(), true, false, 0);

        String sendLog = "send = KCT_PEDOMETER kct_pedometer 0 0 " + commandLength + " " +
                commandString;
    }

    public void queryStepPacket(String selected, String category) {
        // Produces RET,GET,11,<selected>,<category>, the same shape as querySleepPacket.
        String commandA0 = "RET,GET,11,".concat(selected).concat(",").concat(category);
        sendPedometerCommand(commandA0);
    }

    public void queryRightWearInfo() {
        String command34 = "RET,GET,52";
        sendPedometerCommand(command34);
    }

    /**
     * Here and in querySportRecord the payload follows GET,18 directly with no comma, so any
     * separator must come with the payload.
     */
    public void ackSportData(String payload) {
        String command12 = "RET,GET,18";
        sendWithPrefix(command12, payload);
    }

    public void querySportRecord(String payload) {
        String command12 = "GET,18";
        sendWithPrefix(command12, payload);
    }

    public void setUnit(String payload) {
        String command23 = "SET,35,";
        sendWithPrefix(command23, payload);
    }

    public void setUserInfo(int i, boolean checked, int minutes, int hours) {
        String command08 = "SET,10,";
        // The fields are i, checked, minutes and hours joined with |; for example, setUserInfo(3,
        // true, 30, 8) sends SET,10,3|1|30|8 with length 15.
        String payload = String.valueOf(i) +
                "|" +
                (checked ? "1" : "0") +
                "|" +
                minutes +
                "|" +
                hours;
        sendWithPrefix(command08, payload);
    }

    private void sendWithPrefix(String commandA0, String payload0) {
        // The header length covers prefix plus payload; for example, SET,35, with payload 1 gives
        // SET,35,1 and length 8.
        String payload = commandA0.concat(payload0);
        int commandLength = payload.length();
        String headerPrefix = "KCT_PEDOMETER kct_pedometer 0 0 " + commandLength + " ";
        ExcdController.getInstance().a(headerPrefix, payload.getBytes(), true, false, 0);

        String sendLog = "send = KCT_PEDOMETER kct_pedometer 0 0 " + commandLength + " " +
                payload;
    }
}
