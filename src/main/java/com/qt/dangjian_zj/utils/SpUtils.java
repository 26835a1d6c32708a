/*
 * Typed reads and writes on one private SharedPreferences file named config. Each call fetches the
 * file again through getSp. Each setter saves with apply, which updates memory at once and writes
 * to disk in the background.
 */
package com.qt.dangjian_zj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 保存登录信息等配置
 */
public class SpUtils {
    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // All keys go through this one file. Reading a key with a different type than it was
        // written with throws ClassCastException.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }
}
