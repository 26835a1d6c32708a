/*
 * Downloads a file from the start intent's URL into the app's external downloads folder, then
 * opens the system installer on it. Each start request gets its own thread, which stops the
 * service by that request's start id when done.
 */
package com.qt.dangjian_zj.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.qt.dangjian_zj.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包(Key_Down_Url)保存为 Key_App_Name，完成后交给系统安装
 */
public class UpdateService extends Service {
    private String TAG = getClass().getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String appName = intent.getStringExtra("Key_App_Name");
        final String downUrl = intent.getStringExtra("Key_Down_Url");
        // Network calls are not allowed on the main thread, so the download runs here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName);
                if (downLoad(downUrl, apkFile)) {
                    installApk(apkFile);
                }
                // stopSelf with this request's id stops the service only if no newer start request
                // has arrived.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted to repeat the download.
        return START_NOT_STICKY;
    }

    private boolean downLoad(String url, File apkFile) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // isSuccessful covers codes 200 to 299; anything else is logged and nothing is
            // installed.
            if (!response.isSuccessful()) {
                Logger.e(TAG, "下载失败:" + response.code());
                return false;
            }
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "下载失败:" + e);
            return false;
        }
    }

    private void installApk(File apkFile) {
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed when starting an activity from a service, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
