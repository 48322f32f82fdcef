/*
 * Shows the signed-in user's avatar, name and ID line, and draws a QR code whose content is
 * "printID" followed by the user id. initData sends the inherited mid and token to the presenter,
 * which answers through getUserInfo; that callback fills the views and renders the code with
 * createQRCodeBitmap. onError always opens a dialog that offers to log in again, while showError
 * opens it only for code 105 and logs every code. The dialog's re-login button opens the login
 * route and finishes this screen. Its other button only closes the dialog.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.UserInfoData;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.presenter.MyQRCodePresenter;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.views.MyQRCodeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

@Route(path = "/activity/MyQRCodeActivity")
public class MyQRCodeActivity extends BaseActivity<MyQRCodePresenter> implements MyQRCodeView {
    @BindView(R.id.my_qr_img)
    ImageView qrImg;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.my_qrcode_img)
    CircleImageView circleImageView;
    @BindView(R.id.my_qrcode_name)
    TextView nameView;
    @BindView(R.id.my_qrcode_signature)
    TextView signature;

    @Override
    public void initView() {
        // Attaching the presenter here, in initView, lets initData use it to send the request.
        mPresenter = new MyQRCodePresenter();
        mPresenter.attachView(this);
        titleView.setText("我的二维码");
    }

    @Override
    public void initData() {
        // The presenter receives the user's mid and token under these keys to identify the
        // account.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getUserInfo(map);
    }

    @OnClick(R.id.titlebar_tv)
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        showLoginOut("登录异常，请重新登录~");
    }

    @Override
    public void showError(String msg, int code) {
        // Only code 105 opens the re-login dialog. Logging runs for every code, including 105.
        if (105 == code) {
            showLoginOut(msg);
        }
        MLog.i("" + code);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUserInfo(UserInfoData data) {
        // Each view is filled from the returned data. The QR code and the ID text both use
        // data.getId().
        GlideUtils.loadCircleImageView(data.getHeadimg(), circleImageView);
        nameView.setText(data.getName());
        // For id 42 this shows "ID:42 扫码添加关注哦".
        signature.setText("ID:" + data.getId() + " 扫码添加关注哦");
        // For id 42 the encoded text is "printID42", drawn 230 by 230 pixels with UTF-8, error
        // correction level "H" and a margin of "1".
        Bitmap qrCode = createQRCodeBitmap("printID" + data.getId()
                , 230, 230, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE);
        // createQRCodeBitmap can return null. The image view then shows no bitmap.
        qrImg.setImageBitmap(qrCode);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content          内容
     * @param widthPix         图片宽度
     * @param heightPix        图片高度
     * @param character_set    字符集编码（可以为空）
     * @param error_correction 容错级别（可以为空）
     * @param margin           边距（可以为空）
     * @param color_black      填充像素的颜色
     * @param color_white      空白像素的颜色
     * @return 生成的二维码Bitmap，失败时为null
     */
    public Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set, String error_correction, String margin,
                                     int color_black, int color_white) {
        // Null or empty content returns null before any encoding work is done.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        /** 2.图片宽度的判断 **/
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            /** 3.生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败 **/
            //配置参数
            Map<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            //设置字符集编码类型
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // The writer scales the matrix to the requested size, so no later resizing step is
            // needed to keep the modules sharp.
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            /** 4.生成一个新的bitmap二维码图片（像素点数组） **/
            //生成的图片的宽高
            int width = widthPix;
            int height = heightPix;

            //二维矩阵转为一维像素数组,也就是一直横着排了
            //用于存储具体的某个像素点是否被填充
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // The index is y times width plus x. With width 230, the pixel at x 5, y 2
                        // goes to index 465.
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width, which matches the row-major layout of the array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a centred modal dialog that shows the given message. Only its two buttons can close
     * it.
     */
    private void showLoginOut(String content) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView tvContent = view.findViewById(R.id.dialog_tips_content);
        // The button with id dialog_tips_positive is the one labelled and wired below to re-login.
        Button negativeButton = view.findViewById(R.id.dialog_tips_positive);
        Button positiveButton = view.findViewById(R.id.dialog_tips_cancel);
        tvContent.setText(content);
        negativeButton.setText("重新登录");
        dialog.setContentView(view);
        // The params are read after setContentView, so the view already has layout params to
        // change. The dialog is the screen width minus 70dp.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);
        view.setLayoutParams(layoutParams);
        // 点击周围是否关闭
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, this stops both the back key and outside touches from
        // closing the dialog.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                dialog.dismiss();
                //跳转
                ARouter.getInstance().build("/activity/LoginActivity").navigation();
                finish();
            }
        });
        // This button only closes the dialog. The user stays on this screen.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }
}
