package app.ble.connect;

/**
 * Describe: 检查任务
 */
public interface ConnectorTask {

  /**
   * 释放任务
   */
  void release();

  /**
   * 设置自定义监听器
   */
  void setListener(CheckListener listener);

  /**
   * 开始干活
   */
  void start(boolean enable);

  /**
   * 检查完成
   */
  interface CheckListener {

    /**
     * 检查过程中出错时调用
     *
     * @param error 错误码
     */
    void onError(int error);

    /**
     * 检查通过时调用
     */
    void onConnected(String deviceName, String deviceAddress, int status);

  }
}
