/*
 * Binds fourteen views of the word detail screen into fields of LookWordInfoActivity and adds two
 * click routes: titlebar_tv calls loginBack and fanyi_print_btn calls onViewClicked. The listeners
 * on the checkboxes, the spelling views and moreBtn are set by the activity itself, not here.
 * unbind nulls the same fourteen fields and detaches the two listeners, and throws if called
 * twice.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class LookWordInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the marker for "already cleared".
   */
  private LookWordInfoActivity target;

  /**
   * Held so unbind can remove the two click listeners after the activity's fields are gone.
   */
  private View titleClick;
  private View printClick;

  @UiThread
  public LookWordInfoActivity_ViewBinding(LookWordInfoActivity target) {
    // Searches from the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookWordInfoActivity_ViewBinding(final LookWordInfoActivity target, View source) {
    this.target = target;

    View view;
    // titlebar_tv is both a field and a click source. It is found once, cast to TextView, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'textView' and method 'loginBack'");
    target.textView = Utils.castView(view, R.id.titlebar_tv, "field 'textView'", TextView.class);
    titleClick = view;
    // The listener filters rapid repeat taps, so one quick double tap on the title triggers one
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBack(p0);
      }
    });
    // Each required lookup throws IllegalStateException if the id is missing or the view is of the
    // wrong type, naming the field in the message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.fayin_layout, "field 'layout'", LinearLayout.class);
    target.fanyiCheck1 = Utils.findRequiredViewAsType(source, R.id.fanyi_check1, "field 'fanyiCheck1'", CheckBox.class);
    target.fanyiCheck2 = Utils.findRequiredViewAsType(source, R.id.fanyi_check2, "field 'fanyiCheck2'", CheckBox.class);
    target.fanyiCheck3 = Utils.findRequiredViewAsType(source, R.id.fanyi_check3, "field 'fanyiCheck3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fanyi_print_btn, "field 'fanyiPrintBtn' and method 'onViewClicked'");
    target.fanyiPrintBtn = Utils.castView(view, R.id.fanyi_print_btn, "field 'fanyiPrintBtn'", Button.class);
    printClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shiyiLayout = Utils.findRequiredViewAsType(source, R.id.fanyi_shiyi_layout, "field 'shiyiLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.fanyi_top_layout, "field 'topLayout'", LinearLayout.class);
    target.translation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translation'", TextView.class);
    target.ukSpell = Utils.findRequiredViewAsType(source, R.id.ukSpell, "field 'ukSpell'", TextView.class);
    target.usSpell = Utils.findRequiredViewAsType(source, R.id.usSpell, "field 'usSpell'", TextView.class);
    target.means = Utils.findRequiredViewAsType(source, R.id.means, "field 'means'", TextView.class);
    target.webmeans = Utils.findRequiredViewAsType(source, R.id.webmeans, "field 'webmeans'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookWordInfoActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.layout = null;
    target.fanyiCheck1 = null;
    target.fanyiCheck2 = null;
    target.fanyiCheck3 = null;
    target.fanyiPrintBtn = null;
    target.shiyiLayout = null;
    target.topLayout = null;
    target.translation = null;
    target.ukSpell = null;
    target.usSpell = null;
    target.means = null;
    target.webmeans = null;
    target.moreBtn = null;

    // Detaching the listeners drops their captured reference to the activity.
    titleClick.setOnClickListener(null);
    titleClick = null;
    printClick.setOnClickListener(null);
    printClick = null;
  }
}
