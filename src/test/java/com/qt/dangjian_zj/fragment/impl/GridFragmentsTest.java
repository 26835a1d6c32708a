/*
 * Checks where the cells of the business and organisation grids lead. Each fragment is attached to
 * a fresh FragmentActivity, and a started Intent or the latest toast is read back. For the
 * organisation grid, what the cells show and do depends on whether a user is logged in and which
 * account it is.
 */
package com.qt.dangjian_zj.fragment.impl;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.activity.busiview.WorkStyleActivity;
import com.qt.dangjian_zj.activity.newview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridFragmentsTest {
    /**
     * The host is replaced on every grid call; click reads the Intents of the latest host only.
     */
    private FragmentActivity host;

    private GridView grid(Fragment fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (GridView) fragment.getView().findViewById(com.qt.dangjian_zj.R.id.gvBus);
    }

    private Intent click(GridView grid, int position) {
        // Passes the position as the row id as well; idling runs the work the click posted before
        // the started Intent is read.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private String toastOf(GridView grid, int position) {
        // A cell that only shows a toast must start no screen.
        assertNull(click(grid, position));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void businessCellsOpenTheirPages() {
        GridView grid = grid(new BusinessFragment());
        assertEquals(6, grid.getAdapter().getCount());
        Intent first = click(grid, 0);
        assertEquals(WebViewActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getStringExtra("webViewUrl").contains("articleList.action?columnId="));
        // Cell 5 opens a local asset page, while cell 0 opens an article list.
        assertEquals("file:///android_asset/map.html", click(grid, 5).getStringExtra("webViewUrl"));
    }

    @Test
    public void organCellsFollowLoginAndRole() throws Exception {
        GridView grid = grid(new OrganFragment());
        assertEquals(6, grid.getAdapter().getCount());
        // Before any login, organisation cell 1 asks the user to log in.
        assertEquals("您好，请登录", toastOf(grid, 1));

        // The server is started only after the logged-out check.
        AppRun.startServer();
        AppRun.login("admin", "admin123");
        grid = grid(new OrganFragment());
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(WorkStyleActivity.class.getName(), click(grid, 1).getComponent().getClassName());
        assertEquals("该模块正在建设中", toastOf(grid, 3));

        // This account sees only three cells, and each one toasts the same text.
        AppRun.login("lisi", "lisi123");
        grid = grid(new OrganFragment());
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Resetting before each click makes sure the toast read comes from that click and not
            // from the previous cell.
            ShadowToast.reset();
            assertEquals("模块研发中", toastOf(grid, i));
        }
    }
}
