/*
 * Wires views from a word-lookup screen's layout into fields of LookWordsActivity and sends clicks
 * on three of them to its onViewClicked. The constructor looks up each view by id under a root
 * view, throwing if a view is missing or has the wrong type. It also keeps its own references to
 * the clickable views so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class LookWordsActivity_ViewBinding implements Unbinder {
  private LookWordsActivity target;

  private View viewLookWordFinish;

  private View viewLookWordDel;

  private View viewLookWordSearch;

  @UiThread
  public LookWordsActivity_ViewBinding(LookWordsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookWordsActivity_ViewBinding(final LookWordsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.look_word_finish, "field 'lookWordFinish' and method 'onViewClicked'");
    target.lookWordFinish = Utils.castView(view, R.id.look_word_finish, "field 'lookWordFinish'", ImageView.class);
    // Kept separately from the activity's field so that unbind can still reach the view after that
    // field is nulled.
    viewLookWordFinish = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lookWordEdt = Utils.findRequiredViewAsType(source, R.id.look_word_edt, "field 'lookWordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.look_word_del, "field 'lookWordDel' and method 'onViewClicked'");
    target.lookWordDel = Utils.castView(view, R.id.look_word_del, "field 'lookWordDel'", ImageView.class);
    viewLookWordDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_word_search, "field 'lookWordSearch' and method 'onViewClicked'");
    target.lookWordSearch = Utils.castView(view, R.id.look_word_search, "field 'lookWordSearch'", TextView.class);
    viewLookWordSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.translateList = Utils.findRequiredViewAsType(source, R.id.look_word_listview, "field 'translateList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookWordsActivity target = this.target;
    // A second unbind fails here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lookWordFinish = null;
    target.lookWordEdt = null;
    target.lookWordDel = null;
    target.lookWordSearch = null;
    target.translateList = null;

    // Clearing listeners drops the anonymous classes' hold on the activity, letting it be
    // collected.
    viewLookWordFinish.setOnClickListener(null);
    viewLookWordFinish = null;
    viewLookWordDel.setOnClickListener(null);
    viewLookWordDel = null;
    viewLookWordSearch.setOnClickListener(null);
    viewLookWordSearch = null;
  }
}
