package com.qt.dangjian_zj;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.qt.dangjian_zj.service.UpdateService;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.FileSizeUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadsNamedFileThenOpensInstaller() throws Exception {
        AppRun.startServer();
        String token = AppRun.login("admin", "admin123").getData().getToken();
        byte[] bytes = "PK\u0003\u0004 new version".getBytes(StandardCharsets.ISO_8859_1);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("pathName", "apk")
                .addFormDataPart("imageFile", "new.apk", RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .addFormDataPart("createUser", "1").addFormDataPart("zipPercent", "100").build();
        Request request = new Request.Builder().url(Consts.IMAGE_SAVE_URL).addHeader("Access-Token", token).post(body).build();
        String url;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            url = new JSONObject(response.body().string()).getString("msg");
        }

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UpdateService.class).putExtra("Key_App_Name", "dangjian.apk").putExtra("Key_Down_Url", url);
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.qt.dangjian_zj.fileprovider/download/dangjian.apk", install.getData().toString());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dangjian.apk");
        assertArrayEquals(bytes, Files.readAllBytes(apk.toPath()));
    }

    private String sizeOf(long length) throws Exception {
        File file = tmp.newFile();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(length);
        }
        return FileSizeUtil.getFileOrFilesSize(file.getPath());
    }

    @Test
    public void fileSizeUnits() throws Exception {
        assertEquals("100B", sizeOf(100));
        assertEquals("2.00KB", sizeOf(2048));
        assertEquals("2.00MB", sizeOf(2 * 1048576));
    }
}
