/*
 * Shows editable text taken from a file path passed in the launching intent, then turns the edited
 * text into a printable image. initData reads the path. A name ending in "txt" is read on a
 * background thread and handed back through handler message 17. Any other path is treated as an
 * image: it is compressed and sent to the online OCR recognizer, whose words fill the EditText. On
 * the print button, the scroll view holding the text is captured as a bitmap and written to a JPEG
 * by saveImg, and message 18 then opens the image-loading screen with that file. The handler,
 * textResult and file carry results from workers and callbacks back to the UI.
 */
package com.soltenia.print.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bitmap.ScreenBitmapUtils;
import com.soltenia.print.dialog.TXTDialog;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.KeyBoardShowListener;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.youdao.ocr.online.ImageOCRecognizer;
import com.youdao.ocr.online.Line;
import com.youdao.ocr.online.OCRListener;
import com.youdao.ocr.online.OCRParameters;
import com.youdao.ocr.online.OCRResult;
import com.youdao.ocr.online.OcrErrorCode;
import com.youdao.ocr.online.Region;
import com.youdao.ocr.online.Word;
import com.youdao.sdk.app.EncryptHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

@Route(path = "/activity/OCRActivity")
public class OCRActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView titleView;

    @BindView(R.id.ocr_txt)
    EditText mEdt;
    @BindView(R.id.ocr_txt_btn)
    Button txtBtn;
    @BindView(R.id.ocr_print_btn)
    Button printBtn;
    @BindView(R.id.orc_scroll)
    NestedScrollView scrollView;
    /**
     * Set by saveImg just before message 18 is sent; the handler reads its path, so it must be
     * assigned before that message is handled.
     */
    File file;
    /**
     * Text from the last file read or OCR run; written by the reader thread or the OCR callback,
     * then shown in the EditText on the UI thread.
     */
    private String textResult;
    private OCRParameters tps;
    private String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr;
    }

    @Override
    public void initView() {
        titleView.setText("文本编辑");
    }

    @Override
    public void initData() {
        // Built once here and reused by OCRText for its recognize call, with the timeout and
        // language pair passed as given.
        tps = new OCRParameters.Builder()
                .source("youdaoocr")
                .timeout(100000)
                .lanType("zh-en")
                .build();
        path = getIntent().getStringExtra("path");
        // A plain suffix test: "notes.txt" takes the text branch, as does any name ending in "txt"
        // even without a dot; everything else goes to OCR.
        if (path.endsWith("txt")) {
            ProgressDialog.getInstance().show(this);
            // File reading runs off the UI thread; the result is stored in textResult and message
            // 17 lets the handler set the text and close the progress dialog shown above.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    textResult = ReadTxtFile(path);
                    handler.sendEmptyMessage(17);
                }
            }).start();
        } else {
            OCRText(path);
        }
        // Shows the EditText caret only while the soft keyboard is visible.
        new KeyBoardShowListener(this).setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    mEdt.setCursorVisible(true);
                } else {
                    mEdt.setCursorVisible(false);
                }
            }
        }, this);
    }

    @OnClick({R.id.ocr_print_btn, R.id.ocr_txt_btn, R.id.titlebar_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.ocr_txt_btn:
                // Marks the text button selected while the text dialog is open; the print branch
                // clears that state again.
                TXTDialog.getInstance().show(this, mEdt);
                txtBtn.setSelected(true);
                break;
            case R.id.ocr_print_btn:
                // Hides the caret so it is not drawn into the screenshot taken below.
                mEdt.setCursorVisible(false);
                txtBtn.setSelected(false);
                // An empty edit box stops here with a toast, before any progress dialog is shown.
                if (getData().isEmpty()) {
                    showToast("请编辑文本内容");
                    return;
                }

                ProgressDialog.getInstance().show(this);
                //保存图片
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveImg(ScreenBitmapUtils.shotNestedScrollView(scrollView));
                    }
                });
                break;
            case R.id.titlebar_tv:
                finish();
                break;
        }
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

    /**
     * 读取txt文本文档
     */
    public String ReadTxtFile(String strFilePath) {
        MLog.i(strFilePath);
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(strFilePath);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            // A directory yields an empty string, which initData then puts into the edit box as
            // empty text.
            return "";
        } else {
            // Each line gets a newline appended, so lines "a" and "b" become "a\nb\n". If opening
            // or reading throws, the exception is swallowed and the text collected so far is
            // returned, which is "" when the file cannot be opened.
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
                return content;
            } catch (java.io.FileNotFoundException e) {

            } catch (IOException e) {
            }
        }
        return content;
    }

    public void saveImg(Bitmap bitmap) {
        String saveDir = Constant.APP_CACHE_IMAGE;
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current time in milliseconds, so each print normally gets a new file; a
        // file already under that name is deleted and recreated.
        file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // Written at full JPEG quality into the file created above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sent after the write attempt; the handler then opens the image screen with file's path
        // and closes the progress dialog shown by the print click.
        handler.sendEmptyMessage(18);
    }

    /**
     * Renders a view into a new ARGB bitmap of its current width and height over a white fill,
     * returning null for a null view; laying out at (0, 0, w, h) places the view at the bitmap's
     * origin before drawing.
     */
    public Bitmap ViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bmp;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    mEdt.setText(textResult);
                    ProgressDialog.getInstance().dismiss();
                    break;
                case 18:
                    // Opens the image screen with the saved JPEG path, flag 2 and empty content.
                    ARouter.getInstance().build("/activity/LoadImgActivity")
                            .withString("url", file.getAbsolutePath())
                            .withInt("flag", 2)
                            .withString("content", "")
                            .navigation();
                    ProgressDialog.getInstance().dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void OCRText(String path) {

        // Loads the image to be recognized; the JPEG bytes are then Base64-encoded for the
        // recognizer.
        Bitmap bitmap = BitmapUtils.readBitmapFromFile(path, 768);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        String imgBase64 = EncryptHelper.getBase64(baos.toByteArray());
        int base64Length = imgBase64.length();

        // 降低压缩质量，直到Base64长度不超过1.4MB
        while (base64Length > (1024 * 1024 * 1.4)) {
            quality -= 10;
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            imgBase64 = EncryptHelper.getBase64(baos.toByteArray());
            base64Length = imgBase64.length();
        }
        ProgressDialog.getInstance().show(this);

        // Both listener callbacks post their work to handler, so the dialog and the EditText are
        // changed on the UI thread.
        ImageOCRecognizer.getInstance(tps).recognize(imgBase64, new OCRListener() {
            @Override
            public void onResult(OCRResult result, String in) {
                //此处处理结果
                MLog.i(result.getJson());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.getInstance().dismiss();
                        textResult = getResult(result);
                        mEdt.setText(textResult);
                        // Places the caret after the recognized text.
                        mEdt.setSelection(textResult.length());
                    }
                });

            }

            @Override
            public void onError(OcrErrorCode error) {
                //此处处理异常
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.getInstance().dismiss();
                        // On failure the error name is written into the edit box in place of text.
                        mEdt.setText("识别失败:" + error.name());
                    }
                });
            }
        });
    }

    /**
     * Joins every word of every line of every region in order with no separator, so lines "ab" and
     * "cd" give "abcd"; a result with no regions gives "".
     */
    private String getResult(OCRResult ocrResult) {
        StringBuilder sb = new StringBuilder();
        for (Region region : ocrResult.getRegions()) {
            for (Line line : region.getLines()) {
                for (Word word : line.getWords()) {
                    MLog.i("Log:" + word.getText());
                    sb.append(word.getText());
                }
            }
        }
        return sb.toString();
    }

    public String getData() {
        return mEdt.getText().toString();
    }

}
