// Stand-in under the shrunk name the code calls: hands on to Joda-Time's DateTimeZone.
package g.a.a;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

public class f_2 {

    private final DateTimeZone zone;

    private f_2(DateTimeZone zone) {
        this.zone = zone;
    }

    public static f_2 a(TimeZone zone) {
        return new f_2(DateTimeZone.forTimeZone(zone));
    }

    public long g(long millis) {
        return zone.nextTransition(millis);
    }
}
