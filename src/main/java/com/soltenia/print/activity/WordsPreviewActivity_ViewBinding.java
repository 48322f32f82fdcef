/*
 * Binds the views of a WordsPreviewActivity layout to the activity's fields and sends clicks on
 * the title, the text button and the print button to its single OnClickView handler. The
 * constructor must run after the activity's content view is set, because it looks up each id under
 * that root. unbind reverses every assignment and listener, and throws if it is called a second
 * time.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class WordsPreviewActivity_ViewBinding implements Unbinder {
  private WordsPreviewActivity target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's own fields have been set to null.
   */
  private View titleTvView;

  private View txtBtnView;

  private View printBtnView;

  @UiThread
  public WordsPreviewActivity_ViewBinding(WordsPreviewActivity target) {
    // The window's decor view is used as the search root, so any id anywhere in the activity's
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsPreviewActivity_ViewBinding(final WordsPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleTvView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before doClick forwards
    // the view to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.word_preview_txt, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ocr_txt_btn, "field 'txtBtn' and method 'OnClickView'");
    target.txtBtn = Utils.castView(view, R.id.ocr_txt_btn, "field 'txtBtn'", Button.class);
    txtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ocr_print_btn, "field 'printBtn' and method 'OnClickView'");
    target.printBtn = Utils.castView(view, R.id.ocr_print_btn, "field 'printBtn'", Button.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // scrollView has no click handler, so unbind only clears its field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.orc_scroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsPreviewActivity target = this.target;
    // The guard makes a second unbind fail instead of silently running on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mTextView = null;
    target.txtBtn = null;
    target.printBtn = null;
    target.scrollView = null;

    titleTvView.setOnClickListener(null);
    titleTvView = null;
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
