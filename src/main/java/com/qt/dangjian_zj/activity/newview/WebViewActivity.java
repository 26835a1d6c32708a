/*
 * Shows a web page under a title bar: the left icon closes the screen, and the middle text shows
 * the page's own title once the WebView reports it.
 */
package com.qt.dangjian_zj.activity.newview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.qt.dangjian_zj.R;

/**
 * 显示 webViewUrl 指定的网页
 */
public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.ivleftIcon)
    ImageView ivleftIcon;
    @BindView(R.id.tvleftInfor)
    TextView tvleftInfor;
    @BindView(R.id.tvMiddleInfor)
    TextView tvMiddleInfor;
    @BindView(R.id.tvRightInfor)
    TextView tvRightInfor;
    @BindView(R.id.rltitle)
    RelativeLayout rltitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_color), 0);
        // Must come after setContentView, since the bound views are looked up in the content view
        // that call just set.
        ButterKnife.bind(this);
        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        ivleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMiddleInfor.setVisibility(View.VISIBLE);

        // The WebView is looked up directly rather than through a bound field.
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title text stays empty until the page supplies a title and is replaced
                // whenever a new title is reported.
                tvMiddleInfor.setText(title);
            }
        });
        // Callers must put the address under the "webViewUrl" extra.
        webView.loadUrl(getIntent().getStringExtra("webViewUrl"));
    }
}
