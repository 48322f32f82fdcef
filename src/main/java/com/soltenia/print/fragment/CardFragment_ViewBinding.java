/*
 * Binds the two CardFragment images and connects their taps to onViewClicked. The views are also
 * kept here so unbind can remove the click listeners.
 */
package com.soltenia.print.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class CardFragment_ViewBinding implements Unbinder {
  private CardFragment target;

  private View topClickView;
  private View twoClickView;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    View view;
    // One view lookup serves both the field binding and the click binding. The message names both
    // so that an error for a missing id points to both uses.
    view = Utils.findRequiredView(source, R.id.card_img_top, "field 'cardImgTop' and method 'onViewClicked'");
    target.cardImgTop = Utils.castView(view, R.id.card_img_top, "field 'cardImgTop'", ImageView.class);
    topClickView = view;
    // Each tap is passed to the fragment's onViewClicked with the tapped view, which then chooses
    // the route by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_img_two, "field 'cardImgTwo' and method 'onViewClicked'");
    target.cardImgTwo = Utils.castView(view, R.id.card_img_two, "field 'cardImgTwo'", ImageView.class);
    twoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardImgTop = null;
    target.cardImgTwo = null;

    // Removing the listeners stops the anonymous listeners, which hold the fragment, from keeping
    // it reachable through the views.
    topClickView.setOnClickListener(null);
    topClickView = null;
    twoClickView.setOnClickListener(null);
    twoClickView = null;
  }
}
