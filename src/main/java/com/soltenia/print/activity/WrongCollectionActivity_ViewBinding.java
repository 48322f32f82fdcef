/*
 * Binds the views of a WrongCollectionActivity layout to its fields and sends clicks on the title,
 * the cancel button, the submit button and the right title text to four separate handler methods.
 * The recycler view is bound as a field only. The constructor must run after the content view is
 * set. unbind clears every field and listener and rejects a second call.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class WrongCollectionActivity_ViewBinding implements Unbinder {
  private WrongCollectionActivity target;

  /**
   * These references let unbind remove each click listener after the target's fields are already
   * null.
   */
  private View titlebarTvView;

  private View collectionCancelView;

  private View collectionSubmitView;

  private View titlebarRightTvView;

  @UiThread
  public WrongCollectionActivity_ViewBinding(WrongCollectionActivity target) {
    // Using the window's decor view lets ids anywhere in the activity's layout be resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongCollectionActivity_ViewBinding(final WrongCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if titlebar_tv is missing.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onTitlebarTvClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    // The debouncing listener filters out rapid repeat taps before calling onTitlebarTvClicked,
    // which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitlebarTvClicked();
      }
    });
    // The recycler is only assigned, with no listener, so unbind just nulls it.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.collection_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.collection_cancel, "field 'collectionCancel' and method 'onCollectionCancelClicked'");
    target.collectionCancel = Utils.castView(view, R.id.collection_cancel, "field 'collectionCancel'", Button.class);
    collectionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectionCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_submit, "field 'collectionSubmit' and method 'onCollectionSubmitClicked'");
    target.collectionSubmit = Utils.castView(view, R.id.collection_submit, "field 'collectionSubmit'", Button.class);
    collectionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectionSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'titlebarRightTv' and method 'onViewClicked'");
    target.titlebarRightTv = Utils.castView(view, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    titlebarRightTvView = view;
    // A tap on the right title text runs onViewClicked, which opens the add-subject dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongCollectionActivity target = this.target;
    // Calling unbind a second time throws here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.mRecycler = null;
    target.collectionCancel = null;
    target.collectionSubmit = null;
    target.titlebarRightTv = null;

    // Detaching the listeners drops the anonymous classes that hold the final target reference.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    collectionCancelView.setOnClickListener(null);
    collectionCancelView = null;
    collectionSubmitView.setOnClickListener(null);
    collectionSubmitView = null;
    titlebarRightTvView.setOnClickListener(null);
    titlebarRightTvView = null;
  }
}
