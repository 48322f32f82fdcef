/*
 * Shows a print preview of an image file and sends it to a connected printer, either whole or cut
 * into several pieces. initData decodes the file twice. One copy is gamma-corrected, sharpened and
 * dithered with OpenCV on a background thread, then shown through the main-thread handler. The
 * other copy stays as decoded and is used for single-page printing. The print button checks the
 * Bluetooth connection, then prints printBitmap alone when number is 1, or splits the processed
 * copy into pieces scaled to the paper width and queues them as ESC printer models. path and
 * number come from route injection in initView, which must happen before initData; number also
 * sets which view and line markers are visible through Line.
 */
package com.soltenia.print.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.ImagePiece;
import com.soltenia.print.bitmap.BitmapUtil;
import com.soltenia.print.manage.PrintfManager;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;
import com.printf.model.ESCPrinterModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.manager.OpenCVManager;

// 打印预览界面
@Route(path = "/activity/PrintPreviewActivity")
public class PrintPreviewActivity extends BaseActivity {

    /**
     * Bound to titlebar_tv, which also takes clicks and acts as the back button in OnClickView.
     */
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.preview_img)
    ImageView imageView;//预览图片

    @BindView(R.id.xuxian_layout)
    LinearLayout linearLayout;//虚线布局
    /**
     * view1 to view9 and line1 to line8 are only toggled by Line: for a count N it shows view1 to
     * viewN and the N-1 lines between them.
     */
    @BindView(R.id.view_1)
    TextView view1;

    @BindView(R.id.line_1)
    TextView line1;

    @BindView(R.id.view_2)
    TextView view2;

    @BindView(R.id.line_2)
    TextView line2;

    @BindView(R.id.view_3)
    TextView view3;

    @BindView(R.id.line_3)
    TextView line3;

    @BindView(R.id.view_4)
    TextView view4;
    @BindView(R.id.line_4)
    TextView line4;

    @BindView(R.id.view_5)
    TextView view5;

    @BindView(R.id.line_5)
    TextView line5;

    @BindView(R.id.view_6)
    TextView view6;

    @BindView(R.id.line_6)
    TextView line6;

    @BindView(R.id.view_7)
    TextView view7;

    @BindView(R.id.line_7)
    TextView line7;

    @BindView(R.id.view_8)
    TextView view8;

    @BindView(R.id.line_8)
    TextView line8;

    @BindView(R.id.view_9)
    TextView view9;

    /**
     * Shows the count from number once initData has decoded the image; a failed decode leaves this
     * label as the layout set it.
     */
    @BindView(R.id.print_number)
    TextView numberView;//打印的张数
    /**
     * Route-injected from the "number" extra and stays 1 when the extra is missing. Any value
     * other than 1 sends printing through printMoreImg.
     */
    @Autowired
    int number = 1;
    /**
     * Route-injected from the "path" extra and read in initData, so injection must have run before
     * then; a missing extra leaves it null.
     */
    @Autowired
    String path;//打印图片的路径

    /**
     * Starts as the decoded file, then is replaced in turn by the gamma, sharpening and dithering
     * results; the handler displays it and printMoreImg splits it.
     */
    Bitmap bitmaps;//处理后的预览图片

    /**
     * A second, separate decode of the same file that skips the filters; single-page printing
     * rotates and prints this one.
     */
    Bitmap printBitmap;//打印图片

    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    /**
     * Starts at 0, so the first click always passes, since the current time in milliseconds is far
     * above the 1000 ms gap.
     */
    private long lastClickTime = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_print_preview;
    }

    @Override
    public void initView() {

        titleView.setText("打印预览");
        // Fills path and number from the launch Intent; initData depends on both.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        File file = new File(path);
        // Decoding twice gives two independent bitmaps, so the filters later applied to bitmaps
        // never reach printBitmap.
        bitmaps = BitmapFactory.decodeFile(file.getPath());
        printBitmap = BitmapFactory.decodeFile(file.getPath());
        // An unreadable file stops here: no progress dialog, no filtering, and the count label is
        // not set.
        if (bitmaps == null) {
            return;
        }
        // The dialog opened here is dismissed by the handler once the filtered preview is ready.
        ProgressDialog.getInstance().show(this);
        initBitmap();

        // Only counts above 1 touch the markers, so for 1 they keep the visibility the layout
        // gives them.
        if (number > 1) {
            Line(number);
        }
        numberView.setText("" + number);


    }

    /**
     * Runs the OpenCV pipeline off the main thread: OpenCV is initialized first and the filters
     * run in its completion callback, each step taking the previous step's output.
     */
    private void initBitmap() {
        new Thread(() -> {
            OpenCVManager.getInstance(PrintPreviewActivity.this).initOpenCV(() -> {

                //依次做伽马矫正、图片锐化与抖动算法
                //伽马矫正
                bitmaps = OpenCVManager.getInstance(PrintPreviewActivity.this).gammaCorrectFilter(bitmaps);
                //图片锐化
                bitmaps = OpenCVManager.getInstance(PrintPreviewActivity.this).bitmapSharpening(bitmaps);
                //抖动算法
                bitmaps = OpenCVManager.getInstance(PrintPreviewActivity.this).convertGreyImgByFloyd(bitmaps, 128);

                // After a one-second pause the handler is signalled; it ignores the message code.
                // If the sleep is interrupted, no message is sent, so the preview is not loaded
                // and the dialog is not dismissed here.
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(17);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            });


        }).start();


    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread, where the ImageView may be updated.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any message triggers this; it reads bitmaps after the background thread has finished
            // replacing it.
            ProgressDialog.getInstance().dismiss();
            GlideUtils.loaadBigImage(bitmaps, imageView);
        }
    };

    /**
     * 按比例放大缩小图像大小
     *
     * @param newWidth    要放大或缩小的宽度
     * @param bitmapOrg   要缩放的图片
     */
    public Bitmap resizeBitmap(float newWidth, Bitmap bitmapOrg) {

        Matrix matrix = new Matrix();
        // Scales both axes by newWidth divided by the current width, keeping the aspect ratio: for
        // newWidth 384 and a 768 by 1000 bitmap the rate is 0.5 and the result is 384 by 500. A
        // rate of zero or below, which means newWidth is not positive, returns the input
        // unchanged.
        float rate = newWidth / bitmapOrg.getWidth();
        if (rate <= 0) {
            return bitmapOrg;
        }
        matrix.postScale(rate, rate);

        // 转换整个图
        bitmapOrg = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
        return bitmapOrg;
    }

    /**
     * The loading and error hooks from BaseActivity do nothing on this screen.
     */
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

    @OnClick({R.id.preview_print_btn, R.id.titlebar_tv})
    public void OnClickView(View view) {
        //防止重复点击
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // Only accepted clicks move lastClickTime. With a click at 5000 ms accepted, one at 5600
        // ms is dropped (600 < 1000) and one at 6000 ms passes (1000 is not below 1000).
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.preview_print_btn://打印按钮
                // Without a Bluetooth connection nothing prints; the user is sent to the device
                // screen instead.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                } else {
                    // A count of exactly 1 prints the unfiltered printBitmap directly; any other
                    // value goes to printMoreImg with the filtered bitmaps.
                    if (number == 1) {
                        MLog.i("开始打印");
                        ProgressDialog.getInstance().showContent(this, "正在打印...");
                        // The rotated result replaces printBitmap, so a later print from this
                        // screen starts from the already rotated image.
                        if (printBitmap.getWidth() > printBitmap.getHeight()) {//宽大于高的横向图片
                            printBitmap = BitmapUtil.rotationBitmap(printBitmap, 90);//需要旋转
                        }

                        PrintfManager.getInstance(this).printf(printBitmap, false, new PrintfResultCallBack() {
                            @Override
                            public void callBack(int state) {
                                // The dialog closes on every result, but only state 1 shows the
                                // completion toast.
                                ProgressDialog.getInstance().dismiss();
                                if (state == 1) {
                                    showToast("打印完成");
                                }
                                ThreadExecutorManager.getInstance(PrintPreviewActivity.this).getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        });

                    } else {
                        // This dialog is closed only by printfCompleteResult; the per-image and
                        // per-group results just log.
                        ProgressDialog.getInstance().showContent(this, "正在打印...");
                        printMoreImg();
                    }

                }
                break;
            case R.id.titlebar_tv://返回按钮
                finish();
                break;
        }
    }


    /**
     * Cuts the filtered bitmaps into pieces with BitmapUtil.split according to number, scales each
     * piece to the printable width for the saved paper type, and queues them all in one
     * asynchronous ESC print call.
     */
    private void printMoreImg() {
        List<ESCPrinterModel> escPrinterModels = new ArrayList<>();
        List<ImagePiece> pieces = BitmapUtil.split(bitmaps, number);
        int width;
        // A missing setting counts as 2寸; the widths follow the paper types as PrintfManager's do.
        String typeName = sharedPre.getValue("typeName", "2寸");

        // 4寸 is tested first, then 2寸超清, then A4. Anything else, plain 2寸 included, gets 384. The
        // order of checks only matters for names that contain more than one of these keys.
        if (typeName.contains("4寸")) {
            width = 1248;//一个图片的实际宽度
        } else if (typeName.contains("2寸超清")) {
            width = 576;
        } else if (typeName.contains("A4")) {
            width = 1630;
        } else {
            width = 384;//一个图片的实际宽度
        }
        for (int i = 0; i < pieces.size(); i++) {
            ESCPrinterModel escPrinterModel = new ESCPrinterModel();
            Bitmap dstBitmap;
            Bitmap bitmap = pieces.get(i).getBitmap();

            // Height keeps the piece's aspect ratio in integer arithmetic, multiplying before
            // dividing so truncation happens once: a 768 by 500 piece at width 384 gives 384 * 500
            // / 768 = 250.
            dstBitmap = BitmapUtils.handleBitmap(width, width * bitmap.getHeight() / bitmap.getWidth(), bitmap, 0);

            //设置打印位图
            escPrinterModel.setBitmap(dstBitmap);
            // setLeft(0) and setNumber(1) are the same for every piece; only the bitmap differs
            // between models.
            escPrinterModel.setLeft(0);
            escPrinterModel.setNumber(1);
            escPrinterModels.add(escPrinterModel);
        }

        // Sends the whole list in one asynchronous call; the callbacks report per-image, per-group
        // and final results.
        PrintfESCManager.getInstance(PrintPreviewActivity.this).printfESCPrinterModelAsync(escPrinterModels, new MultiplePrintfResultCallBack() {
            @Override
            public void printfIndexResult(int i, int position, int count) {
                //第几组连续打印的图片，第几张图打印结果
                MLog.e("多张图片连续打印1，第" + position + "组的第" + count + "张的打印结果是" + i);
            }

            @Override
            public void printfCompleteResult(int i) {
                // This is the only place the multi-image progress dialog is dismissed.
                ProgressDialog.getInstance().dismiss();
                //全部打印完成的结果
                MLog.e("多张图片连续打印2，完成 结果是:" + i);
            }

            @Override
            public void printfGroupCompleteResult(int i, int i1) {
                //第几组连续打印完成的结果
                MLog.e("多张图片连续打印3，第" + i + "组完成 结果是:" + i1);
            }
        });


    }

    private void Line(int number) {
        if (number == 1) {
            view1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 2) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 3) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 4) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 5) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            line5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 6) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            line6.setVisibility(View.GONE);
            view7.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 7) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
            view7.setVisibility(View.VISIBLE);
            line7.setVisibility(View.GONE);
            view8.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 8) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
            view7.setVisibility(View.VISIBLE);
            line7.setVisibility(View.VISIBLE);
            view8.setVisibility(View.VISIBLE);
            line8.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
        } else if (number == 9) {
            view1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
            view7.setVisibility(View.VISIBLE);
            line7.setVisibility(View.VISIBLE);
            view8.setVisibility(View.VISIBLE);
            line8.setVisibility(View.VISIBLE);
            view9.setVisibility(View.VISIBLE);
        }
    }
}
