// Stand-in for Google Maps' OnMapReadyCallback (Maps is not available): told when the map object can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
