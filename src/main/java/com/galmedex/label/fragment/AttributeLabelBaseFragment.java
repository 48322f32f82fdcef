/*
 * Shared base for fragments that edit a label element's position, size and rotation, forwarding
 * every user action to baseControl and echoing its values back as text. onCreate keeps the hosting
 * LabelActivity, initView looks up the views, initBaseData fetches the popup manager and label
 * view, initData fills the texts, and setLister wires input in both directions. Edits flow from
 * popup input, long-press buttons, centre buttons and rotation buttons into baseControl. The
 * width, height and position texts are refreshed only through the listeners baseControl is given.
 * baseControl and view come from the parent class and must be set before these methods run.
 */
package com.galmedex.label.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galmedex.label.R;
import com.galmedex.label.actvity.LabelActivity;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.labelView.LongPressTimeTextView;
import com.galmedex.label.manaegr.PopupWindowManager;

/**
 * 用于修改高、宽、位置和旋转等操作的公用父类
 */
public abstract class AttributeLabelBaseFragment extends BaseFragment {
    /**
     * Set in onCreate; used for resources, the popup anchor and the popup manager.
     */
    protected LabelActivity context;
    protected TextView tv_qr_horizontal;//水平居中
    protected TextView tv_qr_vertical;//垂直居中
    protected RelativeLayout rl_qr_chang_left;//左
    protected RelativeLayout rl_qr_chang_top;//上
    protected RelativeLayout rl_qr_chang_w;//宽
    protected RelativeLayout rl_qr_chang_h;//高
    protected TextView tv_f_base_zero;//0
    protected TextView tv_f_base_ninety;//90
    protected TextView tv_f_base_hundred_eighty;//180
    protected TextView tv_f_base_tow_hundred_seventy;//270
    protected TextView tv_f_base_top_show;//top值
    protected TextView tv_f_base_left_show;//left值
    /**
     * The four level views are only looked up here; this class gives them no listeners or state.
     */
    protected TextView tv_qr_level_low;//纠错等级 低
    protected TextView tv_qr_level_in;//纠错等级 中
    protected TextView tv_qr_level_height;//纠错等级 高
    protected TextView tv_qr_level_strong;//纠错等级 强
    protected TextView tv_f_base_name;//name显示框
    protected TextView tv_f_base_h_show;//h信息
    protected TextView tv_f_base_w_show;//w显示

    /**
     * Obtained in initBaseData; the same field serves all four position and size popups.
     */
    protected PopupWindowManager popupWindowManager;//弹窗
    //是否调整高和宽
    public boolean isChangHW = true;

    /**
     * Filled from baseControl in initBaseData; nothing in this class reads it afterwards.
     */
    protected LabelView labelView;
    protected RelativeLayout rl_f_label_chang_w;//更改Label的宽
    protected RelativeLayout rl_f_label_chang_h;//更改Label的高


    /**
     * Each of these buttons is wired in setLister to one single-step baseControl call.
     */
    protected LongPressTimeTextView tv_f_base_less_w;//w减
    protected LongPressTimeTextView tv_f_base_add_w;//w加
    protected LongPressTimeTextView tv_f_base_less_h;//h减
    protected LongPressTimeTextView tv_f_base_add_h;//h加
    protected LongPressTimeTextView tv_f_base_less_top;//top减
    protected LongPressTimeTextView tv_f_base_add_top;//top加
    protected LongPressTimeTextView tv_f_base_less_left;//left减
    protected LongPressTimeTextView tv_f_base_add_left;//left加

    /**
     * Only takes effect if called before initBaseData, since that is the one place isChangHW is
     * checked.
     */
    public void setChangHW(boolean changHW) {
        isChangHW = changHW;
    }


