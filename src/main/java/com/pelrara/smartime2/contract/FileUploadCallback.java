/*
 * Common view that receives upload outcomes: the file and its size, the text's type, hash and
 * time, or an error message.
 */
package com.pelrara.smartime2.contract;

import java.io.File;

/**
 * 文件上传接口回调
 */
public interface FileUploadCallback extends CommonView {

    public void onFileUploaded(File file, Long size);
    public void onTextUploaded(String type, String hash, Long time);
    public void onUploadError(String message);

}
