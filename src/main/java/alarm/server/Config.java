/*
 * Mutable proximity-alarm settings; ProximityManager locks this object whenever it reads the alert
 * and threshold fields.
 */
package alarm.server;

class Config {
   public boolean active = false;
   public boolean adaptive = true;
   public int mode = 1;
   public int threshold = 65;
   public boolean alertEnabled = true;
   public int hysteresis = 2;
   public int retryDelay = 500;

   Config(ProximityManager manager) {
   }
}
