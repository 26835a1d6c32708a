/*
 * Fetches one category's list of records from the server and shows them in a ListView, opening the
 * detail screen for a tapped row. initData takes the category name and token from the Intent and
 * createUser and orgId from stored preferences. It stops if the token or the stored user is
 * missing; otherwise it maps the caller's row position to a type code and starts the request. The
 * request runs on OkHttp's background thread: the response body is read there, then ParseJson runs
 * on the UI thread and either fills the list or writes a status message into tvNoteMsg.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.adapter.ThreeSessionListAdapter;
import com.qt.dangjian_zj.bean.ThreeSessionListBean;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeSessionListActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();

    private WebView wbThreeDetail;
    private ListView mLvThreeSession;
    private ProgressDialog progressBar;
    private TextView tvNoteMsg;

    /**
     * These are filled by initData and read later by the request and the row listener, so they
     * must be set before getDataFromServer runs.
     */
    private String threestyle;
    private String userToken;
    private int createUser;
    private String orgId;

    /**
     * The server type code, derived from the caller's row position by getUserTag.
     */
    private int userTag;

    @Override
    public View initView() {
        View threeSesDetail = View.inflate(this, R.layout.activity_three_session_list, null);
        wbThreeDetail = (WebView) threeSesDetail.findViewById(R.id.wbThreeDetail);
        mLvThreeSession = (ListView) threeSesDetail.findViewById(R.id.lvThreeSession);
        tvNoteMsg = (TextView) threeSesDetail.findViewById(R.id.tvNoteMsg);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);

        return threeSesDetail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        threestyle = intent.getStringExtra("threestyle");
        userToken = intent.getStringExtra("userToken");
        createUser = SpUtils.getInt(this, "createUser", 100);
        orgId = SpUtils.getString(this, "orgId", null);

        // Either a missing token or the default 100 for createUser counts as not logged in; the
        // screen then starts login and sends no request.
        if (userToken == null || 100 == createUser) {
            ToastUtils.show(this, getResources().getString(R.string.toast_not_login_in), false);
            LoginActivity.startAction(this);
            return;
        }

        // With no clickPosition extra, the default 1 maps to type 2.
        int clickPosition = intent.getIntExtra("clickPosition", 1);
        userTag = getUserTag(clickPosition);

        tvMiddleInfor.setText(threestyle + "-列表");

        getDataFromServer();
    }

    /**
     * 请求网络连接
     */
    private void getDataFromServer() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            // createUser is sent as a string while page, limit and type stay numbers; only page 0
            // with a limit of 20 is requested, and no later page is asked for here.
            jsonObject.put("createUser", "" + createUser);
            jsonObject.put("orgId", orgId);
            jsonObject.put("page", 0);
            jsonObject.put("limit", 20);
            jsonObject.put("type", userTag);

            Logger.e(TAG, jsonObject.toString());
        } catch (JSONException e) {
            // If a put fails, the body is still sent with whatever fields were added before the
            // failure.
            e.printStackTrace();
        }
        RequestBody body = FormBody.create(Consts.JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(Consts.THRESS_LIST_URL).post(body)
                .addHeader("Access-Token", userToken)
                .build();

        // newBuilder returns a separate client with a 30 s connect timeout and a 20 s read
        // timeout, and only that client makes the call.
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Call mcall = client.newCall(request);
        // Both callbacks run off the UI thread, so every view change is posted through
        // runOnUiThread.
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getApplicationContext(), getResources().getString(R.string.toast_get_infor_fail), false);

                        tvNoteMsg.setVisibility(View.VISIBLE);
                        tvNoteMsg.setText("获取信息失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, and only the resulting string
                // goes to the UI thread. Responses with any HTTP status arrive on this path, so
                // error bodies are also handed to ParseJson.
                final String userJson = response.body().string();
                Logger.e(TAG, "userJson:" + userJson);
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
     * Turns the response text into a ThreeSessionListBean and picks one of three outcomes. Code 0
     * with a nonzero count fills the list, code 0 with count 0 shows the no-data text, and any
     * other code or a failed parse shows the failure text.
     */
    private void ParseJson(String json) {
        Gson gson = new Gson();
        ThreeSessionListBean threeSessionListBean = null;
        try {
            threeSessionListBean = gson.fromJson(json, ThreeSessionListBean.class);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        // Null means either the parse threw or Gson was given an empty body.
        if (threeSessionListBean == null) {
            tvNoteMsg.setVisibility(View.VISIBLE);
            tvNoteMsg.setText("获取信息失败");
            return;
        }

        int code = threeSessionListBean.getCode();
        int count = threeSessionListBean.getCount();

        if (code == 0) {

            // The decision rests on count as reported by the server, not on the size of the data
            // list.
            if (count != 0) {
                tvNoteMsg.setVisibility(View.GONE);
                ThreeSessionListAdapter adapter = new ThreeSessionListAdapter(threeSessionListBean, this);
                final List<ThreeSessionListBean.DataBean> data = threeSessionListBean.getData();
                // The row listener below reads from data, which comes from the same bean the
                // adapter was built from, so a tapped position indexes the list that is on screen.
                mLvThreeSession.setAdapter(adapter);


                //每一条目的监听
                adapter.setOnItemDeleteClickListener(new ThreeSessionListAdapter.onItemDeleteListener() {
                    @Override
                    public void onDeleteClick(int position) {
                        Intent intent = new Intent(ThreeSessionListActivity.this, ThreeSessionDetailsActivity.class);
                        Logger.e(TAG, data.get(position).getId() + ",,,,,," + threestyle);
                        // The id is turned into a string because the detail screen reads infoId
                        // with getStringExtra.
                        intent.putExtra("infoId", "" + data.get(position).getId());
                        intent.putExtra("threestyle", threestyle);
                        intent.putExtra("userToken", userToken);
                        ThreeSessionListActivity.this.startActivity(intent);
                    }
                });
            } else {
                tvNoteMsg.setVisibility(View.VISIBLE);
                tvNoteMsg.setText("暂无数据");
            }
        } else {//获取数据失败
            tvNoteMsg.setVisibility(View.VISIBLE);
            tvNoteMsg.setText("获取信息失败");
        }
    }

    /**
     * 判断点击那条列表
     */
    private int getUserTag(int position) {
        // Positions 0 to 3 map to types 1 to 4; any other position keeps the default 1, so
        // position 5 gives type 1.
        int tag = 1;
        switch (position) {
            case 0:
                tag = 1;
                break;
            case 1:
                tag = 2;
                break;
            case 2:
                tag = 3;
                break;
            case 3:
                tag = 4;
                break;
        }
        return tag;
    }


    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "三会一课 查看列表");
                finish();
                break;
        }
    }
}
