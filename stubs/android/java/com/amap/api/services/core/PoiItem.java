/*
 * Stand-in for the AMap SDK (com.amap.api), whose location is a device, map a renderer and POI search a server:
 * location reports a position from a setting, the map is a plain view that keeps its markers, POI search searches
 * a small POI data file (assets amap/pois.json) by keyword and distance. Only the members the app calls.
 */
package com.amap.api.services.core;

/** One place of the POI data file. */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String cityName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
