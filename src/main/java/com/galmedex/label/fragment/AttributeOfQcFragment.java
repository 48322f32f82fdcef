/*
 * Edits a code element through QcControl: text size, word spacing, text alignment, text position
 * around the code, the shown code type, and the code's content from a camera scan. initView finds
 * the views not marked @BindView. initBaseData casts the base control and paints the starting
 * selection and values. setLister registers click handlers and the callbacks the control is given.
 * Click handlers for alignment and position only call the control. The highlighted button moves
 * inside TextStateChangLister and TextPositionChangLister, which read and replace
 * currentTextAlignView and currentTextPositionView.
 */
package com.galmedex.label.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.control.QcControl;
import com.galmedex.label.labelView.LongPressTimeTextView;
import com.galmedex.label.manaegr.PopupWindowManager;
import com.galmedex.label.utils.Cons;
import com.galmedex.label.utils.PermissionUtil;
import com.galmedex.label.utils.Util;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class AttributeOfQcFragment extends AttributeLabelBaseFragment {
	@BindView(R.id.rl_qc_f_scan_change_content)
	RelativeLayout rl_qc_f_scan_change_content;
	@BindView(R.id.tv_qc_f_scan_change_content)
	TextView tv_qc_f_scan_change_content;
	//调整位置区域
	@BindView(R.id.rl_f_qc_adjust)
	RelativeLayout rl_f_qc_adjust;
	//当前类型
	@BindView(R.id.tv_f_qc_current_type)
	TextView tv_f_qc_current_type;
	/**
	 * 字体对齐方式
	 */
	//居中
	private TextView tv_qc_f_center;
	//居左
	private TextView tv_qc_f_left;
	//居右
	private TextView tv_qc_f_right;
	//字号区域
	private RelativeLayout rl_qc_f_typeface_size;
	/**
	 * 当前选择的字体对齐方式
	 */
	private TextView currentTextAlignView;
	//显示字体大小
	private TextView tv_qc_f_typeface_size;
	//增加字体大小
	private LongPressTimeTextView tv_qc_f_add_size;
	//减少字体大小
	private LongPressTimeTextView tv_qc_f_less_size;
	//增加文字间距
	private LongPressTimeTextView tv_qc_f_add_word_space;
	//减少文字间距
	private LongPressTimeTextView tv_qc_f_less_word_space;
	//显示字体间距
	private TextView tv_qc_f_word_space;
	/**
	 * 字体位置
	 */
	//无字符
	private TextView tv_qc_f_no_text;
	//在上方
	private TextView tv_qc_f_above;
	//在下方
	private TextView tv_qc_f_below;
	/**
	 * 当前选择的字体位置
	 */
	private TextView currentTextPositionView;
	/**
	 * The base control cast to QcControl. Every handler and callback in this class works through
	 * this one reference.
	 */
	private QcControl control;

	@Override
	protected void onCreateView() {
		view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_qc, null, false);
	}

	@Override
	protected void initBaseData() {
		super.initBaseData();

		control = (QcControl) baseControl;

		// Both init methods set the current*View fields that the listener classes later compare
		// against and un-highlight.
		initTextPosition();
		initTextAlign();
		int size = control.getTEXT_SIZE();
		tv_qc_f_typeface_size.setText(String.valueOf(size));
		tv_qc_f_word_space.setText(String.valueOf(control.getWORD_SPACE()));
		tv_f_qc_current_type.setText(control.getCurrentType());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

//		条码扫描
		if (requestCode == Cons.ONE_CODE_SCAN) {
			if (resultCode == Activity.RESULT_OK) {
				if (null != data) {
					// getStringExtra returns null when the codedContent extra is absent, and that
					// value goes to changContent as is.
					String barcode = data.getStringExtra("codedContent");

					control.changContent(barcode);
				}
			}
		}
	}

	@Override
	protected void setLister() {
		super.setLister();

		// These callbacks are handed to the control so that changes it reports update the buttons
		// and the type label.
		control.setTextStateChangLister(new TextStateChangLister());
		control.setTextPositionChangLister(new TextPositionChangLister());
		control.setTypeChangLister(new QcControl.TypeChangLister() {
			@Override
			public void chang(String type) {
				tv_f_qc_current_type.setText(type);
			}
		});

		/**
		 * 空的点击监听，拦截该区域空白处的点击
		 */
		rl_f_qc_adjust.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// One listener instance serves all three position buttons and tells them apart by view id.
		// The three align buttons share another listener in the same way.
		TextPositionOnClickLister textPositionOnClickLister = new TextPositionOnClickLister();
		tv_qc_f_below.setOnClickListener(textPositionOnClickLister);
		tv_qc_f_no_text.setOnClickListener(textPositionOnClickLister);
		tv_qc_f_above.setOnClickListener(textPositionOnClickLister);

		TextAlignOnClickLister textAlignOnClickLister = new TextAlignOnClickLister();
		tv_qc_f_center.setOnClickListener(textAlignOnClickLister);
		tv_qc_f_left.setOnClickListener(textAlignOnClickLister);
		tv_qc_f_right.setOnClickListener(textAlignOnClickLister);

		// Each step changes the control first and then shows the value read back from it, so any
		// limit applied inside the control is reflected in the label.
		tv_qc_f_add_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
			@Override
			public void Operation() {
				control.addWordSize();
				tv_qc_f_typeface_size.setText(String.valueOf(control.getTEXT_SIZE()));
			}
		});

		tv_qc_f_less_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
			@Override
			public void Operation() {
				control.lessWordSize();
				tv_qc_f_typeface_size.setText(String.valueOf(control.getTEXT_SIZE()));
			}
		});

		tv_qc_f_add_word_space.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
			@Override
			public void Operation() {
				control.addWordSpace();
				tv_qc_f_word_space.setText(String.valueOf(control.getWORD_SPACE()));
			}
		});

		tv_qc_f_less_word_space.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
			@Override
			public void Operation() {
				control.lessWordSpace();
				tv_qc_f_word_space.setText(String.valueOf(control.getWORD_SPACE()));
			}
		});

		rl_qc_f_typeface_size.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindowManager.showPopupWindow(getString(R.string.typeface_size),
						getString(R.string.typeface_size), getString(R.string.size), context.getRoot());
				// Switched to integer input after the popup is shown. The callback registered next
				// receives the entered text.
				popupWindowManager.changIntegerInputType();
				popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
					@Override
					public void callBack(String text) {
						// Empty text or values beyond int range are ignored. The display shows the
						// parsed number, so "012" appears as "12".
						Integer size;
						// For example, "abc" throws and the method returns without any change.
						// "-5" parses to -5 and reaches changTypeFaceSize unchanged.
						try {
							size = Integer.valueOf(text);
						} catch (NumberFormatException e) {
							return;
						}
						control.changTypeFaceSize(size);
						// Shows the parsed value, unlike the long-press handlers, which read the
						// size back from the control.
						tv_qc_f_typeface_size.setText(String.valueOf(size));
					}
				});
			}
		});

