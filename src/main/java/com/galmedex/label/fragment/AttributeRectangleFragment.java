/*
 * Gives the base attribute fragment the rectangle layout and overrides nothing else.
 */
package com.galmedex.label.fragment;

import android.view.LayoutInflater;

import com.galmedex.label.R;

public class AttributeRectangleFragment extends AttributeLabelBaseFragment {
    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_rectangle,null,false);
    }
}