    /**
     * 隐藏修改h和w的入口
     */
    private void noChangHW() {
        // Dereferences views assigned in initView, so initView must already have run when
        // isChangHW is false.
        rl_qr_chang_h.setVisibility(View.GONE);
        rl_qr_chang_w.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        context = (LabelActivity) getActivity();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        popupWindowManager = PopupWindowManager.getInstance(context);
        // With the default true, both the width and height rows stay visible.
        if (!isChangHW) {
            noChangHW();
        }
        // Read after the hide step, so the visibility change does not depend on the label view.
        labelView = baseControl.getLabelView();
    }

    /**
     * Only finds views and sets no listeners; every view id below must exist in the subclass's
     * layout.
     */
    @Override
    protected void initView() {
        tv_f_base_zero = view.findViewById(R.id.tv_f_base_zero);
        tv_f_base_ninety = view.findViewById(R.id.tv_f_base_ninety);
        tv_f_base_hundred_eighty = view.findViewById(R.id.tv_f_base_hundred_eighty);
        tv_f_base_tow_hundred_seventy = view.findViewById(R.id.tv_f_base_tow_hundred_seventy);

        tv_qr_horizontal = view.findViewById(R.id.tv_qr_horizontal);
        tv_qr_vertical = view.findViewById(R.id.tv_qr_vertical);
        rl_qr_chang_left = view.findViewById(R.id.rl_qr_chang_left);
        rl_qr_chang_top = view.findViewById(R.id.rl_qr_chang_top);
        rl_qr_chang_w = view.findViewById(R.id.rl_qr_chang_w);
        rl_qr_chang_h = view.findViewById(R.id.rl_qr_chang_h);
        tv_f_base_top_show = view.findViewById(R.id.tv_f_base_top_show);
        tv_f_base_left_show = view.findViewById(R.id.tv_f_base_left_show);

        tv_qr_level_low = view.findViewById(R.id.tv_qr_level_low);
        tv_qr_level_in = view.findViewById(R.id.tv_qr_level_in);
        tv_qr_level_height = view.findViewById(R.id.tv_qr_level_height);
        tv_qr_level_strong = view.findViewById(R.id.tv_qr_level_strong);

        tv_f_base_name = view.findViewById(R.id.tv_f_base_name);
        tv_f_base_h_show = view.findViewById(R.id.tv_f_base_h_show);
        tv_f_base_w_show = view.findViewById(R.id.tv_f_base_w_show);

        tv_f_base_add_h = view.findViewById(R.id.tv_f_base_add_h);
        tv_f_base_less_h = view.findViewById(R.id.tv_f_base_less_h);
        tv_f_base_add_w = view.findViewById(R.id.tv_f_base_add_w);
        tv_f_base_less_w = view.findViewById(R.id.tv_f_base_less_w);
        tv_f_base_add_top = view.findViewById(R.id.tv_f_base_add_top);
        tv_f_base_less_top = view.findViewById(R.id.tv_f_base_less_top);
        tv_f_base_add_left = view.findViewById(R.id.tv_f_base_add_left);
        tv_f_base_less_left = view.findViewById(R.id.tv_f_base_less_left);
    }

    /**
     * Called once per setup: initRotate highlights a button but never clears the others, so
     * calling it again with a new angle could leave two highlighted.
     */
    @Override
    protected void initData() {
        initPosition();
        initWH();
        tv_f_base_name.setText(baseControl.getName());
        initRotate();
    }

