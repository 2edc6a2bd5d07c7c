/*
 * Downloads a file over HTTP GET on a background thread and saves it in a "dfu" folder that
 * StorageUtils.getExternalDir resolves for the downloads directory type. On success, the saved
 * path goes to view.showStatusMessage. On a non-200 status or any IOException, view.dismissStatus
 * is called instead. Every view call is posted to the main looper and checks view for null only
 * when it runs. detach interrupts the worker thread that was started most recently.
 */
package com.pelrara.smartime2.health.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.pelrara.smartime2.contract.BloodDataModel;
import com.pelrara.smartime2.contract.DeviceBindView;
import com.pelrara.smartime2.contract.StatusMessageView;
import com.pelrara.smartime2.repository.impl.OrderRepository;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloadPresenter extends HealthDataPresenter<BloodDataModel, StatusMessageView>
        implements DeviceBindView {
    /**
     * Only the last thread started by downloadFirmwareFile is kept, because each call replaces
     * this field, so detach can interrupt just that one.
     */
    private Thread downloadThread;

    public AppDownloadPresenter(StatusMessageView view) {
        super(view);
    }

    @Override
    public void detach() {
        // The base detach runs first; a null thread means no download was ever requested, so there
        // is nothing to interrupt.
        super.detach();
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
    }

    @Override
    public void downloadFirmwareFile(String url, String newVersion) {
        // The method returns right after start; all network and disk work below runs on the new
        // thread, and results reach the view later.
        downloadThread = new Thread(() -> {
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                LogUtils.logWarning(getClass().getSimpleName(), "url = " + url);

                // A malformed url throws MalformedURLException, which is a subclass of
                // IOException, so it lands in the catch and ends in dismissStatus.
                URL mUrl = new URL(url);

                // 设置连接参数
                HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
                // Both the connect and the read timeouts are 10000 ms; exceeding either throws a
                // SocketTimeoutException, which the catch below handles as a failure.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Connection", "Keep-Alive");
                // Identity encoding asks for the body without content coding, so the bytes written
                // are the file as served.
                conn.setRequestProperty("Accept-Encoding", "identity");

                conn.connect();

                // 文件下载失败
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status other than 200, even another 2xx, counts as failure; the return
                    // still runs the finally block, where both streams are still null.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (view != null) {
                            view.dismissStatus();
                        }
                    });

                    return;
                }

                // getContentLength gives -1 when no length is sent; the value is only logged and
                // does not limit the copy loop.
                int fileLength = conn.getContentLength();
                LogUtils.logWarning(getClass().getSimpleName(), "fileLength = " + fileLength);

                // 下载
                is = conn.getInputStream();

                File directory = new File(
                        StorageUtils.getExternalDir(context, Environment.DIRECTORY_DOWNLOADS, "dfu"));
                StorageUtils.ensureDirExists(directory);

                // The file name is the text after the last '/', for example "a/b/fw.bin" gives
                // "fw.bin". A query string stays in the name. A trailing '/' is skipped because
                // split drops trailing empty strings, so "a/b/" gives "b".
                String[] urlSegments = url.split("/");
                String fileName = urlSegments[urlSegments.length - 1];
                File fwFile = new File(directory, fileName);
                // Opening without append truncates a file of the same name, so downloading again
                // overwrites it.
                fos = new FileOutputStream(fwFile.getAbsolutePath());
                byte[] buf = new byte[2048];
                int len;
                // Copies in 2048-byte chunks until read returns -1; only len bytes are written
                // because the last read is usually short.
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }

                // The success callback is posted only after the whole body has been written.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (view != null) {
                        view.showStatusMessage(fwFile.getPath());
                    }
                });
            } catch (IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (view != null) {
                        view.dismissStatus();
                    }
                });

                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing the input does not
                // skip closing the output.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        downloadThread.start();
    }

    @Override
    protected BloodDataModel createModel() {
        return new OrderRepository(context);
    }
}
