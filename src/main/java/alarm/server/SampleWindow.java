/*
 * Bounded FIFO of integer samples: adding to a full window drops the oldest. It supports a rounded
 * average and a nearest-sample lookup.
 */
package alarm.server;

import java.util.ArrayList;
import java.util.Iterator;

class SampleWindow {
   private ArrayList samples = new ArrayList();
   private int capacity = 0;

   public SampleWindow(RssiFilter filter, int capacity) {
      this.capacity = capacity;
   }

   /**
    * Returns 255 when the window is empty. On equal distances, the earlier sample is kept because
    * the comparison is strict.
    */
   final int findClosest(int value) {
      int minDiff = Integer.MAX_VALUE;
      int minValue = 255;
      Iterator it = this.samples.iterator();

      while(it.hasNext()) {
         int sample = ((Integer)it.next()).intValue();
         int diff = Math.abs(sample - value);
         if(minDiff > diff) {
            minDiff = diff;
            minValue = sample;
         }
      }

      return minValue;
   }

   public int average() {
      synchronized(this.samples) {
         int sum = 0;
         int totalSize = this.samples.size();
         Iterator it = this.samples.iterator();

         while(it.hasNext()) {
            int value = ((Integer)it.next()).intValue();
            sum += value;
         }

         // Rounds half a sample up: sum 7 over 2 samples gives (7 + 1) / 2 = 4. An empty window
         // would divide by zero, so callers add first.
         return (sum + (totalSize >> 1)) / totalSize;
      }
   }

   public void add(int value) {
      synchronized(this.samples) {
         // Removing index 0 before appending keeps the size at most capacity.
         if(this.samples.size() >= this.capacity) {
            this.samples.remove(0);
         }

         this.samples.add(Integer.valueOf(value));
      }
   }

   public int size() {
      return this.samples.size();
   }
}
