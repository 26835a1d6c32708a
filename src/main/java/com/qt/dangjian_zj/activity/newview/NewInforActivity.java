/*
 * Shows a news detail page in a WebView. initView inflates the layout, shows the back icon and
 * title, and keeps the WebView; initData, which relies on that reference, enables JavaScript and
 * loads a URL built from the "webViewUrl" intent extra. A chrome client shows a progress dialog
 * while loading. The back icon finishes the activity.
 */
package com.qt.dangjian_zj.activity.newview;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;

public class NewInforActivity extends BaseActivity{
    private String TAG = getClass().getSimpleName();

    private WebView webView;
    private ProgressDialog progressBar;
    @Override
    public View initView() {
        View inflate = View.inflate(this, R.layout.activity_new_infor, null);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("新闻详情");
        webView = (WebView) inflate.findViewById(R.id.wbNewInforH5);
        return inflate;
    }

    @Override
    public void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        //加载需要显示的网页

        progressBar = new ProgressDialog(this);
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMessage("新闻详情加载中...");
        final String  NewInfor=  getIntent().getStringExtra("webViewUrl");
        // Uri.encode percent-encodes the extra before appending it to the base address, so "a b"
        // becomes "a%20b".
        String url = Consts.NEW_INFOR + Uri.encode(NewInfor);
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 means loading finished; anything lower keeps the dialog shown and
                // updates its bar.
                if (newProgress == 100) {
                    //隐藏进度条
                    progressBar.dismiss();
                    webView.setVisibility(View.VISIBLE);
                    Logger.e(TAG,"setWebChromeClient");
                } else {
                    //显示进度条
                    progressBar.show();
                    progressBar.setProgress(newProgress);
                }
            }
        });

    }
    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "ivleftIcon  NewInforActivity ");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the page was still loading when the activity ended.
        progressBar.dismiss();
    }




}
