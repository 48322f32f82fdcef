/*
 * Shows an image from a file path passed by ARouter and lets the user pick a copy count from 1 to
 * 4. The count toggles numbered marker and divider views. initView injects the extras, decodes the
 * file and shows the starting count. OnClickView keeps number in range, redraws the markers
 * through Line and updates the count text. The print button renders linearLayoutImg to a bitmap
 * and hands it to saveImg. saveImg writes a JPEG to the app's image cache folder and opens the
 * print preview with that file's path and the current number.
 */
package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RvImg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 拼大图
 */
@Route(path = "/activity/MakeBigPhotoActivity")
public class MakeBigPhotoActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.titlebar_tv)
    TextView titleTv;
    @BindView(R.id.make_big_img)
    ImageView imageView;
    /**
     * view1 to view9 and line1 to line8 change visibility only through Line, which treats them as
     * alternating view, line, view pairs.
     */
    @BindView(R.id.view_1)
    TextView view1;
    @BindView(R.id.view_2)
    TextView view2;
    @BindView(R.id.view_3)
    TextView view3;
    @BindView(R.id.view_4)
    TextView view4;
    @BindView(R.id.view_5)
    TextView view5;
    @BindView(R.id.view_6)
    TextView view6;
    @BindView(R.id.view_7)
    TextView view7;
    @BindView(R.id.view_8)
    TextView view8;
    @BindView(R.id.view_9)
    TextView view9;
    @BindView(R.id.make_number)
    TextView numberView;
    @BindView(R.id.line_1)
    TextView line1;
    @BindView(R.id.line_2)
    TextView line2;
    @BindView(R.id.line_3)
    TextView line3;
    @BindView(R.id.line_4)
    TextView line4;
    @BindView(R.id.line_5)
    TextView line5;
    @BindView(R.id.line_6)
    TextView line6;
    @BindView(R.id.line_7)
    TextView line7;
    @BindView(R.id.line_8)
    TextView line8;
    /**
     * This layout, not the decoded file, is what gets rendered and saved when printing.
     */
    @BindView(R.id.linearLayoutImage)
    LinearLayout linearLayoutImg;
    @BindView(R.id.xuxian_layout)
    LinearLayout linearLayout;
    /**
     * initView builds a File from this and decodes it, so it must name a readable image. With a
     * null path or undecodable file, initView fails before anything is shown.
     */
    @Autowired
    String path;

    @Autowired
    boolean isDel;//是否删除该图片

    Bitmap bitmap;
    /**
     * OnClickView keeps this between 1 and 4, and saveImg passes it to the preview screen as
     * "number".
     */
    int number = 1;//裁剪份数
    /**
     * Time in milliseconds of the last accepted print click. It is updated only when a click
     * passes the gap check, so ignored clicks do not extend the wait.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 2000;  // 快速点击间隔

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_big_photo;
    }

    @Override
    public void initView() {
        titleTv.setText("拼大图");
        // Injection fills path and isDel here, so it has to come before path is read below.
        ARouter.getInstance().inject(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        MLog.i("" + densityDpi);
        File file = new File(path);
        bitmap = BitmapFactory.decodeFile(file.getPath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Logs the image width in dp, computed as pixels times 160 divided by densityDpi. For
        // example, 1080 px at 480 dpi gives 1080*160/480 = 360. Integer division truncates any
        // remainder.
        MLog.i("Bitmap:" + (width * 160 / densityDpi));
        // Shows the starting count of 1 before any plus or minus press.
        numberView.setText(String.valueOf(number));
        imageView.setImageBitmap(bitmap);

    }

    @Override
    public void initData() {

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

    /**
     * 删除文件或目录
     */
    private void deleteFile(File file) {
        // Recurses into each child of a directory. The delete call sits only in the non-directory
        // branch, so folders remain in place, emptied of their files.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    @OnClick({R.id.titlebar_tv,R.id.make_print,R.id.add_number,R.id.reduce_number})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.make_print:
                // Ignores a print click within 2000 ms of the last accepted one. For example,
                // after a click accepted at 10000 ms, a click at 11500 ms (gap 1500) returns here,
                // and one at 12100 ms (gap 2100) goes through.
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME){
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The bitmap comes from whatever linearLayoutImg draws at click time, so current
                // marker visibility is part of the saved picture.
                Bitmap RvImgBitmap = RvImg.ViewBitmap(linearLayoutImg);
                saveImg(RvImgBitmap);
                break;
            case R.id.add_number:
                // At 4 the count stays as it is, and a tip appears saying at most 4 copies can be
                // cut.
                if (number >= 4){
                    ProgressDialog.getInstance().showTips(MakeBigPhotoActivity.this,"最多裁剪4份");
                    return;
                }
                number += 1;
                // Line runs before the count text changes and redraws the markers for the new
                // number. For example, going from 2 to 3 makes view3 and line2 visible.
                Line(number);
                numberView.setText(String.valueOf(number));
                break;
            case R.id.reduce_number:
                // Pressing minus at 1 does nothing and shows no tip, so the count never drops
                // below 1.
                if (number == 1){
                    return;
                }
                number -= 1;
                Line(number);
                numberView.setText(String.valueOf(number));
                break;
            case R.id.titlebar_tv:
                finish();
                break;

        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Returns null for a null view. Otherwise it draws the view onto a white ARGB_8888 bitmap that
     * is the view's width wide and its height plus 50 pixels tall, which leaves 50 white rows
     * below the drawn content. A view that has not been laid out has width 0, and createBitmap
     * rejects a zero size.
     */
    public Bitmap ViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        //开启viewCache
        v.setDrawingCacheEnabled(true);
        //开启绘制缓存Cache
        v.buildDrawingCache();
        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight() + 50, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        // 关闭并清除Cache
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return bitmap;
    }

    public void saveImg(Bitmap mBitmap) {
        // Creates the cache folder and any missing parent folders before writing into it.
        String filePath = Constant.APP_CACHE_IMAGE;
        File cacheFile = new File(filePath);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The file is named by the current time in milliseconds, so each save normally makes a new
        // file. A file already present with that name is deleted and recreated.
        File file = new File(cacheFile, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        // Errors while creating or writing the file are printed and swallowed, so the code after
        // each try block still runs.
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            FileOutputStream outStream = new FileOutputStream(file);
            // Writes the bitmap as JPEG at quality 100, the top of the 0 to 100 scale.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            MLog.i("图片宽：" + mBitmap.getWidth());
            MLog.i("图片高：" + mBitmap.getHeight());
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Opens the print preview with the file's absolute path and the count as it is now, even
        // if the write above failed.
        ARouter.getInstance().build("/activity/PrintPreviewActivity")
                .withString("path", file.getAbsolutePath())
                .withInt("number", number)
                .navigation();

    }

    /**
     * @param number 虚线份数
     */
    private void Line(int number){
        // For a count n from 2 to 9, makes view1 to viewN and line1 to line(n-1) visible and hides
        // the rest. For example, n = 3 shows view1, view2, view3, line1 and line2. n = 1 hides all
        // seventeen views, and any other value changes nothing.
        MLog.i("number:"+number);
        if (number == 1){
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

        }else if(number ==2){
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

        }else if (number == 3){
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

        }else if (number == 4){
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

        }else if (number == 5){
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

        }else if (number == 6){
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

        }else if (number == 7){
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

        }else if (number == 8){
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

        }else if (number == 9){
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
