package com.soltenia.print.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;

/**
 * About us: the app's name and installed version.
 */
@Route(path = "/activity/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.about_name)
    TextView nameView;
    @BindView(R.id.about_version)
    TextView versionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        titleView.setText("关于我们");
        nameView.setText(R.string.app_name);
    }

    @Override
    public void initData() {
        try {
            versionView.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.titlebar_tv)
    public void OnClickView() {
        finish();
    }
}
