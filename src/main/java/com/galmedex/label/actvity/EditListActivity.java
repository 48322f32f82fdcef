/*
 * Screen where the user types entries into a list shown between one of ten top and bottom template
 * images, then prints the list area as a bitmap. The template comes from the "position" intent
 * extra, and a random index from 1 to 5 picks the icon shown beside every added entry. Confirm
 * appends a row and a separator to ll_edit_list_content and clears the input. The printer button
 * captures ll_a_edit_list_content and sends it to PrintfManager while the window is dimmed under a
 * loading popup. If BluetoothManager reports no connection, the button opens
 * LabelAddDeviceActivity instead.
 */
package com.galmedex.label.actvity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.galmedex.label.manaegr.LabelPopupManager;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.utils.HandleUtils;
import com.galmedex.label.utils.ToastUtils;
import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.manage.PrintfManager;

import java.lang.reflect.Field;
import java.util.Random;

public class EditListActivity extends BaseActivity {

    @BindView(R.id.rl_a_edit_list_printer)
    RelativeLayout rl_a_edit_list_printer;

    @BindView(R.id.ll_edit_list_content)
    LinearLayout ll_edit_list_content;

    @BindView(R.id.btn_edit_list_confirm)
    Button btn_edit_list_confirm;

    @BindView(R.id.et_edit_list_content)
    EditText et_edit_list_content;

    @BindView(R.id.iv_edit_list_top)
    ImageView iv_edit_list_top;

    @BindView(R.id.iv_edit_list_bottom)
    ImageView iv_edit_list_bottom;

    @BindView(R.id.rl_label_edit_list_back)
    RelativeLayout rl_label_edit_list_back;

    @BindView(R.id.ll_a_edit_list_content)
    LinearLayout ll_a_edit_list_content;

    @BindView(R.id.ll_a_edit_list_root)
    LinearLayout ll_a_edit_list_root;

    //弹出
    PopupWindow popupWindow;
    /**
     * Window attributes read once in initData; the same object is changed and reapplied to dim the
     * screen to 0.4 while printing and to restore it to 1 afterwards.
     */
    WindowManager.LayoutParams lp;
    /**
     * Decoration index from 1 to 5, picked once per screen, so every row added in addView uses the
     * same icon.
     */
    int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and the views bound here, before the hooks, because getIntentData
        // writes to the bound ImageViews.
        setContentView(com.galmedex.label.R.layout.activity_edit_list);

        ButterKnife.bind(this);

