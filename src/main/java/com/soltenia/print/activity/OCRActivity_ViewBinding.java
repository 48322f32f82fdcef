/*
 * Connects OCRActivity's annotated fields to views in its layout and routes clicks on the title,
 * text and print buttons to OnClickView. The one-argument constructor uses the window's decor view
 * as the lookup root. The two-argument constructor looks up each id, casts it to the field's type
 * and keeps each clickable view, so unbind can detach its listener. unbind clears the fields and
 * listeners, and it throws if called a second time.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class OCRActivity_ViewBinding implements Unbinder {
  private OCRActivity target;

  private View titleBarTvClick;
  private View ocrTxtBtnClick;
  private View ocrPrintBtnClick;

  @UiThread
  public OCRActivity_ViewBinding(OCRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OCRActivity_ViewBinding(final OCRActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so binding stops at
    // the first missing view.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleBarTvClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The EditText and scroll view are field-only bindings, so no view reference is kept for them.
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.ocr_txt, "field 'mEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ocr_txt_btn, "field 'txtBtn' and method 'OnClickView'");
    target.txtBtn = Utils.castView(view, R.id.ocr_txt_btn, "field 'txtBtn'", Button.class);
    ocrTxtBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_print_btn, "field 'printBtn' and method 'OnClickView'");
    target.printBtn = Utils.castView(view, R.id.ocr_print_btn, "field 'printBtn'", Button.class);
    ocrPrintBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.orc_scroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OCRActivity target = this.target;
    // Clearing target first makes a second call hit this check instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mEdt = null;
    target.txtBtn = null;
    target.printBtn = null;
    target.scrollView = null;

    titleBarTvClick.setOnClickListener(null);
    titleBarTvClick = null;
    ocrTxtBtnClick.setOnClickListener(null);
    ocrTxtBtnClick = null;
    ocrPrintBtnClick.setOnClickListener(null);
    ocrPrintBtnClick = null;
  }
}
