/*
 * Shows a web page in an embedded WebView and decides where each link the user follows is opened.
 * Each load builds the WebView settings, registers a JavaScript bridge named "native", and
 * installs the chrome and navigation clients. Links to the current page, and some account or login
 * pages on the same scheme, host and port, load in place; those links also become the new mURL.
 * Other non-empty links open in WebViewActivity. A load error swaps the WebView for a retry
 * button. The window is kept awake from onCreate to onDestroy, and the page can also control the
 * screen through the bridge.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.newview.WebViewActivity;
import com.qt.dangjian_zj.fragment.BaseFragment;
import com.qt.dangjian_zj.utils.AppUtils;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

/**
 * 主页
 */
@SuppressLint("ValidFragment")
public class WebViewFragment extends BaseFragment {
    private String TAG = getClass().getSimpleName();
    /**
     * Argument keys written by getInstantce and read back in onCreate.
     */
    public static final String URL = "url";
    public static final String SHOW_TITLE = "Show_title";
    @BindView(R.id.btnWebViewFail)
    TextView btnWebViewFail;
    @BindView(R.id.ivleftIcon)
    ImageView ivleftIcon;
    @BindView(R.id.tvleftInfor)
    TextView tvleftInfor;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.tvRightInfor)
    TextView tvRightInfor;
    @BindView(R.id.rltitle)
    RelativeLayout rltitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Default page when no argument supplies one; link handling overwrites it, and it is the base
     * for every isPageOrigin comparison.
     */
    private String mURL = "http://portal.example//mobile/portal/home.action";
    private boolean mIsShowTitle = false;

    /**
     * If the arguments carry the URL key, onCreate overwrites the value set here; a later change
     * only shows on the next load, on resume or retry.
     */
    public void setmURL(String mURL) {
        this.mURL = mURL;
    }

    public void setmIsShowTitle(boolean mIsShowTitle) {
        this.mIsShowTitle = mIsShowTitle;
    }

    private ProgressDialog progressBar;
    /**
     * Kept so onDestroy and the JavaScript bridge can clear the keep-screen-on flag set in
     * onCreate.
     */
    public Window window;
    /**
     * Not reference-counted (see onCreate), so one release undoes any number of acquires made
     * through the bridge.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Putting the values in the arguments Bundle, not setters, means the framework hands them back
     * when it recreates the fragment.
     */
    public static WebViewFragment getInstantce(String url, boolean isShowTitle) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(SHOW_TITLE, isShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

        // The title bar is shown only when mIsShowTitle is set; the left icon is hidden in both
        // branches.
        rltitle.setVisibility(View.VISIBLE);
        if (mIsShowTitle) {
            ivleftIcon.setVisibility(View.GONE);
        } else {
            rltitle.setVisibility(View.GONE);
            ivleftIcon.setVisibility(View.GONE);
        }

        SpUtils.setString(getContext(), "tabHostPagerIndex", "home");
        loadingWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads mURL on every resume, so coming back from WebViewActivity shows the latest
        // in-place page again.
        loadingWebView();
    }

    private void loadingWebView() {
        progressBar = new ProgressDialog(getContext());
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setMessage("新闻内容加载中...");


        webView.getSettings();
        // JavaScript must be on for the "native" bridge; a text zoom of 100 makes the page ignore
        // the system font scale.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSInterface(), "native");
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setTextZoom(100);
        // Location data goes in a private "database" directory of the app.
        String dir = getActivity().getApplicationContext()
                .getDir("database", android.content.Context.MODE_PRIVATE)
                .getPath();
        // 启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.loadUrl(mURL);
        Logger.e("loadUrl", "http://portal.example//mobile/portal/home.action");


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to the origin of the current mURL; the false argument
                // means the choice is not kept, so the page is asked again next time.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles are shown only when the title bar is visible; a null or empty title
                // leaves the previous text.
                if (mIsShowTitle) {
                    if (title != null && !"".equalsIgnoreCase(title))
                        tvMiddleInfor.setText(title);
                }

            }

            //當進度改變時候更新
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载完成后显示WebView
                if (newProgress == 100) {
                    // Needs a null check because unbind clears the field after onDestroyView,
                    // while the page may still report progress.
                    if (webView != null)
                        webView.setVisibility(View.VISIBLE);
                }
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                if (url.equalsIgnoreCase(mURL)) {
                    view.loadUrl(url);
                } else {
                    // && binds tighter than ||, so the columnId prefix alone is enough, while the
                    // four account and login paths also need the same origin as mURL. On a match
                    // the URL becomes mURL, and later origin checks follow it.
                    if (url.startsWith("http://portal.example/mobile/portal/home.action?columnId") || isPageOrigin(url) &&
                            (url.contains("mobile/mine/myCenter.action") || url.contains("mobile/home/myCenterNoLogin.action") ||
                            url.contains("login/logout.action") || url.contains("login/login.action"))) {
                        view.loadUrl(url);
                        mURL = url;
                    } else {
                        // Error pages on the same origin load in place without changing mURL; the
                        // myCenter test here never matches because the branch above already takes
                        // it.
                        if (isPageOrigin(url) && (url.contains("/sys/error/404.action") || url.contains("mobile/mine/myCenter.action"))) {
                            view.loadUrl(url);
                        } else {
                            // Every other link opens a new WebViewActivity with the URL in the
                            // "webViewUrl" extra; an empty URL only shows a failure toast.
                            if (!url.isEmpty()) {
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("webViewUrl", url);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(getContext(), getResources().getString(R.string.toast_get_infor_fail), false);
                            }
                        }
                    }
                }
                // Returning true stops the WebView from loading the URL itself; the in-place
                // branches load it through explicit loadUrl calls.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("webView", "url : " + url);
                if (url.equalsIgnoreCase(mURL)) {
                    view.loadUrl(url);
                } else {
                    if (url.startsWith("http://portal.example/mobile/portal/home.action?columnId") || isPageOrigin(url) &&
                            (url.contains("mobile/mine/myCenter.action") || url.contains("mobile/home/myCenterNoLogin.action") ||
                            url.contains("login/logout.action") || url.contains("login/login.action"))) {
                        view.loadUrl(url);
                        mURL = url;
                    } else {
                        if (isPageOrigin(url) && url.contains("/sys/error/404.action")) {
                            view.loadUrl(url);
                        } else {
                            if (!url.isEmpty()) {
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("webViewUrl", url);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(getContext(), getResources().getString(R.string.toast_get_infor_fail), false);
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { // 在6.0以下执行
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

    private boolean isPageOrigin(String origin) {
        if (origin == null || mURL == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri page = Uri.parse(mURL);
        return requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(page.getScheme())
                && requested.getHost() != null && requested.getHost().equalsIgnoreCase(page.getHost())
                && requested.getPort() == page.getPort();
    }

    /**
     * 处理网络失败对应的视图
     *
     * @param isFail true,网络请求失败，false，网络请求成功
     */
    private void isNetWorkFail(boolean isFail) {

        // Exactly one of the WebView and the retry button is visible after each call.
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
        // Inflated without a parent; onCreateView keeps this view and reuses it.
        View inflate = View.inflate(getContext(), R.layout.fragment_home, null);

        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values override the defaults and anything set through the setters; a missing
        // key keeps the current value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mURL = arguments.getString(URL, mURL);
            mIsShowTitle = arguments.getBoolean(SHOW_TITLE, mIsShowTitle);
        }
        // The wake lock is created here but acquired only when the page calls setWeakLock(true).
        wakeLock = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "myLock");
        wakeLock.setReferenceCounted(false);
        window = getActivity().getWindow();
        // Set for the whole life of the fragment, even if the page never asks for it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The isHeld check skips release when the bridge never acquired the lock or has already
        // released it.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //解决重新加载的问题
        if (rootView == null) {
            rootView = initView();//调用initView()方法获取布局文件的view
        }
        // Binding must run on every call, because onDestroyView's unbind sets the bound fields to
        // null.
        unbinder = ButterKnife.bind(this, rootView);
        //缓存的rootView需要判断是否已经被加入到parent中，如果有则需要将其移除，否则会发生个fragment时报错
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the reused view must leave its old container before
        // it is returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btnWebViewFail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnWebViewFail:
                ToastUtils.show(getActivity(), "再次加载网络数据", false);
                // Shows the WebView again, then runs the full set-up and loads the current mURL.
                isNetWorkFail(false);
                loadingWebView();
                break;
        }
    }

    /**
     * The page calls these methods on a WebView background thread, so all view and window work is
     * posted to the UI thread.
     */
    private class JSInterface {

        @JavascriptInterface
        public void getVersionName() {
            final String version = AppUtils.getVersionName(getContext());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's returnVersionName function with the version wrapped in
                    // single quotes as a string literal.
                    webView.loadUrl("javascript:returnVersionName(" + "'" + version + "'" + ")");
                }
            });
        }

        @JavascriptInterface
        public void setWeakLock(final boolean keep) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // true turns on the screen flag and takes the wake lock; false clears both,
                    // and an exception from either is only logged.
                    if (keep) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        wakeLock.acquire();
                    } else {
                        try {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            wakeLock.release();
                        } catch (Exception e) {
                            Logger.e("测试", Log.getStackTraceString(e));
                        }
                    }
                }
            });
        }
    }

}
