/*
 * Checks the to-do list screen for a user who has items and for one who has none, and the empty
 * message shown when the server rejects the token.
 */
package com.qt.dangjian_zj.activity.mineview;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MsgNotifyActivityTest {
    @Before
    public void server() {
        AppRun.startServer();
    }

    @Test
    public void listsTheUsersToDoItems() throws Exception {
        AppRun.login("admin", "admin123");
        MsgNotifyActivity activity = Robolectric.buildActivity(MsgNotifyActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvQueryList);
        // The list adapter is set only when the reply arrives.
        AppRun.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("请上传三月份支部委员会会议记录", ((TextView) row.findViewById(R.id.tvMsgQuery)).getText().toString());
        // The time label puts a fixed prefix ending in a full-width colon and a space before the
        // server's timestamp.
        assertEquals("考核发起时间： 2024-03-05 14:30:00", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void noToDoItemsOrInvalidSessionShowTheNoMessageText() throws Exception {
        AppRun.login("wangwu", "wangwu123");
        MsgNotifyActivity activity = Robolectric.buildActivity(MsgNotifyActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvQueryList);
        // The adapter is set even when there are no items, so the same wait works; the list is
        // then hidden and the empty text shown.
        AppRun.waitFor(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoMsgInfor).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        SpUtils.setString(RuntimeEnvironment.getApplication(), "UserToken", "never-issued");
        MsgNotifyActivity invalid = Robolectric.buildActivity(MsgNotifyActivity.class).setup().get();
        // A rejected token gives a "数据获取失败" toast and the empty text; no login redirect is checked
        // for this screen.
        AppRun.waitFor(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.tvNoMsgInfor).getVisibility());
    }
}