//		条码扫描
		rl_qc_f_scan_change_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//是否开启权限
				if (PermissionUtil.checkCameraScanPermission(context)) {
					Intent openCameraIntent = new Intent(context, CaptureActivity.class);
					startActivityForResult(openCameraIntent, Cons.ONE_CODE_SCAN);
				} else {
					Util.ToastText(context, context.getString(R.string.no_scan_permission));
				}
			}
		});
	}

	/**
	 * 底部
	 */
	private boolean changTextButtonPosition(QcControl qcControl) {
		// Returns false and leaves the control alone when the below button is already highlighted.
		// Otherwise it asks for BUTTON and returns true.
		if (currentTextPositionView == tv_qc_f_below) {
			return false;
		} else {
			qcControl.changTextPosition(QcControl.BUTTON);
			return true;
		}
	}

	/**
	 * 不显示文字
	 */
	private boolean changTextNoPosition(QcControl qcControl) {
		if (currentTextPositionView == tv_qc_f_no_text) {
			return false;
		} else {
			qcControl.changTextPosition(QcControl.NO_TEXT);
			return true;
		}
	}

	/**
	 * 顶部
	 */
	private boolean changTextTopPosition(QcControl qcControl) {
		if (currentTextPositionView == tv_qc_f_above) {
			return false;
		} else {
			qcControl.changTextPosition(QcControl.TOP);
			return true;
		}
	}

	/**
	 * 按当前对齐方式高亮对应按钮，未知值按居中处理
	 */
	private void initTextAlign() {
		// Any state other than the three constants highlights the center button without changing
		// the control. Only the chosen button is restyled, and the other two keep their layout
		// look.
		int state = control.getTEXT_STATE();
		switch (state) {
			case QcControl.TEXT_CENTER:
				currentTextAlignView = tv_qc_f_center;
				break;
			case QcControl.TEXT_LEFT:
				currentTextAlignView = tv_qc_f_left;
				break;
			case QcControl.TEXT_RIGHT:
				currentTextAlignView = tv_qc_f_right;
				break;
			default:
				currentTextAlignView = tv_qc_f_center;
				break;
		}
		currentTextAlignView.setBackgroundResource(R.drawable.tv_backgroup);
		currentTextAlignView.setTextColor(context.getResources().getColor(R.color.white));
	}

	private void initTextPosition() {
		// BUTTON maps to the below button, and unknown values fall back to below as well.
		int textPosition = control.getDRAW_TEXT_POSITION();
		switch (textPosition) {
			case QcControl.NO_TEXT:
				currentTextPositionView = tv_qc_f_no_text;
				tv_qc_f_no_text.setBackgroundResource(R.drawable.tv_backgroup);
				break;
			case QcControl.BUTTON:
				currentTextPositionView = tv_qc_f_below;
				tv_qc_f_below.setBackgroundResource(R.drawable.tv_backgroup);
				break;
			case QcControl.TOP:
				currentTextPositionView = tv_qc_f_above;
				tv_qc_f_above.setBackgroundResource(R.drawable.tv_backgroup);
				break;
			default:
				currentTextPositionView = tv_qc_f_below;
				tv_qc_f_below.setBackgroundResource(R.drawable.tv_backgroup);
				break;
		}
		currentTextPositionView.setTextColor(context.getResources().getColor(R.color.white));
	}

	/**
	 * 字体位置选择
	 */
	class TextPositionOnClickLister implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The three ids are checked against the view id. A view with any other id does
			// nothing.
			int id = v.getId();
			if (id == R.id.tv_qc_f_below) {
				changTextButtonPosition(control);
			} else if (id == R.id.tv_qc_f_no_text) {
				changTextNoPosition(control);
			} else if (id == R.id.tv_qc_f_above) {
				changTextTopPosition(control);
			}
		}
	}

	/**
	 * 字体对齐方式
	 */
	class TextAlignOnClickLister implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// There is no same-choice check here. Repeated selections are filtered in
			// TextStateChangLister, which returns early when the state is already current.
			if (id == R.id.tv_qc_f_center) {
				control.changTextAlign(QcControl.TEXT_CENTER);
			} else if (id == R.id.tv_qc_f_left) {
				control.changTextAlign(QcControl.TEXT_LEFT);
			} else if (id == R.id.tv_qc_f_right) {
				control.changTextAlign(QcControl.TEXT_RIGHT);
			}
		}
	}

	class TextStateChangLister implements QcControl.TextStateChangLister {

		@Override
		public void chang(int state) {
			// Example: center is current and state is TEXT_LEFT. Center gets the border and the
			// left button's colours, then left becomes current and turns filled and white. A state
			// equal to the current one returns early. An unknown state skips the switch and only
			// re-highlights the current button.
			switch (state) {
				case QcControl.TEXT_CENTER:
					if (currentTextAlignView == tv_qc_f_center) {
						return;
					}
					currentTextAlignView.setBackgroundResource(R.drawable.tv_border);
					// The new button's colours can be copied because it is not highlighted yet, so
					// its colours are still the unselected ones.
					currentTextAlignView.setTextColor(tv_qc_f_center.getTextColors());
					currentTextAlignView = tv_qc_f_center;
					break;
				case QcControl.TEXT_LEFT:
					if (currentTextAlignView == tv_qc_f_left) {
						return;
					}
					currentTextAlignView.setBackgroundResource(R.drawable.tv_border);
					currentTextAlignView.setTextColor(tv_qc_f_left.getTextColors());
					currentTextAlignView = tv_qc_f_left;
					break;
				case QcControl.TEXT_RIGHT:
					if (currentTextAlignView == tv_qc_f_right) {
						return;
					}
					currentTextAlignView.setBackgroundResource(R.drawable.tv_border);
					currentTextAlignView.setTextColor(tv_qc_f_right.getTextColors());
					currentTextAlignView = tv_qc_f_right;
					break;
			}
			currentTextAlignView.setBackgroundResource(R.drawable.tv_backgroup);
			currentTextAlignView.setTextColor(context.getResources().getColor(R.color.white));
		}
	}

	class TextPositionChangLister implements QcControl.TextPositionChangLister {

		@Override
		public void chang(int state) {
			// This switch has no early return. If BUTTON arrives while below is current, below
			// briefly gets the border and its own white colours, then is filled and white again.
			// An unknown state re-highlights the current button.
			switch (state) {
				case QcControl.BUTTON:
					currentTextPositionView.setBackgroundResource(R.drawable.tv_border);
					currentTextPositionView.setTextColor(tv_qc_f_below.getTextColors());
					currentTextPositionView = tv_qc_f_below;
					break;
				case QcControl.TOP:
					currentTextPositionView.setBackgroundResource(R.drawable.tv_border);
					currentTextPositionView.setTextColor(tv_qc_f_above.getTextColors());
					currentTextPositionView = tv_qc_f_above;
					break;
				case QcControl.NO_TEXT:
					currentTextPositionView.setBackgroundResource(R.drawable.tv_border);
					currentTextPositionView.setTextColor(tv_qc_f_no_text.getTextColors());
					currentTextPositionView = tv_qc_f_no_text;
					break;
			}
			currentTextPositionView.setBackgroundResource(R.drawable.tv_backgroup);
			currentTextPositionView.setTextColor(context.getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void initView() {
		super.initView();

		tv_qc_f_no_text = view.findViewById(R.id.tv_qc_f_no_text);
		tv_qc_f_above = view.findViewById(R.id.tv_qc_f_above);
		tv_qc_f_below = view.findViewById(R.id.tv_qc_f_below);

		tv_qc_f_left = view.findViewById(R.id.tv_qc_f_left);
		tv_qc_f_center = view.findViewById(R.id.tv_qc_f_center);
		tv_qc_f_right = view.findViewById(R.id.tv_qc_f_right);

		rl_qc_f_typeface_size = view.findViewById(R.id.rl_qc_f_typeface_size);
		tv_qc_f_typeface_size = view.findViewById(R.id.tv_qc_f_typeface_size);
		tv_qc_f_add_word_space = view.findViewById(R.id.tv_qc_f_add_word_space);
		tv_qc_f_less_word_space = view.findViewById(R.id.tv_qc_f_less_word_space);
		tv_qc_f_add_size = view.findViewById(R.id.tv_qc_f_add_size);
		tv_qc_f_less_size = view.findViewById(R.id.tv_qc_f_less_size);
		tv_qc_f_word_space = view.findViewById(R.id.tv_qc_f_word_space);
	}
}
