/*
 * Robolectric tests for the note editor, the template, list, paper, class-card and business-card
 * screens, the materials tab and the web page printer. Each test fills a screen through its views,
 * opens it through startAgreed and home or next, and for printing reads back the picture the
 * preview LoadImgActivity was given, checking its size and where dark pixels fall. row and
 * clickRow wait for a list's row before using it, page finds a ViewPager fragment by its typeId
 * argument, and darkIn scans one pixel row for dark pixels.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltenia.print.activity.CardOneActivity;
import com.soltenia.print.activity.ClassCardActivity;
import com.soltenia.print.activity.DetailedEdtActivity;
import com.soltenia.print.activity.EditNoteActivity;
import com.soltenia.print.activity.LabelManageActivity;
import com.soltenia.print.activity.LabelSourceActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.PrintMouldActivity;
import com.soltenia.print.activity.PrintMouldEdtActivity;
import com.soltenia.print.activity.PrintWebViewActivity;
import com.soltenia.print.activity.SelectPhotoActivity;
import com.soltenia.print.activity.SourceActivity;
import com.soltenia.print.activity.ViewPictureActivity;
import com.soltenia.print.activity.WebViewActivity;
import com.soltenia.print.fragment.NoteFragment;
import com.soltenia.print.fragment.SelectClassFragment;
import com.soltenia.print.zoom.ZoomView2;
import com.soltenia.print.zoom.ZoomViewLayout2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Set;

public class NotesTest extends AppTest {

    /** Row i of the list with this id under root, once the list exists and has it. */
    private View row(View root, int list, int i) {
        // The list may not exist yet when the screen has just opened.
        waitUntil(() -> root.findViewById(list) != null);
        return row(root.findViewById(list), i);
    }

    /** Taps a row's view in a list once the list shows that row. */
    private void clickRow(View root, int list, int position, int id) {
        row(root, list, position).findViewById(id).performClick();
        // idle lets the work queued by the tap run before the caller checks the result.
        idle();
    }

    private View root(Activity activity) {
        // The decor view covers the whole window, so ids anywhere on the screen are found.
        return activity.getWindow().getDecorView();
    }

    /** The picture the preview was opened on; no second preview was opened before it. */
    private Bitmap previewed() {
        // The preview's "url" extra names the image file, which is decoded for the checks.
        Bitmap page = BitmapFactory.decodeFile(next(LoadImgActivity.class).getIntent().getStringExtra("url"));
        // The next started activity after the preview must not be another preview, so one print
        // opens exactly one.
        Intent earlier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(earlier == null || earlier.getComponent() == null
                || !earlier.getComponent().getClassName().equals(LoadImgActivity.class.getName()));
        return page;
    }

    /** A picture file filled with one dark colour. */
    private static File picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2050a0);
        return png(picture);
    }

    private static boolean darkIn(Bitmap page, int y, int from, int to) {
        for (int x = from; x < to; x++) {
            // The low byte of an ARGB pixel is its blue channel; below 0x60 out of 0xff counts as
            // dark, so black text passes and white paper does not. The scan covers x from "from"
            // up to but not including "to".
            if ((page.getPixel(x, y) & 0xff) < 0x60) {
                return true;
            }
        }
        return false;
    }

    /**
     * A negative typeId takes the first fragment of the type; otherwise its "typeId" argument must
     * match. A missing fragment fails the test.
     */
    private <T extends Fragment> T page(Activity activity, Class<T> type, int typeId) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (typeId < 0 || f.getArguments().getInt("typeId") == typeId)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private PrintMouldActivity templates() {
        home(startAgreed(), 1);
        return next(PrintMouldActivity.class);
    }

    @Test
    public void noteWithTextPhotoAndMaterialPrintsThroughThePreview() throws Exception {
        MainActivity main = startAgreed();
        click(main, R.id.home_page_edt_id);
        EditNoteActivity note = next(EditNoteActivity.class);
        type(note, R.id.edt_note_input_et, "买牛奶");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The photo button needs storage and camera permission.
        click(note, R.id.edt_note_img_btn);
        LocalMedia photo = new LocalMedia();
        photo.setPath(picture(80, 60).getPath());
        // The picker's result listener is called directly with one photo, as if the user had
        // chosen it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(photo));
        pause();
        click(note, R.id.edt_note_sucai_btn);
        SourceActivity source = next(SourceActivity.class);
        // Picks the first material; SourceActivity finishes and returnResult passes its result to
        // the note.
        clickRow(root(source), R.id.rv_recycler_view, 0, R.id.source_type_item_img);
        waitUntil(source::isFinishing);
        returnResult(source, note);
        ZoomViewLayout2 canvas = note.findViewById(R.id.edt_note_zoom_layout);
        assertEquals(3, canvas.getChildCount());
        pause();
        click(note, R.id.edt_note_print_btn);
        Bitmap page = previewed();
        TextView edit = note.findViewById(R.id.edt_note_input_et);
        int text = edit.getHeight();
        // The preview is as wide as the canvas.
        assertEquals(canvas.getWidth(), page.getWidth());
        // The row at paddingTop plus half a line height runs through the first line of text, which
        // must have dark pixels in the left half.
        assertTrue(darkIn(page, edit.getPaddingTop() + edit.getLineHeight() / 2, 0, page.getWidth() / 2));
        // 50 pixels below the text field, mid width, the page is not pure white, so the pictures
        // below the text are drawn.
        assertTrue((page.getPixel(page.getWidth() / 2, text + 50) & 0xffffff) != 0xffffff);
    }

    @Test
    public void croppedNotePictureStaysWhereItWas() throws Exception {
        click(startAgreed(), R.id.home_page_edt_id);
        EditNoteActivity note = next(EditNoteActivity.class);
        click(note, R.id.edt_note_sucai_btn);
        SourceActivity source = next(SourceActivity.class);
        // Threads alive now, so the one started by the tap can be waited out.
        Set<Thread> running = newThreads();
        clickRow(root(source), R.id.rv_recycler_view, 0, R.id.source_type_item_img);
        waitUntil(source::isFinishing);
        // The thread that saved the picture ends.
        waitUntil(() -> running.containsAll(newThreads()));
        returnResult(source, note);
        ZoomView2 picture = (ZoomView2) ((ViewGroup) note.findViewById(R.id.edt_note_zoom_layout)).getChildAt(1);
        int top = picture.getTopY();
        int x = 4, y = picture.getBottomY() + 4; // the cut handle, on the picture's bottom left corner
        // A down and an up at the same point 10 ms apart make a tap on the cut handle.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent crop = shadowOf(note).getNextStartedActivity();
        // The crop intent's "output" extra names the file to write; a 50 by 100 JPEG stands for
        // the cropped picture.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cut = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888);
        cut.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(note).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(top, picture.getTopY());
        // The picture keeps its top and is scaled to twice the input field's width in height,
        // matching the 50 by 100 shape: for a 300 pixel field it is 600 tall.
        assertEquals(2 * note.findViewById(R.id.edt_note_input_et).getWidth(), picture.getBottomY() - top);
    }

    @Test
    public void materialsTabShowsTheServersCategoriesAndOpensAPicture() {
        MainActivity main = startAgreed();
        click(main, R.id.source_btn);
        RecyclerView tabs = main.findViewById(R.id.source_recycler);
        // Tapping the third category selects page 2 of the pager; the server gives three
        // categories.
        clickRow(root(main), R.id.source_recycler, 2, R.id.source_tab_txt);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.source_viewpager)).getCurrentItem());
        clickRow(root(main), R.id.rv_recycler_view, 0, R.id.source_type_item_img);
        // The picture's address is on the server's upload path.
        assertTrue(next(ViewPictureActivity.class).getIntent().getStringArrayListExtra("imageUrls").get(0).contains("/Uploads/"));
    }

    @Test
    public void labelMaterialsReturnTheChosenPicture() {
        startAgreed();
        // Built directly, as the label screen would open it.
        LabelSourceActivity labels = Robolectric.buildActivity(LabelSourceActivity.class).setup().get();
        Set<Thread> running = newThreads();
        clickRow(root(labels), R.id.rv_recycler_view, 0, R.id.source_type_item_img);
        waitUntil(labels::isFinishing);
        waitUntil(() -> running.containsAll(newThreads()));
        assertEquals(2, ((ViewPager) labels.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The screen finishes with result code 106 and an imagePath naming a saved file.
        assertEquals(106, shadowOf(labels).getResultCode());
        assertTrue(new File(shadowOf(labels).getResultIntent().getStringExtra("imagePath")).isFile());
    }

    @Test
    public void listIsEditedStyledAndPrintedOnce() {
        PrintMouldActivity mould = templates();
        clickRow(root(mould), R.id.rv_recycler_view, 0, R.id.mould_img);
        DetailedEdtActivity list = next(DetailedEdtActivity.class);
        click(list, R.id.add_list_item);
        // Row 0 opens an edit dialog; its text is set to 牛奶 and confirmed.
        clickRow(root(list), R.id.detailed_recycler, 0, R.id.item_detailed_txt);
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.dialog_edt)).setText("牛奶");
        edit.findViewById(R.id.dialog_ok).performClick();
        click(list, R.id.remove_list_item);
        click(list, R.id.edt_txt_btn);
        // The text dialog's bold button makes the rows bold.
        dialog().findViewById(R.id.dialog_txt_bond).performClick();
        idle();
        TextView first = (TextView) row(root(list), R.id.detailed_recycler, 0).findViewById(R.id.item_detailed_txt);
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.detailed_recycler)).getAdapter().getItemCount());
        assertEquals("牛奶", first.getText().toString());
        assertTrue(first.getTypeface().isBold());
        click(list, R.id.edt_print_btn);
        Bitmap page = previewed();
        // The preview is as tall as the list's layout, so the whole list is printed.
        assertEquals(list.findViewById(R.id.linearLayout_more).getHeight(), page.getHeight());
    }

    @Test
    public void notePaperKeepsTheTextWithinItsMargins() {
        PrintMouldActivity mould = templates();
        // The first template of the NoteFragment opens the paper editor.
        clickRow(page(mould, NoteFragment.class, -1).getView(), R.id.rv_recycler_view, 0, R.id.mould_img);
        PrintMouldEdtActivity paper = next(PrintMouldEdtActivity.class);
        EditText text = paper.findViewById(R.id.print_mould_edt);
        // The text sits inside margins of 60 left, 40 top, 40 right and 60 bottom pixels.
        assertEquals(60, text.getPaddingLeft());
        assertEquals(40, text.getPaddingTop());
        assertEquals(40, text.getPaddingRight());
        assertEquals(60, text.getPaddingBottom());
        text.setText("今天下午三点开会，请大家准时参加");
        // The print waits for the paper's background to be set.
        waitUntil(() -> paper.findViewById(R.id.lable_model_view).getBackground() != null);
        click(paper, R.id.print_mould);
        Bitmap page = previewed();
        assertEquals(384, page.getWidth());
        assertEquals(560, page.getHeight());
        // The first line has dark pixels between x 60 and 344, while no row sampled every 10
        // pixels has dark pixels in the left 60 or right 40 columns.
        assertTrue(darkIn(page, 40 + text.getLineHeight() / 2, 60, 384 - 40));
        for (int y = 0; y < 560; y += 10) {
            assertTrue(!darkIn(page, y, 0, 60) && !darkIn(page, y, 384 - 40, 384));
        }
    }

    @Test
    public void classCardIsFilledFromTheCourseTabsAndPrinted() {
        PrintMouldActivity mould = templates();
        mould.findViewById(R.id.fragment_card_img).performClick();
        ClassCardActivity card = next(ClassCardActivity.class);
        // Course 2 of the first course tab is chosen, then cell 7 of the card grid is tapped and
        // shows it.
        clickRow(page(card, SelectClassFragment.class, 0).getView(), R.id.select_class_recycler, 2, R.id.seclass_card_tv);
        clickRow(root(card), R.id.class_card_recycler, 7, R.id.class_card_tv);
        assertEquals("数学", text(row(root(card), R.id.class_card_recycler, 7), R.id.class_card_tv));

        ((ViewPager) card.findViewById(R.id.class_view_pager)).setCurrentItem(4);
        View custom = page(card, SelectClassFragment.class, 4).getView();
        // Row 0 of the custom course tab opens a dialog whose text field names the new course;
        // confirming adds it as the third row.
        clickRow(custom, R.id.select_class_recycler, 0, R.id.seclass_card_tv);
        Dialog add = dialog();
        find(add.getWindow().getDecorView(), EditText.class).setText("书法");
        ((android.app.AlertDialog) add).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        RecyclerView courses = custom.findViewById(R.id.select_class_recycler);
        assertEquals(3, courses.getAdapter().getItemCount());
        // The new row opens LabelManageActivity, and deleting its first entry also shrinks the
        // custom course list to 2.
        clickRow(custom, R.id.select_class_recycler, 2, R.id.seclass_card_tv);
        LabelManageActivity manage = next(LabelManageActivity.class);
        clickRow(root(manage), R.id.lable_recycler, 0, R.id.lable_item_del);
        assertEquals(2, courses.getAdapter().getItemCount());

        click(card, R.id.titlebar_right_tv);
        // The preview is as tall as the card's layout.
        assertEquals(card.findViewById(R.id.class_card_layout).getHeight(), previewed().getHeight());
    }

    @Test
    public void businessCardTakesAPickedLogoAndPrintsTurned() throws Exception {
        PrintMouldActivity mould = templates();
        mould.findViewById(R.id.card_img_top).performClick();
        CardOneActivity card = next(CardOneActivity.class);
        type(card, R.id.card_edt_2, "张三");
        ImageView logo = card.findViewById(R.id.card_logo_top);
        Drawable before = logo.getDrawable();
        click(card, R.id.card_logo_top);
        // Tapping the logo starts SelectPhotoActivity with flag "card"; its result 102 with an
        // imagePath sets the logo, which is done once the drawable is replaced.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("card", pick.getStringExtra("flag"));
        File cropped = picture(60, 60);
        shadowOf(card).receiveResult(pick, 102, new Intent().putExtra("imagePath", cropped.getPath()));
        waitUntil(() -> logo.getDrawable() != before);
        click(card, R.id.card_print_btn);
        Bitmap page = previewed();
        View face = card.findViewById(R.id.card_one_layout);
        // The preview is the card turned a quarter: its width is the card's height and its height
        // the card's width.
        assertEquals(face.getHeight(), page.getWidth());
        assertEquals(face.getWidth(), page.getHeight());
    }

    @Test
    public void typedAddressOpensThePageWhichPrintsThroughThePreview() {
        home(startAgreed(), 5);
        PrintWebViewActivity sites = next(PrintWebViewActivity.class);
        EditText address = sites.findViewById(R.id.url_edt);
        address.setText("www.example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("http://www.example.com", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(web, R.id.titlebar_right_tv);
        previewed();
    }

    /**
     * Searches depth-first, the view itself first, then children in order; returns the first view
     * of the type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
