package app.ble.connect;

/**
 * Describe: {@link DfuUpgrader} 的升级状态回调，都在主线程
 */
public interface DfuUpgradeListener {

  /**
   * 状态改变
   *
   * @param state      {@link DfuUpgrader#STATE_PREPARED} 文件已读取, {@link DfuUpgrader#STATE_SENDING} 正在发送
   * @param cancelable 此时能否取消
   */
  void onStateChanged(int state, boolean cancelable);

  /**
   * 发送进度 0..100
   */
  void onProgressChanged(int progress);

  /**
   * 升级成功
   */
  void onSuccess();

  /**
   * 升级出错
   *
   * @param errorType {@link DfuUpgrader#ERROR_TYPE_BAND} 手环未连接或传输失败, {@link DfuUpgrader#ERROR_TYPE_FILE} 文件无法读取
   * @param errorCode 0 未连接, 1 传输失败
   */
  void onError(int errorType, int errorCode);

}
