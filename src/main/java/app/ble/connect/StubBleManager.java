/*
 * Implements BaseBleManager with release, connect and disconnect that do nothing, so calls have no
 * effect and never invoke the listener.
 */
package app.ble.connect;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class StubBleManager extends BaseBleManager {

  public StubBleManager(Context context) {
    super(context);
  }

  @Override
  public void release() {

  }

  @Override
  public void connect(BluetoothDevice device, String address, boolean register) {

  }

  @Override
  public void disconnect() {

  }

}
