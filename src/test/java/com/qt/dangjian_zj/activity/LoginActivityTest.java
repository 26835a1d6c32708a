/*
 * Robolectric tests of LoginActivity against the local server, which is started before each test.
 * They cover empty-field rejection and the verification-code countdown. They cover a successful
 * login storing the session, and the remember-password choice carried across three openings. They
 * also cover three wrong passwords followed by the lock-out. Direct access to etname, etpw,
 * loginBtn and the other fields works because this test shares the activity's package.
 */
package com.qt.dangjian_zj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.tabhostview.TabHostMainActivity;
import com.qt.dangjian_zj.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Started before every test so that each login request has a server to reach.
        AppRun.startServer();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Idling the main looper after the click makes anything posted to the main thread, such as
     * toasts and timer ticks, run before the test checks.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(LoginActivity a, String name, String pwd) throws Exception {
        a.etname.setText(name);
        a.etpw.setText(pwd);
        // Each login first waits out ClickUtils' static 2 s window, so a click accepted earlier in
        // the run can't get this one rejected as too fast.
        AppRun.sleepPastClickGuard();
        click(a.loginBtn);
    }

    private static void loginOk(LoginActivity a, String name, String pwd) throws Exception {
        login(a, name, pwd);
        // Success is judged by the activity finishing. The server reply arrives on another thread,
        // so waitFor keeps idling the main looper until it does.
        AppRun.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TabHostMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldAndCodeButton() {
        LoginActivity a = open();
        a.etname.setText("admin");
        click(a.loginBtn);
        assertEquals("账号或者密码不能为空", ShadowToast.getTextOfLatestToast());
        String text = a.btnCode.getText().toString();
        click(a.btnCode);
        assertFalse(a.btnCode.isEnabled());
        // The tick posted on start has already run once click returns. Because the looper's clock
        // has not moved, that tick reports the whole duration as 60秒.
        assertEquals("60秒", a.btnCode.getText().toString());
        assertEquals(app.getString(R.string.toast_get_code_msg), ShadowToast.getTextOfLatestToast());
        // Advancing the looper's clock by 61 s runs the remaining ticks and onFinish, which
        // re-enables the button and restores its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.btnCode.isEnabled());
        assertEquals(text, a.btnCode.getText().toString());
    }

    @Test
    public void successStoresSessionAndRememberBox() throws Exception {
        LoginActivity a = open();
        assertFalse(a.cbRePwd.isChecked());
        click(a.cbRePwd);
        loginOk(a, "admin", "admin123");
        // These are the values the server returns for admin. createUser and roleId are stored as
        // ints and the rest as strings, under the same keys that AppRun.login writes.
        assertNotNull(SpUtils.getString(app, "UserToken", null));
        assertEquals(1, SpUtils.getInt(app, "createUser", 0));
        assertEquals("01", SpUtils.getString(app, "areaType", null));
        assertEquals("3301", SpUtils.getString(app, "areaId", null));
        assertEquals("11", SpUtils.getString(app, "orgId", null));
        assertEquals(2, SpUtils.getInt(app, "roleId", 0));
        // Because the box was ticked before logging in, isRePwd and the password are kept.
        assertTrue(SpUtils.getBoolean(app, "isRePwd", false));
        assertEquals("admin123", SpUtils.getString(app, "mUserPwd", null));

        LoginActivity b = open();
        // A new screen reads the saved choice back, so the box starts ticked and the name is
        // filled in.
        assertTrue(b.cbRePwd.isChecked());
        assertEquals("admin", b.etname.getText().toString());
        // Unticking the box and logging in again clears isRePwd and blanks the stored name.
        click(b.cbRePwd);
        loginOk(b, "admin", "admin123");
        assertFalse(SpUtils.getBoolean(app, "isRePwd", true));
        assertEquals("", SpUtils.getString(app, "mUserName", null));

        LoginActivity c = open();
        assertFalse(c.cbRePwd.isChecked());
        // With nothing remembered, the password field starts empty. A different user's login then
        // replaces the stored session, and mUserPwd stays blank.
        assertEquals("", c.etpw.getText().toString());
        loginOk(c, "lisi", "lisi123");
        assertEquals(2, SpUtils.getInt(app, "createUser", 0));
        assertEquals("", SpUtils.getString(app, "mUserPwd", null));
    }

    @Test
    public void wrongTriesCountThenLockOut() throws Exception {
        LoginActivity a = open();
        // Each wrong try must produce its own numbered toast before the next try, so waitFor holds
        // until the toast for try i appears.
        for (int i = 1; i <= 3; i++) {
            login(a, "admin", "wrong");
            String want = "用户名或密码错误，第" + i + "次";
            AppRun.waitFor(() -> want.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Pressed right after the third reply, without sleeping past the click guard, the button
        // shows toast_login_msg.
        click(a.loginBtn);
        assertEquals(app.getString(R.string.toast_login_msg), ShadowToast.getTextOfLatestToast());
        // During the lock-out, even the correct password is answered at once with
        // toast_login_error_msg.
        login(a, "admin", "admin123");
        assertEquals(app.getString(R.string.toast_login_error_msg), ShadowToast.getTextOfLatestToast());
        // The short sleep and idle give any late reply time to arrive. With no activity started
        // and the progress view still hidden, no login went through.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.GONE, a.loginProgress.getVisibility());
    }
}
