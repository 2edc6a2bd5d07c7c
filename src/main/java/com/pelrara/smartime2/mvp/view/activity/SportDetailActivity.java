/*
 * Shows one recorded workout, passed in as JSON through the launching Intent, and draws its GPS
 * track on a Google map. initData decodes the extra with Gson, and bindData fills every metric
 * view, converting to imperial units when the "metric" preference is false. bindData also collects
 * track points into trajectoryPoints, and only when at least one point exists does it reveal the
 * map and request it asynchronously. onMapReady then reads that same list, so the points must be
 * collected before the map callback runs. A record that decodes to null leaves "--" placeholders
 * instead.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.module.contract.SportDetailPresenterContract;
import com.pelrara.smartime2.module.contract.SportDetailView;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.ChartPresenter;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.CoordinateUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.MapContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动详情
 * 主要目的：展示运动的距离、时间、步频、步幅、配速等
 * 配合地图显示运动轨迹
 */

public class SportDetailActivity extends BaseBluetoothDataActivity<SportDetailPresenterContract> implements SportDetailView, OnMapReadyCallback {
    private static final String TAG = SportDetailActivity.class.getName();

    private TextView timeTv, distanceTv, durationTv, calorieTv, paceTv, speedTv, cadenceTv, strideTv, stepTv,
            distanceUnitTv, speedUnitTv, calorieUnitTv, strideUnitTv;
    private View mapView, mapPlaceholder;
    private MapContainerLayout mapLayout;
    /**
     * Each entry is {latitude, longitude} in that order; bindData fills it and onMapReady reads
     * it.
     */
    private final List<double[]> trajectoryPoints = new ArrayList<>();

    SupportMapFragment mapFragment;

