package com.qt.dangjian_zj;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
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

    private static int tabColor(TabHost tabHost, int i) {
        return ((ColorDrawable) tabHost.getTabWidget().getChildAt(i).getBackground()).getColor();
    }

    private static Fragment shown(TabHostMainActivity main, TabHost tabHost) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        assertTrue(f.isVisible());
        return f;
    }

    @Test
    public void launchRestoresLastTab() throws Exception {
        SpUtils.setString(RuntimeEnvironment.getApplication(), "tabHostPagerIndex", "organ");
        TabHostMainActivity main = AppRun.launch();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertEquals(2, tabHost.getCurrentTab());
        assertTrue(shown(main, tabHost) instanceof WebOrganFragment);
        assertEquals(main.getResources().getColor(R.color.bottom_bar_click_color), tabColor(tabHost, 2));
    }

    @Test
    public void tabClickSwitchesAndBackShowsToast() throws Exception {
        TabHostMainActivity main = AppRun.launch();
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mine", tabHost.getCurrentTabTag());
        assertTrue(shown(main, tabHost) instanceof WebMineFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isDetached());
        assertEquals(main.getResources().getColor(R.color.bottom_bar_color), tabColor(tabHost, 0));
        assertEquals(main.getResources().getColor(R.color.bottom_bar_click_color), tabColor(tabHost, 3));

        AppRun.sleepPastClickGuard();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.toast_login_again), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
