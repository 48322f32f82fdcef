/*
 * Provides eight buttons that align or center items of the LabelView passed to setLabelView. The
 * button fields are @BindView targets, and the companion binding class fills them from the
 * inflated layout. setLister maps each button to exactly one LabelView method and keeps no state
 * of its own. labelView must be set before any button is clicked, because every listener calls it
 * directly.
 */
package com.galmedex.label.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galmedex.label.R;
import com.galmedex.label.labelView.LabelView;

public class AttributeMultipleFragment extends BaseFragment {

    @BindView(R.id.tv_f_multiple_center_horizontally)
    TextView tv_f_multiple_center_horizontally;

    @BindView(R.id.tv_f_multiple_center_vertical)
    TextView tv_f_multiple_center_vertical;

    @BindView(R.id.tv_f_multiple_left_align)
    TextView tv_f_multiple_left_align;

    @BindView(R.id.tv_f_multiple_horizontally_align)
    TextView tv_f_multiple_horizontally_align;

    @BindView(R.id.tv_f_multiple_right_align)
    TextView tv_f_multiple_right_align;

    @BindView(R.id.tv_f_multiple_top_align)
    TextView tv_f_multiple_top_align;

    @BindView(R.id.tv_f_multiple_vertical_align)
    TextView tv_f_multiple_vertical_align;

    @BindView(R.id.tv_f_multiple_bottom_align)
    TextView tv_f_multiple_bottom_align;

    LabelView labelView;

    public LabelView getLabelView() {
        return labelView;
    }

    public void setLabelView(LabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    protected void onCreateView() {
        // Inflated without a parent view. The result is stored in the inherited view field.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_multiple, null);
    }

    @Override
    protected void setLister() {
        // The base class registers its listeners first, then the eight buttons get theirs.
        super.setLister();

        // Left, right, top and bottom align each call a different LabelView method with no
        // arguments.
        tv_f_multiple_left_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.leftAlign();
            }
        });

        tv_f_multiple_right_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.rightAlign();
            }
        });

        tv_f_multiple_top_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.topAlign();
            }
        });

        tv_f_multiple_bottom_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.bottomAlign();
            }
        });

        // These two buttons call horizontallyAlign and verticalAlign, which are separate from the
        // contentHorizontally and contentVertical calls wired below.
        tv_f_multiple_horizontally_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.horizontallyAlign();
            }
        });

        tv_f_multiple_vertical_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.verticalAlign();
            }
        });

        // The two centering buttons use contentHorizontally and contentVertical, not the align
        // methods above. Changing one pair does not affect the other.
        tv_f_multiple_center_horizontally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.contentHorizontally();
            }
        });

        tv_f_multiple_center_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelView.contentVertical();
            }
        });
    }
}
