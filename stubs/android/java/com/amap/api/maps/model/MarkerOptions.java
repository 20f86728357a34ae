/*
 * Stand-in for the AMap SDK (com.amap.api), whose location is a device, map a renderer and POI search a server:
 * location reports a position from a setting, the map is a plain view that keeps its markers, POI search searches
 * a small POI data file (assets amap/pois.json) by keyword and distance. Only the members the app calls.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
