/*
 * Fills four view fields of an AttributeOfQrFragment from an inflated view tree and later clears
 * them. The constructor runs on the UI thread before the fragment uses those fields. unbind may be
 * called only once.
 */
package com.galmedex.label.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class AttributeOfQrFragment_ViewBinding implements Unbinder {
	private AttributeOfQrFragment target;

	@UiThread
	public AttributeOfQrFragment_ViewBinding(AttributeOfQrFragment target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing or the view has
		// another type, so a layout mismatch shows up at bind time.
		target.rl_f_qr_adjust = Utils.findRequiredViewAsType(source, R.id.rl_f_qr_adjust, "field 'rl_f_qr_adjust'", RelativeLayout.class);
		target.tv_f_qr_current_type = Utils.findRequiredViewAsType(source, R.id.tv_f_qr_current_type, "field 'tv_f_qr_current_type'", TextView.class);
		target.tv_qr_f_scan_change_content = Utils.findRequiredViewAsType(source, R.id.tv_qr_f_scan_change_content, "field 'tv_qr_f_scan_change_content'", TextView.class);
		target.rl_qr_f_scan_change_content = Utils.findRequiredViewAsType(source, R.id.rl_qr_f_scan_change_content, "field 'rl_qr_f_scan_change_content'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AttributeOfQrFragment target = this.target;
		// The first unbind nulls target, so any later call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rl_f_qr_adjust = null;
		target.tv_f_qr_current_type = null;
		target.tv_qr_f_scan_change_content = null;
		target.rl_qr_f_scan_change_content = null;
	}
}
