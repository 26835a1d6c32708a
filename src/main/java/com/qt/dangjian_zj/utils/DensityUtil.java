/*
 * Converts a pixel size to sp by dividing by the display's scaledDensity and rounding half up.
 */
package com.qt.dangjian_zj.utils;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DensityUtil {
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
