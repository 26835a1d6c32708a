/*
 * Shows a list of work entries fetched from the server for the logged-in user, and opens a detail
 * web page for a tapped entry. initData reads the user's ids and token from shared preferences and
 * sends the user to login if the token or area type is missing. Otherwise ChangeAreaType sets the
 * filter panel's visibility and the area code, then getDataFromServer posts a JSON request. The
 * OkHttp callbacks run off the UI thread, so the response text goes back through runOnUiThread to
 * ParseJson, which builds the adapter and keeps the list for item clicks. The two radio buttons
 * refetch with area code "01" or "02".
 */
package com.qt.dangjian_zj.activity.busiview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.adapter.WorkStyleAdapter;
import com.qt.dangjian_zj.bean.WorkStyleBean;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkStyleActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private String TAG = "WorkStyleActivity";
    private ListView lvStyle;
    private RadioButton rbOne, rbTwo;
    private ProgressBar progress;
    private WorkStyleAdapter wsAdapter;
    /**
     * Starts as "01". ChangeAreaType and the radio buttons overwrite it, the value is stored under
     * "areaCode" on each fetch, and GoBackWithData passes the current value to the detail page.
     */
    private String areaCode = "01";
    private String areaType;
    private int userId;
    private String areaId;
    private String orgId;
    private String userToken;
    /**
     * Holds the list from the last successful parse, so onItemClick can turn a row position into
     * an infoId. Each successful response replaces it.
     */
    private ArrayList<WorkStyleBean.excelBean> excelResultLists;
    private LinearLayout llcheckstyle;
    private TextView tvNoWorkInfor;

    @Override
    public void initData() {
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText(R.string.work_style_infor_title);

        //获取个人信息
        userId = SpUtils.getInt(this, "createUser", 0);
        areaId = SpUtils.getString(this, "areaId", null);
        orgId = SpUtils.getString(this, "orgId", null);
        userToken = SpUtils.getString(this, "UserToken", null);

        areaType = SpUtils.getString(this, "areaType", null);
        // Both values are needed. The token becomes the Access-Token header and areaType picks the
        // branch in ChangeAreaType. If either is missing, nothing is fetched and the login screen
        // opens.
        if (userToken == null || areaType == null) {
            ToastUtils.show(this, getResources().getString(R.string.toast_not_login_in), false);
            //跳转到登录页面重新登录
            LoginActivity.startAction(this);
            return;
        }

        //设置默认值与动作
        if (areaType.equals("01")) {
            rbOne.setSelected(true);
        } else {
            rbTwo.setSelected(true);
        }
        ChangeAreaType(areaType);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 根据组织类型切换获取的数据内容
     */
    private void ChangeAreaType(String areaType) {
        // Types "01" and "02" hide the filter panel and force areaCode to "01". Types "03" to "07"
        // show the panel and keep whatever areaCode already holds, which is "01" on first entry.
        // Any other value matches no case, so it leaves both the panel and areaCode unchanged and
        // still fetches.
        switch (areaType) {
            case "03":
                llcheckstyle.setVisibility(View.VISIBLE);
                break;
            case "01":
                llcheckstyle.setVisibility(View.GONE);
                areaCode = "01";
                break;
            case "02":
                areaCode = "01";
                llcheckstyle.setVisibility(View.GONE);
                break;
            case "04":
            case "05":
            case "06":
            case "07":
                llcheckstyle.setVisibility(View.VISIBLE);
                break;
        }
        // Writes the type back under the key it was read from, next to the area code that
        // getDataFromServer stores.
        SpUtils.setString(this, "areaType", areaType);
        Logger.e(TAG, "  init ChangeAreaType areaType:" + areaType + "，   areaCode：" + areaCode);
        //从网络获取数据
        getDataFromServer(areaCode);
    }

    @Override
    public View initView() {
        // The views are looked up by hand on the inflated layout, and both radio buttons report to
        // this activity's onClick.
        View inflate = View.inflate(this, R.layout.activity_work_style, null);
        lvStyle = (ListView) inflate.findViewById(R.id.lvStyle);
        rbOne = (RadioButton) inflate.findViewById(R.id.rbOne);
        rbTwo = (RadioButton) inflate.findViewById(R.id.rbTwo);
        progress = (ProgressBar) inflate.findViewById(R.id.progress);
        llcheckstyle = (LinearLayout) inflate.findViewById(R.id.llcheckstyle);
        tvNoWorkInfor = (TextView) inflate.findViewById(R.id.tvNoWorkInfor);

        rbOne.setOnClickListener(this);
        rbTwo.setOnClickListener(this);
        return inflate;
    }

    /**
     * 从服务器上获取工作问题信息
     * 注意：1   返回code为0，表示成功  进入ParseJson()
     * 2   返回码为其它，表示凭证失效，需重新登录
     */
    private void getDataFromServer(String areaCode) {
        // Stores the requested code before the call is sent, so preferences hold the latest
        // requested code whether or not the request succeeds.
        SpUtils.setString(this, "areaCode", areaCode);

        // Hides the list and shows the spinner until onFailure or ParseJson calls
        // showProgress(false).
        showProgress(true);
        OkHttpClient okHttpClient = new OkHttpClient();                       //创建OkhttpClient对象
        JSONObject jsonObject = new JSONObject();                             //Json 数据
        try {
            // createUser is sent as a string by joining it to an empty string, and isPoint is
            // always the number 0.
            jsonObject.put("createUser", "" + userId);
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("orgId", orgId);
            jsonObject.put("isPoint", 0);
            jsonObject.put("areaId", areaId);
            Logger.e(TAG, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text, tagged with the Consts.JSON media type.
        RequestBody body = FormBody.create(Consts.JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(Consts.MANGE_EXCEL_URL)
                .post(body)
                .addHeader("Access-Token", userToken)
                .build();
        // newBuilder makes a client with a 30-second connect timeout and a 20-second read timeout.
        // The first client is used only as the base for this builder.
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)    //设置超时时间
                .readTimeout(20, TimeUnit.SECONDS)      //设置读取超时时间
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
                        showProgress(false);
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
     * 是否显示progessbar
     */
    private void showProgress(boolean isShowPro) {
        if (isShowPro) {
            progress.setVisibility(View.VISIBLE);
            lvStyle.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            lvStyle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 解析json
     */
    private void ParseJson(String userJson) {
        Gson gson = new Gson();
        // Hides the spinner first, so every branch below starts with the list visible.
        showProgress(false);
        try {
            WorkStyleBean workStyleBean = gson.fromJson(userJson, WorkStyleBean.class);
            // Gson returns null for empty input, and that case shows the "no data" text instead of
            // sending the user to login.
            if (workStyleBean == null) {
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.toast_get_infor_abnormal), false);
                excelResultLists = null;
                lvStyle.setVisibility(View.GONE);
                tvNoWorkInfor.setVisibility(View.VISIBLE);
            } else if (workStyleBean.getCode() != 0) {
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.toast_get_infor_expired), false);
                //跳转到登录页面重新登录
                LoginActivity.startAction(this);
                finish();
            } else {
                excelResultLists = null;
                excelResultLists = workStyleBean.getData().getExcelResultLists();
                // A new adapter is built for each response, over the same list kept in
                // excelResultLists, so a row's position matches its index in that list.
                wsAdapter = new WorkStyleAdapter(excelResultLists, this);
                lvStyle.setVisibility(View.VISIBLE);
                tvNoWorkInfor.setVisibility(View.GONE);
                lvStyle.setAdapter(wsAdapter);
                //列表设置监听
                lvStyle.setOnItemClickListener(this);
            }
        } catch (Exception e) {
            lvStyle.setVisibility(View.GONE);
            tvNoWorkInfor.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * 打开详情页面并传递参数
     */
    private void GoBackWithData(int infoId) {
        Intent intent = new Intent(WorkStyleActivity.this, WebViewForWorkStyleActivity.class);
        intent.putExtra("areaCode", areaCode);     //工作类型：01 总况 02 点位
        intent.putExtra("createUser", "" + userId);//用户id
        intent.putExtra("infoId", "" + infoId);    //单位或部门id (infoId)
        intent.putExtra("areaType", "" + areaType);//组织类型 (areaType)
        intent.putExtra("areaId", "" + areaId);    //地址id (areaId)

        startActivity(intent);
    }

    @Override
    @OnClick({R.id.ivleftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon:
                finish();
                break;
        }
    }

    /**
     * 列表点击监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes excelResultLists, the same list the adapter displays.
        GoBackWithData(excelResultLists.get(position).getInfoId());
    }

    /**
     * 做总况/点位 事件监听
     */
    @Override
    public void onClick(View v) {
        // Each radio button sets areaCode and refetches at once. The list is rebuilt when the new
        // response is parsed.
        switch (v.getId()) {
            case R.id.rbOne:
                areaCode = "01";
                getDataFromServer(areaCode);
                break;
            case R.id.rbTwo:
                areaCode = "02";
                getDataFromServer(areaCode);
                break;
        }
    }
}
