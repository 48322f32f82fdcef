/*
 * Binds EraseActivity's view fields and click handling to the views under a given root view, and
 * undoes the binding later. The constructor looks up each view by id and stores it in the activity
 * field. For the twelve clickable ids it attaches a listener that forwards to onClickView, and it
 * keeps those twelve views in its own fields so unbind can detach the listeners. unbind clears the
 * activity's fields and the listeners, and may run only once per binding.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.customview.DrawingView;

public class EraseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private EraseActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; each one pairs with a
   * listener set in the constructor.
   */
  private View blackTvView;

  private View caiseTvView;

  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  private View img6View;

  private View xpcTvView;

  private View undoView;

  private View finishView;

  private View resultView;

  @UiThread
  public EraseActivity_ViewBinding(EraseActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EraseActivity_ViewBinding(final EraseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a DrawingView. The
    // quoted text names the field in that error.
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'mDrawingView'", DrawingView.class);
    View view;
    // Looks the view up once, then both casts it into the blackTv field and wires its click. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.erase_heibai, "field 'blackTv' and method 'onClickView'");
    target.blackTv = Utils.castView(view, R.id.erase_heibai, "field 'blackTv'", TextView.class);
    blackTvView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled. It passes the clicked view on so onClickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_caise, "field 'caiseTv' and method 'onClickView'");
    target.caiseTv = Utils.castView(view, R.id.erase_caise, "field 'caiseTv'", TextView.class);
    caiseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_img_1, "field 'imageView1' and method 'onClickView'");
    target.imageView1 = Utils.castView(view, R.id.erase_img_1, "field 'imageView1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_img_2, "field 'imageView2' and method 'onClickView'");
    target.imageView2 = Utils.castView(view, R.id.erase_img_2, "field 'imageView2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_img_3, "field 'imageView3' and method 'onClickView'");
    target.imageView3 = Utils.castView(view, R.id.erase_img_3, "field 'imageView3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_img_4, "field 'imageView4' and method 'onClickView'");
    target.imageView4 = Utils.castView(view, R.id.erase_img_4, "field 'imageView4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_img_5, "field 'imageView5' and method 'onClickView'");
    target.imageView5 = Utils.castView(view, R.id.erase_img_5, "field 'imageView5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_img_6, "field 'imageView6' and method 'onClickView'");
    target.imageView6 = Utils.castView(view, R.id.erase_img_6, "field 'imageView6'", ImageView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The panel gets no listener, so no view field is kept for it.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.tuya_layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.erase_xpc, "field 'xpcView' and method 'onClickView'");
    target.xpcView = Utils.castView(view, R.id.erase_xpc, "field 'xpcView'", TextView.class);
    xpcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Undo, finish and result have click handlers but no activity field, so only the view
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.undo_img, "method 'onClickView'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_finish, "method 'onClickView'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_result, "method 'onClickView'");
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  /**
   * Must be called at most once. The annotation requires any overriding version to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    EraseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail at the check above.
    this.target = null;

    // Clears the activity's references so it no longer holds the views. onClickView must not run
    // after this.
    target.mDrawingView = null;
    target.blackTv = null;
    target.caiseTv = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.linearLayout = null;
    target.xpcView = null;

    // Removing each listener drops that anonymous listener's hold on the activity; the view
    // reference is then cleared.
    blackTvView.setOnClickListener(null);
    blackTvView = null;
    caiseTvView.setOnClickListener(null);
    caiseTvView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    img6View.setOnClickListener(null);
    img6View = null;
    xpcTvView.setOnClickListener(null);
    xpcTvView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    resultView.setOnClickListener(null);
    resultView = null;
  }
}
