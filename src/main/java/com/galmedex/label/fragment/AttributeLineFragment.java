/*
 * Lets the user switch a line element between vertical and horizontal orientation and shows which
 * one is selected. initView finds the two option buttons and saves the vertical button's starting
 * text colours. initBaseData casts the shared base control to LineControl and posts the first
 * highlight refresh. Each click first updates the control's position and then calls initVH, which
 * repaints both buttons from that position.
 */
package com.galmedex.label.fragment;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galmedex.label.R;
import com.galmedex.label.control.LineControl;

public class AttributeLineFragment extends AttributeLabelBaseFragment {

	private LineControl lineControl;

	private TextView tv_f_line_vertical, tv_f_line_horizontal;

	/**
	 * Text colours the vertical button had when first found, before either button was turned
	 * white. Used to restore whichever option is not selected.
	 */
	private ColorStateList defaultTextColors;

	@Override
	protected void onCreateView() {
		view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_line, null, false);
	}

	@Override
	protected void setLister() {
		super.setLister();

		tv_f_line_vertical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The control is changed before initVH so that the repaint reads the new position.
				lineControl.changPositionToV(true);
				initVH();
			}
		});

		tv_f_line_horizontal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lineControl.changPositionToH(true);
				initVH();
			}
		});
	}

	@Override
	protected void initBaseData() {
		super.initBaseData();

		lineControl = (LineControl) baseControl;

		// The first highlight is posted to run later on the UI thread instead of running inside
		// initBaseData.
		view.post(new Runnable() {
			@Override
			public void run() {
				initVH();
			}
		});
	}

	/**
	 * The selected option gets the filled background with white text and the other gets the border
	 * with the saved colours. A position matching neither constant leaves both buttons as they
	 * are.
	 */
	private void initVH() {
		if (lineControl.getPosition() == LineControl.HORIZONTAL) {
			tv_f_line_vertical.setBackgroundResource(R.drawable.tv_border);
			tv_f_line_horizontal.setBackgroundResource(R.drawable.tv_backgroup);
			tv_f_line_horizontal.setTextColor(context.getResources().getColor(R.color.white));
			tv_f_line_vertical.setTextColor(defaultTextColors);
		} else if (lineControl.getPosition() == LineControl.VERTICAL) {
			tv_f_line_vertical.setBackgroundResource(R.drawable.tv_backgroup);
			tv_f_line_horizontal.setBackgroundResource(R.drawable.tv_border);
			tv_f_line_vertical.setTextColor(context.getResources().getColor(R.color.white));
			tv_f_line_horizontal.setTextColor(defaultTextColors);
		}
	}

	@Override
	protected void initView() {
		super.initView();

		tv_f_line_vertical = view.findViewById(R.id.tv_f_line_vertical);
		tv_f_line_horizontal = view.findViewById(R.id.tv_f_line_horizontal);
		defaultTextColors = tv_f_line_vertical.getTextColors();
	}
}
