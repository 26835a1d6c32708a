/*
 * Shows a Toast at once. The boolean overload maps true to LENGTH_LONG and false to LENGTH_SHORT;
 * the int overload passes the duration straight to makeText.
 */
package com.qt.dangjian_zj.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {
    /**
     * @param isLong true 长时间显示，false 短时间显示
     */
    public static void show(Context context, String msg, boolean isLong) {
        show(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
