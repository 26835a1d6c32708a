/*
 * Shows one record's detail page in a WebView, but only once a user id has been stored. initView
 * sets up the back icon and the title area. initData reads the record id, token and category name
 * from the starting Intent, builds the page address from them plus the stored createUser, and
 * loads it. A WebChromeClient drives a horizontal ProgressDialog from the page's load progress,
 * and onDestroy dismisses that dialog if it exists.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

public class ThreeSessionDetailsActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    private WebView wbThreeDetail;
    private ProgressDialog progressBar;

    @Override
    public View initView() {
        View threeSesDetail = View.inflate(this, R.layout.activity_three_session_details, null);
        wbThreeDetail = (WebView) threeSesDetail.findViewById(R.id.wbThreeDetail);

        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        return threeSesDetail;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        String infoId = intent.getStringExtra("infoId");
        String userToken = intent.getStringExtra("userToken");
        String threestyle = intent.getStringExtra("threestyle");

        // The value 100 doubles as the not-logged-in marker: when no createUser is stored, a toast
        // is shown, login is started and nothing is loaded.
        int createUser = SpUtils.getInt(this, "createUser", 100);

        if (100 == createUser) {
            ToastUtils.show(this, getResources().getString(R.string.toast_not_login_in), false);
            LoginActivity.startAction(this);
            return;
        }

        tvMiddleInfor.setText(threestyle + "-详情");
        // Script is enabled before loadUrl so that it is already on for the first load.
        wbThreeDetail.getSettings().setJavaScriptEnabled(true);
        // infoId is appended directly to the server prefix, followed by createUser and Token as
        // query parameters, so the prefix must end where the id value belongs.
        String URL = Consts.SERVER_THRESS_INFOR_URL + infoId + "&createUser=" + createUser + "&Token=" + userToken;
        Logger.e(TAG, "infoId:" + infoId + ",createUser:" + createUser);
        wbThreeDetail.loadUrl(URL);

        progressBar = new ProgressDialog(this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMessage(threestyle + "详情内容加载中...");

        Logger.e("webView", "setWebChromeClient");
        wbThreeDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the dialog is closed and the WebView made visible; any lower value shows
                // the dialog and moves its bar to that percentage.
                if (newProgress == 100) {
                    progressBar.dismiss();
                    if (wbThreeDetail != null) {
                        wbThreeDetail.setVisibility(View.VISIBLE);
                    }

                } else {
                    progressBar.show();
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }


    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "三会一课查看界面");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressBar is only created once initData gets past the login check, so it can still be
        // null here.
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }
}
