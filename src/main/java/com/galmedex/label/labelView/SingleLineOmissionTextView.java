/*
 * Text view that always shows its text on one line, cut off with a trailing ellipsis; the shorter
 * constructors chain to the three-argument one, so the settings apply whether the view is built in
 * code or inflated from XML.
 */
package com.galmedex.label.labelView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 重写AppCompatTextView基类属性，只显示单行，超出部分显示省略号；
 */
public class SingleLineOmissionTextView extends AppCompatTextView {

    public SingleLineOmissionTextView(Context context) {
        this(context,null);
    }

    public SingleLineOmissionTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SingleLineOmissionTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);//单行
        setEllipsize(TextUtils.TruncateAt.END);//超出的字符截取，显示省略号
        setSingleLine(true);//使textview不换行展示，此时如果有换行会显示在一行；
    }
}
