// Stand-in for Google Maps' BitmapDescriptorFactory (Maps is not available): marker images from app resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Never fails here; Maps throws if called before it is initialised.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
