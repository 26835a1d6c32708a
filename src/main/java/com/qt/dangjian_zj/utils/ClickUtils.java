/*
 * Time-based guards kept in static fields, so every caller in the process shares them. isFastClick
 * accepts a click only 2 s after the last accepted one. LoginErrorTime reports whether 60 s have
 * passed since its previous call.
 */
package com.qt.dangjian_zj.utils;

/**
 * 点击间隔与登录错误锁定时间判断
 */
public class ClickUtils {
    // 两次有效点击的最小间隔
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    // 登录失败超过三次后的锁定时间
    private static final int LOGIN_ERROR_DELAY_TIME = 60000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;
    private static long lastLoginTime = -LOGIN_ERROR_DELAY_TIME;

    /**
     * 距上次有效点击已过最小间隔时返回 true，并记为有效点击
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 记录本次登录尝试时间，距上次尝试已过锁定时间时返回 true
     */
    public static boolean LoginErrorTime() {
        long curLoginTime = System.currentTimeMillis();
        boolean isPassed = curLoginTime - lastLoginTime >= LOGIN_ERROR_DELAY_TIME;
        // The time is stored even when the check fails, so each attempt inside the window restarts
        // the full 60 s wait.
        lastLoginTime = curLoginTime;
        return isPassed;
    }
}
