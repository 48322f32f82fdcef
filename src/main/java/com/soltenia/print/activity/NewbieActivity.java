/*
 * Shows a title and a web page for the tutorial. Both values arrive as route extras and are
 * injected in initView before anything reads them. The WebView is configured for JavaScript, DOM
 * storage, wide viewport and mixed content before the page loads. Tapping the title text finishes
 * the screen.
 */
package com.soltenia.print.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;

/**
 * function：新手教程的界面
 */
@Route(path = "/activity/NewbieActivity")
public class NewbieActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titlebar_tv)
    TextView mTextView;
    @BindView(R.id.webview_img)
    WebView mWebView;
    @Autowired
    String title;
    @Autowired
    String url;

    @Override
    public void initView() {
        // Injection must come first, because the next line and the loadUrl call read title and
        // url.
        ARouter.getInstance().inject(this);
        mTextView.setText(title);
        // setMixedContentMode exists only from API 21, which is why it is guarded by the version
        // check.
        if (Build.VERSION.SDK_INT >= 21) {
            // 5.0以上开启混合模式加载
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //关键代码，设置该webView支持JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        // This replaces the cache mode set a few lines above, so pages are loaded from the network
        // without the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持自动打开新的窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading happens after every setting is applied, so the first page already uses them.
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {
        // The listener is set here rather than through a binding annotation. Any click on the
        // title text reaches onClick.
        mTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newbie;
    }
}
