/*
 * Joins strings with commas and no spaces. An empty list gives an empty string, and a single
 * element is returned alone.
 */
package com.zallavio.pinzi.utils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /*把多个id连成一个以逗号分隔的字符串*/
    public static String Java7ListToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
