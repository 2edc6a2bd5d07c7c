/*
 * Downloads a URL on a background thread into the first public Downloads directory, naming the
 * file by the MD5 of the URL plus its extension, and delivers progress, success, error or
 * cancellation to a listener on the main thread. download validates the URL, prepares the
 * directory, requires minFreeSpaceMb of free space and reports an existing file as an immediate
 * success; otherwise it cancels any running thread and starts a new one. DownloadThread writes to
 * a ".tmp" file, renames it when the stream ends, and posts numbered messages to DownloadHandler,
 * which holds the downloader weakly and reads its listener only at delivery time.
 */
package app.ble.connect;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import app.band.sdk.util.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Describe: 文件下载管理器
 */
public class FileDownloader {

  private Context appContext;
  private DownloadListener listener;
  private DownloadHandler handler;

  private DownloadThread downloadThread;
  /**
   * Minimum free space in megabytes, compared with availableSpaceMb; the default requires at least
   * 20 MB.
   */
  private int minFreeSpaceMb = 20;

  public FileDownloader(Context context) {
    appContext = context.getApplicationContext();
    // Bound to the main looper so listener callbacks run on the main thread whichever thread posts
    // them.
    handler = new DownloadHandler(Looper.getMainLooper(), this);
  }

  private static class DownloadThread extends Thread {

    /**
     * Volatile so a cancel made on the caller's thread is seen by the read loop on this thread.
     */
    private volatile boolean cancelled;

    private DownloadHandler handler;

    private String url;

    private String filePath;

    private DownloadThread(DownloadHandler handler, String url, String filePath) {
      this.handler = handler;
      this.url = url;
      this.filePath = filePath;
    }

    /**
     * Also interrupts the thread in addition to setting the flag; the loop itself checks the flag
     * only after writing each chunk.
     */
    private void cancel() {
      cancelled = true;
      interrupt();
    }

