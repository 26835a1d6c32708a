/*
 * Hosts the app's main screen: a bottom tab bar with four tabs, each showing its own fragment in
 * contentPanel. onCreate lays out the views, binds the annotated fields, sets up the tab host,
 * adds the tabs and restores the saved tab, then asks for any missing runtime permissions. Tab
 * order is held by four parallel arrays. preChecked records which tab's indicator has the
 * highlight color, so a tab click can reset the old indicator and paint the new one. The back key
 * either shows a toast or clears saved session values through SpUtils and ends the process.
 */
package com.qt.dangjian_zj.tabhostview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.fragment.impl.IndexFragment;
import com.qt.dangjian_zj.fragment.impl.WebBusinessFragment;
import com.qt.dangjian_zj.fragment.impl.WebMineFragment;
import com.qt.dangjian_zj.fragment.impl.WebOrganFragment;
import com.qt.dangjian_zj.utils.ClickUtils;
import com.qt.dangjian_zj.utils.Logger;
import com.qt.dangjian_zj.utils.SpUtils;
import com.qt.dangjian_zj.utils.ToastUtils;
import com.qt.dangjian_zj.widget.MainTips;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面类，底部 Tabhost 切换首页、政务、党建、个人四个 fragment
 * */

public class TabHostMainActivity extends FragmentActivity
{
    private String TAG = getClass().getSimpleName();
    /**
     * Returned by ButterKnife.bind in onCreate; it holds the bindings for the three annotated view
     * fields.
     */
    private Unbinder unbinder;
    private long exitTime;
    /**
     * Set in initView and used by getTabItemView, so initView must run before initData.
     */
    private LayoutInflater mIndicator;
    //使用 ButterKnife 标注
    @BindView(android.R.id.tabhost)
    MyTobHostFragment tabhost;
    /**
     * Its id is passed to tabhost.setup, so the tab fragments are shown inside this container.
     */
    @BindView(R.id.contentPanel)
    FrameLayout contentPanel;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    /**
     * Reassigned on every getTabItemView call, so after initData it refers to the last tab's
     * indicator layout.
     */
    private AutoLinearLayout mTabindicatorlayout;

    // real tab menu titles and icon res
    private Class fragmentArray[] = {
            IndexFragment.class, WebBusinessFragment.class,
            WebOrganFragment.class, WebMineFragment.class
    };
    /**
     * Tab tags, indexed like fragmentArray, mTitleArray and mImageViewArray. The same strings are
     * stored under "tabHostPagerIndex" and matched in initData and in the click listener, so the
     * four arrays must keep the same length and order.
     */
    private String[] mTextviewArray = {"home", "busi", "organ", "mine"};
    private int[] mTitleArray = {R.string.fragment_home, R.string.fragment_business,
                                 R.string.fragment_organ, R.string.fragment_mine};
    // android  system_appbar layout  icon res
    private int[] mImageViewArray = {R.drawable.selector_btn_home, R.drawable.selector_btn_business,
                                     R.drawable.selector_btn_affairs, R.drawable.selector_btn_mine};

