/*
 * Lets the user fill six text fields and pick a logo and a QR image for a card, then renders the
 * card layout to a JPEG and opens it on another screen. All taps arrive in OnClickView. The logo
 * and QR views both launch a photo picker with request code 102, and isLogo records which
 * ImageView the returned path belongs in. Print hides the text cursors, snapshots linearLayout and
 * rotates the snapshot 90 degrees so that width and height swap. saveImg then writes the image,
 * and onRestart shows the cursors again when this activity is restarted.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.RvImg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/activity/CardTwoActivity")
public class CardTwoActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView mTitleView;

    @BindView(R.id.card_one_layout)
    LinearLayout linearLayout;

    @BindView(R.id.card_logo_top)
    ImageView logoImg;

    @BindView(R.id.card_one_qr)
    ImageView qrImg;

    @BindView(R.id.card_edt_1)
    EditText cardEdt1;
    @BindView(R.id.card_edt_2)
    EditText cardEdt2;
    @BindView(R.id.card_edt_3)
    EditText cardEdt3;
    @BindView(R.id.card_edt_4)
    EditText cardEdt4;
    @BindView(R.id.card_edt_5)
    EditText cardEdt5;
    @BindView(R.id.card_edt_6)
    EditText cardEdt6;

    /**
     * True when the pending photo pick is for the logo and false for the QR image. Both picks
     * share the same request and result code, so this flag is the only thing onActivityResult uses
     * to tell them apart.
     */
    private boolean isLogo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_two;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitleView.setText("编辑名片");
    }

    @OnClick({R.id.titlebar_tv, R.id.card_print_btn, R.id.card_logo_top, R.id.card_one_qr})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.card_logo_top:
                // Set before navigating so that the picked image later goes to logoImg.
                isLogo = true;
                ARouter.getInstance().build("/activity/SelectPhotoActivity")
                        .withString("flag", "card")
                        .navigation(this, 102);
                break;
            case R.id.card_one_qr:
                isLogo = false;
                ARouter.getInstance().build("/activity/SelectPhotoActivity")
                        .withString("flag", "card")
                        .navigation(this, 102);

                break;
            case R.id.card_print_btn:
                //打印
                cardEdt1.setCursorVisible(false);
                cardEdt2.setCursorVisible(false);
                cardEdt3.setCursorVisible(false);
                cardEdt4.setCursorVisible(false);
                cardEdt5.setCursorVisible(false);
                cardEdt6.setCursorVisible(false);
                // The layout is captured after the cursors are hidden, and only the rotated copy
                // is saved.
                Bitmap bitmap = RvImg.ViewBitmap(linearLayout);
                Bitmap bitmap1 = adjustPhotoRotation(bitmap, 90);
                saveImg(bitmap1);
                break;
            default:
                break;
        }
    }


    /*   * 度数转换
     * @param bm             需要转换的图片
     * @param orientationDegree  度数
     */

    Bitmap adjustPhotoRotation(Bitmap bm, int orientationDegree) {
        // Rotates bm about its centre and then shifts the result so it fills a bitmap with width
        // and height swapped. For a 400x200 source at 90 degrees, the rotation puts the top-left
        // corner at x=300, y=-100. The translation moves that corner to x=200, y=0, and the
        // bottom-right corner lands at 0,400, so the image exactly fills the 200x400 canvas.
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        float targetX, targetY;
        // Any other angle sends the source's origin to (height, width) instead, but the only call
        // here passes 90.
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }

        // MTRANS_X and MTRANS_Y of the rotate-only matrix give where the source's top-left corner
        // lands. Subtracting them from the target moves that corner exactly onto the target.
        final float[] values = new float[9];
        matrix.getValues(values);

        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];

        matrix.postTranslate(targetX - x1, targetY - y1);

        // The canvas is height by width, which is the source size swapped, in ARGB_8888.
        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, matrix, paint);
        return canvasBitmap;
    }

    private void saveImg(Bitmap bm) {
        // Writes bm as a JPEG at quality 100 into the cache image directory under a
        // millisecond-timestamp name. It then opens LoadImgActivity, passing the absolute path as
        // "url". An IOException is only printed, and navigation still happens with that path.
        String dir_path = Constant.APP_CACHE_IMAGE;
        File file_dir = new File(dir_path);
        // Creates the directory and any missing parent directories the first time an image is
        // saved.
        if (!file_dir.exists()) {
            file_dir.mkdirs();
        }
        File file_img = new File(file_dir, System.currentTimeMillis() + ".jpg");
        // Clears a leftover file with the same timestamp name before creating a new one.
        if (file_img.exists()) {
            file_img.delete();
        }
        try {
            file_img.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file_img);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build("/activity/LoadImgActivity")
                .withString("url", file_img.getAbsolutePath())
                .navigation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Undoes the cursor hiding done before printing, once this activity is restarted after
        // being stopped.
        cardEdt1.setCursorVisible(true);
        cardEdt2.setCursorVisible(true);
        cardEdt3.setCursorVisible(true);
        cardEdt4.setCursorVisible(true);
        cardEdt5.setCursorVisible(true);
        cardEdt6.setCursorVisible(true);
    }

    /**
     * These loading and error callbacks are left empty, so they have no effect on this screen.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 is handled, and a null Intent leaves both images unchanged.
        if (resultCode == 102) {
            if (data == null) {
                return;
            } else {
                // isLogo, set when the pick began, chooses which ImageView receives the
                // "imagePath" extra.
                if (isLogo) {
                    GlideUtils.loaadBigImage(data.getStringExtra("imagePath"), logoImg);
                } else {
                    GlideUtils.loaadBigImage(data.getStringExtra("imagePath"), qrImg);
                }
            }
        }
    }
}
