/*
 * Sends a firmware or dial file to the band through the client obtained in init, and reports
 * progress to one listener. init must run before startUpgrade; otherwise the client is null and
 * the call only reports ERROR_TYPE_BAND with code 0. An upgrade reads the whole file, reports
 * STATE_PREPARED, then subscribes to the transfer with its events moved to the main thread. The
 * Disposable is kept so that release can stop the transfer.
 */
package app.ble.connect;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Describe: 手环（type 4）的固件/表盘升级：读取文件，通过手环 SDK 的客户端发送给手环，状态、进度和结果回调给
 * {@link DfuUpgradeListener}
 */
public class DfuUpgrader {

  public static final int STATE_PREPARED = 1;
  public static final int STATE_SENDING = 2;

  public static final int ERROR_TYPE_BAND = 1;
  public static final int ERROR_TYPE_FILE = 2;

  private Context context;
  private DfuUpgradeListener listener;
  private d.e.a.c_2 client;
  private Disposable transfer;

  public DfuUpgrader(Context context) {
    // Only the application context is kept, so the upgrader does not hold the caller's activity or
    // service.
    this.context = context.getApplicationContext();
  }

  public void setUpgradeListener(DfuUpgradeListener listener) {
    this.listener = listener;
  }

  /**
   * 取得手环 SDK 的客户端
   */
  public void init() {
    client = d.e.a.b_2.d();
  }

  /**
   * 开始升级
   *
   * @param path 文件路径
   * @param type 0 固件，其他为表盘
   */
  public void startUpgrade(String path, byte type) {
    if (client == null || !client.isConnected()) {
      if (listener != null) {
        listener.onError(ERROR_TYPE_BAND, 0);
      }
      return;
    }
    byte[] data;
    try {
      data = readFile(path);
    } catch (IOException e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onError(ERROR_TYPE_FILE, 0);
      }
      return;
    }
    if (listener != null) {
      listener.onStateChanged(STATE_PREPARED, true);
    }
    // Any earlier transfer is disposed before the new subscription replaces it, but the listener
    // stays set.
    release(false);
    transfer = client.a(data, type)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(progress -> {
          if (listener != null) {
            // The first event with progress 0 switches the state to STATE_SENDING, which is not
            // cancelable; that same event is also passed on as progress 0.
            if (progress == 0) {
              listener.onStateChanged(STATE_SENDING, false);
            }
            listener.onProgressChanged(progress);
          }
        }, throwable -> {
          if (listener != null) {
            listener.onError(ERROR_TYPE_BAND, 1);
          }
        }, () -> {
          if (listener != null) {
            listener.onSuccess();
          }
        });
  }

  private static byte[] readFile(String path) throws IOException {
    File file = new File(path);
    // The buffer is sized from the file length. The loop reads until the buffer is full because a
    // single read may return fewer bytes. An early end of stream throws, and startUpgrade reports
    // that as ERROR_TYPE_FILE.
    byte[] data = new byte[(int) file.length()];
    try (FileInputStream in = new FileInputStream(file)) {
      int read = 0;
      while (read < data.length) {
        int n = in.read(data, read, data.length - read);
        if (n < 0) {
          throw new IOException("short read " + path);
        }
        read += n;
      }
    }
    return data;
  }

  private void release(boolean dropListener) {
    if (transfer != null && !transfer.isDisposed()) {
      transfer.dispose();
    }
    transfer = null;
    if (dropListener) {
      listener = null;
    }
  }

  /**
   * 停止发送，释放监听器
   */
  public void release() {
    release(true);
  }

}
