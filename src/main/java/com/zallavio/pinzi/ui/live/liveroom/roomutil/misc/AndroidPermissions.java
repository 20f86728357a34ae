/*
 * Runtime-permission helper used in three steps. checkPermissions records which required
 * permissions are still missing, requestPermissions asks the system for just those, and
 * areAllRequiredPermissionsGranted reads the result. requestPermissions uses the list from the
 * last checkPermissions call, so checkPermissions must run first; otherwise the list is empty.
 */
package com.zallavio.pinzi.ui.live.liveroom.roomutil.misc;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请、判断申请结果
 */
public class AndroidPermissions {

    private final Activity mContext;
    private final String[] mRequiredPermissions;
    private final List<String> mPermissionsToRequest = new ArrayList<>();

    public AndroidPermissions(Activity context, String... requiredPermissions) {
        mContext = context;
        mRequiredPermissions = requiredPermissions;
    }

    /*全部已授予时返回true；否则记下还缺的权限*/
    public boolean checkPermissions() {
        // Cleared on each check, so permissions granted since the last check are not requested
        // again.
        mPermissionsToRequest.clear();
        for (String permission : mRequiredPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsToRequest.add(permission);
            }
        }
        return mPermissionsToRequest.isEmpty();
    }

    public void requestPermissions(int requestCode) {
        ActivityCompat.requestPermissions(mContext, mPermissionsToRequest.toArray(new String[0]), requestCode);
    }

    public boolean areAllRequiredPermissionsGranted(String[] permissions, int[] grantResults) {
        // Empty arrays count as refusal, as when the request dialog was interrupted.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return false;
        }
        // Only the results are checked, so a single denial among them gives false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
