/*
 * Callback for a click on a list row, giving the view and its position.
 */
package com.soltenia.print.base;

import android.view.View;

public interface OnClickItemListener {
    void onClickItem(View view,int position);
}
