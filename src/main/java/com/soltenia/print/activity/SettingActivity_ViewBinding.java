/*
 * Binds SettingActivity's title and cache text views with ButterKnife and wires eleven views to
 * OnClickView through debouncing listeners. These are the title, the cache label and nine settings
 * rows, and repeat taps are dropped. Each view with a listener is kept in its own field so that
 * unbind can remove that listener. The activity's own OnClickView switch then decides what each
 * tap does by view id.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View titleBarView;

  private View cacheViewView;

  private View aboutView;

  private View loginOutView;

  private View cleanDataView;

  private View accountView;

  private View changePassView;

  private View uhelpView;

  private View xieyiView;

  private View yinsiView;

  private View faceBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the activity's whole window decor view for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing. A layout without
    // any of these ids therefore fails at bind time, not on the first tap.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    // The title and cache views are both activity fields and click targets, so the found view is
    // also checked to be a TextView before it is assigned.
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cache_view, "field 'cacheView' and method 'OnClickView'");
    target.cacheView = Utils.castView(view, R.id.setting_cache_view, "field 'cacheView'", TextView.class);
    cacheViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // From here on, the views are bound for clicks only; the activity holds no field for them, so
    // only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'OnClickView'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out, "method 'OnClickView'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean_data, "method 'OnClickView'");
    cleanDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_account, "method 'OnClickView'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_pass, "method 'OnClickView'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_uhelp, "method 'OnClickView'");
    uhelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_xieyi, "method 'OnClickView'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yinsi, "method 'OnClickView'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_faceback, "method 'OnClickView'");
    faceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled first, so calling unbind twice throws instead of clearing views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.cacheView = null;

    // The listeners are removed because each one captures target. A view that outlived the
    // activity would otherwise still hold it.
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    cacheViewView.setOnClickListener(null);
    cacheViewView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cleanDataView.setOnClickListener(null);
    cleanDataView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    uhelpView.setOnClickListener(null);
    uhelpView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    faceBackView.setOnClickListener(null);
    faceBackView = null;
  }
}
