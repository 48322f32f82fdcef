/*
 * Assigns WebViewActivity's title, print text and WebView from the root view, and routes clicks on
 * the first two to OnClickView through debouncing listeners. unbind runs once, nulling the three
 * fields and removing both listeners; a repeat throws IllegalStateException.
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
 * Binds WebViewActivity's title (which also closes the screen), its print control and its WebView.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept apart from titleView because unbind clears that field before it detaches the listener.
   */
  private View titlebarTvView;

  private View titlebarRightTvView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    // castView checks the found view's type. If the layout puts another view type at this id, it
    // reports the quoted field name.
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'printView' and method 'OnClickView'");
    target.printView = Utils.castView(view, R.id.titlebar_right_tv, "field 'printView'", TextView.class);
    titlebarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The WebView gets no listener here; taps on it go to the page itself.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.printView = null;
    target.webView = null;

    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    titlebarRightTvView.setOnClickListener(null);
    titlebarRightTvView = null;
  }
}
