/*
 * Shows a document as a swipeable set of page images and prints the chosen pages through
 * PrintfESCManager. A local PDF is rendered by openPdf on a worker thread. A remote file goes
 * through the presenter, which either reports a URL to download (getPdfUrl, then downSuccess) or
 * fails (upLoadFail), in which case doc2pdf converts the Word file locally; every path ends in
 * openPdf. Rendered pages reach the shared bitmaps list only through the handler on the main
 * thread, and the adapter, the page listener, the print dialog and both print routes all read that
 * list by mPosition. Each printed page is scaled to a width chosen from the stored printer type,
 * filtered with OpenCV, dithered and sent on a pooled thread.
 */
package com.soltenia.print.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aspose.words.Document;
import com.aspose.words.License;
import com.aspose.words.SaveFormat;
import com.soltenia.print.R;
import com.soltenia.print.adapter.PDFViewAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.PDFData;
import com.soltenia.print.presenter.PDFViewPresenter;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.views.PDFViews;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfESCManager;
import com.printf.manager.ThreadExecutorManager;
import com.printf.model.ESCPrinterModel;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.opencv.manager.OpenCVManager;

@Route(path = "/activity/PDFViewActivity")
public class PDFViewActivity extends BaseActivity<PDFViewPresenter> implements PDFViewAdapter.OnChangeViewItem, PDFViews {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.pdf_view_page)
    ViewPager viewPager;

    @Autowired
    boolean isNet;
    @Autowired
    String path;
    @Autowired
    String title;

    /**
     * Used only by pdfToBitmap; openPdf renders with Pdfium and keeps its document in locals.
     */
    PdfRenderer renderer;
    PdfRenderer.Page page;
    /**
     * Refreshed from the display metrics at the start of each render and used as the scaling base
     * for every page.
     */
    int PHOTO_HEIGHT_PIXELS; // 屏幕高度,像素为单位
    int PHOTO_WIDTH_PIXELS; // 屏幕的宽度
    /**
     * Written only by pdfToBitmap, one page at a time, so after a render they hold the last page's
     * size.
     */
    int height;// 生成图片高度
    int width;// 生成图片的宽度

    PDFViewAdapter adapter;
    /**
     * The adapter is built on this same instance, so pages must be added to it in place; assigning
     * a new list would leave the ViewPager showing the old one.
     */
    ArrayList<PDFData> bitmaps;

    /**
     * True prints only the page at mPosition; false sends onViewClicked to printMoreImg, which
     * prints every checked page.
     */
    boolean printCurrentPageOnly = true;
    /**
     * Updated by onPageSelected and starts at 0; used as the index into bitmaps for the dialog,
     * the edit button and single-page printing.
     */
    private int mPosition;
    /**
     * Target PDF path under Constant.APP_PDF, built from the title by getPdfUrl or upLoadFail.
     */
    private String filePath;
    /**
     * Built on the first pdfDialog call and reused afterwards; only the listeners and selection
     * states are set again each time.
     */
    Dialog mDialog;
    View contentView;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ProgressDialog.getInstance().dismiss();
            // openPdf sends an ArrayList<PDFData> as msg.obj, which this cast relies on.
            bitmaps.addAll((ArrayList<PDFData>) msg.obj);
            adapter.notifyDataSetChanged();

            // OpenCV initialisation starts once pages are shown; this callback does nothing, while
            // the text-mode button in pdfDialog waits on its own init callback before filtering.
            OpenCVManager.getInstance(PDFViewActivity.this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                @Override
                public void callBack() {
                    //openCv初始化成功

                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdfview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The presenter is attached before upLoadWord is called below, so its callbacks
        // (getPdfUrl, downSuccess, upLoadFail, onError) reach this view.
        mPresenter = new PDFViewPresenter();
        mPresenter.attachView(this);
        // Runs the generated injector, which fills path, title and isNet from the Intent; it must
        // precede the setText and the branch below.
        ARouter.getInstance().inject(this);
        bitmaps = new ArrayList<>();
        titleView.setText(title);
        // The list is created before the adapter so both share one instance.
        adapter = new PDFViewAdapter(bitmaps, this);
        viewPager.setAdapter(adapter);
        adapter.setOnChangeViewItem(this);

        // Stays shown until the handler runs after rendering, or until an error, a conversion
        // failure or a document that cannot be opened closes it.
        ProgressDialog.getInstance().showContent(this, "文档解析中...");

        // Remote documents go through the presenter; local ones are rendered straight from the
        // given path.
        if (isNet) {
            mPresenter.upLoadWord(path);
        } else {
            // Rendering is slow, so it leaves the main thread; results come back through handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    openPdf(new File(path));
                }
            }).start();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only this listener writes mPosition; the arrow buttons move the pager and rely
                // on it to update the index.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one print model per checked page, in list order, then prints them on a pooled thread.
     * models and checkedPages are filled in step, so index i in the worker points at the same page
     * in both.
     */
    private void printMoreImg() {
        ProgressDialog.getInstance().showContent(this, "正在打印...");

        //多张打印数据
        List<ESCPrinterModel> models = new ArrayList<>();
        List<PDFData> checkedPages = new ArrayList<>();
        int printWidth;
        // Printer width in dots comes from the stored type name: containing "4寸" gives 1248,
        // containing "A4" gives 1728, anything else (including an empty value) gives 384.
        if (sharedPre.getValue("typeName", "").contains("4寸")) {
            printWidth = 1248;
        } else if (sharedPre.getValue("typeName", "").contains("A4")) {
            printWidth = 1728;
        } else {
            printWidth = 384;
        }

        int printHeight;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (bitmaps.get(i).isCheck()) {
                ESCPrinterModel model = new ESCPrinterModel();
                // Keeps the page's aspect ratio in integer arithmetic: a 1200x1600 page at width
                // 384 gives 384 * 1600 / 1200 = 512.
                printHeight = printWidth * bitmaps.get(i).getBitmap().getHeight() / bitmaps.get(i).getBitmap().getWidth();
                Bitmap newBmp = null;
                try {
                    newBmp = BitmapUtils.handleBitmap(printWidth, printHeight, bitmaps.get(i).getBitmap(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                model.setBitmap(newBmp);
                model.setLeft(0);
                // Each page is printed once with no left offset.
                model.setNumber(1);
                models.add(model);
                checkedPages.add(bitmaps.get(i));
            }
        }

        // Nothing checked: the spinner is swapped for a tip and no print job starts.
        if (models.size() == 0) {
            ProgressDialog.getInstance().dismiss();
            ProgressDialog.getInstance().showTips(this, "当前没有选中需要打印的内容哦~");
            return;
        }

        //多张数据进行线程打印
        final List<ESCPrinterModel> finalModels = models;
        ThreadExecutorManager.getInstance(this).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                //多张图片连续打印
                for (int i = 0; i < finalModels.size(); i++) {
                    ESCPrinterModel model = finalModels.get(i);
                    Bitmap bitmap = model.getBitmap();
                    int number = model.getNumber();
                    int left = model.getLeft();

                    Bitmap printBitmap = null;


                    // Text-mode pages are binarised and denoised; other pages get gamma correction
                    // and sharpening.
                    if (bitmaps.size() != 0) {
                        if (checkedPages.get(i).isText()) {
                            Bitmap binarizationBitmap = OpenCVManager.getInstance(PDFViewActivity.this).binarization(bitmap);
                            printBitmap = OpenCVManager.getInstance(PDFViewActivity.this).denoising(binarizationBitmap, 5);
                        } else {
                            Bitmap gammaBitmap = OpenCVManager.getInstance(PDFViewActivity.this).gammaCorrectFilter(bitmap);
                            printBitmap = OpenCVManager.getInstance(PDFViewActivity.this).bitmapSharpening(gammaBitmap);

                        }
                    } else {
                        Bitmap gammaBitmap = OpenCVManager.getInstance(PDFViewActivity.this).gammaCorrectFilter(bitmap);
                        printBitmap = OpenCVManager.getInstance(PDFViewActivity.this).bitmapSharpening(gammaBitmap);
                    }

                    // Every page is finally dithered to black and white with threshold 128 before
                    // being sent.
                    Bitmap finalBitmap = OpenCVManager.getInstance(PDFViewActivity.this).convertGreyImgByFloyd(printBitmap, 128);


                    // The loop index i is passed as the last argument, so each page is submitted
                    // as its own call.
                    PrintfESCManager.getInstance(PDFViewActivity.this).printPDFBitmaps(finalBitmap, left, number, new MultiplePrintfResultCallBack() {
                        @Override
                        public void printfIndexResult(int i, int groupIndex, int index) {
                            MLog.e("多张图片连续打印1，第" + groupIndex + "组的第" + index + "张的打印结果是" + i);
                        }

                        @Override
                        public void printfCompleteResult(int i) {
                            ProgressDialog.getInstance().dismiss();
                            MLog.e("多张图片连续打印2，完成 结果是:" + i);
                        }

                        @Override
                        public void printfGroupCompleteResult(int i, int i1) {
                            // The spinner closes when the reported group number equals the number
                            // of pages sent.
                            if (finalModels.size() == i) {
                                ProgressDialog.getInstance().dismiss();
                            }
                            MLog.e("多张图片连续打印3，第" + i + "组完成 结果是:" + i1);
                        }
                    }, i);


                }
            }
        });


    }

    /**
     * 解析PDF成图片集合
     */

    private ArrayList<PDFData> pdfToBitmap(File file) {
        //获取手机屏幕分辨率
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Display size is read first because every page is scaled against it.
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            PHOTO_WIDTH_PIXELS = metrics.widthPixels;
            PHOTO_HEIGHT_PIXELS = metrics.heightPixels;

        }

        try {
            bitmaps.clear();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Opens the file read-write; PdfRenderer needs API 21, so on older devices nothing
                // is rendered.
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE));
                int count = renderer.getPageCount();

                for (int i = 0; i < count; i++) {
                    page = renderer.openPage(i);
                    int screenWidth = PHOTO_WIDTH_PIXELS;
                    int imageWidth = page.getWidth();
                    // Fits the page inside the screen by the smaller ratio: a 540x720 page on a
                    // 1080x2340 screen gives min(2.0, 3.25) = 2.0 and a 1080x1440 bitmap.
                    double widthRatio = screenWidth / (double) imageWidth;
                    // 设置缓存图片占屏幕高度的比率
                    int screenHeight = PHOTO_HEIGHT_PIXELS;
                    int imageHeight = page.getHeight();
                    double heightRatio = screenHeight / (double) imageHeight;
                    double ratio = 0;
                    ratio = Math.min(widthRatio, heightRatio);

                    width = (int) (page.getWidth() * ratio);
                    height = (int) (page.getHeight() * ratio);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    Rect rect = new Rect(0, 0, width, height);
                    // RENDER_MODE_FOR_PRINT is used even for on-screen display.
                    page.render(bitmap, rect, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                    //添加图片进行处理
                    PDFData data = new PDFData();
                    data.setBitmap(bitmap);
                    // Pages start checked, so printing all pages includes every page until the
                    // user unticks one.
                    data.setCheck(true);
                    bitmaps.add(data);
                    page.close();
                }



                handler.sendEmptyMessage(17);

                renderer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    /**
     * 解析PDF成图片集合
     */

    private ArrayList<PDFData> openPdf(File file) {

        // Empties the shared list before the handler appends the new pages.
        bitmaps.clear();

        //获取手机屏幕分辨率
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            PHOTO_WIDTH_PIXELS = metrics.widthPixels;
            PHOTO_HEIGHT_PIXELS = metrics.heightPixels;

        }

        try {

            // Read-only access is enough for Pdfium to render.
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfiumCore pdfiumCore = new PdfiumCore(this);

            PdfDocument pdfDocument = pdfiumCore.newDocument(fileDescriptor);

            int pageCount = pdfiumCore.getPageCount(pdfDocument);
            MLog.i("xing:" + pageCount);
            ArrayList<PDFData> pages = new ArrayList<>();


            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {

                // Pdfium needs a page opened before its size is read or it is rendered.
                pdfiumCore.openPage(pdfDocument, pageIndex);

                //页面的宽高
                int srcWidth = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex);
                int srcHeight = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex);

                // 屏幕的宽高
                int originalPDFWidth = PHOTO_WIDTH_PIXELS;
                int originalPDFHeight = PHOTO_HEIGHT_PIXELS;

                // 按屏幕尺寸比例为基准，进行缩放宽高处理；页数少于20时再放大一倍
                double wRatio = originalPDFWidth / (double) srcWidth;
                double hRatio = originalPDFHeight / (double) srcHeight;
                // Renders larger than the screen for sharper printing: a 540x720 page on a
                // 1080x2340 screen gives min(2.0, 3.25) + 1 = 3.0, and with fewer than 20 pages
                // 4.0, so the bitmap is 2160x2880.
                double ratio = Math.min(wRatio, hRatio) + 1;
                if (pageCount < 20) {
                    ratio = ratio + 1;
                }

                int w = (int) (srcWidth * ratio);
                int h = (int) (srcHeight * ratio);

                // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for these enlarged
                // pages.
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                // Draws the whole page into the full bitmap; the final flag also draws
                // annotations.
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageIndex, 0, 0, w, h, true);


                //添加图片进行处理
                PDFData data = new PDFData();
                data.setBitmap(bitmap);
                data.setCheck(true);
                pages.add(data);

            }
            // This runs on a worker thread. The pages reach the adapter's list on the main thread,
            // in the handler, together with the refresh. handleMessage does not read the what value.
            handler.obtainMessage(17, pages).sendToTarget();
            // The document is closed after the message is sent; the rendered bitmaps are separate
            // from it.
            pdfiumCore.closeDocument(pdfDocument);


        } catch (Exception | OutOfMemoryError e) {
            // A document that cannot be opened or rendered, or whose pages do not fit in memory,
            // closes the spinner and leaves the viewer empty.
            e.printStackTrace();
            ProgressDialog.getInstance().dismiss();
        }
        return bitmaps;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list so the page bitmaps are no longer referenced by the activity.
        bitmaps.clear();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Presenter failures only close the spinner and log; the viewer stays empty.
        ProgressDialog.getInstance().dismiss();
        MLog.i(e.getMessage());

    }

    @Override
    public void showError(String s, int i) {
        ProgressDialog.getInstance().dismiss();
        MLog.i(s);
    }


    @OnClick({R.id.pdf_zuo, R.id.pdf_you, R.id.pdf_print_set, R.id.pdf_print_edt, R.id.pdf_print, R.id.titlebar_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                // Tapping the title acts like the back key: it empties the PDF folder (or creates
                // it) and closes the screen.
                File deletePath = new File(Constant.APP_PDF);
                if (!deletePath.exists()) {
                    deletePath.mkdirs();
                } else {
                    deleteFile(deletePath);
                }
                finish();

                break;
            case R.id.pdf_zuo:

                // Stops at the first page.
                if (mPosition > 0) {
                    viewPager.setCurrentItem(mPosition - 1);
                }

                break;
            case R.id.pdf_you:
                if (mPosition < bitmaps.size()) {
                    viewPager.setCurrentItem(mPosition + 1);
                }

                break;
            case R.id.pdf_print_set:
                pdfDialog();
                break;
            case R.id.pdf_print_edt:
                // Sends the visible page to the editing screen as a saved JPEG.
                saveImg(bitmaps.get(mPosition).getBitmap());
                break;
            case R.id.pdf_print:
                // Printing needs a Bluetooth connection; otherwise the user is sent to add a
                // device and nothing prints.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                } else {

                    // When printCurrentPageOnly is true, only the visible page is printed. When it is false, all
                    // checked pages are printed. The print dialog's radio buttons set it.
                    if (printCurrentPageOnly) {
                        ProgressDialog.getInstance().showContent(PDFViewActivity.this, "正在打印...");
                        int printWidth;
                        // Same width choice as printMoreImg: 1248, 1728 or 384 dots.
                        if (sharedPre.getValue("typeName", "").contains("4寸")) {
                            printWidth = 1248;
                        } else if (sharedPre.getValue("typeName", "").contains("A4")) {
                            printWidth = 1728;
                        } else {
                            printWidth = 384;
                        }


                        // The task reads bitmaps and mPosition when it runs, not when the button
                        // was tapped.
                        ThreadExecutorManager.getInstance(this).getCachedThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {

                                // Height keeps the page's aspect ratio, as in printMoreImg.
                                int printHeight = printWidth * bitmaps.get(mPosition).getBitmap().getHeight() / bitmaps.get(mPosition).getBitmap().getWidth();
                                Bitmap newBmp = null;
                                try {
                                    newBmp = BitmapUtils.handleBitmap(printWidth, printHeight, bitmaps.get(mPosition).getBitmap(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Bitmap printBitmap = null;


                                // Uses the same text or picture filter chain as printMoreImg,
                                // chosen by the page's isText flag.
                                if (bitmaps.get(mPosition).isText()) {
                                    Bitmap binarizationBitmap = OpenCVManager.getInstance(PDFViewActivity.this).binarization(newBmp);
                                    printBitmap = OpenCVManager.getInstance(PDFViewActivity.this).denoising(binarizationBitmap, 5);
                                } else {
                                    Bitmap gammaBitmap = OpenCVManager.getInstance(PDFViewActivity.this).gammaCorrectFilter(newBmp);
                                    printBitmap = OpenCVManager.getInstance(PDFViewActivity.this).bitmapSharpening(gammaBitmap);

                                }

                                Bitmap finalBitmap = OpenCVManager.getInstance(PDFViewActivity.this).convertGreyImgByFloyd(printBitmap, 128);
                                // Left offset 0, one copy, and index 1 as the last argument.
                                PrintfESCManager.getInstance(PDFViewActivity.this).printPDFBitmaps(finalBitmap, 0, 1, new MultiplePrintfResultCallBack() {
                                    @Override
                                    public void printfIndexResult(int i, int groupIndex, int index) {
                                        MLog.e("多张图片连续打印1，第" + groupIndex + "组的第" + index + "张的打印结果是" + i);
                                    }

                                    @Override
                                    public void printfCompleteResult(int i) {
                                        ProgressDialog.getInstance().dismiss();
                                        MLog.e("多张图片连续打印2，完成 结果是:" + i);
                                    }

                                    @Override
                                    public void printfGroupCompleteResult(int i, int i1) {
                                        // With a single page, any group completion closes the
                                        // spinner.
                                        ProgressDialog.getInstance().dismiss();
                                        MLog.e("多张图片连续打印3，第" + i + "组完成 结果是:" + i1);
                                    }
                                }, 1);


                            }
                        });
                    } else {
                        //打印多张
                        printMoreImg();
                    }
                }
                break;
        }
    }

    /**
     * Recursively deletes files but not the directories themselves, so the folder tree is left
     * empty. An existing plain file is deleted; a missing path is ignored.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }


    private void pdfDialog() {

        // Dialog and content view are created once; later calls reuse them.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.BottomDialog);
        }

        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pdf_print_set, null);
        }

        TextView pdTv = contentView.findViewById(R.id.pdf_set_piandan);
        TextView szTv = contentView.findViewById(R.id.pdf_set_shizhong);
        TextView pnTv = contentView.findViewById(R.id.pdf_set_piannong);

        RadioButton buttonAll = contentView.findViewById(R.id.pdf_button_all);
        RadioButton buttonSign = contentView.findViewById(R.id.pdf_button_sign);


        // Choosing all pages routes printing to printMoreImg. The single-page button's listener
        // writes printCurrentPageOnly in both directions.
        buttonAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    printCurrentPageOnly = false;
                }
            }
        });
        // Unchecking this button sets false and checking it sets true, so it alone can restore
        // single-page printing.
        buttonSign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                printCurrentPageOnly = b;
            }
        });

        // The dialog opens with the visible page's current mode highlighted.
        if (bitmaps.get(mPosition).isText()) {
            szTv.setSelected(true);
            pdTv.setSelected(false);
        } else {
            pdTv.setSelected(true);
            szTv.setSelected(false);
        }

        pdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picture mode only clears the flag; the adapter redraws the page from its normal
                // bitmap.
                bitmaps.get(mPosition).setText(false);
                adapter.notifyDataSetChanged();
                pdTv.setSelected(true);
                szTv.setSelected(false);
                mDialog.dismiss();
            }
        });
        szTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text bitmap is computed once per page and cached in its PDFData; later
                // selections only flip the flag.
                if (bitmaps.get(mPosition).getTextBitmap() == null) {
                    MLog.i("设置文本模式");
                    // Filtering waits for OpenCV to be ready; the dialog closes at once while this
                    // runs, and the page refreshes when the callback completes.
                    OpenCVManager.getInstance(PDFViewActivity.this).initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                        @Override
                        public void callBack() {
                            Bitmap binarizationBitmap = OpenCVManager.getInstance(PDFViewActivity.this).binarization(bitmaps.get(mPosition).getBitmap());
                            Bitmap finalBitmap = OpenCVManager.getInstance(PDFViewActivity.this).denoising(binarizationBitmap, 5);
                            // Text pages are binarised, denoised and dithered at threshold 128,
                            // the same chain used for printing.
                            Bitmap greyBitmap = OpenCVManager.getInstance(PDFViewActivity.this).convertGreyImgByFloyd(finalBitmap, 128);
                            bitmaps.get(mPosition).setTextBitmap(greyBitmap);
                            bitmaps.get(mPosition).setText(true);
                            adapter.notifyDataSetChanged();
                            MLog.i("完成");
                        }
                    });
                } else {
                    MLog.i("文本模式");
                    bitmaps.get(mPosition).setText(true);
                    adapter.notifyDataSetChanged();
                }

                pdTv.setSelected(false);
                szTv.setSelected(true);
                mDialog.dismiss();
            }
        });
        // Only changes which option looks selected; page data and the dialog are left untouched.
        pnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pdTv.setSelected(false);
                szTv.setSelected(false);
                pnTv.setSelected(true);


            }
        });

        // contentView is attached before its layout params are read and widened to the full
        // display width.
        mDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        contentView.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        // Shown as a bottom sheet, closable by touching outside.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // Removes dimming and blur so the page stays fully visible behind the dialog.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.show();
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 under Constant.APP_CACHE_IMAGE, named by the
     * current time in milliseconds, then opens EditNoteActivity with its absolute path as
     * "imgPath". Navigation happens even if writing fails.
     */
    public void saveImg(Bitmap bitmap) {

        File fileFolder = new File(Constant.APP_CACHE_IMAGE);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        File file = new File(fileFolder, System.currentTimeMillis() + ".jpg");
        // A file with the same millisecond name is replaced.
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
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //进入调整界面
        ARouter.getInstance().build("/activity/EditNoteActivity").withString("imgPath", file.getAbsolutePath()).navigation();

    }

    @Override
    public void setOnChangeData(int pos, boolean b) {
        // Adapter checkbox callback; the check flag it sets decides which pages printMoreImg
        // includes.
        bitmaps.get(pos).setCheck(b);
        MLog.i("isBoo" + b);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back empties the downloaded/converted PDF folder before leaving, then still passes the
        // key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            File deletePath = new File(Constant.APP_PDF);
            if (!deletePath.exists()) {
                deletePath.mkdirs();
            } else {
                deleteFile(deletePath);
            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getPdfUrl(String url) {
        // The title must contain a dot: the part before the last one names the PDF, so
        // "report.docx" becomes Constant.APP_PDF + "/report.pdf".
        int end = title.lastIndexOf(".");
        String fileName = title.substring(0, end);

        String fileFolder = Constant.APP_PDF;
        File file = new File(fileFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = fileFolder + "/" + fileName + ".pdf";

        //下载文件
        mPresenter.downFile(url, filePath);
    }

    @Override
    public void downSuccess(final String path) {
        // Rendering the downloaded file leaves the main thread, as for local files.
        new Thread(new Runnable() {
            @Override
            public void run() {
                openPdf(new File(path));
            }
        }).start();
    }

    @Override
    public void upLoadFail() {

        // Builds the same target path as getPdfUrl, here as the output of local conversion.
        int end = title.lastIndexOf(".");
        String fileName = title.substring(0, end);

        String fileFolder = Constant.APP_PDF;
        File file = new File(fileFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = fileFolder + "/" + fileName + ".pdf";

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Converts the original path (the Word file) into filePath; a failure closes
                    // the spinner.
                    doc2pdf(path, filePath, title);
                } catch (Exception e) {
                    e.printStackTrace();

                    ProgressDialog.getInstance().dismiss();
                }
            }
        }).start();
    }

    private void doc2pdf(String path, String outPath, String title) {

        try {

            MLog.i("path = " + path + "\noutPath = " + outPath);

            // getLicense either returns true or rethrows, so a failed license load reaches the
            // catch below.
            if (!getLicense()) {
                MLog.i("getLicense failed ");
                throw new Exception("com.aspose.words lic ERROR!");
            }
            File pdfPath = new File(outPath);

            // Any earlier PDF with this name is removed before writing.
            if (pdfPath.exists())
                pdfPath.delete();

            FileOutputStream os = new FileOutputStream(pdfPath);
            Document doc = new Document(path);

            // Form fields are shaded, personal information is removed and revision tracking is
            // turned on before saving as PDF.
            doc.setShadeFormData(true);
            doc.setRemovePersonalInformation(true);
            doc.setTrackRevisions(true);

            doc.save(os, SaveFormat.PDF);
            os.close();

            // Renders the new PDF on the same worker thread that converted it.
            openPdf(new File(outPath));


        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialog.getInstance().dismiss();
        }

    }


    /**
     * 加载Aspose授权文件
     */
    private boolean getLicense() throws Exception {
        // Loads the license from the app's assets; the exception is logged and rethrown, so false
        // is never returned.
        boolean result = false;
        try {
            InputStream is = getResources().getAssets().open("com.aspose.words.lic_2999.xml"); // 查找license文件
            License aposeLic = new License();
            aposeLic.setLicense(is);
            is.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("getLicense error : " + e.getMessage());
            throw e;
        }
        return result;
    }
}
