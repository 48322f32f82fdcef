/*
 * Checks, through the AppTest helpers, two start-up paths: an already-agreed start reaches
 * MainActivity, whose bottom buttons swap the visible page, and a first start shows a privacy
 * dialog once. In the first-start path, the dialog's policy link opens MainWebViewActivity, and
 * its confirm button closes the dialog and stores the "first" flag. A second start then shows no
 * new dialog.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.MainWebViewActivity;
import com.soltenia.print.util.SharedPreUtils;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashOpensMainAndTheTabsSwitch() {
        MainActivity main = startAgreed();
        assertTrue(main.findViewById(R.id.rv_home).isShown());
        click(main, R.id.source_btn);
        assertTrue(main.findViewById(R.id.source_viewpager).isShown());
        click(main, R.id.square_btn);
        assertTrue(main.findViewById(R.id.rv_square).isShown());
        click(main, R.id.my_btn);
        assertTrue(main.findViewById(R.id.my_setting).isShown());
        // Switching tabs must also hide the previous page, so this checks that the home list is
        // gone and not just that the settings page is shown.
        assertFalse(main.findViewById(R.id.rv_home).isShown());
    }

    @Test
    public void firstRunAsksToAgreeOnce() {
        MainActivity main = startApp();
        Dialog privacy = dialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.dialog_yinshi).performClick();
        // getBooleanExtra falls back to false, so this fails both when the extra is missing and
        // when isBoo is false.
        assertTrue(next(MainWebViewActivity.class).getIntent().getBooleanExtra("isBoo", false));
        privacy.findViewById(R.id.dialog_tips_positive).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(SharedPreUtils.getInstance().getValue("first", false));
        main.finish();
        startApp();
        // The second start must not create another dialog, so dialog() still returns the one from
        // the first run.
        assertEquals(privacy, dialog());
    }
}
