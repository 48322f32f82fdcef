package com.soltenia.print.fragment;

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
import com.soltenia.print.util.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View viewNotLogin;
  private View viewNotification;
  private View viewMessageTextView;
  private View viewQrcode;
  private View viewSetting;
  private View viewGoodFriend;
  private View viewZxing;
  private View viewCollection;
  private View viewEdtData;
  private View viewShare;
  private View viewDynamicsTextView;
  private View viewPersonLayout;

  /**
   * Every lookup is required. A missing id or wrong type fails here, with the field named in the
   * message.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'linearLayout'", LinearLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.my_circle, "field 'circleImageView'", CircleImageView.class);
    target.signatrueView = Utils.findRequiredViewAsType(source, R.id.my_signature, "field 'signatrueView'", TextView.class);
    target.nikeName = Utils.findRequiredViewAsType(source, R.id.my_nikeName, "field 'nikeName'", TextView.class);
    // notLogin, notifyImg and msgTextView are both bound fields and click targets, so each is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.not_login, "field 'notLogin' and method 'OnClickView'");
    target.notLogin = Utils.castView(view, R.id.not_login, "field 'notLogin'", TextView.class);
    viewNotLogin = view;
    // ButterKnife's debouncing applies on top of the 1000 ms check inside OnClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_notification, "field 'notifyImg' and method 'OnClickView'");
    target.notifyImg = Utils.castView(view, R.id.my_notification, "field 'notifyImg'", ImageView.class);
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message_textView, "field 'msgTextView' and method 'OnClickView'");
    target.msgTextView = Utils.castView(view, R.id.my_message_textView, "field 'msgTextView'", TextView.class);
    viewMessageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.countView = Utils.findRequiredViewAsType(source, R.id.my_message_count, "field 'countView'", TextView.class);
    // Views with no field are kept only in these members so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.my_qrcode, "method 'OnClickView'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "method 'OnClickView'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_good_friend, "method 'OnClickView'");
    viewGoodFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_zxing, "method 'OnClickView'");
    viewZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection, "method 'OnClickView'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_edt_data, "method 'OnClickView'");
    viewEdtData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share, "method 'OnClickView'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dynamics_textView, "method 'OnClickView'");
    viewDynamicsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_person_layout, "method 'OnClickView'");
    viewPersonLayout = view;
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
    MyFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view references so they do not outlive the view.
    target.linearLayout = null;
    target.circleImageView = null;
    target.signatrueView = null;
    target.nikeName = null;
    target.notLogin = null;
    target.notifyImg = null;
    target.msgTextView = null;
    target.countView = null;

    // Removing each listener breaks the path from the views back to the fragment through the
    // anonymous listeners.
    viewNotLogin.setOnClickListener(null);
    viewNotLogin = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewMessageTextView.setOnClickListener(null);
    viewMessageTextView = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewGoodFriend.setOnClickListener(null);
    viewGoodFriend = null;
    viewZxing.setOnClickListener(null);
    viewZxing = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewEdtData.setOnClickListener(null);
    viewEdtData = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDynamicsTextView.setOnClickListener(null);
    viewDynamicsTextView = null;
    viewPersonLayout.setOnClickListener(null);
    viewPersonLayout = null;
  }
}
