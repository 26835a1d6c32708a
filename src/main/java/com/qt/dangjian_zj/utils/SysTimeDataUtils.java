/*
 * Formats the current device time as yyyy-MM-dd HH:mm:ss, using the default time zone and locale.
 */
package com.qt.dangjian_zj.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统时间
 */
public class SysTimeDataUtils {
    /**
     * @return 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getSysTimeTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
