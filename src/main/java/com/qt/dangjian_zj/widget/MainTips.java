package com.qt.dangjian_zj.widget;

/**
 * 主页面提示信息
 */
public class MainTips {
}
