// Stand-in for Google Maps' UiSettings (Maps is not available): keeps whether the map takes touch gestures.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
