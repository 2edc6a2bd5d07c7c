/*
 * Runs the GATT server's lifecycle steps one message at a time on its Looper thread, so opening,
 * closing and service addition are serialized.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Message;

class ServerHandler extends Handler {
    final GattServerController controller;

    ServerHandler(GattServerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 opens the server only when the adapter is on and no server exists. Message 1
        // closes it and hands providers a null server. Messages 2 and 3 both advance to the next
        // service.
        switch(msg.what) {
            case 0:
                if(this.controller.bluetoothManager != null) {

                    BluetoothAdapter adapter = this.controller.bluetoothManager.getAdapter();

                    if(adapter != null && adapter.isEnabled() && this.controller.gattServer == null) {
                        this.controller.openGattServer();
                    }
                }
                break;

            case 1:
                if(this.controller.gattServer != null) {
                    this.controller.gattServer.close();
                    this.controller.gattServer = null;
                    this.controller.attachServerToProviders();
                }
                break;

            case 2:
            case 3:
                ++this.controller.serviceIndex;
                this.controller.addNextService();
                break;
        }

    }
}
