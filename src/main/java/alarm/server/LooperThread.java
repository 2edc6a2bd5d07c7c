/*
 * Worker thread that prepares a Looper, creates the manager's MessageHandler on it and then loops,
 * so queued messages run here.
 */
package alarm.server;

import android.os.Looper;

class LooperThread extends Thread {
   final ProximityManager manager;

   LooperThread(ProximityManager pm) {
      super();
      this.manager = pm;
   }

   @Override
   public void run() {
      Looper.prepare();
      this.manager.handler = new MessageHandler(this);
      Looper.loop();
   }
}
