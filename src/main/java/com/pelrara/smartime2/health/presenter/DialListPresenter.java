/*
 * Fetches pages of dial entries through a clock dial repository and downloads a single dial file
 * from a URL into external storage. Page loads go through the model with
 * RxSchedulers.applySchedulers and addDisposable. The download runs on a new plain Thread, which
 * writes the response body in 2 KB chunks and reports back to the DialXkyDataCallback. The
 * download's view callbacks are invoked directly on that thread.
 */
package com.pelrara.smartime2.health.presenter;

import android.os.Environment;

import com.pelrara.smartime2.module.contract.IDialXkyPresenter;
import com.pelrara.smartime2.contract.DialXkyDataApi;
import com.pelrara.smartime2.contract.DialXkyDataCallback;
import com.pelrara.smartime2.repository.impl.ClockDialRepository;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.RxSchedulers;
import com.pelrara.smartime2.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DialListPresenter extends HealthDataPresenter<DialXkyDataApi, DialXkyDataCallback>
        implements IDialXkyPresenter {

    /**
     * Holds the thread from the latest onMessage call. A new call replaces the reference without
     * stopping an earlier download.
     */
    private Thread downloadThread;

    public DialListPresenter(DialXkyDataCallback view) {
        super(view);
    }

    @Override
    public void onRangeChanged(int start, int end) {
        addDisposable(
                model.loadDialXkyData(start, end).compose(RxSchedulers.applySchedulers()).subscribe(results -> {
                    // A successful result whose data list is null or empty produces no view call.
                    // An unsuccessful result or an error triggers onDialRefresh.
                    if (results.isSuccess()) {
                        List dialXkyEntities = results.getData();
                        if (dialXkyEntities != null && dialXkyEntities.size() > 0) {
                            if (view != null) {
                                ((DialXkyDataCallback) view).onDialListLoaded(dialXkyEntities);
                            }
                        }
                    } else {
                        if (view != null) {
                            ((DialXkyDataCallback) view).onDialRefresh();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((DialXkyDataCallback) view).onDialRefresh();
                    }
                }));
    }

    @Override
    public void onMessage(final String url) {
        // Network and file work run off the caller's thread, so onMessage returns as soon as the
        // thread is started.
        downloadThread = new Thread(() -> {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                LogUtils.logWarning(getClass().getSimpleName(), "url = " + url);

                URL imageUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
                // Connecting and reading each time out after 10000 ms. A stalled server therefore
                // ends in the IOException branch.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Connection", "Keep-Alive");
                // Asks the server for an unencoded body.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();

                // Any status other than 200, including other 2xx codes, ends with onDialDone and
                // no file written.
                if (connection.getResponseCode() != 200) {
                    if (view != null) {
                        ((DialXkyDataCallback) view).onDialDone();
                    }
                    return;
                }

                // The content length is only logged and is -1 when the server omits it. The copy
                // loop below does not rely on it.
                int fileLength = connection.getContentLength();
                LogUtils.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);
                is = connection.getInputStream();

                {
                    File downloadDir = new File(StorageUtils.getExternalDir(context,
                            Environment.DIRECTORY_DOWNLOADS, "dial"));
                    StorageUtils.ensureDirExists(downloadDir);

                    String[] names = url.split("/");
                    String name = names[names.length - 1];
                    File file = new File(downloadDir, name);
                    // Opening the stream this way truncates and overwrites any existing file with
                    // the same name.
                    fos = new FileOutputStream(file.getAbsolutePath());

                    // Reads 2048 bytes at a time until read returns -1. Each write uses the count
                    // actually read, so a short final chunk is written exactly.
                    byte[] buf = new byte[1024 * 2];
                    int ch;
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                    }
                    // The saved file's path goes to the view only after the whole body has been
                    // written.
                    if (view != null) {
                        ((DialXkyDataCallback) view).onDialError(file.getPath());
                    }
                }

            } catch (IOException e) {
                // A malformed URL, connection failure, timeout or write error all land here and
                // end with onDialDone.
                if (view != null) {
                    ((DialXkyDataCallback) view).onDialDone();
                }
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so an error closing one still lets the
                // other close.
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
    protected DialXkyDataApi createModel() {
        return new ClockDialRepository(context);
    }
}
