/*
 * Shows the home tab as a WebView of a remote portal page, with a progress dialog while it loads
 * and a retry label when loading fails. loadingWebView runs from initData, on every onResume and
 * on retry, and each time it reloads the last portal URL the user followed. Links are intercepted
 * in three ways. A news-scheme link has its target taken out of the link and opened in a separate
 * news activity. Portal links load in place and have their URL remembered. Any other link is only
 * logged.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.newview.NewInforActivity;
import com.qt.dangjian_zj.fragment.BaseFragment;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnWebViewFail)
    TextView btnWebViewFail;
    @BindView(R.id.ivleftIcon)
    ImageView ivleftIcon;

    private ProgressDialog progressBar;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Starts as the portal home page and is replaced by each portal link followed, so resuming the
     * tab reloads the last page instead of the home page.
     */
    private String mURL = "http://home.example//mobile/portal/home.action";
    //Unbinder
    Unbinder unbinder;


    @Override
    public void initData() {
        ivleftIcon.setVisibility(View.VISIBLE);
        SpUtils.setString(getContext(), "tabHostPagerIndex", "home");
        loadingWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingWebView();
    }

    private void loadingWebView() {
        // A fresh dialog is made on every load, including each onResume and retry; the last one is dismissed first.
        if (progressBar != null) {
            progressBar.dismiss();
        }
        progressBar = new ProgressDialog(getContext());
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMessage("新闻内容加载中...");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(mURL);
        Logger.e("loadUrl", "http://home.example//mobile/portal/home.action");
        // The clients are set again on each load, replacing the earlier ones; the callbacks read
        // the progressBar field when they run, so they always act on the newest dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Any value below 100 shows the dialog again and updates its bar. At 100 the
                // dialog is dismissed and the WebView shown, and the null check covers a callback
                // that arrives after the field has been cleared.
                if (progress == 100) {
                    progressBar.dismiss();
                    if (webView != null)
                        webView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.show();
                    progressBar.setProgress(progress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("webView", "url : " + url);
                String h5Url = "protocol://phone?code=newsContent&data=";
                boolean canJumpUrl = false;
                if (url.contains(h5Url)) {
                    // 从 data 的 JSON 片段中取出新闻地址
                    url = url.substring(url.indexOf("{"), url.indexOf("}"));
                    url = url.substring(url.indexOf(":"));
                    url = url.substring(2);
                    url = url.substring(0, url.length() - 1);
                    Logger.e(TAG, url);
                    if (!url.isEmpty()) {
                        Intent intent = new Intent(getContext(), NewInforActivity.class);
                        intent.putExtra("webViewUrl", url);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getContext(), getResources().getString(R.string.toast_get_infor_fail), false);
                    }
                    // Returning true keeps the WebView from navigating to the news link itself.
                    canJumpUrl = true;
                } else if (isPortalUrl(url)) {
                    // Portal links are loaded here and saved to mURL, and the method still returns
                    // false for them.
                    webView.loadUrl(url);
                    mURL = url;
                    Logger.e("h5Url", "okURL : " + url);
                } else {
                    Logger.e("h5Url", "error : ");
                }
                return canJumpUrl;
            }

            // Below Android 6.0 this older overload is called instead of the request-based one;
            // both show the retry button.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e(TAG, "6.0以下执行 onReceivedError");
                isNetWorkFail(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.e(TAG, "6.0以上执行 onReceivedError");
                isNetWorkFail(true);
            }
        });
    }

    /**
     * True only for plain http, with the scheme compared case-insensitively and the portal host
     * matched exactly; https or any other host is rejected.
     */
    private boolean isPortalUrl(String url) {
        Uri uri = Uri.parse(url);
        return "http".equalsIgnoreCase(uri.getScheme()) && "203.0.113.158".equals(uri.getHost());
    }

    /**
     * 网络是否错误加载
     */
    private void isNetWorkFail(boolean isFail) {
        // true hides the WebView and shows the retry label, and false does the reverse; the retry
        // handler passes false before reloading.
        if (isFail) {
            webView.setVisibility(View.GONE);
            btnWebViewFail.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            btnWebViewFail.setVisibility(View.GONE);
        }
    }

    @Override
    public View initView() {
        View inflate = View.inflate(getContext(), R.layout.fragment_home, null);
        return inflate;
    }

    /**
     * 初始化绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bound view fields stay set until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btnWebViewFail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnWebViewFail:
                ToastUtils.show(getActivity(), "再次加载网络数据", false);
                // The WebView is shown again before the reload, and a fresh error will hide it
                // again through the error callbacks.
                isNetWorkFail(false);
                loadingWebView();
                break;
        }
    }

}
