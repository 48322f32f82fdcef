/*
 * Builds the attribute panel for a table label element, backed by the element's FormControl.
 * initBaseData casts the inherited control and shows its row count, column count and hidden-lines
 * state. In setLister the plus and minus buttons call FormControl, which reports the new counts
 * through its row and column listeners. The hidden-lines switch instead updates both the control
 * and its icon directly. initBaseData must run before setLister, since setLister dereferences
 * formControl.
 */
package com.galmedex.label.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.R2;
import com.galmedex.label.control.FormControl;

public class AttributeFormFragment extends AttributeLabelBaseFragment {
    @BindView(R2.id.tv_f_row)
    TextView tv_f_row;
    @BindView(R2.id.tv_f_column)
    TextView tv_f_column;
    @BindView(R2.id.tv_f_form_row_less)
    TextView tv_f_form_row_less;
    @BindView(R2.id.tv_f_form_row_add)
    TextView tv_f_form_row_add;
    @BindView(R2.id.tv_f_form_column_less)
    TextView tv_f_form_column_less;
    @BindView(R2.id.tv_f_form_column_add)
    TextView tv_f_form_column_add;
    @BindView(R2.id.iv_label_form_hidden_lines)
    ImageView iv_label_form_hidden_lines;
    /**
     * Assigned in initBaseData from the inherited baseControl; null before that.
     */
    private FormControl formControl;

    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_form, null, false);
    }

    @Override
    protected void setLister() {
        super.setLister();
        // Row and column labels are refreshed only from these callbacks, not from the button
        // handlers below.
        formControl.setRowChangeLister(new FormControl.RowChangeLister() {
            @Override
            public void chang(int row) {
                tv_f_row.setText(String.valueOf(row));
            }
        });
        formControl.setColumnChangeLister(new FormControl.ColumnChangeLister() {
            @Override
            public void chang(int column) {
                tv_f_column.setText(String.valueOf(column));
            }
        });

        tv_f_form_column_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formControl.lessColumn();
            }
        });
        tv_f_form_column_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formControl.addColumn();
            }
        });
        tv_f_form_row_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formControl.addRow();
            }
        });
        tv_f_form_row_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formControl.lessRow();
            }
        });
        iv_label_form_hidden_lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the counts, the switch icon is updated right here, because no change
                // listener for hidden lines is registered.
                if (formControl.isHiddenLines()) {
                    formControl.setHiddenLines(false);
                    iv_label_form_hidden_lines.setImageResource(R.mipmap.icon_switcher_off);
                } else {
                    formControl.setHiddenLines(true);
                    iv_label_form_hidden_lines.setImageResource(R.mipmap.icon_switcher_on);
                }
            }
        });
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Throws ClassCastException if the inherited control is not a FormControl.
        formControl = (FormControl) baseControl;
        tv_f_row.setText(String.valueOf(formControl.getRow()));
        tv_f_column.setText(String.valueOf(formControl.getColumn()));
        // On when lines are hidden, off otherwise, the same mapping the tap handler uses.
        iv_label_form_hidden_lines.setImageResource(formControl.isHiddenLines()
                ? R.mipmap.icon_switcher_on : R.mipmap.icon_switcher_off);
    }
}
