/*
 * Stand-in for the AMap SDK (com.amap.api), whose location is a device, map a renderer and POI search a server:
 * location reports a position from a setting, the map is a plain view that keeps its markers, POI search searches
 * a small POI data file (assets amap/pois.json) by keyword and distance. Only the members the app calls.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
