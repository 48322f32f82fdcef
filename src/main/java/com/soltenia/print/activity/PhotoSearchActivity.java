/*
 * Shows the answer to a photographed question, either by running a fresh image search or by
 * reloading a saved question by id, and renders it in a bridged web page. In initData an empty qId
 * takes the search path: the image is turned to landscape if needed, shown through OpenCV filters,
 * and sent on a worker thread to the OCR question search, whose callbacks are posted back to the
 * main thread through handler. A non-empty qId loads the image with Glide and requests the stored
 * question, which arrives in getQuestionData. Both paths end in showQuestionResult, which fills
 * mQuestionEntity and pushes it to the page. Collecting, erasing and printing all work from the
 * shared fields imgPath, qId, typeId and mQuestionEntity.
 */
package com.soltenia.print.activity;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.QuestionDataBean;
import com.soltenia.print.bean.QuestionEntity;
import com.soltenia.print.bean.SearchQuestionResult;
import com.soltenia.print.camare.CameraUtils;
import com.soltenia.print.camare.CropperImage;
import com.soltenia.print.presenter.PhotoSearchPresenter;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.PermissionUtil;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RvImg;
import com.soltenia.print.views.PhotoSearchView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youdao.ocr.question.OCRListener;
import com.youdao.ocr.question.OCRParameters;
import com.youdao.ocr.question.OcrErrorCode;
import com.youdao.ocr.question.SearchingImageQuestion;
import com.youdao.sdk.app.EncryptHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.manager.OpenCVManager;

/**
 * Opened by ARouter route; reads the intent extras path, qId, isCollection and, on the search
 * path, cropperImage, width and height.
 */
@Route(path = "/activity/PhotoSearchActivity")
public class PhotoSearchActivity extends BaseActivity<PhotoSearchPresenter> implements PhotoSearchView {

    @BindView(R.id.titlebar_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.titlebar_right_img)
    ImageView titleImage;
    @BindView(R.id.like_question_btn)
    Button collectionBtn;
    @BindView(R.id.photo_search_scrollview)
    ScrollView scrollView;
    /**
     * Start size for getScaleAnimator, copied from the crop rectangle in initData with width and
     * height swapped.
     */
    private int beginWidht;
    private int beginHeight;
    private int endWidth;
    private int endHeight;
    /**
     * Path of the image currently shown; saveRotateImg, saveImgToSd and the erase result replace
     * it, so later erase, search and upload use the newest file.
     */
    private String imgPath;
    /**
     * 0 means the size was never changed; 1 to 5 map to the five WebSettings text sizes in
     * setFontSize.
     */
    int fontSize;
    Bitmap bitmap;
    /**
     * Chooses between againCollection and a fresh image upload when a category comes back from
     * WrongCollectionActivity.
     */
    private boolean isCollection;
    /**
     * Empty means a fresh search; upDataSuccess fills it once a new question is saved, so cancel
     * and re-collect can address it.
     */
    private String qId;
    /**
     * Category id returned by WrongCollectionActivity, sent as term_id.
     */
    private String typeId;
    /**
     * Current answer; while null, the collect and print buttons only show a tip.
     */
    private QuestionEntity mQuestionEntity;
    private List<QuestionEntity> list;
    private String data;
    private SearchQuestionResult searchQuestionResult;
    private Gson gson;
    /**
     * Filled by getJsonObject from the question content and sent as the name in getImgUrl.
     */
    private String questionTitle;
    private CropperImage cropperImage;
    /**
     * Created during activity construction on the main thread, so runnables posted from the OCR
     * callbacks run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Built in initData; searchQuestion needs it before starting a search.
     */
    private OCRParameters tps;


