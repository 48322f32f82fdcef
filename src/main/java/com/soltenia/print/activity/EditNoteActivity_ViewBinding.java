/*
 * Connects EditNoteActivity's layout to its fields and its click handler using ButterKnife
 * helpers. The constructor looks up each view by id under a root view and stores typed references
 * in the activity's fields. It also sends clicks on seven views to target.OnClickView. The View
 * fields keep those clicked views so that unbind can later detach their listeners. unbind works
 * only once, because a second call throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.zoom.ZoomViewLayout2;

public class EditNoteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker unbind checks to reject a second call.
   */
  private EditNoteActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the six View fields below serve the
   * same purpose.
   */
  private View txtBtnView;

  private View imgBtnView;

  private View sucaiBtnView;

  private View printBtnView;

  private View titleTvView;

  private View rightTvView;

  private View noteImgView;

  @UiThread
  public EditNoteActivity_ViewBinding(EditNoteActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout;
    // the layout must already be set, or the required views are missing and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNoteActivity_ViewBinding(final EditNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // under source; castView throws if the found view is not a Button.
    view = Utils.findRequiredView(source, R.id.edt_note_txt_btn, "field 'txtBtn' and method 'OnClickView'");
    target.txtBtn = (Button) Utils.castView(view, R.id.edt_note_txt_btn, "field 'txtBtn'", Button.class);
    txtBtnView = view;
    // The debouncing listener runs doClick only when no other debounced click is still pending, so
    // a fast double tap calls OnClickView once; every bound view shares OnClickView, which must
    // tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_note_img_btn, "field 'imgBtn' and method 'OnClickView'");
    target.imgBtn = (Button) Utils.castView(view, R.id.edt_note_img_btn, "field 'imgBtn'", Button.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_note_sucai_btn, "field 'sucaiBtn' and method 'OnClickView'");
    target.sucaiBtn = (Button) Utils.castView(view, R.id.edt_note_sucai_btn, "field 'sucaiBtn'", Button.class);
    sucaiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_note_print_btn, "field 'printBtn' and method 'OnClickView'");
    target.printBtn = (Button) Utils.castView(view, R.id.edt_note_print_btn, "field 'printBtn'", Button.class);
    printBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleTv' and method 'OnClickView'");
    target.titleTv = (TextView) Utils.castView(view, R.id.titlebar_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'mRightTv' and method 'OnClickView'");
    target.mRightTv = (TextView) Utils.castView(view, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // zoomViewLayout and mEdt get no click listener, so they need no View field and unbind only
    // clears the activity's references.
    target.zoomViewLayout = Utils.findRequiredViewAsType(source, R.id.edt_note_zoom_layout, "field 'zoomViewLayout'", ZoomViewLayout2.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt_note_input_et, "field 'mEdt'", TextView.class);
    // This view is bound only for clicks and has no field in the activity, so noteImgView is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.edt_note_img, "method 'OnClickView'");
    noteImgView = view;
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
    EditNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields first leaves it holding no views once it is unbound.
    target.txtBtn = null;
    target.imgBtn = null;
    target.sucaiBtn = null;
    target.printBtn = null;
    target.titleTv = null;
    target.mRightTv = null;
    target.zoomViewLayout = null;
    target.mEdt = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
    sucaiBtnView.setOnClickListener(null);
    sucaiBtnView = null;
    printBtnView.setOnClickListener(null);
    printBtnView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    noteImgView.setOnClickListener(null);
    noteImgView = null;
  }
}
