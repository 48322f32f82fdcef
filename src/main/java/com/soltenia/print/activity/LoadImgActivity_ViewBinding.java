/*
 * Connects LoadImgActivity's view fields and click handling to its layout. The constructor looks
 * up each view by id in the given root and stores it in the activity's field, and it gives the
 * title text, the settings text and the print button a listener that forwards to OnClickView. It
 * keeps the clickable views so that unbind can detach their listeners and clear the activity's
 * fields, and unbind works only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class LoadImgActivity_ViewBinding implements Unbinder {
  private LoadImgActivity target;

  private View titlebarTvView;

  private View printSettingTvView;

  private View printLoadBtnView;

  @UiThread
  public LoadImgActivity_ViewBinding(LoadImgActivity target) {
    // Without an explicit root, the window's decor view is searched, so this must run after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadImgActivity_ViewBinding(final LoadImgActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has another type, and the quoted text names
    // the field in that error.
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.load_scrollview, "field 'scrollView'", ScrollView.class);
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.sub_imageview, "field 'scaleImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarTvView = view;
    // Clicks pass through a debouncing listener before OnClickView, which also applies its own
    // one-second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_setting_tv, "field 'printSet' and method 'OnClickView'");
    target.printSet = Utils.castView(view, R.id.print_setting_tv, "field 'printSet'", TextView.class);
    printSettingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    // The print button has no field, only a click listener, so its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.print_load_btn, "method 'OnClickView'");
    printLoadBtnView = view;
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
    LoadImgActivity target = this.target;
    // A second call fails, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.scrollView = null;
    target.scaleImageView = null;
    target.titleView = null;
    target.printSet = null;

    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    printSettingTvView.setOnClickListener(null);
    printSettingTvView = null;
    printLoadBtnView.setOnClickListener(null);
    printLoadBtnView = null;
  }
}
