/*
 * Opens four screens that show server pages in a WebView and checks each loaded URL. Each URL is
 * the address from the server.ip system property, then a page path, then the user's parameters.
 * The parameters come from the intent, or, for the statistics screen, from SpUtils.
 */
package com.qt.dangjian_zj;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.qt.dangjian_zj.activity.busiview.ThreeSessionDetailsActivity;
import com.qt.dangjian_zj.activity.mineview.BaseInforActivity;
import com.qt.dangjian_zj.activity.newview.NewInforActivity;
import com.qt.dangjian_zj.activity.orgininfor.StatisticsActivity;
import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerPagesTest {
    /**
     * If the server.ip property is unset, string concatenation makes the prefix the text null
     * followed by :80/.
     */
    private final String server = System.getProperty("server.ip") + ":80/";

    private Activity shown;

    /**
     * Sets the component so the given activity type is built, keeps the activity in shown for
     * later view lookups, and returns the WebView's last loaded URL.
     */
    private String loaded(Class<? extends Activity> type, Intent intent, int webViewId) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        shown = Robolectric.buildActivity(type, intent).setup().get();
        return shadowOf((WebView) shown.findViewById(webViewId)).getLastLoadedUrl();
    }

    // Each page is the server's own, with the user's parameters.
    @Test
    public void pagesCarryUsersParameters() {
        // The news address is passed percent-encoded as the url query parameter, so : / ? = &
        // appear as %3A %2F %3F %3D %26.
        assertEquals(server + "phoneH5/newsContent.html?url=http%3A%2F%2Fnews.example%2Fa%3Fid%3D7%26t%3D1",
                loaded(NewInforActivity.class, new Intent().putExtra("webViewUrl", "http://news.example/a?id=7&t=1"),
                        R.id.wbNewInforH5));
        assertEquals(server + "/phoneH5/tjgb.html?createUser=3&Token=tk3", loaded(BaseInforActivity.class,
                new Intent().putExtra("createUser", 3).putExtra("userToken", "tk3"), R.id.webViewOrgan));

        // StatisticsActivity gets an empty intent, so its createUser and token can only come from
        // the preferences written here.
        SpUtils.setInt(RuntimeEnvironment.getApplication(), "createUser", 1);
        SpUtils.setString(RuntimeEnvironment.getApplication(), "UserToken", "tk1");
        assertEquals(server + "/phoneH5/tjgb.html?createUser=1&Token=tk1",
                loaded(StatisticsActivity.class, new Intent(), R.id.wViewH5));

        Intent details = new Intent().putExtra("infoId", "12").putExtra("userToken", "tk1").putExtra("threestyle", "党课");
        // createUser=1 comes from the preference set above, because the intent carries only
        // infoId, userToken and threestyle.
        assertEquals(server + "phoneH5/shykck.html?infoId=12&createUser=1&Token=tk1",
                loaded(ThreeSessionDetailsActivity.class, details, R.id.wbThreeDetail));
        // The title is the threestyle extra followed by -详情.
        assertEquals("党课-详情", ((TextView) shown.findViewById(R.id.tvMiddleInfor)).getText().toString());
    }
}
