/*
 * Formats doubles with a dot as decimal mark via Locale.US. 2.5 gives 2.50, or 3 when rounded half
 * up to no decimals.
 */
package com.zallavio.pinzi.utils;

import java.util.Locale;

/**
 * 数字格式：金额两位小数，整数不带小数
 */
public class NumberUtils {

    public static String forMatNumber(double number) {
        return String.format(Locale.US, "%.2f", number);
    }

    public static String forMatZeroNumber(double number) {
        return String.format(Locale.US, "%.0f", number);
    }
}
