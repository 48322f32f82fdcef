/*
 * Shows the passed text and reacts to three taps. The style button opens a dialog that acts on the
 * text view, the print button turns scrollView into a bitmap and saves it, and the title closes
 * the screen.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bitmap.BitmapUtil;
import com.soltenia.print.bitmap.ScreenBitmapUtils;
import com.soltenia.print.dialog.TXTDialog;

/**
 * Print preview of a translation's text ("content"): the text can be styled, then it is turned
 * into an image and opened in the picture preview for printing.
 */
@Route(path = "/activity/WordsPreviewActivity")
public class WordsPreviewActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.word_preview_txt)
    TextView mTextView;
    @BindView(R.id.ocr_txt_btn)
    Button txtBtn;
    @BindView(R.id.ocr_print_btn)
    Button printBtn;
    @BindView(R.id.orc_scroll)
    NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_words_preview;
    }

    @Override
    public void initView() {
        titleView.setText("打印预览");
    }

    @Override
    public void initData() {
        // An absent "content" extra gives null, which the TextView shows as empty text.
        mTextView.setText(getIntent().getStringExtra("content"));
    }

    @OnClick({R.id.titlebar_tv, R.id.ocr_txt_btn, R.id.ocr_print_btn})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.ocr_txt_btn:
                TXTDialog.getInstance().show(this, mTextView);
                // Marks the style button as active once its dialog is opened.
                txtBtn.setSelected(true);
                break;
            case R.id.ocr_print_btn:
                // Clears that active mark before the capture starts.
                txtBtn.setSelected(false);
                // The bitmap is taken from scrollView, not from mTextView alone.
                BitmapUtil.saveImg(ScreenBitmapUtils.shotNestedScrollView(scrollView));
                break;
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }
}
