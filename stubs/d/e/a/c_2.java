// Stand-in for the type-4 wristband SDK's client (not available): state and error streams; no band is reachable through it here, so a connect reports an error and DISCONNECTED.
package d.e.a;

import android.bluetooth.BluetoothDevice;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.ErrorState;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.e_2;
import com.garmetor.wristband2.bean.g_2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class c_2 {

    private final PublishSubject<ConnectionState> states = PublishSubject.create();
    private final PublishSubject<ErrorState> errors = PublishSubject.create();
    private ConnectionState state = ConnectionState.DISCONNECTED;
    private BluetoothDevice device;
    private final PublishSubject<Integer> progress = PublishSubject.create();
    private final PublishSubject<Integer> events = PublishSubject.create();
    private final e_2 config = new e_2();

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

    /** Sync progress: 0 started, 1..126 percent, 127 done. */
    public Observable<Integer> k() {
        return progress;
    }

    /** Events the band raises (1 find phone, 2 hang up, 3..5 camera, 11..15 media keys). */
    public Observable<Integer> c() {
        return events;
    }

    /** The configuration the band reported. */
    public e_2 h() {
        return config;
    }

    /** isSyncing() */
    public boolean f() {
        return false;
    }

    /** The band's alarms; fails with no band. */
    public Single<List<WristbandAlarm>> d() {
        return Single.error(new IllegalStateException("no wristband reachable"));
    }

    /** Starts a sync: the blocks of records the band sends; fails with no band. */
    public Observable<SyncBundle> j() {
        return Observable.error(new IllegalStateException("no wristband reachable"));
    }

    /** setFunctionConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.c_2 config) {
        return a(true);
    }

    /** setNotificationConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.g_2 config) {
        return a(true);
    }

    /** sendAlert(message) */
    public Completable a(g_2 message) {
        return a(true);
    }

    /** setUserInfo(female, age, height, weight) */
    public Completable a(boolean female, int age, int height, int weight) {
        return a(true);
    }

    /** setWeather(city, time, now, forecast) */
    public Completable a(String city, long time, com.garmetor.wristband2.bean.k.b_2 now,
                         List<com.garmetor.wristband2.bean.k.a_2> forecast) {
        return a(true);
    }

    /** One block of synced records: its kind, its raw data and the configuration it belongs to. */
    public static class SyncBundle {

        private final int type;
        private final List<byte[]> data;
        private final e_2 info;

        public SyncBundle(int type, List<byte[]> data, e_2 info) {
            this.type = type;
            this.data = data;
            this.info = info;
        }

        /** getInfo() */
        public e_2 a() {
            return info;
        }

        /** getType() */
        public int b() {
            return type;
        }

        /** getData() */
        public List<byte[]> c() {
            return data;
        }
    }

    private void setState(ConnectionState newState) {
        state = newState;
        states.onNext(newState);
    }
}
