/*
 * Turns an image path into a full address. null and http(s) addresses pass through unchanged.
 * Other paths are joined to the server base with one slash between them, so base/ and /img.png
 * give base/img.png.
 */
package com.zallavio.pinzi.utils;

import com.zallavio.pinzi.http.Api;

/**
 * 图片地址：相对路径接在服务端地址后，完整的http(s)地址不变
 */
public class UrlUtils {

    public static String getUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = Api.baseUrl();
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
