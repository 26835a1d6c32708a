/*
 * Shows the organisation tab as a grid of image tiles whose set depends on login state. initData
 * derives LoginIsIn from the stored token and the "roleId" that MineFragment saves. With no token
 * the state is 0; a role equal to Consts.ADMIN_ORGIN gives 2, and any other role gives 1. State 1
 * gets three tiles and states 0 and 2 get six. onItemClick maps the tapped position, per state, to
 * a web page, WorkStyleActivity or a toast. btn2Login opens the login screen.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.activity.busiview.WorkStyleActivity;
import com.qt.dangjian_zj.activity.newview.WebViewActivity;
import com.qt.dangjian_zj.adapter.PictureAdapter;
import com.qt.dangjian_zj.bean.MineInforBean;
import com.qt.dangjian_zj.fragment.BaseFragment;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

@SuppressLint("ValidFragment")
public class OrganFragment extends BaseFragment implements AdapterView.OnItemClickListener{


    /**
     * Holds a response code and message as public fields, in the shape Gson can fill directly.
     */
    public static class userLoginBean {
        public int code;
        public String msg;
    }

    @BindView(R.id.btn2Login)
    Button btn2Login;
    Unbinder unbinder;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.rltitle)
    RelativeLayout rltitle;
    @BindView(R.id.gvBus)
    GridView gvBus;
    /**
     * Despite the name, it holds the value stored under "roleId", with default 5 when none was
     * saved.
     */
    private int orgId;
    private String TAG = getClass().getSimpleName();
    private String userToken;
    /**
     * 0 means no token, 1 a logged-in non-admin, and 2 a logged-in user whose role equals
     * Consts.ADMIN_ORGIN. Both initData and onItemClick branch on it.
     */
    private int LoginIsIn = 0;
    private int createUser;
    private MineInforBean mineInforBean;
    private int roleId;

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_organ, null);
        return inflate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        // Hides the title bar layout and uses the centred text as the page title instead.
        rltitle.setVisibility(View.GONE);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("智慧组工");
        SpUtils.setString(getContext(), "tabHostPagerIndex", "organ");
        createUser = SpUtils.getInt(getContext(), "createUser", 0);
        userToken = SpUtils.getString(getActivity(), "UserToken", null);
        orgId = SpUtils.getInt(getActivity(), "roleId", 5);
        if (userToken == null)  {
            // Without a token the stored role is reset to 0, so a later login reads 0 rather than
            // an earlier user's role until MineFragment stores a new one.
            SpUtils.setInt(getActivity(),"roleId",0);
            LoginIsIn = 0;
        }else {
            if (orgId == Consts.ADMIN_ORGIN)
                LoginIsIn = 2;
            else
                LoginIsIn = 1;
        }
        //构建适配器
        Integer[] images = new Integer[0];
        // For example, a token with roleId 3 (not the admin value) gives state 1 and three tiles.
        // No token gives state 0 and all six.
        if (LoginIsIn == 1) {
            images = new Integer[]{R.drawable.partymap,
                    R.drawable.teleconferencing,
                    R.drawable.partyservice
                };
        } else if (LoginIsIn == 2||LoginIsIn == 0) {
            images = new Integer[]{R.drawable.threelesson,
                    R.drawable.partyassessment,
                    R.drawable.grassrootsgovernance,
                    R.drawable.partymap,
                    R.drawable.teleconferencing,
                    R.drawable.partyservice
            };
        }
        // The order of images fixes which position each tile reports to onItemClick.
        PictureAdapter pictureAdapter = new PictureAdapter(images, getContext());
        gvBus.setAdapter(pictureAdapter);
        //给每一项设置点击事件
        gvBus.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In state 1 only three tiles exist, and all of them show the same in-development toast.
        if (LoginIsIn == 1) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                    ToastUtils.show(getContext(), "模块研发中", false);
                    break;

            }
        }else if (LoginIsIn == 2||LoginIsIn == 0) {
            //智慧组工点击事件
            Intent webintent = new Intent(getContext(), WebViewActivity.class);
            switch (position) {
                case 0:
                    webintent.putExtra("webViewUrl", "http://192.168.1.196:8080/mobile/ydj/zzjs/meeting/list.action");
                    startActivity(webintent);
                    break;
                case 1:
                    // Only this tile needs a login; the web tiles open in state 0 as well.
                    if(LoginIsIn == 0){
                        ToastUtils.show(getContext(), "您好，请登录",false);
                        break;
                    }
                    Intent intent = new Intent(getContext(), WorkStyleActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    //基层治理
                    webintent.putExtra("webViewUrl", "http://portal.example/mobile/portal/articleList.action?columnId=f8ccd42f653b49ed01653b8229b80429");
                    startActivity(webintent);
                    break;
                case 3:
                    ToastUtils.show(getContext(), "该模块正在建设中", false);
                    break;
                case 4:
                    ToastUtils.show(getContext(), "该模块正在建设中", false);
                    break;
                case 5:
                    //党员服务
                    webintent.putExtra("webViewUrl", "http://portal.example/mobile/portal/articleList.action?columnId=4028ca816526f896016527bdc4c40af6");
                    startActivity(webintent);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Confirm opens the login screen, and cancel makes btn2Login visible. setCancelable(false)
     * means back or an outside touch cannot close it without a choice.
     */
    private void LogoutDialog() {
        //创建对话框的构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示").setMessage("确定执行此操作")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        LoginActivity.startAction(getActivity());//登陆活动
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        btn2Login.setVisibility(View.VISIBLE);
                        // User cancelled the dialog
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }


    @OnClick({R.id.btn2Login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn2Login:
                LoginActivity.startAction(getActivity());//登陆活动
                break;
        }
    }
}
