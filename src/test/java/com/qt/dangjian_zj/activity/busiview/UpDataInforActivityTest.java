/*
 * Drives the upload form in the two modes chosen by its TagAct extra: a three-sessions meeting
 * opened with a position, and a check record opened with a standardId that hides the meeting
 * fields. The photo, date and place pickers never run: pick captures each start-for-result Intent
 * and feeds back a made-up result. The tests fill fields directly, submit, and read the latest
 * toast. One test confirms the uploaded meeting through the list endpoint, and the last one tests
 * NinePicturesAdapter on its own.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qt.dangjian_zj.AppRun;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.adapter.NinePicturesAdapter;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.SpUtils;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpDataInforActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Every test logs in and grants CAMERA first, so the form has a stored session and the
        // photo click is not held up by a permission check.
        AppRun.startServer();
        AppRun.login("admin", "admin123");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * An Integer value goes in as an int extra and anything else is cast to String; a value of
     * another type throws ClassCastException.
     */
    private UpDataInforActivity open(String tagAct, String key, Object value) {
        Intent intent = new Intent(app, UpDataInforActivity.class).putExtra("TagAct", tagAct);
        intent = value instanceof Integer ? intent.putExtra(key, (int) value) : intent.putExtra(key, (String) value);
        return Robolectric.buildActivity(UpDataInforActivity.class, intent).setup().get();
    }

    // clicks v, checks the screen it opens for a result and feeds the result back
    private void pick(UpDataInforActivity act, View v, Class<?> screen, Intent result) {
        v.performClick();
        // Idling runs the work the click posted, so the start-for-result is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(screen.getName(), sent.intent.getComponent().getClassName());
        // Replays the captured request as if the picker had returned RESULT_OK with the given
        // data; the idle that follows lets the screen apply it.
        shadowOf(act).receiveResult(sent.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The add cell is always the grid's last item, so the count before picking minus one is its
     * position. The file names continue from that count, so repeated calls never reuse a name: a
     * first call on one cell writes photo1.jpg, and a second call then sees two cells and writes
     * photo2.jpg.
     */
    private void pickPhotos(UpDataInforActivity act, int n) throws Exception {
        int before = act.gridview.getAdapter().getCount();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(Environment.getExternalStorageDirectory(), "photo" + (before + i) + ".jpg");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getPath());
        }
        View add = act.gridview.getAdapter().getView(before - 1, null, act.gridview).findViewById(R.id.ivNinePicture);
        pick(act, add, ImgSelActivity.class, new Intent().putStringArrayListExtra("result", paths));
        // Waits until the latest dialog is no longer showing before checking the grid.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The count grows by n, and the first new path takes the old add cell's position because
        // the add cell moves to the end.
        assertEquals(before + n, act.gridview.getAdapter().getCount());
        assertEquals(paths.get(0), act.gridview.getAdapter().getItem(before - 1));
    }

    /**
     * Texts fill the fields in this fixed order; fewer texts leave the later fields untouched, and
     * more than seven throw ArrayIndexOutOfBoundsException.
     */
    private void fill(UpDataInforActivity act, String... texts) {
        TextView[] fields = {act.etMaster, act.etTheme, act.etALLInPerson, act.etShouldInPerson,
                act.etNewInPerson, act.etLostPerson, act.etDescribe};
        for (int i = 0; i < texts.length; i++) {
            fields[i].setText(texts[i]);
        }
    }

    /**
     * Returns the latest toast after the click; a submit that shows no toast of its own returns an
     * earlier one.
     */
    private String submit(UpDataInforActivity act) {
        act.tvRightInfor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void threeSessionsUploadsPhotosThenMeetingListedByType() throws Exception {
        UpDataInforActivity act = open("ThreeSessionsActivity", "position", 1);
        // Position 1 sets the kind shown in etWorkStyle.
        assertEquals("支部委员会", act.etWorkStyle.getText().toString());
        pickPhotos(act, 2);
        pick(act, act.etTime, GetCalendarActivity.class, new Intent().putExtra("TodayTime", "2024-03-05"));
        pick(act, act.etLoca, WorkPostLoaclActivity.class, new Intent().putExtra("workPostInfor", "西湖区图书馆"));
        assertEquals("西湖区图书馆", act.etLoca.getText().toString());
        // nanoTime makes the title unique, so the later list check matches only this run's upload.
        String title = "学习党章" + System.nanoTime();
        fill(act, "王五", title, "张明,李芳", "8", "6", "赵六", "学习讨论");
        AppRun.sleepPastClickGuard();
        submit(act);
        // The upload answers asynchronously, so the test waits for the screen to finish before
        // reading the success toast.
        AppRun.waitFor(act::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // Type 2 is the type under which a meeting from position 1 is listed, as the assertion
        // below proves.
        String json = new JSONObject().put("createUser", 1).put("orgId", SpUtils.getString(app, "orgId", null))
                .put("page", 0).put("limit", 20).put("type", 2).toString();
        Request request = new Request.Builder().url(Consts.THRESS_LIST_URL)
                .addHeader("Access-Token", SpUtils.getString(app, "UserToken", null))
                .post(RequestBody.create(Consts.JSON, json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String list = response.body().string();
            // The response body is the failure message, so a miss shows what the server returned.
            assertTrue(list, list.contains(title) && list.contains("2024-03-05"));
        }
    }

    @Test
    public void checkRecordUploadsPhotosPickedTwiceThenRecord() throws Exception {
        UpDataInforActivity act = open("WebViewForWorkStyleActivity", "standardId", "1002");
        // Check-record mode hides the meeting block rlThressInfor.
        assertEquals(View.GONE, act.rlThressInfor.getVisibility());
        pickPhotos(act, 1);
        // Picking twice checks that a second pick adds to the first; this call starts from a count
        // of two.
        pickPhotos(act, 1);
        act.etDescribe.setText("本季度党课已开展");
        AppRun.sleepPastClickGuard();
        submit(act);
        AppRun.waitFor(act::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formChecksInOrder() throws Exception {
        // Each submit shows only the first failing rule's toast, in this order: empty fields,
        // date, place, attendance, photos.
        UpDataInforActivity act = open("ThreeSessionsActivity", "position", 0);
        assertEquals("信息不能为空", submit(act));
        // The lost-person field is left empty, yet the next failure is the date, so that field may
        // be blank.
        fill(act, "王五", "主题", "张明", "5", "6", "", "描述");
        assertEquals("日期不能为空", submit(act));
        pick(act, act.etTime, GetCalendarActivity.class, new Intent().putExtra("TodayTime", "2024-03-05"));
        assertEquals("请选择地址", submit(act));
        pick(act, act.etLoca, WorkPostLoaclActivity.class, new Intent().putExtra("workPostInfor", "会议室"));
        // Six attending against five expected fails the attendance rule; setting it to five
        // passes.
        assertEquals("实到人数不能大于应到人数", submit(act));
        act.etNewInPerson.setText("5");
        AppRun.sleepPastClickGuard();
        assertEquals("请添加上传图片", submit(act));

        UpDataInforActivity record = open("WebViewForWorkStyleActivity", "standardId", "1001");
        // In record mode an untouched form fails on the empty-upload message.
        assertEquals(app.getString(R.string.toast_upload_msg_empty), submit(record));
    }

    @Test
    public void ninePicturesKeepsAddCellLastUntilMax() {
        int[] clicked = {-1};
        NinePicturesAdapter adapter = new NinePicturesAdapter(app, 3, p -> clicked[0] = p);
        assertEquals(Collections.singletonList(""), adapter.getData());
        adapter.addAll(Collections.singletonList("a.jpg"));
        assertEquals(Arrays.asList("a.jpg", ""), adapter.getData());
        assertEquals(1, adapter.getPhotoCount());
        adapter.getView(1, null, new FrameLayout(app)).findViewById(R.id.ivNinePicture).performClick();
        assertEquals(1, clicked[0]);
        adapter.addAll(Arrays.asList("b.jpg", "c.jpg", "d.jpg"));
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), adapter.getData());
        assertEquals(3, adapter.getPhotoCount());
    }
}
