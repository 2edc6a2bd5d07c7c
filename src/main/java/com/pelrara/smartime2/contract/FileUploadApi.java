/*
 * Health data API with two uploads, each returning an RxJava Flowable of a BaseEntity. A file with
 * its size yields a dial upload response, and text with a type, hash and time yields a String.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dial.DialXkyUploadResp;
import com.pelrara.smartime2.http.BaseEntity;

import io.reactivex.Flowable;

import java.io.File;

/**
 * 文件上传数据接口
 */
public interface FileUploadApi extends HealthDataApi {

    Flowable<BaseEntity<DialXkyUploadResp>> uploadFile(
            final String type,
            final File file,
            final Long size
    );

    /**
     * The hash and the time are passed alongside the text, and FileUploadCallback.onTextUploaded
     * reports the same type, hash and time back.
     */
    Flowable<BaseEntity<String>> uploadText(
            final String type,
            final String hash,
            final String text,
            final Long time
    );
}
