/*
 * Supplies a shared screen shell with a title bar. onCreate inflates activity_base, tints the
 * status bar and binds the title views. It then asks the subclass for its content view through
 * initView, appends that view into llBaseRoot and calls initData. Subclasses must implement
 * initView and may override initData, the left-icon click handler and the image-item click
 * callback, which all do nothing here.
 */
package com.qt.dangjian_zj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.qt.dangjian_zj.R;
import com.yuyh.library.imgsel.bean.Image;
import com.yuyh.library.imgsel.common.OnItemClickListener;

public abstract class BaseActivity extends AppCompatActivity implements OnItemClickListener {
    @BindView(R.id.ivleftIcon)
    public ImageView ivleftIcon;
    @BindView(R.id.tvleftInfor)
    public TextView tvleftInfor;
    @BindView(R.id.tvMiddleInfor)
    public TextView tvMiddleInfor;
    @BindView(R.id.tvRightInfor)
    public TextView tvRightInfor;
    @BindView(R.id.rltitle)
    public RelativeLayout rltitle;
    @BindView(R.id.llBaseRoot)
    public LinearLayout llBaseRoot;
    /**
     * Alpha passed to StatusBarUtil.setColor together with title_bar_color; it stays 0.
     */
    private int mAlpha = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_color), mAlpha);
        // Binding must follow setContentView so the views exist, and must precede addView, because
        // llBaseRoot is null until bound.
        ButterKnife.bind(this);
        View view = initView();
        llBaseRoot.addView(view);
        initData();

    }

    public void initData() {

    }

    public abstract View initView();
    @OnClick(R.id.ivleftIcon)
    public void onViewClicked(View view) {

    }

    @Override
    public void onClick(int position, Image image) {

    }
}
