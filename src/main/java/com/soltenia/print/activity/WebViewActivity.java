/*
 * Fills url through ARouter injection, adjusts it and loads it in a WebView with JavaScript and
 * DOM storage on. Page titles replace the screen title as they arrive. The print control renders
 * the WebView at its full content height into a bitmap for BitmapUtil.saveImg. Back steps through
 * the page history before leaving.
 */
package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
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
import com.soltenia.print.bitmap.BitmapUtil;
import com.soltenia.print.util.RvImg;

/**
 * 网页浏览与打印：shows the page at "url" (Baidu when none is given) and prints a picture of the
 * whole page through the print preview.
 */
@Route(path = "/activity/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.titlebar_right_tv)
    TextView printView;
    @BindView(R.id.web_view)
    WebView webView;
    @Autowired
    String url;

    @Override
    public int getLayoutId() {
        // Lets draw() paint the whole page, not only the part on screen.
        WebView.enableSlowWholeDocumentDraw();
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        // Must run before url is read below; without it url stays null and the default page loads.
        ARouter.getInstance().inject(this);
        titleView.setText("网页打印");
        printView.setText("打印");
        if (TextUtils.isEmpty(url)) {
            url = "https://www.baidu.com";
        } else if (!url.contains("://")) {
            url = "http://" + url;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @OnClick({R.id.titlebar_tv, R.id.titlebar_right_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                BitmapUtil.saveImg(pageBitmap());
                break;
        }
    }

    /**
     * The whole page as laid out now: its full height, or the view's when the page reports less.
     */
    private Bitmap pageBitmap() {
        // getContentHeight is in CSS pixels, and multiplying by getScale converts to view pixels.
        // For example, 2000 × 1.5 gives 3000.
        return RvImg.ViewBitmap(webView, Math.max((int) (webView.getContentHeight() * webView.getScale()),
                webView.getHeight()));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
