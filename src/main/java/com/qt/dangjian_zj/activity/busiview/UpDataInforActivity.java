/*
 * Collects a meeting or work record with photos and submits it in two stages. The "TagAct" extra
 * chooses the mode: three-sessions mode with attendance fields, or work-style mode with a
 * standardId. Picked photos go into the grid adapter and are compressed on a worker thread into
 * photoSize. On submit, the fields are validated, each file is posted as its own multipart
 * request, and every image response is parsed in ParseJson style 2, which collects returned URLs
 * in photoUrlList and counts them in isUpInforOK. When the count reaches a threshold, UpLoadInFor
 * joins the URLs into mBuffer and posts a JSON record, whose response (style 1) closes the screen
 * on success. All shared state is changed on the UI thread through runOnUiThread.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.LoginActivity;
import com.qt.dangjian_zj.adapter.NinePicturesAdapter;
import com.qt.dangjian_zj.listview.NoScrollGridView;
import com.qt.dangjian_zj.utils.ClickUtils;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.FileSizeUtil;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.SysTimeDataUtils;
import com.qt.dangjian_zj.utils.ToastUtils;
import com.qt.dangjian_zj.utils.photoComp;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpDataInforActivity extends AppCompatActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they may be used only between that call and
     * unbinder.unbind in onDestroy.
     */
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.ivEndMore)
    ImageView ivEndMore;
    @BindView(R.id.ivleftIcon)
    ImageView ivleftIcon;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvRightInfor)
    TextView tvRightInfor;
    @BindView(R.id.etTime)
    TextView etTime;
    @BindView(R.id.ivLoca)
    ImageView ivLoca;
    @BindView(R.id.etLoca)
    TextView etLoca;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.tvLoca)
    TextView tvLoca;
    @BindView(R.id.rl_thress_infor)
    RelativeLayout rlThressInfor;
    @BindView(R.id.etShouldInPerson)
    EditText etShouldInPerson;
    @BindView(R.id.etNewInPerson)
    EditText etNewInPerson;
    @BindView(R.id.etLostPerson)
    EditText etLostPerson;
    @BindView(R.id.etALLInPerson)
    EditText etALLInPerson;
    @BindView(R.id.etMaster)
    EditText etMaster;
    @BindView(R.id.etTheme)
    EditText etTheme;
    @BindView(R.id.upDataPro)
    ProgressBar upDataPro;
    @BindView(R.id.etDescribe)
    EditText etDescribe;
    @BindView(R.id.etWorkStyle)
    TextView etWorkStyle;

    private Unbinder unbinder;
    /**
     * Request code sent with the camera permission request in initData.
     */
    private final int PERMISSION_CODE = 100;
    private ProgressDialog dialog;

    /**
     * Runs on the worker thread started in onActivityResult. Each path's formatted size string
     * decides whether it is compressed: e.g. a "2.3MB" file is replaced by the path
     * CompressedPhoto returns, while a "512KB" file keeps its original path. The resulting list is
     * merged into photoSize on the UI thread, and the progress dialog is then closed.
     */
    private void getPhotoSize(List<String> pathList) {
        final List<String> newPathSize = new ArrayList<>();
        for (String photoSize : pathList) {
            String fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(photoSize);

            // The test is textual: any size that FileSizeUtil reports with an "MB" unit is
            // compressed, and every other unit is passed through.
            if (fileOrFilesSize.contains("MB")) {

                Logger.e(TAG, "photoSize: MB :" + photoSize);//大小以MB计时进行压缩
                // The full bitmap is decoded only so it can be logged; the compression below works
                // from the path.
                Bitmap bitmap = BitmapFactory.decodeFile(photoSize);
                Logger.e(TAG, "bitmap :  " + bitmap.toString());

                String newPath = CompressedPhoto(photoSize);
                File file = new File(newPath);
                Logger.e(TAG, "newPath :  " + newPath);
                Logger.e(TAG, "file exists: " + file.exists());
                newPathSize.add(newPath);

            } else { //无需压缩，直接使用原路径
                File file = new File(photoSize);
                Logger.e(TAG, "file :" + file.isFile() + ",不需要压缩操作");
                newPathSize.add(photoSize);

            }

            Logger.e(TAG, "fileOrFilesSize:  :" + fileOrFilesSize);
            Logger.e(TAG, "filePath :" + photoSize);
        }
        //回到主线程保存结果并关闭dialog
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first batch replaces the null list, and later picker rounds append to it, so
                // photos from several selections add up to the set that uploadImg sends.
                if (photoSize == null) {
                    photoSize = newPathSize;
                } else {
                    photoSize.addAll(newPathSize);
                }
                // This is the dialog created in onActivityResult, closed only after every path in
                // the batch has been handled.
                dialog.dismiss();
            }
        });


    }

    /**
     * 对传入的path路径进行图片压缩
     *
     * @param rePath 压缩前的地址
     * @return 压缩后的地址，压缩失败时为压缩前的地址
     */
    private String CompressedPhoto(String rePath) {
        // Makes sure the output directory on external storage exists before saveBigImage writes
        // into it.
        File file = new File(Environment.getExternalStorageDirectory(), "phototest");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each output is named by the current time in milliseconds, e.g.
        // <external>/phototest/<millis>.jpg.
        String filename = Environment.getExternalStorageDirectory() + "/phototest/" + System.currentTimeMillis() + ".jpg";

        Logger.e(TAG, "CHOOSE_PHOTO" + filename);


        Logger.e(TAG, "filename:" + filename);
        // saveBigImage writes the compressed copy to filename and reports success as a boolean.
        boolean tag = photoComp.saveBigImage(rePath, filename);
        // 发送一个广播。要不然相册不能显示相片。
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(filename))));
        if (tag) {
            Logger.e(TAG, "photoComp 压缩完成");
        } else {
            Logger.e(TAG, "photoComp 压缩失败");
        }
        // A second scan request covers the whole phototest directory.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/phototest/")));

        // On failure the caller gets the original path back, so it still has a file to upload.
        return tag ? filename : rePath;
    }

    /**
     * Request codes 120, 110 and 130 tell onActivityResult which screen returned: the picker, the
     * calendar, or the location chooser.
     */
    private int REQUEST_CODE = 120;  // 请求码
    private int REQUEST_CALENDAR_CODE = 110; // 请求码
    private int REQUEST_LOCAL_CODE = 130;
    private NinePicturesAdapter ninePicturesAdapter;
    private List<String> photoPath;
    /**
     * Paths that are really uploaded, compressed or original, filled by getPhotoSize. It stays
     * null until the first batch finishes, and uploadImg treats null as "no photos added".
     */
    private List<String> photoSize;
    private String TAG = getClass().getSimpleName();
    private String mDescribe, mLastPhotoPath;

    private String dataTime;
    private String areaId;
    private String etMasterStr, etThemeStr, etALLInPersonStr,
            etNewInPersonStr, etShouldInPersonStr, etLostPersonStr;
    private String etOrganStr;
    private int mThreeSesPosition;
    private int createUser;
    private String userToken;
    /**
     * Server URLs returned for each uploaded image. queryCondition joins them into mBuffer and
     * then clears the list.
     */
    private ArrayList<String> photoUrlList = new ArrayList<>();
    private boolean loadPhotoStatus = true;
    private String standardId;
    /**
     * true means three-sessions mode and false means work-style mode. It selects the validation,
     * the endpoint and the JSON fields.
     */
    private boolean actStatus = true;
    /**
     * Counts successful image responses for the current submit. ParseJson compares it with the
     * adapter size to decide when to post the record.
     */
    private int isUpInforOK = 0;
    /**
     * Comma-joined image URLs sent with the record. It is cleared before each submit and after a
     * -100 response.
     */
    private StringBuffer mBuffer = new StringBuffer();
    private String localInfor;
    /**
     * Caps both the grid adapter and the number of picks left in the picker.
     */
    private int MAX_Pictures = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_data_infor);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_color), 0);
        unbinder = ButterKnife.bind(this);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText(R.string.work_style_msg_upload);
        tvRightInfor.setVisibility(View.VISIBLE);
        tvRightInfor.setText(R.string.work_submit_msg);
        //TagAct   WebViewForWorkStyleActivity ThreeSessionsActivity
        Intent intent = getIntent();
        // Precondition: the launching Intent must carry "TagAct". If it is absent, this value is
        // null and the equals call throws. A value matching neither branch keeps the defaults
        // (three-sessions mode) but leaves the attendance panel in its layout state.
        String TagAct = intent.getStringExtra("TagAct");
        if (TagAct.equals("ThreeSessionsActivity")) {
            tvMiddleInfor.setText("三会一课上传");
            actStatus = true;
            // 显示三会一课相关信息控件
            rlThressInfor.setVisibility(View.VISIBLE);
            // Index into three_ses_class_msg; it must be within that array's bounds. Later it is
            // sent as sanyiType after adding one.
            mThreeSesPosition = intent.getIntExtra("position", 0);
            String[] msg = getResources().getStringArray(R.array.three_ses_class_msg);
            etWorkStyle.setText(msg[mThreeSesPosition]);

        } else if (TagAct.equals("WebViewForWorkStyleActivity")) {
            tvMiddleInfor.setText(R.string.work_style_msg_upload);
            actStatus = false;
            //隐藏三会一课相关信息控件
            rlThressInfor.setVisibility(View.GONE);
            // Read only in work-style mode and sent only in that mode's JSON.
            standardId = intent.getStringExtra("standardId");
        }
        initData();
    }

    private void initData() {
        // Runtime permission is needed only from API 23. Older versions grant it at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CODE);
            }
        }

        // The add tile in the grid opens the picker, so photos can only be added through
        // choosePhoto.
        ninePicturesAdapter = new NinePicturesAdapter(UpDataInforActivity.this, MAX_Pictures,
                new NinePicturesAdapter.OnClickAddListener() {
                    @Override
                    public void onClickAdd(int positin) {
                        choosePhoto();
                    }
                });

        List<String> data = ninePicturesAdapter.getData();
        gridview.setAdapter(ninePicturesAdapter);
        Log.e(TAG, "gridview:initData :" + data.size());
    }

    /**
     * One handler serves all five views. The submit case validates the form, blocks rapid repeat
     * taps, resets the per-submit state and then starts the upload chain.
     */
    @OnClick({R.id.ivleftIcon, R.id.tvRightInfor, R.id.etTime, R.id.ivLoca, R.id.etLoca})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivleftIcon:
                finish();
                ToastUtils.show(this, getResources().getString(R.string.toast_style_chose_msg), false);
                break;

            case R.id.tvRightInfor:

                // A description is required in both modes.
                mDescribe = etDescribe.getText().toString().trim();
                if (actStatus) {
                    // thressInforJudgment shows its own toast for the first field that fails. An
                    // empty description in this mode breaks out without a toast of its own.
                    boolean isEmptyStatus = thressInforJudgment();     //判断输入内容不为空
                    if (!isEmptyStatus || mDescribe.isEmpty()) {
                        Logger.e(TAG, "三会一课 内容有为空  字段");
                        break;

                    }
                } else {  //学习记录 判断 字段

                    if (mDescribe.isEmpty()) {
                        ToastUtils.show(this, getResources().getString(R.string.toast_upload_msg_empty), false);
                        break;
                    }
                }

                // When isFastClick returns false, the submit is refused and mBuffer is emptied.
                boolean fastClick = ClickUtils.isFastClick();
                if (!fastClick) {
                    ToastUtils.show(this, getResources().getString(R.string.toast_chock_code_msg), false);
                    mBuffer.delete(0, mBuffer.length());
                    break;
                }

                //上传图片到指定服务器
                isUpInforOK = 0;
                // The URL list and counter are reset so responses from an earlier attempt do not
                // count toward this one.
                photoUrlList.clear();
                mBuffer.delete(0, mBuffer.length());
                Logger.e(TAG, "上传图片信息 到指定服务器:");
                getPhotoServer();

                break;


            case R.id.etTime:
                // The chosen date comes back in onActivityResult as "TodayTime".
                Intent intent = new Intent(this, GetCalendarActivity.class);       //  插件选择时间
                startActivityForResult(intent, REQUEST_CALENDAR_CODE);
                break;

            case R.id.ivLoca:
            case R.id.etLoca:
                // The chosen address comes back in onActivityResult as "workPostInfor".
                Intent intentLocal = new Intent(this, WorkPostLoaclActivity.class);       //  选择地址
                startActivityForResult(intentLocal, REQUEST_LOCAL_CODE);
                break;

        }
    }

    //获取图片地址 请求 三会一课保存数据到 指定服务器
    private void getPhotoServer() {
        // The progress bar stays visible until a failure path hides it or the activity finishes
        // after a successful record.
        isShowPro(true);

        // Token, user id and area id are kept in fields because getBackInforFromServer reads them
        // later in the chain.
        userToken = SpUtils.getString(this, "UserToken", null);
        createUser = SpUtils.getInt(this, "createUser", 0);
        areaId = SpUtils.getString(this, "areaId", null);

        // Without a stored token, the user is sent to login and this screen closes.
        if (userToken == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            ToastUtils.show(this, getResources().getString(R.string.toast_get_infor_expired), false);
            finish();
        } else {
            uploadImg(userToken);

        }
    }

    //Okhttp3 上传图片
    private void uploadImg(String userToken) {

        // null means no compressed batch has been stored yet, so submitting requires at least one
        // finished photo selection.
        if (photoSize == null) {
            ToastUtils.show(this, "请添加上传图片", false);
            isShowPro(false);
        } else {
            // Each file is sent as its own request, and all requests run at the same time.
            // Responses can arrive in any order, which is why completion is tracked by a count and
            // not by position.
            for (int i = 0; i < photoSize.size(); i++) {
                File file = new File(photoSize.get(i));
                if (file != null) {
                    // Paths that are not regular files are skipped and send no request, so they
                    // never add to isUpInforOK.
                    if (file.isFile()) {
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        builder.addFormDataPart("pathName", "jpg");
                        builder.addFormDataPart("imageFile", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                        // Every image request also carries createUser and the form field
                        // zipPercent=100.
                        getDataFromServer(userToken, builder, Consts.IMAGE_SAVE_URL, createUser, "zipPercent", "100");
                    }

                }
            }
        }

    }

    //上传图片
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

    /**
     * Appends createUser and the zip field to the multipart builder, then builds a client with a
     * 30-second connect timeout and a 20-second read timeout. The token goes in the Access-Token
     * header. Callbacks run on an OkHttp thread, so any UI work is posted back with runOnUiThread.
     */
    private void getDataFromServer(String userToken, MultipartBody.Builder builder, String url, int createUser, String zipPercent, String zipPercentValue) {
        MultipartBody requestBody = builder.addFormDataPart("createUser", "" + createUser).addFormDataPart(zipPercent, zipPercentValue).build();
        OkHttpClient client = new OkHttpClient();
        OkHttpClient uploadClient = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Access-Token", userToken)
                .build();

        final Call call = uploadClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed image upload resets the counter and hides the progress bar. The
                        // user must submit again.
                        isUpInforOK = 0;
                        isShowPro(false);
                        ToastUtils.show(UpDataInforActivity.this, "图片上传失败", false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, because string() blocks and consumes
                // the body. Only the parsed result is handed to the UI thread.
                final String photoUrl = response.body().string();
                Logger.e(TAG, "图片上传： onResponse" + photoUrl);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Style 2 marks an image-upload response.
                        ParseJson(photoUrl, 2);
                    }
                });
            }
        });
    }

    /**
     * Runs once ParseJson decides that enough image responses have arrived. It builds mBuffer from
     * the URLs and posts the record to the endpoint for the current mode.
     */
    private void UpLoadInFor() {
        isUpInforOK = 0;
        String url = null;
        // queryCondition appends the collected URLs to mBuffer and clears photoUrlList before the
        // request is built.
        boolean isOk = queryCondition();
        if (actStatus) {   //三会一课
            url = Consts.THRESS_UPLOAD_URL;
        } else { //学习记录
            url = Consts.UPLOAD_CHECK_URL;
        }
        getBackInforFromServer(isOk, url, actStatus);
    }

    private void choosePhoto() {
        // Builds the picker for multi-select with a camera tile and 3:4 cropping to 600x800. The
        // pick limit is the number of free slots, e.g. with 4 photos already in the grid, maxNum
        // is 9 - 4 = 5.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                // “确定”按钮背景色
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.red))
                .statusBarColor(ContextCompat.getColor(this, R.color.red))
                // 返回图标ResId
                .backResId(R.drawable.ic_arrow_back)
                .needCrop(true)
                .cropSize(3, 4, 600, 800)
                .title("图片")
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(MAX_Pictures - ninePicturesAdapter.getPhotoCount())
                .build();

        // The picker returns its paths under "result" with REQUEST_CODE.
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    //三会一课上传字段判断
    private boolean thressInforJudgment() {

        // The checks run in order, and only the first failure shows a toast. The method returns
        // true only if all of them pass, and it stores the trimmed field text in fields for the
        // JSON body.
        boolean thressStatus = false;

        etMasterStr = etMaster.getText().toString().trim();
        etThemeStr = etTheme.getText().toString().trim();
        etALLInPersonStr = etALLInPerson.getText().toString().trim();
        etNewInPersonStr = etNewInPerson.getText().toString().trim();
        etLostPersonStr = etLostPerson.getText().toString().trim();
        etShouldInPersonStr = etShouldInPerson.getText().toString().trim();


        if (etMasterStr == null || etThemeStr == null
                || etALLInPersonStr == null
                || etShouldInPersonStr == null
                || etNewInPersonStr == null) {

            ToastUtils.show(this, "信息不能为空", false);

        } else if (etMasterStr.isEmpty() || etThemeStr.isEmpty()
                || etALLInPersonStr.isEmpty()
                || etNewInPersonStr.isEmpty()
                || etShouldInPersonStr.isEmpty()) {

            // The absent-names field is not required, so etLostPersonStr may be empty.
            ToastUtils.show(this, "信息不能为空", false);

        } else if (dataTime == null) {

            // A date must have been chosen from the calendar screen.
            ToastUtils.show(this, "日期不能为空", false);

        } else if (localInfor == null || localInfor.isEmpty()) {

            ToastUtils.show(this, "请选择地址", false);
        } else if (Integer.valueOf(etShouldInPerson.getText().toString().trim())
                < Integer.valueOf(etNewInPerson.getText().toString().trim())) {


            // Both count fields must hold integer text, or Integer.valueOf throws
            // NumberFormatException. Example: 10 expected and 12 actual fails because 10 < 12.
            ToastUtils.show(this, "实到人数不能大于应到人数", false);


        } else if (dataTime.length() != 10) {
            // The date must be exactly 10 characters long, so a date of any other length is
            // rejected here.
            ToastUtils.show(this, "请选择日期", false);
        } else {
            thressStatus = true;
            Logger.e(TAG, "thressInforJudgment not empty");
        }
        return thressStatus;
    }

    /**
     * The picker calls this to draw its thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent from any screen, such as backing out of the picker, shows the error toast,
        // and no branch below runs.
        if (data == null) {
            ToastUtils.show(this, getResources().getString(R.string.toast_get_infor_abnormal), false);
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            final List<String> pathList = data.getStringArrayListExtra("result");
            for (int i = 0; i < pathList.size(); i++) {
                // mPhotoList only stages this round's picks. It is cleared at the end of this
                // branch.
                mPhotoList.add(pathList.get(i));
            }

            // The joined string is used only for logging.
            String pictureString = getPictureString();

            Logger.e(TAG, "上传照片大小:" + pathList.get(0) + "，，，" + mPhotoList.size());  //获取上传的图片

            // The new picks are added to the grid adapter.
            if (ninePicturesAdapter != null) {
                //adapter加载数据
                ninePicturesAdapter.addAll(mPhotoList);
            }

            //处理图片内容
            final List<String> mList = new ArrayList<>();
            // The worker thread gets its own copy, because mPhotoList is cleared right after the
            // thread starts.
            mList.addAll(mPhotoList);
            //设置dialog
            dialog = new ProgressDialog(this);
            // The dialog stays up until getPhotoSize dismisses it, and tapping outside cannot
            // close it.
            dialog.setMessage("图片优化中，请稍后");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            //设置线程使用
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Compression reads and writes files, so it runs off the UI thread.
                    // getPhotoSize hands its result back through runOnUiThread.
                    Logger.e(TAG, "上传照片开始压缩:" + mList.size());
                    getPhotoSize(mList);
                }
            }).start();
            Logger.e(TAG, "上传照片字符串:" + pictureString);

            // Clearing here is allowed because the worker uses mList. Clearing photoUrlList also
            // drops URLs from any earlier upload.
            mPhotoList.clear();
            photoUrlList.clear();

        } else if (requestCode == REQUEST_CALENDAR_CODE && resultCode == RESULT_OK) {
            // This string is both displayed and checked for its length of 10 in
            // thressInforJudgment.
            dataTime = data.getStringExtra("TodayTime");

            etTime.setText(dataTime);


        } else if (requestCode == REQUEST_LOCAL_CODE && resultCode == RESULT_OK) {
            // localInfor must be non-empty for three-sessions validation, and it is sent as
            // sanyiAddr.
            localInfor = data.getStringExtra("workPostInfor");
            etLoca.setText(localInfor);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings so the views are not used after destruction.
        unbinder.unbind();
    }

    private StringBuffer LastPathBuf = new StringBuffer();

    private String lastPostionStr;

    /**
     * Splits a comma-joined string and removes one entry. With postion equal to length + 1, it
     * cuts everything from the last comma on, e.g. "a,b,c" with postion 4 gives "a,b". Otherwise
     * it appends every other piece, without separators, to LastPathBuf, which is not reset between
     * calls, followed by lastPostionStr.
     */
    private String removePhotoPath(String mBuffer, int postion) {
        String[] split = mBuffer.split(",");
        if (split.length == postion && postion == 0) {
            mBuffer = "";
        } else if (postion == split.length + 1) {
            //判断 最后一个图片的时候
            lastPostionStr = mBuffer.substring(0, mBuffer.lastIndexOf(","));
            mBuffer = lastPostionStr;
        } else {
            for (int i = 0; i < split.length; i++) {
                if (i != postion) {
                    LastPathBuf.append(split[i]);
                }
            }
            mBuffer = LastPathBuf.append(lastPostionStr).toString();
        }
        return mBuffer;
    }

    /**
     * Staging list for one picker round, filled and cleared in onActivityResult.
     */
    private List<String> mPhotoList = new ArrayList<>();

    //拼接适配器中的图片路径，以;分隔
    private String getPictureString() {
        // Joins the non-empty adapter paths with ';' and then cuts the trailing separator, e.g.
        // [a, "", b] becomes "a;b;" and then "a;b". It returns "" when nothing is left.
        String url = "";
        photoPath = ninePicturesAdapter.getData();
        if (photoPath == null || photoPath.size() <= 0) {
            return url;
        }
        StringBuilder allUrl = new StringBuilder();
        for (int i = 0; i < photoPath.size(); i++) {
            if (TextUtils.isEmpty(photoPath.get(i))) {
                continue;
            }
            allUrl.append(photoPath.get(i) + ";");
        }
        if (TextUtils.isEmpty(allUrl)) {
            return url;
        } else {
            url = allUrl.toString();
            url = url.substring(0, url.lastIndexOf(";"));

            Logger.e(TAG, url + ",,,url");
            return url;
        }

    }


    /**
     * Gson target for both kinds of response. For images, msg carries the stored image URL; for
     * records, it carries the message shown to the user.
     */
    private class PhotoBean {
        public int code;
        public String msg;
    }

    /**
     * style 1 is the record response and style 2 is an image response. If the JSON cannot be
     * parsed, photoBean stays null and the method returns early in the else branch.
     */
    private void ParseJson(String photoUrl, int style) {
        Gson gson = new Gson();
        PhotoBean photoBean = null;
        try {
            photoBean = gson.fromJson(photoUrl, PhotoBean.class);
        } catch (Exception e) {
            isShowPro(false);
            ToastUtils.show(this, "服务器解析异常", false);
        }
        // Only code 0 with a message counts as success. Any other code, or an unparsable body,
        // goes to the else branch.
        if (photoBean != null && photoBean.code == 0) {
            String msg = photoBean.msg;
            // A code-0 response without msg is treated as a failed photo upload.
            if (msg == null) {
                isShowPro(false);
                ToastUtils.show(this, getResources().getString(R.string.toast_upload_photo_fail), false);
                loadPhotoStatus = false;
            } else {
                loadPhotoStatus = true;
                int code = photoBean.code;
                // A successful record shows the server message and closes the screen, which ends
                // the chain.
                if (style == 1) {   //数据上传,上传完
                    if (code == 0) {
                        Logger.e(TAG, " msg:" + msg);
                        ToastUtils.show(this, "" + msg, false);
                        finish();

                    } else if (code == -100) {

                        isShowPro(false);
                        ToastUtils.show(this, "上传失败，请再次尝试:" + msg, false);
                    }

                } else if (style == 2) {         //  图片上传解析
                    if (code == -100) {
                        isShowPro(false);
                        ToastUtils.show(this, "" + msg, false);
                    } else {

                        //获取图片地址
                        isUpInforOK++;   //上传完成计数
                        // Each successful image response adds its msg to the URL list that
                        // queryCondition joins.
                        photoUrlList.add(msg);  //图片地址

                        List<String> data = ninePicturesAdapter.getData();
                        Logger.e(TAG, " data:" + data.size());
                        for (String str : data) {
                            Logger.e(TAG, "  List<String> data :" + str);
                            Logger.e(TAG, "  isFile :" + new File(str).isFile());

                        }

                        // The threshold depends on the adapter's size and whether its last entry
                        // is a real file. With 9 entries and a real last file, the record is
                        // posted at the 9th response. With 9 entries and a non-file last entry, it
                        // is posted at the 8th. With fewer entries, e.g. 4, it is posted at the
                        // 3rd.
                        int size = ninePicturesAdapter.getData().size();
                        File isFile = new File(data.get(size - 1));
                        Logger.e(TAG, "  isFile :" + isFile.isFile());

                        if (size == MAX_Pictures) {

                            if (isUpInforOK == size) {
                                Logger.e(TAG, " 图片 MAX_Pictures 张上传完成，开始进行数据上传");
                                UpLoadInFor();
                            } else if (isUpInforOK == MAX_Pictures - 1 && !isFile.isFile()) {
                                Logger.e(TAG, " 图片 MAX_Pictures-1 张 集合MAX_Pictures，开始进行数据上传");
                                UpLoadInFor();
                            }
                        } else if (size != MAX_Pictures && isUpInforOK == size - 1) {
                            Logger.e(TAG, " 图片 非MAX_Pictures张上传完成，开始进行数据上传");
                            UpLoadInFor();
                        }
                    }
                }
            }

        } else {
            // Any non-success response hides the progress bar. Codes -201 and -100 also show a
            // toast.
            isShowPro(false);
            if (photoBean == null) {
                return;
            }
            // -201 means the token has expired. -100 also clears mBuffer and shows the server's
            // message as a long toast.
            if (photoBean.code == -201) {
                ToastUtils.show(this, getResources().getString(R.string.toast_get_infor_expired), false);
            } else if (photoBean.code == -100) {
                mBuffer.delete(0, mBuffer.length());
                isShowPro(false);
                Logger.e(TAG, "上传失败后 mBuffer :" + mBuffer);
                ToastUtils.show(this, "" + photoBean.msg, true);
            }
        }

    }

    /**
     * Builds the JSON body for the current mode and posts it with the same Access-Token header.
     * The response is parsed as style 1 on the UI thread.
     */
    private void getBackInforFromServer(boolean isOk, String URL, boolean actStatus) {
        String areaType = SpUtils.getString(this, "areaCode", null);
        JSONObject jsonObject = new JSONObject();
        try {
            Logger.e(TAG, "mBuffer getBackInforFromServer:" + mBuffer.toString());
            if (actStatus) {
                jsonObject.put("createUser", "" + createUser);
                // position is 0-based, and the server type is 1-based, e.g. position 2 is sent as
                // "3".
                jsonObject.put("sanyiType", "" + (mThreeSesPosition + 1));   //三会一课类型
                jsonObject.put("absentName", etLostPersonStr);
                jsonObject.put("attendName", etALLInPersonStr);
                jsonObject.put("attendNum", etShouldInPersonStr);
                jsonObject.put("attendRealNum", etNewInPersonStr);
                jsonObject.put("recorder", etMasterStr);
                jsonObject.put("sanyiAddr", localInfor);
                jsonObject.put("sanyiDescrip", mDescribe);
                jsonObject.put("sanyiImg", mBuffer);
                jsonObject.put("sanyiTime", etTime);
                // put replaces the value stored under the same key, so sanyiTime ends up holding
                // dataTime.
                jsonObject.put("sanyiTime", dataTime);
                jsonObject.put("sanyiTitle", etThemeStr);

            } else {
                // In work-style mode the record time comes from the current system time, not from
                // a picked date.
                String sysTimeTime = SysTimeDataUtils.getSysTimeTime();
                jsonObject.put("createUser", "" + createUser);
                jsonObject.put("meetingTime", "" + sysTimeTime);
                jsonObject.put("meetingContent", mDescribe);
                jsonObject.put("areaType", areaType);  //areaCode
                jsonObject.put("imgUrl", mBuffer);
                jsonObject.put("standardId", standardId);  //标准ID
                jsonObject.put("areaId", areaId);
                Logger.e(TAG, "mBuffer 核内容数据 mBuffer:" + mBuffer);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // If building the JSON fails, the progress bar is hidden here.
            isShowPro(false);
        }
        //构建Okhttp
        OkHttpClient okHttpClient = new OkHttpClient();
        //建立RequestBody ，其实是一个请求体
        RequestBody requestBody = FormBody.create(Consts.JSON, jsonObject.toString());
        //构建Request
        Request request = new Request.Builder()
                .url(URL)
                .post(requestBody)
                .addHeader("Access-Token", userToken)
                .build();
        //创建Call对象
        Call mcall = okHttpClient.newCall(request);
        //发起请求入队，调用回调方法
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Network failure of the record request: the progress bar is hidden and a toast is
                // shown on the UI thread.
                Logger.e(TAG, e.toString());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isShowPro(false);
                        ToastUtils.show(UpDataInforActivity.this, "获取信息失败", false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, and its parsing runs on the UI thread as style 1.
                final String userJson = response.body().string();
                Logger.e(TAG, "数据上传信息：onResponse  " + userJson);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ParseJson(userJson, 1);
                    }
                });
            }
        });


    }

    /**
     * Shows or hides the upload progress bar. The return value repeats the argument.
     */
    private boolean isShowPro(boolean isShow) {

        if (isShow) {
            upDataPro.setVisibility(View.VISIBLE);
            return true;
        } else {
            upDataPro.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Appends the collected URLs to mBuffer with commas between them, e.g. [u1, u2, u3] becomes
     * "u1,u2,u3". This relies on mBuffer having been cleared when submit was pressed. It then
     * empties photoUrlList and returns false only if there were no URLs.
     */
    private boolean queryCondition() {

        boolean mIsOk = false;
        if (photoUrlList.size() > 0) {
            Logger.e(TAG, "photoUrlList:" + photoUrlList.size());

            mBuffer.append(photoUrlList.get(0));
            if (photoUrlList.size() > 1) {
                for (int i = 1; i < photoUrlList.size(); i++) {
                    mBuffer.append("," + photoUrlList.get(i));

                }
            }
            Logger.e(TAG, "mBuffer:true " + mBuffer.toString());

            photoUrlList.clear();
            mIsOk = true;
        } else {
            Logger.e(TAG, "mBuffer:false " + mBuffer.toString());
        }
        return mIsOk;

    }


}
