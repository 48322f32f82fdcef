/*
 * Inherits everything from CardTwoActivity and overrides only getLayoutId, so this screen differs
 * from it only in the layout inflated.
 */
package com.soltenia.print.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;

/**
 * The first business card: the same fields, pictures and printing as the second, laid out with
 * the logo beside the company and the QR code at the bottom.
 */
@Route(path = "/activity/CardOneActivity")
public class CardOneActivity extends CardTwoActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_one;
    }
}
