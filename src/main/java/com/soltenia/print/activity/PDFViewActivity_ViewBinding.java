/*
 * Binds PDFViewActivity's title view and ViewPager to its layout and sends clicks from the title
 * and five other controls to onViewClicked. The title view is both a field and a click source. The
 * pdf_print_set, pdf_print_edt, pdf_print, pdf_zuo and pdf_you controls are bound for clicks only,
 * so the only reference to them is the View held here. Each held view keeps its listener until
 * unbind. unbind nulls the two fields, removes all six listeners and rejects a repeated call.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  private View titleBarTvClick;
  private View pdfPrintSetView;
  private View pdfPrintEdtView;
  private View pdfPrintView;
  private View pdfZuoView;
  private View pdfYouView;

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // Uses the activity's decor view as the root, so every id must be present somewhere in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewActivity_ViewBinding(final PDFViewActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing title view
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onViewClicked'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleBarTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewPager is bound as a field only and gets no listener here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pdf_view_page, "field 'viewPager'", ViewPager.class);
    // Controls bound with only "method 'onViewClicked'" have no field in the activity; the view is
    // kept here so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.pdf_print_set, "method 'onViewClicked'");
    pdfPrintSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_print_edt, "method 'onViewClicked'");
    pdfPrintEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_print, "method 'onViewClicked'");
    pdfPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_zuo, "method 'onViewClicked'");
    pdfZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_you, "method 'onViewClicked'");
    pdfYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewActivity target = this.target;
    // target is nulled before the cleanup, so a second unbind throws rather than repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.viewPager = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the released activity.
    titleBarTvClick.setOnClickListener(null);
    titleBarTvClick = null;
    pdfPrintSetView.setOnClickListener(null);
    pdfPrintSetView = null;
    pdfPrintEdtView.setOnClickListener(null);
    pdfPrintEdtView = null;
    pdfPrintView.setOnClickListener(null);
    pdfPrintView = null;
    pdfZuoView.setOnClickListener(null);
    pdfZuoView = null;
    pdfYouView.setOnClickListener(null);
    pdfYouView = null;
  }
}
