/*
 * Smooths RSSI readings. It first rejects a reading that jumps too far from the previous one, then
 * combines a short and a long sliding window. The value 255 marks a rejected or absent result.
 */
package alarm.server;

class RssiFilter {
   private int shortWindow = 0;
   private int longWindow = 0;
   private double jumpRatio = 1.0D;
   private int lastValue = 255;
   private SampleWindow shortFilter = null;
   private SampleWindow longFilter = null;

   public RssiFilter(int shortWindow, int longWindow, double jumpRatio) {
      this.shortWindow = shortWindow;
      this.longWindow = longWindow;
      this.shortFilter = new SampleWindow(this, this.shortWindow);
      this.longFilter = new SampleWindow(this, this.longWindow);
      this.jumpRatio = jumpRatio;
   }

   public int filter(int value) {
      int jump;
      // The first reading is only stored as the reference and is not checked for a jump.
      if(this.lastValue == 255) {
         this.lastValue = value;
      } else {
         // Reject a sample that jumps too far relative to the previous one
         int tmpJump = Math.abs(this.lastValue);
         jump = Math.abs(this.lastValue - value);
         this.lastValue = value;
         // With ratio 0.25 and a previous reading of -60, a reading of -80 gives 20/60 ≈ 0.33, so
         // it is rejected. It still becomes the new reference.
         if((double)jump / (double)tmpJump > this.jumpRatio) {
            return 255;
         }
      }

      if(this.shortFilter == null) {
         return value;
      } else {
         this.shortFilter.add(value);
         if(this.longFilter == null) {
            return value;
         } else {
            this.longFilter.add(value);
            int avg = this.longFilter.average();
            // Until the long window holds more than shortWindow samples, its rounded average is
            // returned. After that, the result is the short-window sample closest to that average.
            return this.longFilter.size() <= this.shortWindow?avg:this.shortFilter.findClosest(avg);
         }
      }
   }
}
