/*
 * Shows an image file as a processed black-and-white picture in a drawing view, lets the user
 * paint over it with a white pen in six sizes, and saves the result. initView injects the path,
 * sets up the pen, decodes the file into tempBitmap, and then starts the OpenCV pipeline that
 * loads the processed image. Two tabs switch the view between that processed image and the
 * unprocessed tempBitmap. Saving writes the view's bitmap as a JPEG into the cache image directory
 * and returns its absolute path to the caller with result code 106 before closing.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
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
import com.soltenia.print.customview.DrawingView;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.manager.OpenCVManager;

@Route(path = "/activity/EraseActivity")
public class EraseActivity extends BaseActivity {

    @BindView(R.id.img_screenshot)
    DrawingView mDrawingView;

    @BindView(R.id.erase_img_1)
    ImageView imageView1;
    @BindView(R.id.erase_img_2)
    ImageView imageView2;
    @BindView(R.id.erase_img_3)
    ImageView imageView3;
    @BindView(R.id.erase_img_4)
    ImageView imageView4;
    @BindView(R.id.erase_img_5)
    ImageView imageView5;
    @BindView(R.id.erase_img_6)
    ImageView imageView6;
    @BindView(R.id.tuya_layout)
    LinearLayout linearLayout;

    @BindView(R.id.erase_heibai)
    TextView blackTv;
    @BindView(R.id.erase_caise)
    TextView caiseTv;

    @BindView(R.id.erase_xpc)
    TextView xpcView;

    /**
     * Set only by ARouter injection in initView, from the "path" Intent extra. It must name a
     * decodable image file, because tempBitmap is decoded from it.
     */
    @Autowired
    String path;
    /**
     * Unprocessed bitmap decoded from path. It is the source for the colour tab and for every run
     * of the black-and-white pipeline, so it must stay unchanged and must not be recycled while
     * the activity is open.
     */
    Bitmap tempBitmap;


    @Override
    public int getLayoutId() {
        return R.layout.activity_erase;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Injection must come before decodeFile below, otherwise path is still null.
        ARouter.getInstance().inject(this);
        initPaintMode();
        // Decoding must come before loadWrite, whose callback reads tempBitmap. BitmapFactory
        // returns null if the file is absent or is not an image.
        tempBitmap = BitmapFactory.decodeFile(path);
        loadWrite();
        // Marks the size-60 button as chosen, matching the pen size set in initPaintMode. Change
        // both together.
        imageView3.setSelected(true);
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves every clickable control and dispatches on the view id. An id listed here
     * does nothing unless it also has a case below.
     */
    @OnClick({R.id.erase_finish, R.id.erase_result, R.id.undo_img, R.id.erase_img_1, R.id.erase_img_2,
            R.id.erase_img_3, R.id.erase_img_4, R.id.erase_img_5, R.id.erase_img_6, R.id.erase_heibai,
            R.id.erase_caise, R.id.erase_xpc})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.undo_img:
                mDrawingView.undo();
                break;

            // Colour tab: shows the unprocessed image and highlights this tab with the tab
            // background and black text. The black-and-white tab gets white text and background 0,
            // which clears its background.
            case R.id.erase_caise:
                mDrawingView.loadImage(tempBitmap);
                caiseTv.setBackgroundResource(R.drawable.erase_tv_bac);
                caiseTv.setTextColor(getResources().getColor(R.color.black));
                blackTv.setTextColor(getResources().getColor(R.color.white));
                blackTv.setBackgroundResource(0);
                break;

            // Black-and-white tab: re-runs the whole OpenCV pipeline on tempBitmap instead of
            // reusing an earlier result, then swaps the tab highlighting the other way.
            case R.id.erase_heibai:
                loadWrite();
                blackTv.setBackgroundResource(R.drawable.erase_tv_bac);
                blackTv.setTextColor(getResources().getColor(R.color.black));
                caiseTv.setTextColor(getResources().getColor(R.color.white));
                caiseTv.setBackgroundResource(0);
                break;

            // The six size buttons map to pen sizes 80, 70, 60, 50, 40 and 30, from first to
            // sixth. Each case selects its own button and deselects the other five, so exactly one
            // button stays highlighted.
            case R.id.erase_img_1:
                mDrawingView.setPenSize(80);
                imageView1.setSelected(true);
                imageView2.setSelected(false);
                imageView3.setSelected(false);
                imageView4.setSelected(false);
                imageView5.setSelected(false);
                imageView6.setSelected(false);

                break;

            case R.id.erase_img_2:
                mDrawingView.setPenSize(70);
                imageView1.setSelected(false);
                imageView2.setSelected(true);
                imageView3.setSelected(false);
                imageView4.setSelected(false);
                imageView5.setSelected(false);
                imageView6.setSelected(false);

                break;

            case R.id.erase_img_3:
                mDrawingView.setPenSize(60);
                imageView1.setSelected(false);
                imageView2.setSelected(false);
                imageView3.setSelected(true);
                imageView4.setSelected(false);
                imageView5.setSelected(false);
                imageView6.setSelected(false);
                break;

            case R.id.erase_img_4:
                mDrawingView.setPenSize(50);
                imageView1.setSelected(false);
                imageView2.setSelected(false);
                imageView3.setSelected(false);
                imageView4.setSelected(true);
                imageView5.setSelected(false);
                imageView6.setSelected(false);

                break;

            case R.id.erase_img_5:
                mDrawingView.setPenSize(40);
                imageView1.setSelected(false);
                imageView2.setSelected(false);
                imageView3.setSelected(false);
                imageView4.setSelected(false);
                imageView5.setSelected(true);
                imageView6.setSelected(false);
                break;

            case R.id.erase_img_6:
                mDrawingView.setPenSize(30);
                imageView1.setSelected(false);
                imageView2.setSelected(false);
                imageView3.setSelected(false);
                imageView4.setSelected(false);
                imageView5.setSelected(false);
                imageView6.setSelected(true);

                break;

            case R.id.erase_finish:
                finish();
                break;

            // Takes whatever the drawing view currently shows, strokes included, and hands it to
            // saveImg, which also ends the activity.
            case R.id.erase_result:
                Bitmap bitmap = mDrawingView.getImageBitmap();
                saveImg(bitmap);
                break;

            // Toggles the panel. The selected state of this text view is kept equal to whether the
            // panel is visible, so checking it decides which way to flip both.
            case R.id.erase_xpc:
                if (xpcView.isSelected()) {
                    xpcView.setSelected(false);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    xpcView.setSelected(true);
                    linearLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 into the cache image directory, creating the
     * directory if needed. It then returns the file's absolute path under the "path" extra with
     * result code 106 and finishes.
     */
    public void saveImg(Bitmap mShareBitmap) {

        String shareImgPath = Constant.APP_CACHE_IMAGE;

        File file = new File(shareImgPath);

        if (!file.exists()) {
            file.mkdirs();
        }

        // Names the file by the current time in milliseconds; for example, a time of 123456 ms
        // gives 123456.jpg. If a file with that name already exists, it is deleted and created
        // again.
        File file1 = new File(file, System.currentTimeMillis() + ".jpg");

        if (file1.exists()) {
            file1.delete();
        }
        try {
            file1.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file1);
            // The stream is flushed and closed before the path is handed back to the caller.
            mShareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            MLog.i("图片宽：" + mShareBitmap.getWidth());
            MLog.i("图片高：" + mShareBitmap.getHeight());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("path", file1.getAbsolutePath());
        // Callers must check for result code 106 and read the "path" extra to get the saved file.
        setResult(106, intent);
        finish();
    }

    /**
     * 初始化画笔
     */

    private void initPaintMode() {
        mDrawingView.initializePen();
        // The starting size 60 must agree with imageView3 being selected in initView. The pen
        // paints in the white colour resource.
        mDrawingView.setPenSize(60);
        int color = getResources().getColor(R.color.white);
        mDrawingView.setPenColor(color);
    }

    /**
     * 加载黑白图
     */

    private void loadWrite() {
        // The drawing view's image is replaced only when the init callback runs, not when
        // loadWrite returns.
        OpenCVManager.getInstance(this)
                .initOpenCV(new OpenCVManager.InitOpenCvCallBack() {
                    @Override
                    public void callBack() {
                        // Three steps run in a fixed chain, each taking the previous output:
                        // binarize tempBitmap, denoise with parameter 5, then convert to grey with
                        // Floyd's method and parameter 128. The last result is what the user draws
                        // on.
                        Bitmap bitmap = OpenCVManager.getInstance(EraseActivity.this).binarization(tempBitmap);
                        Bitmap bitmapDenoising = OpenCVManager.getInstance(EraseActivity.this).denoising(bitmap, 5);
                        Bitmap bitmapGrey = OpenCVManager.getInstance(EraseActivity.this).convertGreyImgByFloyd(bitmapDenoising, 128);
                        mDrawingView.loadImage(bitmapGrey);
                    }
                });

    }
}
