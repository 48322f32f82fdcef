/*
 * Binds ClassCardActivity's six view fields from the given root. It attaches debouncing listeners
 * to the title and the right-hand title text; both pass the tapped view to OnClickView, whose id
 * picks the branch. Those two views are also kept in this class's own fields, because unbind nulls
 * the activity's fields first and still needs them to remove the listeners. A second unbind
 * throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ClassCardActivity's title (which also closes the screen), print control, table and
 * course tabs.
 */
public class ClassCardActivity_ViewBinding implements Unbinder {
  private ClassCardActivity target;

  private View titlebarTvView;

  private View titlebarRightTvView;

  /**
   * Uses the window's decor view as the root, so every id must be found somewhere in the
   * activity's window.
   */
  @UiThread
  public ClassCardActivity_ViewBinding(ClassCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCardActivity_ViewBinding(final ClassCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent. A layout without
    // this view therefore breaks binding at once rather than at first use.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    titlebarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'mRightTv' and method 'OnClickView'");
    target.mRightTv = Utils.castView(view, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    titlebarRightTvView = view;
    // The debouncing listener ignores a click that comes before the main thread has handled the
    // previous one. A rapid double tap on 打印 is therefore handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.class_card_layout, "field 'cardLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_card_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.class_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.class_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTv = null;
    target.cardLayout = null;
    target.mRecyclerView = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    titlebarRightTvView.setOnClickListener(null);
    titlebarRightTvView = null;
  }
}
