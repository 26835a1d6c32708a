/*
 * Lists the logged-in user's pending tasks from the server, or shows a "no tasks" message.
 * initData reads the user id from preferences, and getMsgForService posts it as JSON with the
 * stored token as a header. The OkHttp callback hands the body to ParseJson on the UI thread.
 * ParseJson checks the response, switches between the list and the message through ChangeStat, and
 * sets a MsgQueryAdapter. The back icon finishes the activity.
 */
package com.qt.dangjian_zj.activity.mineview;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.adapter.MsgQueryAdapter;
import com.qt.dangjian_zj.bean.QueryTaskBean;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgNotifyActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    private TextView tvNoMsgInfor;
    private ListView lvQueryList;

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.activity_msg_notify, null);
        tvNoMsgInfor = (TextView) view.findViewById(R.id.tvNoMsgInfor);
        lvQueryList = (ListView) view.findViewById(R.id.lvQueryList);

        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("待办事务");
        return view;
    }

    /**
     * true shows the list and hides the message; false does the reverse. Callers pass true only
     * when the response holds at least one task.
     */
    private void ChangeStat(boolean NoMsg) {
        if (NoMsg) {
            //显示待办事务
            tvNoMsgInfor.setVisibility(View.GONE);
            lvQueryList.setVisibility(View.VISIBLE);
        } else {
            //显示没有待办事务
            tvNoMsgInfor.setVisibility(View.VISIBLE);
            lvQueryList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Falls back to 0 when no user id is stored, and the request is still sent with "0".
        int createUser = SpUtils.getInt(this, "createUser", 0);
        getMsgForService(createUser);
    }

    /**
     * 从服务器上获取消息
     */
    private void getMsgForService(int createUser) {
        // The token is read fresh for each request and sent as the Access-Token header.
        String userToken = SpUtils.getString(this, "UserToken", null);
        OkHttpClient okHttpClient = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createUser", "" + createUser);
            Logger.e(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = FormBody.create(Consts.JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(Consts.QUERY_TASK_LIST)
                .post(body)
                .addHeader("Access-Token", userToken)
                .build();
        // Builds a client from the first one with a 30-second connect timeout and a 20-second read
        // timeout.
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)     //设置超时时间
                .readTimeout(20, TimeUnit.SECONDS)        //设置读取超时时间
                .build();
        Call mcall = okHttpClient.newCall(request);
        //异步执行POST请求
        mcall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, e.toString());
                //切换到ui线程更新界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure shows the empty-state message and a toast. Any adapter
                        // already set stays on the now hidden list.
                        ChangeStat(false);
                        ToastUtils.show(getApplicationContext(), getResources().getString(R.string.toast_get_infor_fail), false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // json 格式的数据
                final String userJson = response.body().string();
                Logger.e(TAG, "userJson:" + userJson);
                //切换到ui线程更新界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ParseJson(userJson);
                    }
                });
            }
        });
    }

    /**
     * 解析json数据
     */
    private void ParseJson(String userJson) {
        Gson gson = new Gson();
        // Stays null when Gson throws on malformed JSON, so the check below catches bad input as
        // well as empty input, which Gson also turns into null.
        QueryTaskBean queryTaskBean = null;
        try {
            queryTaskBean = gson.fromJson(userJson, QueryTaskBean.class);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        // A null result, a non-zero code, missing data or a missing task list all count as
        // failure: a toast appears and the empty-state message shows.
        if (queryTaskBean == null || queryTaskBean.getCode() != 0 || queryTaskBean.getData() == null
                || queryTaskBean.getData().getEarlyTaskAgentsList() == null) {
            ToastUtils.show(this, "数据获取失败", false);
            ChangeStat(false);
        } else {
            List<QueryTaskBean.DataBean.EarlyTaskAgentsListBean> datas = queryTaskBean.getData().getEarlyTaskAgentsList();
            // An empty list is not an error. There is no toast, the message is shown, and the
            // empty adapter is still set.
            if (datas.isEmpty()) {
                ChangeStat(false);
            } else {
                ChangeStat(true);
            }
            // A new adapter is built for each successful response and replaces the previous one.
            MsgQueryAdapter msgQueryAdapter = new MsgQueryAdapter(datas, MsgNotifyActivity.this);
            lvQueryList.setAdapter(msgQueryAdapter);
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Only the back icon is handled. Its click finishes the activity.
        switch (view.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "退出  基本资料");
                finish();
                break;
        }
    }

}
