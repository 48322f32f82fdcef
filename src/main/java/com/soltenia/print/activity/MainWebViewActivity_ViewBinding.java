/*
 * Binds MainWebViewActivity's title TextView and WebView by id under a root view and makes clicks
 * on the title call onViewClicked. unbind undoes all of this.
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

public class MainWebViewActivity_ViewBinding implements Unbinder {
  private MainWebViewActivity target;

  private View titlebarTvView;

  @UiThread
  public MainWebViewActivity_ViewBinding(MainWebViewActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainWebViewActivity_ViewBinding(final MainWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The WebView gets no listener, so unbind only clears its field. The title view is kept in
    // titlebarTvView so that its listener can be removed.
    target.mainWebviewId = Utils.findRequiredViewAsType(source, R.id.main_webview_id, "field 'mainWebviewId'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWebViewActivity target = this.target;
    // Nulling target after the check makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.mainWebviewId = null;

    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
  }
}
