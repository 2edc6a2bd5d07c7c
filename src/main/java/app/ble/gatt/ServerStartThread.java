/*
 * Runs a dedicated Looper thread that gathers the manager's non-null providers, hands them to
 * GattServerController and starts the server. It then loops so the controller's handler messages
 * are processed on this thread.
 */
package app.ble.gatt;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

class ServerStartThread extends Thread {
    final GattProfileManager manager;
    private final Context context;

    ServerStartThread(GattProfileManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Must come before GattServerController.getInstance, whose constructor creates a Handler;
        // creating a Handler on a thread with no Looper throws a RuntimeException.
        Looper.prepare();

        // The order here fixes the order in which services are added: firstProvider through
        // fourthProvider, then any customer servers.
        ArrayList providers = new ArrayList();

        if (this.manager.firstProvider != null) {
            providers.add(this.manager.firstProvider);
        }

        if (this.manager.secondProvider != null) {
            providers.add(this.manager.secondProvider);
        }

        if (this.manager.thirdProvider != null) {
            providers.add(this.manager.thirdProvider);
        }

        if (this.manager.fourthProvider != null) {
            providers.add(this.manager.fourthProvider);
        }

        if (manager.customerServers != null && !manager.customerServers.isEmpty()) {
            String logMessage = "mCustomerLeServers size = " + manager.customerServers.size();
            providers.addAll(manager.customerServers);
        }

        this.manager.gattServerController = GattServerController.getInstance(this.context);

        if (this.manager.gattServerController != null) {
            this.manager.gattServerController.setProviders(providers);
            this.manager.gattServerController.startServer();
        }
        // Blocks for the life of the thread, dispatching the open, close and add-service messages.
        Looper.loop();
    }
}
