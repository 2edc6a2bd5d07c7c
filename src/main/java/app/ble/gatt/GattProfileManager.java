/*
 * Decodes a bitmask of supported profiles into the GATT service providers and the other singletons
 * to create. It then hands the providers to a background thread that builds the GATT server.
 * initialize must run first: it stores the providers in fields that ServerStartThread reads. That
 * thread later fills in gattServerController, which setEnabled uses to start or stop the server.
 * Below API level 18 no Bluetooth work is done at all.
 */
package app.ble.gatt;

import android.content.Context;
import android.os.Build;

import alarm.server.AlertService;
import alarm.server.FindTargetService;
import alarm.server.ServerProxy;
import ble.alert.AlertServiceProvider;
import d.g.c.currenttime.CurrentTimeServiceProvider;
import app.ble.gatt.heartrate.HeartRateProxy;
import ble.gatt.GattManager;
import app.ble.gatt.pdms.PdmsProxy;
import app.ble.gatt.proximity.ProximityProvider;

import java.util.ArrayList;

public class GattProfileManager {
    /**
     * Created lazily under the class lock by getInstance, so concurrent first calls share one
     * manager.
     */
    private static GattProfileManager instance;
    private Context context;
    GattServiceProvider firstProvider;
    GattServiceProvider secondProvider;
    GattServiceProvider thirdProvider;
    GattServiceProvider fourthProvider;
    /**
     * Assigned by ServerStartThread, not by this class. It stays null until that thread has run,
     * so a setEnabled call made earlier has no effect.
     */
    GattServerController gattServerController;
    private Thread serverThread;
    private HeartRateProxy heartRateProxy;
    private PdmsProxy pdmsProxy;
    /**
     * Extra providers, appended after the four built-in ones when this list is non-empty.
     */
    ArrayList customerServers;

    private GattProfileManager() {
        this.firstProvider = null;
        this.secondProvider = null;
        this.thirdProvider = null;
        this.fourthProvider = null;
        this.gattServerController = null;
        this.serverThread = null;

        this.customerServers = null;
        this.heartRateProxy = null;
        this.pdmsProxy = null;
    }

    public static synchronized GattProfileManager getInstance() {

        if(instance == null) {
            instance = new GattProfileManager();
        }

        return instance;
    }

    /**
     * Each bit selects one component. For supportedProfiles = 18 (2 | 16), only firstProvider and
     * secondProvider are set, and the thread registers just those two. The provider fields are
     * written before serverThread.start(), and Thread.start guarantees the new thread sees those
     * writes. The objects created after start are not passed to the server.
     */
    private void initFramework(Context context, int supportedProfiles) {
        String initMessage = "[initFwk] mIsFwkInited is false, do init action: " + supportedProfiles;
        if((supportedProfiles & 2) > 0) {
            this.firstProvider = ServerProxy.getInstance(context);
        }

        if((supportedProfiles & 16) > 0) {
            this.secondProvider = CurrentTimeServiceProvider.getService(context);
        }

        if((supportedProfiles & 32) > 0) {
            this.thirdProvider = AlertServiceProvider.getService(context);
        }

        if((supportedProfiles & 256) > 0) {
            this.fourthProvider = ProximityProvider.getService(context);
        }

        this.serverThread = new ServerStartThread(this, context);
        this.serverThread.start();
        if((supportedProfiles & 4) > 0) {
            AlertService.getInstance(context);
        }

        // FindTargetService is created when either bit 1 or bit 4 is set, for example with 1, 4 or
        // 5.
        if((supportedProfiles & 1) > 0 || (supportedProfiles & 4) > 0) {
            FindTargetService.getInstance();
        }

        if((supportedProfiles & 8) > 0) {
            GattManager.getInstance();
        }

        String proxyMessage;
        if((supportedProfiles & 128) > 0) {
            this.heartRateProxy = HeartRateProxy.getInstance();
            proxyMessage = "[initFwk][Fit] HeartRateClientProxy: " + this.heartRateProxy;
        }

        if((supportedProfiles & 64) > 0) {
            this.pdmsProxy = PdmsProxy.getInstance();
            proxyMessage = "[initFwk][Fit] PDMSClientProxy: " + this.pdmsProxy;
        }

    }

    public void initialize(Context context, int supportedProfiles) {
        this.context = context;
        // Level 18 is where the platform's BLE GATT server API first appears. On older levels only
        // the context is kept.
        if(Build.VERSION.SDK_INT >= 18) {
            String logMessage = "supported profiles = " + supportedProfiles;
            this.initFramework(context, supportedProfiles);
        }

    }

    public void setEnabled(boolean enabled) {
        if(Build.VERSION.SDK_INT < 18) {
            return;
        } else {
            // Calls are dropped while gattServerController is null. Even when it exists,
            // startServer may delay the open by one second or skip it if the adapter is off.
            if(enabled) {
                if(this.gattServerController != null) {
                    this.gattServerController.startServer();
                }
            } else if(this.gattServerController != null) {
                this.gattServerController.stopServer();
            }

        }
    }
}
