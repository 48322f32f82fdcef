/*
 * Binds PhotoSearchActivity's title text, title image, image view, BridgeWebView, ScrollView and
 * collection button to its layout, and routes clicks on six controls to OnClickView. Views that
 * are both fields and click sources are looked up once with findRequiredView and then cast;
 * field-only views use findRequiredViewAsType. The search_big_size, search_small_size and
 * print_question_btn controls get listeners but no fields. Every view given a listener is kept in
 * a private field so unbind can detach it. unbind also nulls the six activity fields and throws if
 * the bindings were already cleared.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PhotoSearchActivity_ViewBinding implements Unbinder {
  private PhotoSearchActivity target;

  private View titleBarTvClick;
  private View imageViewClick;
  private View likeQuestionBtnClick;
  private View searchBigSizeView;
  private View searchSmallSizeView;
  private View printQuestionBtnView;

  @UiThread
  public PhotoSearchActivity_ViewBinding(PhotoSearchActivity target) {
    // Delegates with the decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSearchActivity_ViewBinding(final PhotoSearchActivity target, View source) {
    this.target = target;

    View view;
    // The title view is both stored in titleTv and made clickable, so one lookup serves both and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleTv' and method 'OnClickView'");
    target.titleTv = Utils.castView(view, R.id.titlebar_tv, "field 'titleTv'", TextView.class);
    titleBarTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // titleImage is bound only as a field and is not clickable, so no reference to it is kept for
    // unbind.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.titlebar_right_img, "field 'titleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_view, "field 'imageView' and method 'OnClickView'");
    target.imageView = Utils.castView(view, R.id.image_view, "field 'imageView'", ImageView.class);
    imageViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The web view and scroll view are field-only bindings; they get no listener here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.photo_search_scrollview, "field 'scrollView'", ScrollView.class);
    // The like_question_btn id fills the collectionBtn field, so the field name and the id differ.
    view = Utils.findRequiredView(source, R.id.like_question_btn, "field 'collectionBtn' and method 'OnClickView'");
    target.collectionBtn = Utils.castView(view, R.id.like_question_btn, "field 'collectionBtn'", Button.class);
    likeQuestionBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // These three controls are bound for clicks only, and each listener passes the clicked view to
    // the same OnClickView.
    view = Utils.findRequiredView(source, R.id.search_big_size, "method 'OnClickView'");
    searchBigSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_small_size, "method 'OnClickView'");
    searchSmallSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_question_btn, "method 'OnClickView'");
    printQuestionBtnView = view;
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
    PhotoSearchActivity target = this.target;
    // The null check runs before any field is touched, so a repeated unbind fails at once with
    // this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleImage = null;
    target.imageView = null;
    target.webView = null;
    target.scrollView = null;
    target.collectionBtn = null;

    // Listeners are removed from the held views first; then those references are dropped so the
    // binding no longer points into the layout.
    titleBarTvClick.setOnClickListener(null);
    titleBarTvClick = null;
    imageViewClick.setOnClickListener(null);
    imageViewClick = null;
    likeQuestionBtnClick.setOnClickListener(null);
    likeQuestionBtnClick = null;
    searchBigSizeView.setOnClickListener(null);
    searchBigSizeView = null;
    searchSmallSizeView.setOnClickListener(null);
    searchSmallSizeView = null;
    printQuestionBtnView.setOnClickListener(null);
    printQuestionBtnView = null;
  }
}
