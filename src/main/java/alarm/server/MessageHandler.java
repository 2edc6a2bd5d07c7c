/*
 * Runs the manager's messages on the worker thread. Code 0 handles connection changes, 1 power
 * setup, 2 and 3 the alert write and RSSI read, 4 RSSI samples, 10 the delayed alarm broadcast and
 * 11 the sample flush; other codes are ignored.
 */
package alarm.server;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
   final LooperThread thread;

   MessageHandler(LooperThread thread) {
      super();
      this.thread = thread;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
         case 0:
            // Going from state 2 to 0 schedules message 10 one second later, which broadcasts
            // proximity state 1, but only when alerts are active and enabled.
            if(this.thread.manager.state == 2 && msg.arg1 == 0) {
               if(this.thread.manager.config.active && this.thread.manager.config.alertEnabled) {
                  Message delayed = this.thread.manager.handler.obtainMessage(10);
                  this.thread.manager.handler.sendMessageDelayed(delayed, 1000L);
               }
            } else if(msg.arg1 == 2) {
               if(this.thread.manager.handler.hasMessages(10)) {
                  this.thread.manager.handler.removeMessages(10);
               }

               if(this.thread.manager.proximityState == 1) {
                  this.thread.manager.broadcastState(0);
               }
            }

            ProximityManager pm = this.thread.manager;
            // The state is recorded last, so the checks above compare against the previous state.
            pm.state = msg.arg1;
            return;
         case 1:
            this.thread.manager.updatePowerLevel();
            return;
         case 2:
            this.thread.manager.sendAlertLevel();
            // falls through to read the RSSI
         case 3:
            this.thread.manager.readRssi();
            return;
         case 4:
            if(this.thread.manager.rssiSink != null) {
               this.thread.manager.rssiSink.startLevel(msg.arg1);
            }

            return;
         case 10:
            this.thread.manager.broadcastState(1);
            return;
         case 11:
            this.thread.manager.flushSamples();
            return;
         default:
            return;
      }
   }
}
