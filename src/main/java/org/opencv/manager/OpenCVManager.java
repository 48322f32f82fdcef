/*
 * Loads the OpenCV native library once and offers bitmap filters that reduce images to black and
 * white. A lazily created singleton holds the application context and a flag that records a
 * successful load. getHandleBitmap and getHandleWhiteBitmap run their pipelines inside
 * initOpenCV's callback. That callback runs at once when the flag is set; otherwise the library is
 * loaded first, either from the app package or asynchronously through the manager service, and
 * either callBack or fail is invoked. Both pipelines end in convertGreyImgByFloyd, after gamma
 * correction, sharpening or fixed thresholding depending on the path. The other static helpers
 * each round-trip a bitmap through an OpenCV Mat and do not check the load flag.
 */
package org.opencv.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.InstallCallbackInterface;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpenCVManager {

    private Context context;
    private LoaderCallbackInterface mLoaderCallback;
    /**
     * Set only in the SUCCESS branch of the loader callback and never reset, so one successful
     * load makes every later initOpenCV call take the fast path.
     */
    private boolean isOpenSuccess = false;
    /**
     * The JVM creates the instance when this holder class is first initialized, which happens on
     * the first getInstance call.
     */
    static class OpenCVManagerHolder {
        private static OpenCVManager instance = new OpenCVManager();
    }

    public boolean isOpenSuccess() {
        return isOpenSuccess;
    }

    /**
     * Only the first call that finds no stored context keeps one, and it keeps the application
     * context rather than the caller's; contexts passed later are ignored.
     */
    public static OpenCVManager getInstance(Context context) {
        if (OpenCVManagerHolder.instance.context == null) {
            OpenCVManagerHolder.instance.context = context.getApplicationContext();
        }
        return OpenCVManagerHolder.instance;
    }


    /**
     * Dithers the bitmap to black and white; non-text images are gamma corrected and sharpened first.
     * @param bitmap
     * @param isText
     * @param getBitmapCallBack
     */
    public void getHandleBitmap(final Bitmap bitmap,final boolean isText,
                                final GetBitmapCallBack getBitmapCallBack){
        // The pipeline may run synchronously on the calling thread, when the library is bundled or
        // already loaded, or later from the loader callback; any exception inside it is reported
        // through fail.
        initOpenCV(new InitOpenCvCallBack() {
            @Override
            public void callBack() {
                Bitmap prepared;
                try {
                    // Text images skip gamma and sharpening, so dithering reads the caller's
                    // bitmap directly; it is only read, because dithering builds a new bitmap.
                    if(isText){
                        prepared = bitmap;
                    }else {
                        // gammaCorrectFilter returns a fresh bitmap, and bitmapSharpening
                        // overwrites that copy in place, so the caller's bitmap is not modified on
                        // this path either.
                        Bitmap gammaCorrected = gammaCorrectFilter(bitmap);
                        prepared = bitmapSharpening(gammaCorrected);
                    }

                    Bitmap dithered = convertGreyImgByFloyd(prepared,128);
                    if(getBitmapCallBack!=null){
                        getBitmapCallBack.callBack(dithered);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(getBitmapCallBack!=null){
                        getBitmapCallBack.fail();
                    }
                }
            }

            @Override
            public void fail() {
                if(getBitmapCallBack!=null){
                    getBitmapCallBack.fail();
                }
            }
        });
    }

    public void getHandleWhiteBitmap(final Bitmap bitmap,final GetBitmapCallBack getBitmapCallBack){
        initOpenCV(new InitOpenCvCallBack() {
            @Override
            public void callBack() {
                try {
                    // As in getHandleBitmap, gamma correction makes a copy, and both sharpening
                    // and blackAndWhite then write into that copy.
                    Bitmap gammaCorrected = gammaCorrectFilter(bitmap);
                    Bitmap sharpened = bitmapSharpening(gammaCorrected);
                    Bitmap thresholded = blackAndWhite(sharpened);
                    // Dithering runs on an image that blackAndWhite has already reduced to two
                    // gray levels.
                    Bitmap dithered = convertGreyImgByFloyd(thresholded,128);
                    if(getBitmapCallBack!=null){
                        getBitmapCallBack.callBack(dithered);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(getBitmapCallBack!=null){
                        getBitmapCallBack.fail();
                    }
                }
            }

            @Override
            public void fail() {
                if(getBitmapCallBack!=null){
                    getBitmapCallBack.fail();
                }
            }
        });
    }

    /**
     * callBack receives the newly created dithered bitmap; fail is reported for a load failure or
     * for any exception thrown while processing.
     */
    public interface GetBitmapCallBack{
        void callBack(Bitmap bitmap);
        void fail();
    }

    /**
     * Because fail has an empty default, an implementation that overrides only callBack silently
     * ignores a failed load.
     */
    public interface InitOpenCvCallBack{
        void callBack();

        /** Called instead of callBack when the library could not be loaded. */
        default void fail() {
        }
    }

    /**
     * Every call that finds the flag unset builds a new loader callback and starts a new load
     * attempt.
     */
    public void initOpenCV(final InitOpenCvCallBack initOpenCvCallBack) {
        if(isOpenSuccess){
            if(initOpenCvCallBack!=null){
                initOpenCvCallBack.callBack();
            }
            return;
        }
        mLoaderCallback = new BaseLoaderCallback(context.getApplicationContext()) {
            @Override
            public void onManagerConnected(int status) {
                switch (status) {
                    case LoaderCallbackInterface.SUCCESS: {
                        if (initOpenCvCallBack != null) {
                            initOpenCvCallBack.callBack();
                        }
                        // The flag is set only after callBack returns, so if callBack throws, it
                        // stays false and the next call loads again.
                        isOpenSuccess = true;
                    }
                    break;
                    // Other statuses go to fail, which getHandleBitmap and getHandleWhiteBitmap
                    // pass on to their callers. The default handler is not used: its dialog needs
                    // an activity, and this loader holds the application context.
                    default: {
                        if (initOpenCvCallBack != null) {
                            initOpenCvCallBack.fail();
                        }
                    }
                    break;
                }
            }

            // The empty override drops install requests from the loader instead of passing them to
            // the base class.
            @Override
            public void onPackageInstall(int operation, InstallCallbackInterface installCallback) {
            }
        };
        // initDebug tries to load the library bundled with the app; when that fails, initAsync
        // asks the manager service instead and reports the result later through mLoaderCallback.
        if (!OpenCVLoader.initDebug()) {
            Log.e("TAG", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.4.1", context.getApplicationContext(), mLoaderCallback);
        } else {
            Log.e("TAG", "OpenCV library found inside package. Using it!");
            // With the bundled library, the success path and the caller's callBack run
            // synchronously before initOpenCV returns.
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * Builds a 256-entry square-root lookup table that brightens dark and middle tones, applies it
     * to R, G and B while keeping alpha, and returns a new ARGB_8888 bitmap without touching the
     * input. Sampling each bin at i+0.5 gives, for example, i=0 → sqrt(0.5/256)·256 ≈ 11.3 → 11,
     * i=64 → sqrt(64.5/256)·256 ≈ 128.5 → 128, and i=255 → 255.75 → 255, so every entry fits in a
     * byte.
     */
    public Bitmap gammaCorrectFilter(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        int pos = 0;
        int a, r, g, b;
        char[] gamma = new char[256];
        for(int i = 0; i < 256; ++i) {
            float f1 = (i + 0.5F) / 256;
            Log.e("f1",f1+"");
            float f2 = (float)Math.pow((double)f1, (double)0.5F);
            Log.e("f2",f2+"");
            gamma[i] = (char)(int)(256.0F * f2);
            Log.e("float",(float)gamma[i]+"");
        }

        for(int y = 0; y < height; ++y) {
            pos = y * width;
            for (int x = 0; x < width; ++x) {
                // The shifts are arithmetic and sign-extend, so each channel is masked with 0xff
                // after shifting.
                a = pixels[pos] >> 24 & 0xff;
                r = (pixels[pos] >> 16) & 0xff;
                g = (pixels[pos] >> 8) & 0xff;
                b = pixels[pos] & 0xff;
                r = (int)gamma[r];
                g = (int)gamma[g];
                b = (int)gamma[b];
                pixels[pos] = (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
                ++pos;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     *  可以提高高频分量（清晰化）：
     *  高频提升滤波、梯度锐化算子、拉普拉斯算子。
     *  可以降低高频分量（模糊化）：
     *  均值模糊、高斯模糊、中值滤波器。
     * @param bitmap
     * @return
     */
    public static Bitmap bitmapSharpening(Bitmap bitmap){
        // The kernel weights sum to 1, so flat areas keep their value while edges are amplified: a
        // pixel of 120 among neighbours of 100 gives 9·120−8·100 = 280, which saturates to 255 at
        // 8-bit depth. Alpha stays 255 for the same reason, and the result is written back into
        // the input bitmap, which is then returned.
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap,src);
        //拉普拉斯算子
        Mat kern =  new Mat(3, 3, CvType.CV_32FC1);
        kern.put(0, 0, new float[]{-1, -1, -1, -1, 9, -1, -1, -1, -1});
        //filter像素
        Imgproc.filter2D(src, src, src.depth(), kern);
        Utils.matToBitmap(src,bitmap);
        return bitmap;
    }

    /**
     * 灰度化
     * @param bitmap
     * @return
     */
    public static Bitmap convertGray(Bitmap bitmap){
        // Drops alpha, converts to one gray channel and writes the gray result back into the given
        // bitmap, which is returned.
        Mat src = new Mat();
        Mat gray = new Mat();
        Mat gray2 = new Mat();
        //bitmap转变成mat
        Utils.bitmapToMat(bitmap,src);
        //convert graph
        Imgproc.cvtColor(src,gray,Imgproc.COLOR_RGBA2RGB);
        Imgproc.cvtColor(gray,gray2,Imgproc.COLOR_BGR2GRAY);
        Utils.matToBitmap(gray2,bitmap);
        return bitmap;
    }

    /**
     * 黑白图像
     * @param bitmap
     * @return
     */
    public static Bitmap blackAndWhite(Bitmap bitmap){
        // Pixels whose gray value is above 128 become 255 and all others become 0; the result is
        // written back into the input bitmap.
        Mat rgbMat = new Mat();
        Mat grayMat = new Mat();
        Mat blurMat = new Mat();
        Mat blackAndWhiteMat = new Mat();
        Utils.bitmapToMat(bitmap,rgbMat);
        //颜色空间转换 RGB颜色空间转换为灰度
        Imgproc.cvtColor(rgbMat,grayMat,Imgproc.COLOR_BGR2GRAY);
        //均值滤波器（盒状滤波器）降噪
        Imgproc.blur(grayMat,blurMat,new Size(1,1));
        //阈值化处理 阈值处理 固定阈值 THRESH_BINARY 方法
        Imgproc.threshold(blurMat,blackAndWhiteMat,128,255,Imgproc.THRESH_BINARY);
        Utils.matToBitmap(blackAndWhiteMat,bitmap);
        return bitmap;
    }


    /**
     * Writes into a new ARGB_8888 bitmap. Each pixel becomes white only if it exceeds the mean of
     * its 25×25 neighbourhood minus 10; with a mean of 150, for example, 141 turns white and 140
     * turns black. The Mats are released before returning.
     */
    public static Bitmap binarization(Bitmap bmpOriginal){
        Bitmap bmpGaryCopy = Bitmap.createBitmap(bmpOriginal.getWidth(),
                bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Mat mat = new Mat();//建立原始图像容器
        Mat gray = new Mat();//建立灰度图像容器
        Mat bw = new Mat();//建立二值图像容器

        Utils.bitmapToMat(bmpOriginal,mat);//将原始图转换为Mat

        Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGB2GRAY);//将原始图转化为灰度图

        //自适应阈值二值化
        Imgproc.adaptiveThreshold(gray, bw, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C,
                Imgproc.THRESH_BINARY, 25, 10);
        Utils.matToBitmap(bw,bmpGaryCopy);

        mat.release();
        gray.release();
        bw.release();

        return bmpGaryCopy;
    }

    /**
     * 图片去噪
     * @param bmp
     * filterDiameter:滤波器建立的直径常用值有三种：5弱、9中、13强，
     */
    public static Bitmap denoising(Bitmap bmp, int filterDiameter) {
        // The bilateral filter uses diameter d, colour sigma 2d and space sigma d/2 with integer
        // division; d=9 gives 18 and 4, and d=5 gives 10 and 2. The smoothed gray image is then
        // adaptively thresholded as in binarization and copied into a new RGB_565 bitmap.
        Bitmap bmpGaryCopy = Bitmap.createBitmap(bmp.getWidth(),
                bmp.getHeight(), Bitmap.Config.RGB_565);

        Mat mat = new Mat();//建立原始图像容器
        Mat gray = new Mat();//建立灰度图像容器
        Mat bilateralFilter = new Mat();//建立降噪后容器
        Mat bw = new Mat();//建立二值图像容器

        //读取图片
        Utils.bitmapToMat(bmp,mat);//将原始图转换为Mat

        Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGB2GRAY);//将原始图转化为灰度图

        Imgproc.bilateralFilter(gray,bilateralFilter,filterDiameter, filterDiameter * 2, filterDiameter / 2);//较强的图片降噪处理

        Imgproc.adaptiveThreshold(bilateralFilter, bw, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C,
                Imgproc.THRESH_BINARY, 25, 10);

        Utils.matToBitmap(bw,bmpGaryCopy);

        //释放
        mat.release();
        gray.release();
        bilateralFilter.release();
        bw.release();

        return bmpGaryCopy;
    }

    /* 调用opencv 转化为灰度图处理
     */
    public static Bitmap grayBitmap(Bitmap bitmap) {
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);
        Mat mat = new Mat();
        Imgproc.cvtColor(src, mat, Imgproc.COLOR_BGRA2GRAY);

        bitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);

        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /*
     * 调用opencv 转换颜色通道
     */
    public static Bitmap LightBitmap(Bitmap bitmap) {
        Mat rgbMat = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC1);
        Utils.bitmapToMat(bitmap, rgbMat);
        Mat nrbMat = new Mat();

        Imgproc.cvtColor(rgbMat, nrbMat, Imgproc.COLOR_RGBA2BGR, 40);
        Utils.matToBitmap(nrbMat, bitmap);
        return bitmap;
    }
    /**
     * Error-diffusion dithering in a serpentine scan that returns a new RGB_565 bitmap and only
     * reads the input. Alpha is ignored, so a transparent pixel is judged by its RGB values alone.
     */
    public static Bitmap convertGreyImgByFloyd(Bitmap img,int threshold) {

        int width = img.getWidth();         //获取位图的宽

        int height = img.getHeight();       //获取位图的高

        int [] pixels = new int[width * height]; //通过位图的大小创建像素点数组

        img.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] gray = new int[width*height];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int idx = width * i + j;
                int red,green,blue;

                red = (pixels[idx] & 0x00FF0000 )>> 16; //取高两位

                green= (pixels[idx] & 0x0000FF00 )>> 8; //取中两位

                blue = pixels[idx] & 0x000000FF; //取低两位

                // Luma weighting, for example pure red 255 gives 76.245, which truncates to 76.
                gray[idx] = (int)((float) red*0.299 + (float)green*0.587 + (float)blue*0.114);//灰度转化公式

            }
        }

        int e=0;

        for (int i = 0; i < height; i++) {
            // Alternating direction makes error always flow toward pixels not yet visited: the
            // left neighbour on odd rows and the right neighbour on even rows.
            if(i%2==1) //奇数行的时候，从右向左，偶数行从左向右
            {for (int j = width-1; j>=0; j--)
            {
                int idx = width * i + j;       //二维数组ID

                int g = gray[idx];
                // A strict comparison, so a value equal to threshold becomes black.
                if (g > threshold) { //小于阈值时修改像素点颜色为黑色，大于阈值时设置为白色

                    pixels[idx] = 0xFFFFFFFF;

                    // Choosing white makes e zero or negative, which darkens the neighbours;
                    // choosing black leaves e ≥ 0, which lightens them.
                    e=g-0xFF;
                } else {

                    pixels[idx] = 0xFF000000;

                    e=g-0x00;
                }
                // Error weights 3/8, 3/8 and 1/4 add up to 1 and use truncating integer division.
                // For example, g=200 with threshold=128 turns white, so e=-55: the left and lower
                // neighbours each get -20 and the lower-left one gets -13. Gray values may drift
                // outside 0..255, which only matters for the threshold test.
                if(j>0 && i<height-1){
                    idx-=1; //左方

                    gray[idx] = gray[idx] + e*3/8;
                    idx+=width+1;
                    gray[idx] = gray[idx] + e*3/8; //正下方

                    gray[idx-1] = gray[idx-1] + e/4; //左下方
                }else if(j==0 && i<height-1){ //最左边，只考虑下方的填充

                    idx+=width;
                    gray[idx] = gray[idx] + e*3/8; //正下方
                }else if(j>0 && i==height-1){ //最下边，只考虑左边的填充

                    idx-=1; //左方
                    gray[idx] = gray[idx] + e*3/8;
                }

            }}
            else{
                for (int j = 0; j < width; j++)
                { int idx = i*width+ j;

                    int g = gray[idx];

                    if (g > threshold) {             //小于阈值时修改为黑色，大于阈值时修改为白色

                        pixels[idx] = 0xFFFFFFFF;

                        e=g-0xFF;
                    } else {

                        pixels[idx] = 0xFF000000;

                        e=g-0x00;
                    }

                    // Mirror of the odd-row case, with the same 3/8, 3/8 and 1/4 weights aimed
                    // right, down and down-right.
                    if(j<width-1 && i<height-1){
                        idx+=1; //右方
                        gray[idx] = gray[idx] + e*3/8;
                        idx+=width-1;
                        gray[idx] = gray[idx] + e*3/8; //正下方

                        gray[idx+1] = gray[idx+1] + e/4; //右下方
                    }else if(j==width-1 && i<height-1){ //最右边，只考虑下方的填充

                        // A pixel at the row end passes only 3/8 of its error downward, and the
                        // rest is dropped; the last pixel of the last row passes none.
                        idx+=width;
                        gray[idx] = gray[idx] + e*3/8; //正下方 误差加一次
                    }else if(j<width-1 && i==height-1){ //最下边，只考虑右边的填充

                        idx+=1; //右方
                        gray[idx] = gray[idx] + e*3/8;
                    }

                }

            }

        }

        Bitmap bA = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        bA.setPixels(pixels, 0, width, 0, 0, width, height);

        return bA;
    }
    /**
     * Fixed-threshold variant that uses only the red channel as gray, scans every row left to
     * right, and tests with >= so that 128 turns white. Example: red 128 gives e = −127, so the
     * right and lower neighbours each get −47 after truncation toward zero, and the lower-right
     * one gets −31.
     */
    public static Bitmap convertGreyImgByFloyd(Bitmap img) {

        int width = img.getWidth();         //获取位图的宽

        int height = img.getHeight();       //获取位图的高

        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组

        img.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] gray = new int[width * height];

        int e = 0;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int idx = width * i + j;
                gray[idx] = (pixels[idx] & 0x00FF0000) >> 16;
            }
        }

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int idx = width * i + j;       //二维数组ID
                int g = gray[idx];
                if (g >= 128) { //小于阈值时修改像素点颜色为黑色，大于阈值时设置为白色

                    pixels[idx] = 0xFFFFFFFF;

                    e=g-0xFF;
                } else {

                    pixels[idx] = 0xFF000000;

                    e=g-0x00;
                }
                if(j<width-1 && i<height-1){
                    idx+=1; //右方
                    gray[idx] = gray[idx] + e*3/8;
                    idx+=width-1;
                    gray[idx] = gray[idx] + e*3/8; //正下方

                    gray[idx+1] = gray[idx+1] + e/4; //右下方
                }else if(j==width-1 && i<height-1){ //最右边，只考虑下方的填充

                    idx+=width;
                    gray[idx] = gray[idx] + e*3/8; //正下方
                }else if(j<width-1 && i==height-1){ //最下边，只考虑右边的填充

                    idx+=1; //右方
                    // On the bottom row, the right neighbour receives e/4 here rather than the 3/8
                    // used in the two-argument version.
                    gray[idx] = gray[idx] + e/4;
                }
            }
        }

        Bitmap bA = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        bA.setPixels(pixels, 0, width, 0, 0, width, height);

        return bA;
    }
}
