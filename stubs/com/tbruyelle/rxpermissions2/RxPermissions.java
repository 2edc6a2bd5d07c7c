// Stand-in for the RxPermissions library (not available): asks for runtime permissions through a headless fragment and reports the answers as RxJava streams.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One value once every permission is answered: true when all of them are granted. */
    public Observable<Boolean> request(String... permissions) {
        // With no permissions given, this stub emits true, since all() over no items is true; the
        // RxPermissions library throws IllegalArgumentException instead.
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** One {@link Permission} per asked permission, in the order given, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) {
                    missing.add(name);
                }
            }
            // An empty permission list ends up here and completes with no items, whereas the
            // library rejects it. This stub also never checks for permissions revoked by device
            // policy, which the library reports as denied without asking.
            if (missing.isEmpty()) {
                for (String name : permissions) {
                    emitter.onNext(new Permission(name, true, false));
                }
                emitter.onComplete();
                return;
            }
            requestFragment().request(permissions, missing.toArray(new String[0]), emitter);
        });
    }

    private boolean isGranted(String name) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives the system's answer to each request. */
    public static class RequestFragment extends Fragment {

        private final SparseArray<Pending> pending = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            int code = nextCode++ & 0xff;
            pending.put(code, new Pending(all, emitter));
            requestPermissions(missing, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Pending request = pending.get(requestCode);
            if (request == null) {
                return;
            }
            pending.remove(requestCode);
            for (String name : request.all) {
                // A permission left out of the answer (an interrupted request) keeps its current state.
                boolean granted = getActivity() != null && getActivity().checkSelfPermission(name)
                        == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (permissions[i].equals(name)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                boolean rationale = !granted && shouldShowRequestPermissionRationale(name);
                request.emitter.onNext(new Permission(name, granted, rationale));
            }
            request.emitter.onComplete();
        }
    }

    private static class Pending {
        final String[] all;
        final ObservableEmitter<Permission> emitter;

        Pending(String[] all, ObservableEmitter<Permission> emitter) {
            this.all = all;
            this.emitter = emitter;
        }
    }
}