    /**
     * 根据当前旋转角度高亮对应的按钮
     */
    private void initRotate() {
        // The angle is matched to the quarter it falls in: 135.0 highlights the 90 button and
        // 300.0 the 270 button. A value below 0 or at or above 360 matches no branch, and no
        // button is highlighted.
        double rotate = baseControl.getRotate();
        if (rotate >= 0 && rotate < 90) {
            tv_f_base_zero.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_base_zero.setTextColor(context.getResources().getColor(R.color.white));
        } else if (rotate >= 90 && rotate < 180) {
            tv_f_base_ninety.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_base_ninety.setTextColor(context.getResources().getColor(R.color.white));
        } else if (rotate >= 180 && rotate < 270) {
            tv_f_base_hundred_eighty.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_base_hundred_eighty.setTextColor(context.getResources().getColor(R.color.white));
        } else if (rotate >= 270 && rotate < 360) {
            tv_f_base_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_select_backgroup);
            tv_f_base_tow_hundred_seventy.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * 初始化高与宽
     */
    private void initWH() {
        // Whatever getTrueH returns is printed as is with " mm" appended; no rounding is done
        // here.
        tv_f_base_h_show.setText(String.valueOf(baseControl.getTrueH()) + " mm");
        tv_f_base_w_show.setText(String.valueOf(baseControl.getTrueW()) + " mm");
    }

    private void initPosition() {
        // Same formatting as initWH, used both at setup and from the position listener.
        tv_f_base_left_show.setText(String.valueOf(baseControl.getTrueLeft()) + " mm");
        tv_f_base_top_show.setText(String.valueOf(baseControl.getTrueTop()) + " mm");
    }

    @Override
    protected void setLister() {
        //监听高与宽变化
        baseControl.setWhChangLister(new BaseControl.WHChangLister() {
            @Override
            public void chang() {
                initWH();
            }
        });

        // These two listeners are the only path that refreshes the shown values after setup, so
        // edits made through baseControl appear only if it fires them.
        baseControl.setPositionChangLister(new BaseControl.PositionChangLister() {
            @Override
            public void chang() {
                initPosition();
            }
        });

        //上下左右调整
        rl_qr_chang_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string is passed twice, with the millimetre unit between the two; the
                // popup is anchored on the activity's root view.
                popupWindowManager.showPopupWindow(getString(R.string.position_left),
                        getString(R.string.company_mm),
                        getString(R.string.position_left), context.getRoot());
                // Restricting input to integers is applied after the popup is shown, on the same
                // manager instance.
                popupWindowManager.changIntegerInputType();
                // Installed on every click because all four rows share one manager, so the
                // callback always matches the row just tapped.
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String content) {
                        // Text that is not a number is ignored.
                        float left;
                        // Float.valueOf trims surrounding whitespace, so " 7 " gives 7.0f, while
                        // "7mm" throws and the entry is dropped without changing the label.
                        try {
                            left = Float.valueOf(content);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // baseControl passes itself as the element to move, with the parsed left
                        // value in millimetres.
                        baseControl.selfChangLeft(baseControl, left, true);
                    }
                });
            }
        });

        rl_qr_chang_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.showPopupWindow(getString(R.string.position_top),
                        getString(R.string.company_mm),
                        getString(R.string.position_top), context.getRoot());
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String content) {
                        // Same parsing as for left: text that is not a number is ignored.
                        float top;
                        try {
                            top = Float.valueOf(content);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Applies the parsed top value the same way as left.
                        baseControl.selfChangTop(baseControl, top, true);
                    }
                });
            }
        });

        rl_qr_chang_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.showPopupWindow(getString(R.string.position_w),
                        getString(R.string.company_mm),
                        getString(R.string.position_w), context.getRoot());
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String content) {
                        // Same parsing as for left: text that is not a number is ignored.
                        float w;
                        try {
                            w = Float.valueOf(content);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Reached only when isChangHW left this row visible; the parsed width goes
                        // to baseControl.
                        baseControl.selfChangW(baseControl, w, true);
                    }
                });
            }
        });

        rl_qr_chang_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.showPopupWindow(getString(R.string.position_h),
                        getString(R.string.company_mm),
                        getString(R.string.position_h), context.getRoot());
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String content) {
                        // Same parsing as for left: text that is not a number is ignored.
                        float h;
                        try {
                            h = Float.valueOf(content);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Same flow as width, for the height value.
                        baseControl.selfChangH(baseControl, h, true);
                    }
                });
            }
        });


        //直接调整上下左右居中
        tv_qr_horizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centring is left entirely to baseControl; the left and top texts update through
                // its position listener.
                baseControl.horizontalCenter();
            }
        });

        tv_qr_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseControl.verticalCenter();
            }
        });

        //加减w于h
        tv_f_base_less_h.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                // Each of the eight long-press buttons maps to exactly one single-step method,
                // with no amount given here; the size and position texts refresh through the
                // listeners above.
                baseControl.lessH();
            }
        });

        tv_f_base_less_w.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.lessW();
            }
        });

        tv_f_base_add_h.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addH();
            }
        });

        tv_f_base_add_w.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addW();
            }
        });

        //加减top与left
        tv_f_base_add_top.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addTop();
            }
        });

        tv_f_base_less_top.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.lessTop();
            }
        });

        tv_f_base_add_left.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addLeft();
            }
        });

        tv_f_base_less_left.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.lessLeft();
            }
        });




        //旋转Lister
        RotateOnClickLister rotateOnClickLister = new RotateOnClickLister();
        // One listener instance serves all four rotation buttons and tells them apart by view id
        // in onClick.
        tv_f_base_zero.setOnClickListener(rotateOnClickLister);
        tv_f_base_ninety.setOnClickListener(rotateOnClickLister);
        tv_f_base_hundred_eighty.setOnClickListener(rotateOnClickLister);
        tv_f_base_tow_hundred_seventy.setOnClickListener(rotateOnClickLister);
    }

    /**
     * Turns a tap into one of four fixed angles and keeps exactly one rotation button highlighted.
     */
    class RotateOnClickLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Resetting all four styles first ensures only the tapped button ends up highlighted.
            cancelRotateBackground();
            // Stays 0 if the id matches none of the four buttons, so baseControl then receives 0.
            int rotate = 0;

            int id = view.getId();

            // For example, tapping the 90 button resets all four, highlights it, sets rotate to
            // 90, and changRotate(90) follows.
            if (id == R.id.tv_f_base_zero) {
                tv_f_base_zero.setBackgroundResource(R.drawable.tv_select_backgroup);
                tv_f_base_zero.setTextColor(context.getResources().getColor(R.color.white));
                rotate = 0;

            } else if (id == R.id.tv_f_base_ninety) {
                tv_f_base_ninety.setBackgroundResource(R.drawable.tv_select_backgroup);
                tv_f_base_ninety.setTextColor(context.getResources().getColor(R.color.white));
                rotate = 90;

            } else if (id == R.id.tv_f_base_hundred_eighty) {
                tv_f_base_hundred_eighty.setBackgroundResource(R.drawable.tv_select_backgroup);
                tv_f_base_hundred_eighty.setTextColor(context.getResources().getColor(R.color.white));
                rotate = 180;

            } else if (id == R.id.tv_f_base_tow_hundred_seventy) {
                tv_f_base_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_select_backgroup);
                tv_f_base_tow_hundred_seventy.setTextColor(context.getResources().getColor(R.color.white));
                rotate = 270;

            }
            // Passes a whole angle, while initRotate reads the current angle back as a double.
            baseControl.changRotate(rotate);
        }
    }

    /**
     * 恢复旋转按钮的默认样式
     */
    private void cancelRotateBackground() {
        // Restores the unselected look; it is called before each new highlight.
        tv_f_base_zero.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_base_ninety.setBackgroundResource(R.drawable.tv_border_san);
        tv_f_base_hundred_eighty.setBackgroundResource(R.drawable.tv_border_san);
        // The 270 button gets a different border drawable from the other three; any change to the
        // unselected look must keep that.
        tv_f_base_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_border_si);

        tv_f_base_zero.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_base_ninety.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_base_hundred_eighty.setTextColor(context.getResources().getColor(R.color.black));
        tv_f_base_tow_hundred_seventy.setTextColor(context.getResources().getColor(R.color.black));
    }


}
