/*
 * Launch screen: on each onStart it reads the saved isRePwd flag and hands off to
 * TabHostMainActivity, finishing itself. Other methods compare a server version from an
 * AppUploadBean JSON reply with the installed versionName and show an update dialog. They can also
 * request an APK path under Consts.SERVER_URL and then start UpdateService with the full URL.
 * Go2MainActivity is the single exit, and every branch ends there.
 */
package com.qt.dangjian_zj.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.AppUploadBean;
import com.qt.dangjian_zj.service.UpdateService;
import com.qt.dangjian_zj.tabhostview.TabHostMainActivity;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private boolean isRePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so it would repeat on each return to the
        // foreground; Go2MainActivity finishes the activity first.
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkVersion() {
        // Reads false when never stored, for example before any successful login.
        isRePwd = SpUtils.getBoolean(this, "isRePwd", false);
        getUserInforFromServer();
    }

    private void getUserInforFromServer() {
        Go2MainActivity(isRePwd);
    }

    private void parseJson(String userJson) {
        Gson gson = new Gson();
        AppUploadBean appUploadBean = gson.fromJson(userJson, AppUploadBean.class);
        if (appUploadBean == null) {
            Go2MainActivity(isRePwd);
            return;
        }
        // Code -100 means the server gave no version info; the app moves on and a toast reports
        // the failure.
        if (appUploadBean.getCode() == -100) {
            Go2MainActivity(isRePwd);
            ToastUtils.show(this, "获取服务器版本信息失败", false);
            Logger.e(TAG, appUploadBean.getMsg());
        } else {
            String currentVersionName = getVersionName();
            String version = appUploadBean.getData().getVersion();
            Logger.e(TAG, "服务器版本：" + version + "，当前手机版本：" + currentVersionName);
            // An exact string match; any difference, older or newer, falls to the else branch.
            if (version.equals(currentVersionName)) {
                Go2MainActivity(isRePwd);
            } else {
                boolean isSuccess = appUploadBean.getCode() == 0;
                if (isSuccess) {
                    final String updateUrl = appUploadBean.getData().getUpdateUrl();
                    String updateInfo = appUploadBean.getData().getUpdateInfo();
                    int isUpDate = appUploadBean.getData().getIsMustUpdate();
                    Go2MainActivity(isRePwd);
                } else {
                    Go2MainActivity(isRePwd);
                }

            }
        }


    }

    private void showPopWindowDialog(final String updateUrl, String updateInfo, int isUpDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With 1 only a confirm button is offered, which starts the download; with 0 a cancel
        // button also continues to the main screen.
        if (isUpDate == 1) {
            builder.setTitle("提示")
                    .setMessage(updateInfo)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoadingApk(updateUrl);
                        }
                    })
                    .show();
        } else if (isUpDate == 0) {
            builder.setTitle("提示")
                    .setMessage(updateInfo)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoadingApk(updateUrl);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Go2MainActivity(isRePwd);
                        }
                    });
        }

        // Not cancelable, so the back key or an outside tap cannot dismiss it; a button must be
        // chosen.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Starts the main tab screen and finishes the splash so it leaves the back stack.
     */
    private void Go2MainActivity(boolean isRePwd) {
        Class NextActivity = null;
        if (isRePwd) {
            NextActivity = TabHostMainActivity.class;
        } else {
            NextActivity = TabHostMainActivity.class;
        }
        Intent intent = new Intent(this, NextActivity);
        startActivity(intent);
        finish();
    }

    private String getVersionName() {
        PackageManager pm = getPackageManager();
        // Stays empty if the package lookup throws.
        String versionName = "";
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Issues a GET to Consts.SERVER_URL plus the relative path; on failure it only logs, and on
     * any response it passes the full URL on to showSelectAPK.
     */
    private void LoadingApk(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(Consts.SERVER_URL + url)
                        .build();
                Call mcall = okHttpClient.newCall(request);
                mcall.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.e(TAG, "onFailure");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        Logger.e(TAG, Consts.SERVER_URL + url);
                        showSelectAPK(SplashActivity.this, Consts.SERVER_URL + url);
                    }
                });

            }
        }).start();
    }

    /**
     * Hands UpdateService the full URL and the file name android_zjdj.apk through the Key_Down_Url
     * and Key_App_Name extras, then continues to the main screen.
     */
    private void showSelectAPK(Context context, String url) {
        ToastUtils.show(this, "新版本下载中..", false);
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("Key_App_Name", "android_zjdj.apk");
        intent.putExtra("Key_Down_Url", url);
        context.startService(intent);
        Go2MainActivity(isRePwd);
    }
}
