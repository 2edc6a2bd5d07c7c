/*
 * Declares a sender that takes a command string, a response flag and a type byte, reporting status
 * and parsed results through DataListener.
 */
package app.ble.connect;

/**
 * Describe: 数据发送接口
 */
public interface DataSender {

  /**
   * 释放任何持有的对象
   */
  void release();

  /**
   * 设置监听器
   */
  void setListener(DataListener listener);

  void send(String command, boolean needResponse, byte type);

  /**
   * 发送数据后的回调接口
   */
  interface DataListener {

    /**
     * 执行状态
     */
    void onStatus(int status);

    /**
     * 解析结果
     */
    void onResult(String result);

  }
}
