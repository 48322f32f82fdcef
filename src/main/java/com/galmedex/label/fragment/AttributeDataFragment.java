/*
 * Builds the attribute panel for a date label element and keeps it in sync with the element's
 * DataControl. It inflates its own layout, takes DataControl from the inherited baseControl, and
 * fills the views with the current date format, time format, day offset and auto-update state.
 * setLister then wires both directions: taps, long presses and dialog picks call DataControl
 * mutators, and DataControl's change listeners write the new values back into the views. setLister
 * uses dataControl, which is assigned only in initBaseData, so initBaseData must run first or the
 * listener setup throws a NullPointerException.
 */
package com.galmedex.label.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.R2;
import com.galmedex.label.control.DataControl;
import com.galmedex.label.labelView.LongPressTimeTextView;
import com.galmedex.label.utils.AlertDialogUtils;

public class AttributeDataFragment extends AttributeTextFragment {

    @BindView(R2.id.tv_f_data_less_day)
    LongPressTimeTextView tv_f_data_less_day;
    @BindView(R2.id.tv_f_data_add_day)
    LongPressTimeTextView tv_f_data_add_day;
    @BindView(R2.id.tv_f_data_current_format)
    TextView tv_f_data_current_format;
    @BindView(R2.id.tv_f_time_current_format)
    TextView tv_f_time_current_format;
    @BindView(R2.id.tv_f_data_deviation_data)
    TextView tv_f_data_deviation_data;

    @BindView(R2.id.rl_f_data_format)
    RelativeLayout rl_f_data_format;
    @BindView(R2.id.rl_f_time_format)
    RelativeLayout rl_f_time_format;
    @BindView(R2.id.tv_f_text_name)
    TextView tv_f_text_name;

    @BindView(R2.id.iv_label_is_update)
    ImageView iv_label_is_update;
    /**
     * The inherited baseControl cast once to its date-specific type; it is null until initBaseData
     * runs.
     */
    private DataControl dataControl;

    @Override
    protected void onCreateView() {
        // Inflated with no parent and attachToRoot false, so the root is not attached here and its
        // XML layout params are not resolved against any container.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_data, null, false);
    }

    @Override
    protected void setLister() {
        super.setLister();
        // The day offset shown is the number followed by the localized day string, matching
        // initBaseData; a change to 5 shows "5" plus that suffix.
        dataControl.setDayChangLister(new DataControl.DayChangLister() {
            @Override
            public void chang(long day) {
                tv_f_data_deviation_data.setText(String.valueOf(day + context.getString(R.string.day)));
            }
        });
        // The plus and minus handlers only change the control; the offset text is refreshed by the
        // DayChangLister above, not here.
        tv_f_data_less_day.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
                                                     @Override
                                                     public void Operation() {
                                                         dataControl.lessDay();
                                                     }
                                                 }
        );
        tv_f_data_add_day.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
                                                    @Override
                                                    public void Operation() {
                                                        dataControl.addDay();
                                                    }
                                                }
        );
        rl_f_data_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is copied into an array when the row is tapped, and the dialog callback
                // indexes that same array, so the chosen index always maps to the entry the user
                // saw.
                final String[] items = dataControl.getDataFormat().toArray(new String[0]);
                AlertDialogUtils.showSelectDialog(getActivity(), items, context.
                        getString(R.string.please_select), new AlertDialogUtils.SelectCallBack() {
                    @Override
                    public void onClick(int which) {
                        String item = items[which];
                        // The format label is not set here; it updates through
                        // CurrentDataFormatChangLister once the control accepts the new format.
                        dataControl.setCurrentDataFormat(item);
                    }
                });
            }
        });
        rl_f_time_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = dataControl.getTimeFormat().toArray(new String[0]);
                AlertDialogUtils.showSelectDialog(getActivity(), items, context.
                        getString(R.string.please_select), new AlertDialogUtils.SelectCallBack() {
                    @Override
                    public void onClick(int which) {
                        String item = items[which];
                        dataControl.setCurrentTimeFormat(item);

                    }
                });
            }
        });

        // Redraws the switch icon whenever the control's auto-update flag changes, whether from
        // the tap below or from elsewhere.
        dataControl.setUpdateTimeChangLister(new DataControl.UpdateTimeChangLister() {
            @Override
            public void updateTimeChang(boolean isUpdate) {
                if (isUpdate) {
                    iv_label_is_update.setImageResource(R.mipmap.icon_switcher_on);
                } else {
                    iv_label_is_update.setImageResource(R.mipmap.icon_switcher_off);
                }
            }
        });

        dataControl.setCurrentDataFormatChangLister(new DataControl.CurrentDataFormatChangLister() {
            @Override
            public void dataFormatChang(String currentDataFormat) {
                tv_f_data_current_format.setText(currentDataFormat);
            }
        });

        dataControl.setCurrentTimeFormatChangLister(new DataControl.CurrentTimeFormatChangLister() {
            @Override
            public void timeFormatChang(String currentTimeFormat) {
                tv_f_time_current_format.setText(currentTimeFormat);
            }
        });

        iv_label_is_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the control only; the icon follows through the
                // UpdateTimeChangLister registered above.
                dataControl.setUpdateTime(!dataControl.isUpdateTime());
            }
        });
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Throws ClassCastException if the inherited control is not a DataControl.
        dataControl = (DataControl) baseControl;
        tv_f_text_name.setText(context.getString(R.string.data));
        tv_f_data_current_format.setText(dataControl.getCurrentDataFormat());
        tv_f_time_current_format.setText(dataControl.getCurrentTimeFormat());
        String dayFormat = dataControl.getDay() + context.getString(R.string.day);
        tv_f_data_deviation_data.setText(String.valueOf(dayFormat));
        // The switch icon is set once from the current flag, since the listener fires only on
        // later changes.
        if (dataControl.isUpdateTime()) {
            iv_label_is_update.setImageResource(R.mipmap.icon_switcher_on);
        } else {
            iv_label_is_update.setImageResource(R.mipmap.icon_switcher_off);
        }

    }
}
