// Stand-in for AMap's location SDK (com.amap.api.location): location is a device, so the stand-in client
// reports a position from a setting. This file: the listener the client reports to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
