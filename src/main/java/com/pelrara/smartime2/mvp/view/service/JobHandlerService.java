/*
 * Job service that keeps LotusService running. When started as a plain service, it promotes itself
 * to the foreground, starts LotusService on Android versions below 12 and schedules job 100, which
 * points back to this same class. Each run of that job checks whether LotusService is running and
 * starts it if it is not. On Android 13 and later it also asks the permission guide for
 * POST_NOTIFICATIONS and passes the foreground setup as the callback.
 */
package com.pelrara.smartime2.mvp.view.service;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.ServiceUtil;

public class JobHandlerService extends JobService {

    /**
     * On API 26 and later, creates a low-importance channel and calls startForeground with id 2324
     * and a notification built from the bare builder. Below 26 it does nothing, so the service is
     * not promoted there.
     */
    private void createForegroundChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Create channel to show notifications.
            NotificationChannel notificationChannel = new NotificationChannel("LotusService_Channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            // Creating a channel with an id that already exists does not add a second channel, so
            // this can run more than once.
            manager.createNotificationChannel(notificationChannel);
            //Create the notification to display while the service is running
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "LotusService_Channel");
            Notification notification = builder.build();
            startForeground(2324, notification);
        }

    }

    private void startLotusService() {
        // The service is not started from here on Android 12 and later
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        // From Android 8 to 11 startForegroundService is used because background starts of plain
        // services are restricted there; LotusService must then call startForeground within the
        // system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LotusApplication.getInstance().startForegroundService(new Intent(this, LotusService.class));
        } else {
            LotusApplication.getInstance().startService(new Intent(this, LotusService.class));
        }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logInfo(JobHandlerService.class.getSimpleName(), "JobHandlerService onStartCommand");

        // On Android 13 and later the foreground setup runs at once and is also handed to the
        // permission guide as the callback of a POST_NOTIFICATIONS request made against the
        // current top activity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            createForegroundChannel();
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            PermissionGuide.getInstance().requestPermissionsInternal(topActivity, this::createForegroundChannel, false, new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }
        else {
            createForegroundChannel();
        }

        startLotusService();

        // Job id 100 is cancelled first, so any pending instance is dropped before the new one is
        // scheduled with the same id.
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(100);

        int jobId = 100;
        JobInfo.Builder mJobBuilder = new JobInfo.Builder(jobId, new ComponentName(getPackageName(), JobHandlerService.class.getName()));
        // Below Android 7 the job is periodic every 30 seconds and also waits for device idle.
        // From Android 7 on it is a one-shot job whose minimum latency and override deadline are
        // both 30 seconds, so the deadline lets it run at 30 seconds even if the charging or
        // network constraints are not met. Retries use linear 30-second backoff.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mJobBuilder.setPeriodic(30 * 1000);
            mJobBuilder.setRequiresDeviceIdle(true);
        } else {
            mJobBuilder.setMinimumLatency(30 * 1000);
            mJobBuilder.setOverrideDeadline(30 * 1000);
            mJobBuilder.setMinimumLatency(30 * 1000);
            mJobBuilder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        }
        // These constraints apply in both branches: any network, charging, and persistence across
        // reboots. The framework allows persistence only when the app holds
        // RECEIVE_BOOT_COMPLETED.
        mJobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        mJobBuilder.setRequiresCharging(true);
        mJobBuilder.setPersisted(true);
        jobScheduler.schedule(mJobBuilder.build());
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again with a null intent, which reruns this whole setup.
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!ServiceUtil.isServiceRunning(getApplicationContext(), LotusService.class.getName()))
            startLotusService();
        // Returning false tells the scheduler the work finished synchronously, so no jobFinished
        // call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (!ServiceUtil.isServiceRunning(getApplicationContext(), LotusService.class.getName()))
            startLotusService();
        // Returning false here means the framework does not reschedule the stopped job; the same
        // restart check runs first.
        return false;
    }
}
