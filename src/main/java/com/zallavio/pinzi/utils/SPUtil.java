/*
 * Reads and writes preferences in one private file per spName through the application context.
 * Integers and strings are stored natively, null removes the key, and any other value is stored as
 * a fastjson string. getData must therefore be asked for the same class the value was stored as.
 */
package com.zallavio.pinzi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zallavio.pinzi.PinziApplication;

/**
 * SharedPreferences：每个spName一个文件；Integer/String原样保存，其他对象存为JSON
 */
public class SPUtil {

    private static SharedPreferences sp(String spName) {
        return PinziApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void putData(String spName, String key, Object value) {
        SharedPreferences.Editor editor = sp(spName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, JSON.toJSONString(value));
        }
        // apply writes to disk in the background, while the in-memory value is visible at once.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(String spName, String key, Class<T> cls, T def) {
        SharedPreferences sp = sp(spName);
        if (!sp.contains(key)) {
            // def is returned only when the key is absent, never in place of a stored value.
            return def;
        }
        if (cls == Integer.class) {
            // If the key holds a value that is not an int, getInt throws ClassCastException.
            return (T) Integer.valueOf(sp.getInt(key, 0));
        } else if (cls == String.class) {
            return (T) sp.getString(key, null);
        }
        return JSON.parseObject(sp.getString(key, null), cls);
    }

    public static void clearData(String spName) {
        sp(spName).edit().clear().apply();
    }
}
