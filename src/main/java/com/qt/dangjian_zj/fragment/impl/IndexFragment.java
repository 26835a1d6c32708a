/*
 * Sets up the shared web view fragment to load the portal home page with its title shown, setting
 * both before the base onCreate runs.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class IndexFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setmURL("http://home.example//mobile/portal/home.action");
        setmIsShowTitle(true);
        super.onCreate(savedInstanceState);
    }
}
