package com.zallavio.pinzi.utils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /*多个id拼成一个以逗号分隔的字符串*/
    public static String Java7ListToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(s);
        }
        return builder.toString();
    }
}
