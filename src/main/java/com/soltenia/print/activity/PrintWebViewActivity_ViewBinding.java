/*
 * Finds PrintWebViewActivity's views in its window, assigns them to the bound fields, and routes
 * title-bar and cancel clicks to OnClickView; unbind undoes both. The one-argument constructor
 * searches the activity's decor view, so the layout must already be set. Each lookup requires the
 * view to exist, and a missing id fails with the quoted field or method description. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class PrintWebViewActivity_ViewBinding implements Unbinder {
  private PrintWebViewActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View titlebarTvView;

  private View cancelUrlView;

  @UiThread
  public PrintWebViewActivity_ViewBinding(PrintWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintWebViewActivity_ViewBinding(final PrintWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarTvView = view;
    // A debouncing listener, so a burst of taps on the title bar reaches OnClickView once rather
    // than finishing repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.webview_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.url_edt, "field 'mEdt'", EditText.class);
    // cancel_url has no field of its own and is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.cancel_url, "method 'OnClickView'");
    cancelUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.mEdt = null;

    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    cancelUrlView.setOnClickListener(null);
    cancelUrlView = null;
  }
}
