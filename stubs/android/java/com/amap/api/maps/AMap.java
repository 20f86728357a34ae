/*
 * Stand-in for the AMap SDK (com.amap.api), whose location is a device, map a renderer and POI search a server:
 * location reports a position from a setting, the map is a plain view that keeps its markers, POI search searches
 * a small POI data file (assets amap/pois.json) by keyword and distance. Only the members the app calls.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** Keeps its markers, camera and my-location settings; draws nothing. */
public class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }
}
