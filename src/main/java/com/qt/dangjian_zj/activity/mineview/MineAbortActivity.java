/*
 * Shows the installed app's version name, read from the package manager, as "V<version> 版" on an
 * about screen. The back icon finishes the activity.
 */
package com.qt.dangjian_zj.activity.mineview;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.qt.dangjian_zj.R;
import com.qt.dangjian_zj.activity.BaseActivity;
import com.qt.dangjian_zj.utils.DensityUtil;
import com.qt.dangjian_zj.utils.Logger;

public class MineAbortActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    private TextView tvAppLeve;

    @Override
    public View initView() {
        View view = View.inflate(this, R.layout.activity_mine_abort, null);
        tvAppLeve = (TextView) view.findViewById(R.id.tvAppName);

        ivleftIcon.setVisibility(View.VISIBLE);
        ivleftIcon.setImageResource(R.drawable.back);
        tvMiddleInfor.setVisibility(View.VISIBLE);
        tvMiddleInfor.setText("关于");
        return view;
    }

    @Override
    public void initData() {
        // Passes 24 through DensityUtil.px2sp and uses the result as the text size, which
        // setTextSize reads as sp.
        tvAppLeve.setTextSize(DensityUtil.px2sp(this, 24.0F));
        tvAppLeve.setText("V" + getVersionName() + " 版");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivleftIcon:
                Logger.e(TAG, "退出  基本资料");
                finish();
                break;
        }
    }

    /**
     * Returns the versionName of this app's own package. If the lookup throws
     * NameNotFoundException, it returns "1.0" instead.
     */
    private String getVersionName() {
        PackageManager pm = getPackageManager();
        String versionName;
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }
}
