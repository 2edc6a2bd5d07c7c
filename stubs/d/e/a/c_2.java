// Stand-in for the type-4 wristband SDK's client (not available): state and error streams; no band is reachable through it here, so a connect reports an error and DISCONNECTED.
package d.e.a;

import android.bluetooth.BluetoothDevice;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.ErrorState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class c_2 {

    private final PublishSubject<ConnectionState> states = PublishSubject.create();
    private final PublishSubject<ErrorState> errors = PublishSubject.create();
    private ConnectionState state = ConnectionState.DISCONNECTED;
    private BluetoothDevice device;

    c_2() {
    }

    /** Connection state changes. */
    public Observable<ConnectionState> g() {
        return states;
    }

    /** Errors. */
    public Observable<ErrorState> a() {
        return errors;
    }

    /** The device last asked to connect. */
    public BluetoothDevice e() {
        return device;
    }

    public boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }

    public void close() {
        if (state != ConnectionState.DISCONNECTED) {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    /** connect(device, userId, bind, male, age, height, weight) */
    public void a(BluetoothDevice device, String userId, boolean bind, boolean male, int age, int height, int weight) {
        this.device = device;
        errors.onNext(new ErrorState(new IllegalStateException("no wristband reachable"), false));
        setState(ConnectionState.DISCONNECTED);
    }

    /** setCameraMode(on): the band enters or leaves its remote-camera mode; fails with no band. */
    public Completable a(boolean cameraMode) {
        return isConnected() ? Completable.complete()
                : Completable.error(new IllegalStateException("no wristband reachable"));
    }

    private void setState(ConnectionState newState) {
        state = newState;
        states.onNext(newState);
    }
}
