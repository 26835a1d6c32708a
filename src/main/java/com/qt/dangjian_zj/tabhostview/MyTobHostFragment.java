/*
 * A FragmentTabHost that records each tab's tag as it is added, so that a tab position can be
 * mapped back to its tag, and that lets an OnTabClickListener veto a switch. addTab appends the
 * tag to mTabIds before the tab is registered. setCurrentTab uses that list to ask the listener
 * first. It falls through to the normal switch when no listener is set, when the index is out of
 * range, or when the listener returns false.
 */
package com.qt.dangjian_zj.tabhostview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部 tab 切换，点击 tab 时先交给 OnTabClickListener 处理
 */
public class MyTobHostFragment extends FragmentTabHost {
    private List<String> mTabIds = new ArrayList<String>();
    private OnTabClickListener mOnTabClickListener;

    public MyTobHostFragment(Context context) {
        super(context);
    }

    public MyTobHostFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        mTabIds.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setCurrentTab(int index) {
        //返回 true 表示点击已被处理，不再切换
        if (mOnTabClickListener != null && index >= 0 && index < mTabIds.size()
                && mOnTabClickListener.onTabClick(mTabIds.get(index))) {
            return;
        }
        super.setCurrentTab(index);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        boolean onTabClick(String tabId);
    }
}
