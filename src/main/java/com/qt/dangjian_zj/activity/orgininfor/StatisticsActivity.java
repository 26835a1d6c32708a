/*
 * Shows statistics as a web page. initView inflates the layout, takes the WebView and sets up the
 * inherited title bar with a back icon and a caption. initData then enables JavaScript, builds the
 * page URL from values kept in SpUtils and loads it. A horizontal ProgressDialog follows loading
 * through the WebChromeClient and is dismissed once progress reaches 100 or the activity is
 * destroyed. Tapping the back icon finishes the activity.
 */
package com.qt.dangjian_zj.activity.orgininfor;

import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;

/**
 * 统计信息
 */
public class StatisticsActivity extends BaseActivity {
    public String TAG = getClass().getSimpleName();
    private WebView wViewH5;
    private ProgressDialog progressBar;

    @Override
    public View initView() {
        View inflate = View.inflate(this, R.layout.activity_statistics, null);
        wViewH5 = (WebView) inflate.findViewById(R.id.wViewH5);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("统计信息");
        return inflate;

    }

    @Override
    public void initData() {
        Logger.e(TAG,"initData  ");
        wViewH5.getSettings().setJavaScriptEnabled(true);//设置是否支持JavaScript

        progressBar = new ProgressDialog(this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//进度条风格
        progressBar.setMessage("页面加载中....");

        // A missing createUser becomes 0, and a missing token is concatenated as the text null.
        // For example, user 12 with token abc gives ORGAN_STATICS_URL?createUser=12&Token=abc.
        int createUser = SpUtils.getInt(this, "createUser", 0);
        String userToken = SpUtils.getString(this, "UserToken", null);
        String url = Consts.ORGAN_STATICS_URL + "?createUser="+createUser+"&Token="+userToken;

        wViewH5.loadUrl(url);//加载网页
        wViewH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar.dismiss();
                    wViewH5.setVisibility(View.VISIBLE);
                    Logger.e("webView", "setWebChromeClient");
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
                Logger.e(TAG, "ivleftIcon CLICKED ");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressBar is created in initData, so that method must have run before the activity is
        // destroyed.
        progressBar.dismiss();
    }


}
