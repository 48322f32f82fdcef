/*
 * Binds the views of a PrintMouldActivity. The constructor looks up the title text, the indicator
 * and the view pager in the source view and stores them in the activity's fields. Clicks on the
 * title go to the activity's OnClickView through a debouncing listener. unbind clears those fields
 * and the title listener, and it can run only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PrintMouldActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private PrintMouldActivity target;

  private View titleBarView;

  @UiThread
  public PrintMouldActivity_ViewBinding(PrintMouldActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintMouldActivity_ViewBinding(final PrintMouldActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    // Kept so unbind can detach the click listener later.
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mould_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.mould_view_pager, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintMouldActivity target = this.target;
    // A second unbind call fails fast instead of nulling fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.magicIndicator = null;
    target.mViewPage = null;

    titleBarView.setOnClickListener(null);
    titleBarView = null;
  }
}
