/*
 * Shows a bottom-anchored text-formatting panel and applies its choices either to one TextView or
 * to a list of them. show targets a single view and showDeatileds targets a list. The click and
 * slider callbacks check mTextView first and fall back to textViewList, so the last show call
 * decides the target. Style buttons rewrite the typeface and paint flags inside posted runnables,
 * alignment buttons set gravity directly, and the slider sets the text size and records it in each
 * view's tag. That tag is read back on the next show to place the slider, which carries the size
 * between sessions.
 */
package com.soltenia.print.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.customview.TextSizeProgress;
import com.soltenia.print.util.MLog;

import java.util.List;

/**
 * One shared instance is registered as the listener for all seven buttons and the slider on every
 * show, so its fields always describe the panel built most recently.
 */
public class TXTDialog implements View.OnClickListener,TextSizeProgress.OnProgressListener {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile TXTDialog instance = null;
    /**
     * Replaced by each show call, so dismiss closes only the latest panel.
     */
    private Dialog mDialog;
    private TXTDialog(){
    }
    public static TXTDialog getInstance(){
        // The unlocked check lets callers skip synchronization once the instance exists.
        if(instance==null){
            synchronized (TXTDialog.class){
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if(instance==null){
                    instance = new TXTDialog();
                }
            }
        }
        return instance;
    }
    /**
     * Style toggles whose selected state is the only record of which style is on; clicking one
     * clears the other three.
     */
    ImageView boldButton,xieButton,zhonghua,xiahuaButton;
    TextSizeProgress progress;

    /**
     * Alignment buttons keep no selected state; only their icons show which one is active.
     */
    ImageView leftButton;
    ImageView centerButton;
    ImageView rightButton;



    TextView mTextView;  //EditText或TextView
    /**
     * Targets used only while mTextView is null, which is the case after showDeatileds.
     */
    List<TextView> textViewList;


    /**
     * Builds a fresh panel bound to one view, which must be non-null. textViewList is not cleared
     * here, but mTextView is set non-null, so every callback targets mEdt alone.
     */
    public void show(Activity activity, final TextView mEdt){
        mDialog = new Dialog(activity, R.style.BottomDialog);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_set_text, null);
        boldButton = (ImageView) content.findViewById(R.id.dialog_txt_bond);
        xieButton = (ImageView) content.findViewById(R.id.dialog_txt_xie);
        zhonghua = (ImageView) content.findViewById(R.id.dialog_txt_zhonghua);
        xiahuaButton = (ImageView) content.findViewById(R.id.dialog_txt_xiahua);

        leftButton = (ImageView) content.findViewById(R.id.dialog_txt_left);
        centerButton = (ImageView) content.findViewById(R.id.dialog_txt_center);
        rightButton = (ImageView) content.findViewById(R.id.dialog_txt_right);
        progress = (TextSizeProgress) content.findViewById(R.id.textSize_progress);

        boldButton.setOnClickListener(this);
        xieButton.setOnClickListener(this);
        zhonghua.setOnClickListener(this);
        xiahuaButton.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        progress.setOnProgressListener(this);
        this.mTextView = mEdt;

