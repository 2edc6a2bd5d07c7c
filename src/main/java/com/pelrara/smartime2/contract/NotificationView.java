/*
 * Extends BaseView with two notification callbacks: show a list of notification packs, or clear
 * them.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.BaseView;
import com.pelrara.smartime2.bean.notification.NotificationPackBean;

import java.util.List;

public interface NotificationView extends BaseView {
    void showNotificationPacks(List<NotificationPackBean> list);

    void clearNotifications();
}
