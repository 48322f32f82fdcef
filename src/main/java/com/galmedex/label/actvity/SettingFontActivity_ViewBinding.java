/*
 * Binds the font list and back text view of SettingFontActivity by id and clears them on unbind.
 * The binder keeps the activity only until unbind, so a second unbind throws.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class SettingFontActivity_ViewBinding implements Unbinder {
  private SettingFontActivity target;

  @UiThread
  public SettingFontActivity_ViewBinding(SettingFontActivity target) {
    // The root is the window's decor view, which contains the content placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFontActivity_ViewBinding(SettingFontActivity target, View source) {
    this.target = target;

    target.rv_f_font_show = Utils.findRequiredViewAsType(source, R.id.rv_f_font_show, "field 'rv_f_font_show'", RecyclerView.class);
    target.tv_setting_back = Utils.findRequiredViewAsType(source, R.id.tv_setting_back, "field 'tv_setting_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above rejects any later unbind call.
    this.target = null;

    target.rv_f_font_show = null;
    target.tv_setting_back = null;
  }
}
