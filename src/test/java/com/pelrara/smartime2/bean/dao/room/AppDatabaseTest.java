/*
 * Checks the Room DAOs for heart and QR code rows through the app's singleton database on the
 * Robolectric application. heart() builds one row per day start, with the given average and values
 * 20 above and below it. The heart test reads rows by day and user and by a day range, deletes
 * one, and re-inserts an edited row to show that insert replaces by id. The QR test shows the
 * filter by user and the filter by type within a user.
 */
package com.pelrara.smartime2.bean.dao.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.room.idao.HeartDao;
import com.pelrara.smartime2.bean.dao.room.idao.QRCodeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    // Start of 2024-03-01 and 2024-03-02 (UTC) in seconds, as the repositories pass a day's start.
    private static final long DAY1 = 1709251200L;
    /**
     * One day of seconds later, the next day's start.
     */
    private static final long DAY2 = DAY1 + 86400L;
    /**
     * User id shared by every row, so the queries below filter on it.
     */
    private static final int MID = 41;

    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private static HeartData heart(long day, int avg) {
        // For avg 70 this gives 70, 90, 50 and 70; the day start goes in as the date column and
        // day + 1 as a second time value.
        return new HeartData(null, MID, day + 1, "AA:BB", day, null, avg, avg + 20, avg - 20, avg, false);
    }

    @Test
    public void heartRowsOnTwoDaysAreStoredReadByDateDeletedAndReplacedById() {
        HeartDao dao = db().heartDao();
        dao.insert(heart(DAY1, 70), heart(DAY2, 80));

        List<HeartData> day1 = dao.query(DAY1, MID);
        assertEquals(1, day1.size());
        assertEquals(70, day1.get(0).getAvgHeart());
        // The range query returns both rows, so a row sitting exactly on the upper bound DAY2 is
        // included.
        assertEquals(2, dao.query(DAY1, DAY2, MID).size());

        dao.delete(day1.get(0));
        assertTrue(dao.query(DAY1, MID).isEmpty());
        // The range still finds the DAY2 row, so delete removed only the row that was passed in.
        assertEquals(1, dao.query(DAY1, DAY2, MID).size());

        // Inserting an edited row with the same id replaces the stored one.
        HeartData day2 = dao.query(DAY2, MID).get(0);
        day2.setAvgHeart(95);
        day2.setUpload(true);
        dao.insert(day2);
        List<HeartData> after = dao.query(DAY2, MID);
        assertEquals(1, after.size());
        assertEquals(day2.getId(), after.get(0).getId());
        assertEquals(95, after.get(0).getAvgHeart());
        assertTrue(after.get(0).getUpload());
    }

    @Test
    public void qrCodesAreQueriedByUserAndByTypeForTheUser() {
        QRCodeDao dao = db().qRCodeDao();
        // The third row belongs to user MID + 1 and must not appear in either query below.
        dao.insert(new QRCodeData(null, MID, 1, 0, "pay", 20, 20, "AA==", null, 7),
                new QRCodeData(null, MID, 2, 1, "card", 20, 20, "AQ==", null, 8),
                new QRCodeData(null, MID + 1, 1, 0, "other", 20, 20, "Ag==", null, 9));

        assertEquals(2, dao.query(MID).size());
        // The two-argument query takes the type first, then the user.
        List<QRCodeData> type2 = dao.query(2, MID);
        assertEquals(1, type2.size());
        assertEquals("card", type2.get(0).getQrCodeText());
        assertEquals(8, type2.get(0).getChecksum());
    }
}
