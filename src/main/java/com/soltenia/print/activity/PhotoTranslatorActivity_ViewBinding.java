/*
 * Binds PhotoTranslatorActivity's views by id from a root view and routes clicks on the title, the
 * language label and the print button to its onViewClicked, which tells them apart by id. The
 * three clickable views are kept so that unbind can remove their listeners; unbind then nulls the
 * activity's fields and can run only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class PhotoTranslatorActivity_ViewBinding implements Unbinder {
  private PhotoTranslatorActivity target;

  private View titlebarTvView;

  private View selectLanguageView;

  private View printBtnView;

  @UiThread
  public PhotoTranslatorActivity_ViewBinding(PhotoTranslatorActivity target) {
    // Uses the window's decor view as the search root, so the activity's content has to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoTranslatorActivity_ViewBinding(final PhotoTranslatorActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so that a missing view yields a readable error;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not, for example, open two previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.borderTextView = Utils.findRequiredViewAsType(source, R.id.border_text_view, "field 'borderTextView'", AppCompatTextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.border_text_content, "field 'contentView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.photo_select_language, "field 'selectLanguage' and method 'onViewClicked'");
    target.selectLanguage = Utils.castView(view, R.id.photo_select_language, "field 'selectLanguage'", TextView.class);
    selectLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resultCheck = Utils.findRequiredViewAsType(source, R.id.photo_check_result, "field 'resultCheck'", CheckBox.class);
    target.contentCheck = Utils.findRequiredViewAsType(source, R.id.photo_check_content, "field 'contentCheck'", CheckBox.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.photo_result_layout, "field 'resultLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.photo_content_layout, "field 'contentLayout'", LinearLayout.class);
    // The print button has no field in the activity, only a click handler, so printBtnView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.photo_print_btn, "method 'onViewClicked'");
    printBtnView = view;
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
    PhotoTranslatorActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.borderTextView = null;
    target.contentView = null;
    target.selectLanguage = null;
    target.resultCheck = null;
    target.contentCheck = null;
    target.resultLayout = null;
    target.contentLayout = null;

    // Listeners are removed so the views stop pointing at the activity after unbinding.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    selectLanguageView.setOnClickListener(null);
    selectLanguageView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
  }
}
