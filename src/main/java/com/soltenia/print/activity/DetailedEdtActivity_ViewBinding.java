/*
 * Binds a DetailedEdtActivity's views into its fields and sends clicks on five views to its
 * OnClickView method; unbind undoes both. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set. The two-argument constructor does the
 * lookups through ButterKnife's Utils, which fail when a required id is absent or has the wrong
 * type. The clickable views are kept in fields so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class DetailedEdtActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes this field the guard against a second unbind.
   */
  private DetailedEdtActivity target;

  /**
   * These five fields exist only so unbind can remove the click listeners it set.
   */
  private View titleTvClickView;

  private View addListItemView;

  private View removeListItemView;

  private View edtPrintBtnView;

  private View edtTxtBtnView;

  @UiThread
  public DetailedEdtActivity_ViewBinding(DetailedEdtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedEdtActivity_ViewBinding(final DetailedEdtActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id, rather than leaving a null
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailed_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // titlebar_tv is both a field and a click source, so it is looked up once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleTvClickView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, before
    // OnClickView is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.titlebar_right_img, "field 'mImageView'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.detailed_scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.detailedTopImg = Utils.findRequiredViewAsType(source, R.id.detailed_top_img, "field 'detailedTopImg'", ImageView.class);
    target.detailedLeftImg = Utils.findRequiredViewAsType(source, R.id.detailed_left_img, "field 'detailedLeftImg'", ImageView.class);
    target.detailedRightImg = Utils.findRequiredViewAsType(source, R.id.detailed_right_img, "field 'detailedRightImg'", ImageView.class);
    target.detailedBottomImg = Utils.findRequiredViewAsType(source, R.id.detailed_bottom_img, "field 'detailedBottomImg'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_more, "field 'linearLayout'", LinearLayout.class);
    // add_list_item, remove_list_item, edt_print_btn and edt_txt_btn only get click handlers; no
    // target field is assigned for them.
    view = Utils.findRequiredView(source, R.id.add_list_item, "method 'OnClickView'");
    addListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_list_item, "method 'OnClickView'");
    removeListItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_print_btn, "method 'OnClickView'");
    edtPrintBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_txt_btn, "method 'OnClickView'");
    edtTxtBtnView = view;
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
    DetailedEdtActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleView = null;
    target.mImageView = null;
    target.mScrollView = null;
    target.detailedTopImg = null;
    target.detailedLeftImg = null;
    target.detailedRightImg = null;
    target.detailedBottomImg = null;
    target.linearLayout = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // still hold the activity.
    titleTvClickView.setOnClickListener(null);
    titleTvClickView = null;
    addListItemView.setOnClickListener(null);
    addListItemView = null;
    removeListItemView.setOnClickListener(null);
    removeListItemView = null;
    edtPrintBtnView.setOnClickListener(null);
    edtPrintBtnView = null;
    edtTxtBtnView.setOnClickListener(null);
    edtTxtBtnView = null;
  }
}
