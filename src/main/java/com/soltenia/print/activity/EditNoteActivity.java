/*
 * A note screen where the user types text and places images in a ZoomViewLayout2, then renders
 * that layout into one bitmap. Images come from the imgPath extra, the gallery picker, or
 * SourceActivity (request 102). A crop request goes to the system crop intent (request 103), which
 * writes to cropPath, and that file is swapped into the layout. The print button hands the
 * rendered bitmap to BitmapUtil. The title bar's right button writes the bitmap as a JPEG into the
 * app cache folder, returns its path with result code 101, and finishes.
 */
package com.soltenia.print.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bitmap.BitmapUtil;
import com.soltenia.print.dialog.TXTDialog;
import com.soltenia.print.picture.GlideCacheEngine;
import com.soltenia.print.picture.GlideEngine;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.KeyBoardShowListener;
import com.soltenia.print.util.KeyboardUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.PermissionUtil;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.zoom.ZoomViewLayout2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 编辑便签页
 */
@Route(path = "/activity/EditNoteActivity")
public class EditNoteActivity extends BaseActivity implements View.OnTouchListener, ZoomViewLayout2.CutImageView {

    /**
     * initView also stores the chosen font size (22, 10 or 14) in this view's tag.
     */
    @BindView(R.id.edt_note_input_et)
    TextView mEdt;
    @BindView(R.id.edt_note_print_btn)
    Button printBtn;
    @BindView(R.id.edt_note_img_btn)
    Button imgBtn;
    @BindView(R.id.edt_note_sucai_btn)
    Button sucaiBtn;
    @BindView(R.id.edt_note_txt_btn)
    Button txtBtn;
    @BindView(R.id.titlebar_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.edt_note_zoom_layout)
    ZoomViewLayout2 zoomViewLayout;
    /**
     * Starts as the "imgPath" extra, then is overwritten by every image picked or returned, before
     * that image is added.
     */
    @Autowired
    String imgPath;
    /**
     * Set by startPhotoCrop to the file the crop app writes into; onActivityResult reads it for
     * request 103.
     */
    String cropPath;
    /**
     * When true, the print button is hidden and the right title text is set, so the user only
     * saves and returns.
     */
    @Autowired
    boolean isPrivate;
    /**
     * Clicks within this many milliseconds of the last accepted click are ignored by OnClickView.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Starting at 0 lets the first click always pass, because the current time is far above 1000.
     */
    private long lastClickTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_note;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        titleTv.setText("编辑纸条");
        // Injection must come before imgPath and isPrivate are read just below.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(imgPath)) {
            setZoomView();
        }
        zoomViewLayout.setCutImageView(this);
        if (isPrivate) {
            printBtn.setVisibility(View.GONE);
            mRightTv.setText("完成");
        }
        // Without a stored typeName the default "2寸" applies, so the size is 22. A4 gives 10. Any
        // other value only sets the tag to 14 and keeps the layout's text size.
        if ( sharedPre.getValue("typeName","2寸").contains("2寸")){
            mEdt.setTextSize(22);
            mEdt.setTag(22);
        } else if (sharedPre.getValue("typeName","").contains("A4")) {
            mEdt.setTextSize(10);
            mEdt.setTag(10);
        } else {
            mEdt.setTag(14);

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setZoomView() {
        // The file is decoded at once, but adding it waits for the posted runnable.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // Posting delays the add until mEdt has been laid out, so getWidth returns its real width
        // instead of 0.
        mEdt.post(new Runnable() {
            @Override
            public void run() {
                zoomViewLayout.addZoomView(bitmap, mEdt.getWidth(), false, imgPath);
            }
        });

    }

    @Override
    public void initData() {
        // onTouch shows the cursor on press, and the keyboard listener below hides it when the
        // keyboard closes.
        mEdt.setOnTouchListener(this);
        new KeyBoardShowListener(this).setKeyboardListener(
                new KeyBoardShowListener.OnKeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean visible) {
                        if (visible)
                            mEdt.setCursorVisible(true);
                        else
                            mEdt.setCursorVisible(false);
                    }
                }, this);

        // With camera permission, the cache folder is created if missing, or else emptied of
        // earlier images.
        if (PermissionUtil.checkCameraPermission(this)) {
            File cachePic = new File(Constant.APP_CACHE_IMAGE);
            if (!cachePic.exists())
                cachePic.mkdirs();
            else
                deleteFile(cachePic);

        }
    }

    /**
     * Deletes files only: the directory branch recurses into children but never removes a
     * directory, so the folder tree itself remains.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists())
            file.delete();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addZoomView(Bitmap bitmap, boolean isText) {
        // Uses mEdt's current width, so this runs only after layout, from user actions or activity
        // results.
        zoomViewLayout.addZoomView(bitmap, mEdt.getWidth(), isText, imgPath);
    }

    @OnClick({R.id.edt_note_img_btn, R.id.edt_note_sucai_btn, R.id.edt_note_print_btn,
            R.id.edt_note_txt_btn, R.id.titlebar_right_tv, R.id.edt_note_img, R.id.titlebar_tv})
    public void OnClickView(View v) {
        // Example: after a click accepted at 4500 ms, one at 5000 ms is dropped without updating
        // lastClickTime, so a click at 5600 ms passes.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The four buttons' selected states mark which action was chosen last; each branch sets
        // exactly one.
        switch (v.getId()) {
            case R.id.titlebar_tv:
                KeyboardUtils.showKeyboard(mEdt);
                break;
            case R.id.edt_note_img:
                KeyboardUtils.showKeyboard(mEdt);
                break;
            case R.id.edt_note_img_btn:
                RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits true only when both permissions are granted; a single denial
                // shows the refusal tip instead of the picker.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    txtBtn.setSelected(false);
                                    imgBtn.setSelected(true);
                                    sucaiBtn.setSelected(false);
                                    printBtn.setSelected(false);
                                    selectPhoto();
                                }else {
                                    ProgressDialog.getInstance().showTips(EditNoteActivity.this, "您拒绝了权限申请，无法继续正常使用此功能");
                                }

                            }
                        });
                break;
            case R.id.edt_note_sucai_btn:
                txtBtn.setSelected(false);
                imgBtn.setSelected(false);
                sucaiBtn.setSelected(true);
                printBtn.setSelected(false);
                // The chosen item comes back through onActivityResult with request code 102.
                ARouter.getInstance().build("/activity/SourceActivity")
                        .navigation(this, 102);
                break;
            case R.id.edt_note_print_btn:
                // Empty or blank text hides the edit box so it does not appear in the rendered
                // image.
                if (TextUtils.isEmpty(mEdt.getText().toString().trim()))
                    mEdt.setVisibility(View.GONE);
                zoomViewLayout.clearRect();
                // The layout's clearRect runs and the cursor is hidden before drawing, so the
                // caret is not captured.
                mEdt.setCursorVisible(false);
                txtBtn.setSelected(false);
                imgBtn.setSelected(false);
                sucaiBtn.setSelected(false);
                printBtn.setSelected(true);
                BitmapUtil.saveImg(ViewBitmap(zoomViewLayout));
                break;
            case R.id.edt_note_txt_btn:
                txtBtn.setSelected(true);
                imgBtn.setSelected(false);
                sucaiBtn.setSelected(false);
                printBtn.setSelected(false);
                TXTDialog.getInstance().show(this, mEdt);
                break;
            case R.id.titlebar_right_tv:
                // Unlike printing, blank text is not hidden here; it is replaced by two spaces
                // before rendering.
                if (TextUtils.isEmpty(mEdt.getText().toString().trim())) {
                    mEdt.setText("  ");
                }
                zoomViewLayout.clearRect();
                mEdt.setCursorVisible(false);
                saveImg(ViewBitmap(zoomViewLayout));
                break;
        }
    }

    private void selectPhoto() {
        // Opens the picker for a single image with the camera option, no crop and no compression;
        // the result arrives in the callback below.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .isGif(false)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.translucent))
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // When the picker gives an Android Q copy path, the file is copied into
                        // app storage first. Otherwise the plain path is decoded directly.
                        for (LocalMedia media : result) {
                            if (media.getAndroidQToPath() == null) {
                                imgPath = media.getPath();
                                addZoomView(BitmapFactory.decodeFile(imgPath), false);
                            } else {
                                imgPath = getFilePathFromURI(EditNoteActivity.this, Uri.fromFile(new File(media.getAndroidQToPath())));
                                MLog.i("img:" + imgPath);
                                addZoomView(BitmapFactory.decodeFile(imgPath), false);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 保存方法
     */
    public void saveImg(Bitmap bitmap) {
        //创建文件夹
        File cachePic = new File(Constant.APP_CACHE_IMAGE);
        if (!cachePic.exists())
            cachePic.mkdirs();

        File file = new File(cachePic, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            MLog.i("图片宽：" + bitmap.getWidth());
            MLog.i("图片高：" + bitmap.getHeight());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(101, intent);
        finish();
    }

    /**
     * 将该视图所包含的所有子视图绘制到一个Bitmap对象中并返回
     *
     * @param view 将view转化为bitmap
     */
    public Bitmap ViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // The drawing cache is enabled only around the draw and then destroyed, leaving the view
        // as it was.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // 获得视图对应的Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), zoomViewLayout.getMaxHeight() + 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        view.setDrawingCacheEnabled(false);// 禁止该视图的绘图缓存可用
        view.destroyDrawingCache();
        return bitmap;
    }

    private String getTxt() {
        return mEdt.getText().toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 102 the image path is read from the "imagePath" extra. For 103 the data is only
        // checked for null, and the cropped image is read from cropPath.
        switch (requestCode) {
            case 102:
                if (data == null)
                    return;
                imgPath = data.getStringExtra("imagePath");
                addZoomView(BitmapFactory.decodeFile(imgPath), false);
                break;
            case 103:
                if (data == null)
                    return;
                zoomViewLayout.replaceZoomView(mEdt.getWidth(), cropPath);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the text view still handle the touch, for focus and the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mEdt.setCursorVisible(true);
        }
        return false;
    }

    @Override
    public void cutOnClickView(String path) {
        MLog.i("cut:" + path);
        startPhotoCrop(path);
    }

    /**
     * Creates an empty output file first and passes it as "output" with return-data false, so the
     * crop result is read from that file rather than from the intent.
     */
    public void startPhotoCrop(String path) {
        //创建文件夹
        File cachePic = new File(Constant.APP_CACHE_IMAGE);
        if (!cachePic.exists())
            cachePic.mkdirs();

        File cropImgFile = new File(cachePic, System.currentTimeMillis() + ".jpg");
        cropPath = cropImgFile.getAbsolutePath();

        try {
            if (cropImgFile.exists()) {
                cropImgFile.delete();
            }
            cropImgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.fromFile(cropImgFile);
        Uri imageUri = Uri.fromFile(new File(path));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);// 人脸识别
        startActivityForResult(intent, 103);
    }

    /**
     * * 用uri转图片路径，适配android 10的方式获取路径
     */
    public String getFilePathFromURI(Context context, Uri uri) {
        String filePath = null;
        File file = context.getExternalFilesDir(null);
        String name = getFileName(uri);
        if (!TextUtils.isEmpty(name)) {
            File outputFile = new File(file + File.separator + name);
            copyFile(context, uri, outputFile);
            filePath = outputFile.getAbsolutePath();
        }
        return filePath;
    }


    /**
     * 源文件拷贝到目标文件
     */
    public void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // A null stream returns before the destination file is created.
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取文件名字
     */
    public String getFileName(Uri uri) {
        // Returns the text after the last '/': "/x/b.jpg" gives "b.jpg". A path without '/' gives
        // null, and a trailing '/' gives "", which the caller skips.
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * 拷贝文件流
     */
    public static int copyStream(InputStream input, OutputStream output) throws Exception, IOException {
        // Copies in 2048-byte chunks and returns the total bytes copied. The finally block closes
        // both streams and ignores errors from closing.
        byte[] buffer = new byte[2048];
        BufferedInputStream in = new BufferedInputStream(input, 2048);
        BufferedOutputStream out = new BufferedOutputStream(output, 2048);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, 2048)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return count;
    }

    /**
     * The base activity's error and loading callbacks have no effect on this screen.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
