/*
 * Shows and edits a label's QR-code attributes through the QrControl taken from the base
 * fragment's baseControl. initBaseData casts the control and shows its current type. setLister
 * wires the four error-level buttons, the scan button and a type-change callback, and initData
 * highlights the stored level. A scan started with Cons.TOW_CODE_SCAN returns through
 * onActivityResult, which passes the scanned text to the control. currentLevel holds the
 * highlighted level button, so only one button carries the selected background.
 */
package com.galmedex.label.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.control.QrControl;
import com.galmedex.label.utils.Cons;
import com.galmedex.label.utils.PermissionUtil;
import com.galmedex.label.utils.Util;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class AttributeOfQrFragment extends AttributeLabelBaseFragment {

	@BindView(R.id.rl_qr_f_scan_change_content)
	RelativeLayout rl_qr_f_scan_change_content;
	@BindView(R.id.tv_qr_f_scan_change_content)
	TextView tv_qr_f_scan_change_content;
	@BindView(R.id.rl_f_qr_adjust)
	RelativeLayout rl_f_qr_adjust;
	@BindView(R.id.tv_f_qr_current_type)
	TextView tv_f_qr_current_type;
	private QrControl qrControl;

	@Override
	protected void onCreateView() {
		view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_qr,null,false);
	}

	@Override
	protected void initBaseData() {
		super.initBaseData();
		// qrControl stays null until this runs, and both setLister and onActivityResult call
		// methods on it.
		qrControl = (QrControl) baseControl;
		tv_f_qr_current_type.setText( qrControl.getCurrentType());
	}

	@Override
	protected void initView() {
		super.initView();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理二维码扫描结果
		if (requestCode == Cons.TOW_CODE_SCAN) {
			// A cancelled scan, or a result with no Intent, is ignored and leaves the content
			// unchanged.
			if (resultCode == getActivity().RESULT_OK) {
				if (null != data) {

						String content = data.getStringExtra("codedContent");
						qrControl.changContent(content);
				}
			}

		}
	}

	@Override
	protected void setLister() {
		super.setLister();
		LeverOnClickLister leverOnClickLister = new LeverOnClickLister();
		tv_qr_level_low.setOnClickListener(leverOnClickLister);
		tv_qr_level_in.setOnClickListener(leverOnClickLister);
		tv_qr_level_height.setOnClickListener(leverOnClickLister);
		tv_qr_level_strong.setOnClickListener(leverOnClickLister);
		rl_qr_f_scan_change_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without camera permission, a toast is shown instead of opening the scanner.
				if (PermissionUtil.checkCameraScanPermission(context)){
					Intent intent = new Intent(context, CaptureActivity.class);
					startActivityForResult(intent, Cons.TOW_CODE_SCAN);
				}else {
					Util.ToastText(context,context.getString(R.string.no_scan_permission));
				}

			}
		});
		// Keeps the type label in step whenever the control reports a new type.
		qrControl.setTypeChangLister(new QrControl.TypeChangLister() {
			@Override
			public void chang(String type) {
				tv_f_qr_current_type.setText(type);
			}
		});
		rl_f_qr_adjust.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		initLevel();
	}

	private TextView currentLevel =null;
	private void initLevel(){
		// Maps the stored level to its button: 0 low, 1 in, 2 height, 3 strong. Any other value
		// falls back to low, so every case sets currentLevel.
		switch (((QrControl)baseControl).getERROR_LEVEL()){
			case 0:
				currentLevel = tv_qr_level_low;
				tv_qr_level_low.setBackgroundResource(R.drawable.tv_backgroup);
				break;
			case 1:
				currentLevel = tv_qr_level_in;
				tv_qr_level_in.setBackgroundResource(R.drawable.tv_backgroup);
				break;

			case 2:
				currentLevel = tv_qr_level_height;
				tv_qr_level_height.setBackgroundResource(R.drawable.tv_backgroup);
				break;
			case 3:
				currentLevel = tv_qr_level_strong;
				tv_qr_level_strong.setBackgroundResource(R.drawable.tv_backgroup);
				break;
				default:
					currentLevel = tv_qr_level_low;
					tv_qr_level_low.setBackgroundResource(R.drawable.tv_backgroup);
		}
	}

	/**
	 * currentLevel must already be set by initLevel. The old button goes back to the border
	 * background before the new one is highlighted.
	 */
	private void changCurrentLevel(TextView level){
		currentLevel.setBackgroundResource(R.drawable.tv_border);
		currentLevel = level;
		currentLevel.setBackgroundResource(R.drawable.tv_backgroup);
	}

	/**
	 * Shared by the four level buttons. Tapping the level that is already highlighted returns
	 * early. Otherwise the highlight moves and the control gets the level number, so tapping
	 * strong while low is set calls changLever(3).
	 */
	class LeverOnClickLister implements  View.OnClickListener{

		@Override
		public void onClick(View v) {
			QrControl qrControl = (QrControl) baseControl;
			switch (v.getId()){
				case R.id.tv_qr_level_low:
					if (currentLevel == tv_qr_level_low){
						return;
					}
					changCurrentLevel(tv_qr_level_low);
					qrControl.changLever(0);
					break;
				case R.id.tv_qr_level_in:
					if (currentLevel == tv_qr_level_in){
						return;
					}
					changCurrentLevel(tv_qr_level_in);
					qrControl.changLever(1);
					break;
				case R.id.tv_qr_level_height:
					if (currentLevel == tv_qr_level_height){
						return;
					}
					changCurrentLevel(tv_qr_level_height);
					qrControl.changLever(2);
					break;
				case R.id.tv_qr_level_strong:
					if (currentLevel == tv_qr_level_strong){
						return;
					}
					changCurrentLevel(tv_qr_level_strong);
					qrControl.changLever(3);
					break;
			}
		}
	}
}
