// Stand-in for AMap's 3D map SDK (com.amap.api.maps): the map is a renderer; this is the style of its
// "my location" dot, which only keeps its settings.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;
    private long interval;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
