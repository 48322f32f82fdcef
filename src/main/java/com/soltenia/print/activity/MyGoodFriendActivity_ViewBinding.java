/*
 * Binds MyGoodFriendActivity's indicator and pager fields by id, and routes clicks on the title
 * bar back text and the search button to its OnClickView. Neither of those two clickable views is
 * stored on the activity. This class keeps them so that unbind can detach their listeners after it
 * nulls the fields. Calling unbind a second time throws.
 */
package com.soltenia.print.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGoodFriendActivity_ViewBinding implements Unbinder {
  private MyGoodFriendActivity target;

  /**
   * Stored only so unbind can remove its listener, because the activity has no field for this
   * view.
   */
  private View viewFollowTitlebarTv;

  private View viewFollowRightSearch;

  @UiThread
  public MyGoodFriendActivity_ViewBinding(MyGoodFriendActivity target) {
    // The decor view is the lookup root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodFriendActivity_ViewBinding(final MyGoodFriendActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.follow_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.follow_view_pager, "field 'viewPager'", ViewPager.class);
    // The description names only the method, because this view is looked up for its click alone
    // and no field is assigned.
    view = Utils.findRequiredView(source, R.id.follow_titlebar_tv, "method 'OnClickView'");
    viewFollowTitlebarTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The same local variable is reused for the second clickable view. Its reference is saved in
    // its own field first, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.follow_right_search, "method 'OnClickView'");
    viewFollowRightSearch = view;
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
    MyGoodFriendActivity target = this.target;
    // The target is nulled before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Both listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the activity.
    viewFollowTitlebarTv.setOnClickListener(null);
    viewFollowTitlebarTv = null;
    viewFollowRightSearch.setOnClickListener(null);
    viewFollowRightSearch = null;
  }
}
