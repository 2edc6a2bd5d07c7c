/*
 * Turns GATT callbacks for one proximity peer into messages on the manager's handler, so the
 * follow-up work runs on the worker thread. A connection change stores or clears the manager's
 * gatt and address, then posts message 0. Service discovery caches the alert-level and Tx power
 * characteristics. A Tx power read hands its value to the manager, which starts RSSI polling. Each
 * remote RSSI result then posts message 4 and reschedules message 3, keeping the poll loop
 * running.
 */
package alarm.server;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Message;

import app.ble.gatt.CharacteristicUuids;
import app.ble.gatt.ServiceUuids;
import app.ble.gatt2.GattProfile;

class GattEventCallback extends GattProfile {
   /**
    * These running RSSI statistics are all reset together once 100 successful samples have
    * accumulated.
    */
   private int rssiSum = 0;
   private int sampleCount = 0;
   private int minRssi = 0;
   private int maxRssi = -200;
   final ProximityManager manager;

   GattEventCallback(ProximityManager pm) {
      this.manager = pm;
   }

   @Override
   public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
   }

   @Override
   public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      try {
         if(characteristic != null && CharacteristicUuids.txPowerLevelUuid.equals(characteristic.getUuid()) && characteristic.getValue() != null) {
            // The first byte of the Tx power value becomes the reference level that the manager
            // stores in lastRssi.
            int e = characteristic.getIntValue(33, 0).intValue();
            this.manager.onReadRssi(status, e);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   @Override
   public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
   }

   @Override
   public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      String gattEventAction = "[RSP]onConnectionStateChange, status = " + status + ", newState = " + newState;

      // New state 2 is connected and 0 is disconnected, as in BluetoothProfile. The address is
      // taken from the new gatt so later broadcasts can name the device.
      if(newState == 2) {
         this.manager.gatt = gatt;
         ProximityManager msg = this.manager;
         msg.address = msg.gatt.getDevice().getAddress();
      } else if(newState == 0) {
         this.manager.gatt = null;
         // Clearing rssiReady makes a later flushSamples report no value until Tx power is read
         // again.
         this.manager.rssiReady = false;
      }

      // This message is posted for every state, including intermediate ones; arg1 carries the new
      // state to MessageHandler.
      Message msg1 = this.manager.handler.obtainMessage(0, newState, 0);
      msg1.sendToTarget();
   }

   @Override
   public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
   }

   @Override
   public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
   }

   @Override
   public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
      int delay;
      // Polls every 200 ms while samples are being collected, otherwise at the configured retry
      // delay, which is 500 ms by default.
      if(this.manager.sampling) {
         delay = 200;
      } else {
         delay = this.manager.config.retryDelay;
      }

      // A failed read posts no sample, only the next poll, so polling continues after errors.
      if(status != 0) {
         Message msg = Message.obtain(this.manager.handler, 3);
         this.manager.handler.sendMessageDelayed(msg, (long)delay);
      } else {
         this.rssiSum += rssi;
         ++this.sampleCount;
         if(rssi < this.minRssi) {
            this.minRssi = rssi;
         }

         if(rssi > this.maxRssi) {
            this.maxRssi = rssi;
         }

         if(this.sampleCount == 100) {
            this.minRssi = 0;
            this.maxRssi = -200;
            this.sampleCount = 0;
            this.rssiSum = 0;
         }

         // Message 4 feeds the sample to the filter, then message 3 calls readRemoteRssi again
         // after the delay.
         this.manager.handler.sendMessage(Message.obtain(this.manager.handler, 4, rssi, 0));
         this.manager.handler.sendMessageDelayed(Message.obtain(this.manager.handler, 3), (long)delay);
      }

   }

   @Override
   public void onRemoteRssiStatus(BluetoothGatt gatt, int status) {
   }

   @Override
   public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      if(status == 0 && this.manager.gatt != null) {
         BluetoothGattService linkLossService = this.manager.gatt.getService(ServiceUuids.linkLossServiceUuid);
         BluetoothGattService txPowerService = this.manager.gatt.getService(ServiceUuids.txPowerServiceUuid);
         if(linkLossService != null) {
            this.manager.alertChar = linkLossService.getCharacteristic(CharacteristicUuids.alertLevelUuid);
         } else {
            this.manager.alertChar = null;
         }

         if(txPowerService != null) {
            this.manager.txPowerChar = txPowerService.getCharacteristic(CharacteristicUuids.txPowerLevelUuid);
         } else {
            this.manager.txPowerChar = null;
         }

         // Message 1 runs updatePowerLevel, which writes the alert level and may request the Tx
         // power read.
         if(linkLossService != null) {
            Message msg = Message.obtain(this.manager.handler, 1);
            this.manager.handler.sendMessage(msg);
         }

      }
   }
}
