/*
 * Process-wide singleton of bitmap helpers: scaling and rotating, drawing into a box, Base64
 * conversion, capturing a view, saving PNG files, setting alpha, packing pixels into one-bit
 * bytes, and an image-pick dialog built on TakePhoto. Most methods work only on their arguments.
 * saveBitmap's gallery branch and selectImage also use the application context stored by the first
 * getInstance call, so getInstance must run before them. convertToBMW and bitmap2PrinterBytes both
 * pack eight horizontal pixels per byte, with the leftmost pixel in the top bit.
 */
package com.galmedex.label.manaegr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.galmedex.label.R;
import com.galmedex.label.actvity.TakePhoto.MyTakePhotoFragmentActivity;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Cons;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageManager {
    private String TAG = "ImageManager";
    private Context context = null;

    /**
     * Holder idiom: the instance is created when this holder class is first loaded, which the JVM
     * does once and thread-safely.
     */
    static class ImageManagerHolder {
        private static ImageManager instance = new ImageManager();
    }

    private ImageManager() {
    }

    public static ImageManager getInstance(Context context) {
        // Only the first caller's context is kept, and as the application context, so no Activity
        // is held; contexts from later calls are ignored.
        if (ImageManagerHolder.instance.context == null) {
            ImageManagerHolder.instance.context = context.getApplicationContext();
        }
        return ImageManagerHolder.instance;
    }

    /**
     * Scales the bitmap to newWidth × newHeight in its original orientation and then turns it by
     * rotate degrees. postScale acts after the rotation, on the output axes, so a quarter turn
     * needs the two factors swapped. For example, a 100×50 image asked for 300×100 at 90° gets x
     * factor 2 and y factor 3, so the 50×100 rotated image becomes 100×300. createBitmap places
     * the result at the transform's bounds, so the pivot does not shift it.
     */
    public Bitmap resetBitmapSize(float newWidth, float newHeight, Bitmap bitmap,int rotate) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        //旋转角度是否是90 270
        if(rotate%360==90||rotate%360==270){
            float temp=scaleWidth;
            scaleWidth=scaleHeight;
            scaleHeight=temp;
        }
        Matrix matrix = new Matrix();
        if(rotate%360!=0) {
            matrix.setRotate(rotate % 360,bitmap.getWidth()/2,bitmap.getHeight()/2); //绕中心旋转
        }
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void drawBitmap(Canvas canvas, Bitmap bitmap, float width, float height, float left, float top, Paint paint) {
        RectF rect = new RectF();
        rect.left = left;
        rect.top = top;
        rect.right = left + width;
        rect.bottom = top + height;
        // A null source rectangle means the whole bitmap, scaled into the width × height box whose
        // top-left corner is (left, top).
        canvas.drawBitmap(bitmap, null, rect, paint);
    }

    /**
     * Returns null when the text is not valid Base64 (decode throws and the exception is caught),
     * when the bytes are not an image (decodeByteArray returns null), or on any other throwable
     * such as running out of memory.
     */
    public Bitmap string2Bitmap(String iconBase64) {
        Bitmap bitmap = null;
        try {
            // 进行解码
            byte[] bitmapArray = Base64.decode(iconBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String bitmap2String(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; Base64.DEFAULT breaks the text
        // into lines, which string2Bitmap's DEFAULT decoding accepts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * The resource's own density bucket is read into typedValue and used as the target density, so
     * the decoded bitmap keeps the file's pixel size instead of being scaled to the screen
     * density.
     */
    public Bitmap decodeResource(Resources resources, int value) {
        TypedValue typedValue = new TypedValue();
        resources.openRawResource(value, typedValue);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = typedValue.density;
        return BitmapFactory.decodeResource(resources, value, opts);
    }

    public String getViewString(View view) {
        // The capture is taken with the border on and then PNG-encoded to Base64; if the capture
        // fails and returns null, bitmap2String throws a NullPointerException.
        return bitmap2String(getBitmapByView(view, true));
    }

    public Bitmap getBitmapByView(View view) {
        return getBitmapByView(view, false);
    }

    public  Bitmap getBitmapByView(View view, boolean drawBorder) {
        Bitmap bmp = null;
        try {
            float fillet = 20f;
            // For a LabelView, the border flag is set as asked, the selection is cleared and the
            // corner radius is set to 0, so the capture has square corners; the old radius is kept
            // in fillet.
            if (view instanceof LabelView) {
                LabelView labelView = (LabelView) view;
                labelView.setDrawBorder(drawBorder);
                labelView.cancelSelect(false);
                fillet = labelView.getFillet();
                labelView.setFillet(0);
            }
            view.setDrawingCacheEnabled(true);
            // 获取视图在默认屏幕上的位图
            view.buildDrawingCache();
            // The copy is needed because turning the drawing cache off on the next line releases
            // the cached bitmap.
            bmp = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            if (view instanceof LabelView) {
                LabelView labelView = (LabelView) view;
                labelView.setDrawBorder(true);
                labelView.setFillet(fillet);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bmp;
    }

    /**
     * Writes a PNG to filePath/fileName, replacing any existing file, and returns its absolute
     * path, or null if the file cannot be opened or written. The folder is not created here, so it
     * must already exist. With isSaveToGallery set, it also registers the file in MediaStore and
     * broadcasts a media-scan request for it.
     */
    public String saveBitmap(Bitmap bitmap, String fileName, String filePath, boolean isSaveToGallery) {
        File file = new File(filePath, fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Log.i(TAG, "已经保存");
            //把文件插入到系统图库
            if (isSaveToGallery) {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                //保存图片后发送广播通知更新数据库
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does the same PNG write into a fixed folder, Image under Cons.sdName at the root of public
     * external storage, with no gallery step and no result; failures are only logged.
     */
    public void saveBitmap(Bitmap bitmap, String fileName) {
        Log.e(TAG, "保存图片");
        String filePath = Environment.getExternalStoragePublicDirectory("") + "/" + Cons.sdName + "/Image";

        File file = new File(filePath, fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i(TAG, "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives every pixel the same alpha while keeping its colour. transparency is a percentage, so
     * 0–100 maps to 0–255 by integer maths: 50 gives 50*255/100 = 127. Pixels that were fully
     * transparent get this alpha too, so their hidden colour shows.
     */
    public Bitmap getTransparentBitmap(Bitmap sourceImg, int transparency) {
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];

        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());//获得图片的ARGB值

        transparency = transparency * 255 / 100;

        for (int i = 0; i < argb.length; i++) {
            argb[i] = (transparency << 24) | (argb[i] & 0x00FFFFFF);//设置透明度
        }

        return Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * *************************************
     * 函数Name：convertToBMW
     * *************************************
     * 功能Description：用于将图片进行黑白化处理
     * Parameter： 参数类型：参数Name：参数Description
     * @param bmp Bitmap bmp：要进行黑白化处理的位图
     * @param threshold int threshold：处理时需要的阙值
     * @return 返回值类型：返回值Description：byte[]：黑白化处理后的位图数据，每个字节保存8个像素
     * <p/>
     * 主要功能：该函数根据设定的阙值和图片的像素（r, g, b ）的值算出每个像素点的灰度值，如果灰度值低于或等于阙值则为0，高于阙值则为1。<br>
     * （根据公式Gray=0.299R+0.587G+0.114B计算出灰度。）<br>
     */
    public static byte[] convertToBMW(Bitmap bmp, int threshold) {
        //首先要对阙值threshold进行合法性检查，使阙值在合理的变动范围之内：
        if (threshold <= 0 || threshold >= 255) {
            // Any threshold outside 1–254 falls back to 128.
            threshold = 128;
        }
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int Gray = 0;//初始化灰度值
        // Integer division drops the last width % 8 pixels of each row: a bitmap 203 pixels wide
        // gives 25 bytes per row, covering 200 pixels.
        int w = width / 8;//每一行所用的字节数
        //初始化一数组以保存位图数据：
        byte[] data = new byte[height * w];
        //创建一临时数组以保存每8个像素点：
        int[] buffer = new int[8];
        for (int j = 0; j < height; j++)//j:行的索引
        {
            for (int i = 0; i < width / 8; i++)//i:列的索引
            {
                for (int k = 0; k < 8; k++)// 第i列中的位的索引
                {
                    Gray = bmp.getPixel(i * 8 + k, j);
                    //先转换成灰度图像,再根据阙值处理
                    int r = (Gray & 0x00FF0000) >> 16;
                    int g = (Gray & 0x0000FF00) >> 8;
                    int b = (Gray & 0x000000FF);
                    // Alpha is ignored, so a transparent pixel is judged by its RGB alone:
                    // transparent black (0x00000000) gives grey 0 and becomes bit 0.
                    Gray = (int) ((double) r * 0.299 + (double) g * 0.587 + (double) b * 0.114);
                    if (Gray <= threshold) {
                        buffer[k] = 0;//将位设为0
                    } else {
                        buffer[k] = 1;//将位设为1
                    }
                }
                // buffer[0], the leftmost pixel of the group, lands in the top bit; bytes are
                // stored row after row, w bytes per row.
                data[i + j * w] = (byte) (buffer[0] * 128 + buffer[1] * 64
                        + buffer[2] * 32 + buffer[3] * 16 + buffer[4] * 8
                        + buffer[5] * 4 + buffer[6] * 2 + buffer[7]);
                //将一个字节的8位合并，并赋值给一个字节的data空间保存
            }
        }
        return data;
    }


    //图片转打印字节数据，白色像素为1
    public static byte[] bitmap2PrinterBytes(Bitmap bitmap, int nWidthByte, int bitmapHeight, int bitmapWidth) {
        StringBuffer strBuf = new StringBuffer("");
        //循环变量宣告
        int i, j;           //i用来控制行，j用来控制字节数，k用来进行字节内判断
        int k = 0;
        int m = 0;
        byte[] mbyteDate = new byte[nWidthByte*bitmapHeight];
        byte[] bys = new byte[nWidthByte];//初始化一数组以保存一行的位图数据：
        int[] buffer = new int[8];
        for (i = 0; i < bitmapHeight; i++) {
            for (j = 0; j < nWidthByte; j++) {
                for (k = 0; k < 8; k++) {
                    if (bitmap.getPixel(j*8+k , i)==0xffffffff) {
                        buffer[k]=1;
                    }else {
                        buffer[k]=0;
                    }
                }
                bys[j]=(byte) (buffer[0]*128+buffer[1]*64
                    +buffer[2]*32+buffer[3]*16+buffer[4]*8
                    +buffer[5]*4+buffer[6]*2+buffer[7]);
            }

            for (j = 0; j < nWidthByte; j++) {
                mbyteDate[m] = bys[j];
                strBuf.append(mbyteDate[m]);
                m++;
            }
        }
        return mbyteDate;
    }

    /**
     * Shows a three-choice dialog. Crop picks a document with cropping, using a new JPEG named by
     * the current time under temp on external storage as the output. No-crop first turns on
     * compression (at most 50 KB and 800 pixels) when Cons.ADD_BITMAP_IS_COMPRESS is set, then
     * picks without cropping. Cancel only closes the dialog. The strings come from the stored
     * application context.
     */
    public void selectImage(final MyTakePhotoFragmentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(context.getString(R.string.edit_the_picture));
        builder.setPositiveButton(context.getResources().getString(R.string.to_cut), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // The temp folder is created on first use so the crop output file can be written
                // into it.
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                activity.getTakePhoto().onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.do_not_cut), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Cons.ADD_BITMAP_IS_COMPRESS) {
                    CompressConfig config = new CompressConfig.Builder().
                            setMaxSize(50 * 1024).
                            setMaxPixel(800).create();
                    activity.getTakePhoto().onEnableCompress(config, true);
                }
                activity.getTakePhoto().onPickFromDocuments();
                dialog.dismiss();
            }
        });
        builder.setNeutralButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle(context.getString(R.string.prompt));
        builder.show();
    }

    //剪切图片配置信息类型
    public CropOptions getCropOptions() {

        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setWithOwnCrop(false);
        return builder.create();
    }
}
