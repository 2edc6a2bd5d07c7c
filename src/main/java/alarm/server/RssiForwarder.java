/*
 * Passes each RSSI level from message 4 to onRssiSample and ignores the stop call made with the Tx
 * power value.
 */
package alarm.server;

class RssiForwarder implements LevelCallback {
   final ProximityManager manager;

   RssiForwarder(ProximityManager manager) {
      this.manager = manager;
   }

   @Override
   public void startLevel(int level) {
      this.manager.onRssiSample(level);
   }

   @Override
   public void stopLevel(int level) {
   }
}
