/*
 * Finds NewbieActivity's title text and WebView by id under the decor view, or under a given root,
 * and assigns them to its fields. It sets no click listeners. unbind nulls both fields and throws
 * if it is called twice.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class NewbieActivity_ViewBinding implements Unbinder {
  private NewbieActivity target;

  @UiThread
  public NewbieActivity_ViewBinding(NewbieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewbieActivity_ViewBinding(NewbieActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the message names the
    // field.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'mTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_img, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbieActivity target = this.target;
    // Clearing the target first makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mWebView = null;
  }
}
