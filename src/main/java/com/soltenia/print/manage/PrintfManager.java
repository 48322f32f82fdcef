/*
 * Prints a bitmap in stages: printf picks a target width and left offset from the stored paper
 * type, scales the bitmap to that width, runs it through OpenCVManager, and hands the result to
 * PrintfESCManager. getInstance must run before any printing, because its first call fills in the
 * context, both managers and the shared preferences helper. The work runs on a cached thread pool,
 * so results come back only through the callbacks. printfLabel wraps printf for text and passes
 * the result on to the multi-print callback.
 */
package com.soltenia.print.manage;

import android.content.Context;
import android.graphics.Bitmap;

import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.SharedPreUtils;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;

import org.opencv.manager.OpenCVManager;

public class PrintfManager {

    private Context context;
    private PrintfESCManager printfESCManager;
    private OpenCVManager openCVManager;
    /**
     * Left offset picked by the most recent printf run and read later, when the processed bitmap
     * is sent. It is an instance field of the singleton, so every caller shares it.
     */
    int lefts = 0;
    private static SharedPreUtils sharedPre;

    static class PrintfManagerHolder {
        private static PrintfManager instance = new PrintfManager();
    }

    /**
     * Only the first call, made while the stored context is still null, sets up the fields. Later
     * calls ignore their context argument and return the same instance.
     */
    public static PrintfManager getInstance(Context context) {
        if (PrintfManagerHolder.instance.context == null) {
            PrintfManagerHolder.instance.context = context.getApplicationContext();
            PrintfManagerHolder.instance.printfESCManager = PrintfESCManager.getInstance(context);
            PrintfManagerHolder.instance.openCVManager = OpenCVManager.getInstance(context);
            sharedPre = SharedPreUtils.getInstance();
        }

        return PrintfManagerHolder.instance;
    }

    public void printf(final Bitmap bitmap, final boolean isText, final PrintfResultCallBack printfResultCallBack) {
        ThreadExecutorManager.getInstance(context).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                // 根据纸张类型确定打印宽度和左边距
                int realPrintfWidth=0;
                lefts=0;
                // Only this lookup defaults to 2寸; the later ones default to an empty string. With
                // nothing stored, every test fails and the 384 width with a zero offset is used.
                if (sharedPre.getValue("typeName", "2寸").contains("4寸")) {
                    realPrintfWidth = 1248;
                    lefts=2;
                } else if(sharedPre.getValue("typeName", "").contains("2寸超清")){
                    realPrintfWidth = 576;
                }else if(sharedPre.getValue("typeName", "").contains("A4")){

                    realPrintfWidth = 1630;
                    lefts=5;
                }else {
                    realPrintfWidth = 384;
                }

                // Keeps the aspect ratio with integer math: an 800x1200 bitmap at the default 384
                // width gives 1200*384/800 = 576 rows. A zero-width bitmap throws
                // ArithmeticException here.
                Bitmap scaledBitmap = BitmapUtils.handleBitmap(realPrintfWidth, bitmap.getHeight() * realPrintfWidth / bitmap.getWidth(), bitmap, 0);
                //初步处理图片
                openCVManager.getHandleBitmap(scaledBitmap, isText, new OpenCVManager.GetBitmapCallBack() {

                    @Override
                    public void callBack(Bitmap resultBitmap) {
                        printfESCManager.printfBitmapSingle(resultBitmap,lefts,printfResultCallBack);
                    }

                    @Override
                    public void fail() {
                        // Result code 3 signals that image processing failed, and no printing is
                        // attempted.
                        if (printfResultCallBack != null) printfResultCallBack.callBack(3);
                    }
                });

            }
        });


    }

    /**
     * Prints a label the same way as printf (as text: no gamma or sharpening) and reports through
     * printfCompleteResult.
     */
    public void printfLabel(Bitmap bitmap, final MultiplePrintfResultCallBack multiplePrintfResultCallBack) {
        printf(bitmap, true, new PrintfResultCallBack() {
            @Override
            public void callBack(int result) {
                // The result code, including 3 from a processing failure, reaches
                // printfCompleteResult unchanged.
                multiplePrintfResultCallBack.printfCompleteResult(result);
            }
        });
    }
}
