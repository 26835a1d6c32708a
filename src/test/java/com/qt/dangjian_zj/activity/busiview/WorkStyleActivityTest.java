/*
 * Tests the check-list screen. After login it fetches items for the area picked with radio
 * buttons, saves the picked area code in SpUtils, and opens the web screen for a clicked row with
 * that row's id and the session's area and user values. A token the server rejects, or no token at
 * all, sends the screen to login, each with its own toast.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkStyleActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        AppRun.startServer();
    }

    /**
     * Builds row views through the adapter itself, so the text is read without any layout pass.
     */
    private String info(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvWorkInfo)).getText().toString();
    }

    @Test
    public void checkListByAreaCodeOpensItsPage() throws Exception {
        AppRun.login("admin", "admin123");
        WorkStyleActivity activity = Robolectric.buildActivity(WorkStyleActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvStyle);
        // The adapter stays null until the first reply arrives.
        AppRun.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("组织建设", info(list, 0));
        assertEquals("制度落实", info(list, 1));

        // Each reply installs a new adapter, so the test keeps the first one and waits for the
        // reference to change.
        ListAdapter first = list.getAdapter();
        activity.findViewById(R.id.rbTwo).performClick();
        AppRun.waitFor(() -> list.getAdapter() != first);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("阵地建设", info(list, 0));
        // Picking rbTwo saves area code "02" under areaCode before it refetches.
        assertEquals("02", SpUtils.getString(context, "areaCode", null));

        // A null view is enough; the click goes to the list's item listener for position 0.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewForWorkStyleActivity.class.getName(), next.getComponent().getClassName());
        // infoId comes from the clicked row and areaCode from the radio choice; createUser,
        // areaType and areaId come from the session stored by login.
        assertEquals("201", next.getStringExtra("infoId"));
        assertEquals("02", next.getStringExtra("areaCode"));
        assertEquals("1", next.getStringExtra("createUser"));
        assertEquals("01", next.getStringExtra("areaType"));
        assertEquals("3301", next.getStringExtra("areaId"));
    }

    @Test
    public void invalidOrMissingSessionGoesToLogin() throws Exception {
        // The server rejects this token, so the screen finishes only after the reply and shows the
        // expired toast.
        SpUtils.setString(context, "UserToken", "never-issued");
        SpUtils.setString(context, "areaType", "01");
        WorkStyleActivity activity = Robolectric.buildActivity(WorkStyleActivity.class).setup().get();
        AppRun.waitFor(activity::isFinishing);
        assertEquals(context.getString(R.string.toast_get_infor_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With no token the screen skips the request; one looper idle is enough for the
        // not-logged-in toast and the start of login.
        SpUtils.setString(context, "UserToken", null);
        activity = Robolectric.buildActivity(WorkStyleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.toast_not_login_in), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
