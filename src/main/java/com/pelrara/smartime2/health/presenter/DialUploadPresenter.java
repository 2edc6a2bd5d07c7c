/*
 * Uploads a dial package file or a text payload through a file upload repository, and downloads a
 * file from a URL into the external "dial" downloads folder. Both uploads read the token of the
 * current UserSession user, call the model, apply RxSchedulers.applySchedulers and register the
 * subscription with addDisposable. Their outcomes go to the DialXkyUploadCallback. The download
 * runs on a plain Thread created per call and reports to the view from that thread.
 */
package com.pelrara.smartime2.health.presenter;

import android.os.Environment;

import com.pelrara.smartime2.bean.dial.DialXkyUploadResp;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.DialXkyUploadCallback;
import com.pelrara.smartime2.contract.FileUploadApi;
import com.pelrara.smartime2.contract.FileUploadCallback;
import com.pelrara.smartime2.health.repository.FileUploadRepository;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.RxSchedulers;
import com.pelrara.smartime2.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialUploadPresenter extends HealthDataPresenter<FileUploadApi, DialXkyUploadCallback>
        implements FileUploadCallback{

    /**
     * Refers to the thread of the most recent onUploadError call. Each call replaces it without
     * stopping an earlier one.
     */
    private Thread downloadThread;

    public DialUploadPresenter(DialXkyUploadCallback view) {
        super(view);
    }

    @Override
    public void onFileUploaded(File pkgFile,Long size) {
        ServerUserInfo user = UserSession.getInstance().getUserInfo();
        // When there is no user info, the request still goes out, carrying the default token set
        // here.
        String token = "";
        if(user!=null){
            token = user.getToken();
        }
        // The file and size are passed to the model unchanged, together with the token.
        addDisposable(model.uploadFile(token,pkgFile,size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> {
                    // Only a successful response's data reaches onUploadSuccess. An unsuccessful
                    // response or an error calls onLoadEnd.
                    if (resp.isSuccess()) {
                        DialXkyUploadResp dialXkyUploadResp = resp.getData();
                        ((DialXkyUploadCallback) view).onUploadSuccess(dialXkyUploadResp);
                    } else {
                        if (view != null) {
                            ((DialXkyUploadCallback) view).onLoadEnd();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((DialXkyUploadCallback) view).onLoadEnd();
                    }
                }));
    }

    @Override
    public void onTextUploaded(String fileName,String content,Long progress) {
        ServerUserInfo user = UserSession.getInstance().getUserInfo();
        // Uses the same token lookup as onFileUploaded.
        String token = "";
        if(user!=null){
            token = user.getToken();
        }
        addDisposable(
                model.uploadText(token,fileName,content,progress).compose(RxSchedulers.applySchedulers())
                        .subscribe(resp -> {
                    // A successful response passes its string data to onUploadProgress. An
                    // unsuccessful response or an error calls onLoadStart.
                    if (resp.isSuccess()) {
                        String dialXkyUploadResp = resp.getData();
                        ((DialXkyUploadCallback) view).onUploadProgress(dialXkyUploadResp);
                    } else {
                        if (view != null) {
                            ((DialXkyUploadCallback) view).onLoadStart();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((DialXkyUploadCallback) view).onLoadStart();
                    }
                }));
    }

    @Override
    public void onUploadError(final String url) {
        // The request runs on a new thread, so onUploadError returns right after start.
        downloadThread = new Thread(() -> {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                LogUtils.logWarning(getClass().getSimpleName(), "url = " + url);

                URL imageUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
                // Connecting and reading each time out after 10000 ms. A timeout surfaces as an
                // IOException and ends in onUploadDone.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();

                // A non-200 status ends the attempt with onUploadDone before any folder or file is
                // touched.
                if (connection.getResponseCode() != 200) {
                    if (view != null) {
                        ((DialXkyUploadCallback) view).onUploadDone();
                    }
                    return;
                }

                // The length is only logged and may be -1 when the server sends none. It does not
                // limit the copy.
                int fileLength = connection.getContentLength();
                LogUtils.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                is = connection.getInputStream();
                // The target folder is resolved from the inherited context and passed to
                // ensureDirExists before the output file is opened.
                File downloadDir = new File(
                        StorageUtils.getExternalDir(context, Environment.DIRECTORY_DOWNLOADS, "dial"));
                StorageUtils.ensureDirExists(downloadDir);
                String[] names = url.split("/");
                String name = names[names.length - 1];
                File file = new File(downloadDir, name);
                fos = new FileOutputStream(file.getAbsolutePath());

                // Copies in 2048-byte chunks until read returns -1, writing exactly the count each
                // read returns.
                byte[] buf = new byte[1024 * 2];
                int ch;
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                }
                // After the full copy, the local path of the saved file is handed to the view.
                if (view != null) {
                    ((DialXkyUploadCallback) view).onUploadFailed(file.getPath());
                }
            } catch (IOException e) {
                // A malformed URL, connection failure, timeout or write error reports onUploadDone
                // and prints the stack trace.
                if (view != null) {
                    ((DialXkyUploadCallback) view).onUploadDone();
                }
                e.printStackTrace();
            } finally {
                // The streams are closed independently, so an error closing the input does not
                // leave the output open.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        downloadThread.start();
    }

    @Override
    protected FileUploadApi createModel() {
        return new FileUploadRepository(context);
    }

}
