package com.google.android.gms.maps;

public final class R
{
    private R() {
    }
    
    public static final class attr
    {
        public static final int ambientEnabled = 2130968619;
        public static final int cameraBearing = 2130968718;
        public static final int cameraMaxZoomPreference = 2130968719;
        public static final int cameraMinZoomPreference = 2130968720;
        public static final int cameraTargetLat = 2130968721;
        public static final int cameraTargetLng = 2130968722;
        public static final int cameraTilt = 2130968723;
        public static final int cameraZoom = 2130968724;
        public static final int latLngBoundsNorthEastLatitude = 2130969120;
        public static final int latLngBoundsNorthEastLongitude = 2130969121;
        public static final int latLngBoundsSouthWestLatitude = 2130969122;
        public static final int latLngBoundsSouthWestLongitude = 2130969123;
        public static final int liteMode = 2130969216;
        public static final int mapType = 2130969237;
        public static final int uiCompass = 2130969800;
        public static final int uiMapToolbar = 2130969801;
        public static final int uiRotateGestures = 2130969802;
        public static final int uiScrollGestures = 2130969803;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130969804;
        public static final int uiTiltGestures = 2130969805;
        public static final int uiZoomControls = 2130969806;
        public static final int uiZoomGestures = 2130969807;
        public static final int useViewLifecycle = 2130969813;
        public static final int zOrderOnTop = 2130969888;
        
        private attr() {
        }
    }
    
    public static final class id
    {
        public static final int hybrid = 2131296761;
        public static final int none = 2131296955;
        public static final int normal = 2131296956;
        public static final int satellite = 2131297056;
        public static final int terrain = 2131297237;
        
        private id() {
        }
    }
    
    public static final class styleable
    {
        public static final int[] MapAttrs;
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
        public static final int MapAttrs_uiTiltGestures = 19;
        public static final int MapAttrs_uiZoomControls = 20;
        public static final int MapAttrs_uiZoomGestures = 21;
        public static final int MapAttrs_useViewLifecycle = 22;
        public static final int MapAttrs_zOrderOnTop = 23;
        
        static {
            MapAttrs = new int[] { 2130968619, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130969120, 2130969121, 2130969122, 2130969123, 2130969216, 2130969237, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969813, 2130969888 };
        }
        
        private styleable() {
        }
    }
}
