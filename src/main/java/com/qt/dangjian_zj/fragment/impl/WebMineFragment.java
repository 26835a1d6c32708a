/*
 * Sets this page's URL and hides the title before calling the parent onCreate, so
 * WebViewFragment's creation code sees both.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class WebMineFragment extends WebViewFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setmURL("http://party.example/mobile/home/myCenterNoLogin.action");
        setmIsShowTitle(false);
        super.onCreate(savedInstanceState);
    }
}
