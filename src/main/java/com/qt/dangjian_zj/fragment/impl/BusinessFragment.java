/*
 * Shows the learning tab as a grid of six image tiles; tapping a tile opens a web view activity on
 * the page for that position, and a login button opens the login screen. Views are bound in
 * onCreateView and released in onDestroyView, so initData and the click handlers depend on that
 * binding being live. initData also writes this tab as the current pager index in shared
 * preferences, and reads the role id and area type saved there.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.activity.newview.WebViewActivity;
import com.qt.dangjian_zj.adapter.PictureAdapter;
import com.qt.dangjian_zj.fragment.BaseFragment;
import com.qt.dangjian_zj.utils.SpUtils;

@SuppressLint("ValidFragment")
public class BusinessFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final int TAKE_PHOTO = 1;//相机请求码
    public static final int CHOOSE_PHOTO = 2;//相册请求码
    private final int PERMISSION_CODE = 100;//拍照时权限请求码
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.gvBus)
    GridView gvBus;
    @BindView(R.id.btn2Login)
    Button btn2Login;
    Unbinder unbinder;
    @BindView(R.id.llNoUser)
    RelativeLayout llNoUser;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.rltitle)
    RelativeLayout rltitle;
    private String[] learnStr;
    private Uri imageUri;
    private String photoName, areaType;
    /**
     * Read from the "roleId" preference in initData, falling back to 5 when none is stored.
     */
    private int orgId;

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_business, null);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and it throws if called again without a
        // new bind.
        unbinder.unbind();
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), null);
        // The title bar is hidden, and the middle text label shows the tab title instead.
        rltitle.setVisibility(View.GONE);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("智慧学堂");
        // Stores "busi" under the tab index key each time this tab initialises, overwriting the
        // "home" value the home tab writes there.
        SpUtils.setString(getContext(), "tabHostPagerIndex", "busi");
        SpUtils.getString(getActivity(), "UserToken", null);
        orgId = SpUtils.getInt(getActivity(), "roleId", 5);
        areaType = SpUtils.getString(getActivity(), "areaType", null);
        // The grid is shown and the no-user panel hidden here with no check on any stored login.
        llNoUser.setVisibility(View.GONE);
        gvBus.setVisibility(View.VISIBLE);
        // Index i here is the grid position that onItemClick maps to page i, so adding or
        // reordering tiles needs the switch below changed to match.
        Integer No1ImgArray[] = {
                R.drawable.premierclass,//0
                R.drawable.partytheory,//1
                R.drawable.partyvideo,//2
                R.drawable.partyeducation,//3
                R.drawable.partyleader,//4
                R.drawable.examinationcentre
        };
        learnStr = getContext().getResources().getStringArray(R.array.infor_learn_msg);
        PictureAdapter pictureAdapter = new PictureAdapter(No1ImgArray, getContext());
        gvBus.setAdapter(pictureAdapter);
        // Passing this fragment as the listener sends taps to onItemClick with the tile's
        // position.
        gvBus.setOnItemClickListener(this);
    }

    // 注销登录权限控制
    private void LogoutDialog() {
        // Confirming opens the login screen and cancelling reveals the login button;
        // setCancelable(false) stops back or outside taps from dismissing it, so one of the two
        // buttons must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示").setMessage("确定执行此操作")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        LoginActivity.startAction(getActivity());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        btn2Login.setVisibility(View.VISIBLE);
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 初始化绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound into the view the base class returns, and they stay usable from
        // here until onDestroyView unbinds them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One intent is built up front and only started for positions 0 to 5; for any other
        // position the switch falls through and nothing opens.
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        switch (position) {
            case 0://优课选粹
                intent.putExtra("webViewUrl", "http://learning.example/mobile/portal/articleList.action?columnId=4028ca816526f896016527c0f33d0b79");
                startActivity(intent);
                break;
            case 1://党员理论学习
                intent.putExtra("webViewUrl", "http://learning.example/mobile/portal/articleList.action?columnId=4028ca816526f896016527c22a2d0bac");
                startActivity(intent);
                break;
            case 2://党员视频学习
                intent.putExtra("webViewUrl", "http://learning.example/mobile/portal/articleList.action?columnId=4028ca816526f896016527c008cd0b4b");
                startActivity(intent);
                break;
            case 3://党员党性教育
                intent.putExtra("webViewUrl", "http://learning.example/mobile/portal/articleList.action?columnId=4028ca816526f896016527c0b49d0b6e");
                startActivity(intent);
                break;
            case 4://领导带头学
                intent.putExtra("webViewUrl", "http://learning.example/mobile/portal/articleList.action?columnId=4028ca816526f896016527c132760b84");
                startActivity(intent);
                break;
            // The last tile loads a page bundled in the app's assets instead of a remote article
            // list.
            case 5:
                intent.putExtra("webViewUrl", "file:///android_asset/map.html");
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.btn2Login)
    public void onViewClicked(View view) {
        // Also reached through the binding's debounced click listener; the switch acts only on the
        // login button id.
        switch (view.getId()) {
            case R.id.btn2Login:
                LoginActivity.startAction(getActivity());
                break;
        }
    }
}