    @Override
    public void run() {
      HttpURLConnection connection = null;
      try {
        connection = (HttpURLConnection) new URL(url).openConnection();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // If openConnection threw, connection is still null and the run ends with error 1004 before
      // any file is created.
      if (connection == null) {
        handler.sendError(1004);
        return;
      }
      InputStream inputStream = null;
      FileOutputStream outputStream = null;
      try {
        inputStream = connection.getInputStream();

        int readLength;
        int readRecord = 0;
        int progress;
        boolean success = false;

        // Bytes go to a sibling ".tmp" file, so the final path appears only after the rename;
        // download relies on that when it treats an existing final file as complete.
        File tempFile = new File(this.filePath + ".tmp");
        // getContentLength returns -1 when the server sends no length.
        int totalLength = connection.getContentLength();
        byte[] buffer = new byte[1024];
        outputStream = new FileOutputStream(tempFile);

        while (true) {
          readLength = inputStream.read(buffer);
          readRecord += readLength;
          // 下载进度
          progress = (int) (((float) readRecord / (float) totalLength) * 100F);
          if (progress < 0) {
            // 总长度未知时进度为负
            handler.sendProgress(-1);
          } else {
            handler.sendProgress(progress);
          }
          // A non-positive read ends the loop and is the only way success becomes true; progress
          // for that read has already been posted.
          if (readLength <= 0) {
            success = true;
            break;
          }
          outputStream.write(buffer, 0, readLength);
          // Checked after the chunk is written, so cancelling leaves success false and the loop
          // exits on the next pass.
          if (cancelled) {
            break;
          }
        }
        // Success needs both the end of the stream and a successful rename; a failed rename that
        // was not cancelled reports error 1006.
        if (success && tempFile.renameTo(new File(this.filePath))) {
          handler.sendSuccess(filePath);
        } else if (cancelled) {
          handler.sendCancelled();
        } else {
          handler.sendError(1006);
        }
      } catch (IOException e) {
        e.printStackTrace();
        handler.sendError(1006);
      } finally {
        // Runs whether the loop finished, was cancelled or threw, disconnecting and closing both
        // streams.
        connection.disconnect();
        try {
          if (inputStream != null) {
            inputStream.close();
          }
          if (outputStream != null) {
            outputStream.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

  }

  /**
   * Returns free space in megabytes on the filesystem holding dir, or 0 when StatFs cannot be
   * built. For example, 5000 available blocks of 4096 bytes give 20,480,000 bytes, about 19.53 MB.
   */
  static double availableSpaceMb(File dir) {
    StatFs statFs = null;
    try {
      statFs = new StatFs(dir.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (statFs == null) {
      return 0;
    }
    long blockSize = statFs.getBlockSizeLong();
    long availableBlocks = statFs.getAvailableBlocksLong();
    return availableBlocks * blockSize / 1024F / 1024F;
  }

  private static class DownloadHandler extends Handler {

    /**
     * Weak, so queued messages do not keep the downloader alive; once it is collected, messages
     * are dropped.
     */
    private WeakReference<FileDownloader> managerRef;

    private DownloadHandler(Looper looper, FileDownloader manager) {
      super(looper);
      managerRef = new WeakReference<>(manager);
    }

    private void sendCancelled() {
      this.sendEmptyMessage(4);
    }

    private void sendError(int errorCode) {
      Message msg = this.obtainMessage(3);
      msg.arg1 = errorCode;
      msg.sendToTarget();
    }

    private void sendSuccess(String filePath) {
      Message msg = this.obtainMessage(2);
      msg.obj = filePath;
      msg.sendToTarget();
    }

    private void sendProgress(int progress) {
      Message msg = this.obtainMessage(1);
      msg.arg1 = progress;
      msg.sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
      // The listener is read at delivery, so messages arriving after detach or before setListener
      // are discarded.
      FileDownloader manager = managerRef.get();
      if (manager == null || manager.listener == null) {
        return;
      }
      // Codes match the send methods: 1 progress in arg1, 2 success with the path in obj, 3 error
      // code in arg1, 4 cancelled.
      switch (msg.what) {
        case 1:{
          manager.listener.onProgress(msg.arg1);
          break;
        }
        case 2:{
          manager.listener.onSuccess((String) msg.obj);
          break;
        }
        case 3:{
          manager.listener.onError(msg.arg1);
          break;
        }
        case 4:{
          manager.listener.onCancelled();
          break;
        }
        default:
          break;
      }
    }

  }

  /**
   * The extension comes from the text after the last dot of the last URL segment: a URL ending in
   * "/fw/band.bin" gives the MD5 of the whole URL plus ".bin", and a segment with no dot gives no
   * extension.
   */
  private String fileNameFor(String url) {
    if (TextUtils.isEmpty(url)) {
      throw new IllegalArgumentException("url can't be empty");
    }
    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
    int i = fileName.lastIndexOf(".");
    String fix;
    if (i != -1) {
      fix = fileName.substring(i, fileName.length());
    } else {
      fix = "";
    }
    return md5(url) + fix;
  }

  /**
   * Builds two lowercase hex digits per digest byte: -1 becomes 255 and "ff", 10 becomes "0a". The
   * string is hashed in the platform default charset, and if MD5 is unavailable the input is
   * returned unchanged.
   */
  static String md5(String str) {
    MessageDigest md5;
    StringBuilder result = new StringBuilder();
    try {
      int hex;
      md5 = MessageDigest.getInstance("MD5");
      md5.update(str.getBytes());
      byte[] byteArray = md5.digest();
      for (byte aByteArray : byteArray) {
        hex = aByteArray;
        if (hex < 0) {
          hex += 256;
        }
        if (hex < 16) {
          result.append("0");
        }
        result.append(Integer.toHexString(hex));
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return str;
    }
    return result.toString();
  }

  // region public methods

  /**
   * 结束下载，如果线程正在运行则取消线程
   */
  public void cancel() {
    // Only a live thread is cancelled; it still runs until its loop sees the flag and then posts
    // its own cancelled or error message.
    if (downloadThread != null && downloadThread.isAlive()) {
      downloadThread.cancel();
    }
  }

  public void setListener(DownloadListener listener) {
    this.listener = listener;
  }

  public void download(String url) {
    // Only the prefix is checked, so any non-empty URL starting with "http" is accepted.
    if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https"))) {
      handler.sendError(1001);
      return;
    }
    File[] downloadDirs = StorageDirs.getPublicDirs(appContext, Environment.DIRECTORY_DOWNLOADS);
    File downloadDir;
    // Only the first directory returned is used; none gives 1002, and a failed mkdirs gives 1003.
    if (downloadDirs == null || downloadDirs.length <= 0 || downloadDirs[0] == null) {
      handler.sendError(1002);
      return;
    } else {
      downloadDir = downloadDirs[0];
      if (!downloadDir.exists()) {
        if (!downloadDir.mkdirs()) {
          handler.sendError(1003);
          return;
        }
      }
    }
    // 检查剩余空间是否少于某值
    // 注意：不要输入与统计单位不匹配的值，如统计单位为 M 时输入字节
    if (availableSpaceMb(downloadDir) < minFreeSpaceMb) {
      handler.sendError(1005);
      return;
    }
    File downloadFile = new File(downloadDir, fileNameFor(url));
    // An existing file is reported as success without any network access.
    if (downloadFile.exists()) {
      handler.sendSuccess(downloadFile.getAbsolutePath());
      return;
    }

    // The previous thread shares the same handler, so its cancelled message can reach the listener
    // after the new download has started.
    cancel();
    downloadThread = new DownloadThread(handler, url, downloadFile.getAbsolutePath());
    downloadThread.start();
  }

  /**
   * 结束下载，释放资源
   */
  public void detach() {
    // Clearing the listener first means the cancellation message the thread posts is dropped on
    // delivery.
    listener = null;
    cancel();
  }

  //endregion

  //region DownloadListener

  public interface DownloadListener {

    /**
     * 取消下载请求
     */
    void onCancelled();

    /**
     * 下载出错
     * 1001 网络地址异常
     * 1002 没有可用的下载目录
     * 1003 无法创建下载目录
     * 1004 无法建立网络连接
     * 1005 存储空间不足
     * 1006 文件下载失败
     */
    void onError(int error);

    /**
     * 下载成功
     *
     * @param filePath 下载到本地的路径
     */
    void onSuccess(String filePath);

    /**
     * 进度通知
     */
    void onProgress(int progress);

  }

  //endregion
}
