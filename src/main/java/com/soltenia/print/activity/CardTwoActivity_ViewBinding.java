/*
 * Binds CardTwoActivity's views to the fields it marks with @BindView. It also routes the four ids
 * listed in its @OnClick annotation to OnClickView. Each view is looked up by id under a root view
 * and cast to the field's type. The title, logo, QR and print views are stored here with a
 * debouncing listener. unbind clears the activity's ten fields and those four listeners, and it
 * throws if called a second time.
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

public class CardTwoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a later unbind call uses that null to detect a repeat.
   */
  private CardTwoActivity target;

  /**
   * Holds the clickable views only so that unbind can detach their listeners.
   */
  private View titlebarTvView;

  private View cardLogoTopView;

  private View cardOneQrView;

  private View cardPrintBtnView;

  @UiThread
  public CardTwoActivity_ViewBinding(CardTwoActivity target) {
    // Searches from the decor view so that ids anywhere in the window's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardTwoActivity_ViewBinding(final CardTwoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description of the field and method.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitleView' and method 'OnClickView'");
    target.mTitleView = Utils.castView(view, R.id.titlebar_tv, "field 'mTitleView'", TextView.class);
    titlebarTvView = view;
    // Every debouncing listener forwards to the same OnClickView, which switches on the view id to
    // choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The card layout is bound as a field only because OnClickView snapshots it for printing, and
    // it gets no listener.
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
    // The print button has no @BindView field in the activity, so only this binding keeps a
    // reference to it.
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
    CardTwoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, so it must run exactly once per binding.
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

    // The listeners capture the activity, so clearing them drops the views' references to it.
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
