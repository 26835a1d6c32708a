package com.qt.dangjian_zj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.qt.dangjian_zj.bean.LoginBean;
import com.qt.dangjian_zj.tabhostview.TabHostMainActivity;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.SpUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a device would: the server stand-in on this machine, the launcher intent, the main looper.
 */
public class AppRun {

    public static void startServer() {
        StubServer.start(80);
    }

    /** Sends the manifest's launcher intent and follows SplashActivity into the main screen. */
    public static TabHostMainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(TabHostMainActivity.class, next).setup().get();
    }

    /**
     * Logs in at the server as LoginActivity does and keeps the session in the app's preferences.
     * Screens that need a session start from here; LoginActivity's own flow has its own tests.
     */
    public static LoginBean login(String username, String password) throws Exception {
        String json = new JSONObject().put("username", username).put("password", password).toString();
        Request request = new Request.Builder().url(Consts.LOGIN_URL).addHeader("WAYFROM", "APP")
                .post(RequestBody.create(Consts.JSON, json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            LoginBean bean = new Gson().fromJson(response.body().string(), LoginBean.class);
            Context context = RuntimeEnvironment.getApplication();
            SpUtils.setString(context, "UserToken", bean.getData().getToken());
            SpUtils.setString(context, "areaType", bean.getData().getAreaType());
            SpUtils.setInt(context, "createUser", bean.getData().getUserId());
            SpUtils.setString(context, "areaId", bean.getData().getAreaId());
            SpUtils.setString(context, "orgId", bean.getData().getOrgId());
            SpUtils.setInt(context, "roleId", bean.getData().getRoleId());
            return bean;
        }
    }

    /** ClickUtils keeps its last accepted click for the whole run, on the real clock: wait it out. */
    public static void sleepPastClickGuard() throws InterruptedException {
        Thread.sleep(2100);
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }
}
