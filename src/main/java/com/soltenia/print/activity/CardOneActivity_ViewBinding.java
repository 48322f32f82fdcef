/*
 * Binds the title, logo, QR image, card layout, six text fields and print button of a
 * CardOneActivity to its fields, and sends taps on four of those views to its OnClickView method.
 * The constructor finds each view by id under a root view and casts it to the field's type. It
 * also keeps the four clickable views in its own fields and gives each one a debouncing listener.
 * unbind reverses all of this and can only succeed once, because a second call throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class CardOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CardOneActivity target;

  /**
   * The clickable views are kept only so that unbind can remove the listeners set on them.
   */
  private View titlebarTvView;

  private View cardLogoTopView;

  private View cardOneQrView;

  private View cardPrintBtnView;

  @UiThread
  public CardOneActivity_ViewBinding(CardOneActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardOneActivity_ViewBinding(final CardOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitleView' and method 'OnClickView'");
    target.mTitleView = Utils.castView(view, R.id.titlebar_tv, "field 'mTitleView'", TextView.class);
    titlebarTvView = view;
    // The debouncing listener filters rapid repeated clicks before it forwards one to OnClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Views bound with findRequiredViewAsType get no click listener, so no view reference is kept
    // for unbind.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.card_one_layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_logo_top, "field 'logoImg' and method 'OnClickView'");
    target.logoImg = Utils.castView(view, R.id.card_logo_top, "field 'logoImg'", ImageView.class);
    cardLogoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_one_qr, "field 'qrImg' and method 'OnClickView'");
    target.qrImg = Utils.castView(view, R.id.card_one_qr, "field 'qrImg'", ImageView.class);
    cardOneQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.cardEdt1 = Utils.findRequiredViewAsType(source, R.id.card_edt_1, "field 'cardEdt1'", EditText.class);
    target.cardEdt2 = Utils.findRequiredViewAsType(source, R.id.card_edt_2, "field 'cardEdt2'", EditText.class);
    target.cardEdt3 = Utils.findRequiredViewAsType(source, R.id.card_edt_3, "field 'cardEdt3'", EditText.class);
    target.cardEdt4 = Utils.findRequiredViewAsType(source, R.id.card_edt_4, "field 'cardEdt4'", EditText.class);
    target.cardEdt5 = Utils.findRequiredViewAsType(source, R.id.card_edt_5, "field 'cardEdt5'", EditText.class);
    target.cardEdt6 = Utils.findRequiredViewAsType(source, R.id.card_edt_6, "field 'cardEdt6'", EditText.class);
    // The print button is bound for clicks only, so the activity gets no field for it and only
    // this class holds the view.
    view = Utils.findRequiredView(source, R.id.card_print_btn, "method 'OnClickView'");
    cardPrintBtnView = view;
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
    CardOneActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.linearLayout = null;
    target.logoImg = null;
    target.qrImg = null;
    target.cardEdt1 = null;
    target.cardEdt2 = null;
    target.cardEdt3 = null;
    target.cardEdt4 = null;
    target.cardEdt5 = null;
    target.cardEdt6 = null;

    // Each listener captures the activity, so clearing it stops the kept views from calling back
    // into the released activity.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    cardLogoTopView.setOnClickListener(null);
    cardLogoTopView = null;
    cardOneQrView.setOnClickListener(null);
    cardOneQrView = null;
    cardPrintBtnView.setOnClickListener(null);
    cardPrintBtnView = null;
  }
}
