/*
 * Fills four view fields of an AttributeOfQcFragment from an inflated view tree and later clears
 * them. The constructor runs on the UI thread and must finish before those fields are used. unbind
 * may be called only once.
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

public class AttributeOfQcFragment_ViewBinding implements Unbinder {
	private AttributeOfQcFragment target;

	@UiThread
	public AttributeOfQcFragment_ViewBinding(AttributeOfQcFragment target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if the id is missing or the view has
		// another type, so a layout mismatch shows up at bind time rather than as a later null.
		target.tv_qc_f_scan_change_content = Utils.findRequiredViewAsType(source, R.id.tv_qc_f_scan_change_content, "field 'tv_qc_f_scan_change_content'", TextView.class);
		target.rl_qc_f_scan_change_content = Utils.findRequiredViewAsType(source, R.id.rl_qc_f_scan_change_content, "field 'rl_qc_f_scan_change_content'", RelativeLayout.class);
		target.rl_f_qc_adjust = Utils.findRequiredViewAsType(source, R.id.rl_f_qc_adjust, "field 'rl_f_qc_adjust'", RelativeLayout.class);
		target.tv_f_qc_current_type = Utils.findRequiredViewAsType(source, R.id.tv_f_qc_current_type, "field 'tv_f_qc_current_type'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AttributeOfQcFragment target = this.target;
		// The first unbind nulls target, so a second call fails here instead of clearing fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_qc_f_scan_change_content = null;
		target.rl_qc_f_scan_change_content = null;
		target.rl_f_qc_adjust = null;
		target.tv_f_qc_current_type = null;
	}
}