        // The slider is placed in a posted runnable, which runs only after this method, including
        // mDialog.show(), has returned. With no tag the text size is halved, so a size of 40 gives
        // progress 20. Otherwise the tag written by onSelect is parsed back, so a view last set to
        // 24 reopens at 24.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MLog.i(mEdt.getTag()+":tag");
                if(mTextView.getTag()==null)
                    progress.setProgress((int) mEdt.getTextSize() / 2);
                else
                    progress.setProgress(Integer.valueOf(mTextView.getTag().toString()));
            }
        });


        mDialog.setContentView(content);
        // The params are read only after setContentView has attached the view, because inflating
        // with a null parent assigns none.
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Stretches the panel to the full display width in pixels.
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        content.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        // Anchors the panel to the bottom edge of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.setCanceledOnTouchOutside(true);

        // With both flags cleared, the activity behind the panel is neither dimmed nor blurred
        // while the panel is open.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        mDialog.show();
    }

    /**
     * List counterpart of show. It builds the same panel but seeds the slider from the first view
     * only. The list must therefore hold at least one view, or get(0) throws when the posted
     * runnable runs.
     */
    public void showDeatileds(Activity activity, final List<TextView> textViewList){
        this.textViewList = textViewList;
        // a single view left over from an earlier show() would take precedence over the list
        this.mTextView = null;

        mDialog = new Dialog(activity, R.style.BottomDialog);
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_set_text, null);
        boldButton = (ImageView) content.findViewById(R.id.dialog_txt_bond);
        xieButton = (ImageView) content.findViewById(R.id.dialog_txt_xie);
        zhonghua = (ImageView) content.findViewById(R.id.dialog_txt_zhonghua);
        xiahuaButton = (ImageView) content.findViewById(R.id.dialog_txt_xiahua);

        leftButton = (ImageView) content.findViewById(R.id.dialog_txt_left);
        centerButton = (ImageView) content.findViewById(R.id.dialog_txt_center);
        rightButton = (ImageView) content.findViewById(R.id.dialog_txt_right);
        progress = (TextSizeProgress) content.findViewById(R.id.textSize_progress);

        boldButton.setOnClickListener(this);
        xieButton.setOnClickListener(this);
        zhonghua.setOnClickListener(this);
        xiahuaButton.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        progress.setOnProgressListener(this);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the first view's tag or size decides the slider position, even when the
                // other views differ.
                if(textViewList.get(0).getTag()==null)
                    progress.setProgress((int) textViewList.get(0).getTextSize() / 2);
                else
                    progress.setProgress(Integer.valueOf(textViewList.get(0).getTag().toString()));

            }
        });


        mDialog.setContentView(content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        content.setLayoutParams(layoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        mDialog.show();
    }

    /**
     * Needs an earlier show or showDeatileds call, since mDialog is null until one of them runs.
     */
    public void dismiss(){
        mDialog.dismiss();
    }
    /**
     * Created when the instance is constructed, so it posts to the looper of the thread that first
     * called getInstance. Every runnable here runs on that thread after the current callback
     * returns.
     */
    Handler handler = new Handler();


    @Override
    public void onClick(View v) { //改变textview字体
        // Each of the four style cases marks the other three style buttons unselected. It also
        // shows their off icons, which end in 2 for these buttons.
        switch (v.getId()){
            // The bold toggle itself happens inside the runnable and reads boldButton's selected
            // state when it runs. The other icons are reset straight away.
            case R.id.dialog_txt_bond:
                xieButton.setImageResource(R.drawable.txt_i2);
                xiahuaButton.setImageResource(R.drawable.txt_u2);
                zhonghua.setImageResource(R.drawable.txt_s2);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(mTextView!=null) {
                            if (boldButton.isSelected()) {
                                boldButton.setImageResource(R.drawable.txt_b2);
                                boldButton.setSelected(false);
                                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                mTextView.getPaint().setFakeBoldText(false);
                            } else {
                                boldButton.setImageResource(R.drawable.txt_b);
                                boldButton.setSelected(true);
                                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                mTextView.getPaint().setFakeBoldText(true);
                            }
                            // Masks the flags down to the fake-bold bit and adds anti-aliasing,
                            // which drops underline and strike-through. For example,
                            // UNDERLINE|FAKE_BOLD|ANTI_ALIAS becomes FAKE_BOLD|ANTI_ALIAS.
                            mTextView.getPaint().setFlags((mTextView.getPaint().getFlags() & Paint.FAKE_BOLD_TEXT_FLAG) | Paint.ANTI_ALIAS_FLAG);
                            mTextView.postInvalidate();
                        }else {
                            if (boldButton.isSelected()) {
                                boldButton.setImageResource(R.drawable.txt_b2);
                                boldButton.setSelected(false);
                                // Same typeface and flag change as the single-view branch, applied
                                // to every view in the list.
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    mTextView.getPaint().setFakeBoldText(false);
                                    mTextView.getPaint().setFlags((mTextView.getPaint().getFlags() & Paint.FAKE_BOLD_TEXT_FLAG) | Paint.ANTI_ALIAS_FLAG);
                                    mTextView.postInvalidate();
                                }
                            } else {
                                boldButton.setImageResource(R.drawable.txt_b);
                                boldButton.setSelected(true);
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    mTextView.getPaint().setFakeBoldText(true);
                                    mTextView.getPaint().setFlags((mTextView.getPaint().getFlags() & Paint.FAKE_BOLD_TEXT_FLAG) | Paint.ANTI_ALIAS_FLAG);
                                    mTextView.postInvalidate();
                                }
                            }
                        }
                    }
                });
                // These run before the posted runnable, so the other three toggles are already
                // cleared when the bold change is applied.
                xiahuaButton.setSelected(false);
                zhonghua.setSelected(false);
                xieButton.setSelected(false);
                break;
            case R.id.dialog_txt_xie:
                // Turning italic off restores the normal typeface and clears fake bold, but leaves
                // the other paint flags as they are.
                if(xieButton.isSelected()) {
                    xieButton.setImageResource(R.drawable.txt_i2);
                    xieButton.setSelected(false);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mTextView!=null) {
                                // Replaces the text with a plain String copy, which drops any
                                // spans and makes the view lay out and draw again.
                                mTextView.setText(mTextView.getText().toString());
                                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                mTextView.getPaint().setFakeBoldText(false);
                                mTextView.postInvalidate();
                            }else {
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.setText(mTextView.getText().toString());
                                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    mTextView.getPaint().setFakeBoldText(false);
                                    mTextView.postInvalidate();
                                }
                            }
                        }
                    });
                }else{
                    xieButton.setImageResource(R.drawable.txt_i);
                    xieButton.setSelected(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mTextView!=null) {
                                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                                // Clearing every flag removes fake bold, underline and
                                // strike-through before anti-aliasing is switched back on, leaving
                                // only ANTI_ALIAS.
                                mTextView.getPaint().setFlags(0);
                                mTextView.getPaint().setAntiAlias(true);
                                mTextView.postInvalidate();
                            }else {
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                                    mTextView.getPaint().setFlags(0);
                                    mTextView.getPaint().setAntiAlias(true);
                                    mTextView.postInvalidate();
                                }
                            }
                        }
                    });
                }
                // Whichever way italic toggled, the other three toggles are shown and marked as
                // off.
                boldButton.setImageResource(R.drawable.txt_b2);
                xiahuaButton.setImageResource(R.drawable.txt_u2);
                zhonghua.setImageResource(R.drawable.txt_s2);
                xiahuaButton.setSelected(false);
                zhonghua.setSelected(false);
                boldButton.setSelected(false);
                break;
            case R.id.dialog_txt_xiahua:
                // Turning underline off resets the flags to ANTI_ALIAS alone, which also clears
                // fake bold and strike-through.
                if(xiahuaButton.isSelected()) {
                    xiahuaButton.setSelected(false);
                    xiahuaButton.setImageResource(R.drawable.txt_u2);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {


                            if(mTextView!=null) {
                                mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                mTextView.setText(mTextView.getText().toString());
                                mTextView.postInvalidate();
                            }else {
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                    mTextView.setText(mTextView.getText().toString());
                                    mTextView.postInvalidate();
                                }
                            }
                        }
                    });
                }else{
                    xiahuaButton.setImageResource(R.drawable.txt_u);
                    xiahuaButton.setSelected(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            if(mTextView!=null) {
                                // setFlags replaces all flags, so the paint ends as
                                // UNDERLINE|ANTI_ALIAS and any fake bold or strike-through is
                                // dropped. The typeface is not touched.
                                mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                mTextView.getPaint().setAntiAlias(true);
                                mTextView.setText(mTextView.getText().toString());
                                mTextView.postInvalidate();
                            }else {
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    mTextView.getPaint().setAntiAlias(true);
                                    mTextView.setText(mTextView.getText().toString());
                                    mTextView.postInvalidate();
                                }
                            }

                        }
                    });
                }
                boldButton.setImageResource(R.drawable.txt_b2);
                xieButton.setImageResource(R.drawable.txt_i2);
                zhonghua.setImageResource(R.drawable.txt_s2);
                boldButton.setSelected(false);
                zhonghua.setSelected(false);
                xieButton.setSelected(false);
                break;
            case R.id.dialog_txt_zhonghua:
                // Turning strike-through off resets the flags to ANTI_ALIAS alone, just like the
                // underline case.
                if(zhonghua.isSelected()) {
                    zhonghua.setImageResource(R.drawable.txt_s2);
                    zhonghua.setSelected(false);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mTextView!=null) {
                                mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                mTextView.setText(mTextView.getText().toString());
                                mTextView.postInvalidate();
                            }else {
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                    mTextView.setText(mTextView.getText().toString());
                                    mTextView.postInvalidate();
                                }
                            }
                        }
                    });
                }else {
                    zhonghua.setImageResource(R.drawable.txt_s);
                    zhonghua.setSelected(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mTextView!=null) {
                                // Only the second setFlags value remains, so the paint ends as
                                // STRIKE_THRU|ANTI_ALIAS with fake bold and underline cleared.
                                mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                mTextView.getPaint().setAntiAlias(true);
                                mTextView.setText(mTextView.getText().toString());
                                mTextView.postInvalidate();
                            }else {
                                for(int i =0;i<textViewList.size();i++) {
                                    TextView mTextView = textViewList.get(i);
                                    mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    mTextView.getPaint().setAntiAlias(true);
                                    mTextView.setText(mTextView.getText().toString());
                                    mTextView.postInvalidate();
                                }
                            }
                        }
                    });
                }

                // The other three toggles are reset here whether strike-through was switched on or
                // off.
                xiahuaButton.setSelected(false);
                xieButton.setSelected(false);
                boldButton.setSelected(false);
                boldButton.setImageResource(R.drawable.txt_b2);
                xieButton.setImageResource(R.drawable.txt_i2);
                xiahuaButton.setImageResource(R.drawable.txt_u2);
                break;
            // Alignment is applied at once rather than posted. The pressed button gets its gravity
            // icon ending in 2, and the other two get their plain icons.
            case R.id.dialog_txt_left:
                if(mTextView!=null) {
                    mTextView.setGravity(Gravity.LEFT);
                }else {
                    for(int i =0;i<textViewList.size();i++) {
                        TextView mTextView = textViewList.get(i);
                        mTextView.setGravity(Gravity.LEFT);
                    }
                }
                leftButton.setImageResource(R.drawable.gravity_l2);
                centerButton.setImageResource(R.drawable.gravity_c);
                rightButton.setImageResource(R.drawable.gravity_r);
                break;
            // Same pattern as the left case, using horizontal centering.
            case R.id.dialog_txt_center:
                if(mTextView!=null) {
                    mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                }else {
                    for(int i =0;i<textViewList.size();i++) {
                        TextView mTextView = textViewList.get(i);
                        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
                leftButton.setImageResource(R.drawable.gravity_l);
                centerButton.setImageResource(R.drawable.gravity_c2);
                rightButton.setImageResource(R.drawable.gravity_r);
                break;
            // Same pattern as the left case, using right gravity.
            case R.id.dialog_txt_right:
                if(mTextView!=null) {
                    mTextView.setGravity(Gravity.RIGHT);
                }else {
                    for(int i =0;i<textViewList.size();i++) {
                        TextView mTextView = textViewList.get(i);
                        mTextView.setGravity(Gravity.RIGHT);
                    }
                }
                leftButton.setImageResource(R.drawable.gravity_l);
                centerButton.setImageResource(R.drawable.gravity_c);
                rightButton.setImageResource(R.drawable.gravity_r2);

                break;
            default:
                break;
        }

    }

    /**
     * Values outside 5 to 80 inclusive are ignored, leaving size and tag unchanged. A valid value
     * is stored as an Integer tag for show and showDeatileds to parse back. It is also passed to
     * setTextSize, whose single-argument form uses scaled pixels, so progress 24 gives 24sp and
     * tag 24.
     */
    @Override
    public void onSelect(int progress) {
        //在此处设置字体大小
        if(progress>= 5 && progress <=80) {
            if(mTextView!=null) {
                mTextView.setTag(progress);
                mTextView.setTextSize(progress);
            }else{
                // Every view in the list gets the same size and tag, whatever sizes they had
                // before.
                for(int i =0;i<textViewList.size();i++) {
                    TextView mTextView = textViewList.get(i);
                    mTextView.setTag(progress);
                    mTextView.setTextSize(progress);
                }
            }
        }
    }
}
