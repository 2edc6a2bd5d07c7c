// Stand-in for the type-4 wristband SDK's client (not available): state, error, event and sync streams over the band stand-in in reach at the device's address (com.pelrara.smartime2.band.WristbandStandIn); with none in reach a connect reports an error and DISCONNECTED.
package d.e.a;

import android.bluetooth.BluetoothDevice;

import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.ErrorState;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.e_2;
import com.garmetor.wristband2.bean.g_2;
import com.pelrara.smartime2.band.WristbandStandIn;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class c_2 {

    private final PublishSubject<ConnectionState> states = PublishSubject.create();
    private final PublishSubject<ErrorState> errors = PublishSubject.create();
    private ConnectionState state = ConnectionState.DISCONNECTED;
    private BluetoothDevice device;
    private final PublishSubject<Integer> progress = PublishSubject.create();
    private final PublishSubject<Integer> events = PublishSubject.create();
    private final e_2 config = new e_2();
    private WristbandStandIn band;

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
        if (band != null) {
            band.unlink();
            band = null;
        }
        if (state != ConnectionState.DISCONNECTED) {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    /** connect(device, userId, bind, male, age, height, weight) */
    public void a(BluetoothDevice device, String userId, boolean bind, boolean male, int age, int height, int weight) {
        this.device = device;
        setState(ConnectionState.CONNECTING);
        band = WristbandStandIn.at(device.getAddress());
        if (band == null) {
            errors.onNext(new ErrorState(new IllegalStateException("no wristband reachable"), false));
            setState(ConnectionState.DISCONNECTED);
            return;
        }
        band.link(new WristbandStandIn.Link() {
            @Override
            public void event(int code) {
                events.onNext(code);
            }

            @Override
            public void lost() {
                close();
            }
        });
        setState(ConnectionState.CONNECTED);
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
        return band != null ? band.getConfig() : config;
    }

    /** isSyncing() */
    public boolean f() {
        return false;
    }

    /** The band's alarms; fails with no band. */
    public Single<List<WristbandAlarm>> d() {
        if (!isConnected()) {
            return Single.error(new IllegalStateException("no wristband reachable"));
        }
        return Single.just((List<WristbandAlarm>) new ArrayList<>(band.getAlarms()));
    }

    /** Starts a sync: the blocks of records the band sends, with progress 0 before and 127 after; fails with no band. */
    public Observable<SyncBundle> j() {
        if (!isConnected()) {
            return Observable.error(new IllegalStateException("no wristband reachable"));
        }
        WristbandStandIn from = band;
        return Observable.defer(() -> {
            progress.onNext(0);
            List<SyncBundle> bundles = new ArrayList<>();
            for (Map.Entry<Integer, List<byte[]>> block : from.takeBlocks().entrySet()) {
                bundles.add(new SyncBundle(block.getKey(), block.getValue(), from.getConfig()));
            }
            return Observable.fromIterable(bundles);
        }).doOnComplete(() -> progress.onNext(127));
    }

    /** findDevice(): the band rings; fails with no band. */
    public Completable i() {
        if (!isConnected()) {
            return Completable.error(new IllegalStateException("no wristband reachable"));
        }
        band.find();
        return Completable.complete();
    }

    /** Sends a firmware (type 0) or dial file to the band: progress 0..100 in tens, then done, the band keeping the file among what was written; fails with no band. */
    public Observable<Integer> a(byte[] file, byte type) {
        if (!isConnected()) {
            return Observable.error(new IllegalStateException("no wristband reachable"));
        }
        WristbandStandIn to = band;
        return Observable.range(0, 11).map(i -> i * 10).doOnComplete(() -> to.write(file));
    }

    /** setFunctionConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.c_2 config) {
        return write(config);
    }

    /** setNotificationConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.g_2 config) {
        return write(config);
    }

    /** setSedentaryConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.k config) {
        return write(config);
    }

    /** setDrinkWaterConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.b_2 config) {
        return write(config);
    }

    /** setNoDisturbConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.f_2 config) {
        return write(config);
    }

    /** setTurnWristLightingConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.l config) {
        return write(config);
    }

    /** setHealthMonitorConfig(config) */
    public Completable a(com.garmetor.wristband2.bean.i.e_2 config) {
        return write(config);
    }

    /** setAlarms(alarms) */
    public Completable b(List<WristbandAlarm> alarms) {
        if (!isConnected()) {
            return Completable.error(new IllegalStateException("no wristband reachable"));
        }
        band.setAlarms(alarms);
        return Completable.complete();
    }

    /** sendAlert(message) */
    public Completable a(g_2 message) {
        return write(message);
    }

    /** setUserInfo(female, age, height, weight) */
    public Completable a(boolean female, int age, int height, int weight) {
        return write(Arrays.asList(female, age, height, weight));
    }

    /** setExerciseTarget(steps, distance, calories) */
    public Completable a(int steps, int distance, int calories) {
        return write(Arrays.asList(steps, distance, calories));
    }

    /** setWeather(city, time, now, forecast) */
    public Completable a(String city, long time, com.garmetor.wristband2.bean.k.b_2 now,
                         List<com.garmetor.wristband2.bean.k.a_2> forecast) {
        return write(Arrays.asList(city, time, now, forecast));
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

    /** Hands what the app writes to the band; fails with no band. */
    private Completable write(Object what) {
        if (!isConnected()) {
            return Completable.error(new IllegalStateException("no wristband reachable"));
        }
        band.write(what);
        return Completable.complete();
    }

    private void setState(ConnectionState newState) {
        state = newState;
        states.onNext(newState);
    }
}
