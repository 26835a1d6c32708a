/*
 * Checks that the plain web screen loads the webViewUrl extra into a WebView placed directly under
 * the title bar, and that the back icon finishes it.
 */
package com.qt.dangjian_zj.activity.newview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.qt.dangjian_zj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsUrlUnderTitleBarAndBackFinishes() {
        String url = "http://learning.example/mobile/portal/articleList.action?columnId=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webViewUrl", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.ivleftIcon.getVisibility());
        // The WebView's parent must be a vertical LinearLayout in which the title bar sits
        // directly before it.
        LinearLayout root = (LinearLayout) webView.getParent();
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        assertEquals(root.indexOfChild(activity.rltitle) + 1, root.indexOfChild(webView));

        activity.ivleftIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
