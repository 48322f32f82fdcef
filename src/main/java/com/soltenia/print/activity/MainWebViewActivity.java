/*
 * Shows one of two web pages under a title bar, chosen by the isBoo flag passed through ARouter.
 * When true, the title reads privacy policy, that branch's page loads and the text is set to the
 * largest size. When false, the title reads user registration agreement and the other page loads
 * at the default size. Tapping the title bar closes the screen.
 */
package com.soltenia.print.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.Constant;

@Route(path = "/activity/MainWebViewActivity")
public class MainWebViewActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.main_webview_id)
    WebView mainWebviewId;
    @Autowired
    boolean isBoo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_web_view;
    }

    @Override
    public void initView() {
        // Injection must run before the branch below, because isBoo stays false until the intent
        // extra is copied in.
        ARouter.getInstance().inject(this);
        if (isBoo) {
            titlebarTv.setText("隐私政策");
            // Both page addresses are passed through Constant.server before loading.
            mainWebviewId.loadUrl(Constant.server("https://app.example/pinter/ys_index.html"));
            WebSettings webSettings = mainWebviewId.getSettings();
            // Only this branch enlarges the text. The setting is changed after loadUrl but applies
            // to the same WebView.
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else {
            titlebarTv.setText("用户注册协议");
            mainWebviewId.loadUrl(Constant.server("https://app.example/pinter/privacy.html"));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String str, int code) {

    }

    @OnClick({R.id.titlebar_tv})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onError(Throwable throwable) {

    }
}
