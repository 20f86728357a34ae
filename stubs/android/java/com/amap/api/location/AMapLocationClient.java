// Stand-in for AMap's location SDK (com.amap.api.location): location is a device, so this client reports the
// position of the system property "pinzi.location" ("latitude,longitude,province,city,district[,street]",
// default a point in 上海市黄浦区; "error" reports failure code 12, as does a run without ACCESS_FINE_LOCATION
// or ACCESS_COARSE_LOCATION granted) on the main thread, at once and then every interval until stopped.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String DEFAULT = "31.2304,121.4737,上海市,上海市,黄浦区,南京东路";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) return;
            handler.postDelayed(this, option.getInterval());
            listener.onLocationChanged(fix());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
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

    private boolean granted(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocation fix() {
        String setting = System.getProperty("pinzi.location", DEFAULT);
        if ("error".equals(setting) || !granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return new AMapLocation(12, "缺少定位权限");
        }
        String[] p = setting.split(",");
        return new AMapLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2], p[3], p[4], p.length > 5 ? p[5] : "");
    }
}
