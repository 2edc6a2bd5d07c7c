/*
 * Abstract base for BLE managers that keeps the Context given at construction and an optional
 * BaseListener for subclasses to report disconnection, errors and progress; subclasses supply
 * connect, disconnect and release.
 */
package app.ble.connect;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public abstract class BaseBleManager {

  protected BaseListener listener;
  protected Context context;

  public BaseBleManager(Context context) {
    this.context = context;
  }

  /**
   * 释放资源
   */
  public abstract void release();

  /**
   * 连接设备
   */
  public abstract void connect(BluetoothDevice device, String deviceAddress, boolean allowRetry);

  public void setListener(BaseListener listener) {
    this.listener = listener;
  }

  /**
   * 关闭连接
   */
  public abstract void disconnect();

  public interface BaseListener {

    void onDisconnected();

    void onError(int error);

    void onProgress(int progress);

  }

}