    private ArrayList<MainTips> mTips = new ArrayList<MainTips>();
    /**
     * Alpha passed to StatusBarUtil.setColor together with the line_back color.
     */
    private int mAlpha=0;
    /**
     * Index of the tab whose indicator currently has the highlight color; it starts at 0 and is
     * updated in initData and on each tab click.
     */
    private int preChecked=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_tab_host_main);
        getWindow().setSoftInputMode(WindowManager  .LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.line_back),  mAlpha);
        //绑定 注解ButterKnife
        unbinder = ButterKnife.bind(this);
        // initView calls tabhost.setup, which has to run before initData adds any tab.
        initView();
        initData();
        checkPermission();
    }

    /**
    *读写、定位、相机 系统权限开启
   * */
    private void checkPermission()
    {
        // Runtime permission checks exist only from API 23 (M); on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            //定位信息
            int checkLocaPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            //网络定位
            int checkNetWorkLocaPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int checkCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            // Collects only the permissions not yet granted, so one request covers them all; e.g.
            // if only CAMERA and READ_PHONE_STATE are missing, the list holds just those two.
            List<String> permissions = new ArrayList<String>();
            if (checkCameraPermission != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkNetWorkLocaPermission != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkLocaPermission != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // An empty list means everything is already granted, and no dialog is shown.
            if (!permissions.isEmpty())
            {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION);
            }
        }
    }

    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION = 0;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        switch (requestCode)
        {
            case REQUEST_PERMISSION:
                // Walks both arrays in parallel: grantResults[i] is the outcome for
                // permissions[i]. Results are only printed; nothing is turned off on denial.
                for (int i = 0; i < permissions.length; i++)
                {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    {
                        System.out.println("Permissions --> " + "Permission Granted: " + permissions[i]);
                    }
                    else if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    {
                        System.out.println("Permissions --> " + "Permission Denied: " + permissions[i]);
                    }
                }
                break;
            // Other request codes are passed on to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initView()
    {
        // Ties the tab host to the support fragment manager and to contentPanel as the fragment
        // container; addTab needs this first.
        tabhost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        mIndicator =LayoutInflater.from(this);
    }

    private void initData()
    {
        for (int i = 0; i < mTitleArray.length; i++)
        {
            // Tab i is built from tag mTextviewArray[i], indicator view getTabItemView(i) and
            // fragment class fragmentArray[i], with no arguments Bundle.
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            tabhost.addTab(tabSpec, fragmentArray[i], null);
            tabhost.getTabWidget().setDividerDrawable(null);
        }
        // Reads the saved tab tag, defaulting to "home"; onKeyDown writes "home" back before
        // exiting.
        String pagerIndex = SpUtils.getString(this, "tabHostPagerIndex", "home");
        // Each case selects the tab, paints its indicator with the highlight color and records it
        // in preChecked. A value matching no case leaves no indicator highlighted and preChecked
        // at 0.
        switch (pagerIndex)
        {
            case "home":
                tabhost.setCurrentTab(0);
                tabhost.getTabWidget().getChildAt(0).setBackgroundColor(getResources().getColor(R.color.bottom_bar_click_color));
                preChecked=0;
                break;
            case "busi":
                tabhost.setCurrentTab(1);
                tabhost.getTabWidget().getChildAt(1).setBackgroundColor(getResources().getColor(R.color.bottom_bar_click_color));
                preChecked=1;
                break;
            case "organ":
                tabhost.setCurrentTab(2);
                tabhost.getTabWidget().getChildAt(2).setBackgroundColor(getResources().getColor(R.color.bottom_bar_click_color));
                preChecked=2;
                break;
            case "mine":
                tabhost.setCurrentTab(3);
                tabhost.getTabWidget().getChildAt(3).setBackgroundColor(getResources().getColor(R.color.bottom_bar_click_color));
                preChecked=3;
                break;
        }
        tabhost.setOnTabClickListener(new MyTobHostFragment.OnTabClickListener()
        {
            @Override
            public boolean onTabClick(final String tabId)
            {
                Logger.e(TAG, "  " + tabId);
                int nowIndex = 0;
                // Maps the clicked tag back to its array index; an unknown tag leaves nowIndex at
                // 0.
                for (int i = 0; i < mTextviewArray.length; i++)
                {
                    if (mTextviewArray[i].equals(tabId))
                    {
                        nowIndex = i;
                    }
                }
                // Clicking the already highlighted tab changes nothing. For example, with
                // preChecked 0 and tag "organ", nowIndex is 2: indicator 0 gets bottom_bar_color,
                // indicator 2 gets bottom_bar_click_color, and preChecked becomes 2.
                if (preChecked != nowIndex)
                {
                    tabhost.getTabWidget().getChildAt(preChecked).setBackgroundColor(getResources()
                            .getColor(R.color.bottom_bar_color));
                    tabhost.getTabWidget().getChildAt(nowIndex).setBackgroundColor(getResources()
                            .getColor(R.color.bottom_bar_click_color));
                    preChecked = nowIndex;
                }
                return false;
            }
        });
        // Turns off dividers once all tabs have been added.
        tabhost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
    }

    /**
     * 获取 tabwidget 布局
     * */
    private View getTabItemView(int index)
    {
        // Inflated without a parent; the tab host attaches it when the tab spec is added.
        View view = mIndicator.inflate(R.layout.tab_indicator, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon_tab);
        //切换效果  布局
        mTabindicatorlayout = (AutoLinearLayout)view.findViewById(R.id.tabindicatorlayout);
        // Icon and title use the same index as the tab, so each tab's selector drawable and string
        // match its fragment.
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.txt_indicator);
        textView.setText(mTitleArray[index]);

        return view;
    }

    /**
     * Handles only the back key press; all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // When ClickUtils.isFastClick returns true, only a toast is shown and exitTime is
            // stored; the app stays open.
            if (ClickUtils.isFastClick())
            {
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.toast_login_again), Toast.LENGTH_SHORT);
                exitTime = System.currentTimeMillis();
            }
            else
            {
                Logger.e(TAG, " onKeyDown  tabHost PagerIndex ");
                // Resets the saved tab so the next launch opens on the home tab.
                SpUtils.setString(this, "tabHostPagerIndex", "home");

                // The token is kept only when the isRePwd flag is true; otherwise UserToken is
                // cleared.
                boolean isRepwd = SpUtils.getBoolean(this, "isRePwd", false);
                if (!isRepwd)
                {
                    SpUtils.setString(TabHostMainActivity.this, "UserToken", null);
                    Logger.e(TAG, " UserToken= null    ");
                }
                finish();
                // finish alone would leave the process running; System.exit(0) ends it right
                // after.
                System.exit(0);
            }
            // Consumes the back event in both branches, so the default back handling never runs.
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
