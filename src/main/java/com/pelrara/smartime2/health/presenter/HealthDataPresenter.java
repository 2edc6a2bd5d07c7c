/*
 * Connects the health, account, device and QR code screens to the model. Each public method starts
 * one RxJava chain on the model, applies RxSchedulers.applySchedulers, registers it with
 * addDisposable, and then reports to the view after a null check or posts an EventBus
 * EventMessage. Per-date loads read local records and pass the first one to the view. Sync methods
 * zip a server fetch, which starts from a per-type time cursor kept through SpUtils, with the
 * local records; they merge the two, save the result, move the cursor forward and broadcast
 * today's record. Upload methods send local records and mark them uploaded. Login flows keep the
 * user in UserSession and under the "user_info" key.
 */
package com.pelrara.smartime2.health.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BasePresenter2;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.BloodDetailData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.HeartDetailData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.OxygenDetailData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SleepDetailData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.StepDetailData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.bean.ext.QRCodeSetting;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.BluetoothDataView;
import com.pelrara.smartime2.contract.CommonView;
import com.pelrara.smartime2.contract.HealthDataApi;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.RxSchedulers;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
import com.pelrara.smartime2.http.bean.MyQRCodeResp;
import com.pelrara.smartime2.http.bean.ServerBloodBean;
import com.pelrara.smartime2.http.bean.ServerHeartBean;
import com.pelrara.smartime2.http.bean.ServerOxygenBean;
import com.pelrara.smartime2.http.bean.ServerSleepBean;
import com.pelrara.smartime2.http.bean.ServerSleepDetailBean;
import com.pelrara.smartime2.http.bean.ServerSportBean;
import com.pelrara.smartime2.http.bean.ServerStepBean;
import com.pelrara.smartime2.http.bean.ServerStepDetailBean;
import com.pelrara.smartime2.http.bean.ServerTempBean;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.http.bean.UploadImgEntry;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康数据Presenter
 */
public abstract class HealthDataPresenter<M extends HealthDataApi, V extends BluetoothDataView> extends BasePresenter2<M, V> implements CommonView {

    /**
     * The model, view and context fields that every method uses are not declared in this class, so
     * they come from BasePresenter2. Each callback checks view for null before using it, so
     * results that arrive while it is null reach no screen, although model writes and EventBus
     * posts still happen.
     */
    public HealthDataPresenter(V iView) {
        super(iView);
    }

