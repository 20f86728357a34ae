/*
 * Stand-in for the AMap SDK (com.amap.api), whose location is a device, map a renderer and POI search a server:
 * location reports a position from a setting, the map is a plain view that keeps its markers, POI search searches
 * a small POI data file (assets amap/pois.json) by keyword and distance. Only the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

/**
 * Reports the position kept in the setting (SharedPreferences "amap", key "location": an AMapLocation as JSON;
 * {"errorCode":12,…} makes every fix fail) on the main thread, at once and then every interval until stopped.
 */
public class AMapLocationClient {
    public static final String SETTING = "amap";
    public static final String KEY_LOCATION = "location";
    private static final String DEFAULT_LOCATION = "{\"latitude\":30.274085,\"longitude\":120.155070,"
            + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"street\":\"延安路\","
            + "\"streetNum\":\"1号\",\"address\":\"浙江省杭州市西湖区延安路1号\",\"cityCode\":\"0571\",\"adCode\":\"330106\"}";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            String json = context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString(KEY_LOCATION, DEFAULT_LOCATION);
            AMapLocation location = JSON.parseObject(json, AMapLocation.class);
            if (location.getErrorCode() != 0) location.setErrorInfo("定位失败");
            if (listener != null) listener.onLocationChanged(location);
            if (started) handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
