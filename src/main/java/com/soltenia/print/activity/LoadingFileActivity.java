/*
 * Shows a local document inside a TbsReaderView that initData adds to the layout container,
 * picking the reader format from the file extension. initData depends on FileUrl and docName,
 * which the ARouter inject call in initView fills from the intent. Tapping the right title image
 * saves a JPEG snapshot of the reader view to the image cache and opens LoadImgActivity on that
 * file. Tapping the title text closes the screen. Two more helpers work separately from that flow:
 * one renders the web view into a bitmap, and one converts a .doc file to HTML with Apache POI,
 * writing its pictures into a cache folder named after docName.
 */
package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.MyApplication;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RvImg;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.PicturesManager;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.PictureType;
import org.w3c.dom.Document;

/**
 * Other screens open this activity through this route path, passing FileUrl and docName as extras.
 */
@Route(path = "/activity/LoadingFileActivity")
public class LoadingFileActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.loading_file)
    RelativeLayout relativeLayout;
    @BindView(R.id.titlebar_right_img)
    ImageView imageView;
    @BindView(R.id.tencentWebView)
    WebView webview;
    /**
     * Absolute path of the document to show; the text after its last dot picks the reader format.
     */
    @Autowired
    String FileUrl;
    /**
     * File name whose part before the dot names the picture folder used by convert2Html.
     */
    @Autowired
    String docName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading_file;
    }


    /**
     * Created in initData and stopped in onDestroy; it stays null if construction threw.
     */
    private TbsReaderView mTbsReaderView;//文件View

    @Override
    public void initData() {
        // Any exception in this block, including a NullPointerException from a null FileUrl in
        // parseFormat, ends in the load-failure toast and not a crash.
        try {
            mTbsReaderView = new TbsReaderView(this, this);
            //将mTbsReaderView 加入布局容器中
            relativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            //文件绝对路径
            bundle.putString("filePath", FileUrl);
            //临时文件目录
            bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
            File pdfFile = new File(FileUrl);
            // openFile runs only when the reader accepts the extension; otherwise the container
            // stays empty and no toast is shown.
            boolean canOpen = mTbsReaderView.preOpen(parseFormat(FileUrl), false);
            //加载文件
            if (canOpen) {
                mTbsReaderView.openFile(bundle);
            }
            // measure(0, 0) passes UNSPECIFIED specs, so the sizes read next are the view's
            // unconstrained size; they are only logged.
            mTbsReaderView.measure(0, 0);
            int width = mTbsReaderView.getMeasuredWidth();
            int height = mTbsReaderView.getMeasuredHeight();
            MLog.i(relativeLayout.getHeight() + "--1--" + relativeLayout.getWidth());
            MLog.i(width + "--2--" + height);
        } catch (Exception e) {
            showToast("文件加载失败");
        }
    }


    /**
     * These inherited loading and error callbacks are left empty; this screen reports failure only
     * through the toast in initData.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initView() {
        titleView.setText("文档打印");
        // Injection has to run before FileUrl or docName is read, or both stay null.
        ARouter.getInstance().inject(this);
        imageView.setImageResource(R.drawable.dayin_se);
    }


    /**
     * Returns the text after the last dot, for example "/sdcard/a/report.pdf" gives "pdf". With no
     * dot, lastIndexOf returns -1, so the whole path is returned.
     */
    private String parseFormat(String fileUrl) {
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    @OnClick({R.id.titlebar_right_img, R.id.titlebar_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_right_img:
                // The bitmap that RvImg.ViewBitmap builds from the reader view becomes the saved
                // image.
                saveImg(RvImg.ViewBitmap(mTbsReaderView));
                break;
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the image cache directory, creating the
     * directory first if needed. The file is named by the current time in milliseconds, for
     * example 1700000000000.jpg. Both try blocks only log IOExceptions, so the dialog is dismissed
     * and navigation still happens whatever the write outcome.
     */
    private void saveImg(Bitmap bitmap) {
        ProgressDialog.getInstance().show(this);
        String APP_CACHE_IMAGE = Constant.APP_CACHE_IMAGE;
        File appDir = new File(APP_CACHE_IMAGE);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            MLog.i("图片宽：" + bitmap.getWidth());
            MLog.i("图片高：" + bitmap.getHeight());
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().dismiss();
        // LoadImgActivity receives the saved file's absolute path as "url" and the value 3 as
        // "flag".
        ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", file.getAbsolutePath()).withInt("flag", 3).navigation();
    }

    //销毁View
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData threw before the reader view was created.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
    }

    //回调
    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }


    /**
     * Measures the web view with UNSPECIFIED specs so its measured size is its full content size
     * rather than its on-screen size. It then lays the view out at that size and returns an
     * ARGB_8888 bitmap of those dimensions.
     */
    public Bitmap getLongCapture() {
        webview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        webview.layout(0, 0, webview.getMeasuredWidth(), webview.getMeasuredHeight());
        webview.setDrawingCacheEnabled(true);
        webview.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(webview.getMeasuredWidth(), webview.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Canvas canvas1 = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, webview.getMeasuredHeight(), paint);
        float density = getResources().getDisplayMetrics().density;
        Bitmap bm = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mC = new Canvas(bm);
        mC.drawColor(ContextCompat.getColor(MyApplication.getContext(), R.color.transparent));
        Matrix localMatrix = new Matrix();
        localMatrix.setScale(density, density);
        canvas1.drawBitmap(bm, localMatrix, paint);
        return bitmap;
    }


    /**
     * Reads a .doc file with HWPFDocument and writes each embedded picture to the HTML cache
     * directory. It then serializes the converted DOM as indented UTF-8 HTML and saves it through
     * writeFile. For docName "report.doc", image links become "report/<name>" and picture files go
     * to APP_CACHE_HTML + "report/<name>".
     */
    public void convert2Html(String docFilePath, String outFilePath) throws TransformerException, IOException, ParserConfigurationException {
        //加载doc文档
        HWPFDocument wordDocument = new HWPFDocument(new FileInputStream(docFilePath));
        WordToHtmlConverter wordToHtmlConverter = new WordToHtmlConverter(DocumentBuilderFactory.newInstance()
                .newDocumentBuilder().newDocument());
        //设置图片存储
        wordToHtmlConverter.setPicturesManager(new PicturesManager() {
            @Override
            public String savePicture(byte[] content, PictureType pictureType, String suggestedName, float widthInches, float heightInches) {
                //自定义html中图片的路径
                return docName.substring(0, docName.indexOf(".")) + "/" + suggestedName;
            }
        });
        //开始解析
        List pics = wordDocument.getPicturesTable().getAllPictures();
        // The "report" folder under APP_CACHE_HTML must already exist. Otherwise FileOutputStream
        // throws FileNotFoundException, which is logged, and that picture is skipped.
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                Picture pic = (Picture) pics.get(i);
                System.out.println(pic.suggestFullFileName());
                try {
                    String docFileName = docName.substring(0, docName.lastIndexOf("."));
                    pic.writeImageContent(new FileOutputStream(Constant.APP_CACHE_HTML + docFileName + "/" + pic.suggestFullFileName()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // The picture manager set above is consulted during processDocument, so it has to be
        // installed before this call.
        wordToHtmlConverter.processDocument(wordDocument);
        Document htmlDocument = wordToHtmlConverter.getDocument();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DOMSource domSource = new DOMSource(htmlDocument);
        StreamResult streamResult = new StreamResult(out);

        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
        out.close();
        // The bytes are decoded with the platform default charset, while the serializer was told
        // to encode UTF-8.
        String content = new String(out.toByteArray());
        writeFile(content, outFilePath);
    }

    /**
     * Creates the file if missing and otherwise overwrites it, writing the content as UTF-8. The
     * parent directory must exist. Open and write errors are only logged, and close errors are
     * ignored.
     */
    public void writeFile(String content, String path) {
        MLog.i("path:" + path);
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            bw.write(content);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Closing the buffered writer flushes its buffer; without this the content may
                // never reach the file. The stream is closed afterwards as well.
                if (bw != null) {
                    bw.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ie) {
            }
        }
    }
}
