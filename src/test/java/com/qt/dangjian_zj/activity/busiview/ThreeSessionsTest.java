/*
 * Exercises the three-sessions screens under Robolectric: the kinds list, the meeting list for one
 * kind and the details screen. Each screen is launched from the Intent the previous one started,
 * not through real navigation. The first test walks the logged-in path and adds a meeting over
 * HTTP between two launches of the list screen, so the second launch finds it. The other two tests
 * check that a missing token, or one the server rejects, sends a screen to LoginActivity and
 * finishes it. AppRun.startServer runs before every test.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.bean.ThreeSessionListBean;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThreeSessionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        AppRun.startServer();
    }

    /**
     * Looks up the view with the given id inside an adapter row and reads its text; a missing id
     * or a view that is not a TextView throws instead of failing an assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the recorded Intent, so each screen can be checked this way
     * only once; a second call would see the following Intent or null.
     */
    private static void assertOpensLogin(Activity activity) {
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void kindsListsAndDetails() throws Exception {
        String token = AppRun.login("admin", "admin123").getData().getToken();
        // setup() runs create, start and resume, so the kinds adapter is already filled and needs
        // no wait.
        ThreeSessionsActivity kinds = Robolectric.buildActivity(ThreeSessionsActivity.class).setup().get();
        ListView kindList = (ListView) kinds.findViewById(R.id.lvThreeSes);
        String[] titles = context.getResources().getStringArray(R.array.three_ses_class_msg);
        // Exactly four kinds are shown, titled in order from the three_ses_class_msg array.
        assertEquals(4, kindList.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(kindList.getAdapter().getView(i, null, kindList), R.id.tvThreeTitle));
        }
        // Row 3's see-list view starts the list screen with that kind's title, the clicked
        // position 3 and the token returned by login.
        kindList.getAdapter().getView(3, null, kindList).findViewById(R.id.tvThreeSeeList).performClick();
        Intent open = shadowOf(kinds).getNextStartedActivity();
        assertEquals(ThreeSessionListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(titles[3], open.getStringExtra("threestyle"));
        assertEquals(3, open.getIntExtra("clickPosition", -1));
        assertEquals(token, open.getStringExtra("userToken"));

        // The empty-note view only turns visible once the asynchronous fetch answers, so the test
        // waits for it before reading its text.
        TextView note = (TextView) Robolectric.buildActivity(ThreeSessionListActivity.class, open).setup().get()
                .findViewById(R.id.tvNoteMsg);
        AppRun.waitFor(() -> note.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", note.getText().toString());
        // the token check has answered by now: it kept the screen
        assertNull(shadowOf(kinds).getNextStartedActivity());
        assertFalse(kinds.isFinishing());

        // A sanyiType of "4" is what the list opened from position 3 shows, as the later count of
        // one proves; the token goes in the Access-Token header and a JSON code of 0 means the
        // post was accepted.
        String json = new JSONObject().put("createUser", "1").put("sanyiType", "4")
                .put("sanyiTitle", "学习党章党规").put("sanyiTime", "2024-04-01").toString();
        Request add = new Request.Builder().url(Consts.THRESS_UPLOAD_URL).addHeader("Access-Token", token)
                .post(RequestBody.create(Consts.JSON, json)).build();
        try (Response response = new OkHttpClient().newCall(add).execute()) {
            assertEquals(0, new JSONObject(response.body().string()).getInt("code"));
        }

        // Relaunching from the same Intent fetches again and now finds the added meeting; its
        // adapter stays null until that reply arrives.
        ThreeSessionListActivity list = Robolectric.buildActivity(ThreeSessionListActivity.class, open).setup().get();
        ListView meetings = (ListView) list.findViewById(R.id.lvThreeSession);
        AppRun.waitFor(() -> meetings.getAdapter() != null);
        assertEquals(1, meetings.getAdapter().getCount());
        View row = meetings.getAdapter().getView(0, null, meetings);
        assertEquals("学习党章党规", text(row, R.id.tvSanyiTitle));
        assertEquals("2024-04-01", text(row, R.id.tvSanyiTime));
        row.findViewById(R.id.tvSeeItem).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ThreeSessionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details Intent carries the row bean's numeric id turned into a string, and the same
        // kind title passed through from the list.
        assertEquals("" + ((ThreeSessionListBean.DataBean) meetings.getAdapter().getItem(0)).getId(),
                details.getStringExtra("infoId"));
        assertEquals(titles[3], details.getStringExtra("threestyle"));
    }

    @Test
    public void withoutSessionScreensOpenLogin() {
        // With no stored session the kinds screen shows the not-logged-in toast and leaves at
        // once, so no wait is needed.
        assertOpensLogin(Robolectric.buildActivity(ThreeSessionsActivity.class).setup().get());
        assertEquals(context.getString(R.string.toast_not_login_in), ShadowToast.getTextOfLatestToast());
        // This Intent carries only a title and no token, which is still enough to send the list
        // screen to login.
        Intent open = new Intent(context, ThreeSessionListActivity.class).putExtra("threestyle", "党课");
        assertOpensLogin(Robolectric.buildActivity(ThreeSessionListActivity.class, open).setup().get());
        ThreeSessionDetailsActivity details = Robolectric.buildActivity(ThreeSessionDetailsActivity.class).setup().get();
        assertOpensLogin(details);
        // The details screen must leave without loading any page into its WebView.
        assertNull(shadowOf((WebView) details.findViewById(R.id.wbThreeDetail)).getLastLoadedUrl());
    }

    @Test
    public void unknownTokenShowsServersMessageAndOpensLogin() throws Exception {
        // A stored token the server never issued, plus a user id, lets the screen start its
        // request; only the server's reply sends it to login, and the toast repeats that reply's
        // message.
        SpUtils.setString(context, "UserToken", "never-issued");
        SpUtils.setInt(context, "createUser", 1);
        ThreeSessionsActivity kinds = Robolectric.buildActivity(ThreeSessionsActivity.class).setup().get();
        // Finishing follows the network reply, so the test waits for it before reading the toast.
        AppRun.waitFor(kinds::isFinishing);
        assertEquals("token失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertOpensLogin(kinds);
    }
}
