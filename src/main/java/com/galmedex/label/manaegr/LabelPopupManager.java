/*
 * Singleton that hands out a loading popup showing an animated GIF. getInstance keeps the
 * application context from its first call. getLoadWindow uses that context to inflate a fresh
 * layout and build a new 165 × 165 PopupWindow on every call, storing it in the static field in
 * place of the previous one. Showing and dismissing the window is left to the caller.
 */
package com.galmedex.label.manaegr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cunoraz.gifview.library.GifView;
import com.galmedex.label.R;
import com.soltenia.print.customview.Dip2Px;

/**
 * 功能要求：LabelPopupManager的管理类提供PopWindow，控制PopWindow显示
 */
public class LabelPopupManager {

    private static Context context;//上下文辅助查找资源文件
    private static PopupWindow popupWindow;//弹窗对象
    private WindowManager.LayoutParams layoutParams;//窗口属性
    /**
     * PopWindow单例，获取实例时同步上下文
     */
    static class PopWindowHolder {
        private static LabelPopupManager instance = new LabelPopupManager();

    }
    public static LabelPopupManager getInstance(Context cont) {
        LabelPopupManager popupManager = PopWindowHolder.instance;
        // Only the first context is kept, as the application context; the field is static, so it
        // outlives any Activity passed in.
        if (context == null) {
            context = cont.getApplicationContext();
        }
        return PopWindowHolder.instance;
    }


    @SuppressLint("WrongConstant")
    public PopupWindow getLoadWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.label_popup_gif, null);
        GifView webView = (GifView)contentView.findViewById(R.id.gv_gif);
        popupWindow = new PopupWindow(contentView, Dip2Px.dip2px(165), Dip2Px.dip2px(165));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.setGifResource(R.drawable.label_panda);

        return popupWindow;
    }



}
