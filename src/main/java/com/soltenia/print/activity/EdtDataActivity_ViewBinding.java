/*
 * Connects EdtDataActivity's six annotated fields to views found by id under a root view, and
 * sends clicks on the title, head image and sex views to OnClickView. Only those three clicked
 * views are kept in fields, so unbind can strip their listeners. rightView, mEdt and signatureEdt
 * are bound with no listener. unbind clears everything and throws if called a second time.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;

public class EdtDataActivity_ViewBinding implements Unbinder {
  private EdtDataActivity target;

  private View titleTvView;

  private View headImgView;

  private View selectSexView;

  @UiThread
  public EdtDataActivity_ViewBinding(EdtDataActivity target) {
    // The decor view root covers the whole window, so the activity's layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EdtDataActivity_ViewBinding(final EdtDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if titlebar_tv is missing; castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = (TextView) Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleTvView = view;
    // The debounced listener ignores a second tap while an earlier debounced click is still
    // pending, so OnClickView runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The right title text is bound as a field only, so clicking it does nothing through this
    // class.
    target.rightView = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'rightView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_head_img, "field 'circleImageView' and method 'OnClickView'");
    target.circleImageView = (CircleImageView) Utils.castView(view, R.id.edt_head_img, "field 'circleImageView'", CircleImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt_nike_name, "field 'mEdt'", EditText.class);
    target.signatureEdt = Utils.findRequiredViewAsType(source, R.id.edt_signature, "field 'signatureEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edt_select_sex, "field 'selectSex' and method 'OnClickView'");
    target.selectSex = (TextView) Utils.castView(view, R.id.edt_select_sex, "field 'selectSex'", TextView.class);
    selectSexView = view;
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
    EdtDataActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightView = null;
    target.circleImageView = null;
    target.mEdt = null;
    target.signatureEdt = null;
    target.selectSex = null;

    // Removing each listener drops its reference to the activity, so these views no longer keep
    // the activity reachable.
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    selectSexView.setOnClickListener(null);
    selectSexView = null;
  }
}
