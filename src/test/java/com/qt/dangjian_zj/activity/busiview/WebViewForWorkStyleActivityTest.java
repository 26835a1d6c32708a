/*
 * Checks that the check-standard web screen builds its page URL from the stored token and its
 * Intent extras. It also checks that protocol links with an upload code open the upload form, that
 * other links are left to the WebView, and that the back icon finishes the screen.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewForWorkStyleActivityTest {

    @Test
    public void uploadLinkOpensTheFormWithItsStandard() {
        // The token is read from SpUtils, not from the Intent, so it has to be stored before
        // launch.
        SpUtils.setString(RuntimeEnvironment.getApplication(), "UserToken", "tk1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewForWorkStyleActivity.class)
                .putExtra("areaCode", "01").putExtra("createUser", "1").putExtra("infoId", "101")
                .putExtra("areaType", "01").putExtra("areaId", "3301");
        WebViewForWorkStyleActivity activity = Robolectric.buildActivity(WebViewForWorkStyleActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The query order is infoId, createUser, Token, areaCode, areaType and areaId, appended to
        // the server.ip system property with port 80.
        assertEquals(System.getProperty("server.ip") + ":80/phoneH5/khnrsc.html?infoId=101&createUser=1&Token=tk1"
                + "&areaCode=01&areaType=01&areaId=3301", web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // Returning true means the client took the link. The numeric standardId in the JSON data
        // arrives as the string "1001". TagAct names this screen, which puts the form into its
        // check-record mode.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "protocol://phone?code=upload&data={\"standardId\":1001}"));
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpDataInforActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1001", form.getStringExtra("standardId"));
        assertEquals("WebViewForWorkStyleActivity", form.getStringExtra("TagAct"));

        // An ordinary http link returns false and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://portal-a.example/page.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.ivleftIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
