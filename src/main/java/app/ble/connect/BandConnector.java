/*
 * Checks that the band recorded in DeviceInfoStore is ready and reports the result to a
 * CheckListener at most once per start call. start reads the name, address and header, requires a
 * header of at least 76 characters that decodes to a four-byte feature payload with bit 0 of its
 * third byte set, then sets status to 2. If the shared connection reports it is connected, the
 * result waits for a connection-state emission delayed by one second and handled on the main
 * thread; otherwise it succeeds at once. The finished flag, reset by start and set by release and
 * by each result, keeps late callbacks from reaching the listener.
 */
package app.ble.connect;

import android.text.TextUtils;

import com.garmetor.wristband2.bean.DeviceHeader;

import app.band.sdk.BandClient;
import app.band.sdk.BleConnection;
import app.band.sdk.util.DeviceInfoStore;
import app.band.sdk.util.PayloadCodec;
import app.ble.client.exception.DisconnectException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

class BandConnector implements ConnectorTask {

  /**
   * Value passed to onConnected; start sets it to 2 before either success path can run.
   */
  private int status;
  private String deviceName;
  private String deviceAddress;
  private CheckListener listener;
  /**
   * Set by the first failWith or succeed and by release, so later emissions or errors from the
   * subscription produce no second callback.
   */
  private boolean finished;

  private BleConnection connection;
  private Disposable subscription;

  public BandConnector() {
    connection = BandClient.getInstance();
  }

  /**
   * The outcome is still recorded in finished when no listener is set, so a listener attached
   * afterwards gets nothing for this run.
   */
  private void failWith(int error) {
    if (finished) {
      return;
    }
    finished = true;
    if (listener != null) {
      listener.onError(error);
    }
  }

  /**
   * Closes the shared connection before notifying, on both the immediate and the delayed success
   * path.
   */
  private void succeed() {
    if (finished) {
      return;
    }
    finished = true;
    connection.close();
    if (listener != null) {
      listener.onConnected(deviceName, deviceAddress, status);
    }
  }

  @Override
  public void release() {
    // Setting finished also turns any result already on its way to the main thread into a no-op,
    // and clearing the listener means a later start needs setListener again to report anything.
    finished = true;
    listener = null;
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  @Override
  public void setListener(CheckListener listener) {
    this.listener = listener;
  }

  @Override
  public void start(boolean allowRetry) {
    // Reset so the same instance can run again after an earlier result or release.
    finished = false;

    String header = null;
    DeviceInfoStore deviceInfo = DeviceInfoStore.getInstance();
    if (deviceInfo != null) {
      deviceName = deviceInfo.getDeviceName();
      deviceAddress = deviceInfo.getDeviceAddress();
      header = deviceInfo.getHeader();
    }
    // If DeviceInfoStore has no instance, header stays null and this fails with 0, as does a
    // header shorter than 76 characters.
    if (TextUtils.isEmpty(header) || header.length() < 76) {
      failWith(0);
      return;
    }
    DeviceHeader deviceHeader = DeviceHeader.parse(header);
    byte[] featureDecode = PayloadCodec.decode(deviceHeader);
    // The decoded feature payload must be exactly four bytes; anything else, including null, fails
    // with 0.
    if (featureDecode == null || featureDecode.length != 4) {
      failWith(0);
      return;
    }
    // Tests only the lowest bit of the third byte: 0x03 gives 1 and passes, 0x02 gives 0 and fails
    // with 4.
    boolean hasPassword = (featureDecode[2] & 0x01) > 0;
    if (!hasPassword) {
      failWith(4);
      return;
    }
    status = 2;
    if (connection.isConnected()) {
      // Only the latest subscription is kept for release to dispose. Each state arrives one second
      // late on the main thread: 0 succeeds, 1 fails with 2, and any other value fails with
      // Integer.MAX_VALUE.
      subscription = connection.connectState()
          .delay(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
              if (integer == 0) {
                succeed();
              } else if (integer == 1) {
                failWith(2);
              } else {
                failWith(Integer.MAX_VALUE);
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              // A stream error fails with 3 for DisconnectException and with 1 for any other
              // throwable.
              if (throwable instanceof DisconnectException) {
                failWith(3);
              } else {
                failWith(1);
              }
            }
          });
    } else {
      succeed();
    }
  }

}
