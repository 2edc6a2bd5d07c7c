/*
 * Lazily created controller built with the name EXCDController and 9. It sends pedometer commands
 * through the five-argument a and swallows its exceptions. Each received byte array becomes a
 * space-split string array posted on EventBus as receive_mtk_data, unless a controller passing the
 * loop's filters lists the second token.
 */
package com.pelrara.smartime2.device;

import com.pelrara.smartime2.util.LogUtils;
import com.mediatek.wearable.d_2;
import com.mediatek.wearable.u;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

/**
 * 手表 EXCD 控制器，负责 KCT_PEDOMETER 命令的发送，并将收到的数据以事件形式分发。
 */
public class ExcdController extends d_2 {

    private static ExcdController instance;

    private ExcdController() {
        super("EXCDController", 9);
    }

    public static ExcdController getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new ExcdController();
        return instance;
    }

    @Override
    public void a(int error) {
        super.a(error);
    }

    @Override
    public void a(String dest, byte[] data, boolean expectResponse, boolean checksumEnabled, int rspStg) {
        try {
            // Exceptions from the superclass send are printed and dropped, so PedometerCommands
            // callers get no failure signal.
            super.a(dest, data, expectResponse, checksumEnabled, rspStg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(byte[] data) {
        super.a(data);
        // Decodes with the platform default charset and splits on single spaces; parts[1] is read
        // only after a controller passes both filters, so data without a space fails only then.
        String rawTail = new String(data);
        String[] parts = rawTail.split(" ");
        String component;

        // 若其他同类型控制器已声明处理该组件，则不再分发
        for (d_2 controller : (HashSet<d_2>) u
                .o()
                .d()) {
            if (controller.a() != 9) {
                continue;
            }
            HashSet names = controller.c();
            if (names == null || names.size() <= 0) {
                continue;
            }
            component = parts[1];
            if (names.contains(component)) {
                return;
            }
        }
        LogUtils.logInfo(ExcdController.class, "EXCDController onReceive(), command :" + rawTail);
        EventBus.getDefault().post(new EventMessage("receive_mtk_data", parts));
    }

}
