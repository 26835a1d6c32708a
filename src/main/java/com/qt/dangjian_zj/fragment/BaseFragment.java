/*
 * A fragment base whose view comes from the subclass's initView and whose data loading, initData,
 * runs only once that view exists.
 */
package com.qt.dangjian_zj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * fragment 基类：initView() 提供布局，子类绑定控件后由 initData() 加载数据
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not passed on, so initView must inflate its own layout.
        rootView = initView();
        return rootView;
    }

    /**
     * 子类在 onCreateView 中绑定控件之后才调用
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public abstract View initView();

    public abstract void initData();
}
