/*
 * Shows the user's "mine" tab: name, organisation, a menu list, and a login/logout control.
 * initData records this tab in shared preferences and fills the list. If a token is stored, it
 * posts the stored user id with that token to Consts.USER_INFOR_URL through OkHttp. The reply is
 * handed to the UI thread, parsed into mineInforBean, and its role id is stored as "roleId", which
 * OrganFragment reads. A parsed bean with code 0 is the gate for list rows 0 to 3. Logout clears
 * the stored token, opens the login screen and finishes the host activity.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.activity.mineview.BaseInforActivity;
import com.qt.dangjian_zj.activity.mineview.MineAbortActivity;
import com.qt.dangjian_zj.activity.mineview.MsgNotifyActivity;
import com.qt.dangjian_zj.adapter.UserInforAdapter;
import com.qt.dangjian_zj.bean.MineInforBean;
import com.qt.dangjian_zj.fragment.BaseFragment;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserOrgan)
    TextView tvUserOrgan;
    @BindView(R.id.mineBar)
    RelativeLayout mineBar;
    @BindView(R.id.ivLogoutPic)
    ImageView ivLogoutPic;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.lvInfor)
    ListView lvInfor;
    @BindView(R.id.rlBtn)
    RelativeLayout rlBtn;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only
     * non-null between those two calls.
     */
    Unbinder unbinder;
    /**
     * Row labels from R.array.infor_user_msg. They are shared with the adapter and reused to build
     * the toast for rows 1 and 2, so their order must match the positions in onItemClick.
     */
    private String[] msg;
    private int createUser;
    /**
     * Null until a reply parses. isLoginIn(true) clears it just before each parse, so it only ever
     * reflects the latest reply. Code 0 here is what onItemClick treats as logged in.
     */
    private MineInforBean mineInforBean;
    private String userToken;
    private String TAG = getClass().getSimpleName();

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_mine, null);
        return inflate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow the super call because ButterKnife looks the annotated ids up
        // inside the returned root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        SpUtils.setString(getContext(), "tabHostPagerIndex", "mine");
        msg = getContext().getResources().getStringArray(R.array.infor_user_msg);
        UserInforAdapter myAdapter = new UserInforAdapter(msg, getContext());
        lvInfor.setAdapter(myAdapter);
        lvInfor.setOnItemClickListener(this);
        // A missing token counts as logged out: no request is sent, and the logged-out label and
        // toast are shown.
        userToken = SpUtils.getString(getContext(), "UserToken", null);
        createUser = SpUtils.getInt(getContext(), "createUser", 0);
        if (userToken == null) {
            Logger.e(TAG, "userToken:" + userToken);
            isLoginIn(false);
            ToastUtils.show(getContext(), "您暂未登陆，请登录后在浏览信息", Toast.LENGTH_LONG);
        } else {
            getInforMsg();
        }
    }

    private void getInforMsg() {
        // Read again from preferences rather than from the createUser field; both use the same key
        // and default 0.
        int userId = SpUtils.getInt(getContext(), "createUser", 0);
        Logger.e(TAG, "createUser:" + userId);
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as a string, so user id 42 goes out as "42"; with no stored id it is "0".
            jsonObject.put("createUser", "" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        // The body is the JSON text typed with Consts.JSON, not form fields.
        RequestBody body = FormBody.create(Consts.JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(Consts.USER_INFOR_URL)
                .post(body)
                .addHeader("Access-Token", userToken)
                .build();
        final Call mcall = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // which is why both callbacks post to the UI thread before touching views.
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                // The fragment may have been detached while the request was in flight;
                // getActivity() is then null and the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, because the fragment can detach between
                        // posting the Runnable and running it.
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.show(getContext(), getResources().getString(R.string.toast_get_infor_fail), false);
                        isLoginIn(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully on the worker thread; string() consumes the stream, so it
                // is read only once and passed on as text.
                final String userJson = response.body().string();
                Logger.e(TAG, userJson);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        // Switching to the logged-in look also nulls mineInforBean, so a failed
                        // parse leaves it null and the menu gate stays closed.
                        isLoginIn(true);
                        ParseJson(userJson);
                    }
                });
            }
        });
    }

    /**
     * Turns the reply into mineInforBean and fills the header. A null bean or a Gson failure shows
     * the fetch-failed toast, a non-zero code switches back to the logged-out look, and code 0
     * sets the name, organisation and stored roleId.
     */
    private void ParseJson(String userJson) {
        Gson gson = new Gson();
        try {
            mineInforBean = gson.fromJson(userJson, MineInforBean.class);
        } catch (Exception e) {
            ToastUtils.show(getContext(), "信息获取失败", false);
        }
        if (mineInforBean == null) {
            ToastUtils.show(getContext(), "信息获取失败", false);
        } else {
            // Any non-zero code is treated as an expired login. The bean is kept, but onItemClick
            // still refuses it because its code is not 0.
            if (mineInforBean.getCode() != 0) {
                ToastUtils.show(getContext(), "登陆已过期", false);
                isLoginIn(false);
            } else {
                int count = mineInforBean.getCount();
                Logger.e(TAG, "COUNT:" + count);
                // Any of the nested getters may return null; the exception is only logged, leaving
                // the header text and stored roleId unchanged.
                try {
                    tvName.setText(mineInforBean.getData().getUserInfo().getUserName());
                    tvUserOrgan.setText(mineInforBean.getData().getUserInfo().getOrgName());
                    int roleId = mineInforBean.getData().getUserInfo().getRoleId();
                    // OrganFragment reads this key to choose between its admin and normal tile
                    // sets.
                    SpUtils.setInt(getContext(),"roleId",roleId);
                } catch (Exception e) {
                    Logger.e(TAG, " MineFragment Exception:" + e);
                }
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why isLoginIn checks ivLogoutPic before using it.
        unbinder.unbind();
    }

    @OnClick({R.id.tvLogout
            , R.id.rlBtn})
    public void onViewClicked(View view) {
        // Both the logout text and the bar around it open the same confirmation dialog.
        switch (view.getId()) {
            case R.id.rlBtn:
            case R.id.tvLogout:
                LogoutDialog();
                break;
        }
    }

    /**
     * The confirm button runs GoLoginView; cancel does nothing and simply closes the dialog.
     */
    private void LogoutDialog() {
        //创建对话框的构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示").setMessage("确定执行此操作")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // 直接跳转
                        GoLoginView();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Opens the login screen first, then clears the stored token so the next initData sees a null
     * token, then finishes the host activity so this screen is not left behind it.
     */
    private void GoLoginView() {
        LoginActivity.startAction(getActivity());
        //销毁登录信息
        SpUtils.setString(getContext(), "UserToken", null);
        getActivity().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Positions match the rows of msg. Rows 0 to 3 need a bean with code 0; row 4 opens
        // MineAbortActivity even when logged out.
        switch (position) {
            case 0:
                if (mineInforBean != null && mineInforBean.getCode() == 0) {
                    Intent intent = new Intent(getContext(), BaseInforActivity.class);
                    // The detail screen gets the same user id and token that were used for the
                    // info request.
                    intent.putExtra("createUser", createUser);
                    intent.putExtra("userToken", userToken);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getContext(), "您暂未登陆，请登录后在浏览信息", false);
                }
                break;
            case 1:
            case 2:
                if (mineInforBean != null && mineInforBean.getCode() == 0) {
                    // For example, position 1 shows msg[1] followed by the in-development suffix.
                    ToastUtils.show(getContext(), msg[position] + "模块研发中", false);
                } else {
                    ToastUtils.show(getContext(), "您暂未登陆，请登录后在浏览信息", false);
                }
                break;
            case 3:
                if (mineInforBean != null && mineInforBean.getCode() == 0) {
                    //启动消息通知管理活动
                    Intent intentMsg = new Intent(getContext(), MsgNotifyActivity.class);
                    startActivity(intentMsg);
                } else {
                    ToastUtils.show(getContext(), "您暂未登陆，请登录后在浏览信息", false);
                }
                break;
            case 4:
                Intent intentAbort = new Intent(getContext(), MineAbortActivity.class);
                startActivity(intentAbort);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e(TAG,"onDestroy");
    }

    /**
     * Toggles the header between logged in (icon shown, logout label, bean cleared for the coming
     * parse) and logged out (icon gone, login label). Skipped when the views are already unbound.
     */
    private void isLoginIn(boolean loginSuc) {
        if (ivLogoutPic != null) {
            if (loginSuc) {
                ivLogoutPic.setVisibility(View.VISIBLE);
                tvLogout.setText(R.string.login_out_infor);
                mineInforBean = null;
            } else {
                ivLogoutPic.setVisibility(View.GONE);
                tvLogout.setText(R.string.login_in);
            }
        }
    }

}
