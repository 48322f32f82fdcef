/*
 * A settings panel for the LabelView owned by the host LabelActivity. It edits label size, name,
 * print density, printing rotation, paper margins, mirror mode, the tail (cut) length and
 * position, and the background image. User taps open PopupWindowManager prompts, whose callbacks
 * parse the text and call LabelView setters. Listeners registered on the LabelView in setLister
 * write changes back into the text views, the switch icon and the button highlights. onCreateView
 * must run before setLister, initBaseData and initData, because they all dereference label_view,
 * root or popupWindowManager, which it assigns.
 */
package com.galmedex.label.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.actvity.LabelActivity;
import com.galmedex.label.labelView.Background.BitmapPaperBackground;
import com.galmedex.label.labelView.Background.DefaultBackground;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.labelView.LongPressTimeTextView;
import com.galmedex.label.manaegr.PopupWindowManager;
import com.galmedex.label.manaegr.SharedPreferencesManager;
import com.galmedex.label.utils.Util;

public class AttributeFragment extends BaseFragment {
    /**
     * The same LabelView instance the activity holds, so every setter called here changes the
     * label the activity displays. Every LabelView listener in setLister is registered on it.
     */
    LabelView label_view;
    @BindView(R.id.tv_label_W)
    TextView tv_label_W;
    @BindView(R.id.tv_label_H)
    TextView tv_label_H;
    @BindView(R.id.rl_label_tail_direction)
    RelativeLayout rl_label_tail_direction;//切纸位置
    @BindView(R.id.iv_label_mirror)
    ImageView iv_label_mirror;
    @BindView(R.id.tv_f_label_tail_add)
    LongPressTimeTextView tv_f_label_tail_add;
    @BindView(R.id.tv_f_label_tail_less)
    LongPressTimeTextView tv_f_label_tail_less;
    @BindView(R.id.tv_label_tail)
    TextView tv_label_tail;//切纸长度
    @BindView(R.id.rl_label_tail)
    RelativeLayout rl_label_tail;//切尾
    @BindView(R.id.tv_label_printf_concentration)
    TextView tv_label_printf_concentration;//出印浓度
    @BindView(R.id.rl_label_printf_concentration)
    RelativeLayout rl_label_printf_concentration;//出印浓度
    @BindView(R.id.rl_f_label_name)
    RelativeLayout rl_f_label_name;
    @BindView(R.id.tv_f_label_name)
    TextView tv_f_label_name;
    @BindView(R.id.rl_label_h)
    RelativeLayout rl_label_h;
    @BindView(R.id.rl_label_w)
    RelativeLayout rl_label_w;
    @BindView(R.id.tv_f_label_zero)
    TextView tv_f_label_zero;//0度
    @BindView(R.id.tv_f_label_ninety)
    TextView tv_f_label_ninety;//90度
    @BindView(R.id.tv_f_label_hundred_eighty)
    TextView tv_f_label_hundred_eighty;//180度
    @BindView(R.id.tv_f_label_tow_hundred_seventy)
    TextView tv_f_label_tow_hundred_seventy;//270度
    @BindView(R.id.tv_f_label_tail_top)
    TextView tv_f_label_tail_top;//切刀位置向上
    @BindView(R.id.tv_f_label_tail_bottom)
    TextView tv_f_label_tail_bottom;
    @BindView(R.id.tv_f_label_tail_left)
    TextView tv_f_label_tail_left;
    @BindView(R.id.tv_f_label_tail_right)
    TextView tv_f_label_tail_right;
    @BindView(R.id.tv_label_back_pic)
    TextView tv_label_back_pic;//选择背景图片
    @BindView(R.id.tv_label_back_pic_clear)
    TextView tv_label_back_pic_clear;//清除图片
    @BindView(R.id.tv_f_label_paper_bottom_margin)
    TextView tv_f_label_paper_bottom_margin;//纸张底边边距
    @BindView(R.id.tv_f_label_paper_right_margin)
    TextView tv_f_label_paper_right_margin;//纸张右边边距
    /**
     * The activity's root view, passed as the anchor to every showPopupWindow call.
     */
    View root;
    private String zhang = null;
    private String currentLanguage = "auto";
    static String[] languages;
    /**
     * Set only when the host activity is a LabelActivity; onCreateView reads root and label_view
     * from it.
     */
    private LabelActivity labelActivity;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;//滚动视图
    /**
     * The one popup manager used by every text-entry handler. Each click sets the input type,
     * prompt and callback on this same instance before the user submits.
     */
    private PopupWindowManager popupWindowManager;

