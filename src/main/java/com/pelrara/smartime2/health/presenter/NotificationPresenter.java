/*
 * Builds the list of installed non-system apps for choosing notification sources. refreshStatus
 * calls view.attach and reads the installed packages. It maps each non-system package to a
 * NotificationPackBean, checked when NotifyAppConfig lists it as open, and sorts the beans. It
 * then passes them to showNotificationPacks, or calls clearNotifications on error. view.detach
 * runs once the chain ends, whichever way it ends.
 */
package com.pelrara.smartime2.health.presenter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.pelrara.smartime2.base.BasePresenter2;
import com.pelrara.smartime2.bean.notification.NotificationPackBean;
import com.pelrara.smartime2.contract.DeviceDataModel;
import com.pelrara.smartime2.contract.NotificationView;
import com.pelrara.smartime2.contract.StatusView;
import com.pelrara.smartime2.device.NotifyAppConfig;
import com.pelrara.smartime2.repository.impl.DeviceRepository;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationPresenter extends BasePresenter2<DeviceDataModel, NotificationView>
        implements StatusView {
    public NotificationPresenter(NotificationView view) {
        super(view);
    }

    @Override
    public void refreshStatus() {
        if (view != null) {
            // attach is called before the query starts and is paired with detach in doFinally, so
            // the pair brackets the whole load.
            view.attach();
        }

        // getInstalledPackages runs immediately on the calling thread, because just takes an
        // already computed value; only the steps after it go through the chain.
        addDisposable(Flowable.just(context.getPackageManager().getInstalledPackages(0))
                .map(new Function<List<PackageInfo>, List<NotificationPackBean>>() {
                    @Override
                    public List<NotificationPackBean> apply(List<PackageInfo> packageInfos)
                            throws Exception {
                        // The open-app list is read once per refresh, and contains needs an exact
                        // package name match to mark a bean checked.
                        List<String> openNotifyApps = NotifyAppConfig.getInstance().getOpenApps();
                        List<NotificationPackBean> results = new ArrayList<>();

                        for (PackageInfo info : packageInfos) {
                            // A package is dropped if it has either the system flag or the
                            // updated-system flag.
                            boolean isSystemApp = isSystemApp(info.applicationInfo);

                            if (!isSystemApp) {
                                NotificationPackBean bean = new NotificationPackBean();
                                bean.setAppName(context.getPackageManager()
                                        .getApplicationLabel(info.applicationInfo).toString());
                                bean.setIcon(context.getPackageManager()
                                        .getApplicationIcon(info.applicationInfo));
                                bean.setPackageName(info.packageName);
                                // Checking against the bean's own package name keeps the checked
                                // state and the stored name consistent.
                                bean.setChecked(openNotifyApps.contains(bean.getPackageName()));
                                results.add(bean);
                            }
                        }

                        // 应用包名排序
                        Collections.sort(results, new Comparator<NotificationPackBean>() {
                            @Override
                            public int compare(NotificationPackBean bean1, NotificationPackBean bean2) {
                                // The arguments are compared in reverse order, so the list runs
                                // from Z to A by package name, ignoring case; for example "com.b"
                                // comes before "com.a".
                                return bean2.getPackageName().compareToIgnoreCase(bean1.getPackageName());
                            }
                        });

                        return results;
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, after an error, or on disposal, so detach
                        // follows every attach from this method.
                        if (view != null) {
                            view.detach();
                        }
                    }
                })
                .subscribe(new Consumer<List<NotificationPackBean>>() {
                    @Override
                    public void accept(List<NotificationPackBean> notificationPackBeans) throws Exception {
                        // Building the log message calls toString on the whole list for every
                        // delivery.
                        LogUtils.logInfo(NotificationPresenter.class.getSimpleName(),
                                "notificationPackBeans = " + notificationPackBeans.toString());
                        if (view != null) {
                            view.showNotificationPacks(notificationPackBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.logWarning(NotificationPresenter.class.getSimpleName(),
                                "throwable = " + throwable.getMessage());
                        // Failures anywhere in the chain, the mapping step included, end in
                        // clearNotifications.
                        if (view != null) {
                            view.clearNotifications();
                        }
                    }
                })
        );
    }

    @Override
    protected DeviceDataModel createModel() {
        return new DeviceRepository(context);
    }

    private boolean isSystemApp(ApplicationInfo info) {
        // FLAG_SYSTEM marks a preinstalled app and FLAG_UPDATED_SYSTEM_APP marks one that was
        // later updated; either flag excludes the package.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }
}
