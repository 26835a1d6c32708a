package com.qt.dangjian_zj.fragment.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.newview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private static final String MINE = "http://party.example/mobile/home/myCenterNoLogin.action";
    private FragmentActivity host;
    private WebViewFragment fragment;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new WebMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private String follow(String url) {
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, request(url)));
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    private void callNative(String name, Object... args) throws Exception {
        Object js = shadowOf(fragment.webView).getJavascriptInterface("native");
        for (Method m : js.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(js, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsUrlBridgeAndRetry() throws Exception {
        WebView webView = fragment.webView;
        assertEquals(MINE, shadowOf(webView).getLastLoadedUrl());
        callNative("getVersionName");
        assertEquals("javascript:returnVersionName('1.0')", shadowOf(webView).getLastLoadedUrl());

        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        callNative("setWeakLock", true);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue((host.getWindow().getAttributes().flags & keepOn) != 0);
        callNative("setWeakLock", false);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, host.getWindow().getAttributes().flags & keepOn);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", MINE);
        assertEquals(View.VISIBLE, fragment.btnWebViewFail.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        fragment.btnWebViewFail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再次加载网络数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.btnWebViewFail.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(MINE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void factoryArgumentsLoadAndWakeLockEndsWithFragment() throws Exception {
        String school = "http://party.example/mobile/home/wisdomSchool.action";
        fragment = WebViewFragment.getInstantce(school, true);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        assertEquals(school, shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, fragment.rltitle.getVisibility());

        callNative("setWeakLock", true);
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void portalLinksLoadInPlace() {
        String login = "http://party.example/login/login.action";
        assertEquals(login, follow(login));
        // login is now the fragment's URL: a case variant of it loads in place too
        String same = "http://party.example/LOGIN/LOGIN.action";
        assertEquals(same, follow(same));
        String error = "http://party.example/sys/error/404.action";
        assertEquals(error, follow(error));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void otherLinksOpenWebViewActivity() {
        String news = "http://party.example/mobile/news/1.action";
        assertEquals(MINE, follow(news));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(news, started.getStringExtra("webViewUrl"));
        // a portal path on another host is not the portal
        String foreign = "http://other.example/login/login.action";
        assertEquals(MINE, follow(foreign));
        assertEquals(foreign, shadowOf(host).getNextStartedActivity().getStringExtra("webViewUrl"));

        follow("");
        assertEquals(host.getString(R.string.toast_get_infor_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
