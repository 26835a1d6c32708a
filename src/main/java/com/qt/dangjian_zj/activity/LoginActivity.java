/*
 * Login screen that restores the saved name, password and remember flag into the form. The login
 * button posts the trimmed credentials as a JSON body to Consts.LOGIN_URL through an asynchronous
 * okhttp call. The reply is parsed on the UI thread into a LoginBean: code -102 counts as a failed
 * attempt, and any other code saves the session values in SpUtils and opens TabHostMainActivity.
 * errorCount, the ClickUtils checks and the progress bar together govern repeated attempts.
 * btn_code starts a TimeCount countdown.
 */
package com.qt.dangjian_zj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.bean.LoginBean;
import com.qt.dangjian_zj.tabhostview.TabHostMainActivity;
import com.qt.dangjian_zj.utils.ClickUtils;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;
import com.qt.dangjian_zj.widget.TimeCount;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.etname)
    EditText etname;
    @BindView(R.id.etpw)
    EditText etpw;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.loginProgress)
    ProgressBar loginProgress;
    @BindView(R.id.cb_RePwd)
    CheckBox cbRePwd;
    private Unbinder unbinder;

    /**
     * Finishing the caller removes it from the back stack, so back from login does not return to
     * it.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据和控件
     */
    private void initData() {
        // The defaults apply when nothing is stored, so isRePwd starts false here and replaces the
        // field's initial true.
        String name = SpUtils.getString(this, "mUserName", "");
        String pwd = SpUtils.getString(this, "mUserPwd", "");
        isRePwd = SpUtils.getBoolean(this, "isRePwd", false);
        cbRePwd.setChecked(isRePwd);
        etname.setText(name);
        etpw.setText(pwd);
        // Built with a 60000 ms total, a 1000 ms interval and btnCode; this needs the ButterKnife
        // binding from onCreate to have set btnCode.
        timeCount = new TimeCount(60000, 1000, btnCode);
    }

    /**
     * 登录成功跳转到Activity
     */
    private void Go2NextActivity() {

        // Finishing login means back from the main tabs leaves the app instead of returning here.
        Intent mIntent = new Intent(this, TabHostMainActivity.class);
        startActivity(mIntent);
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreate, so this relies on onCreate having bound the views.
        unbinder.unbind();
    }

    private Boolean NAME_STATUS = false, PASSWORD_STATUS = false;
    @BindView(R.id.btn_code)
    Button btnCode;

    @OnClick({R.id.cb_RePwd, R.id.login_btn, R.id.btn_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_RePwd:
                // Only mirrors the checkbox into isRePwd; nothing is persisted until a successful
                // login in parseJson.
                if (cbRePwd.isChecked() == true) {
                    isRePwd = true;
                    Logger.e("onViewClicked", "isRePwd:" + isRePwd);
                } else {
                    isRePwd = false;
                    Logger.e("onViewClicked", "isRePwd:" + isRePwd);
                }

                break;
            case R.id.login_btn:
                // Both fields are checked after trimming, so input of only spaces counts as empty.
                if (etname.getText().toString().trim().isEmpty() || etpw.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(this, "账号或者密码不能为空", false);
                } else {
                    changeProgress(true);
                    // Stops any running code countdown and runs its finish handler before a login
                    // attempt.
                    timeCount.cancel();
                    timeCount.onFinish();
                    // A request is sent only when ClickUtils.isFastClick returns true; otherwise
                    // the progress bar is hidden again and toast_login_msg is shown.
                    if (ClickUtils.isFastClick()) {
                        // errorCount starts at 1 and rises by one per -102 reply, so after three
                        // failures it is 4 and this branch applies: the login goes out only if
                        // LoginErrorTime returns true, which also resets the count to 1.
                        if (errorCount > 3) {
                            if (ClickUtils.LoginErrorTime()) {
                                errorCount = 1;
                                getUserInforFromServer();
                            } else {
                                changeProgress(false);
                                ToastUtils.show(this, getResources().getString(R.string.toast_login_error_msg), false);
                            }

                        } else {
                            // Below the threshold, LoginErrorTime is still called, with its result
                            // ignored, before the request is sent.
                            ClickUtils.LoginErrorTime();
                            getUserInforFromServer();
                        }

                    } else {
                        changeProgress(false);
                        ToastUtils.show(this, getResources().getString(R.string.toast_login_msg), false);
                    }
                }
                break;
            case R.id.btn_code:
                timeCount.start();
                ToastUtils.show(this, getResources().getString(R.string.toast_get_code_msg), false);
                break;
            default:
                break;
        }
    }


    /**
     * Posting to the UI thread lets this be called from okhttp's callback thread as well as from
     * click handlers.
     */
    private void changeProgress(final boolean isShowPro) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShowPro) {
                    loginProgress.setVisibility(View.VISIBLE);
                } else {
                    loginProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    private String mUserName;
    private String mUserPwd;
    private boolean isRePwd = true;
    private TimeCount timeCount;

    /**
     * Credentials are stored in fields so parseJson can persist them after a successful reply.
     */
    private void getUserInforFromServer() {

        mUserName = etname.getText().toString().trim();
        mUserPwd = etpw.getText().toString().trim();
        if (!mUserName.isEmpty() && !mUserPwd.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", mUserName);
                jsonObject.put("password", mUserPwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpClient okHttpClient = new OkHttpClient();
            // RequestBody.create is reached through FormBody, so the body is raw JSON text with
            // the Consts.JSON media type, not form-encoded.
            RequestBody body = FormBody.create(Consts.JSON, jsonObject.toString());
            Request request = new Request.Builder()
                    .url(Consts.LOGIN_URL)
                    .addHeader("WAYFROM", "APP")
                    .post(body)
                    .build();
            Call mcall = okHttpClient.newCall(request);

            // okhttp runs both callbacks on a background thread, which is why each switches to the
            // UI thread before touching views or showing toasts.
            mcall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e(TAG, e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(LoginActivity.this, getResources().getString(R.string.toast_network_out), false);
                            changeProgress(false);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once; it is read here on the background thread,
                    // and the string is handed to parseJson.
                    final String userJson = response.body().string();
                    // the response carries the session token, so its content is not logged
                    Logger.e(TAG, "login response received");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseJson(userJson);
                        }
                    });
                }
            });
        } else {
            // Reached only if a field is empty after trimming.
            ToastUtils.show(LoginActivity.this, getResources().getString(R.string.toast_input_msg_error), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Any exception, from malformed JSON or a null bean or data object, is caught: the progress
     * bar is hidden and toast_login_fail is shown.
     */
    private void parseJson(String userJson) {
        Gson gson = new Gson();
        try {
            LoginBean loginBean = gson.fromJson(userJson, LoginBean.class);
            String msg = loginBean.getMsg();
            // On -102 the toast appends the attempt number, e.g. the server message followed by
            // "，第2次" on the second failure; the count then rises to 3.
            if (loginBean.getCode() == -102) {
                ToastUtils.show(this, msg + "，第" + errorCount + "次", false);
                changeProgress(false);
                errorCount++;
                Logger.e(TAG, "errorCount :" + errorCount);
            } else {
                String userToken = loginBean.getData().getToken();
                String areaType = loginBean.getData().getAreaType();
                Logger.e(TAG, "LoginBean areaType:" + areaType);
                int userId = loginBean.getData().getUserId();
                String areaId = loginBean.getData().getAreaId();
                String orgId = loginBean.getData().getOrgId();
                loginBean.getData().getUserName();
                int roleId = loginBean.getData().getRoleId();

                // Saved under these keys for other screens to read; the user id goes under
                // "createUser".
                SpUtils.setString(this, "areaType", areaType);
                SpUtils.setString(this, "UserToken", userToken);
                SpUtils.setInt(this, "createUser", userId);
                SpUtils.setString(this, "areaId", areaId);
                SpUtils.setString(this, "orgId", orgId);
                SpUtils.setBoolean(this, "isRePwd", isRePwd);
                SpUtils.setInt(this, "roleId", roleId);
                Logger.e(TAG, "EventBus    :");

                // With remember unchecked, the stored name and password are overwritten with empty
                // strings, so the next initData shows blank fields; otherwise the credentials just
                // used are saved.
                if (!isRePwd) {
                    mUserName = "";
                    mUserPwd = "";
                    SpUtils.setString(this, "mUserName", mUserName);
                    SpUtils.setString(this, "mUserPwd", mUserPwd);
                } else {
                    SpUtils.setString(this, "mUserName", mUserName);
                    SpUtils.setString(this, "mUserPwd", mUserPwd);
                }
               
                Logger.e(TAG, "isRePwd    isRePwd:" + isRePwd);
                changeProgress(false);
                Go2NextActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            changeProgress(false);
            ToastUtils.show(this, getResources().getString(R.string.toast_login_fail), false);
        }
    }

    /**
     * Attempt number shown in the -102 toast and compared against 3 in onViewClicked.
     */
    private int errorCount = 1;

}
