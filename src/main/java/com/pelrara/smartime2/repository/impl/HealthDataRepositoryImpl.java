/*
 * Implements the app's health-data repository on two backends: JSON or multipart requests sent
 * through the API object returned by getApi2(), and DAO reads and writes on the database returned
 * by getDatabase(), both inherited from BaseModel. Upload methods flatten each daily summary and
 * its detail rows into a JSONArray. Detail rows are packed either as delimited text or as a JSON
 * array serialized to a string. Local loaders run their DAO query on the calling thread and wrap
 * the finished list in Flowable.just, so the work happens when the method is called, not when the
 * Flowable is subscribed. Per-user queries read the uid from UserSession.getInstance() at call
 * time.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.base.BaseModel;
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
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.HealthDataApi;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
import com.pelrara.smartime2.http.bean.MyQRCodeResp;
import com.pelrara.smartime2.http.bean.ServerBloodBean;
import com.pelrara.smartime2.http.bean.ServerHeartBean;
import com.pelrara.smartime2.http.bean.ServerOxygenBean;
import com.pelrara.smartime2.http.bean.ServerSleepBean;
import com.pelrara.smartime2.http.bean.ServerSportBean;
import com.pelrara.smartime2.http.bean.ServerStepBean;
import com.pelrara.smartime2.http.bean.ServerTempBean;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.http.bean.UploadImgEntry;

import io.reactivex.Flowable;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so instances come from a subclass. No fields are kept here, so each method depends
 * only on its arguments, the inherited API and database accessors, and the current session uid.
 */
public abstract class HealthDataRepositoryImpl extends BaseModel implements HealthDataApi {

    /**
     * Log tag passed to LogUtils.logWarning when building a JSON body fails in fetchUserInfo or
     * changePassword.
     */
    private static final String TAG = "com.pelrara.smartime2.f.b.o0";

    /**
     * The context goes straight to BaseModel, which supplies getApi2() and getDatabase() to every
     * method below.
     */
    public HealthDataRepositoryImpl(Context context) {
        super(context);
    }

    @Override
    public Flowable<BaseEntity> checkAppVersion(String email) {
        // Reads the device language through ByteUtils.systemLanguage and sends the forget-email
        // verification-code request with the fixed arguments 1 and 1. The returned Flowable is the
        // API call itself, with no local processing.
        String language = ByteUtils.systemLanguage();
        return getApi2().sendForgetEmailVerifyCode(email, 1, 1, language);
    }

