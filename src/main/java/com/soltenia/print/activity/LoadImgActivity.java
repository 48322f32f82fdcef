/*
 * Shows a picture from a file path as a print preview and sends it to a Bluetooth printer.
 * initView must run ARouter injection before reading url and flag; it then decodes the file twice,
 * keeping bitmap for display (filtered through OpenCV when flag is 0) and printBitmap unfiltered
 * for printing. The settings text opens PrintSetDialog, whose erase and crop actions start other
 * screens; their results come back through onActivityResult, which replaces both bitmaps, the
 * dialog and the shown image. The print button prints one image through PrintfManager, or several
 * pages through printMorePage, which first resizes and filters a copy into tempBitmap. The URI
 * helpers at the end copy content into external storage.
 */
package com.soltenia.print.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.dialog.PrintSetDialog;
import com.soltenia.print.manage.PrintfManager;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;
import com.printf.model.ESCPrinterModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.opencv.manager.OpenCVManager;

/**
 * Registered under this path so other screens can open it through ARouter with url, flag and
 * content extras.
 */
@Route(path = "/activity/LoadImgActivity")
public class LoadImgActivity extends BaseActivity {

    /**
     * Path of the image file; initView and the 106 result decode it, and it is passed to the erase
     * and crop screens.
     */
    @Autowired
    String url;
    /**
     * 0 selects the OpenCV-filtered preview in ivBig; any other value shows the file as it is,
     * switching to the subsampling view for very tall images.
     */
    @Autowired
    int flag;
    @Autowired
    String content;

    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.load_scrollview)
    ScrollView scrollView;
    @BindView(R.id.sub_imageview)
    SubsamplingScaleImageView scaleImageView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.print_setting_tv)
    TextView printSet;

    /**
     * Display copy; when flag is 0 it holds the filtered result, and it is also what the settings
     * dialog is shown with.
     */
    Bitmap bitmap;
    /**
     * Resized and filtered copy of printBitmap, built by printMorePage for multi-page printing.
     */
    Bitmap tempBitmap;
    /**
     * Output file of the last crop request, set by startPhotoCrop and read when result 103
     * arrives.
     */
    String cropPath;

    private PrintSetDialog printSetDialog;
    /**
     * Separate, unfiltered decode of the same file; it is printed when the dialog's print flag is
     * off.
     */
    private Bitmap printBitmap;
    /**
     * Heights of this many pixels or more go to the subsampling view instead of ivBig.
     */
    private static final int MAX_SIZE = 4096;
    /**
     * Height-to-width ratio, taken with integer division, above which the subsampling view is
     * used.
     */
    private static final int MAX_SCALE = 8;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_img;
    }

    @Override
    public void initView() {
        // Injection must come first: url is still null before it, and new File(null) would throw.
        ARouter.getInstance().inject(this);
        File file = new File(url);
        // Two separate decodes, so the filters applied to bitmap below do not reach printBitmap.
        bitmap = BitmapFactory.decodeFile(file.getPath());
        printBitmap =  BitmapFactory.decodeFile(file.getPath());
        printSetDialog = new PrintSetDialog();
        if(flag == 0) {
            try {
                // The filters run only once OpenCV has finished starting, inside its callback, in
                // the order gamma correction, sharpening, then Floyd grey conversion; only then is
                // the result shown.
                OpenCVManager.getInstance(this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                    @Override
                    public void callBack() {
                        //伽马降噪一下
                        bitmap = OpenCVManager.getInstance(LoadImgActivity.this).gammaCorrectFilter(bitmap);
                        bitmap = OpenCVManager.getInstance(LoadImgActivity.this).bitmapSharpening(bitmap);
                        bitmap = OpenCVManager.getInstance(LoadImgActivity.this).convertGreyImgByFloyd(bitmap);

                        GlideUtils.loaadBigImage(bitmap,ivBig);
                    }
                });
            } catch (Exception e) {
                // Only an exception thrown by the initOpenCV call itself is caught here.
                ProgressDialog.getInstance().showTips(this,"图片加载失败！");
            }
        }else{
            scaleImageView.setMaxScale(10);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // Example: 400x3700 gives 3700/400 = 9, which is over 8, so the subsampling view is
            // used; 1000x3000 gives 3 and a height under 4096, so Glide loads it into ivBig.
            if(height>=MAX_SIZE||(height/width)>MAX_SCALE)
            {
                scrollView.setVisibility(View.GONE);
                scaleImageView.setVisibility(View.VISIBLE);
                // The start scale from GlideUtils is applied at the top-left corner with no
                // rotation.
                float scale = GlideUtils.getImageScale(this,url);
                scaleImageView.setImage(ImageSource.uri(url),new ImageViewState(scale,new PointF(0, 0),SubsamplingScaleImageView.ORIENTATION_0));
            }else{
                GlideUtils.loaadBigImage(url,ivBig);
            }
        }
    }


    @Override
    public void initData() {
        titleView.setText("打印预览");
    }
    /**
     * Time of the last click that was acted on, used by the one-second guard in OnClickView.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    @OnClick({R.id.print_load_btn,R.id.print_setting_tv,R.id.titlebar_tv})
    public void OnClickView(View view)
    {
        // Example: for clicks at 0 ms and 600 ms the second is dropped; a click at 1100 ms passes,
        // because only accepted clicks move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch(view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.print_setting_tv:
                // The dialog gets the display bitmap and ivBig, and the text it returns is shown
                // in the settings label.
                printSetDialog.show(this, bitmap, this.ivBig, new PrintSetDialog.SetDialogResult() {
                    @Override
                    public void ResultPrintSet(String value) {
                        printSet.setText(value);
                    }
                });
                printSetDialog.setBitmapRes(printBitmap);
                printSetDialog.setEdtTextView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setSelected(true);
                        // Request code 106 sends the erased image's path back through
                        // onActivityResult, which takes it as the new url.
                        ARouter.getInstance().build("/activity/EraseActivity").withString("path",url).navigation(LoadImgActivity.this, 106);
                        printSetDialog.dismiss();
                    }
                });
                printSetDialog.setCutBitmap(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setSelected(true);
                        // startPhotoCrop uses request code 103; the cropped file is found again
                        // through cropPath in onActivityResult.
                        startPhotoCrop(url);
                        printSetDialog.dismiss();
                    }
                });
                break;
            case R.id.print_load_btn:
                if(BluetoothManager.getInstance(LoadImgActivity.this).isConnect()){
                    // More than one page goes through the batch path; otherwise a single image is
                    // printed directly.
                    if(printSetDialog!=null&&printSetDialog.getPage()>1){
                        printMorePage();
                    }else{
                        //调用打印机进行打印
                        ProgressDialog.getInstance().showContent(this,"正在打印...");

                        // With the dialog's print flag on, the dialog's own bitmap is printed and
                        // the flag is passed along; otherwise the unfiltered printBitmap is sent
                        // with false.
                        PrintfManager.getInstance(this).printf(printSetDialog.getPrintBoolean()?printSetDialog.getBitmap():printBitmap, printSetDialog == null ? false : printSetDialog.getPrintBoolean(), new PrintfResultCallBack() {
                            @Override
                            public void callBack(int result) {
                                ProgressDialog.getInstance().dismiss();
                                // Only result 1 shows the done message, while the progress dialog
                                // is closed for every result.
                                if(result==1){
                                    showToast("打印完成");
                                }

                                ThreadExecutorManager.getInstance(LoadImgActivity.this).getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        });
                    }
                }else{
                    showToast("请先连接设备");
                    // With no connection nothing is printed; the user is sent to the add-device
                    // screen instead.
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                }
                break;
        }

    }

    /**
     * 多拓打印
     */
    private void printMorePage() {
        // The progress dialog stays up until printfCompleteResult or fail closes it.
        ProgressDialog.getInstance().showContent(this,"正在打印...");
        OpenCVManager.getInstance(this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
            @Override
            public void callBack() {
                // The default is 384 pixels wide with no left offset; the stored typeName setting
                // picks another width and offset.
                int left = 0;
                int width = 384;
                // Checks run in order, 4寸 first, then 2寸超清, then A4, so a name matching an earlier
                // check never reaches the later ones; only this first lookup defaults to 2寸.
                boolean isp4 = sharedPre.getValue("typeName", "2寸").contains("4寸");
                if (isp4){
                    //4寸
                    width = 1248;
                    left = 2;
                }else{
                    boolean isPrint2chao  = sharedPre.getValue("typeName", "").contains("2寸超清");
                    if (isPrint2chao){
                        //超清2寸
                        width = 576;
                        left = 0;
                    }else{
                        if(sharedPre.getValue("typeName", "").contains("A4")){
                            width = 1630;
                            left = 5;
                        }
                    }
                }
                // The height keeps the aspect ratio, and multiplying before dividing keeps integer
                // precision. Example: a 1000x1500 image at width 384 gives 384*1500/1000 = 576.
                int height = width * printBitmap.getHeight() / printBitmap.getWidth();
                //高度也需要进行处理
                tempBitmap= BitmapUtils.handleBitmap(width,height,printBitmap,0);
                // With the print flag on the image is binarised and then denoised with 5; with it
                // off it gets gamma correction and sharpening. Both paths end in the Floyd
                // conversion with 128.
                if(printSetDialog.getPrintBoolean()){
                    tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).binarization(tempBitmap);
                    tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).denoising(tempBitmap,5);
                }else{
                    //伽马降噪一下
                    tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).gammaCorrectFilter(tempBitmap);
                    tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).bitmapSharpening(tempBitmap);
                }
                tempBitmap = OpenCVManager.getInstance(LoadImgActivity.this).convertGreyImgByFloyd(tempBitmap,128);
                List<ESCPrinterModel> printerModels = new ArrayList<>();

                // One model per page, all sharing the same tempBitmap and left offset, each with
                // number 1; for example 3 pages build 3 entries.
                for (int i=0;i<printSetDialog.getPage();i++){
                    ESCPrinterModel escPrinterModel = new ESCPrinterModel();
                    escPrinterModel.setBitmap(tempBitmap);
                    escPrinterModel.setLeft(left);
                    escPrinterModel.setNumber(1);
                    printerModels.add(escPrinterModel);
                }

                // Printing runs asynchronously, and per-image and per-group results are only
                // logged.
                PrintfESCManager.getInstance(LoadImgActivity.this).printfESCPrinterModelAsync(printerModels, new MultiplePrintfResultCallBack() {
                    @Override
                    public void printfIndexResult(int result, int groupIndex, int listIndex) {
                        //第几组的第几张打印好了
                        MLog.e("多张图片连续打印，第" + groupIndex + "组的第" + listIndex + "张的打印结果是" + result);
                    }

                    @Override
                    public void printfCompleteResult(int result) {
                        //所有打完了
                        ProgressDialog.getInstance().dismiss();
                        MLog.e("多张图片连续打印，" + "完成 结果是:" + result);
                    }

                    @Override
                    public void printfGroupCompleteResult(int groupIndex, int result) {
                        //第几组打完了
                        MLog.e("多张图片连续打印，" + "第" + groupIndex + "组完成 结果是:" + result);
                    }});
            }

            // If OpenCV fails to start, the progress dialog is closed and nothing is printed.
            @Override
            public void fail() {
                ProgressDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 图像裁切
     *
     * @param path 原始图片文件
     */
    public void startPhotoCrop(String path) {
        // Creates the cache folder if needed, and in it a new empty jpg named by the current time
        // for the crop screen to write into.
        File cacheDir = new File(Constant.APP_CACHE_IMAGE);

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cropFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        // Kept in a field because the result intent is not read for the path; onActivityResult
        // reopens this file.
        cropPath = cropFile.getAbsolutePath();
        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri fileUri = Uri.fromFile(cropFile);
        Uri sourceUri = Uri.fromFile(new File(path));
        // Starts the system crop action on the source file; return-data false together with
        // EXTRA_OUTPUT asks for the result in cropFile rather than in the intent.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(sourceUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent nothing changes, and the image, dialog and label stay as they
        // were.
        if(data==null){
            return;
        }
        // The crop and the erase start from the settings dialog, and the screen shows the new
        // picture in picture mode: the settings start afresh, so no earlier text-mode picture
        // is printed in its place.
        printSetDialog = new PrintSetDialog();
        printSet.setText("打印设置");
        // 106 is the erase screen's result; its path extra becomes the new url, so later erase and
        // crop requests start from the erased file.
        if(requestCode==106){
            url = data.getStringExtra("path");
            File file = new File(url);
            bitmap = BitmapFactory.decodeFile(file.getPath());
            printBitmap =  BitmapFactory.decodeFile(file.getPath());
            // Same filter chain and display as in initView, run once OpenCV has started.
            if(flag==0){
                try {
                    OpenCVManager.getInstance(LoadImgActivity.this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                        @Override
                        public void callBack() {
                            //伽马降噪一下
                            bitmap = OpenCVManager.getInstance(LoadImgActivity.this).gammaCorrectFilter(bitmap);
                            bitmap = OpenCVManager.getInstance(LoadImgActivity.this).bitmapSharpening(bitmap);
                            bitmap = OpenCVManager.getInstance(LoadImgActivity.this).convertGreyImgByFloyd(bitmap);
                            GlideUtils.loaadBigImage(bitmap,ivBig);
                        }
                    });
                } catch (Exception e) {
                    ProgressDialog.getInstance().showTips(this,"图片加载失败！");
                }
            }else{
                scaleImageView.setMaxScale(10);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // Unlike initView, both branches here set visibility, since an earlier image may
                // have left the subsampling view showing.
                if(height>=MAX_SIZE||(height/width)>MAX_SCALE)
                {
                    scrollView.setVisibility(View.GONE);
                    scaleImageView.setVisibility(View.VISIBLE);
                    float scale = GlideUtils.getImageScale(this,url);
                    scaleImageView.setImage(ImageSource.uri(url),new ImageViewState(scale,new PointF(0, 0),SubsamplingScaleImageView.ORIENTATION_0));
                    // Returns early so the scroll view is not made visible again.
                    return ;
                }
                scaleImageView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                GlideUtils.loaadBigImage(url,ivBig);
            }

        }else if(requestCode==103){
            // 103 is the crop result; the cropped file at cropPath replaces both bitmaps, while
            // url keeps its value.
            File file = new File(cropPath);
            bitmap = BitmapFactory.decodeFile(file.getPath());
            printBitmap =  BitmapFactory.decodeFile(file.getPath());
            if(flag==0){
                try {
                    OpenCVManager.getInstance(LoadImgActivity.this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                        @Override
                        public void callBack() {
                            //伽马降噪一下
                            bitmap = OpenCVManager.getInstance(LoadImgActivity.this).gammaCorrectFilter(bitmap);
                            bitmap = OpenCVManager.getInstance(LoadImgActivity.this).bitmapSharpening(bitmap);
                            bitmap = OpenCVManager.getInstance(LoadImgActivity.this).convertGreyImgByFloyd(bitmap);
                            GlideUtils.loaadBigImage(bitmap,ivBig);
                        }
                    });
                } catch (Exception e) {
                    ProgressDialog.getInstance().showTips(this,"图片加载失败！");
                }
            }else{
                scaleImageView.setMaxScale(10);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                if(height>=MAX_SIZE||(height/width)>MAX_SCALE)
                {
                    scrollView.setVisibility(View.GONE);
                    scaleImageView.setVisibility(View.VISIBLE);
                    // Here the scale and the source come from cropPath, not url.
                    float scale = GlideUtils.getImageScale(this,cropPath);
                    scaleImageView.setImage(ImageSource.uri(cropPath),new ImageViewState(scale,new PointF(0, 0),SubsamplingScaleImageView.ORIENTATION_0));
                    return;
                }

                scaleImageView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                GlideUtils.loaadBigImage(cropPath,ivBig);
            }

        }
    }

    //从Uri获取文件路径到android外部存储
    public String getFilePathFromURI(Context context, Uri contentUri) {
        // Copies the URI's content into the app's external files folder, named after the last
        // segment of the URI path, and returns the copy's absolute path, or null when no name can
        // be taken.
        File rootDataDir = context.getExternalFilesDir(null);

        //APK内部存储路径android/data/包名/files/+contentUri的末尾名字
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            File copyFile = new File(rootDataDir + File.separator + fileName);
            copyFile(context, contentUri, copyFile);
            // The path is returned even when copyFile failed, since copy errors are only printed.
            return copyFile.getAbsolutePath();
        }
        return null;
    }
    //Uri获取文件名字
    public String getFileName(Uri uri) {
        // Example: a path of /images/media/42 gives 42, and a path without a slash gives null.
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    //将文件复制到android外部存储
    public void copyFile(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // A null stream from the resolver ends the copy before any output file is opened.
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
     * Copies in 2048-byte chunks through buffered wrappers and returns the number of bytes copied.
     * Both streams are closed in finally, close errors are ignored, and read or write errors
     * propagate.
     */
    public static int copyStream(InputStream input, OutputStream output) throws Exception, IOException {
        final int BUFFER_SIZE = 2048;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n = 0;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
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
     * Empty overrides of BaseActivity's loading and error callbacks; this screen shows progress
     * and errors through ProgressDialog and toasts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }


}
