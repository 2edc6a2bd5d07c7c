// Stand-in under the shrunk name the code calls: hands on to Joda-Time's DateTime.
package g.a.a;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.TimeZone;

public class b_2 {

    private final DateTime dateTime;

    public b_2(long millis) {
        // The phone's zone as it is now: Joda keeps the zone it saw first as its default, and the
        // zone can change while the app runs.
        dateTime = new DateTime(millis, DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }

    public int k() {
        return dateTime.getYear();
    }

    public int h() {
        return dateTime.getMonthOfYear();
    }

    public int c() {
        return dateTime.getDayOfMonth();
    }

    public int e() {
        return dateTime.getHourOfDay();
    }

    public int g() {
        return dateTime.getMinuteOfHour();
    }

    public int i() {
        return dateTime.getSecondOfMinute();
    }
}
