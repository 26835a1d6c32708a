package com.qt.dangjian_zj.fragment.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.activity.mineview.BaseInforActivity;
import com.qt.dangjian_zj.activity.mineview.MineAbortActivity;
import com.qt.dangjian_zj.activity.mineview.MsgNotifyActivity;
import com.qt.dangjian_zj.adapter.BaseUserInforAdapter;
import com.qt.dangjian_zj.bean.MineInforBean;
import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    private MineFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment f = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private Intent item(MineFragment f, int position) {
        f.lvInfor.performItemClick(f.lvInfor.getAdapter().getView(position, null, f.lvInfor), position, position);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsUserItemsOpenScreensLogout() throws Exception {
        AppRun.startServer();
        String token = AppRun.login("admin", "admin123").getData().getToken();
        MineFragment f = show();
        AppRun.waitFor(() -> "张明".equals(f.tvName.getText().toString()));
        assertEquals("区委组织部", f.tvUserOrgan.getText().toString());

        Intent base = item(f, 0);
        assertEquals(BaseInforActivity.class.getName(), base.getComponent().getClassName());
        assertEquals(1, base.getIntExtra("createUser", 0));
        assertEquals(token, base.getStringExtra("userToken"));
        assertEquals(MsgNotifyActivity.class.getName(), item(f, 3).getComponent().getClassName());
        assertEquals(MineAbortActivity.class.getName(), item(f, 4).getComponent().getClassName());

        f.tvLogout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(SpUtils.getString(app, "UserToken", null));
        assertTrue(host.isFinishing());
    }

    @Test
    public void leavingBeforeTheReplyDoesNotCrash() throws Exception {
        AppRun.startServer();
        AppRun.login("admin", "admin123");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            MineFragment f = show();
            host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void baseInforRowsShowRecordedSex() {
        String json = "{\"code\":0,\"data\":{\"userInfo\":{\"userName\":\"李芳\",\"sex\":2}}}";
        BaseUserInforAdapter adapter = new BaseUserInforAdapter(app, new Gson().fromJson(json, MineInforBean.class),
                new String[]{"姓名", "籍贯", "民族", "性别", "学历", "出生日期"});
        View row = adapter.getView(3, null, new FrameLayout(app));
        assertEquals("女", ((TextView) row.findViewById(R.id.tvRithInfor)).getText().toString());
    }

    @Test
    public void noSessionOrExpiredSession() throws Exception {
        show();
        assertEquals("您暂未登陆，请登录后在浏览信息", ShadowToast.getTextOfLatestToast());

        AppRun.startServer();
        SpUtils.setString(app, "UserToken", "never-issued");
        SpUtils.setInt(app, "createUser", 1);
        MineFragment f = show();
        AppRun.waitFor(() -> "登陆已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.login_in), f.tvLogout.getText().toString());
        assertNull(item(f, 0));
        assertEquals("您暂未登陆，请登录后在浏览信息", ShadowToast.getTextOfLatestToast());
    }
}
