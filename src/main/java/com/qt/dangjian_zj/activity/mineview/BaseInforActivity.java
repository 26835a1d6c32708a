/*
 * Shows a server web page in a WebView with JavaScript turned on, passing a user id and token
 * taken from the starting Intent as query parameters. A horizontal ProgressDialog follows the
 * page's loading progress and is dismissed when the WebChromeClient reports 100. The back icon
 * finishes the activity.
 */
package com.qt.dangjian_zj.activity.mineview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;

public class BaseInforActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    private ProgressDialog progressBar;
    private WebView webViewOrgan;

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.activity_base_infor, null);
        webViewOrgan = (WebView) view.findViewById(R.id.webViewOrgan);

        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("组织信息");
        return view;
    }

    @Override
    public void initData() {
        webViewOrgan.getSettings().setJavaScriptEnabled(true);//开启js

        // 实例化进度条
        progressBar = new ProgressDialog(this);
        // 设置进度条风格，风格为长形
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置 ProgressBar 的提示信息
        progressBar.setMessage("页面加载中....");

        //获取传入的用户数据
        Intent intent = getIntent();
        // Both values come from the starting Intent, not from preferences. A missing createUser
        // becomes 0, and a missing token is added to the URL as the text "null".
        int createUser = intent.getIntExtra("createUser", 0);
        String userToken = intent.getStringExtra("userToken");
        //加载网页
        webViewOrgan.loadUrl(Consts.ORGAN_STATICS_URL + "?createUser=" + createUser + "&Token=" + userToken);
        // The logged URL leaves out the token parameter.
        Logger.e("webView", "URL:" + Consts.ORGAN_STATICS_URL + "?createUser=" + createUser);
        //监听进度条状态
        webViewOrgan.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress =100 表示进度条读取完毕
                if (progress == 100) {

                    // 设置进度条已隐藏
                    progressBar.dismiss();

                    // 判断当前页面是否存在，存在就显示出来
                    if (webViewOrgan != null) {
                        webViewOrgan.setVisibility(View.VISIBLE);
                        Logger.e("webView", "setVisibility");
                    } else {
                        Logger.e("webView", "Gone");
                    }
                    // 读取进度条状态
                } else {
                    progressBar.show();
                    progressBar.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "退出  组织信息");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case the page was still loading when the activity closed.
        progressBar.dismiss();
    }
}
