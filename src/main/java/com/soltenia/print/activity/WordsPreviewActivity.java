package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bitmap.ScreenBitmapUtils;
import com.soltenia.print.dialog.TXTDialog;
import com.soltenia.print.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        mTextView.setText(getIntent().getStringExtra("content"));
    }

    @OnClick({R.id.titlebar_tv, R.id.ocr_txt_btn, R.id.ocr_print_btn})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.ocr_txt_btn:
                TXTDialog.getInstance().show(this, mTextView);
                txtBtn.setSelected(true);
                break;
            case R.id.ocr_print_btn:
                txtBtn.setSelected(false);
                File file = saveImg(ScreenBitmapUtils.shotNestedScrollView(scrollView));
                ARouter.getInstance().build("/activity/LoadImgActivity")
                        .withString("url", file.getAbsolutePath())
                        .withInt("flag", 2)
                        .withString("content", "")
                        .navigation();
                break;
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }

    /** Writes the picture as a JPEG into the image cache. */
    private File saveImg(Bitmap bitmap) {
        File dir = new File(Constant.APP_CACHE_IMAGE);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg, int errorCode) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
