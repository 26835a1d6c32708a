/*
 * Checks the home fragment's WebViewClient. A newsContent protocol link opens NewInforActivity
 * with the url taken from its data. Any other link is neither handled nor loaded. A load error
 * shows a retry button, and clicking it hides the button and shows the WebView again.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebViewClient;

import com.qt.dangjian_zj.activity.newview.NewInforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void newsLinkOpensNewInforOtherLinkIsNotTakenErrorShowsRetry() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment f = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        WebViewClient client = shadowOf(f.webView).getWebViewClient();
        // Keeps the URL loaded on attach, to show later that an unhandled link does not replace
        // it.
        String loaded = shadowOf(f.webView).getLastLoadedUrl();

        assertTrue(client.shouldOverrideUrlLoading(f.webView,
                "protocol://phone?code=newsContent&data={\"url\":\"http://news.example/a.html\"}"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewInforActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.example/a.html", next.getStringExtra("webViewUrl"));

        // Returning false starts nothing and leaves the last loaded URL unchanged.
        assertFalse(client.shouldOverrideUrlLoading(f.webView, "http://other.example/b.html"));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(loaded, shadowOf(f.webView).getLastLoadedUrl());

        // The error is delivered by calling the client directly with code -2 for the loaded URL.
        client.onReceivedError(f.webView, -2, "net::ERR_NAME_NOT_RESOLVED", loaded);
        assertEquals(View.VISIBLE, f.btnWebViewFail.getVisibility());
        f.btnWebViewFail.performClick();
        // Idling lets the retry click's posted work run before the visibilities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, f.btnWebViewFail.getVisibility());
        assertEquals(View.VISIBLE, f.webView.getVisibility());
    }
}