        getIntentData();
        initData();
        setLister();

    }

    @Override
    public void initData() {
        // Loading popup shown over the root layout while printing.
        popupWindow= LabelPopupManager.getInstance(context).getLoadWindow();
        lp = getWindow().getAttributes();
    }

    @Override
    public void getIntentData() {
        // The extra defaults to 1 when absent; any value outside 1 to 10, such as 0 or 11, falls
        // to the default branch and shows the images for 10.
        int position=getIntent().getIntExtra("position",1);
        switch (position){
            case 1:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode1);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_1);
                break;
            case 2:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode2);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_2);
                break;
            case 3:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode3);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_3);
                break;
            case 4:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode4);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_4);
                break;
            case 5:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode5);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_5);
                break;
            case 6:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode6);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_6);
                break;
            case 7:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode7);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_7);
                break;
            case 8:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode8);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_8);
                break;
            case 9:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode9);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_9);
                break;
            case 10:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode10);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_10);
                break;
            default:
                iv_edit_list_top.setImageResource(com.galmedex.label.R.drawable.edit_list_mode10);
                iv_edit_list_bottom.setImageResource(com.galmedex.label.R.drawable.edit_list_mode_10);
                break;
        }

        // nextInt(5) yields 0 to 4, so count is 1 to 5 and later selects list_decoration1 to
        // list_decoration5.
        count = new Random().nextInt(5)+1;
    }

    @Override
    public void setLister() {

        et_edit_list_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field focuses it explicitly and asks for the soft keyboard.
                showKeyboard(et_edit_list_content);
            }
        });


        rl_a_edit_list_printer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection the user is sent to LabelAddDeviceActivity and nothing is
                // printed.
                if (BluetoothManager.getInstance(context).isConnect()){

                    // The list area is captured as a bitmap before the window is dimmed and the
                    // popup appears; only this bitmap is sent to the printer.
                    Bitmap bit=ImageManager.getInstance(context).getBitmapByView(ll_a_edit_list_content);
                    lp.alpha = 0.4f;
                    getWindow().setAttributes(lp);
                    popupWindow.showAtLocation(ll_a_edit_list_root, Gravity.CENTER, 0, 0);

                    ToastUtils.ToastText(getString(com.galmedex.label.R.string.printing),context);
                    // Only printfCompleteResult reacts; the per-index and group callbacks are left
                    // empty.
                    PrintfManager.getInstance(context).printfLabel(bit, new MultiplePrintfResultCallBack() {//单张返回数据
                        @Override
                        public void printfIndexResult(int i, int i1, int i2) {
                        }
                        @Override
                        public void printfCompleteResult(int result) {
                            // Only result 1 shows "print completed"; every result restores the
                            // window alpha and dismisses the popup.
                            if (result==1){

                                ToastUtils.ToastText(getString(com.galmedex.label.R.string.print_completed),context);
                            }

                            // Undoes both steps taken before printing: alpha goes back to 1 and
                            // the popup is dismissed, posted through HandleUtils.handler rather
                            // than run directly in the callback.
                            HandleUtils.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    lp.alpha = 1f;
                                    getWindow().setAttributes(lp);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                        @Override
                        public void printfGroupCompleteResult(int i, int i1) {
                        }

                    });
                }else {
                    Intent intent=new Intent(context, LabelAddDeviceActivity.class);
                    startActivity(intent);

                }

            }
        });

        rl_label_edit_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_edit_list_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input adds nothing; for example "   " trims to length 0 and returns early,
                // leaving the field as it was.
                if (et_edit_list_content.getText().toString()==null||et_edit_list_content.getText().toString().trim().length()==0){
                    return;
                }

                // addView reads the field's text, so it has to run before the field is cleared.
                addView();
                et_edit_list_content.setText("");
                hideKeyboard();
            }
        });
    }

    /**
     * Appends one entry as two children of ll_edit_list_content: a 20dp-high horizontal row
     * holding a 15dp square icon and the typed text, then a full-width separator image. After n
     * confirmed entries the container holds 2n added children.
     */
    public void addView(){

        //创建双布局
        LinearLayout linearLayout=new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dip2Px.dip2px(20));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linearLayoutParams);

        //创建装饰图标
        ImageView iv=new ImageView(context);
        // With count 3 this looks up "list_decoration3"; getResourceId returns 0 when no such
        // drawable exists.
        iv.setImageBitmap(BitmapFactory.decodeResource(getResources(),getResourceId("list_decoration"+count)));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams ivLayoutParams=new LinearLayout.LayoutParams(Dip2Px.dip2px(15),Dip2Px.dip2px(15));
        ivLayoutParams.gravity=Gravity.CENTER_VERTICAL;
        iv.setLayoutParams(ivLayoutParams);
        linearLayout.addView(iv);

        //创建内容的
        LinearLayout.LayoutParams tvlinearLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves a 15dp gap between icon and text; the text is size 18 and centred vertically in
        // the 20dp row.
        tvlinearLayoutParams.leftMargin=Dip2Px.dip2px(15);
        TextView tv=new TextView(context);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(et_edit_list_content.getText().toString());
        tv.setTextSize(18);
        tv.setLayoutParams(tvlinearLayoutParams);
        linearLayout.addView(tv);

        //横线
        ImageView iv_line=new ImageView(context);
        iv_line.setImageResource(com.galmedex.label.R.drawable.content_decoration);
        iv_line.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ll_edit_list_content.addView(linearLayout);
        // The separator is added after its row, so entries and lines alternate.
        ll_edit_list_content.addView(iv_line);

    }

    /**
     * Resolves a drawable id by name through reflection on the public static fields of R.drawable;
     * returns 0 when the name is unknown or the field can't be read.
     */
    public int getResourceId(String image){
        try {
            Class drawable = com.galmedex.label.R.drawable.class;
            Field field = drawable.getField(image);
            // The field is static, so the object passed to getInt is ignored and the field's own
            // int value is returned.
            int resourceId = field.getInt(image);
            return resourceId;
        } catch (NoSuchFieldException e) {
            // 找不到资源时返回0
        } catch (IllegalAccessException e) {
            // 无法访问时返回0
        }
        return 0;
    }

    /**
     * 点击输入框 获取焦点 弹出键盘
     * @param view
     */
    public static void showKeyboard(View view) {
        Log.e("xz","zx");
        // A view must be focusable in touch mode for requestFocus to succeed while the device is
        // in touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            // Flags 0 ask for a plain show with neither the implicit nor the forced option.
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Hides the soft keyboard using the decor view's window token; peekDecorView returns null
        // if the decor view has not been created yet, and then nothing is done.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View localView = getWindow().peekDecorView();
        if (null != localView) {
            inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }
}
