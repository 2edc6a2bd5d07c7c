/*
 * Stores one workout in Room and opens the detail screen with that record as JSON, as the sport
 * list does. It then checks the distance text and the map's polyline, markers and camera bounds.
 * setUp clears all tables, so getAll().get(0) is the inserted row. points() and point() turn
 * coordinates into latitude/longitude strings so a whole track compares as one string.
 */
package com.pelrara.smartime2.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A stored workout's metrics and its GPS track on the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SportDetailActivityTest {

    @Before
    public void setUp() {
        // Empties every table so the single inserted row is the first one read back.
        db().clearAllTables();
    }

    @Test
    public void trackPointsReachTheMapInOrder() {
        SportDetailData run = new SportDetailData();
        run.setMid(-1);
        run.setSportType(2);
        run.setSportTimes(1710000000L);
        // A distance of 5000 is expected to show as "5.0" on the screen.
        run.setDistance(5000);
        run.setDuration(1800);
        run.setCalorie(320);
        run.setPace(360);
        // As SportDataParser stores a track (time|altitude|longitude|latitude); the zero fix is dropped.
        run.setSportTrajectoryDetails("1710000000|35|2.3522|48.8566,1710000010|36|0|0,"
                + "1710000020|36|2.3530|48.8570,1710000030|37|2.3541|48.8575");
        db().sportDetailDao().insert(run);
        // The row read back is passed on, with the fields Room filled in, rather than the object
        // built here.
        SportDetailData stored = db().sportDetailDao().getAll().get(0);

        // As the sport list opens a row: the record as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class)
                .putExtra("data", JsonUtils.toJson2(stored, true));
        SportDetailActivity activity = Robolectric.buildActivity(SportDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5.0", ((TextView) activity.findViewById(R.id.sport_detail_distance)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_layout).getVisibility());
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.googleMap);
        GoogleMap[] map = new GoogleMap[1];
        // The callback only runs once the looper is idled on the next line.
        fragment.getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();

        // Three of the four fixes remain, in stored order; 48.8570 prints as 48.857 through
        // double-to-string.
        assertEquals("[48.8566/2.3522, 48.857/2.353, 48.8575/2.3541]", points(map[0].getPolylines().get(0).getPoints()));
        // The two markers are the first and last points of the track.
        assertEquals(2, map[0].getMarkers().size());
        assertEquals("48.8566/2.3522", point(map[0].getMarkers().get(0).getPosition()));
        assertEquals("48.8575/2.3541", point(map[0].getMarkers().get(1).getPosition()));
        // The track only moves north-east, so the southwest corner is the first point and the
        // northeast corner the last.
        assertEquals("48.8566/2.3522", point(map[0].getCamera().getBounds().southwest));
        assertEquals("48.8575/2.3541", point(map[0].getCamera().getBounds().northeast));
    }

    private static String points(List<LatLng> points) {
        List<String> out = new ArrayList<>();
        for (LatLng p : points) {
            out.add(point(p));
        }
        return out.toString();
    }

    private static String point(LatLng p) {
        return p.latitude + "/" + p.longitude;
    }

    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }
}
