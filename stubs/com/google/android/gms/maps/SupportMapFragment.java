// Stand-in for Google Maps' SupportMapFragment (Maps is not available): a plain grey view holding one GoogleMap, handed to getMapAsync callers on the main thread.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return view;
    }

    /** The callback gets the map on the main thread, after the current message (as Maps does). */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
