/*
 * Shows the OCR translation of one image. The image URI arrives as filePath, is decoded,
 * JPEG-encoded and turned into base64 small enough for the request, then sent to the Youdao
 * OcrTranslate service with the chosen target language. The listener posts back through handler,
 * closes the progress dialog and fills two text views, one with the translated text and one with
 * the recognised text. mPosition is the shared state: it indexes both langs and language, the
 * language dialog changes it, and each change re-runs the whole encode-and-send path. The print
 * button joins whichever of the two texts are checked and opens the words preview screen with
 * them.
 */
package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.ImageUtils;
import com.soltenia.print.util.ProgressDialog;
import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.ydonlinetranslate.LanguageOcrTranslate;
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;
import com.youdao.sdk.ydonlinetranslate.OcrTranslate;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters;
import com.youdao.sdk.ydonlinetranslate.Region;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 图片翻译
 */
@Route(path = "/activity/PhotoTranslatorActivity")
public class PhotoTranslatorActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.border_text_view)
    AppCompatTextView borderTextView;
    @BindView(R.id.border_text_content)
    AppCompatTextView contentView;
    @BindView(R.id.photo_select_language)
    TextView selectLanguage;
    @BindView(R.id.photo_check_result)
    CheckBox resultCheck;
    @BindView(R.id.photo_check_content)
    CheckBox contentCheck;
    @BindView(R.id.photo_result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.photo_content_layout)
    LinearLayout contentLayout;

    /**
     * Read by photoTranslation, so ARouter.getInstance().inject(this) in initView has to have run
     * before a translation starts; if it is null, Uri.parse throws and the catch in
     * photoTranslation ends the attempt.
     */
    @Autowired
    String filePath;
    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity;
     * the translate listener uses it to touch views from its callbacks.
     */
    Handler handler = new Handler();
    /**
     * Index of the target language, 0 by default, so the first translation goes to language[0]; it
     * must stay below the length of both arrays.
     */
    int mPosition;
    /**
     * Dialog labels, index-aligned with language: entry i names the language that is sent when
     * mPosition is i.
     */
    public String[] langs = new String[]{"中文", "英文", "日文", "韩文"};
    public LanguageOcrTranslate[] language = new LanguageOcrTranslate[]{LanguageOcrTranslate.CHINESE, LanguageOcrTranslate.ENGLISH,
            LanguageOcrTranslate.JAPANESE, LanguageOcrTranslate.KOREAN};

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

    @Override
    public void initView() {
        titlebarTv.setText("图片翻译");
        // Fills filePath from the intent; the translation started in initData depends on it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        resultCheck.setOnCheckedChangeListener(this);
        contentCheck.setOnCheckedChangeListener(this);
        // Starts the first translation at once, with the default target language.
        photoTranslation();
    }

    /**
     * 翻译
     */
    private void photoTranslation() {
        // Any exception while decoding, encoding or sending is caught and dropped, so a failed
        // attempt shows no dialog and leaves the text views as they were.
        try {
            Bitmap bitmap = ImageUtils.compressBitmap(this, Uri.parse(filePath));
            int quality = 100;
            // 将在内存中的图片存入byte数组中，再转base64发送
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // First pass uses full quality, the same value quality holds at this point.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // 将图片的byte数组输出成base64 string
            String paramsBase64 = EncryptHelper.getBase64(baos.toByteArray());
            // Counts base64 characters, not JPEG bytes; the loop below compares this count against
            // the limit.
            int length = paramsBase64.length();
            // 降低压缩质量，直到base64长度不超过上限
            while (length > 1.4680064e+6) {
                // 将图片的byte数组输出成base64 string
                quality -= 10;
                // A fresh stream on each pass, so the new encoding does not append to the previous
                // one's bytes.
                baos = new ByteArrayOutputStream();
                // Re-encodes the original bitmap, not the last JPEG, at 90, then 80 and so on,
                // until the base64 length is at or under the limit.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                paramsBase64 = EncryptHelper.getBase64(baos.toByteArray());
                length = paramsBase64.length();
            }
            // Reached only with a string whose length is at or under the limit.
            startTranslate(paramsBase64);
        } catch (Exception e) {

        }
    }


    /**
     * Sends one OCR-and-translate request for the given base64 image; the source language is
     * detected automatically and the target is language[mPosition] as it stands at call time. The
     * progress dialog is shown after lookup is issued and either listener callback closes it.
     */
    public void startTranslate(String base64) {
        OcrTranslateParameters ocrTranslateParameters = new OcrTranslateParameters.Builder()
                .timeout(6000)
                .from(LanguageOcrTranslate.AUTO)
                .to(language[mPosition])
                .build();
        OcrTranslate ocrTranslate = OcrTranslate.getInstance(ocrTranslateParameters);
        // The fixed "requestid" comes back as requestId in the listener, which ignores it.
        ocrTranslate.lookup(base64, "requestid", translateListener);
        ProgressDialog.getInstance().showContent(this, "开始识别，请稍后...");
    }

    /**
     * 翻译结果
     */
    OcrTranslateListener translateListener = new OcrTranslateListener() {

        // Posts through handler so view updates run on the activity's thread; each result replaces
        // the texts of the previous one.
        @Override
        public void onResult(final OCRTranslateResult result, String query, String requestId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog.getInstance().dismiss();
                    String transResult = getResult(result);
                    String content = getContent(result);
                    // The translation view is made visible here, once a result exists.
                    borderTextView.setVisibility(View.VISIBLE);
                    borderTextView.setText(transResult);
                    contentView.setText(content);//识别的内容
                }
            });
        }

        // Only closes the progress dialog; texts from an earlier result stay on screen.
        @Override
        public void onError(TranslateErrorCode errorCode, String requestId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ProgressDialog.getInstance().dismiss();
                }
            });
        }
    };

    /**
     * 选择翻译语言
     */
    private void selectTypeDialog() {
        // Single-choice list preselected at mPosition; choosing an item stores its index, updates
        // the label and re-runs photoTranslation, which decodes and encodes the image again before
        // resending.
        new MaterialDialog.Builder(this)
                .title("选择翻译语言")
                .items(langs)
                .itemsCallbackSingleChoice(mPosition, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        mPosition = which;
                        selectLanguage.setText("翻译成" + langs[mPosition]);
                        photoTranslation();
                        return true;
                    }
                })
                .show();
    }

    /**
     * 识别的内容
     */
    private String getContent(OCRTranslateResult result) {
        // Joins each region's recognised text with no separator, in the order getRegions returns
        // them; with no regions the result is an empty string.
        StringBuilder builder = new StringBuilder();
        List<Region> resultList = result.getRegions();
        for (Region region : resultList) {
            builder.append(region.getContext());
        }
        return builder.toString();
    }

    /**
     * 翻译结果
     */
    private String getResult(OCRTranslateResult result) {
        // Same walk as getContent, but joins each region's translated text.
        StringBuilder builder = new StringBuilder();
        List<Region> resultList = result.getRegions();
        for (Region region : resultList) {
            builder.append(region.getTranContent());
        }
        return builder.toString();
    }

    @OnClick({R.id.titlebar_tv, R.id.photo_select_language, R.id.photo_print_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_print_btn:
                // At least one box must be checked. With both checked the text is "\n" +
                // recognised text + "\n\n" + translation; with only the translation checked it
                // starts with "\n\n".
                if (contentCheck.isChecked() || resultCheck.isChecked()) {
                    StringBuffer sb = new StringBuffer();
                    if (contentCheck.isChecked()) {
                        sb.append("\n")
                                .append(contentView.getText().toString());
                    }
                    if (resultCheck.isChecked()) {
                        sb.append("\n\n")
                                .append(borderTextView.getText().toString());
                    }
                    // The joined text goes to the preview screen as its "content" string extra.
                    ARouter.getInstance().build("/activity/WordsPreviewActivity")
                            .withString("content", sb.toString())
                            .navigation();
                } else {
                    showToast("至少选择一个内容打印");
                }
                break;
            case R.id.photo_select_language:
                selectTypeDialog();
                break;
            // The title text acts as the back button.
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box shows or hides its own section; the same boxes decide what the print button
        // sends.
        switch (buttonView.getId()) {
            case R.id.photo_check_result:
                if (isChecked) {
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    resultLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.photo_check_content:
                if (isChecked) {
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_translator;
    }
}
