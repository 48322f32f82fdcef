/*
 * Displays one page. BaseActivity.onCreate first runs initView, which injects the extras and sets
 * up the WebView, and then initData, which loads url. Tapping the title closes the screen.
 */
package com.soltenia.print.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;

/**
 * Shows a file or a web address in a WebView, with its name as the title. "url" is a web address
 * or a file path on the device; "name" is the title.
 */
@Route(path = "/activity/WebViewInfoActivity")
public class WebViewInfoActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.web_view_info)
    WebView webView;
    /**
     * Package-visible rather than private, because the injector class in this package assigns it
     * directly.
     */
    @Autowired
    String url;
    @Autowired
    String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_info;
    }

    @Override
    public void initView() {
        // Must run before name and url are read, since both are null until then.
        ARouter.getInstance().inject(this);
        titleView.setText(name);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        // Keeps link navigation inside this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // A path without a scheme is a file on the device.
        webView.loadUrl(url.contains("://") ? url : "file://" + url);
    }

    @OnClick(R.id.titlebar_tv)
    public void onViewClicked() {
        finish();
    }
}