    @Override
    public void initView() {
        // The presenter is created here, so every mPresenter call elsewhere relies on initView
        // having run.
        mPresenter = new PhotoSearchPresenter();
        mPresenter.attachView(this);
        list = new ArrayList<>();
        titleTv.setText("拍照搜题");
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Stays hidden until a search result or saved question makes it visible.
        webView.setVisibility(View.GONE);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            //js信息的回调
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("jsBridge log", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // sendDataToJS calls a handler named getQuestionData on this bundled page.
        webView.loadUrl("file:///android_asset/dist/index.html");
    }

    @Override
    public void initData() {
        // Same parameter object is reused for every search, including re-searches after erasing.
        tps = new OCRParameters.Builder().timeout(200000).packageName(getPackageName())
                .build();
        imgPath = getIntent().getStringExtra("path");
        qId = getIntent().getStringExtra("qId");
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        collectionBtn.setSelected(isCollection);
        // No question id means the image was just taken and must be searched; otherwise the saved
        // question is loaded from the server.
        if (TextUtils.isEmpty(qId)) {
            cropperImage = (CropperImage)
                    getIntent().getSerializableExtra("cropperImage");
            int width = getIntent().getIntExtra("width", 0);
            int height = getIntent().getIntExtra("height", 0);
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            MLog.i(bitmap.getWidth() + "---width1---" + bitmap.getHeight());
            // A portrait image is turned 90 degrees, e.g. 1080x1920 becomes 1920x1080, and saved
            // so imgPath points at the landscape copy before the search thread reads it.
            if (bitmap.getHeight() > bitmap.getWidth()) {
                MLog.i("1");
                Bitmap bitmaps = CameraUtils.rotate(bitmap, 90);
                loadWrite(bitmaps);
                saveRotateImg(bitmaps);
            } else {
                MLog.i("2");
                loadWrite(bitmap);
            }
            // Width and height are read crosswise here.
            beginWidht = (int) cropperImage.getHeight();
            beginHeight = (int) cropperImage.getWidth();
            MLog.i(beginWidht + "---widths---" + beginHeight);
            if (width != 0 && height != 0) {
                CameraUtils.getWidthInPx(this);
            }
            // Decoding, recompressing and the SDK call run off the main thread; the dialog shown
            // below is dismissed by either OCR callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchQuestion(imgPath);
                }
            }).start();
            ProgressDialog.getInstance().showContent(this, "题目解答中...");
        } else {
            // The centre-cropped bitmap is shown filtered and saved locally, which replaces
            // imgPath so erase and upload work on a local file.
            Glide.with(this).asBitmap().load(imgPath).centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    loadWrite(resource);
                    saveImgToSd(resource);
                }
            });

            // The saved question comes back through getQuestionData.
            Map<String, Object> map = new HashMap<>();
            map.put("mid", mid);
            map.put("token", token);
            map.put("q_id", qId);
            mPresenter.QuestionData(map);
        }

    }

    /**
     * Downloads and decodes the image at url; any exception is printed and null is returned.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int length = httpConn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // The reported content length is used as the buffer size.
            BufferedInputStream bis = new BufferedInputStream(is, length);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    public Bitmap returnBitMap(String url) {
        return BitmapUtils.readBitmapFromUrl(url);
    }

    /**
     * OpenCV initialises asynchronously, so the filters run in its callback. Only the displayed
     * image is binarised, denoised with strength 5 and dithered to grey at threshold 128; the file
     * sent to the search is left unfiltered.
     */
    private void loadWrite(Bitmap mBitmap) {
        OpenCVManager instance = OpenCVManager.getInstance(PhotoSearchActivity.this);
        instance.initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
            @Override
            public void callBack() {
                OpenCVManager instance = OpenCVManager.getInstance(PhotoSearchActivity.this);
                Bitmap binarization = instance.binarization(mBitmap);
                Bitmap denoising = instance.denoising(binarization, 5);
                Bitmap convertGreyImgByFloyd = instance.convertGreyImgByFloyd(denoising, 128);
                imageView.setImageBitmap(convertGreyImgByFloyd);
            }
        });
    }


    @OnClick({R.id.image_view, R.id.like_question_btn, R.id.print_question_btn, R.id.search_big_size,
            R.id.search_small_size, R.id.titlebar_tv})
    public void OnClickView(View view) {
        // The image opens the eraser (request 106); the collect button either cancels or asks for
        // a category (request 101); both results land in onActivityResult.
        switch (view.getId()) {
            case R.id.image_view:
                ARouter.getInstance().build("/activity/EraseActivity").withString("path", imgPath).
                        navigation(this, 106);

                break;
            case R.id.like_question_btn:
                if (mQuestionEntity == null) {
                    ProgressDialog.getInstance().showTips(this, "没有找到答案，请重新搜索");
                    return;
                }
                // The button's selected state, not isCollection, decides whether a tap cancels or
                // collects.
                if (collectionBtn.isSelected()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("mid", mid);
                    map.put("token", token);
                    map.put("q_id", qId);
                    mPresenter.cancelCollection(map);
                } else {
                    ARouter.getInstance().build("/activity/WrongCollectionActivity").navigation(this, 101);
                }
                break;
            case R.id.print_question_btn:
                if (mQuestionEntity == null) {
                    ProgressDialog.getInstance().showTips(this, "没有找到答案，请重新搜索");
                    return;
                }
                // Rendering the web view and writing the JPEG happen on a worker thread; any
                // exception is dropped, so nothing opens.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveImg(RvImg.ViewBitmap(webView));
                        } catch (Exception e) {

                        }
                    }
                }).start();

                break;
            case R.id.search_big_size:
                // The first "bigger" tap from 0 jumps to 4 (LARGER); later taps go to 5 and stay
                // there.
                if (fontSize == 0) {
                    fontSize = 4;
                } else {
                    fontSize++;
                }
                if (fontSize > 5) {
                    fontSize = 5;
                }
                setFontSize();
                break;
            case R.id.search_small_size:
                // From 0 a "smaller" tap gives -1, which is reset to 1 (SMALLEST); from 1 it gives
                // 0, which setFontSize ignores, so the text keeps its size.
                fontSize--;
                if (fontSize < 0) {
                    fontSize = 1;
                }
                setFontSize();
                break;
            case R.id.titlebar_tv:
                // Cached images are cleared only when camera permission is granted; the screen
                // closes either way.
                if (PermissionUtil.checkCameraPermission(PhotoSearchActivity.this)) {
                    String path = Constant.APP_CACHE_IMAGE;
                    File filePath = new File(path);
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    } else {
                        deleteFile(filePath);
                    }
                }
                finish();
                break;
        }
    }

    /**
     * Deletes files recursively but leaves every directory in place, so the cache folder survives
     * for the next capture.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                this.deleteFile(files[i]);
            }
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Values outside 1 to 5 leave the current text size unchanged.
     */
    private void setFontSize() {
        switch (fontSize) {
            case 1:
                webView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 2:
                webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 3:
                webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 4:
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 5:
                webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }
    }


    private Bitmap getViewBitmap(WebView view) {
        // 获取WebView快照（webView.capturePicture()过期的方法）
        int screenHeight = (int) (view.getContentHeight() * view.getScale()); // 内容高度
        int screenWidth = view.getWidth(); // 内容宽度
        // 获取WebView有效显示高度
        int webHeight = view.getHeight();
        // 创建一个bitmap备份Canvas中的内容
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int top = screenHeight;
        while (top > 0) {
            if (top < webHeight) {
                top = 0;
            } else {
                top -= webHeight;
            }
            canvas.save();
            canvas.clipRect(0, top, screenWidth, top + webHeight);
            view.scrollTo(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }


    /**
     * Points imgPath at the new file before writing it, so the search reads the rotated copy. The
     * name is the current millisecond, and an existing file of that name is replaced.
     */
    public void saveRotateImg(Bitmap mBitmap) {
        String path = Constant.APP_CACHE_IMAGE;
        File filePath = new File(path);

        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(filePath, System.currentTimeMillis() + ".jpg");
        imgPath = file.getAbsolutePath();
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the print worker thread; the JPEG is written before LoadImgActivity is opened with
     * its path and flag 3.
     */
    public void saveImg(Bitmap mBitmap) {
        String path = Constant.APP_CACHE_IMAGE;
        File filePath = new File(path);

        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(filePath, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", file.getAbsolutePath()).withInt("flag", 3).navigation();
    }

    /**
     * 放大动画
     */
    private void doAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator valueAnimator = getScaleAnimator(imageView, beginWidht,
                endWidth, beginHeight, endHeight);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView,
                "translationX", cropperImage.getX(), 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView,
                "translationY", cropperImage.getY(), 0);
        animatorSet.play(translationX).with(translationY).with(valueAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.start();
        RotateAnimation rotateAnimation = new RotateAnimation(90, 0,
                Animation.ABSOLUTE,
                cropperImage.getX() + cropperImage.getWidth() / 2.0f, Animation.ABSOLUTE,
                cropperImage.getY() + cropperImage.getWidth() / 2.0f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * 放大属性动画
     *
     * @param target      执行属性动画的imageview
     * @param startWidth  放大的初始宽
     * @param endWidth    放大的结束宽
     * @param startHeight 放大的初始高
     * @param endHeight   放大的结束高
     * @return 放大动画
     */
    public static ValueAnimator getScaleAnimator(final View target,
                                                 final int startWidth,
                                                 final int endWidth,
                                                 final int startHeight,
                                                 final int endHeight) {
        // Runs from 1 to 100, so the fraction goes 0.01 to 1.0; at value 50 a width animated from
        // 200 to 600 becomes 200 + 0.5 × 400 = 400. Width and height are set directly on the
        // layout params and a relayout is requested each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator mEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float fraction = ((int) animator.getAnimatedValue()) / 100f;
                target.getLayoutParams().width = mEvaluator
                        .evaluate(fraction, startWidth, endWidth);
                target.getLayoutParams().height = mEvaluator
                        .evaluate(fraction, startHeight, endHeight);
                target.requestLayout();
            }
        });
        return valueAnimator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_search;
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or data-less result is ignored for both request codes.
        if (data == null) return;
        // A category came back from WrongCollectionActivity: an already collected question is
        // re-filed under the new term; otherwise the image is uploaded first, and getImgUrl then
        // saves the question.
        if (102 == resultCode && requestCode == 101) {
            if (data == null) return;
            typeId = data.getStringExtra("typeId");
            if (isCollection) {
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("q_id", qId);
                map.put("term_id", typeId);
                mPresenter.againCollection(map);
            } else {
                mPresenter.upQuestionImg(imgPath);
            }
        } else if (requestCode == 106) {
            imgPath = data.getStringExtra("path");
            this.data = null;
            GlideUtils.loaadBigImage(imgPath, imageView);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    searchQuestion(imgPath);
                }
            }).start();
            ProgressDialog.getInstance().showContent(this, "题目解答中...");

        }

    }

    //搜索题目
    private void searchQuestion(final String imagePath) {
        // Runs on a worker thread. Portrait images are turned landscape again, since an erased
        // image may come back in any orientation.
        Bitmap bitmap = BitmapUtils.readBitmapFromFile(imagePath);
        if (bitmap.getHeight() > bitmap.getWidth()) {
            bitmap = CameraUtils.rotate(bitmap, 90);
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] asByteArray = outputStream.toByteArray();
        String qFileData = EncryptHelper.getBase64(asByteArray);
        int length = qFileData.length();
        // 降低质量直到Base64数据不超过512K
        for (; length > 524288.0; ) {
            quality -= 10;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            asByteArray = out.toByteArray();
            qFileData = EncryptHelper.getBase64(asByteArray);
            length = qFileData.length();
        }

        SearchingImageQuestion.getInstance(tps).startSearching(qFileData, new OCRListener() {
            @Override
            public void onError(OcrErrorCode error) {
                MLog.e(error.getCode() + "");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.getInstance().dismiss();
                        // Code 0 is treated as no match: the page is hidden and a previous answer
                        // is cleared and an empty object sent, so the page drops the old answer.
                        if (error.getCode() == 0) {
                            webView.setVisibility(View.INVISIBLE);
                            showToast("对不起，没有搜到这道题");
                            if (mQuestionEntity != null) {
                                mQuestionEntity = null;
                                sendDataToJS();
                            }
                        } else if (error.getCode() == 303) {
                            showToast("服务端的其它异常");
                        } else if (error.getCode() == 401) {
                            showToast("服务端异常,请稍后再试");
                        } else {
                            showToast(error.getCode() + error.toString());
                        }
                        // Every error path uploads the failing image; ErrorImg then logs its
                        // server path.
                        mPresenter.upErrorImg(imagePath);
                    }
                });

            }

            @Override
            public void onResult(String result) {
                MLog.i(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.getInstance().dismiss();
                        // An empty result only dismisses the dialog and leaves the page as it was.
                        if (!TextUtils.isEmpty(result)) {
                            webView.setVisibility(View.VISIBLE);
                            showQuestionResult(result);
                        }
                    }
                });
            }
        });


    }

    //显示搜索答案
    private void showQuestionResult(String result) {
        webView.setVisibility(View.VISIBLE);
        gson = new Gson();
        // data is set only by getQuestionData, when a saved question is opened, and is cleared
        // before an erased image is searched. While set it takes priority and result is ignored.
        // On a fresh search data stays empty, and the first entry
        // of the result's questions is used.
        if (TextUtils.isEmpty(data)) {
            searchQuestionResult = gson.fromJson(result, SearchQuestionResult.class);
            list = searchQuestionResult.getQuestions();
            // An empty or missing question list leaves mQuestionEntity at its previous value,
            // which is then sent again.
            if (list != null && list.size() > 0) {
                mQuestionEntity = list.get(0);
            }
        } else {
            try {
                mQuestionEntity = gson.fromJson(data, QuestionEntity.class);
            } catch (Exception e) {
                showToast("解析异常");
            }
        }
        sendDataToJS();
    }

    /**
     * Returns "{}" when there is no answer. Also sets questionTitle as a side effect; subject and
     * comment are always sent as empty strings.
     */
    public String getJsonObject() {
        JsonObject jsonObject = new JsonObject();
        if (mQuestionEntity != null) {
            questionTitle = mQuestionEntity.getContent();
            jsonObject.addProperty("id", mQuestionEntity.getId());
            jsonObject.addProperty("question", mQuestionEntity.getContent());
            jsonObject.addProperty("answer", mQuestionEntity.getAnswer());
            jsonObject.addProperty("subject", "");
            jsonObject.addProperty("comment", "");

            jsonObject.addProperty("analysis", mQuestionEntity.getAnalysis());
            jsonObject.addProperty("knowledge", mQuestionEntity.getKnowledge());
        }
        return jsonObject.toString();
    }

    private void sendDataToJS() {
        // Whatever text the page passes back is shown as a toast.
        webView.callHandler("getQuestionData", getJsonObject(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                showToast(data);
            }
        });
    }

    @Override
    public void showError(String message, int code) {
        showToast(message);
    }

    /**
     * Called with the uploaded image path. Uses gson, which is non-null here because
     * mQuestionEntity is set only inside showQuestionResult, where gson is created, and collecting
     * requires an entity.
     */
    @Override
    public void getImgUrl(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("image", path);
        map.put("term_id", typeId);
        map.put("name", questionTitle);
        map.put("data", gson.toJson(mQuestionEntity, QuestionEntity.class));
        mPresenter.upQuestionData(map);
    }

    @Override
    public void upDataSuccess(String qId) {
        // Keeping the new id lets a later cancel or re-collect address this question.
        this.qId = qId;
        isCollection = true;
        collectionBtn.setSelected(true);
        showToast("收藏成功！");
    }

    @Override
    public void CollectionSuccess() {
        // isCollection is left unchanged here.
        collectionBtn.setSelected(true);
        showToast("收藏成功！");
    }

    @Override
    public void UnCollectionSuccess() {
        // isCollection and qId keep their values, so collecting this question again goes through
        // againCollection with the same id.
        collectionBtn.setSelected(false);
        showToast("取消收藏成功！");
    }

    @Override
    public void getQuestionData(QuestionDataBean result) {
        // Storing data first makes showQuestionResult parse the saved JSON and ignore the empty
        // result passed to it.
        data = result.getData();
        showQuestionResult("");
    }

    @Override
    public void ErrorImg(String path) {
        MLog.i(path);
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("content", path);
        // Type "2" tags the log entry that carries the failing image's path.
        map.put("type", "2");
        mPresenter.errorLog(map);
    }

    /**
     * Saves the Glide bitmap as a timestamped JPEG at quality 100 and points imgPath at it only
     * after the write.
     */
    public void saveImgToSd(Bitmap mBitmap) {
        String path = Constant.APP_CACHE_IMAGE;
        File filePath = new File(path);

        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(filePath, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            MLog.i("图片宽：" + mBitmap.getWidth());
            MLog.i("图片高：" + mBitmap.getHeight());
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imgPath = file.getAbsolutePath();
    }

}
