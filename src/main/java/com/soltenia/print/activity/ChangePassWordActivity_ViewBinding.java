/*
 * Binds ChangePassWordActivity's title, phone, code, two password fields and two buttons to its
 * fields. It sends taps on the title, the code button and the submit button to onViewClicked,
 * matching that class's @BindView and @OnClick declarations. The three clickable views are kept
 * here so unbind can remove their listeners. unbind nulls all seven activity fields, and the
 * activity's countdown callbacks check registerCodeBtn for null before touching it.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a repeated unbind is detected by this null.
   */
  private ChangePassWordActivity target;

  private View titlebarTvView;

  private View registerCodeBtnView;

  private View registerAppView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Uses the decor view as the root, so every id is searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    // The debouncing listener filters rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input fields are only read, so they are bound without listeners.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_code_btn, "field 'registerCodeBtn' and method 'onViewClicked'");
    target.registerCodeBtn = Utils.castView(view, R.id.register_code_btn, "field 'registerCodeBtn'", Button.class);
    registerCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerPass = Utils.findRequiredViewAsType(source, R.id.register_pass, "field 'registerPass'", EditText.class);
    target.registerPassAgain = Utils.findRequiredViewAsType(source, R.id.register_pass_again, "field 'registerPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_app, "field 'registerApp' and method 'onViewClicked'");
    target.registerApp = Utils.castView(view, R.id.register_app, "field 'registerApp'", Button.class);
    registerAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // Throws on a second call, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.registerPhone = null;
    target.registerCode = null;
    // Once this is null, any countdown tick still arriving in the activity returns early instead
    // of updating the button.
    target.registerCodeBtn = null;
    target.registerPass = null;
    target.registerPassAgain = null;
    target.registerApp = null;

    // Removing the listeners releases the activity captured in each one.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    registerCodeBtnView.setOnClickListener(null);
    registerCodeBtnView = null;
    registerAppView.setOnClickListener(null);
    registerAppView = null;
  }
}
