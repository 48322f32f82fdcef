package com.galmedex.label.manaegr;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmedex.label.R;

/**
 * The one input popup of the label screens: a title, a named field with a hint, and confirm /
 * cancel. Confirm hands the entered text to the callback set last, then empties the field.
 */
public class PopupWindowManager {
    private static PopupWindowManager instance;

    private Context context;
    private PopupWindow popupWindow;
    private TextView tv_pop_title;
    private TextView tv_pop_name;
    private EditText et_pop;
    private PopCallback popCallback;

    public interface PopCallback {
        void callBack(String content);
    }

    private PopupWindowManager(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.label_popup_input, null, false);
        tv_pop_title = view.findViewById(R.id.tv_pop_title);
        tv_pop_name = view.findViewById(R.id.tv_pop_name);
        et_pop = view.findViewById(R.id.et_pop);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        view.findViewById(R.id.btn_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_pop.getText().toString().trim();
                et_pop.setText("");
                popupWindow.dismiss();
                if (popCallback != null && content.length() > 0) {
                    popCallback.callBack(content);
                }
            }
        });
    }

    /**
     * One popup per application.
     */
    public static synchronized PopupWindowManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PopupWindowManager(app);
        }
        return instance;
    }

    public void showPopupWindow(String title, String hint, String name, View anchor) {
        tv_pop_title.setText(title);
        tv_pop_name.setText(name);
        et_pop.setHint(hint);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void setPopCallback(PopCallback popCallback) {
        this.popCallback = popCallback;
    }

    /**
     * Fills the field, e.g. with the current value before the popup shows.
     */
    public void setEt_pop(String text) {
        et_pop.setText(text);
    }

    public void changIntegerInputType() {
        et_pop.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void changDecimalInputType() {
        et_pop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void changOrdinaryInputType() {
        et_pop.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
