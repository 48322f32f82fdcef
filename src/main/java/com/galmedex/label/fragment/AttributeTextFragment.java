/*
 * Provides a panel that edits a text label's attributes through a TextControl: font, bold, italic,
 * underline, strike-through, alignment, text size, word spacing and row spacing. BaseFragment
 * builds the view once and calls the hooks in order. initView looks up the views that are not
 * annotated, initBaseData casts the control and paints its current state, and setLister wires the
 * clicks. Toggle clicks only change the control, and listeners registered on the control repaint
 * the switch icons. Alignment and spacing clicks repaint their buttons directly. The control field
 * is null until initBaseData runs, so setLister depends on running after it.
 */
package com.galmedex.label.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.actvity.SettingFontActivity;
import com.galmedex.label.control.TextControl;
import com.galmedex.label.labelView.LongPressTimeTextView;
import com.galmedex.label.manaegr.PopupWindowManager;
import com.galmedex.label.utils.Cons;
import com.galmedex.label.utils.Util;

public class AttributeTextFragment extends AttributeLabelBaseFragment {

    /**
     * Set from the inherited baseControl in initBaseData; every listener reads or writes through
     * it.
     */
    private TextControl control;
    @BindView(R.id.tv_f_font_type_name)
    TextView tv_f_font_type_name;
    @BindView(R.id.rl_f_font_type)
    RelativeLayout rl_f_font_type;
    @BindView(R.id.iv_label_bold)
    ImageView iv_label_bold;
    @BindView(R.id.rl_label_italic)
    RelativeLayout rl_label_italic;
    @BindView(R.id.iv_label_italic)
    ImageView iv_label_italic;
    @BindView(R.id.iv_label_underline)
    ImageView iv_label_underline;
    @BindView(R.id.iv_label_delete_line)
    ImageView iv_label_delete_line;
    @BindView(R.id.tv_tc_f_show_left)
    TextView tv_tc_f_show_left;
    @BindView(R.id.tv_tc_f_show_right)
    TextView tv_tc_f_show_right;
    @BindView(R.id.tv_tc_f_show_center)
    TextView tv_tc_f_show_center;


    /**
     * These views are looked up by findViewById in initView rather than bound by annotation, so
     * they stay null until initView has run.
     */
    private LongPressTimeTextView tv_f_text_add, tv_f_text_less;
    private TextView tv_f_text_info;
    private TextView tv_f_text_one, tv_f_text_one_tow, tv_f_text_one_five, tv_f_text_tow, tv_f_text_custom;
    private LinearLayout ll_f_text_row_spacing;
    private TextView tv_f_text_row_custom;
    private TextView tv_f_text_size_show;
    private LongPressTimeTextView tv_f_text_add_size, tv_f_text_less_size;

    @Override
    protected void initView() {
        super.initView();
        tv_f_text_add = (LongPressTimeTextView) view.findViewById(R.id.tv_f_text_add);
        tv_f_text_less = (LongPressTimeTextView) view.findViewById(R.id.tv_f_text_less);
        tv_f_text_info = (TextView) view.findViewById(R.id.tv_f_text_info);
        tv_f_text_one = (TextView) view.findViewById(R.id.tv_f_text_one);
        tv_f_text_one_tow = (TextView) view.findViewById(R.id.tv_f_text_one_tow);
        tv_f_text_one_five=(TextView)view.findViewById(R.id.tv_f_text_one_five);
        tv_f_text_tow = (TextView) view.findViewById(R.id.tv_f_text_tow);
        tv_f_text_custom = (TextView) view.findViewById(R.id.tv_f_text_custom);
        ll_f_text_row_spacing = (LinearLayout) view.findViewById(R.id.ll_f_text_row_spacing);
        tv_f_text_row_custom = (TextView) view.findViewById(R.id.tv_f_text_row_custom);
        tv_f_text_size_show = (TextView) view.findViewById(R.id.tv_f_text_size_show);
        tv_f_text_add_size = (LongPressTimeTextView) view.findViewById(R.id.tv_f_text_add_size);
        tv_f_text_less_size = (LongPressTimeTextView) view.findViewById(R.id.tv_f_text_less_size);
    }

