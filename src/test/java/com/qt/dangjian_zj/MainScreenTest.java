/*
 * Robolectric tests of the main tab screen launched through AppRun. They check that the tab saved
 * under tabHostPagerIndex is restored on launch with its bar highlighted. They also check that
 * clicking tabs swaps the visible fragment, loads each tab's page into its WebView and recolours
 * the bars, and that Back shows a toast instead of finishing.
 */
package com.qt.dangjian_zj;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TabHost;

import com.qt.dangjian_zj.fragment.impl.WebMineFragment;
import com.qt.dangjian_zj.fragment.impl.WebOrganFragment;
import com.qt.dangjian_zj.tabhostview.TabHostMainActivity;
import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Reads the solid colour of tab i's background. The cast expects the activity to paint tab
     * backgrounds as ColorDrawable.
     */
    private static int tabColor(TabHost tabHost, int i) {
        return ((ColorDrawable) tabHost.getTabWidget().getChildAt(i).getBackground()).getColor();
    }

    private static Fragment shown(TabHostMainActivity main, TabHost tabHost) {
        // FragmentTabHost registers each fragment under its tab's tag, so the current tag finds
        // the fragment on screen. The assertion fails if that fragment isn't visible.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        assertTrue(f.isVisible());
        return f;
    }

    @Test
    public void launchRestoresLastTab() throws Exception {
        // Stored before launch so the activity can read it during setup.
        SpUtils.setString(RuntimeEnvironment.getApplication(), "tabHostPagerIndex", "organ");
        TabHostMainActivity main = AppRun.launch();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        // The saved tag organ corresponds to position 2 of the four tabs.
        assertEquals(2, tabHost.getCurrentTab());
        assertTrue(shown(main, tabHost) instanceof WebOrganFragment);
        assertEquals(main.getResources().getColor(R.color.bottom_bar_click_color), tabColor(tabHost, 2));
    }

    private static Fragment click(TabHostMainActivity main, TabHost tabHost, int tab, String tag, String url) {
        // Clicking the indicator view goes through the same path a user's tap takes.
        // FragmentTabHost commits its fragment transaction asynchronously, so the main looper is
        // idled before the checks.
        tabHost.getTabWidget().getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tag, tabHost.getCurrentTabTag());
        Fragment f = shown(main, tabHost);
        assertEquals(url, shadowOf((WebView) f.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        return f;
    }

    @Test
    public void tabClickSwitchesAndBackShowsToast() throws Exception {
        TabHostMainActivity main = AppRun.launch();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        String school = "http://party.example/mobile/home/wisdomSchool.action";
        click(main, tabHost, 1, "busi", school);
        // back to a tab already shown: its kept view is bound again
        click(main, tabHost, 0, "home", "http://home.example//mobile/portal/home.action");
        assertTrue(click(main, tabHost, 3, "mine", "http://party.example/mobile/home/myCenterNoLogin.action")
                instanceof WebMineFragment);
        // Leaving a tab detaches its fragment rather than removing it, so the fragment stays in
        // the manager under its tag and is reattached on return.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isDetached());
        assertEquals(main.getResources().getColor(R.color.bottom_bar_color), tabColor(tabHost, 0));
        assertEquals(main.getResources().getColor(R.color.bottom_bar_click_color), tabColor(tabHost, 3));
        click(main, tabHost, 1, "busi", school);

        // Waits past ClickUtils' 2 s window, whose last accepted click is static and survives
        // across the run, so earlier clicks can't affect the Back press.
        AppRun.sleepPastClickGuard();
        // A true return means the activity consumed Back. The toast and isFinishing being false
        // show that the screen stayed open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.toast_login_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
