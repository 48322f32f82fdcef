/*
 * A clickable TextView that, while pressed, runs a callback once straight away and then over and
 * over until it is released. ACTION_DOWN swaps in the pressed background, calls the operation and
 * posts message 1 after 300 ms. The handler then calls it again and re-posts itself with no delay,
 * so it keeps firing on each pass of the looper of the thread that built the view. ACTION_UP or
 * ACTION_CANCEL removes the pending message and restores the border background. With no operation
 * set, only the background changes.
 */
package com.galmedex.label.labelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galmedex.label.R;

/**
 * 重写触摸方法和textView的基础属性，实现长按触摸事件代码不为空时回调接口接口
 */
@SuppressLint("AppCompatCustomView")
public class LongPressTimeTextView extends TextView {
    private Context context;
    private String TAG="LongPressTimeTextView";
    private LongPressOperation longPressOperation;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Checking here as well stops the loop if the operation is cleared while the finger is
            // still down.
            if (longPressOperation!=null){
                longPressOperation.Operation();
                sendEmptyMessage(1);//继续重复执行
            }
        }
    };

    /**
     * 初始化tv创建时调用
     * @param context
     */
    public LongPressTimeTextView(Context context) {
        this(context,null);
    }

    public void setLongPressOperation(LongPressOperation longPressOperation) {
        this.longPressOperation = longPressOperation;
    }

    /**
     * 初始化时调用
     * @param context
     * @param attrs
     */
    public LongPressTimeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 初始化时调用
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public LongPressTimeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Being clickable makes super.onTouchEvent return true for ACTION_DOWN, so the view keeps
        // receiving the gesture and gets the ACTION_UP that stops the repeat.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN://按下
                setBackgroundResource(R.drawable.tv_backgroup);
                if (longPressOperation!=null){
                    longPressOperation.Operation();
                    handler.sendEmptyMessageDelayed(1,300);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (longPressOperation!=null){
                    handler.removeMessages(1);
                }
                setBackgroundResource(R.drawable.tv_border);
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface LongPressOperation{
        void Operation();
    }
}
