/*
 * Shrinks a bitmap for preview and keeps its aspect ratio.
 */
package com.zallavio.pinzi.utils;

import android.graphics.Bitmap;

/**
 * 图片工具
 */
public class BitmapUtils {

    /*缩成预览用的小图（长边不超过480像素）；null仍为null*/
    public static Bitmap getScanBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The scale is taken from the longer side and capped at 1. A 960x640 bitmap gives 0.5 and
        // becomes 480x320, while a 400x300 bitmap gives 1 and is returned as is.
        float scale = Math.min(1f, 480f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
