/*
 * Connects WebViewInfoActivity to its layout. The constructor looks up both views, writes them
 * into the activity's fields and routes title taps to onViewClicked. unbind reverses this, and it
 * can run only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

/**
 * Binds the title (which also closes the screen) and the WebView of WebViewInfoActivity.
 */
public class WebViewInfoActivity_ViewBinding implements Unbinder {
  private WebViewInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View titlebarTvView;

  @UiThread
  public WebViewInfoActivity_ViewBinding(WebViewInfoActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewInfoActivity_ViewBinding(final WebViewInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_info, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewInfoActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
  }
}
