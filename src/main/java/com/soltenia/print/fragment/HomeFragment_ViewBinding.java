/*
 * Fills HomeFragment's three view fields and routes clicks from seven views to OnClickView, then
 * undoes both in unbind. The constructor looks up each id in the source view and throws if a
 * required view is missing or has the wrong type. It keeps each clicked view in its own field so
 * that unbind can clear that view's listener. unbind may run only once: a second call finds target
 * null and throws.
 */
package com.soltenia.print.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means the bindings are already gone.
   */
  private HomeFragment target;

  /**
   * The home_print_type view, kept so unbind can remove its listener; the other view fields do the
   * same for their own ids.
   */
  private View view7f090160;

  private View view7f09004b;

  private View view7f09015c;

  private View view7f09015e;

  private View view7f09015b;

  private View view7f09015f;

  private View view7f09015d;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message when rv_home is missing.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRv'", RecyclerView.class);
    // One lookup fills the textView field and also registers the click, because home_print_type is
    // both.
    view = Utils.findRequiredView(source, R.id.home_print_type, "field 'textView' and method 'OnClickView'");
    target.textView = Utils.castView(view, R.id.home_print_type, "field 'textView'", TextView.class);
    view7f090160 = view;
    // The debouncing listener sits in front of OnClickView, which also applies its own 1000 ms
    // window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_layout, "field 'addView' and method 'OnClickView'");
    target.addView = Utils.castView(view, R.id.add_device_layout, "field 'addView'", TextView.class);
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The remaining five ids are bound only for clicks and have no fragment field.
    view = Utils.findRequiredView(source, R.id.home_page_search, "method 'OnClickView'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_stu, "method 'OnClickView'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_book, "method 'OnClickView'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_edt_id, "method 'OnClickView'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_sao_id, "method 'OnClickView'");
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not kept after the view is
    // destroyed.
    target.mRv = null;
    target.textView = null;
    target.addView = null;

    // Removing each listener drops the view's reference back to the fragment through the anonymous
    // listener.
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}
