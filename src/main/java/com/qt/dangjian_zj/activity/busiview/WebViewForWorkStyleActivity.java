/*
 * Shows a work-style record page in a WebView and turns one custom link on that page into a launch
 * of UpDataInforActivity. onCreate binds the title views, then reads the token from SpUtils and
 * the record ids from the launching intent. The private initData builds the URL with every value
 * URI-encoded and loads it. onResume repeats that load with the stored fields, so the page loads
 * on create and again on each resume, which also covers returning from the launched activity.
 */
package com.qt.dangjian_zj.activity.busiview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.utils.Consts;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;

public class WebViewForWorkStyleActivity extends Activity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.ivleftIcon)
    ImageView ivleftIcon;
    /**
     * Set from the intercepted upload link and passed on as the "standardId" extra.
     */
    private String standardId ;
    //带过来的数据
    private String userToken;
    private String areaCode;
    private String createUser;
    private String infoId;
    private String areaType;
    private String areaId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_for_work_style);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_color),0);
        ButterKnife.bind(this);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText(R.string.work_style_infor_title);
        initData();
    }

    public void initData(){
        Intent intent = getIntent();
        // The token comes from preferences under "UserToken" with a null default; the other values
        // come from intent extras, and any of them may be null.
        userToken = SpUtils.getString(this, "UserToken", null);
        areaCode = intent.getStringExtra("areaCode");
        createUser = intent.getStringExtra("createUser") ;
        infoId = intent.getStringExtra("infoId");
        areaType = intent.getStringExtra("areaType");
        areaId = intent.getStringExtra("areaId");
        initData( userToken,  infoId,  createUser,  areaCode,  areaType,  areaId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        initData( userToken,  infoId,  createUser,  areaCode,  areaType,  areaId);
    }

    private void initData(String userToken, String infoId, String createUser, String areaCode, String areaType, String areaId) {
        webView.getSettings().setJavaScriptEnabled(true);
        // infoId is appended straight after AND_TO_WEB_URL with no parameter name of its own, so
        // that constant must end where the id's value belongs.
        String url = Consts.AND_TO_WEB_URL+Uri.encode(infoId)+"&createUser="+Uri.encode(createUser)+"&Token="+Uri.encode(userToken)+"&areaCode="+Uri.encode(areaCode)+"&areaType="+Uri.encode(areaType)+"&areaId="+Uri.encode(areaId);
        // 日志中不输出 Token 及其后的参数
        Logger.e("initData","url:"+url.substring(0, url.indexOf("&Token=")));
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean urlHave = false;
                Logger.e("getSettings","url:"+url);
                String partUrl = "protocol://phone?code=upload&data=" ;
                if(url.contains(partUrl)){
                    // Takes the text from '{' up to but not including '}', then the part after the
                    // first ':'. For example, data={id:42} gives "{id:42", then ":42", then "42".
                    String substring = url.substring(url.indexOf("{"), url.indexOf("}"));
                    standardId = substring.substring(substring.indexOf(":")).substring(1);
                    // A link such as data={id:} leaves an empty id, so a failure toast is shown
                    // instead of opening the upload screen.
                    if(!standardId.isEmpty()){
                        Intent intent = new Intent(WebViewForWorkStyleActivity.this, UpDataInforActivity.class);
                        intent.putExtra("standardId",standardId);
                        intent.putExtra("TagAct","WebViewForWorkStyleActivity");
                        startActivity(intent);
                    }else{
                        ToastUtils.show(WebViewForWorkStyleActivity.this,getResources().getString(R.string.toast_get_infor_fail),false);
                    }
                    urlHave = true;
                }else{
                    urlHave = false;
                }
                return urlHave;
            }
        });
        webView.loadUrl(url);
    }



    /**
     * The back icon closes the page.
     */
    @OnClick(R.id.ivleftIcon)
    public void onViewClicked(View v) {
        finish();
    }

    @OnClick(R.id.ivleftIcon)
    public void onViewClicked() {
    }
}
