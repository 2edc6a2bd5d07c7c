package com.pelrara.smartime2.health.repository;

import android.content.Context;

import com.pelrara.smartime2.bean.dial.DialXkyUploadResp;
import com.pelrara.smartime2.contract.FileUploadApi;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.repository.impl.HealthDataRepositoryImpl;
import com.pelrara.smartime2.util.LogUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义表盘上传数据层实现类: uploads the custom dial image and asks the server to build the dial
 * file from the uploaded images.
 */
public class FileUploadRepository extends HealthDataRepositoryImpl implements FileUploadApi {

    public FileUploadRepository(Context context) {
        super(context);
    }

    /**
     * Sends the image as the multipart part "file" with its own file name, with the token and the
     * dial id in the form map, like the avatar upload.
     */
    @Override
    public Flowable<BaseEntity<DialXkyUploadResp>> uploadFile(String token, File file, Long dialId) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // A null dial id is left out of the form map. Only the token is then sent with the file.
        if (dialId != null) {
            map.put("clockDialId", dialId);
        }
        // The token goes both as a call argument and inside the form map.
        return getApi2().uploadClockDial(token, map, body);
    }

    /**
     * Asks for the dial file built from the two uploaded image paths; the answer is its URL.
     */
    @Override
    public Flowable<BaseEntity<String>> uploadText(String token, String originImagePath, String displayImagePath, Long dialId) {
        JSONObject json = new JSONObject();
        try {
            json.put("originImagePath", originImagePath);
            json.put("displayImagePath", displayImagePath);
            // org.json removes a key put with a null value, so a null dialId leaves clockDialId
            // out.
            json.put("clockDialId", dialId);
        } catch (JSONException e) {
            // On a JSONException the body still goes out with the keys put before the failure.
            LogUtils.logWarning(getClass().getSimpleName(), "JSONException " + e.getMessage());
        }
        // The body is the JSON text itself. The answer's data is the URL of the built dial file.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return getApi2().upgrade(token, body);
    }
}
