/*
 * Connects LabelSourceActivity's four view fields to the views in its layout, in ButterKnife's
 * generated style. The one-argument constructor searches the activity window's decor view, and
 * unbind releases the references.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LabelSourceActivity_ViewBinding implements Unbinder {
  private LabelSourceActivity target;

  @UiThread
  public LabelSourceActivity_ViewBinding(LabelSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelSourceActivity_ViewBinding(LabelSourceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelSourceActivity target = this.target;
    // A second unbind throws instead of passing silently; clearing target right after the check is
    // what makes that detection work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTv = null;
    target.magicIndicator = null;
    target.mViewPage = null;
  }
}
