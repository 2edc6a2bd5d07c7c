/*
 * Owns the single BluetoothGattServer: it opens the server, adds the providers' services one at a
 * time, and closes it. Every step runs through ServerHandler messages on the thread whose Looper
 * created the handler. Message 0 opens the server, message 1 closes it, and messages 2 and 3
 * advance serviceIndex and add the next service. ServerCallbackRelay posts 2 when a service is
 * confirmed, while 3 is the timeout or skip path. setProviders must be called before startServer,
 * because startServer does nothing while services is null.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GattServerController {
    private static GattServerController instance;
    private Context context;
    /**
     * Bound to the Looper of the thread that first calls getInstance, because ServerHandler uses
     * the no-argument Handler constructor.
     */
    Handler handler;
    private List providers;
    private List services;
    /**
     * Holds one callback per provider, in provider order. ServerCallbackRelay forwards server
     * events to these.
     */
    List serverCallbacks;
    BluetoothGattServer gattServer;
    BluetoothManager bluetoothManager;
    /**
     * Written and cleared by ServerCallbackRelay. Only requests from this address are forwarded to
     * providers.
     */
    String connectedAddress;
    /**
     * Counts open attempts that returned null. startServer resets it to 0.
     */
    private int retryCount;
    /**
     * Index into services of the service being added. openGattServer resets it to 0, and
     * ServerHandler advances it.
     */
    int serviceIndex;
    private final BluetoothGattServerCallback serverCallback;

    private GattServerController(Context context) {
        this.retryCount = 0;
        this.connectedAddress = null;
        this.serviceIndex = 0;
        this.serverCallback = new ServerCallbackRelay(this);
        this.context = context;
        this.bluetoothManager = (BluetoothManager)context.getSystemService("bluetooth");
        this.createHandler();
    }

    /**
     * The first caller's context and thread fix the handler's Looper for as long as the instance
     * lives.
     */
    public static GattServerController getInstance(Context context) {
        if(instance == null) {
            instance = new GattServerController(context);
        }

        return instance;
    }


    /**
     * Adds services[serviceIndex] and arms message 3 as a 3-second timeout. On success,
     * onServiceAdded cancels that timeout and posts message 2 instead. Either way, ServerHandler
     * bumps the index and calls back here. With three services the chain adds 0, 1 and 2; then
     * index 3 reaches the size and ReadyFlag turns true. Returns true when an add was started or
     * the list is done, and false otherwise.
     */
    final boolean addNextService() {

        String logMessage = "addService id = " + this.serviceIndex;
        if(this.services != null) {

            // A null entry also ends the chain, so any services after it are not added.
            if(this.serviceIndex >= this.services.size()) {

                this.setServicesReady();

                return true;
            }


            BluetoothGattService service = (BluetoothGattService) this.services.get(this.serviceIndex);

            if(service == null) {

                this.setServicesReady();


                return true;
            }

            try {

                if(this.gattServer != null) {
                    // Obtained before addService, so the same message serves as the timeout on
                    // success or as the immediate skip on failure.
                    Message message = this.handler.obtainMessage(3);


                    if(this.gattServer.addService(service)) {


                        // No follow-up is queued while an open (0) or close (1) is pending. That
                        // cycle either resets the index or drops the server.
                        if(!this.handler.hasMessages(1) && !this.handler.hasMessages(0)) {
                            this.handler.sendMessageDelayed(message, 3000L);

                        }


                        return true;
                    }

                    // addService returned false, so the code moves to the next service at once
                    // instead of waiting for a callback.
                    if(!this.handler.hasMessages(1) && !this.handler.hasMessages(0)) {
                        this.handler.sendMessage(message);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                // Message 1 closes the server and nulls gattServer before message 3 runs. The
                // resulting addNextService call therefore adds nothing, unless the index has
                // passed the end, in which case it sets ReadyFlag.
                if(!this.handler.hasMessages(1) && !this.handler.hasMessages(0)) {
                    this.handler.obtainMessage(1).sendToTarget();
                    Message retryMessage = this.handler.obtainMessage(3);
                    retryMessage.sendToTarget();
                }
            }
        }

        return false;
    }

    /**
     * Returns false without further work if a server is already open. A null result from
     * openGattServer is retried every 500 ms through message 0, up to four times; after that
     * ReadyFlag is set true with no server. On every other path, providers are then given the
     * current server, even when it is null.
     */
    final boolean openGattServer() {
        boolean result = false;

        this.serviceIndex = 0;

        if (this.gattServer != null) {
            return false;
        }
        try {
            this.gattServer = this.bluetoothManager.openGattServer(this.context, this.serverCallback);
            if (this.gattServer != null) {
                result = this.addNextService();
            }
            else {
                String logMessage = "addFirstService, mBluetoothGattServer is null, times = " + this.retryCount;

                if (!this.handler.hasMessages(1)) {
                    if (this.retryCount >= 4) {
                        ReadyFlag.setReady(true);
                    }
                    else {
                        ++this.retryCount;
                        Message message = this.handler.obtainMessage(0);
                        this.handler.sendMessageDelayed(message, 500L);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            this.gattServer = null;
        }

        this.attachServerToProviders();

        return result;
    }

    private void setServicesReady() {
        ReadyFlag.setReady(true);
    }

    /**
     * Pushes the current gattServer to every provider, including null after a close, so each
     * provider holds the live instance.
     */
    final void attachServerToProviders() {


        if(this.providers != null && this.providers.size() > 0) {
            Iterator iterator = this.providers.iterator();

            while(iterator.hasNext()) {
                ((GattServiceProvider)iterator.next()).setGattServer(this.gattServer);
            }

        }
    }

    private void createHandler() {
        this.handler = new ServerHandler(this);
    }

    /**
     * Flattens each provider's services into one list in provider order, which sets the order in
     * which services are added. A null or empty providers list leaves both lists empty; the server
     * then opens with no services and ReadyFlag becomes true at once.
     */
    public void setProviders(List providers) {

        this.providers = providers;

        this.services = new ArrayList();

        this.serverCallbacks = new ArrayList();

        if(this.providers != null && this.providers.size() > 0) {

            Iterator iterator = this.providers.iterator();

            while(iterator.hasNext()) {

                GattServiceProvider provider = (GattServiceProvider)iterator.next();

                this.services.addAll(provider.getServices());

                this.serverCallbacks.add(provider.getServerCallback());
            }
        }

    }

    /**
     * Cancels any pending open and add steps but leaves a pending close (1) queued. After
     * stopServer, a restart therefore closes first and opens one second later. With the adapter
     * off it returns without scheduling anything, and ServerHandler checks the adapter again when
     * message 0 arrives. Returns true on every path.
     */
    public boolean startServer() {

        if(this.handler != null && this.services != null) {

            if(this.handler.hasMessages(0)) {
                this.handler.removeMessages(0);
            }
            if(this.handler.hasMessages(2)) {
                this.handler.removeMessages(2);
            }
            if(this.handler.hasMessages(3)) {
                this.handler.removeMessages(3);
            }

            BluetoothAdapter adapter = this.bluetoothManager.getAdapter();
            if(adapter != null && !adapter.isEnabled()) {
                return true;
            }


            Message message = this.handler.obtainMessage(0);
            this.handler.sendMessageDelayed(message, 1000L);

            this.retryCount = 0;

            return true;
        }
        return true;
    }

    /**
     * Clears ReadyFlag and every pending message, then posts a close so the server is closed on
     * the handler thread.
     */
    public void stopServer() {
        ReadyFlag.setReady(false);

        if(this.handler != null) {
            if(this.handler.hasMessages(1)) {
                this.handler.removeMessages(1);
            }

            if(this.handler.hasMessages(0)) {
                this.handler.removeMessages(0);
            }

            if(this.handler.hasMessages(2)) {
                this.handler.removeMessages(2);
            }

            if(this.handler.hasMessages(3)) {
                this.handler.removeMessages(3);
            }

            this.handler.obtainMessage(1).sendToTarget();
        }
    }
}