    /**
     * 加载运动数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void showPairResult(String startTime, String endTime) {
        // Asks the model for sport detail records between the two time strings. A non-empty list
        // goes to onSportDetailList. An empty list, a null list and an error all end in the view's
        // showSuccess. The view cannot tell "no records" from "query failed", so a change that
        // needs to tell them apart must split these callbacks.
        addDisposable(model.loadSportDetailRange(startTime, endTime).compose(RxSchedulers.applySchedulers()).
                subscribe(sportDetailDataList -> {
                    // Null and empty are tested together, so a model that returns null is treated
                    // the same as one that returns an empty list. Neither case reaches
                    // onSportDetailList.
                    if (sportDetailDataList != null && sportDetailDataList.size() > 0) {
                        if (view != null) {
                            view.onSportDetailList(sportDetailDataList);
                        }
                    } else {
                        if (view != null) {
                            view.showSuccess();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showSuccess();
                    }
                }));
    }

    /**
     * 检测注册邮箱
     *
     * @param email 邮箱账号
     */
    @Override
    public void sendRegisterCode(String email) {
        // First step of the registration code flow. The model's logout call is used here as the
        // email check. Only on success does the flow continue to sendRegisterEmailVerifyCode,
        // which sends the code and hides loading in its doFinally. That is why this callback hides
        // loading only on the failure and error paths: on success, the chained request is still
        // running and still owns the spinner.
        addDisposable(model.logout(email).compose(RxSchedulers.applySchedulers()).
                subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        sendRegisterEmailVerifyCode(email);
                    } else {
                        if (view != null) {
                            // The server result codes map to messages as follows: 2 gives the
                            // incorrect-format message, 3 gives email-already-exists, 4 gives
                            // email-does-not-exist, and any other code gives the generic
                            // verification-code failure. For example, a response with code 3 shows
                            // the already-exists toast and then hides loading.
                            if (httpResult.getCode() == 2) {
                                view.showToast(context.getString(R.string.string_incorrect_email_format));
                            } else if (httpResult.getCode() == 3) {
                                view.showToast(context.getString(R.string.string_email_already_exists));
                            } else if (httpResult.getCode() == 4) {
                                view.showToast(context.getString(R.string.string_email_does_not_exists));
                            } else {
                                view.showToast(context.getString(R.string.string_get_verification_code_fail));
                            }
                            view.hideLoading();
                        }
                    }
                    // This log line runs after both branches, so successful and failed checks are
                    // both recorded with the full result's toString. It does not run on a
                    // transport error, which has its own warning log below.
                    LogUtils.logInfo(getClass().getSimpleName(), "checkRegisterEmail = " + httpResult.toString());
                }, throwable -> {
                    if (view != null) {
                        view.showToast(context.getString(R.string.string_get_verification_code_fail));
                        view.hideLoading();
                    }
                    LogUtils.logWarning(getClass().getSimpleName(), "checkRegisterEmail = " + throwable.getMessage());
                }));
    }

    /**
     * 检测重置密码的身份信息
     *
     * @param email 邮箱账号
     */
    @Override
    public void sendResetCode(String email) {
        // First step of the password-reset code flow, the counterpart of sendRegisterCode.
        // requestPasswordReset checks the email. On success the flow continues to
        // sendForgetEmailVerifyCode, which hides loading when it ends. On failure the result code
        // maps to the same four toasts as the registration check, and loading is hidden here.
        addDisposable(model.requestPasswordReset(email).compose(RxSchedulers.applySchedulers()).
                subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        sendForgetEmailVerifyCode(email);
                    } else {
                        if (view != null) {
                            if (httpResult.getCode() == 2) {
                                view.showToast(context.getString(R.string.string_incorrect_email_format));
                            } else if (httpResult.getCode() == 3) {
                                view.showToast(context.getString(R.string.string_email_already_exists));
                            } else if (httpResult.getCode() == 4) {
                                view.showToast(context.getString(R.string.string_email_does_not_exists));
                            } else {
                                view.showToast(context.getString(R.string.string_get_verification_code_fail));
                            }
                            view.hideLoading();
                        }
                    }
                    LogUtils.logInfo(getClass().getSimpleName(), "checkForgetEmail = " + httpResult.toString());
                }, throwable -> {
                    if (view != null) {
                        view.showToast(context.getString(R.string.string_get_verification_code_fail));
                        view.hideLoading();
                    }
                    LogUtils.logWarning(getClass().getSimpleName(), "checkForgetEmail = " + throwable.getMessage());
                }));
    }

    /**
     * 加载体温数据
     *
     * @param curDateStr 日期
     */
    @Override
    public void requestTemperatureData(String curDateStr) {
        // Reads the locally stored temperature records for one date and passes the first entry to
        // onTemperatureData. Unlike the heart, step, oxygen and blood loaders, it does not write
        // the record back through the model. An empty result calls showRetry, but an error calls
        // hideEmpty, so the two no-data cases reach different view callbacks.
        addDisposable(model.loadTemperatureForDate(curDateStr).compose(RxSchedulers.applySchedulers()).
                subscribe(temperatureDataList -> {
                    if (temperatureDataList != null && temperatureDataList.size() > 0) {
                        if (view != null) {
                            BluetoothDataView dataView = view;
                            TemperatureData data = temperatureDataList.get(0);
                            dataView.onTemperatureData(data);
                        }
                    } else {
                        if (view != null) {
                            view.showRetry();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideEmpty();
                    }
                }));
    }

    /**
     * 加载心率数据
     *
     * @param curDateStr 日期
     */
    @Override
    public void requestHeartData(String curDateStr) {
        // Loads the heart records for one date. The first record is written back with
        // model.saveHeartData before it is passed to onHeartData. An empty result and an error
        // both end in showRetry.
        addDisposable(model.loadHeartDataForDate(curDateStr).compose(RxSchedulers.applySchedulers()).
                subscribe(heartDataList -> {
                    if (heartDataList != null && heartDataList.size() > 0) {
                        if (view != null) {
                            // The local named view shadows the presenter's field inside this
                            // lambda. It is read once, after the null check, so the save and the
                            // delivery below both use the same view reference.
                            BluetoothDataView view = HealthDataPresenter.this.view;
                            HeartData entity = heartDataList.get(0);
                            model.saveHeartData(entity);
                            view.onHeartData(entity);
                        }
                    } else {
                        if (view != null) {
                            view.showRetry();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showRetry();
                    }
                }));
    }

    /**
     * 加载睡眠数据
     *
     * @param curDateStr 日期
     */
    @Override
    public void requestSleepData(String curDateStr) {
        // Loads the sleep records for one date and passes the first one to onSleepData without
        // saving it again. Both an empty result and an error call hideOffline.
        addDisposable(model.loadSleepDataForDate(curDateStr).compose(RxSchedulers.applySchedulers()).
                subscribe(sleepDataList -> {
                    if (sleepDataList != null && sleepDataList.size() > 0) {
                        if (view != null) {
                            BluetoothDataView dataView = view;
                            SleepData data = sleepDataList.get(0);
                            dataView.onSleepData(data);
                        }
                    } else {
                        if (view != null) {
                            view.hideOffline();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideOffline();
                    }
                }));
    }

    /**
     * 加载计步数据
     *
     * @param curDateStr 日期
     */
    @Override
    public void requestStepData(String curDateStr) {
        // Loads the step records for one date. The first record is saved back through the model
        // and then given to onStepData. An empty result and an error both call clearDate.
        addDisposable(model.loadStepDataForDate(curDateStr).compose(RxSchedulers.applySchedulers()).
                subscribe(stepDataList -> {
                    if (stepDataList != null && stepDataList.size() > 0) {
                        if (view != null) {
                            BluetoothDataView view = HealthDataPresenter.this.view;
                            StepData entity = stepDataList.get(0);
                            model.saveStepData(entity);
                            view.onStepData(entity);
                        }
                    } else {
                        if (view != null) {
                            view.clearDate();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.clearDate();
                    }
                }));
    }

    /**
     * 执行注销操作
     */
    @Override
    public void cancelAccount() {
        // Reads the token from UserSession at call time and asks the model to cancel the account.
        // The view is never called. The outcome is broadcast instead: one success event, or one
        // fail event for both a rejected response and a transport error, so listeners must handle
        // the fail event for either cause.
        String token = UserSession.getInstance().getToken();
        addDisposable(model.cancelAccount(token).compose(RxSchedulers.applySchedulers()).
                subscribe(baseEntity -> {
                    if (baseEntity.isSuccess()) {
                        EventBus.getDefault().post(new EventMessage("receive_cancel_account_success"));
                    } else {
                        EventBus.getDefault().post(new EventMessage("receive_cancel_account_fail"));
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new EventMessage("receive_cancel_account_fail"));
                }));
    }

    /**
     * 同步服务端血压数据
     */
    @Override
    public void hideOffline() {
        // Blood pressure sync. It does nothing, and calls no view method, when there is no session
        // user or the user has no token. Any change that needs feedback in that case must add it
        // here.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        // The cursor lives under "blood_updateTimes" and holds the newest server update time seen
        // so far. Before the first successful sync it is empty, so the request starts from the
        // user's registration time and asks for everything since then.
        String startTime = (String) SpUtils.get(context, "blood_updateTimes", "");
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }
        // Flowable.zip pairs the one server response with all locally stored blood records. The
        // combiner merges the server rows into the local list in place and returns that list.
        // doOnNext then saves it, and the subscriber broadcasts today's entry. The combiner runs
        // only once both sources have emitted.
        addDisposable(Flowable.zip(model.updateBloodData(token, startTime), model.loadBloodData(),
                (BiFunction<BaseEntity<List<ServerBloodBean>>, List<BloodData>, List<BloodData>>) (listEntity, bloodDataList) -> {
                    if (listEntity.isSuccess()) {
                        List<ServerBloodBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerBloodBean bean : dataList) {
                                // A server summary with any non-positive maximum, minimum or
                                // average value is skipped completely. Because of the continue,
                                // such a row also never moves the update cursor forward. For
                                // example, a row with a minimum diastolic value of 0 is ignored
                                // even if its update time is the newest in the batch.
                                if (bean.getAvgDBP() <= 0 || bean.getAvgSBP() <= 0 || bean.getMaxDBP() <= 0 ||
                                        bean.getMaxSBP() <= 0 || bean.getMinDBP() <= 0 || bean.getMinSBP() <= 0) {
                                    continue;
                                }
                                boolean isContain = false;
                                for (BloodData bloodData : bloodDataList) {
                                    // A server row matches a local record when the date strings
                                    // are equal and the server uid equals the local mid. The first
                                    // match wins. A local record with the same date but a
                                    // different mid is left alone, and a new record is created for
                                    // that row.
                                    if (bean.getDateTime().equals(bloodData.getDateTimes()) && bean.getUid() == bloodData.getMid()) {
                                        String detailsStr = bean.getDetails();
                                        // When the matched server row has no detail string, the
                                        // local record keeps its values and its detail list
                                        // unchanged. It still counts as contained, so no duplicate
                                        // record is created.
                                        if (!TextUtils.isEmpty(detailsStr)) {
                                            List<BloodDetailData> dataArrayList = bloodData.getBloodDetails();
                                            // The detail string is a comma-separated list of
                                            // entries of the form "systolic|diastolic|time". The
                                            // bar is escaped because split takes a regular
                                            // expression. For example, an entry "118|76|<time>"
                                            // becomes sbp 118, dbp 76 and that time string.
                                            String[] details = detailsStr.split(",");
                                            for (String s : details) {
                                                String[] temp = s.split("\\|");
                                                int sbp = Integer.parseInt(temp[0]);
                                                int dbp = Integer.parseInt(temp[1]);
                                                String dateTimes = temp[2];
                                                boolean isContains = false;
                                                // A reading that is already stored locally is
                                                // matched by its exact time string. Its local values
                                                // are kept, and it is only flagged as uploaded. A
                                                // reading not found locally is appended with its own
                                                // parsed time and the day timestamp of the summary.
                                                for (BloodDetailData detailData : dataArrayList) {
                                                    if (detailData.getDateTimes().equals(dateTimes)) {
                                                        isContains = true;
                                                        detailData.setUpload(true);
                                                        break;
                                                    }
                                                }
                                                if (!isContains) {
                                                    BloodDetailData detailData = new BloodDetailData();
                                                    detailData.setSBP(sbp);
                                                    detailData.setDBP(dbp);
                                                    detailData.setDateTimes(dateTimes);
                                                    detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                                    detailData.setBloodDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                                    detailData.setUpload(true);
                                                    dataArrayList.add(detailData);
                                                }
                                            }
                                            // Puts the merged readings in ascending timestamp
                                            // order, so the detail list saved below runs from
                                            // earliest to latest.
                                            Collections.sort(dataArrayList, (sportDetailData, t1) -> (int) (sportDetailData.getTimestamp() - t1.getTimestamp()));

                                            // Recomputes the day's statistics over the merged
                                            // readings. Each minimum starts from the first
                                            // reading, each maximum starts at 0, and the averages
                                            // use integer division. For example, systolic values
                                            // 120, 110 and 131 give a minimum of 110, a maximum of
                                            // 131, a total of 361 and an average of 120.
                                            int totalSbp = 0;
                                            int totalDbp = 0;
                                            int maxSbp = 0;
                                            int maxDbp = 0;
                                            int minSbp = 0;
                                            int minDbp = 0;
                                            for (int i = 0; i < dataArrayList.size(); i++) {
                                                int sbp = dataArrayList.get(i).getSBP();
                                                int dbp = dataArrayList.get(i).getDBP();
                                                if (i == 0) {
                                                    minSbp = sbp;
                                                    minDbp = dbp;
                                                } else {
                                                    if (minSbp > sbp) {
                                                        minSbp = sbp;
                                                    }
                                                    if (minDbp > dbp) {
                                                        minDbp = dbp;
                                                    }
                                                }
                                                if (maxSbp < sbp) {
                                                    maxSbp = sbp;
                                                }
                                                if (maxDbp < dbp) {
                                                    maxDbp = dbp;
                                                }
                                                totalDbp += dbp;
                                                totalSbp += sbp;
                                            }
                                            // A recomputed extreme replaces the stored one only
                                            // when it is positive. An empty merged list therefore
                                            // leaves the old minimum and maximum in place, while
                                            // both averages become 0 through the size guard.
                                            if (maxDbp > 0)
                                                bloodData.setMaxDBP(maxDbp);
                                            if (maxSbp > 0)
                                                bloodData.setMaxSBP(maxSbp);
                                            if (minDbp > 0)
                                                bloodData.setMinDBP(minDbp);
                                            if (minSbp > 0)
                                                bloodData.setMinSBP(minSbp);
                                            bloodData.setAvgSBP(dataArrayList.size() > 0 ? (totalSbp / dataArrayList.size()) : 0);
                                            bloodData.setAvgDBP(dataArrayList.size() > 0 ? (totalDbp / dataArrayList.size()) : 0);
                                            bloodData.setBloodDetails(dataArrayList);
                                        }
                                        isContain = true;
                                        break;
                                    }
                                }
                                // A server row with no local match becomes a new BloodData. It
                                // takes the server's summary values, an empty MAC address, a date
                                // timestamp and the uploaded flag. Its details are parsed in the
                                // same format but without de-duplication, and it is appended to
                                // the local list so that the save below stores it.
                                if (!isContain) {
                                    BloodData bloodData = new BloodData();
                                    bloodData.setMid(bean.getUid());
                                    bloodData.setMacAddress("");
                                    bloodData.setMaxDBP(bean.getMaxDBP());
                                    bloodData.setMinDBP(bean.getMinDBP());
                                    bloodData.setAvgDBP(bean.getAvgDBP());
                                    bloodData.setMaxSBP(bean.getMaxSBP());
                                    bloodData.setMinSBP(bean.getMinSBP());
                                    bloodData.setAvgSBP(bean.getAvgSBP());
                                    bloodData.setDateTimes(bean.getDateTime());
                                    bloodData.setTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    bloodData.setBloodDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    bloodData.setUpload(true);
                                    List<BloodDetailData> dataArrayList = new ArrayList<>();
                                    String detailsStr = bean.getDetails();
                                    if (!TextUtils.isEmpty(detailsStr)) {
                                        String[] details = detailsStr.split(",");
                                        for (String s : details) {
                                            String[] temp = s.split("\\|");
                                            int sbp = Integer.parseInt(temp[0]);
                                            int dbp = Integer.parseInt(temp[1]);
                                            String dateTimes = temp[2];
                                            BloodDetailData detailData = new BloodDetailData();
                                            detailData.setSBP(sbp);
                                            detailData.setDBP(dbp);
                                            detailData.setDateTimes(dateTimes);
                                            detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                            detailData.setBloodDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                            detailData.setUpload(true);
                                            dataArrayList.add(detailData);
                                        }
                                    }
                                    bloodData.setBloodDetails(dataArrayList);
                                    bloodDataList.add(bloodData);
                                }
                                // Tracks the row with the latest parsed update time. previousTime
                                // starts at 0, so the first valid row with a positive time is
                                // taken. For example, rows with update times of 5, 9 and 7 seconds
                                // leave the row with 9, and its original string is what gets
                                // stored.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            // The cursor is written only when at least one row passed the value
                            // filter with a positive update time. Otherwise the next sync repeats
                            // the same start time.
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "blood_updateTimes", updateTime);
                        }
                    } else {
                        // On a rejected response, code 402 broadcasts the token-failure event.
                        // Other codes are silent. In both cases the unchanged local list is still
                        // returned, and then saved again.
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    // Returns the whole local list, not just the rows this response touched.
                    // saveBloodDataList therefore receives every stored blood record, each time
                    // the sync runs.
                    return bloodDataList;
                }).compose(RxSchedulers.applySchedulers()).
                doOnNext(bloodDataList -> model.saveBloodDataList(bloodDataList)).
                subscribe(bloodDataList -> {
                    // After the save, the records are searched for the one whose date string
                    // equals today's formatted date. Only the first such record is posted with the
                    // blood response event. If there is none, nothing is broadcast. Errors
                    // anywhere in the chain are only logged.
                    if (bloodDataList != null && bloodDataList.size() > 0) {
                        String today = DateUtils.formatDate(new Date());
                        for (BloodData data : bloodDataList) {
                            if (data.getDateTimes().equals(today)) {
                                EventBus.getDefault().post(new EventMessage("receive_response_blood_data", data));
                                break;
                            }
                        }
                    }
                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateBloodData error = " + throwable.getMessage())));
    }

    /**
     * 批量上传血压数据
     */
    @Override
    public void uploadBloodPressureData() {
        // Blood upload. The list is filled inside flatMap so that the subscriber can flag exactly
        // the objects that were sent. With nothing to send, or with no token, a new empty
        // BaseEntity is emitted instead of calling the server. Whether the subscriber then saves
        // anything depends on that entity's isSuccess result.
        List<BloodData> bloodDataList = new ArrayList<>();
        addDisposable(model.loadBloodSummary().flatMap(bloodSummaryList -> {
            String token = UserSession.getInstance().getToken();
            if (bloodSummaryList != null && bloodSummaryList.size() > 0 && !TextUtils.isEmpty(token)) {
                bloodDataList.addAll(bloodSummaryList);
                return model.uploadBloodData2(token, bloodSummaryList);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            // After a successful upload, every record that was sent is marked uploaded and written
            // back. If the upload fails or errors, nothing changes locally, so the same records
            // are picked up again by the next call.
            if (listEntity.isSuccess()) {
                for (BloodData data : bloodDataList) {
                    data.setUpload(true);
                }
                model.saveBloodDataList(bloodDataList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 加载血氧数据
     *
     * @param curDateStr 日期
     */
    @Override
    public void requestOxygenData(String curDateStr) {
        // Loads the oxygen records for one date. The first entry is saved back and then given to
        // onOxygenData. An empty result and an error both call clearTime.
        addDisposable(model.loadOxygenDataForDate(curDateStr).compose(RxSchedulers.applySchedulers()).
                subscribe(oxygenDataList -> {
                    if (oxygenDataList != null && oxygenDataList.size() > 0) {
                        if (view != null) {
                            BluetoothDataView view = HealthDataPresenter.this.view;
                            OxygenData entity = oxygenDataList.get(0);
                            model.saveOxygenData(entity);
                            view.onOxygenData(entity);
                        }
                    } else {
                        if (view != null) {
                            view.clearTime();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.clearTime();
                    }
                }));
    }

    /**
     * 加载血压数据
     *
     * @param curDateStr 日期
     */
    @Override
    public void requestBloodData(String curDateStr) {
        // Loads the blood records for one date. The first entry is saved back and passed to
        // onBloodData. An empty result and an error both call showLoadError.
        addDisposable(model.loadBloodDataForDate(curDateStr).compose(RxSchedulers.applySchedulers()).
                subscribe(bloodDataList -> {
                    if (bloodDataList != null && bloodDataList.size() > 0) {
                        if (view != null) {
                            BluetoothDataView view = HealthDataPresenter.this.view;
                            BloodData entity = bloodDataList.get(0);
                            model.saveBloodData(entity);
                            view.onBloodData(entity);
                        }
                    } else {
                        if (view != null) {
                            view.showLoadError();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showLoadError();
                    }
                }));
    }

    /**
     * 发送重置密码的验证码
     *
     * @param email 邮箱账号
     */
    public void sendForgetEmailVerifyCode(String email) {
        // Second step of the reset flow, reached from sendResetCode. The model's checkAppVersion
        // call carries the email. doFinally hides loading when the request completes, errors or is
        // disposed. On success the view gets a "code sent" toast and showEmpty. Codes 2, 3 and 4
        // show their messages, and any other failure code shows no toast.
        addDisposable(model.checkAppVersion(email).compose(RxSchedulers.applySchedulers())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                }).subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        if (view != null) {
                            view.showToast(context.getString(R.string.string_verification_code_is_send_to_email));
                            view.showEmpty();
                        }
                    } else {
                        if (view != null) {
                            if (httpResult.getCode() == 2) {
                                view.showToast(context.getString(R.string.string_incorrect_email_format));
                            } else if (httpResult.getCode() == 3) {
                                view.showToast(context.getString(R.string.string_email_already_exists));
                            } else if (httpResult.getCode() == 4) {
                                view.showToast(context.getString(R.string.string_email_does_not_exists));
                            }
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showToast(context.getString(R.string.string_get_verification_code_fail));
                    }
                    LogUtils.logWarning(getClass().getSimpleName(), "sendForgetEmailVerifyCode = " + throwable.getMessage());
                }));
    }

    /**
     * 执行解绑设备操作
     */
    @Override
    public void unbindDevice() {
        // Unbinds the current device. An empty token is sent when there is no session user. On
        // success, the device is removed from the in-memory user, and the user JSON under
        // "user_info" is rewritten so the unbind survives a restart. After that, onUnbindSuccess
        // is called.
        ServerUserInfo serverUserInfo = UserSession.getInstance().getUserInfo();
        String token = "";
        if (serverUserInfo != null) {
            token = serverUserInfo.getToken();
        }
        addDisposable(model.unbindDevice(token).
                compose(RxSchedulers.applySchedulers()).
                subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        if (serverUserInfo != null) {
                            serverUserInfo.setDevice(null);
                            SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                        }
                        if (view != null) {
                            view.onUnbindSuccess();
                        }
                    } else {
                        // Code 402 broadcasts the token-failure event instead of calling
                        // onUnbindFail. Every other rejected code and any transport error reaches
                        // onUnbindFail. The result is logged for both branches.
                        if (httpResult.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        } else {
                            if (view != null) {
                                view.onUnbindFail();
                            }
                        }
                    }
                    LogUtils.logError(getClass().getSimpleName(), "unbindDevice = " + httpResult.toString());
                }, throwable -> {
                    if (view != null) {
                        view.onUnbindFail();
                    }
                }));
    }

    /**
     * 检测注册信息
     *
     * @param email    邮箱
     * @param password 密码
     * @param verify   验证码
     */
    @Override
    public void register(String email, String password, String verify) {
        // Submits email, password and verification code. On success it goes straight on to login
        // with the same credentials, so a new account ends up signed in. Failures go to showHint:
        // codes 2 through 8 each have their own message, and any other code or a transport error
        // shows the registration-failure message.
        addDisposable(model.registerUser(email, password, verify).compose(RxSchedulers.applySchedulers())
                .subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        login(email, password);
                    } else {
                        if (view != null) {
                            if (httpResult.getCode() == 2) {
                                view.showHint(context.getString(R.string.string_incorrect_email_format));
                            } else if (httpResult.getCode() == 3) {
                                view.showHint(context.getString(R.string.string_email_already_exists));
                            } else if (httpResult.getCode() == 4) {
                                view.showHint(context.getString(R.string.string_email_does_not_exists));
                            } else if (httpResult.getCode() == 5) {
                                view.showHint(context.getString(R.string.string_user_already_exists));
                            } else if (httpResult.getCode() == 6) {
                                view.showHint(context.getString(R.string.string_user_does_not_exists));
                            } else if (httpResult.getCode() == 7) {
                                view.showHint(context.getString(R.string.string_verification_code_time_out));
                            } else if (httpResult.getCode() == 8) {
                                view.showHint(context.getString(R.string.string_verification_code_error));
                            } else {
                                view.showHint(context.getString(R.string.string_register_fail));
                            }
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showHint(context.getString(R.string.string_register_fail));
                    }
                }));
    }

    /**
     * 批量上传体温数据
     */
    @Override
    public void hideRetry() {
        // Temperature upload. It follows the same pattern as the blood upload: load the records,
        // send them when a token exists, then flag and save the same objects on success. A failed
        // request leaves them to be sent again on the next call.
        List<TemperatureData> temperatureSummaryList = new ArrayList<>();
        addDisposable(model.loadTemperatureData().flatMap(temperatureDataList -> {
            String token = UserSession.getInstance().getToken();
            if (temperatureDataList != null && temperatureDataList.size() > 0 && !TextUtils.isEmpty(token)) {
                temperatureSummaryList.addAll(temperatureDataList);
                return model.uploadTemperatureData(token, temperatureDataList);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            if (listEntity.isSuccess()) {
                for (TemperatureData data : temperatureSummaryList) {
                    data.setUpload(true);
                }
                model.saveTemperatureList(temperatureSummaryList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 同步服务端血氧数据
     */
    @Override
    public void showSuccess() {
        // Oxygen sync. It follows the blood sync, but uses the "oxygen_updateTimes" cursor and has
        // one value per reading. It returns quietly when there is no session user or token, and
        // starts from the registration time when the cursor is empty.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        String startTime = (String) SpUtils.get(context, "oxygen_updateTimes", "");
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }
        addDisposable(Flowable.zip(model.updateOxygenData(token, startTime), model.loadOxygenData(),
                (BiFunction<BaseEntity<List<ServerOxygenBean>>, List<OxygenData>, List<OxygenData>>) (listEntity, oxygenDataList) -> {
                    if (listEntity.isSuccess()) {
                        List<ServerOxygenBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerOxygenBean bean : dataList) {
                                // Rows whose average, maximum or minimum is not positive are
                                // skipped, and they do not move the update cursor.
                                if (bean.getAvg() <= 0 || bean.getMax() <= 0 || bean.getMin() <= 0) {
                                    continue;
                                }
                                boolean isContain = false;
                                for (OxygenData oxygenData : oxygenDataList) {
                                    // A server row matches a local record when the date string and
                                    // the uid against mid both match. The first match is used.
                                    if (bean.getDateTime().equals(oxygenData.getDateTimes()) && bean.getUid() == oxygenData.getMid()) {
                                        String detailsStr = bean.getDetails();
                                        if (!TextUtils.isEmpty(detailsStr)) {
                                            List<OxygenDetailData> dataArrayList = oxygenData.getOxygenDetailDataList();
                                            String[] details = detailsStr.split(",");
                                            // Oxygen detail entries take the form "value|time".
                                            // For example, "97|<time>" gives a reading of 97 at
                                            // that time.
                                            for (String s : details) {
                                                String[] temp = s.split("\\|");
                                                int value = Integer.parseInt(temp[0]);
                                                String dateTimes = temp[1];
                                                boolean isContains = false;
                                                // A local reading with the same time string is
                                                // flagged uploaded only when its value also equals
                                                // the server value. A reading at the same time with
                                                // a different value keeps its local value and flag.
                                                // Unmatched readings are appended as uploaded.
                                                for (OxygenDetailData detailData : dataArrayList) {
                                                    if (detailData.getDateTimes().equals(dateTimes)) {
                                                        isContains = true;
                                                        if (detailData.getOxygen() == value) {
                                                            detailData.setUpload(true);
                                                        }
                                                        break;
                                                    }
                                                }
                                                if (!isContains) {
                                                    OxygenDetailData detailData = new OxygenDetailData();
                                                    detailData.setOxygen(value);
                                                    detailData.setDateTimes(dateTimes);
                                                    detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                                    detailData.setOxygenDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                                    detailData.setUpload(true);
                                                    dataArrayList.add(detailData);
                                                }
                                            }
                                            Collections.sort(dataArrayList, (sportDetailData, t1) -> (int) (sportDetailData.getTimestamp() - t1.getTimestamp()));

                                            // Recomputes the minimum (starting from the first
                                            // reading), the maximum (starting at 0) and the
                                            // integer average of the merged readings. For example,
                                            // 96, 98 and 99 give a minimum of 96, a maximum of 99
                                            // and an average of 97. The average is stored both as
                                            // the current value and as the average value.
                                            int totalOxygen = 0;
                                            int maxOxygen = 0;
                                            int minOxygen = 0;
                                            for (int i = 0; i < dataArrayList.size(); i++) {
                                                int oxygen = dataArrayList.get(i).getOxygen();
                                                if (i == 0) {
                                                    minOxygen = oxygen;
                                                } else {
                                                    if (minOxygen > oxygen) {
                                                        minOxygen = oxygen;
                                                    }
                                                }
                                                if (maxOxygen < oxygen) {
                                                    maxOxygen = oxygen;
                                                }
                                                totalOxygen += oxygen;
                                            }
                                            if (maxOxygen > 0)
                                                oxygenData.setMaxOxygen(maxOxygen);
                                            if (minOxygen > 0)
                                                oxygenData.setMinOxygen(minOxygen);
                                            oxygenData.setOxygen(dataArrayList.size() > 0 ? (totalOxygen / dataArrayList.size()) : 0);
                                            oxygenData.setAvgOxygen(totalOxygen / dataArrayList.size());
                                            oxygenData.setOxygenDetailDataList(dataArrayList);
                                        }
                                        isContain = true;
                                        break;
                                    }
                                }
                                // A server row with no local match becomes a new OxygenData. Its
                                // server average is used both as the current value and as the
                                // average, its details are parsed without de-duplication, and it
                                // is appended so that it is saved with the rest.
                                if (!isContain) {
                                    OxygenData oxygenData = new OxygenData();
                                    oxygenData.setMid(bean.getUid());
                                    oxygenData.setMacAddress("");
                                    oxygenData.setMaxOxygen(bean.getMax());
                                    oxygenData.setMinOxygen(bean.getMin());
                                    oxygenData.setOxygen(bean.getAvg());
                                    oxygenData.setAvgOxygen(bean.getAvg());
                                    oxygenData.setDateTimes(bean.getDateTime());
                                    oxygenData.setTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    oxygenData.setOxygenDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    oxygenData.setUpload(true);
                                    List<OxygenDetailData> dataArrayList = new ArrayList<>();
                                    String detailsStr = bean.getDetails();
                                    if (!TextUtils.isEmpty(detailsStr)) {
                                        String[] details = detailsStr.split(",");
                                        for (String s : details) {
                                            String[] temp = s.split("\\|");
                                            int value = Integer.parseInt(temp[0]);
                                            String dateTimes = temp[1];
                                            OxygenDetailData detailData = new OxygenDetailData();
                                            detailData.setOxygen(value);
                                            detailData.setDateTimes(dateTimes);
                                            detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                            detailData.setOxygenDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                            detailData.setUpload(true);
                                            dataArrayList.add(detailData);
                                        }
                                    }
                                    oxygenData.setOxygenDetailDataList(dataArrayList);
                                    oxygenDataList.add(oxygenData);
                                }
                                // Keeps the original update-time string of the row with the
                                // greatest parsed time, to be stored as the next start time.
                                // Skipped rows take no part.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "oxygen_updateTimes", updateTime);
                        }
                    } else {
                        // Only code 402 causes a broadcast. In every case the local list is
                        // returned, and it is saved again unchanged when nothing was merged.
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    return oxygenDataList;
                }).compose(RxSchedulers.applySchedulers()).
                doOnNext(oxygenDataList -> model.saveOxygenList(oxygenDataList)).
                subscribe(oxygenDataList -> {
                    // Posts today's oxygen record, the first one whose date string equals today's,
                    // after the list has been saved. Sync errors are only logged.
                    if (oxygenDataList != null && oxygenDataList.size() > 0) {
                        String today = DateUtils.formatDate(new Date());
                        for (OxygenData data : oxygenDataList) {
                            if (data.getDateTimes().equals(today)) {
                                EventBus.getDefault().post(new EventMessage("receive_response_oxygen_data", data));
                                break;
                            }
                        }
                    }
                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateOxygenData error = " + throwable.getMessage())));
    }


    /**
     * 加载运动记录
     */
    @Override
    public void fetchSportSummary() {
        // Sport sync, using the "sport_updateTimes" cursor. Unlike the other sync methods it has
        // no value filter, and it matches local records by date string and sport type, not by uid.
        // It returns only the records that this response touched, so saveSportDetailList receives
        // those and not the whole local set.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        String startTime = (String) SpUtils.get(context, "sport_updateTimes", "");
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }
        addDisposable(Flowable.zip(model.updateSportData(token, startTime), model.loadSportSummary(),
                (BiFunction<BaseEntity<List<ServerSportBean>>, List<SportDetailData>, List<SportDetailData>>) (listEntity, sportDetailDataList) -> {
                    List<SportDetailData> detailDataArrayList = new ArrayList<>();
                    if (listEntity.isSuccess()) {
                        List<ServerSportBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerSportBean bean : dataList) {
                                // Looks up the first local sport record with the same date string
                                // and sport type. If there is none, a new record is created with
                                // an empty MAC address and empty calorie and altitude detail
                                // strings. The server never fills those two fields below.
                                SportDetailData stepData = null;
                                int len = sportDetailDataList.size();
                                for (int i = 0; i < len; i++) {
                                    SportDetailData detailData = sportDetailDataList.get(i);
                                    if (bean.getDateTime().equals(detailData.getDateTimes()) && bean.getType() == detailData.getSportType()) {
                                        stepData = detailData;
                                        break;
                                    }
                                }

                                if (stepData == null) {
                                    stepData = new SportDetailData();
                                    stepData.setMac("");
                                    stepData.setCalorieDetails("");
                                    stepData.setAltitudeDetails("");
                                }

                                // Every server field, including the detail arrays, replaces the
                                // local value outright. No merge is done. The sport time is parsed
                                // as a full date-time, whereas the other types store a date-only
                                // timestamp.
                                stepData.setMid(bean.getUid());
                                stepData.setSportType(bean.getType());
                                stepData.setStepNumber(bean.getStep());
                                stepData.setCalorie(bean.getCalories());
                                stepData.setDistance(bean.getDistance());
                                stepData.setPace(bean.getPace());
                                stepData.setDuration(bean.getDuration());
                                stepData.setSpeed(bean.getSpeed());
                                stepData.setCadence(bean.getCadence());
                                stepData.setStride(bean.getStride());
                                stepData.setHeart(bean.getHeartRate());
                                stepData.setAltitude(bean.getAltitude());
                                stepData.setMaxStride(bean.getMaxStride());
                                stepData.setMinStride(bean.getMinStride());
                                stepData.setSpeedDetails(bean.getSpeedArr());
                                stepData.setPaceDetails(bean.getPaceArr());
                                stepData.setHeartDetails(bean.getHeartRateArr());
                                stepData.setStepFrequencyDetails(bean.getCadenceArr());
                                stepData.setStrideDetails(bean.getStrideArr());
                                stepData.setSportTrajectoryDetails(bean.getCoordinateArr());
                                stepData.setUpload(true);
                                stepData.setSportTimes(DateUtils.parseDateTimeSeconds(bean.getDateTime()));
                                stepData.setDateTimes(bean.getDateTime());

                                detailDataArrayList.add(stepData);

                                // The cursor moves to the row with the latest parsed update time.
                                // Because no rows are filtered out, every row in the response
                                // takes part.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "sport_updateTimes", updateTime);
                        }
                    } else {
                        // Code 402 broadcasts the token-failure event. On any rejection an empty
                        // list is returned, so the save that follows is given nothing to store.
                        // The subscriber does nothing, and this sync broadcasts no record for
                        // today.
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    return detailDataArrayList;
                }).compose(RxSchedulers.applySchedulers()).
                doOnNext(sportDetailDataList -> model.saveSportDetailList(sportDetailDataList)).
                subscribe(sportDetailDataList -> {

                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateSportData error = " + throwable.getMessage())));
    }

    /**
     * 同步服务端心率数据
     */
    @Override
    public void fetchHeartSummary() {
        // Heart sync. It follows the oxygen sync step by step, but uses the "heart_updateTimes"
        // cursor and heart readings. It returns quietly without a session user or token, and falls
        // back to the registration time while the cursor is empty.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        String startTime = (String) SpUtils.get(context, "heart_updateTimes", "");

        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }

        addDisposable(Flowable.zip(model.updateHeartData(token, startTime), model.loadHeartSummary(),
                (BiFunction<BaseEntity<List<ServerHeartBean>>, List<HeartData>, List<HeartData>>) (listEntity, heartDataList) -> {
                    if (listEntity.isSuccess()) {
                        List<ServerHeartBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerHeartBean bean : dataList) {
                                // Rows with a non-positive average, maximum or minimum heart rate
                                // are skipped, and they do not move the update cursor.
                                if (bean.getAvg() <= 0 || bean.getMax() <= 0 || bean.getMin() <= 0) {
                                    continue;
                                }
                                boolean isContain = false;
                                for (HeartData heartData : heartDataList) {
                                    if (bean.getDateTime().equals(heartData.getDateTimes()) && bean.getUid() == heartData.getMid()) {
                                        String detailsStr = bean.getDetails();
                                        if (!TextUtils.isEmpty(detailsStr)) {
                                            List<HeartDetailData> dataArrayList = heartData.getHeartDetails();
                                            String[] details = detailsStr.split(",");
                                            // Heart detail entries take the form "value|time". A
                                            // local reading at the same time string is flagged
                                            // uploaded only when its value is equal. New readings
                                            // are appended with their own parsed time and the
                                            // summary's day timestamp.
                                            for (String s : details) {
                                                String[] temp = s.split("\\|");
                                                int value = Integer.parseInt(temp[0]);
                                                String dateTimes = temp[1];
                                                boolean isContains = false;
                                                for (HeartDetailData detailData : dataArrayList) {
                                                    if (detailData.getDateTimes().equals(dateTimes)) {
                                                        isContains = true;
                                                        if (detailData.getHeart() == value) {
                                                            detailData.setUpload(true);
                                                        }
                                                        break;
                                                    }
                                                }
                                                if (!isContains) {
                                                    HeartDetailData detailData = new HeartDetailData();
                                                    detailData.setHeart(value);
                                                    detailData.setDateTimes(dateTimes);
                                                    detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                                    detailData.setDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                                    detailData.setUpload(true);
                                                    dataArrayList.add(detailData);
                                                }
                                            }
                                            Collections.sort(dataArrayList, (sportDetailData, t1) -> (int) (sportDetailData.getTimestamp() - t1.getTimestamp()));

                                            // Recomputes the statistics over the ascending merged
                                            // readings. The minimum starts from the first reading
                                            // and the maximum from 0, and the average uses integer
                                            // division. For example, 60, 72 and 81 give a minimum
                                            // of 60, a maximum of 81 and an average of 71. The
                                            // minimum and maximum are written only when positive.
                                            int totalHeart = 0;
                                            int maxHeart = 0;
                                            int minHeart = 0;
                                            for (int i = 0; i < dataArrayList.size(); i++) {
                                                int heart = dataArrayList.get(i).getHeart();
                                                if (i == 0) {
                                                    minHeart = heart;
                                                } else {
                                                    if (minHeart > heart) {
                                                        minHeart = heart;
                                                    }
                                                }
                                                if (maxHeart < heart) {
                                                    maxHeart = heart;
                                                }
                                                totalHeart += heart;
                                            }
                                            if (minHeart > 0)
                                                heartData.setMinHeart(minHeart);
                                            if (maxHeart > 0)
                                                heartData.setMaxHeart(maxHeart);
                                            heartData.setAvgHeart(dataArrayList.size() > 0 ? (totalHeart / dataArrayList.size()) : 0);
                                            heartData.setHeartDetails(dataArrayList);
                                        }
                                        isContain = true;
                                        break;
                                    }
                                }
                                // A server row with no local match becomes a new HeartData. The
                                // server average is also used as its heart rate value. Its details
                                // are parsed without de-duplication, and it is appended so that
                                // the save stores it.
                                if (!isContain) {
                                    HeartData heartData = new HeartData();
                                    heartData.setMid(bean.getUid());
                                    heartData.setMacAddress("");
                                    heartData.setAvgHeart(bean.getAvg());
                                    heartData.setMaxHeart(bean.getMax());
                                    heartData.setMinHeart(bean.getMin());
                                    heartData.setHeartRate(bean.getAvg());
                                    heartData.setDateTimes(bean.getDateTime());
                                    heartData.setTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    heartData.setDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    heartData.setUpload(true);
                                    List<HeartDetailData> dataArrayList = new ArrayList<>();
                                    String detailsStr = bean.getDetails();
                                    if (!TextUtils.isEmpty(detailsStr)) {
                                        String[] details = detailsStr.split(",");
                                        for (String s : details) {
                                            String[] temp = s.split("\\|");
                                            int value = Integer.parseInt(temp[0]);
                                            String dateTimes = temp[1];
                                            HeartDetailData detailData = new HeartDetailData();
                                            detailData.setHeart(value);
                                            detailData.setDateTimes(dateTimes);
                                            detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                            detailData.setDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                            detailData.setUpload(true);
                                            dataArrayList.add(detailData);
                                        }
                                    }
                                    heartData.setHeartDetails(dataArrayList);
                                    heartDataList.add(heartData);
                                }
                                // Keeps the update-time string of the valid row with the greatest
                                // parsed time. It is stored under "heart_updateTimes" only when at
                                // least one row qualified.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "heart_updateTimes", updateTime);
                        }
                    } else {
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    return heartDataList;
                }).compose(RxSchedulers.applySchedulers()).
                doOnNext(heartDataList -> model.saveHeartList(heartDataList)).
                subscribe(heartDataList -> {
                    // After saving, posts today's heart record (the first one dated today) with
                    // the heart response event. A failed sync is only logged.
                    if (heartDataList != null && heartDataList.size() > 0) {
                        String today = DateUtils.formatDate(new Date());
                        for (HeartData data : heartDataList) {
                            if (data.getDateTimes().equals(today)) {
                                EventBus.getDefault().post(new EventMessage("receive_response_heart_data", data));
                                break;
                            }
                        }
                    }

                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateHeartData error = " + throwable.getMessage())));
    }

    /**
     * 发送注册的验证码
     *
     * @param email 邮箱账号
     */
    public void sendRegisterEmailVerifyCode(String email) {
        // Second step of registration, reached from sendRegisterCode. It asks the model for a
        // verification code for the email. doFinally hides loading in every outcome. On success
        // the view gets a "code sent" toast and clearValue. Failure codes 2, 3 and 4 have their
        // own messages, and any other code or error gives the generic failure toast.
        addDisposable(model.requestVerifyCode(email).compose(RxSchedulers.applySchedulers())
                .doFinally(() -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                }).subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        if (view != null) {
                            view.showToast(context.getString(R.string.string_verification_code_is_send_to_email));
                            view.clearValue();
                        }
                    } else {
                        if (view != null) {
                            if (httpResult.getCode() == 2) {
                                view.showToast(context.getString(R.string.string_incorrect_email_format));
                            } else if (httpResult.getCode() == 3) {
                                view.showToast(context.getString(R.string.string_email_already_exists));
                            } else if (httpResult.getCode() == 4) {
                                view.showToast(context.getString(R.string.string_email_does_not_exists));
                            } else {
                                view.showToast(context.getString(R.string.string_get_verification_code_fail));
                            }
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showToast(context.getString(R.string.string_get_verification_code_fail));
                    }
                    LogUtils.logWarning(getClass().getSimpleName(), "sendRegisterEmailVerifyCode = " + throwable.getMessage());
                }));
    }

    /**
     * 显示登录时发生错误的信息
     *
     * @param entity 服务端回调内容
     */
    private void showLoginError(BaseEntity entity) {
        // Turns a rejected login response into a message on showUpdateTime. Codes 2 to 8 reuse the
        // registration messages, code 9 is the wrong-password message, and anything else is the
        // general login failure. For example, code 9 shows the password error. Nothing is shown
        // when the view is null.
        if (view != null) {
            switch (entity.getCode()) {
                case 2:
                    view.showUpdateTime(context.getString(R.string.string_incorrect_email_format));
                    break;
                case 3:
                    view.showUpdateTime(context.getString(R.string.string_email_already_exists));
                    break;
                case 4:
                    view.showUpdateTime(context.getString(R.string.string_email_does_not_exists));
                    break;
                case 5:
                    view.showUpdateTime(context.getString(R.string.string_user_already_exists));
                    break;
                case 6:
                    view.showUpdateTime(context.getString(R.string.string_user_does_not_exists));
                    break;
                case 7:
                    view.showUpdateTime(context.getString(R.string.string_verification_code_time_out));
                    break;
                case 8:
                    view.showUpdateTime(context.getString(R.string.string_verification_code_error));
                    break;
                case 9:
                    view.showUpdateTime(context.getString(R.string.string_password_error));
                    break;
                default:
                    view.showUpdateTime(context.getString(R.string.string_login_fail));
                    break;
            }
        }
    }

    /**
     * 同步服务端体温数据
     */
    @Override
    public void onRefreshEnd() {
        // Temperature sync, using the "temperature_updateTimes" cursor. It returns quietly without
        // a session user or token. Each reading holds two doubles, a body value and a shell value,
        // and the statistics are computed in double precision, so the averages are not truncated.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        String startTime = (String) SpUtils.get(context, "temperature_updateTimes", "");
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }
        addDisposable(Flowable.zip(model.fetchServerTemperature(token, startTime), model.loadTemperatureSummary(),
                (BiFunction<BaseEntity<List<ServerTempBean>>, List<TemperatureData>, List<TemperatureData>>) (listEntity, temperatureDataList) -> {
                    if (listEntity.isSuccess()) {
                        List<ServerTempBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerTempBean bean : dataList) {
                                // Rows are kept only when the average, maximum and minimum body
                                // values are all positive. Any other row is skipped and does not
                                // move the cursor.
                                if (!(bean.getAvg() > 0 && bean.getMax() > 0 && bean.getMin() > 0)) {
                                    continue;
                                }
                                boolean isContain = false;
                                for (TemperatureData temperatureData : temperatureDataList) {
                                    if (bean.getDateTime().equals(temperatureData.getDateTimes()) && bean.getUid() == temperatureData.getMid()) {
                                        String detailsStr = bean.getDetails();
                                        if (!TextUtils.isEmpty(detailsStr)) {
                                            List<TemperatureDetailData> dataArrayList = temperatureData.getTempDetailData();
                                            String[] details = detailsStr.split(",");
                                            for (String s : details) {
                                                // Each detail entry is "body-shell|time". It is
                                                // split first on the bar and then on the hyphen. For
                                                // example, "36.5-33.2|<time>" gives a body value of
                                                // 36.5 and a shell value of 33.2 at that time.
                                                String[] temp = s.split("\\|");
                                                String[] tempValues = temp[0].split("-");
                                                double bodyValue = Double.parseDouble(tempValues[0]);
                                                double shellValue = Double.parseDouble(tempValues[1]);
                                                String dateTimes = temp[1];
                                                boolean isContains = false;
                                                for (TemperatureDetailData detailData : dataArrayList) {
                                                    if (detailData.getDateTimes().equals(dateTimes)) {
                                                        isContains = true;
                                                        // A local reading at the same time string is flagged
                                                        // uploaded only when both its body and its shell
                                                        // value compare exactly equal to the server's.
                                                        // Otherwise the local values and flag stay as they
                                                        // are.
                                                        if (Double.compare(detailData.getBodyTemp(), bodyValue) == 0 &&
                                                                Double.compare(detailData.getShellTemp(), shellValue) == 0) {
                                                            detailData.setUpload(true);
                                                        }
                                                        break;
                                                    }
                                                }
                                                if (!isContains) {
                                                    TemperatureDetailData detailData = new TemperatureDetailData();
                                                    detailData.setBodyTemp(bodyValue);
                                                    detailData.setShellTemp(shellValue);
                                                    detailData.setDateTimes(dateTimes);
                                                    detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                                    detailData.setDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                                    detailData.setUpload(true);
                                                    dataArrayList.add(detailData);
                                                }
                                            }
                                            // The comparator subtracts in the opposite order to
                                            // the other sync methods, so temperature readings are
                                            // stored newest first.
                                            Collections.sort(dataArrayList, (sportDetailData, t1) -> (int) (t1.getTimestamp() - sportDetailData.getTimestamp()));

                                            // Recomputes the body and shell statistics. The
                                            // minimums start from the first reading, the maximums
                                            // from 0, and the averages are plain double means. For
                                            // example, body values 36.4 and 36.6 give a minimum of
                                            // 36.4, a maximum of 36.6 and an average of 36.5.
                                            // Extremes are written only when positive.
                                            double maxTemp = 0;
                                            double minTemp = 0;
                                            double totalTemp = 0;
                                            double totalShellTemp = 0;
                                            double maxShellTemp = 0;
                                            double minShellTemp = 0;
                                            for (int i = 0; i < dataArrayList.size(); i++) {
                                                TemperatureDetailData detailData = dataArrayList.get(i);
                                                double bodyValue = detailData.getBodyTemp();
                                                double shellValue = detailData.getShellTemp();
                                                if (i == 0) {
                                                    minShellTemp = shellValue;
                                                    minTemp = bodyValue;
                                                } else {
                                                    if (Double.compare(minTemp, bodyValue) > 0) {
                                                        minTemp = bodyValue;
                                                    }

                                                    if (Double.compare(minShellTemp, shellValue) > 0) {
                                                        minShellTemp = shellValue;
                                                    }
                                                }
                                                if (Double.compare(maxTemp, bodyValue) < 0) {
                                                    maxTemp = bodyValue;
                                                }

                                                if (Double.compare(maxShellTemp, shellValue) < 0) {
                                                    maxShellTemp = shellValue;
                                                }
                                                totalTemp += bodyValue;
                                                totalShellTemp += shellValue;
                                            }
                                            if (minTemp > 0)
                                                temperatureData.setMinTemp(minTemp);
                                            if (maxTemp > 0)
                                                temperatureData.setMaxTemp(maxTemp);
                                            if (minShellTemp > 0)
                                                temperatureData.setMinShellTemp(minShellTemp);
                                            if (maxShellTemp > 0)
                                                temperatureData.setMaxShellTemp(maxShellTemp);
                                            temperatureData.setAvgTemp(dataArrayList.size() > 0 ? (totalTemp / dataArrayList.size()) : 0);
                                            temperatureData.setAvgShellTemp(dataArrayList.size() > 0 ? (totalShellTemp / dataArrayList.size()) : 0);
                                            temperatureData.setTempDetailData(dataArrayList);
                                        }
                                        isContain = true;
                                        break;
                                    }
                                }
                                // An unmatched server row becomes a new TemperatureData. The
                                // server body average also serves as its body value, and the shell
                                // average as its shell value. It takes the server's shell extremes
                                // as they are, and its parsed details, before being appended so
                                // that it is saved.
                                if (!isContain) {
                                    TemperatureData temperatureData = new TemperatureData();
                                    temperatureData.setMid(bean.getUid());
                                    temperatureData.setMacAddress("");
                                    temperatureData.setAvgTemp(bean.getAvg());
                                    temperatureData.setMaxTemp(bean.getMax());
                                    temperatureData.setMinTemp(bean.getMin());
                                    temperatureData.setBodyTemp(bean.getAvg());
                                    temperatureData.setAvgShellTemp(bean.getAvgShellTemp());
                                    temperatureData.setMaxShellTemp(bean.getMaxShellTemp());
                                    temperatureData.setMinShellTemp(bean.getMinShellTemp());
                                    temperatureData.setShellTemp(bean.getAvgShellTemp());
                                    temperatureData.setDateTimes(bean.getDateTime());
                                    temperatureData.setTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    temperatureData.setDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    temperatureData.setUpload(true);
                                    List<TemperatureDetailData> dataArrayList = new ArrayList<>();
                                    String detailsStr = bean.getDetails();
                                    if (!TextUtils.isEmpty(detailsStr)) {
                                        String[] details = detailsStr.split(",");
                                        for (String s : details) {
                                            String[] temp = s.split("\\|");
                                            String[] tempValues = temp[0].split("-");
                                            double bodyValue = Double.parseDouble(tempValues[0]);
                                            double shellValue = Double.parseDouble(tempValues[1]);
                                            String dateTimes = temp[1];
                                            TemperatureDetailData detailData = new TemperatureDetailData();
                                            detailData.setBodyTemp(bodyValue);
                                            detailData.setShellTemp(shellValue);
                                            detailData.setDateTimes(dateTimes);
                                            detailData.setTimestamp(DateUtils.parseToSeconds(dateTimes, "yyyy-MM-dd HH:mm:ss"));
                                            detailData.setDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                            detailData.setUpload(true);
                                            dataArrayList.add(detailData);
                                        }
                                    }
                                    temperatureData.setTempDetailData(dataArrayList);
                                    temperatureDataList.add(temperatureData);
                                }
                                // The cursor moves to the qualifying row with the latest parsed
                                // update time, and it is stored only if such a row exists.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "temperature_updateTimes", updateTime);
                        }
                    } else {
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    return temperatureDataList;
                }).compose(RxSchedulers.applySchedulers()).
                doOnNext(temperatureDataList -> model.saveTemperatureList(temperatureDataList)).
                subscribe(temperatureDataList -> {
                    // Posts today's temperature record after the save, using the temperature
                    // response event. Errors are logged and nothing else happens.
                    if (temperatureDataList != null && temperatureDataList.size() > 0) {
                        String today = DateUtils.formatDate(new Date());
                        for (TemperatureData data : temperatureDataList) {
                            if (data.getDateTimes().equals(today)) {
                                EventBus.getDefault().post(new EventMessage("receive_response_temp_data", data));
                                break;
                            }
                        }
                    }
                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateTemperatureData error = " + throwable.getMessage())));
    }

    /**
     * 同步用户信息
     */
    @Override
    public void updateUserInfo() {
        // Pushes the session user to the server. On success the user is flagged as having finished
        // the basic settings, persisted under "user_info", announced with the change event, and
        // the view's clearData is called. A rejection or error calls hideTip. With no session
        // user, showFailure is called at once and no request is made.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity != null) {
            addDisposable(model.uploadUserInfo(entity).compose(RxSchedulers.applySchedulers())
                    .subscribe(baseEntity -> {
                        if (baseEntity.isSuccess()) {
                            entity.setFinishBaseSetting(true);
                            SpUtils.put(context, "user_info", new Gson().toJson(entity));
                            EventBus.getDefault().post(new EventMessage("receive_change_user_info"));
                            if (view != null) {
                                view.clearData();
                            }
                        } else {
                            if (view != null) {
                                view.hideTip();
                            }
                        }
                    }, throwable -> {
                        if (view != null) {
                            view.hideTip();
                        }
                    }));
        } else {
            if (view != null) {
                view.showFailure();
            }
        }
    }

    /**
     * 批量上传运动数据
     */
    @Override
    public void hideLabel() {
        // Sport upload, in the same shape as the other uploads. The sport details are loaded, sent
        // with the session token when both exist, and on success the same objects are flagged
        // uploaded and saved. Errors are ignored.
        List<SportDetailData> sportDetailDataList = new ArrayList<>();
        addDisposable(model.loadSportDetails().flatMap(sportDetailData -> {
            String token = UserSession.getInstance().getToken();
            if (sportDetailData != null && sportDetailData.size() > 0 && !TextUtils.isEmpty(token)) {
                sportDetailDataList.addAll(sportDetailData);
                return model.uploadSportDetails(token, sportDetailData);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            if (listEntity.isSuccess()) {
                for (SportDetailData data : sportDetailDataList) {
                    data.setUpload(true);
                }
                model.saveSportDetailList(sportDetailDataList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 加载睡眠数据
     */
    @Override
    public void fetchSleepSummary() {
        // Sleep sync, using the "sleep_updateTimes" cursor and no value filter. A local record is
        // matched by date string alone, without checking the uid. Server values replace the local
        // summary, and the detail list is rebuilt from scratch each time instead of being merged.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        String startTime = (String) SpUtils.get(context, "sleep_updateTimes", "");
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }
        addDisposable(Flowable.zip(model.updateSleepData(token, startTime), model.loadSleepDetails(),
                (BiFunction<BaseEntity<List<ServerSleepBean>>, List<SleepData>, List<SleepData>>) (listEntity, sleepDataList) -> {
                    if (listEntity.isSuccess()) {
                        List<ServerSleepBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerSleepBean bean : dataList) {
                                SleepData stepData = null;
                                int len = sleepDataList.size();
                                for (int i = 0; i < len; i++) {
                                    SleepData data = sleepDataList.get(i);
                                    if (bean.getDateTime().equals(data.getDateTimes())) {
                                        stepData = data;
                                        break;
                                    }
                                }

                                // When no local record exists for the date, a new one is created
                                // with an empty MAC address. A matched record keeps its own MAC
                                // address but takes every other field from the server.
                                if (stepData == null) {
                                    stepData = new SleepData();
                                    stepData.setMacAddress("");
                                }
                                stepData.setMid(bean.getUid());
                                stepData.setFallSleepTime(bean.getFallSleepTime());
                                stepData.setAwakeTime(bean.getAwakeTime());
                                stepData.setLightSleepDuration(bean.getLightDuration());
                                stepData.setDeepSleepDuration(bean.getDeepDuration());
                                stepData.setAwakeDuration(bean.getAwakeDuration());
                                stepData.setAwakeCount(bean.getAwakeCount());
                                stepData.setDateTimes(bean.getDateTime());
                                stepData.setTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                // The total sleep duration is the sum of the light, deep and awake
                                // durations. For example, 240 light, 90 deep and 15 awake give
                                // 345.
                                stepData.setTotalSleepDuration(bean.getLightDuration() + bean.getDeepDuration() + bean.getAwakeDuration());
                                stepData.setSleepDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                stepData.setUpload(true);
                                List<SleepDetailData> dataArrayList = new ArrayList<>();
                                String detailsStr = bean.getDetails();
                                // Sleep details arrive as a JSON array, which Gson parses with a
                                // TypeToken. Each element becomes a SleepDetailData with begin and
                                // end times parsed to seconds, its mode and duration, the
                                // summary's day timestamp, and the uploaded flag. An empty or null
                                // array leaves the list empty.
                                if (!TextUtils.isEmpty(detailsStr)) {
                                    List<ServerSleepDetailBean> dataList2 = new Gson().fromJson(detailsStr, new TypeToken<List<ServerSleepDetailBean>>() {
                                    }.getType());
                                    if (dataList2 != null && dataList2.size() > 0) {
                                        for (ServerSleepDetailBean bean2 : dataList2) {
                                            SleepDetailData sleepDetailData = new SleepDetailData();
                                            sleepDetailData.setEndDateTimes(bean2.getEndTimes());
                                            sleepDetailData.setBeginDateTimes(bean2.getBeginTimes());
                                            sleepDetailData.setBeginTime(DateUtils.parseToSeconds(bean2.getBeginTimes(), "yyyy-MM-dd HH:mm:ss"));
                                            sleepDetailData.setEndTime(DateUtils.parseToSeconds(bean2.getEndTimes(), "yyyy-MM-dd HH:mm:ss"));
                                            sleepDetailData.setSleepBeginMode(bean2.getSleepMode());
                                            sleepDetailData.setSleepDuration(bean2.getSleepDuration());
                                            sleepDetailData.setSleepDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                            sleepDetailData.setUpload(true);
                                            dataArrayList.add(sleepDetailData);
                                        }
                                    }
                                }
                                stepData.setSleepDetails(dataArrayList);
                                sleepDataList.add(stepData);

                                // Keeps the latest update-time string among the rows of this
                                // response. It is stored under "sleep_updateTimes" when at least
                                // one row gave a positive time.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "sleep_updateTimes", updateTime);
                        }
                    } else {
                        // Code 402 broadcasts the token-failure event. Other rejections are
                        // silent, and the loaded local list is returned unchanged to be saved.
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    return sleepDataList;
                }).compose(RxSchedulers.applySchedulers()).
                doOnNext(sleepDataList -> model.saveSleepList(sleepDataList)).
                subscribe(sleepDataList -> {
                    // Posts the first sleep record dated today with the sleep response event once
                    // the list has been saved. Errors are only logged.
                    if (sleepDataList != null && sleepDataList.size() > 0) {
                        String today = DateUtils.formatDate(new Date());
                        for (SleepData data : sleepDataList) {
                            if (data.getDateTimes().equals(today)) {
                                EventBus.getDefault().post(new EventMessage("receive_response_sleep_data", data));
                                break;
                            }
                        }
                    }
                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateSleepData error = " + throwable.getMessage())));
    }

    /**
     * 批量上传血氧数据
     */
    @Override
    public void showRetry() {
        // Oxygen upload. It loads the oxygen summaries, sends them with the session token when
        // there is something to send, and on success flags and saves those same objects. Failures
        // leave them to be sent again on the next call.
        List<OxygenData> oxygenSummaryList = new ArrayList<>();
        addDisposable(model.loadOxygenSummary().flatMap(oxygenDataList -> {
            String token = UserSession.getInstance().getToken();
            if (oxygenDataList != null && oxygenDataList.size() > 0 && !TextUtils.isEmpty(token)) {
                oxygenSummaryList.addAll(oxygenDataList);
                return model.uploadOxygenData2(token, oxygenDataList);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            if (listEntity.isSuccess()) {
                for (OxygenData data : oxygenSummaryList) {
                    data.setUpload(true);
                }
                model.saveOxygenList(oxygenSummaryList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 检测用户信息
     *
     * @param email    邮箱账号
     * @param password 密码
     * @param verify   验证码
     */
    @Override
    public void resetPassword(String email, String password, String verify) {
        // Submits email, new password and verification code through the model's postDeviceInfo
        // call. On success it logs in with the new credentials. Rejections map codes 2 to 8 to
        // messages on showDetail, with the registration-failure text for any other code. A
        // transport error shows the password-update failure text instead.
        addDisposable(model.postDeviceInfo(email, password, verify).compose(RxSchedulers.applySchedulers())
                .subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        login(email, password);
                    } else {
                        if (view != null) {
                            if (httpResult.getCode() == 2) {
                                view.showDetail(context.getString(R.string.string_incorrect_email_format));
                            } else if (httpResult.getCode() == 3) {
                                view.showDetail(context.getString(R.string.string_email_already_exists));
                            } else if (httpResult.getCode() == 4) {
                                view.showDetail(context.getString(R.string.string_email_does_not_exists));
                            } else if (httpResult.getCode() == 5) {
                                view.showDetail(context.getString(R.string.string_user_already_exists));
                            } else if (httpResult.getCode() == 6) {
                                view.showDetail(context.getString(R.string.string_user_does_not_exists));
                            } else if (httpResult.getCode() == 7) {
                                view.showDetail(context.getString(R.string.string_verification_code_time_out));
                            } else if (httpResult.getCode() == 8) {
                                view.showDetail(context.getString(R.string.string_verification_code_error));
                            } else {
                                view.showDetail(context.getString(R.string.string_register_fail));
                            }
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showDetail(context.getString(R.string.string_update_password_fail));
                    }
                }));
    }

    /**
     * 执行登录操作
     *
     * @param email    邮箱
     * @param password 密码
     */
    @Override
    public void login(String email, String password) {
        // Email login. On success the returned user is given the entered email and password,
        // stored in UserSession, persisted as JSON under "user_info", and announced with
        // showOffline and the login success event. The login callers share this pattern and differ
        // in their model call.
        addDisposable(model.login(email, password)
                .compose(RxSchedulers.applySchedulers()).
                        subscribe(entity -> {
                            if (entity.isSuccess()) {
                                ServerUserInfo serverUserInfo = entity.getData();
                                serverUserInfo.setEmail(email);
                                serverUserInfo.setPassword(password);
                                LogUtils.logError(getClass().getSimpleName(), "email server user data = " + serverUserInfo.toString());
                                UserSession.getInstance().setUserInfo(serverUserInfo);
                                SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                                if (view != null) {
                                    view.showOffline();
                                }
                                EventBus.getDefault().post(new EventMessage("login_success"));
                            } else {
                                // On a rejected login, the code is first shown through
                                // showLoginError. Then, if a user was saved earlier, that cached
                                // user is restored into UserSession and the login-fail event is
                                // posted. Without a cached user, no event is posted.
                                showLoginError(entity);
                                String userInfo = (String) SpUtils.get(context, "user_info", "");
                                if (!TextUtils.isEmpty(userInfo)) {
                                    UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                    EventBus.getDefault().post(new EventMessage("login_fail"));
                                }
                            }
                        }, throwable -> {
                            // A transport error shows the general login failure, then falls back
                            // to the cached user in the same way as a rejection.
                            if (view != null) {
                                view.showUpdateTime(context.getString(R.string.string_login_fail));
                            }
                            String userInfo = (String) SpUtils.get(context, "user_info", "");
                            if (!TextUtils.isEmpty(userInfo)) {
                                UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                EventBus.getDefault().post(new EventMessage("login_fail"));
                            }
                        }));
    }

    /**
     * 匿名登录
     *
     * @param userId 用户记录
     */
    @Override
    public void loginAnonymously(String userId) {
        // Signs in with a user id through fetchUserProfile. It follows the email login, except
        // that it sets no email or password on the returned user. On failure or error it shows the
        // error and falls back to the cached "user_info" user when one exists.
        addDisposable(model.fetchUserProfile(userId)
                .compose(RxSchedulers.applySchedulers()).
                        subscribe(entity -> {
                            if (entity.isSuccess()) {
                                ServerUserInfo serverUserInfo = entity.getData();
                                LogUtils.logError(getClass().getSimpleName(), "anonymously server user data = " + serverUserInfo.toString());
                                UserSession.getInstance().setUserInfo(serverUserInfo);
                                SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                                if (view != null) {
                                    view.showOffline();
                                }
                                EventBus.getDefault().post(new EventMessage("login_success"));
                            } else {
                                showLoginError(entity);
                                String userInfo = (String) SpUtils.get(context, "user_info", "");
                                if (!TextUtils.isEmpty(userInfo)) {
                                    UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                    EventBus.getDefault().post(new EventMessage("login_fail"));
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showUpdateTime(context.getString(R.string.string_login_fail));
                            }
                            String userInfo = (String) SpUtils.get(context, "user_info", "");
                            if (!TextUtils.isEmpty(userInfo)) {
                                UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                EventBus.getDefault().post(new EventMessage("login_fail"));
                            }
                        }));
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public void loadUserInfo() {
        // Refreshes the session user from the server, but only when the session holds a token.
        // Without a token it calls onRefreshStart and sends no request.
        if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            addDisposable(model.findCurrentUser(UserSession.getInstance().getToken())
                    .compose(RxSchedulers.applySchedulers()).
                            subscribe(entity -> {
                                if (entity.isSuccess()) {
                                    ServerUserInfo serverUserInfo = entity.getData();
                                    ServerUserInfo mServerUserInfo = UserSession.getInstance().getUserInfo();
                                    if (serverUserInfo != null) {
                                        // The password held in the current session user is copied
                                        // onto the refreshed object, so that persisting it under
                                        // "user_info" keeps the stored password. The refreshed
                                        // user then replaces the session user, is announced, and
                                        // onUserInfoSynced is called.
                                        serverUserInfo.setPassword(mServerUserInfo.getPassword());
                                        UserSession.getInstance().setUserInfo(serverUserInfo);
                                        SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                                        EventBus.getDefault().post(new EventMessage("receive_service_user_info"));
                                        if (view != null) {
                                            view.onUserInfoSynced();
                                        }
                                    } else {
                                        // A successful response with no user data calls
                                        // onRefreshStart, the same callback as the no-token case.
                                        // A rejection with code 402 broadcasts the token failure,
                                        // and other codes or errors call showUserInfoError.
                                        if (view != null) {
                                            view.onRefreshStart();
                                        }
                                    }
                                } else {
                                    if (entity.getCode() == 402) {
                                        EventBus.getDefault().post(new EventMessage("login_token_fail"));
                                    } else {
                                        if (view != null) {
                                            view.showUserInfoError();
                                        }
                                    }
                                }
                            }, throwable -> {
                                if (view != null) {
                                    view.showUserInfoError();
                                }
                            }));
        } else {
            if (view != null) {
                view.onRefreshStart();
            }
        }
    }

    /**
     * 同步服务端计步数据
     */
    @Override
    public void fetchTotalSteps() {
        // Step sync, using the "step_updateTimes" cursor and no value filter. A local record is
        // matched by date string and by uid against mid. Only the records touched by this response
        // are collected and saved. Unlike the other sync methods, the save is attached before the
        // scheduler transformer.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        String token = entity.getToken();
        String startTime = (String) SpUtils.get(context, "step_updateTimes", "");
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getRegisterTime();
        }

        addDisposable(Flowable.zip(model.updateStepData(token, startTime), model.loadStepSummary(),
                (BiFunction<BaseEntity<List<ServerStepBean>>, List<StepData>, List<StepData>>) (listEntity, stepDataList) -> {
                    List<StepData> dataArrayList = new ArrayList<>();
                    if (listEntity.isSuccess()) {
                        List<ServerStepBean> dataList = listEntity.getData();
                        if (dataList != null && dataList.size() > 0) {
                            long previousTime = 0L;
                            String updateTime = "";
                            for (ServerStepBean bean : dataList) {
                                boolean isContain = false;
                                int len = stepDataList.size();
                                for (int i = 0; i < len; i++) {
                                    StepData data = stepDataList.get(i);
                                    if (bean.getDateTime().equals(data.getDateTimes()) && bean.getUid() == data.getMid()) {
                                        // A matched record takes the server's totals for steps,
                                        // calories and distance, is flagged uploaded, and has its
                                        // hourly details replaced by ones rebuilt from the
                                        // server's JSON, so local detail entries are not kept.
                                        data.setTotalStep(bean.getStep());
                                        data.setTotalCalorie(bean.getCalories());
                                        data.setTotalDistance(bean.getDistance());
                                        data.setUpload(true);
                                        List<StepDetailData> stepDetailDataList = new ArrayList<>();
                                        String detailsStr = bean.getDetails();
                                        if (!TextUtils.isEmpty(detailsStr)) {
                                            List<ServerStepDetailBean> dataList2 = new Gson().fromJson(detailsStr, new TypeToken<List<ServerStepDetailBean>>() {
                                            }.getType());
                                            if (dataList2 != null && dataList2.size() > 0) {
                                                for (ServerStepDetailBean bean2 : dataList2) {
                                                    StepDetailData detailData = new StepDetailData();
                                                    detailData.setUpload(true);
                                                    // A detail with no time of its own is placed at
                                                    // midnight of the summary date with hour 0.
                                                    // Otherwise its parsed time gives the timestamp, and
                                                    // the hour is read back by formatting that time as
                                                    // "HH". For example, a detail at 14:30 gets hour 14.
                                                    if (TextUtils.isEmpty(bean2.getDateTime())) {
                                                        long timestamp = DateUtils.parseDateTimeSeconds(bean.getDateTime() + " 00:00:00");
                                                        detailData.setTimestamp(timestamp);
                                                        detailData.setHour(0);
                                                    } else {
                                                        long timestamp = DateUtils.parseDateTimeSeconds(bean2.getDateTime());
                                                        detailData.setTimestamp(DateUtils.parseDateTimeSeconds(bean2.getDateTime()));
                                                        detailData.setHour(Integer.parseInt(DateUtils.formatTimestamp(timestamp, "HH")));
                                                    }
                                                    detailData.setRealStep(bean2.getStep());
                                                    detailData.setRealCalorie(bean2.getCalories());
                                                    detailData.setRealDistance(bean2.getDistance());
                                                    detailData.setStepDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                                    stepDetailDataList.add(detailData);
                                                }
                                            }
                                        }
                                        data.setStepDetails(stepDetailDataList);
                                        dataArrayList.add(data);
                                        isContain = true;
                                        break;
                                    }
                                }
                                // An unmatched server row becomes a new StepData with an empty MAC
                                // address, device type 0, the server totals, date timestamps and
                                // the uploaded flag. Its hourly details are built the same way as
                                // for a matched record.
                                if (!isContain) {
                                    StepData stepData = new StepData();
                                    stepData.setMid(bean.getUid());
                                    stepData.setMacAddress("");
                                    stepData.setTotalStep(bean.getStep());
                                    stepData.setTotalCalorie(bean.getCalories());
                                    stepData.setTotalDistance(bean.getDistance());
                                    stepData.setDateTimes(bean.getDateTime());
                                    stepData.setTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    stepData.setStepDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                    stepData.setDeviceType(0);
                                    stepData.setUpload(true);
                                    List<StepDetailData> stepDetailDataList = new ArrayList<>(1);
                                    String detailsStr = bean.getDetails();
                                    if (!TextUtils.isEmpty(detailsStr)) {
                                        List<ServerStepDetailBean> dataList2 = new Gson().fromJson(detailsStr, new TypeToken<List<ServerStepDetailBean>>() {
                                        }.getType());
                                        if (dataList2 != null && dataList2.size() > 0) {
                                            for (ServerStepDetailBean bean2 : dataList2) {
                                                StepDetailData detailData = new StepDetailData();
                                                detailData.setUpload(true);
                                                if (TextUtils.isEmpty(bean2.getDateTime())) {
                                                    long timestamp = DateUtils.parseDateTimeSeconds(bean.getDateTime() + " 00:00:00");
                                                    detailData.setTimestamp(timestamp);
                                                    detailData.setHour(0);
                                                } else {
                                                    long timestamp = DateUtils.parseDateTimeSeconds(bean2.getDateTime());
                                                    detailData.setTimestamp(DateUtils.parseDateTimeSeconds(bean2.getDateTime()));
                                                    detailData.setHour(Integer.parseInt(DateUtils.formatTimestamp(timestamp, "HH")));
                                                }
                                                detailData.setRealStep(bean2.getStep());
                                                detailData.setRealCalorie(bean2.getCalories());
                                                detailData.setRealDistance(bean2.getDistance());
                                                detailData.setStepDetailTimestamp(DateUtils.parseDateSeconds(bean.getDateTime()));
                                                stepDetailDataList.add(detailData);
                                            }
                                        }
                                    }
                                    stepData.setStepDetails(stepDetailDataList);
                                    dataArrayList.add(stepData);
                                }

                                // Moves the cursor to the row with the latest parsed update time
                                // across the whole response. It is stored only when that time is
                                // positive.
                                long sportMillis = DateUtils.parseDateTimeSeconds(bean.getUpdateTime());
                                if (previousTime < sportMillis) {
                                    updateTime = bean.getUpdateTime();
                                    previousTime = sportMillis;
                                }
                            }
                            if (!TextUtils.isEmpty(updateTime))
                                SpUtils.put(context, "step_updateTimes", updateTime);
                        }
                    } else {
                        // Code 402 broadcasts the token-failure event. On any rejection the
                        // returned list is empty, so the save receives nothing.
                        if (listEntity.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        }
                    }
                    return dataArrayList;
                }).doOnNext(stepDataList -> model.saveStepList(stepDataList)).compose(RxSchedulers.applySchedulers()).
                subscribe(stepDataList -> {
                    // Posts the first synced step record dated today with the step response event.
                    // Records not touched by this response are not considered. Errors are only
                    // logged.
                    if (stepDataList != null && stepDataList.size() > 0) {
                        String today = DateUtils.formatDate(new Date());
                        for (StepData data : stepDataList) {
                            if (data.getDateTimes().equals(today)) {
                                EventBus.getDefault().post(new EventMessage("receive_response_step_data", data));
                                break;
                            }
                        }
                    }
                }, throwable -> LogUtils.logWarning(getClass().getSimpleName(), "updateStepData error = " + throwable.getMessage())));
    }

    /**
     * 谷歌登录
     *
     * @param userId 用户记录
     */
    @Override
    public void loginWithGoogleToken(String userId) {
        // Signs in through fetchUserInfo with an external account id. It follows the email login
        // pattern, and also stores the id returned by the server under its own preference key.
        // Failure and error paths show the error and restore the cached user, posting the
        // login-fail event when one exists.
        addDisposable(model.fetchUserInfo(userId)
                .compose(RxSchedulers.applySchedulers()).
                        subscribe(entity -> {
                            if (entity.isSuccess()) {
                                ServerUserInfo serverUserInfo = entity.getData();
                                LogUtils.logError(getClass().getSimpleName(), "google server user data = " + serverUserInfo.toString());
                                UserSession.getInstance().setUserInfo(serverUserInfo);
                                SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                                SpUtils.put(context, "google_id", serverUserInfo.getGoogleId());
                                if (view != null) {
                                    view.showOffline();
                                }
                                EventBus.getDefault().post(new EventMessage("login_success"));
                            } else {
                                showLoginError(entity);
                                String userInfo = (String) SpUtils.get(context, "user_info", "");
                                if (!TextUtils.isEmpty(userInfo)) {
                                    UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                    EventBus.getDefault().post(new EventMessage("login_fail"));
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showUpdateTime(context.getString(R.string.string_login_fail));
                            }
                            String userInfo = (String) SpUtils.get(context, "user_info", "");
                            if (!TextUtils.isEmpty(userInfo)) {
                                UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                EventBus.getDefault().post(new EventMessage("login_fail"));
                            }
                        }));
    }

    /**
     * 谷歌登录
     *
     * @param userId 用户记录
     */
    @Override
    public void loginWithGoogleAccount(String userId, String type, String pwd) {
        // Signs in through the model's changePassword call with an id, a type and a password. On
        // success it stores the caller's userId, not a value from the response, under the same id
        // key as loginWithGoogleToken. Its failure handling matches the other login flows.
        addDisposable(model.changePassword(userId, type, pwd)
                .compose(RxSchedulers.applySchedulers()).
                        subscribe(entity -> {
                            if (entity.isSuccess()) {
                                ServerUserInfo serverUserInfo = entity.getData();
                                LogUtils.logError(getClass().getSimpleName(), "google server user data = " + serverUserInfo.toString());
                                UserSession.getInstance().setUserInfo(serverUserInfo);
                                SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                                SpUtils.put(context, "google_id", userId);
                                if (view != null) {
                                    view.showOffline();
                                }
                                EventBus.getDefault().post(new EventMessage("login_success"));
                            } else {
                                showLoginError(entity);
                                String userInfo = (String) SpUtils.get(context, "user_info", "");
                                if (!TextUtils.isEmpty(userInfo)) {
                                    UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                    EventBus.getDefault().post(new EventMessage("login_fail"));
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showUpdateTime(context.getString(R.string.string_login_fail));
                            }
                            String userInfo = (String) SpUtils.get(context, "user_info", "");
                            if (!TextUtils.isEmpty(userInfo)) {
                                UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                EventBus.getDefault().post(new EventMessage("login_fail"));
                            }
                        }));
    }

    /**
     * 上传用户头像
     *
     * @param imageFile 图片文件
     */
    @Override
    public void uploadAvatar(File imageFile) {
        // Uploads a new avatar for the session user. On success the returned head and cover image
        // addresses are copied onto that same user object, and updateUserInfo then pushes and
        // persists the change. A rejection or error shows the update-failure text through
        // showTitle.
        ServerUserInfo entity = UserSession.getInstance().getUserInfo();
        addDisposable(model.uploadAvatar(entity, imageFile).compose(RxSchedulers.applySchedulers())
                .subscribe(baseEntity -> {
                    if (baseEntity.isSuccess()) {
                        UploadImgEntry imgEntry = baseEntity.getData();
                        entity.setHeadImage(imgEntry.getHeadImage());
                        entity.setCoverImage(imgEntry.getCoverImage());
                        updateUserInfo();
                    } else {
                        if (view != null) {
                            view.showTitle(context.getString(R.string.string_update_user_fail));
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showTitle(context.getString(R.string.string_update_user_fail));
                    }
                }));
    }

    /**
     * Twitter登录
     *
     * @param userId 用户记录
     */
    @Override
    public void loginByTwitter(String userId) {
        // Signs in through fetchUserSettings with an external account id. Its success path stores
        // the session user and persists it without setting extra preference keys. Its failure path
        // matches the other logins: an error message, then the fallback to the cached user.
        addDisposable(model.fetchUserSettings(userId)
                .compose(RxSchedulers.applySchedulers()).
                        subscribe(entity -> {
                            if (entity.isSuccess()) {
                                ServerUserInfo serverUserInfo = entity.getData();
                                LogUtils.logError(getClass().getSimpleName(), "twitter server user data = " + serverUserInfo.toString());
                                UserSession.getInstance().setUserInfo(serverUserInfo);
                                SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                                if (view != null) {
                                    view.showOffline();
                                }
                                EventBus.getDefault().post(new EventMessage("login_success"));
                            } else {
                                showLoginError(entity);
                                String userInfo = (String) SpUtils.get(context, "user_info", "");
                                if (!TextUtils.isEmpty(userInfo)) {
                                    UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                    EventBus.getDefault().post(new EventMessage("login_fail"));
                                }
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.showUpdateTime(context.getString(R.string.string_login_fail));
                            }
                            String userInfo = (String) SpUtils.get(context, "user_info", "");
                            if (!TextUtils.isEmpty(userInfo)) {
                                UserSession.getInstance().setUserInfo(new Gson().fromJson(userInfo, ServerUserInfo.class));
                                EventBus.getDefault().post(new EventMessage("login_fail"));
                            }
                        }));
    }

    /**
     * 绑定设备
     *
     * @param deviceId   设备编号
     * @param deviceType 设备类型
     * @param projectId  项目编号
     */
    @Override
    public void requestDeviceAdapter(int deviceId, int deviceType, String projectId, String deviceName, String driverName) {
        // Binds a device to the session user, sending an empty token when there is no user. A
        // successful response with data saves the returned adapter record, attaches a new device
        // entry (uid, id, type and project id, plus name) to the user, persists "user_info" and
        // calls onDeviceAdapterData. The driver name is sent but not kept locally.
        ServerUserInfo serverUserInfo = UserSession.getInstance().getUserInfo();
        String token = "";
        if (serverUserInfo != null) {
            token = serverUserInfo.getToken();
        }
        addDisposable(model.bindDevice2(token, deviceId, deviceType, projectId, deviceName, driverName)
                .compose(RxSchedulers.applySchedulers()).subscribe(httpResult -> {
                    LogUtils.logError(getClass().getSimpleName(), "bindDevice = " + httpResult.toString());
                    if (httpResult.isSuccess() && httpResult.getData() != null) {
                        DeviceAdapterData adapterData = httpResult.getData();
                        model.saveDeviceAdapter(adapterData);
                        if (serverUserInfo != null) {
                            int userId = serverUserInfo.getUid();
                            ServerUserInfo.ServerUserDevice serverUserDevice = new ServerUserInfo.ServerUserDevice(userId, deviceId, deviceType, projectId, deviceName);
                            serverUserInfo.setDevice(serverUserDevice);
                            SpUtils.put(context, "user_info", new Gson().toJson(serverUserInfo));
                        }
                        if (view != null) {
                            view.onDeviceAdapterData(adapterData);
                        }
                    } else {
                        // This branch is taken for rejected responses and also for successful ones
                        // without data. Code 402 broadcasts the token failure, code 17 broadcasts
                        // the adapter-not-found event, and any other code or a transport error
                        // calls dismissDialog.
                        if (httpResult.getCode() == 402) {
                            EventBus.getDefault().post(new EventMessage("login_token_fail"));
                        } else if (httpResult.getCode() == 17) {
                            EventBus.getDefault().post(new EventMessage("adapter_not_found"));
                        } else {
                            if (view != null) {
                                view.dismissDialog();
                            }
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.dismissDialog();
                    }
                }));
    }

    /**
     * 批量上传计步数据
     */
    @Override
    public void uploadStepData() {
        // Step upload. It loads the pending step records, sends them when a token exists, and on
        // success flags and saves exactly the objects that were sent. With nothing to send, a new
        // empty BaseEntity is emitted instead of making a request.
        List<StepData> stepSummaryList = new ArrayList<>();
        addDisposable(model.loadStepData().flatMap(stepDataList -> {
            String token = UserSession.getInstance().getToken();
            if (stepDataList != null && stepDataList.size() > 0 && !TextUtils.isEmpty(token)) {
                stepSummaryList.addAll(stepDataList);
                return model.uploadStepData2(token, stepDataList);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            if (listEntity.isSuccess()) {
                for (StepData data : stepSummaryList) {
                    data.setUpload(true);
                }
                model.saveStepList(stepSummaryList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 批量上传睡眠数据
     */
    @Override
    public void uploadSleepData() {
        // Sleep upload, with the same flow as the other batch uploads: load, send with the session
        // token, then mark uploaded and save on success. Errors are ignored, so the records stay
        // pending.
        List<SleepData> sleepDataList = new ArrayList<>();
        addDisposable(model.loadSleepSummary().flatMap(sleepSummaryList -> {
            String token = UserSession.getInstance().getToken();
            if (sleepSummaryList != null && sleepSummaryList.size() > 0 && !TextUtils.isEmpty(token)) {
                sleepDataList.addAll(sleepSummaryList);
                return model.uploadSleepData2(token, sleepSummaryList);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            if (listEntity.isSuccess()) {
                for (SleepData data : sleepDataList) {
                    data.setUpload(true);
                }
                model.saveSleepList(sleepDataList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 批量上传心率数据
     */
    @Override
    public void uploadHeartRateData() {
        // Heart upload. The loaded heart records are collected so that the subscriber can flag
        // them uploaded and save them after a successful response. The server is skipped when the
        // list is empty or there is no token.
        List<HeartData> heartSummaryList = new ArrayList<>();
        addDisposable(model.loadHeartData().flatMap(heartDataList -> {
            String token = UserSession.getInstance().getToken();
            if (heartDataList != null && heartDataList.size() > 0 && !TextUtils.isEmpty(token)) {
                heartSummaryList.addAll(heartDataList);
                return model.uploadHeartData2(token, heartDataList);
            }
            return Flowable.just(new BaseEntity());
        }).compose(RxSchedulers.applySchedulers()).subscribe(listEntity -> {
            if (listEntity.isSuccess()) {
                for (HeartData data : heartSummaryList) {
                    data.setUpload(true);
                }
                model.saveHeartList(heartSummaryList);
            }
        }, throwable -> {

        }));
    }

    /**
     * 同步二维码信息
     */
    @Override
    public void syncQRCodes() {
        // Downloads the user's QR codes, passing null as the second filter argument. On success
        // each response entry becomes a new QRCodeData owned by the current session uid, with its
        // text, checksum, size, type, remark and image buffer, and the whole list is saved.
        // Failures and errors change nothing.
        String token = UserSession.getInstance().getToken();
        addDisposable(model.fetchQRCodeList(token, null).compose(RxSchedulers.applySchedulers())
                .subscribe(listEntity -> {
                    if (listEntity.isSuccess()) {
                        List<MyQRCodeResp> myQRCodeResp = listEntity.getData();
                        List<QRCodeData> qrCodeDataList = new ArrayList<>();
                        for (MyQRCodeResp qrCodeResp : myQRCodeResp) {
                            QRCodeData qrCodeData = new QRCodeData();
                            qrCodeData.setQrCodeText(qrCodeResp.getQrCodeText());
                            qrCodeData.setMid(UserSession.getInstance().getUid());
                            qrCodeData.setChecksum(qrCodeResp.getCheckSum());
                            qrCodeData.setWidth(qrCodeResp.getWidth());
                            qrCodeData.setHeight(qrCodeResp.getHeight());
                            qrCodeData.setType(qrCodeResp.getType());
                            qrCodeData.setRemark(qrCodeResp.getRemark());
                            qrCodeData.setData(qrCodeResp.getBuffer());
                            qrCodeDataList.add(qrCodeData);
                        }
                        model.saveQRCodeList(qrCodeDataList);
                    }
                }, throwable -> {

                }));
    }

    /**
     * 删除二维码
     */
    @Override
    public void deleteQRCode(Integer id) {
        // Deletes a QR code on the server through the model's sendDeviceCommand call. doOnNext
        // removes the local record on success before the subscriber runs, so the view sees
        // clearName only after the local delete. A rejection or error calls hideLabel and leaves
        // the local record in place.
        String token = UserSession.getInstance().getToken();
        addDisposable(model.sendDeviceCommand(token, id).compose(RxSchedulers.applySchedulers())
                .doOnNext(httpResult -> {
                    if (httpResult.isSuccess()) {
                        model.deleteRecordById(id);
                    }
                })
                .subscribe(httpResult -> {
                    if (view != null) {
                        if (httpResult.isSuccess()) {
                            view.clearName();
                        } else {
                            view.hideLabel();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideLabel();
                    }
                }));
    }

    /**
     * 获取固件升级模块
     */
    @Override
    public void checkFirmwareUpdate(int deviceType, int deviceVersion) {
        // Asks whether firmware is available for the given device type and version. The token is
        // null, not empty, when there is no session user. A successful result is stored as JSON in
        // a separate preference file and broadcast with the update bean. Rejections and errors
        // both post the fail event.
        ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
        String token = null;
        if (userInfo != null) {
            token = userInfo.getToken();
        }
        addDisposable(model.checkFirmwareUpdate(token, deviceType, deviceVersion)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        FirmwareUpdateBean updateBean = httpResult.getData();
                        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", new Gson().toJson(updateBean));
                        EventBus.getDefault().post(new EventMessage("receive_firmware_update_info_success", updateBean));
                    } else {
                        EventBus.getDefault().post(new EventMessage("receive_firmware_update_info_fail"));
                    }
                }, throwable -> {
                    EventBus.getDefault().post(new EventMessage("receive_firmware_update_info_fail"));
                }));
    }

    /**
     * 生成二维码
     */
    @Override
    public void createQRCode(String qrCodeText, int type, int index, int width, int height, String remark) {
        // Creates a QR code on the server. The session token and uid are read when the call is
        // made, not when the response arrives. The saved record is built from the response, then
        // its owner, slot index, type, text and remark are replaced with the caller's values. A
        // success response without data posts no event.
        String token = UserSession.getInstance().getToken();
        int mid = UserSession.getInstance().getUid();
        addDisposable(model.createQRCode(token, qrCodeText, type, width, height, remark).compose(RxSchedulers.applySchedulers())
                .subscribe(httpResult -> {
                    if (httpResult.isSuccess()) {
                        MyQRCodeResp qrCodeResp = httpResult.getData();
                        if (qrCodeResp != null) {
                            QRCodeData qrCodeData = new QRCodeData(qrCodeResp);
                            qrCodeData.setMid(mid);
                            qrCodeData.setIndex(index);
                            qrCodeData.setType(type);
                            qrCodeData.setQrCodeText(qrCodeText);
                            qrCodeData.setRemark(remark);
                            model.saveQRCode(qrCodeData);
                            EventBus.getDefault().post(new EventMessage("receive_qrcode_success", qrCodeData));
                        }
                    } else {
                        EventBus.getDefault().post(new EventMessage("receive_qrcode_fail"));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    EventBus.getDefault().post(new EventMessage("receive_qrcode_fail"));
                }));
    }

    /**
     * 显示产生的二维码列表
     */
    @Override
    public void requestQRCodeData(Integer mid) {
        // Loads the stored QR codes for an owner id and keeps only those whose type appears in the
        // session's QR code setting list. Each kept code gets its index set to the position of its
        // type in that list, and the result is sorted with QRCodeData's own ordering. For example,
        // with setting types [3, 1], a type-1 code gets index 1 and a type-2 code is dropped.
        addDisposable(model.loadQRCodes(mid).compose(RxSchedulers.applySchedulers())
                .subscribe(qrCodeDataList -> {
                    if (qrCodeDataList != null && qrCodeDataList.size() > 0) {
                        QRCodeSetting setting = UserSession.getInstance().getQrCodeSetting();
                        List<QRCodeData> sourceList = new ArrayList<>();
                        for (int i = 0; i < qrCodeDataList.size(); i++) {
                            QRCodeData qrCodeData = qrCodeDataList.get(i);
                            // When the setting or its list is missing or empty, no code is kept,
                            // so onQRCodeList receives an empty list rather than the hideRetry
                            // callback used for an empty or failed load.
                            if (setting != null && setting.getList() != null && setting.getList().size() > 0) {
                                int index = setting.getList().indexOf(qrCodeData.getType());
                                if (index >= 0) {
                                    qrCodeData.setIndex(index);
                                    sourceList.add(qrCodeData);
                                }
                            }
                        }
                        Collections.sort(sourceList);
                        if (view != null) view.onQRCodeList(sourceList);
                    } else {
                        if (view != null) view.hideRetry();
                    }
                }, throwable -> {
                    if (view != null) view.hideRetry();
                }));
    }
}
