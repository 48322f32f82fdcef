/*
 * Binds SquareInfoActivity's views by id onto its fields, and routes taps on the title bar, follow
 * button, comment count and comment layout to OnClickView. The constructor does all the lookups
 * and attaches a debouncing listener to each of the four tappable views, keeping references to
 * them. unbind nulls the activity's view fields, detaches those four listeners and drops the
 * references, and a second unbind call throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.widgets.MultiImageView;

public class SquareInfoActivity_ViewBinding implements Unbinder {
  private SquareInfoActivity target;

  /**
   * These four tappable views are kept so that unbind can detach their listeners.
   */
  private View commentLayoutView;

  private View commentNumberView;

  private View followView;

  private View titlebarView;

  @UiThread
  public SquareInfoActivity_ViewBinding(SquareInfoActivity target) {
    // The window's decor view serves as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquareInfoActivity_ViewBinding(final SquareInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titlebarView = view;
    // The debouncing listener drops further taps until the main thread has run its pending reset,
    // so a quick double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.timeView = Utils.findRequiredViewAsType(source, R.id.square_info_time, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.square_info_content, "field 'contentView'", TextView.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.square_info_multi, "field 'multiImageView'", MultiImageView.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.square_info_recycler, "field 'commentRecycleView'", RecyclerView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.comment_number_tv, "field 'numberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.square_info_gz, "field 'button' and method 'OnClickView'");
    target.button = Utils.castView(view, R.id.square_info_gz, "field 'button'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.collectionView = Utils.findRequiredViewAsType(source, R.id.square_info_collection, "field 'collectionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.square_comment_number, "field 'commentView' and method 'OnClickView'");
    target.commentView = Utils.castView(view, R.id.square_comment_number, "field 'commentView'", TextView.class);
    commentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.printView = Utils.findRequiredViewAsType(source, R.id.square_info_print, "field 'printView'", TextView.class);
    target.nullCommentView = Utils.findRequiredViewAsType(source, R.id.null_comment_tv, "field 'nullCommentView'", TextView.class);
    target.squareInfoCircle = Utils.findRequiredViewAsType(source, R.id.square_info_circle, "field 'squareInfoCircle'", CircleImageView.class);
    target.squareInfoNikeName = Utils.findRequiredViewAsType(source, R.id.square_info_nikeName, "field 'squareInfoNikeName'", TextView.class);
    // The comment layout is bound for clicks only and has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.square_comment_layout, "method 'OnClickView'");
    commentLayoutView = view;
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
    SquareInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.timeView = null;
    target.contentView = null;
    target.multiImageView = null;
    target.commentRecycleView = null;
    target.numberTextView = null;
    target.button = null;
    target.collectionView = null;
    target.commentView = null;
    target.printView = null;
    target.nullCommentView = null;
    target.squareInfoCircle = null;
    target.squareInfoNikeName = null;

    // Clearing each listener removes the last reference these views hold back to the activity
    // through the click callbacks.
    titlebarView.setOnClickListener(null);
    titlebarView = null;
    followView.setOnClickListener(null);
    followView = null;
    commentNumberView.setOnClickListener(null);
    commentNumberView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
  }
}