    @Override
    protected void initData() {
        super.initData();

        // The stored threshold is only the starting value. Later values arrive through
        // ConcentrationChangLister or the density popup.
        tv_label_printf_concentration.setText(String.valueOf(SharedPreferencesManager.getThreshold(context)));
        // Brings the clear-background button's style in line with whatever background the label
        // already has.
        initBackPic();

    }


    @Override
    protected void onCreateView() {
        // Inflated without a parent into the view field that BaseFragment uses as this fragment's
        // content.
        view = LayoutInflater.from(context).inflate(R.layout.label_fragment, null, false);
        popupWindowManager = PopupWindowManager.getInstance(context);
        //获取labelView
        if (getActivity() instanceof LabelActivity) {
            labelActivity = (LabelActivity) getActivity();
        }
        // Taking root and label_view from the activity ties the popups and edits to the activity's
        // own label.
        root = labelActivity.getRoot();
        label_view = labelActivity.getLabel_view();
    }

    /**
     * 显示fragment
     */
    @Override
    protected void showFragment() {
        super.showFragment();
        SharedPreferencesManager.getPaperSurplus(context);
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        zhang = context.getString(R.string.zhang);
        // The reads of label_view run inside this Runnable when Util.Post executes it, not during
        // initBaseData itself.
        Util.Post(new Runnable() {
            @Override
            public void run() {
                // The initial tail text has no unit. Updates from TailChangLister later replace it
                // with a two-decimal value followed by " mm".
                tv_label_tail.setText(String.valueOf(label_view.getTail()));
                // Only highlights the current buttons. No cancel call is needed here because
                // nothing has been highlighted yet.
                tailDirection(label_view.getTAIL_DIRECTION());
                printfDirection(label_view.getPrintingDirection());
                tv_f_label_paper_bottom_margin.setText(String.valueOf(label_view.getBottomMargin()));
                tv_f_label_paper_right_margin.setText(String.valueOf(label_view.getRightMargin()));
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void setLister() {
        tv_f_label_paper_right_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right-margin prompt uses integer input and is prefilled with the label's
                // current integer margin.
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setEt_pop(String.valueOf(label_view.getRightMarginInt()));
                popupWindowManager.showPopupWindow(context.getString(R.string.paper_right_margin_no), context.getString(R.string.please_input_right_margin), context.getString(R.string.paper_right_margin), root);
                // The callback does not update tv_f_label_paper_right_margin. The text changes
                // only if the label reports the new margin through RightChangLister.
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        // The popup takes whole millimetres, as the margin is stored.
                        // Integer.valueOf throws on empty or non-integer text, and any exception
                        // sets the margin to 0.
                        try {
                            label_view.setRightMargin(Integer.valueOf(string));
                        } catch (Exception e) {
                            label_view.setRightMargin(0);
                        }
                    }
                });
            }
        });
        // Works the same way as the right margin. The displayed bottom margin refreshes through
        // BottomChangLister, not in this callback.
        tv_f_label_paper_bottom_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setEt_pop(String.valueOf(label_view.getBottomMarginInt()));
                popupWindowManager.showPopupWindow(context.getString(R.string.paper_bottom_margin_no), context.getString(R.string.please_input_bottom_margin), context.getString(R.string.paper_bottom_margin), root);
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        // Integer.valueOf throws on empty or non-integer text, and any exception
                        // sets the margin to 0.
                        try {
                            label_view.setBottomMargin(Integer.valueOf(string));
                        } catch (Exception e) {
                            label_view.setBottomMargin(0);
                        }
                    }
                });
            }
        });
        tv_label_back_pic.setOnClickListener(new View.OnClickListener() {//选择背景图片
            @Override
            public void onClick(View v) {
                // The image listener is registered before selectImage is called, so the activity
                // has it when the picked bitmap comes back.
                LabelActivity labelActivity1 = (LabelActivity) getActivity();
                labelActivity1.setSelectImageLister(new LabelActivity.SelectImageLister() {
                    @Override
                    public void callBack(Bitmap bitmap) {
                        // Wraps the bitmap as the paper background. initBackPic then marks the
                        // clear button active, and invalidate redraws the label with the image.
                        label_view.setLabelViewBackgroundInterface(new BitmapPaperBackground(context, bitmap));
                        initBackPic();
                        label_view.invalidate();
                    }
                });
                labelActivity1.selectImage();
            }
        });
        tv_label_back_pic_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the default background there is nothing to clear, so the button does
                // nothing and its style stays not-selected.
                if (!(label_view.getLabelViewBackgroundInterface() instanceof DefaultBackground)) {
                    label_view.clearBitmap();
                    // Sets the not-selected style directly instead of calling initBackPic after
                    // clearBitmap.
                    tv_label_back_pic_clear.setBackgroundResource(R.drawable.qr_button_not_select_style);
                }
            }
        });
        rl_label_tail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the margin prompts, this one is not prefilled with the current tail
                // length.
                popupWindowManager.changIntegerInputType();
                popupWindowManager.showPopupWindow(getString(R.string.tail_length), getString(R.string.set_label_content)
                        , getString(R.string.tail_length), root);
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        // Input is integer-only here. A value beyond int range is ignored.
                        Integer tail;
                        try {
                            tail = Integer.valueOf(string);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        label_view.setTail(tail);
                    }
                });
            }
        });
        iv_label_mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the label's flag. The switch icon and the visibility of the tail rows
                // change in MirrorChangLister.
                label_view.setMirrorMode(!label_view.isMirrorMode());
            }
        });
        // Receives the bottom margin already as text from the label and shows it unchanged.
        label_view.setBottomChangLister(new LabelView.BottomChangLister() {
            @Override
            public void chang(String bottom) {
                tv_f_label_paper_bottom_margin.setText(String.valueOf(bottom));
            }
        });
        label_view.setRightChangLister(new LabelView.RightChangLister() {
            @Override
            public void chang(String right) {
                tv_f_label_paper_right_margin.setText(String.valueOf(right));
            }
        });
        label_view.setMirrorChangLister(new LabelView.MirrorChangLister() {
            @Override
            public void chang(boolean isMirror) {
                // Mirror on reveals the tail length and tail direction rows. Mirror off hides them
                // with GONE, so they take no space in the scroll view.
                if (isMirror) {
                    iv_label_mirror.setImageResource(R.mipmap.icon_switcher_on);
                    rl_label_tail.setVisibility(View.VISIBLE);
                    rl_label_tail_direction.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after layout. Called inline, getHeight could still
                    // be 0 for a row that was just GONE, and the scroll would not move.
                    scroll_view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls down by two tail-row heights so both newly shown rows come
                            // into view. For example, a 60 px row scrolls 120 px.
                            scroll_view.smoothScrollBy(0, rl_label_tail.getHeight() * 2);
                        }
                    });
                } else {
                    iv_label_mirror.setImageResource(R.mipmap.icon_switcher_off);
                    rl_label_tail.setVisibility(View.GONE);
                    rl_label_tail_direction.setVisibility(View.GONE);
                }
            }
        });
        label_view.setTailChangLister(new LabelView.TailChangLister() {
            @Override
            public void changLength(float length) {
                // Every tail length change, including those from the long-press add and less
                // buttons, is shown through Util.twoDecimal with " mm" appended.
                tv_label_tail.setText(String.valueOf(Util.twoDecimal(length)) + " mm");
            }

            @Override
            public void changDirection(int tailDirection) {
                // Highlights the reported direction. TailDirectionClickListener has already reset
                // all four tail buttons before setting it.
                tailDirection(tailDirection);
            }
        });
        label_view.setLabelNameChangeLister(new LabelView.LabelNameChangeLister() {
            @Override
            public void changName(String name) {
                tv_f_label_name.setText(name);
            }
        });

        label_view.setPrintingDirectionLister(new LabelView.PrintingDirectionLister() {
            @Override
            public void chang(int direction) {
                // Highlights the reported rotation after PrintingDirectionClickListener has
                // cleared the old highlight.
                printfDirection(direction);
            }
        });
        label_view.setWHChangLister(new LabelView.WHChangLister() {
            @Override
            public void changW(float W) {
                // The float is concatenated directly, so a width of 40 shows as "40.0 mm".
                tv_label_W.setText(W + " mm");
            }

            @Override
            public void changH(float H) {
                tv_label_H.setText(H + " mm");
            }
        });
        label_view.setConcentrationChangLister(new LabelView.ConcentrationChangLister() {
            @Override
            public void changConcentration(int integer) {
                tv_label_printf_concentration.setText(String.valueOf(integer));
            }
        });
        rl_label_printf_concentration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the margin prompts, this one sets the input type after showPopupWindow.
                popupWindowManager.showPopupWindow(getString(R.string.threshold), getString(R.string.two_value_pro), getString(R.string.threshold), root);
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        // The label gets the parsed int, but the field shows the raw text. For
                        // example, "007" sends 7 while the field reads "007". A value beyond int
                        // range is ignored.
                        Integer printf;
                        try {
                            printf = Integer.valueOf(string);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        label_view.setPrintfConcentration(printf);
                        tv_label_printf_concentration.setText(string);
                    }
                });
            }

        });
        // Height uses integer input while width uses decimal input. Both are parsed with
        // Float.valueOf.
        rl_label_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.showPopupWindow(getString(R.string.label_h), getString(R.string.set_label_content), getString(R.string.label_h), root);
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        try {
                            // On any parse error, including empty text, a toast is shown and the
                            // label height is left unchanged.
                            Float H = Float.valueOf(string);
                            label_view.changHeight(H);
                            // The field is set here directly, and WHChangLister may set it again
                            // if the label reports the new height. For example, "30" is sent as
                            // 30.0 and shows "30.0 mm".
                            tv_label_H.setText(H + " mm");
                        } catch (Exception e) {
                            Util.ToastText(context, getString(R.string.abnormal_data));
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
        // Decimal input allows values like "12.5", which is sent as 12.5 and shown as "12.5 mm".
        // Bad text shows a toast and leaves the width unchanged.
        rl_label_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.showPopupWindow(getString(R.string.label_w), getString(R.string.set_label_content), getString(R.string.label_w), root);
                popupWindowManager.changDecimalInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        try {
                            Float W = Float.valueOf(string);
                            label_view.changWidth(W);
                            tv_label_W.setText(W + " mm");
                        } catch (Exception e) {
                            Util.ToastText(context, getString(R.string.abnormal_data));
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
        rl_f_label_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordinary input type, so any text, including an empty string, is accepted as the
                // name.
                popupWindowManager.changOrdinaryInputType();
                popupWindowManager.showPopupWindow(getString(R.string.label_name), getString(R.string.please_input_name), getString(R.string.label_name), root);
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String string) {
                        try {
                            // The field is updated before the label, so it keeps the new text even
                            // if setName throws. LabelNameChangeLister may write the name again
                            // afterwards.
                            tv_f_label_name.setText(string);
                            label_view.setName(string);
                        } catch (Exception e) {
                            Util.ToastText(context, getString(R.string.abnormal_data));
                            e.printStackTrace();
                        }
                    }

                });
            }
        });
        // One shared listener serves all four rotation buttons. It tells them apart by view id.
        PrintingDirectionClickListener directionClickListener = new PrintingDirectionClickListener();
        tv_f_label_zero.setOnClickListener(directionClickListener);
        tv_f_label_ninety.setOnClickListener(directionClickListener);
        tv_f_label_hundred_eighty.setOnClickListener(directionClickListener);
        tv_f_label_tow_hundred_seventy.setOnClickListener(directionClickListener);
        // Works the same way for the four tail position buttons.
        TailDirectionClickListener tailDirectionClickListener = new TailDirectionClickListener();
        tv_f_label_tail_top.setOnClickListener(tailDirectionClickListener);
        tv_f_label_tail_bottom.setOnClickListener(tailDirectionClickListener);
        tv_f_label_tail_left.setOnClickListener(tailDirectionClickListener);
        tv_f_label_tail_right.setOnClickListener(tailDirectionClickListener);
        // The add and less buttons change the tail length only through LabelView. The displayed
        // value comes back through TailChangLister.
        tv_f_label_tail_add.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                label_view.addTail();
            }
        });
        tv_f_label_tail_less.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                label_view.lessTail();
            }
        });
    }


    // Tail direction values: 2 = top, 3 = bottom, 0 = left, 1 = right
    private void tailDirection(int tailDirection) {
        // Sets only the selected button's highlight and never resets the others, so the callers
        // reset all four first with cancelTailBackground. Values matching no constant highlight
        // nothing.
        if (tailDirection == LabelView.TAIL_TOP) {
            tv_f_label_tail_top.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_tail_top.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tailDirection == LabelView.TAIL_BOTTOM) {
            tv_f_label_tail_bottom.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_tail_bottom.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tailDirection == LabelView.TAIL_LEFT) {
            tv_f_label_tail_left.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_tail_left.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tailDirection == LabelView.TAIL_RIGHT) {
            tv_f_label_tail_right.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_tail_right.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Rotation is given in degrees, and only 0, 90, 180 and 270 have buttons. Any other value
     * leaves every button unhighlighted, and like tailDirection it never clears previous
     * highlights.
     */
    private void printfDirection(int direction) {
        if (direction == 0) {
            tv_f_label_zero.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_zero.setTextColor(context.getResources().getColor(R.color.white));
        } else if (direction == 90) {
            tv_f_label_ninety.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_ninety.setTextColor(context.getResources().getColor(R.color.white));
        } else if (direction == 180) {
            tv_f_label_hundred_eighty.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_hundred_eighty.setTextColor(context.getResources().getColor(R.color.white));
        } else if (direction == 270) {
            tv_f_label_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_label_tow_hundred_seventy.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Puts all four tail buttons back to the unselected look with black text. The right button
     * uses tv_border_si while the other three use tv_border_san.
     */
    private void cancelTailBackground() {
        tv_f_label_tail_top.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_label_tail_bottom.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_label_tail_left.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_label_tail_right.setBackgroundResource(R.drawable.tv_border_si);
        tv_f_label_tail_top.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_label_tail_bottom.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_label_tail_left.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_label_tail_right.setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Same reset for the rotation buttons. The 270 button uses tv_border_si and the rest use
     * tv_border_san.
     */
    private void cancelDirectionBackground() {
        tv_f_label_zero.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_label_ninety.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_label_hundred_eighty.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_label_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_border_si);
        tv_f_label_zero.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_label_ninety.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_label_hundred_eighty.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_label_tow_hundred_seventy.setTextColor(context.getResources().getColor(R.color.black));
    }

    /**
     * Clears every rotation highlight, then sends the chosen angle to the label. The new highlight
     * appears only when the label calls PrintingDirectionLister, which runs printfDirection.
     */
    class PrintingDirectionClickListener implements View.OnClickListener {
        public void onClick(View v) {
            cancelDirectionBackground();
            final int viewId = v.getId();
            // The default of 0 means a view with an id not listed below sets the label to 0
            // degrees.
            int direction = 0;
            if (viewId == R.id.tv_f_label_zero) {
                direction = 0;
            } else if (viewId == R.id.tv_f_label_ninety) {
                direction = 90;
            } else if (viewId == R.id.tv_f_label_hundred_eighty) {
                direction = 180;
            } else if (viewId == R.id.tv_f_label_tow_hundred_seventy) {
                direction = 270;
            }
            label_view.setPrintingDirection(direction);
        }
    }

    /**
     * Mirrors PrintingDirectionClickListener for the tail position. It resets the buttons here and
     * relies on TailChangLister.changDirection to highlight the chosen one.
     */
    class TailDirectionClickListener implements View.OnClickListener {
        public void onClick(View v) {
            cancelTailBackground();
            final int viewId = v.getId();
            // An unrecognised view id falls back to TAIL_TOP.
            int direction = LabelView.TAIL_TOP;
            if (viewId == R.id.tv_f_label_tail_top) {
                direction = LabelView.TAIL_TOP;
            } else if (viewId == R.id.tv_f_label_tail_bottom) {
                direction = LabelView.TAIL_BOTTOM;
            } else if (viewId == R.id.tv_f_label_tail_left) {
                direction = LabelView.TAIL_LEFT;
            } else if (viewId == R.id.tv_f_label_tail_right) {
                direction = LabelView.TAIL_RIGHT;
            }
            label_view.setTAIL_DIRECTION(direction);
        }
    }

    /**
     * The clear button looks active only when the label has a non-default background, such as a
     * BitmapPaperBackground from the image picker. It is called at init and after an image is
     * picked.
     */
    public void initBackPic() {
        if (label_view.getLabelViewBackgroundInterface() instanceof DefaultBackground) {
            tv_label_back_pic_clear.setBackgroundResource(R.drawable.qr_button_not_select_style);
        } else {
            tv_label_back_pic_clear.setBackgroundResource(R.drawable.qr_button_select_style);
        }
    }
}