    @Override
    public Flowable<BaseEntity> requestVerifyCode(String email) {
        // Same shape as checkAppVersion, but calls sendRegisterEmailVerifyCode, so the server
        // sends the register-flavoured code in the device language.
        String language = ByteUtils.systemLanguage();
        return getApi2().sendRegisterEmailVerifyCode(email, 1, 1, language);
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> fetchUserInfo(String token) {
        // Builds a Google login body with the id token plus the fixed app 1 and appVersion "0.8.8"
        // fields, then posts it to loginGoogle.
        JSONObject json = new JSONObject();
        try {
            json.put("googleIdToken", token);
            json.put("app", 1);
            json.put("appVersion", "0.8.8");
        } catch (JSONException e) {
            // A JSONException is logged and swallowed, so the request is still sent with whatever
            // keys were added before the failure.
            LogUtils.logWarning(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().loginGoogle(body);
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> fetchUserSettings(String twitterId) {
        // Twitter variant of the login body: the twitterId plus the same fixed app and version
        // fields, posted to loginTwitter.
        JSONObject json = new JSONObject();
        try {
            json.put("twitterId", twitterId);
            json.put("app", 1);
            json.put("appVersion", "0.8.8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().loginTwitter(body);
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> changePassword(String uid, String name, String avatar) {
        // Despite the method name, the body holds Google account fields (id, display name, picture
        // URL) and goes to loginGoogle, the same endpoint fetchUserInfo uses with a token instead.
        JSONObject json = new JSONObject();
        try {
            json.put("googleId", uid);
            json.put("googleName", name);
            json.put("googlePic", avatar);
            json.put("app", 1);
            json.put("appVersion", "0.8.8");
        } catch (JSONException e) {
            LogUtils.logWarning(TAG, "JSONException " + e.getMessage());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().loginGoogle(body);
    }

    @Override
    public HeartData saveHeartData(HeartData heart) {
        // Makes no database write. It loads the detail rows whose key matches the summary's detail
        // timestamp, sorts them, attaches them to the argument and returns that same object.
        List<HeartDetailData> list = getDatabase().heartDetailDao().query(heart.getDetailTimestamp());
        // Ascending by timestamp. The comparator returns a.getTimestamp() minus b.getTimestamp()
        // cast to int, so for 100 and 40 it returns 60 and the row at 40 comes first.
        Collections.sort(list, (layout, layout1) -> (int) (layout.getTimestamp() - layout1.getTimestamp()));
        heart.setHeartDetails(list);
        return heart;
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> fetchUserProfile(String uuid) {
        // Anonymous login keyed by a device-unique id, with the same fixed app and version fields
        // as the other login bodies, posted to loginAnonymously.
        JSONObject json = new JSONObject();
        try {
            json.put("deviceUniqueId", uuid);
            json.put("app", 1);
            json.put("appVersion", "0.8.8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().loginAnonymously(body);
    }

    @Override
    public void saveQRCodeList(List<QRCodeData> dataList) {
        // Clears every stored QR code, with no uid filter, before inserting. A null list therefore
        // leaves the table empty, while an empty list also ends with nothing stored.
        getDatabase().qRCodeDao().deleteAll();
        // The delete and insert are two separate DAO calls here, not one transaction as in
        // saveQRCode.
        if (dataList != null) {
            getDatabase().qRCodeDao().insertAll(dataList);
        }
    }

    @Override
    public void saveQRCode(QRCodeData data) {
        // Delete and insert share one transaction so only one code of a type is visible at a time;
        // deleteRecordById starts its own transaction, which nests inside this one.
        getDatabase().runInTransaction(() -> {
            // Replace any stored codes of the same type
            deleteRecordById(data.getType());
            getDatabase().qRCodeDao().insert(data);
        });
    }

    @Override
    public Flowable<List<QRCodeData>> loadQRCodes(Integer type) {
        List<QRCodeData> list;
        // A non-null type narrows the query to that type. With null, all of the current user's
        // codes come back regardless of type.
        if (type != null) {
            list = getDatabase().qRCodeDao().query(type.intValue(), UserSession.getInstance().getUid());
        } else {
            list = getDatabase().qRCodeDao().query(UserSession.getInstance().getUid());
        }
        return Flowable.just(list);
    }

    @Override
    public Flowable<Boolean> deleteRecordById(int type) {
        // Reads the current user's codes of this type and deletes exactly those rows inside one
        // transaction, so a concurrent insert cannot slip between the read and the delete.
        getDatabase().runInTransaction(() -> {
            List<QRCodeData> list = getDatabase().qRCodeDao().query(type, UserSession.getInstance().getUid());
            getDatabase().qRCodeDao().deleteAll(list);
        });
        // The deletion has already run by the time this line is reached, so subscribing does no
        // work. The Flowable emits true whenever the transaction returned without throwing.
        return Flowable.just(true);
    }

    @Override
    public Flowable<BaseEntity> postDeviceInfo(String email, String password, String verifyCode) {
        // Password-update body with email, new password and the emailed verification code, posted
        // to updatePasswordByEmail. Unlike the login bodies, it carries no appVersion.
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", password);
            json.put("verifyCode", verifyCode);
            json.put("app", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().updatePasswordByEmail(body);
    }

    @Override
    public Flowable<BaseEntity<List<ServerTempBean>>> fetchServerTemperature(String token, String timeStamp) {
        // Passes the token and the time string straight through. The server response comes back as
        // ServerTempBean records and is not converted or stored here.
        return getApi2().updateTempData(token, timeStamp);
    }

    @Override
    public void saveTemperatureList(List<TemperatureData> list) {
        // The list must be non-null, because iterating a null list throws. For each summary its
        // detail rows are inserted before the summary row, and each iteration issues separate DAO
        // calls outside any transaction.
        for (TemperatureData data : list) {
            List<TemperatureDetailData> detailList = data.getTempDetailData();
            getDatabase().temperatureDetailDao().insertAll(detailList);
            getDatabase().temperatureDao().insert(data);
        }
    }

    @Override
    public StepData saveStepData(StepData step) {
        // Read-and-attach step, the same as saveHeartData: step detail rows keyed by the summary's
        // detail timestamp are sorted oldest first and set on the argument, which is then
        // returned.
        List<StepDetailData> list = getDatabase().stepDetailDao().query(step.getStepDetailTimestamp());
        Collections.sort(list, (layout, layout1) -> (int) (layout.getTimestamp() - layout1.getTimestamp()));
        step.setStepDetails(list);
        return step;
    }

    @Override
    public void saveHeartList(List<HeartData> list) {
        // Persists heart summaries with their details, detail rows first, one summary at a time.
        // The list must be non-null.
        for (HeartData data : list) {
            List<HeartDetailData> detailList = data.getHeartDetails();
            getDatabase().heartDetailDao().insertAll(detailList);
            getDatabase().heartDao().insert(data);
        }
    }

    @Override
    public void saveStepList(List<StepData> list) {
        // Same persist pattern for step summaries and their StepDetailData rows.
        for (StepData data : list) {
            List<StepDetailData> detailList = data.getStepDetails();
            getDatabase().stepDetailDao().insertAll(detailList);
            getDatabase().stepDao().insert(data);
        }
    }

    @Override
    public void saveOxygenList(List<OxygenData> list) {
        // Same persist pattern for oxygen summaries, using getOxygenDetailDataList as the detail
        // source.
        for (OxygenData data : list) {
            List<OxygenDetailData> detailList = data.getOxygenDetailDataList();
            getDatabase().oxygenDetailDao().insertAll(detailList);
            getDatabase().oxygenDao().insert(data);
        }
    }

    @Override
    public Flowable<BaseEntity<UploadImgEntry>> uploadAvatar(ServerUserInfo user, File file) {
        // Wraps the file as a multipart part named "image" that carries the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // The token is sent twice, as the first argument to uploadHeadImage and again in the form
        // map next to type 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", user.getToken());
        map.put("type", 1);
        return getApi2().uploadHeadImage(user.getToken(), map, body);
    }

    @Override
    public OxygenData saveOxygenData(OxygenData key) {
        // Attaches oxygen details keyed by the summary's detail timestamp, sorted oldest first, to
        // the argument and returns it. No row is written.
        List<OxygenDetailData> list = getDatabase().oxygenDetailDao().query(key.getOxygenDetailTimestamp());
        Collections.sort(list, (layout, layout1) -> (int) (layout.getTimestamp() - layout1.getTimestamp()));
        key.setOxygenDetailDataList(list);
        return key;
    }

    @Override
    public Flowable<BaseEntity> cancelAccount(String token) {
        // Direct pass-through of the token to the account-cancel endpoint.
        return getApi2().cancelAccount(token);
    }

    @Override
    public Flowable<BaseEntity> requestPasswordReset(String email) {
        // Sends the email with the fixed value 1 to checkForgetEmail and returns that call
        // unchanged.
        return getApi2().checkForgetEmail(email, 1);
    }

    @Override
    public Flowable<List<HeartData>> loadHeartData() {
        // The DAO query runs now, on the calling thread. The list is then sorted newest first and
        // emitted once.
        List<HeartData> list = getDatabase().heartDao().query(false, 0);
        // Descending order: the comparator returns b minus a, so for timestamps 100 and 40 it
        // returns -60 and the row at 100 comes first.
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> registerUser(String email, String password, String veriyCode) {
        // Registration body with email, password and verification code plus app 1, posted to
        // registerEmail.
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", password);
            json.put("verifyCode", veriyCode);
            json.put("app", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().registerEmail(body);
    }

    @Override
    public Flowable<List<TemperatureData>> loadTemperatureData() {
        // The flag and count are passed to the DAO as given, and the rows are then re-sorted
        // newest first here.
        List<TemperatureData> list = getDatabase().temperatureDao().query(false, 10);
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<HeartData>> loadHeartDataForDate(String date) {
        // The yyyy-MM-dd day string is converted to a seconds value, and the DAO filters on that
        // together with the current uid.
        long beginTime = DateUtils.parseToSeconds(date, "yyyy-MM-dd");
        List<HeartData> list = getDatabase().heartDao().query(beginTime, UserSession.getInstance().getUid());
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<BloodData>> loadBloodDataForDate(String date) {
        long beginTime = DateUtils.parseToSeconds(date, "yyyy-MM-dd");
        List<BloodData> list = getDatabase().bloodDao().query(beginTime, UserSession.getInstance().getUid());
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<StepData>> loadStepDataForDate(String date) {
        long beginTime = DateUtils.parseToSeconds(date, "yyyy-MM-dd");
        // Unlike the heart, blood and temperature day loaders, this one does not re-sort, so rows
        // keep the DAO's order.
        List<StepData> list = getDatabase().stepDao().query(beginTime, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity> uploadUserInfo(ServerUserInfo user) {
        // The token is left out of the JSON and passed to updateUser as a separate argument. If a
        // put throws, the fields after it are missing from the body.
        JSONObject json = new JSONObject();
        try {
            json.put("password", user.getPassword());
            json.put("name", user.getName());
            json.put("gender", user.getGender());
            json.put("birthday", user.getBirthday());
            json.put("age", user.getAge());
            json.put("height", user.getHeight());
            json.put("weight", user.getWeight());
            json.put("unit", user.getUnit());
            json.put("country", user.getCountry());
            json.put("city", user.getCity());
            json.put("lat", user.getLat());
            json.put("lon", user.getLon());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().updateUser(user.getToken(), body);
    }

    @Override
    public Flowable<List<TemperatureData>> loadTemperatureSummary() {
        // Loads every temperature summary through getAll, with no uid filter, and orders the
        // result newest first.
        List<TemperatureData> results = getDatabase().temperatureDao().getAll();
        Collections.sort(results, (p1, p2) -> (int) (p2.getTimestamp() - p1.getTimestamp()));
        return Flowable.just(results);
    }

    @Override
    public Flowable<List<StepData>> loadStepData() {
        // Steps come back in the DAO's order, since no sort is applied here.
        List<StepData> list = getDatabase().stepDao().query(false, 0);
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<OxygenData>> loadOxygenData() {
        // Every oxygen summary, not filtered by user, ordered newest first by timestamp.
        List<OxygenData> list = getDatabase().oxygenDao().getAll();
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity<List<ServerStepBean>>> updateStepData(String token, String time) {
        // Forwards the token and time to updateStepData and returns the server's step records
        // untouched.
        return getApi2().updateStepData(token, time);
    }

    @Override
    public Flowable<BaseEntity<List<ServerOxygenBean>>> updateOxygenData(String token, String time) {
        // Forwards the token and time to updateOxygenData and returns the server's oxygen records
        // untouched.
        return getApi2().updateOxygenData(token, time);
    }

    @Override
    public Flowable<List<SportDetailData>> loadSportDetails() {
        // Sport records are ordered by getSportTimes descending, not by getTimestamp as the other
        // loaders are.
        List<SportDetailData> list = getDatabase().sportDetailDao().query(false, 0, 0);
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getSportTimes() - layout.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public void saveSleepList(List<SleepData> list) {
        // Persists sleep summaries, each one's SleepDetailData rows before the summary row. The
        // list must be non-null.
        for (SleepData data : list) {
            List<SleepDetailData> detailList = data.getSleepDetails();
            getDatabase().sleepDetailDao().insertAll(detailList);
            getDatabase().sleepDao().insert(data);
        }
    }

    @Override
    public Flowable<BaseEntity> uploadHeartData2(String token, List<HeartData> list) {
        // Each heart summary becomes one JSON object with its max, min and average and its
        // dateTime. All the objects go in one array posted as the request body.
        JSONArray jsonArr = new JSONArray();
        try {
            for (HeartData data : list) {
                JSONObject jobj = new JSONObject();
                jobj.put("max", data.getMaxHeart());
                jobj.put("min", data.getMinHeart());
                jobj.put("avg", data.getAvgHeart());
                jobj.put("dateTime", data.getDateTimes());

                List<HeartDetailData> details = data.getHeartDetails();
                StringBuilder builder = new StringBuilder();
                if (details != null && details.size() > 0) {
                    // Sorts the summary's own detail list in place by HeartDetailData's natural
                    // order. The caller's object therefore stays reordered after the upload.
                    Collections.sort(details);
                    // The first flag keeps the separator off the front. Readings 72 at t1 and 75
                    // at t2 become "72|t1,75|t2", with the rate first and its date-time second.
                    boolean first = true;
                    for (HeartDetailData datail : details) {
                        if (first) {
                            builder.append(datail.getHeart());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                            first = false;
                        } else {
                            builder.append(",");
                            builder.append(datail.getHeart());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                        }
                    }
                }
                // With no details the field is the empty string, not a missing key.
                jobj.put("details", builder.toString());
                jsonArr.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadHeartData(token, body);
    }

    @Override
    public Flowable<BaseEntity> uploadStepData2(String token, List<StepData> list) {
        JSONArray jsonArr = new JSONArray();
        try {
            // Today's date is formatted once through DateUtils.formatDate and compared with each
            // record's dateTimes string.
            String today = DateUtils.formatDate(new Date());
            for (StepData data : list) {
                // A record is sent if it has steps, or if it is today's zero-step record. For
                // example, a past day with 0 steps is skipped, today with 0 steps is sent, and any
                // day with 1200 steps is sent.
                if ((data.getTotalStep() == 0 && today.equals(data.getDateTimes())) || data.getTotalStep() > 0) {
                    JSONObject jobj = new JSONObject();
                    jobj.put("step", data.getTotalStep());
                    // Math.round turns the distance into a whole number, so 152.6 is sent as 153.
                    jobj.put("distance", Math.round(data.getTotalDistance()));
                    jobj.put("calories", data.getTotalCalorie());
                    jobj.put("duration", Math.round(data.getTotalDistance() * 0.62137));
                    jobj.put("dateTime", data.getDateTimes());

                    List<StepDetailData> details = data.getStepDetails();
                    // A null or empty detail list yields "" for details. Otherwise a nested array
                    // is built and stored as its string form.
                    if (details != null && details.size() > 0) {
                        JSONArray subArr = new JSONArray();
                        for (StepDetailData datail : details) {
                            // Only detail slots with a positive real step count are sent. If every
                            // slot is zero, details becomes the string "[]" rather than "".
                            if (datail.getRealStep() > 0) {
                                JSONObject obj = new JSONObject();
                                // Each slot's timestamp is formatted to "yyyy-MM-dd HH:mm:ss"
                                // through DateUtils.formatTimestamp.
                                obj.put("dateTime", DateUtils.formatTimestamp(datail.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
                                obj.put("step", datail.getRealStep());
                                obj.put("distance", Math.round(datail.getRealDistance()));
                                obj.put("calories", datail.getRealCalorie());
                                subArr.put(obj);
                            }
                        }
                        // details holds the array serialized to a string inside the outer JSON,
                        // not a nested JSON array.
                        jobj.put("details", subArr.toString());
                    } else {
                        jobj.put("details", "");
                    }
                    jsonArr.put(jobj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadStepData(token, body);
    }

    @Override
    public Flowable<BaseEntity> uploadTemperatureData(String token, List<TemperatureData> list) {
        // Each temperature summary carries body and shell extremes and averages plus its dateTime,
        // one object per record.
        JSONArray jsonArr = new JSONArray();
        try {
            for (TemperatureData data : list) {
                JSONObject jobj = new JSONObject();
                jobj.put("max", data.getMaxTemp());
                jobj.put("min", data.getMinTemp());
                jobj.put("avg", data.getAvgTemp());
                jobj.put("maxShellTemp", data.getMaxShellTemp());
                jobj.put("minShellTemp", data.getMinShellTemp());
                jobj.put("avgShellTemp", data.getAvgShellTemp());
                jobj.put("dateTime", data.getDateTimes());
                List<TemperatureDetailData> details = data.getTempDetailData();
                // Each detail entry is written as body-shell|time, joined by commas. Body 36.5 and
                // shell 33.1 at t1, then 36.7 and 33.4 at t2, give "36.5-33.1|t1,36.7-33.4|t2".
                // The details are sent in list order, without the sort the heart upload applies.
                StringBuilder builder = new StringBuilder();
                if (details != null && details.size() > 0) {
                    boolean first = true;
                    for (TemperatureDetailData datail : details) {
                        if (first) {
                            builder.append(datail.getBodyTemp());
                            builder.append("-");
                            builder.append(datail.getShellTemp());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                            first = false;
                        } else {
                            builder.append(",");
                            builder.append(datail.getBodyTemp());
                            builder.append("-");
                            builder.append(datail.getShellTemp());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                        }
                    }
                }
                jobj.put("details", builder.toString());
                jsonArr.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadTempData(token, body);
    }

    @Override
    public Flowable<List<OxygenData>> loadOxygenSummary() {
        // The flag and count go to the DAO unchanged. The returned rows are then sorted newest
        // first.
        List<OxygenData> list = getDatabase().oxygenDao().query(false, 90);
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<OxygenData>> loadOxygenDataForDate(String date) {
        // Oxygen rows for the given day and current user, in the DAO's order with no re-sort.
        long beginTime = DateUtils.parseToSeconds(date, "yyyy-MM-dd");
        List<OxygenData> list = getDatabase().oxygenDao().query(beginTime, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<OxygenData>> loadOxygenDataRange(String beginTime, String endTime) {
        // Both bounds are parsed with the date-only pattern, so the end value is the start of the
        // end day as DateUtils computes it. Which rows count as inside the range depends on the
        // DAO query.
        long begintime = DateUtils.parseToSeconds(beginTime, "yyyy-MM-dd");
        long endtime = DateUtils.parseToSeconds(endTime, "yyyy-MM-dd");
        List<OxygenData> list = getDatabase().oxygenDao().query(begintime, endtime, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity<MyQRCodeResp> > createQRCode(String token, String text, int index, int w, int h, String memo) {
        // The slot index goes out as "type" and the memo as "remark", next to the QR text and the
        // requested width and height.
        JSONObject json = new JSONObject();
        try {
            json.put("qrCodeText", text);
            json.put("width", w);
            json.put("height", h);
            json.put("type", index);
            json.put("remark", memo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().uploadQrCode(token, body);
    }

    @Override
    public Flowable<BaseEntity<List<MyQRCodeResp>>> fetchQRCodeList(String token, Integer type) {
        // JSONObject.put with a null value removes the key, so a null type sends "{}" instead of a
        // type filter.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().updateQrCode(token, body);
    }

    @Override
    public Flowable<BaseEntity<List<ServerBloodBean>>> updateBloodData(String token, String time) {
        return getApi2().updateBloodData(token, time);
    }

    @Override
    public void saveBloodDataList(List<BloodData> data) {
        // Persists blood summaries, with each one's BloodDetailData rows inserted before the
        // summary itself.
        for (BloodData layout : data) {
            List<BloodDetailData> detailData = layout.getBloodDetails();
            getDatabase().bloodDetailDao().insertAll(detailData);
            getDatabase().bloodDao().insert(layout);
        }
    }

    @Override
    public Flowable<BaseEntity> uploadOxygenData2(String token, List<OxygenData> list) {
        JSONArray jsonArr = new JSONArray();
        try {
            // Oxygen upload: max, min and average per day. Details are packed as oxygen|time
            // joined by commas, for example "97|t1,98|t2", and an empty or null detail list sends
            // "".
            for (OxygenData data : list) {
                JSONObject jobj = new JSONObject();
                jobj.put("max", data.getMaxOxygen());
                jobj.put("min", data.getMinOxygen());
                jobj.put("avg", data.getAvgOxygen());
                jobj.put("dateTime", data.getDateTimes());
                List<OxygenDetailData> details = data.getOxygenDetailDataList();
                StringBuilder builder = new StringBuilder();
                if (details != null && details.size() > 0) {
                    boolean first = true;
                    for (OxygenDetailData datail : details) {
                        if (first) {
                            builder.append(datail.getOxygen());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                            first = false;
                        } else {
                            builder.append(",");
                            builder.append(datail.getOxygen());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                        }
                    }
                }
                jobj.put("details", builder.toString());
                jsonArr.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadOxygenData(token, body);
    }

    @Override
    public BloodData saveBloodData(BloodData data) {
        // Attaches blood details keyed by the summary's detail timestamp, sorted oldest first, and
        // returns the same argument unchanged otherwise.
        List<BloodDetailData> list = getDatabase().bloodDetailDao().query(data.getBloodDetailTimestamp());
        Collections.sort(list, (layout, layout1) -> (int) (layout.getTimestamp() - layout1.getTimestamp()));
        data.setBloodDetails(list);
        return data;
    }

    @Override
    public Flowable<BaseEntity<FirmwareUpdateBean>> checkFirmwareUpdate(String token, int devicePlan, int number) {
        // Firmware query: the token, device plan and number are forwarded as given, and the
        // server's FirmwareUpdateBean reply is returned.
        return getApi2().updateFirmware(token, devicePlan, number);
    }

    @Override
    public void saveDeviceAdapter(DeviceAdapterData data) {
        // A null argument is ignored, so nothing is deleted or inserted.
        if (data == null) {
            return;
        }
        getDatabase().runInTransaction(() -> {
            // Reads every stored row for the same devicePlan and number.
            List<DeviceAdapterData> list = getDatabase().deviceAdapterDao().query(data.getDevicePlan(), data.getNumber());
            Collections.sort(list, (o1, o2) -> (int) (Long.parseLong(o2.getUpdateTime()) - Long.parseLong(o1.getUpdateTime())));
            // Every row found for the pair is deleted before the insert. Because both steps share
            // one transaction, the new row ends up as the only stored row for that pair.
            if (list.size() > 0) {
                getDatabase().deviceAdapterDao().deleteAll(list);
            }
            getDatabase().deviceAdapterDao().insert(data);
        });
    }

    @Override
    public Flowable<List<BloodData>> loadBloodSummary() {
        // The DAO result for the given flag and count is sorted newest first before it is emitted.
        List<BloodData> list = getDatabase().bloodDao().query(false, 0);
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<StepData>> loadStepSummary() {
        // Every step summary in the table, in the DAO's order, with no uid filter or sort.
        List<StepData> list = getDatabase().stepDao().getAll();
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<SleepData>> loadSleepSummary() {
        // The DAO result is passed through in its own order, since sleep rows are not re-sorted
        // here.
        List<SleepData> list = getDatabase().sleepDao().query(false, 0);
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<SportDetailData>> loadSportSummary() {
        // Every sport record, not limited to the current user, ordered by getSportTimes
        // descending.
        List<SportDetailData> list = getDatabase().sportDetailDao().getAll();
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getSportTimes() - layout.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<StepData>> loadStepDataRange(String beginTime, String endTime) {
        // Both bounds use the date-only pattern, as in the oxygen range loader. The rows keep the
        // DAO's order.
        long begintime = DateUtils.parseToSeconds(beginTime, "yyyy-MM-dd");
        long endtime = DateUtils.parseToSeconds(endTime, "yyyy-MM-dd");
        List<StepData> list = getDatabase().stepDao().query(begintime, endtime, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<HeartData>> loadHeartDataRange(String beginTime, String endTime) {
        // Same bounds as the other date-only range loaders, but the heart rows are then re-sorted
        // newest first.
        long begintime = DateUtils.parseToSeconds(beginTime, "yyyy-MM-dd");
        long endtime = DateUtils.parseToSeconds(endTime, "yyyy-MM-dd");
        List<HeartData> list = getDatabase().heartDao().query(begintime, endtime, UserSession.getInstance().getUid());
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<SleepData>> loadSleepData(String beginTime, String endTime) {
        // The sleep range uses the same date-only bounds and current uid, with no re-sort.
        long begintime = DateUtils.parseToSeconds(beginTime, "yyyy-MM-dd");
        long endtime = DateUtils.parseToSeconds(endTime, "yyyy-MM-dd");
        List<SleepData> list = getDatabase().sleepDao().query(begintime, endtime, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }

    @Override
    public void saveSportDetailList(List<SportDetailData> list) {
        // Inserts the whole list in one DAO call, with no separate detail table to write first.
        getDatabase().sportDetailDao().insertAll(list);
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(String token) {
        // Forwards the token and returns the server's current-user record without caching it.
        return getApi2().findCurrentUser(token);
    }

    @Override
    public Flowable<BaseEntity<DeviceAdapterData>> bindDevice2(String token, int devicePlan, int number, String uuid, String mac, String version) {
        // Device-binding body: plan, number, uuid, MAC address and firmware version, posted to
        // bindDevice with the token as a separate argument.
        JSONObject json = new JSONObject();
        try {
            json.put("devicePlan", devicePlan);
            json.put("number", number);
            json.put("uuid", uuid);
            json.put("mac", mac);
            json.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().bindDevice(token, body);
    }

    @Override
    public Flowable<List<TemperatureData>> loadTemperatureForDate(String date) {
        // The day start and current uid select the rows, and the temperature rows are ordered
        // newest first.
        long beginTime = DateUtils.parseToSeconds(date, "yyyy-MM-dd");
        List<TemperatureData> list = getDatabase().temperatureDao().query(beginTime, UserSession.getInstance().getUid());
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity> sendDeviceCommand(String token, Integer type) {
        // The request body is {"type": n}, or "{}" when type is null, and it is posted to
        // clearQrCode.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().clearQrCode(token, body);
    }

    @Override
    public Flowable<BaseEntity<ServerUserInfo>> login(String email, String pw) {
        // Email login: email, password, app 1 and appVersion "0.8.8" are posted to loginEmail.
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("password", pw);
            json.put("app", 1);
            json.put("appVersion", "0.8.8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().loginEmail(body);
    }

    @Override
    public Flowable<BaseEntity> logout(String email) {
        // Sends the email with the fixed value 1 to checkRegisterEmail. No session state is
        // cleared here.
        return getApi2().checkRegisterEmail(email, 1);
    }

    @Override
    public Flowable<BaseEntity> unbindDevice(String token) {
        // Forwards only the token to unbindDevice. No local device-adapter rows are touched.
        return getApi2().unbindDevice(token);
    }

    @Override
    public Flowable<BaseEntity<List<ServerHeartBean>>> updateHeartData(String token, String time) {
        // Forwards the token and time to updateHeartData and returns the server's ServerHeartBean
        // records as received.
        return getApi2().updateHeartData(token, time);
    }

    @Override
    public Flowable<BaseEntity<List<ServerSportBean>>> updateSportData(String token, String time) {
        // Forwards the token and time to updateSportData and returns the server's sport records as
        // received.
        return getApi2().updateSportData(token, time);
    }

    @Override
    public Flowable<List<SportDetailData>> loadSportDetailRange(String beginTime, String endTime) {
        // The bounds become full timestamps. The begin day starts at 00:00:00 and the end day is
        // widened to 23:59:59, so a single day passed as both bounds spans that whole day.
        long begintime = DateUtils.parseDateTimeSeconds(beginTime + " 00:00:00");
        long endtime = DateUtils.parseDateTimeSeconds(endTime + " 23:59:59");
        List<SportDetailData> list = getDatabase().sportDetailDao().query(begintime, endtime, UserSession.getInstance().getUid());
        // Sorted by getSportTimes descending, which puts the largest value first.
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getSportTimes() - layout.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity<List<ServerSleepBean>>> updateSleepData(String token, String time) {
        // Forwards the token and time to updateSleepData and returns the server's sleep records
        // without storing them.
        return getApi2().updateSleepData(token, time);
    }

    @Override
    public Flowable<BaseEntity> uploadSportDetails(String token, List<SportDetailData> list) {
        // One flat JSON object per sport record, with each per-sample detail getter's value put
        // under its own key.
        JSONArray jsonArr = new JSONArray();
        try {
            for (SportDetailData data : list) {
                JSONObject jobj = new JSONObject();
                jobj.put("dateTime", data.getDateTimes());
                jobj.put("type", data.getSportType());
                jobj.put("duration", data.getDuration());
                jobj.put("step", data.getStepNumber());
                jobj.put("pace", data.getPace());
                jobj.put("heartRate", data.getHeart());
                jobj.put("calories", data.getCalorie());
                jobj.put("distance", data.getDistance());
                jobj.put("speed", data.getSpeed());
                jobj.put("cadence", data.getCadence());
                jobj.put("stride", data.getStride());
                jobj.put("altitude", data.getAltitude());
                jobj.put("maxStride", data.getMaxStride());
                jobj.put("minStride", data.getMinStride());
                jobj.put("cadenceArr", data.getStepFrequencyDetails());
                jobj.put("strideArr", data.getStrideDetails());
                jobj.put("heartRateArr", data.getHeartDetails());
                jobj.put("stepArr", data.getStepFrequencyDetails());
                jobj.put("coordinateArr", data.getSportTrajectoryDetails());
                jobj.put("paceArr", data.getPaceDetails());
                jobj.put("speedArr", data.getSpeedDetails());
                jobj.put("altitudeArr", data.getAltitudeDetails());
                jobj.put("deviceType", data.getDeviceType());
                jsonArr.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadSportData(token, body);
    }

    @Override
    public Flowable<BaseEntity> uploadSleepData2(String token, List<SleepData> list) {
        JSONArray jsonArr = new JSONArray();
        try {
            for (SleepData data : list) {
                JSONObject jobj = new JSONObject();
                // Each sleep day sends its fall-asleep and wake times, the light, deep and awake
                // durations, the awake count and the dateTime.
                jobj.put("fallSleepTime", data.getFallSleepTime());
                jobj.put("awakeTime", data.getAwakeTime());
                jobj.put("lightDuration", data.getLightSleepDuration());
                jobj.put("deepDuration", data.getDeepSleepDuration());
                jobj.put("awakeDuration", data.getAwakeDuration());
                jobj.put("awakeCount", data.getAwakeCount());
                jobj.put("dateTime", data.getDateTimes());

                // Sleep segments become a nested array serialized to a string. Each segment holds
                // its begin and end times, duration and mode, and a record with no segments sends
                // "".
                List<SleepDetailData> details = data.getSleepDetails();
                if (details != null && details.size() > 0) {
                    JSONArray subArr = new JSONArray();
                    for (SleepDetailData datail : details) {
                        JSONObject obj = new JSONObject();
                        obj.put("beginTimes", datail.getBeginDateTimes());
                        obj.put("endTimes", datail.getEndDateTimes());
                        obj.put("sleepDuration", datail.getSleepDuration());
                        obj.put("sleepMode", datail.getSleepBeginMode());
                        subArr.put(obj);
                    }
                    jobj.put("details", subArr.toString());
                } else {
                    jobj.put("details", "");
                }
                jsonArr.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadSleepData(token, body);
    }

    @Override
    public Flowable<List<SleepData>> loadSleepDataForDate(String date) {
        // Sleep rows for the parsed day and current user, returned in the DAO's order.
        long beginTime = DateUtils.parseToSeconds(date, "yyyy-MM-dd");
        List<SleepData> list = getDatabase().sleepDao().query(beginTime, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }

    @Override
    public Flowable<BaseEntity> uploadBloodData2(String token, List<BloodData> list) {
        // Blood pressure summaries send max, min and average for both SBP and DBP, plus dateTime.
        JSONArray jsonArr = new JSONArray();
        try {
            for (BloodData data : list) {
                JSONObject jobj = new JSONObject();
                jobj.put("maxSBP", data.getMaxSBP());
                jobj.put("maxDBP", data.getMaxDBP());
                jobj.put("minSBP", data.getMinSBP());
                jobj.put("minDBP", data.getMinDBP());
                jobj.put("avgSBP", data.getAvgSBP());
                jobj.put("avgDBP", data.getAvgDBP());
                jobj.put("dateTime", data.getDateTimes());

                List<BloodDetailData> details = data.getBloodDetails();
                StringBuilder builder = new StringBuilder();
                // Each detail becomes SBP|DBP|time, joined by commas. Readings 120/80 at t1 and
                // 118/79 at t2 give "120|80|t1,118|79|t2", and no details give "".
                if (details != null && details.size() > 0) {
                    boolean first = true;
                    for (BloodDetailData datail : details) {
                        if (first) {
                            builder.append(datail.getSBP());
                            builder.append("|");
                            builder.append(datail.getDBP());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                            first = false;
                        } else {
                            builder.append(",");
                            builder.append(datail.getSBP());
                            builder.append("|");
                            builder.append(datail.getDBP());
                            builder.append("|");
                            builder.append(datail.getDateTimes());
                        }
                    }
                }
                jobj.put("details", builder.toString());
                jsonArr.put(jobj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonArr.toString());
        return getApi2().uploadBloodData(token, body);
    }

    @Override
    public Flowable<List<BloodData>> loadBloodDataRange(String beginTime, String endTime) {
        // Date-only bounds and the current uid select the rows. The blood rows are then sorted
        // newest first.
        long begintime = DateUtils.parseToSeconds(beginTime, "yyyy-MM-dd");
        long endtime = DateUtils.parseToSeconds(endTime, "yyyy-MM-dd");
        List<BloodData> list = getDatabase().bloodDao().query(begintime, endtime, UserSession.getInstance().getUid());
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<SleepData>> loadSleepDetails() {
        // Every sleep summary in the table, with no uid filter or sort.
        List<SleepData> list = getDatabase().sleepDao().getAll();
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<HeartData>> loadHeartSummary() {
        // Every heart summary, newest first, computed on the calling thread before the Flowable is
        // built.
        List<HeartData> list = getDatabase().heartDao().getAll();
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

    @Override
    public Flowable<List<BloodData>> loadBloodData() {
        // Every blood summary, newest first.
        List<BloodData> list = getDatabase().bloodDao().getAll();
        Collections.sort(list, (layout, layout1) -> (int) (layout1.getTimestamp() - layout.getTimestamp()));
        return Flowable.just(list);
    }

}