    /**
     * The string is expected to be a Gson-serialized SportDetailData, which initData decodes from
     * the "data" extra.
     */
    public static void start(Context context, String string) {
        Intent intent = new Intent(context, SportDetailActivity.class);
        intent.putExtra("data", string);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    protected void initView() {
        timeTv = findViewById(R.id.sport_detail_time);
        distanceTv = findViewById(R.id.sport_detail_distance);
        durationTv = findViewById(R.id.sport_detail_duration_tv);
        calorieTv = findViewById(R.id.sport_detail_calorie_tv);
        paceTv = findViewById(R.id.sport_detail_pace_tv);
        speedTv = findViewById(R.id.sport_detail_speed_tv);
        cadenceTv = findViewById(R.id.sport_detail_cadence_tv);
        strideTv = findViewById(R.id.sport_detail_stride_tv);
        stepTv = findViewById(R.id.sport_detail_step_tv);
        distanceUnitTv = findViewById(R.id.sport_detail_distance_unit);
        speedUnitTv = findViewById(R.id.sport_detail_speed_unit_tv);
        calorieUnitTv = findViewById(R.id.sport_detail_calorie_unit_tv);
        strideUnitTv = findViewById(R.id.sport_detail_stride_unit_tv);
        mapLayout = findViewById(R.id.map_layout);
    }

    private void bindData(SportDetailData sportDetailData) {
        timeTv.setText(DateUtils.formatTimestamp(sportDetailData.getSportTimes(), "yyyy-MM-dd HH:mm:ss"));
        boolean isMetric = (boolean) SpUtils.get(context, "metric", true);
        // Distance arrives in metres: 5000 becomes 5.0 in metric, or 5000 / 1000 * 0.62137 =
        // 3.10685, rounded to 3.11, in imperial.
        distanceTv.setText(String.valueOf(ByteUtils.round(isMetric ? sportDetailData.getDistance() / 1000.0 :
                (sportDetailData.getDistance() / 1000.0 * 0.62137), 2)));
        distanceUnitTv.setText(isMetric ? getString(R.string.string_distance_unit) :
                getString(R.string.string_distance_unit_metric));
        durationTv.setText(DateUtils.formatDuration(sportDetailData.getDuration()));
        calorieUnitTv.setText(getString(UserSession.getInstance()
                .isSupportedDevice(isMetric) ? R.string.string_calorie_unit : R.string.string_calorie_unit_metric));
        // When UserSession.isSupportedDevice(isMetric) is false, the raw calorie is multiplied by
        // 4.18585, so 100 gives 418.585. The rounded value is then truncated to int for display,
        // so 418 is shown.
        double calorie = ByteUtils.round(UserSession.getInstance().isSupportedDevice(isMetric) ?
                sportDetailData.getCalorie() : sportDetailData.getCalorie() * 4.18585, 3);
        calorieTv.setText(String.valueOf((int) (calorie)));
        // A zero pace prints a bare "0" rather than going through formatPace.
        if (sportDetailData.getPace() == 0) {
            paceTv.setText("0");
        } else {
            // The imperial pace is divided by the same 0.62137 factor used for distance and then
            // truncated to int before formatting.
            paceTv.setText(ByteUtils.formatPace((int) (isMetric ? sportDetailData.getPace() :
                    sportDetailData.getPace() / 0.62137)));
        }
        TextView paceUnitTv = findViewById(R.id.sport_detail_pace_unit_tv);
        paceUnitTv.setText(isMetric ? getString(R.string.string_distance_unit) :
                getString(R.string.string_distance_unit_metric));
        speedTv.setText(String.valueOf(ByteUtils.round(isMetric ? sportDetailData.getSpeed() :
                sportDetailData.getSpeed() * 0.62137, 2)));
        speedUnitTv.setText(isMetric ? getString(R.string.string_sport_speed_unit) :
                getString(R.string.string_sport_speed_unit_metric));
        cadenceTv.setText(String.valueOf(sportDetailData.getCadence()));
        stepTv.setText(String.valueOf(sportDetailData.getStepNumber()));
        strideUnitTv.setText(getString(isMetric ? R.string.centimeter : R.string.inch));
        // Imperial stride is converted from centimetres to inches and truncated to a whole number,
        // while metric stride is shown as stored.
        if (sportDetailData.getStride() == 0) {
            strideTv.setText("0");
        } else {
            strideTv.setText(String.valueOf(isMetric ? sportDetailData.getStride() :
                    (int) (ByteUtils.cmToInch(sportDetailData.getStride()))));
        }

        // 运动类型 11 只显示速度，隐藏其他数据
        if (sportDetailData.getSportType() == 11) {
            findViewById(R.id.sport_detail_speed_layout).setVisibility(View.GONE);
            findViewById(R.id.sport_detail_cadence_layout).setVisibility(View.GONE);
            findViewById(R.id.sport_detail_stride_layout).setVisibility(View.GONE);
            findViewById(R.id.sport_detail_step_layout).setVisibility(View.GONE);

            ((ImageView) findViewById(R.id.sport_detail_pace_iv)).setImageResource(R.mipmap.icon_sport_detail_speed);
            ((TextView) findViewById(R.id.sport_detail_pace_desc_tv)).setText(getString(R.string.string_sport_speed));
            ((TextView) findViewById(R.id.sport_detail_pace_tv)).setText(String.valueOf(ByteUtils.round(isMetric ? sportDetailData.getSpeed() :
                    sportDetailData.getSpeed() * 0.62137, 2)));
            TextView pace_unit_tv = findViewById(R.id.sport_detail_pace_unit_tv);
            pace_unit_tv.setText(isMetric ? getString(R.string.string_sport_speed_unit) :
                    getString(R.string.string_sport_speed_unit_metric));
            findViewById(R.id.line_2).setVisibility(View.GONE);
            findViewById(R.id.line_3).setVisibility(View.GONE);
        }

        // Each comma-separated entry is split on '|' and only fields 2 and 3 are read, as longitude
        // and latitude (SportDataParser writes time|alt|lon|lat); entries with fewer than four
        // fields are skipped.
        if (!TextUtils.isEmpty(sportDetailData.getSportTrajectoryDetails())) {
            String[] gpsList = sportDetailData.getSportTrajectoryDetails().split(",");

            if (gpsList.length > 0) {
                for (String gps : gpsList) {
                    String[] gpsStr = gps.split("\\|");
                    if (gpsStr.length < 4) {
                        continue;
                    }
                    double latitude = Double.parseDouble(gpsStr[3]);
                    double longitude = Double.parseDouble(gpsStr[2]);
                    // A point with a zero latitude or a zero longitude is dropped and never
                    // reaches the map.
                    if (latitude != 0 && longitude != 0) {
                        double[] loc = new double[]{latitude, longitude};
                        trajectoryPoints.add(loc);
                    }
                }
            }
        }

        // The map layout stays in its layout-defined state unless at least one usable point was
        // parsed.
        if (trajectoryPoints != null && trajectoryPoints.size() != 0) {
            mapLayout.setVisibility(View.VISIBLE);
            // The map fragment is declared in the layout, so it is looked up here rather than
            // created.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);

            if (mapFragment != null) {
                mapView = mapFragment.getView();
            }
            setMapVisible(true);
        }
    }

    private void showPlaceholders() {
        timeTv.setText("--");
        distanceTv.setText("--");
        durationTv.setText("--");
        calorieTv.setText("--");
        paceTv.setText("--");
        speedTv.setText("--");
        strideTv.setText("--");
        cadenceTv.setText("--");
        stepTv.setText("--");
    }


    @Override
    protected SportDetailPresenterContract createPresenter() {
        return new ChartPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String[] sportTypeNames = getResources().getStringArray(R.array.sport_detail_type);
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            // Gson returns null for a null or empty string, which leads to the placeholder branch
            // below.
            SportDetailData sportDetailData = new Gson().fromJson(data, SportDetailData.class);
            if (null != sportDetailData) {
                bindData(sportDetailData);
                int position = sportDetailData.getSportType();
                // Any sport type below 1, or at or past the end of the name array, falls back to
                // entry 0. For example, type 0 or a type equal to the array length both give the
                // first name.
                if ((sportTypeNames.length <= position) || (position < 1)) {
                    position = 0;
                }
                setTitle(sportTypeNames[position]);
            } else {
                showPlaceholders();
            }
        }
    }

