/*
 * Binds the views of a PrintMouldEdtActivity. It looks up the title, the right-hand title text,
 * the edit text and the label container in the source view and assigns them to the activity's
 * fields. It also attaches debouncing click listeners to the title, print-mould and print-text
 * views, and each listener calls OnClickView, where the view id picks the action. unbind nulls the
 * fields, detaches the three listeners and can run only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class PrintMouldEdtActivity_ViewBinding implements Unbinder {
  private PrintMouldEdtActivity target;

  /**
   * The three click views are kept here so unbind can detach their listeners. The print-mould and
   * print-text views have no field in the activity.
   */
  private View titleBarView;

  private View printMouldView;

  private View printTxtView;

  @UiThread
  public PrintMouldEdtActivity_ViewBinding(PrintMouldEdtActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintMouldEdtActivity_ViewBinding(final PrintMouldEdtActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.print_mould_edt, "field 'mEditText'", EditText.class);
    target.lableView = Utils.findRequiredViewAsType(source, R.id.lable_model_view, "field 'lableView'", LinearLayout.class);
    // Required view: if the id is missing, the lookup throws an error naming the method.
    view = Utils.findRequiredView(source, R.id.print_mould, "method 'OnClickView'");
    printMouldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_txt, "method 'OnClickView'");
    printTxtView = view;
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
    PrintMouldEdtActivity target = this.target;
    // A second unbind call throws instead of touching a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTv = null;
    target.mEditText = null;
    target.lableView = null;

    // Detaching the listeners stops clicks after unbind from reaching the released activity.
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    printMouldView.setOnClickListener(null);
    printMouldView = null;
    printTxtView.setOnClickListener(null);
    printTxtView = null;
  }
}