    /**
     * Puts all five row-spacing buttons back to the unselected border and black text; callers then
     * highlight the chosen one. If the custom input is rejected, all five stay cleared.
     */
    private void cancelAllDouble() {
        tv_f_text_one.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_one_tow.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_one_five.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_tow.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_custom.setBackgroundResource(R.drawable.tv_border);

        tv_f_text_one.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_text_one_tow.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_text_one_five.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_text_tow.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_text_custom.setTextColor(context.getResources().getColor(R.color.black));
    }
    /**
     * Same reset for the three alignment buttons, done before the clicked one is highlighted.
     */
    private void cancelAllShowPosition(){
        tv_tc_f_show_left.setBackgroundResource(R.drawable.tv_border);
        tv_tc_f_show_right.setBackgroundResource(R.drawable.tv_border);
        tv_tc_f_show_center.setBackgroundResource(R.drawable.tv_border);

        tv_tc_f_show_left.setTextColor(context.getResources().getColor(R.color.black));
        tv_tc_f_show_right.setTextColor(context.getResources().getColor(R.color.black));
        tv_tc_f_show_center.setTextColor(context.getResources().getColor(R.color.black));
    }

    @Override
    protected void setLister() {
        super.setLister();
        rl_f_font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The callback lives in a static field of SettingFontActivity and is set before
                // the activity starts. On a pick, the control gets Cons.fontPath joined with the
                // font name, and the field is reset to null, so the callback fires once.
                SettingFontActivity.callBack=new SettingFontActivity.CallBack() {
                    @Override
                    public void call(String fontName) {
                        control.changTextTypeface(Cons.fontPath+fontName,fontName);
                        SettingFontActivity.callBack=null;
                    }
                };
                intent=new Intent(context,SettingFontActivity.class);
                startActivity(intent);

            }
        });


        // One listener serves all three alignment buttons and dispatches on the view id.
        TextShowClickLister textShowClickLister=new TextShowClickLister();
        tv_tc_f_show_left.setOnClickListener(textShowClickLister);
        tv_tc_f_show_right.setOnClickListener(textShowClickLister);
        tv_tc_f_show_center.setOnClickListener(textShowClickLister);

        // One listener serves the four preset multipliers; the custom button and the row-spacing
        // row open the number popup instead.
        DoubleOnclickLister doubleOnclickLister=new DoubleOnclickLister();
        tv_f_text_one.setOnClickListener(doubleOnclickLister);
        tv_f_text_one_tow.setOnClickListener(doubleOnclickLister);
        tv_f_text_one_five.setOnClickListener(doubleOnclickLister);
        tv_f_text_tow.setOnClickListener(doubleOnclickLister);
        ll_f_text_row_spacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputRowSpacing();
            }
        });
        tv_f_text_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputRowSpacing();
            }
        });


        // Each repeat changes the control and then shows the value read back from it, so the
        // number on screen follows the control's stored value rather than a local count.
        tv_f_text_add_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.addWordSize();
                tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
            }
        });

        tv_f_text_less_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.lessWordSize();
                tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
            }
        });
        tv_f_text_add.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.addWordSpace();
                tv_f_text_info.setText(String.valueOf(control.getWORD_SPACE()));
            }
        });
        tv_f_text_less.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.lessWordSpace();
                tv_f_text_info.setText(String.valueOf(control.getWORD_SPACE()));
            }
        });

        // These are control-to-screen listeners: when the control's font changes, the shown font
        // name is updated here.
        control.setFontTypeChangeLister(new TextControl.FontTypeChangeLister() {
            @Override
            public void change(String typeName) {
                tv_f_font_type_name.setText(typeName);
            }
        });

        // Bold and italic are int flags: 0 shows the off icon and any other value shows the on
        // icon.
        control.setTextBoldLister(new TextControl.TextBoldLister() {
            @Override
            public void boldChang(int value) {
                if (value==0){
                    iv_label_bold.setImageResource(R.mipmap.icon_switcher_off);
                }else {
                    iv_label_bold.setImageResource(R.mipmap.icon_switcher_on);
                }
            }
        });

        control.setTextItalicLister(new TextControl.TextItalicLister() {
            @Override
            public void italicChang(int value) {
                if (value==0){
                    iv_label_italic.setImageResource(R.mipmap.icon_switcher_off);
                }else {
                    iv_label_italic.setImageResource(R.mipmap.icon_switcher_on);
                }
            }
        });

        // The click flips the flag between 0 and 1 on the control only; the icon changes through
        // the bold listener registered above.
        iv_label_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control.getIsBold()==0){
                    control.setIsBold(1);
                }else {
                    control.setIsBold(0);
                }
            }
        });

        // Same flip for italic; the icon updates through the italic listener.
        iv_label_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control.getIsItalic()==0){
                    control.setIsItalic(1);
                }else {
                    control.setIsItalic(0);
                }
            }
        });


        // Underline and strike-through are booleans that follow the same pattern: the control
        // reports changes here and the icon is swapped.
        control.setUnderlineLister(new TextControl.UnderlineLister() {
            @Override
            public void underlineLister(boolean tnue) {
                if (tnue){
                    iv_label_underline.setImageResource(R.mipmap.icon_switcher_on);
                }else {
                    iv_label_underline.setImageResource(R.mipmap.icon_switcher_off);
                }
            }
        });
        // Flips underline on the control; the icon is repainted by the underline listener, not
        // here.
        iv_label_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean underline=control.isUnderline();
                control.setUnderline(!underline);
            }
        });
        control.setStrikeThruLister(new TextControl.StrikeThruLister() {
            @Override
            public void strikeThruLister(boolean tnue) {
                if (tnue){
                    iv_label_delete_line.setImageResource(R.mipmap.icon_switcher_on);
                }else {
                    iv_label_delete_line.setImageResource(R.mipmap.icon_switcher_off);
                }
            }
        });
        // Flips strike-through on the control; the strike-through listener repaints the icon.
        iv_label_delete_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               boolean strikeThru=control.isStrikeThru();
                control.setStrikeThru(!strikeThru);
            }
        });

    }

    /**
     * Opens the shared popup for a custom row spacing in mm, switches it to integer input, and
     * registers a callback that applies the entered value. Each call replaces the previous
     * callback.
     */
    private void inputRowSpacing() {
        popupWindowManager.showPopupWindow(getString(R.string.row_spacing), getString(R.string.company_mm), getString(R.string.row_spacing),context.getRoot());
        popupWindowManager.changIntegerInputType();
        popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
            @Override
            public void callBack(String inputStr) {
                cancelAllDouble();
                // The same float sent to the control is shown, so 3.5 is displayed as "3.5 mm".
                // Text that is not a number is ignored.
                float a;
                try {
                    a = Util.twoDecimal(Float.valueOf(inputStr));
                } catch (NumberFormatException e) {
                    return;
                }
                // The preset buttons were already cleared at the top of the callback, so after a
                // valid entry only the custom button has the selected background.
                control.changSpacingByCustom(a);
                tv_f_text_row_custom.setText(String.valueOf(a) + " mm");
                tv_f_text_custom.setBackgroundResource(R.drawable.tv_backgroup);
            }
        });
    }


    /**
     * Runs after the base data is set up and before setLister. It shows the current size and word
     * space, highlights the stored alignment, and sets each switch icon to on when its flag is on.
     * An off flag leaves the icon as the layout inflated it.
     */
    @Override
    protected void initBaseData() {
        super.initBaseData();
        control = (TextControl) baseControl;
        tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
        tv_f_text_info.setText(String.valueOf(control.getWORD_SPACE()));
        // Only LEFT, RIGHT and CENTER are matched; any other value leaves all three alignment
        // buttons unhighlighted.
        int show=control.getSHOW_TYPE();
        if (show==control.LEFT){
            tv_tc_f_show_left.setBackgroundResource(R.drawable.tv_backgroup);
            tv_tc_f_show_left.setTextColor(Color.WHITE);

        }else if (show==control.RIGHT){
            tv_tc_f_show_right.setBackgroundResource(R.drawable.tv_backgroup);
            tv_tc_f_show_right.setTextColor(Color.WHITE);
        }else if (show==control.CENTER){
            tv_tc_f_show_center.setBackgroundResource(R.drawable.tv_backgroup);
            tv_tc_f_show_center.setTextColor(Color.WHITE);
        }
        if (control.getIsBold()==1){
            iv_label_bold.setImageResource(R.mipmap.icon_switcher_on);
        }
        if (control.getIsItalic()==1){
            iv_label_italic.setImageResource(R.mipmap.icon_switcher_on);
        }
        if (control.isStrikeThru()){
            iv_label_delete_line.setImageResource(R.mipmap.icon_switcher_on);
        }
        if (control.isUnderline()){
            iv_label_underline.setImageResource(R.mipmap.icon_switcher_on);
        }
        tv_f_font_type_name.setText(control.getFontType());
    }


    @Override
    protected void onCreateView() {
        // The view is inflated without a parent; BaseFragment returns it from its own onCreateView
        // and reuses it on later calls.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_text, null, false);
    }

    /**
     * Clears the spacing buttons, then applies the clicked preset multiplier: 1.0, 1.2, 1.5 or
     * 2.0. An unmatched id changes nothing but still leaves every button cleared.
     */
    class DoubleOnclickLister implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cancelAllDouble();
            switch (v.getId()){
                case R.id.tv_f_text_one:
                    control.changSpacingByDouble( 1.0F);
                    tv_f_text_one.setBackgroundResource(R.drawable.tv_backgroup);
                    tv_f_text_one.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case R.id.tv_f_text_one_tow:
                    control.changSpacingByDouble( 1.2F);

                    tv_f_text_one_tow.setBackgroundResource(R.drawable.tv_backgroup);
                    tv_f_text_one_tow.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case R.id.tv_f_text_one_five:
                    control.changSpacingByDouble( 1.5F);

                    tv_f_text_one_five.setBackgroundResource(R.drawable.tv_backgroup);
                    tv_f_text_one_five.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case R.id.tv_f_text_tow:
                    control.changSpacingByDouble( 2.0F);

                    tv_f_text_tow.setTextColor(context.getResources().getColor(R.color.white));
                    tv_f_text_tow.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
            }
            // The custom-row text is always refreshed from control.getSpacingIsMM(), so it
            // reflects the preset just applied.
            tv_f_text_row_custom.setText(control.getSpacingIsMM());
        }
    }

    /**
     * Clears all alignment buttons, stores the chosen one of LEFT, RIGHT or CENTER in the control,
     * and highlights that button with white text.
     */
    class TextShowClickLister implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            cancelAllShowPosition();
            switch (v.getId()){
                case R.id.tv_tc_f_show_left:
                    control.setSHOW_TYPE(control.LEFT);
                    tv_tc_f_show_left.setBackgroundResource(R.drawable.tv_backgroup);
                    tv_tc_f_show_left.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case R.id.tv_tc_f_show_right:
                    control.setSHOW_TYPE(control.RIGHT);
                    tv_tc_f_show_right.setTextColor(context.getResources().getColor(R.color.white));
                    tv_tc_f_show_right.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_tc_f_show_center:
                    control.setSHOW_TYPE(control.CENTER);
                    tv_tc_f_show_center.setTextColor(context.getResources().getColor(R.color.white));
                    tv_tc_f_show_center.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
            }
        }
    }
}