    /**
     * Builds the route from trajectoryPoints. If the first point lies in mainland China, every
     * point is converted to GCJ-02 before plotting; otherwise points are plotted as stored. Start
     * and end markers go at the first and last plotted points, a polyline joins all of them, and
     * the camera fits their bounds.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LogUtils.logInfo(TAG, "googleMap onMapReady");
        if (trajectoryPoints == null || trajectoryPoints.size() == 0) {
            LogUtils.logInfo(TAG,"onMapReady gps is empty");
            return;
        }
        LatLng[] latLngArr = new LatLng[trajectoryPoints.size()];
        LatLngBounds.Builder builder = LatLngBounds.builder();
        double[] zeroPointCoord = trajectoryPoints.get(0);
        // Only the first point decides the coordinate system for the whole track.
        boolean isInsideChina = CoordinateUtils.isInMainlandChina(context, zeroPointCoord[0], zeroPointCoord[1]);
        for (int i = 0; i < trajectoryPoints.size(); i++) {
            double[] loc = trajectoryPoints.get(i);
            LatLng pointCoordinate;
            if (isInsideChina) {
                double[] pointArr = CoordinateUtils.toGcj02(new LatLng(loc[0], loc[1]));
                pointCoordinate = new LatLng(pointArr[0], pointArr[1]);
            } else {
                pointCoordinate = new LatLng(loc[0], loc[1]);
            }
            latLngArr[i] = pointCoordinate;
            builder.include(pointCoordinate);

        }
        // An anchor of 0.5, 0.5 centres the icon on the point instead of the default
        // bottom-centre.
        googleMap.addMarker(new MarkerOptions().position(latLngArr[0]).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start)).anchor(
                0.5f, 0.5f));
        googleMap.addMarker(new MarkerOptions().position(latLngArr[latLngArr.length - 1]).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end)).anchor(
                0.5f, 0.5f));
        // A zIndex of 1000 draws the route above overlays with a lower index.
        googleMap.addPolyline(new PolylineOptions().zIndex(1000).width(10).color(Color.parseColor("#00BF7C")).add(latLngArr));
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // The bounds camera move waits for the map to finish loading, because newLatLngBounds with
        // padding needs the map view to have its size. The 200 is the padding in pixels.
        googleMap.setOnMapLoadedCallback(() -> googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200)));
    }

    /**
     * Only the true case does anything: it shows the map view, hides the placeholder when one is
     * set, and registers this activity for onMapReady.
     */
    private void setMapVisible(boolean visible) {
        if (visible) {
            if (mapView != null) {
                mapView.setVisibility(View.VISIBLE);
            }
            if (mapPlaceholder != null) {
                mapPlaceholder.setVisibility(View.GONE);
            }
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
    }
}
