package app.ble.connect;

import android.bluetooth.BluetoothDevice;

/**
 * Describe: 表示一个进行连接设备的类
 */
public interface BleConnector {

  /**
   * Counterpart to connect; call it when the connector is no longer needed.
   */
  void release();

  /**
   * 设置监听器
   *
   * @param listener {@link ConnectListener}
   */
  void setListener(ConnectListener listener);

  /**
   * 连接设备
   *
   * @param address  设备地址
   * @param name     设备名称
   * @param deviceId 设备Id
   */
  void connect(String address, String name, int deviceId);

  /**
   * 连接状态改变的监听器
   */
  interface ConnectListener {

    void onStateChanged(int state);

    void onDeviceFound(BluetoothDevice device);

  }

}
