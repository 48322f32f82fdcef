/*
 * Connects LoadingFileActivity's fields to views found in the activity's window, taken from the
 * decor view. Both title views get debounced click listeners that forward to OnClickView. unbind
 * nulls the four fields, removes both listeners and drops the target, so any later unbind throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class LoadingFileActivity_ViewBinding implements Unbinder {
  private LoadingFileActivity target;

  private View viewTitlebarTv;

  private View viewTitlebarRightImg;

  @UiThread
  public LoadingFileActivity_ViewBinding(LoadingFileActivity target) {
    // The one-argument form searches the activity's whole window starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingFileActivity_ViewBinding(final LoadingFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not trigger OnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The container and the web view have no click handler, so only the view itself is stored.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.loading_file, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_right_img, "field 'imageView' and method 'OnClickView'");
    target.imageView = Utils.castView(view, R.id.titlebar_right_img, "field 'imageView'", ImageView.class);
    viewTitlebarRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.tencentWebView, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFileActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.relativeLayout = null;
    target.imageView = null;
    target.webview = null;

    // Listeners are removed so the retained views stop calling back into the destroyed activity.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewTitlebarRightImg.setOnClickListener(null);
    viewTitlebarRightImg = null;
  }
}
