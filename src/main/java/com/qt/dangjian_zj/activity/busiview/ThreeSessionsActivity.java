/*
 * Menu screen for the categories: it lists category titles from a string array and checks the
 * stored login token with the server. initData requires a stored token, starts the token check in
 * the background, and then builds the adapter from the titles and the orgId taken from the Intent.
 * A tap on a row opens UpDataInforActivity, while the adapter's own row callback opens
 * ThreeSessionListActivity with the token, title and position that activity reads. When the check
 * answers with code -201, the server's message is shown and login is started.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.adapter.ThreeSessionsAdapter;
import com.qt.dangjian_zj.fragment.impl.OrganFragment;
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

public class ThreeSessionsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private String TAG = getClass().getSimpleName();

    private ListView mLvThreeSes;
    /**
     * Read from the Intent with a default of 5 and only handed on to the adapter.
     */
    private int orgId;
    private String userToken;
    /**
     * Set in initData after the token check has passed; both row handlers index it by position.
     */
    private String[] titles;


    @Override
    public View initView() {
        View threeSes = View.inflate(this, R.layout.activity_three_sessions, null);
        mLvThreeSes = (ListView) threeSes.findViewById(R.id.lvThreeSes);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("三会一课");
        return threeSes;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orgId = intent.getIntExtra("orgId",5);
        //获取用户的登录信息
        userToken = SpUtils.getString(this, "UserToken", null);

        // Without a stored token neither the check nor the list is set up, so the row handlers
        // have nothing to respond to.
        if (userToken == null) {
            ToastUtils.show(this, getResources().getString(R.string.toast_not_login_in), false);
            LoginActivity.startAction(this);
            return;
        }

        // Unlike the list screen, a missing createUser defaults to 0 here and is still sent to the
        // check.
        int createUser = SpUtils.getInt(this, "createUser", 0);

        // The check is only started here; the list below is built without waiting for its answer.
        getInforMsgForService(createUser, userToken);

        titles = getResources().getStringArray(R.array.three_ses_class_msg);
        ThreeSessionsAdapter mTsa = new ThreeSessionsAdapter(titles, this, orgId);
        mLvThreeSes.setAdapter(mTsa);
        mLvThreeSes.setOnItemClickListener(this);

        mTsa.setOnItemDeleteClickListener(new ThreeSessionsAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                Intent intent = new Intent(ThreeSessionsActivity.this, ThreeSessionListActivity.class);

                intent.putExtra("userToken", userToken);
                intent.putExtra("threestyle", titles[position]);
                // The list screen maps this position to its type code and needs userToken, which
                // is non-null at this point, to pass its own login check.
                intent.putExtra("clickPosition", position);
                ThreeSessionsActivity.this.startActivity(intent);
            }
        });
    }

    //  校验token 值是否有效
    private void getInforMsgForService(int createUser, String userToken) {

        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            // createUser and the token are both sent as strings in the body, and the token also
            // goes in the Access-Token header.
            jsonObject.put("createUser", "" + createUser);
            jsonObject.put("token", "" + userToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = FormBody.create(Consts.JSON, jsonObject.toString());

        Request request = new Request.Builder()
                .url(Consts.SERVER_OUTTIME_URL).post(body)
                .addHeader("Access-Token", userToken)
                .build();
        // This client keeps OkHttp's default timeouts, unlike the list screen, which sets its own.
        Call mcall = client.newCall(request);
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed call only shows a toast; the user stays on the menu.
                        ToastUtils.show(ThreeSessionsActivity.this, getResources().getString(R.string.toast_get_infor_fail), false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, and only the string crosses over to
                // the UI thread.
                final String json = response.body().string();
                Logger.e(TAG, json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ParseJson(json);
                    }
                });
            }
        });
    }

    /**
     * 解析 json数据
     */
    private void ParseJson(String json) {

        Gson gson = new Gson();
        try {
            OrganFragment.userLoginBean orginBean =
                    gson.fromJson(json, OrganFragment.userLoginBean.class);

            // Gson yields null for an empty body, and that case gets the same message as a
            // malformed one.
            if (orginBean == null) {
                ToastUtils.show(ThreeSessionsActivity.this, getResources().getString(R.string.toast_get_infor_abnormal), false);
            } else {
                // Only -201 leads to a new login; any other code is accepted without a message.
                if (orginBean.code == -201) { //token值无效
                    ToastUtils.show(ThreeSessionsActivity.this, orginBean.msg, false);
                    LoginActivity.startAction(this);
                }
            }
        } catch (Exception e) {
            // A malformed body makes fromJson throw and ends up here with the same message as a
            // null result.
            ToastUtils.show(ThreeSessionsActivity.this, getResources().getString(R.string.toast_get_infor_abnormal), false);
        }

    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "退出  三会一课");
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps take a different path from the adapter callback: they open UpDataInforActivity
        // with the position and this activity's name under "TagAct".
        Intent intent = new Intent(ThreeSessionsActivity.this, UpDataInforActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("TagAct", "ThreeSessionsActivity");
        Logger.e(TAG, "  三会一课:" + titles[position]);
        ThreeSessionsActivity.this.startActivity(intent);
    }


}
