/*
 * Binds PrintExcelActivity's title, right-hand title text, indicator and pager by id from the
 * given root, and routes title clicks to OnClickView. Only the title view is kept, so that unbind
 * can clear its listener after nulling the four fields; a second unbind throws.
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

public class PrintExcelActivity_ViewBinding implements Unbinder {
  private PrintExcelActivity target;

  private View titlebarTvView;

  @UiThread
  public PrintExcelActivity_ViewBinding(PrintExcelActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintExcelActivity_ViewBinding(final PrintExcelActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description when the layout lacks that view id;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    titlebarTvView = view;
    // Debounced, so a click arriving right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintExcelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTv = null;
    target.magicIndicator = null;
    target.mViewPage = null;

    // Removing the listener stops the title view from pointing at the activity.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
  }
}
