/*
 * Appends key=value with ? or &: a?b=1 gives a?b=1&k=v. Nothing is encoded.
 */
package com.zallavio.pinzi.utils;

/**
 * 地址拼参数（不编码）
 */
public class UrlUtil {

    public static String addUrlParamsNoEncode(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }
}
