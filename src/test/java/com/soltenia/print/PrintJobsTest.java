/*
 * Walks the print pipeline from the home screen to the printer and checks the printed pages as
 * bitmaps. It covers text and picture settings, page size and copies, dithering, erasing with
 * undo, splitting into strips, the photo picker feeding the card editor, and banners. Most tests
 * reach the print preview through loadImg(), which prints a typed note. answer() plays whatever
 * camera or crop app the last activity started, writing a picture() of known black share to the
 * Uri it asked for. darkShare() and blackAndWhite() measure the pages, and Gallery answers the
 * picker's media queries.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltenia.print.activity.BigBannerActivity;
import com.soltenia.print.activity.BigBannerInfoActivity;
import com.soltenia.print.activity.CardTwoActivity;
import com.soltenia.print.activity.EditNoteActivity;
import com.soltenia.print.activity.EraseActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.MakeBigPhotoActivity;
import com.soltenia.print.activity.PrintMouldActivity;
import com.soltenia.print.activity.PrintPreviewActivity;
import com.soltenia.print.activity.SelectPhotoActivity;
import com.soltenia.print.camare.OcrPhotoActivity;
import com.soltenia.print.customview.DrawingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.util.Collections;

/** The print pipeline's screens, each reached from the app's start with a printer connected. */
public class PrintJobsTest extends AppTest {

    @Test
    public void aPictureIsPrintedInTextModeOnSeveralPagesThenCropped() {
        LoadImgActivity load = loadImg(startConnected());
        click(load, R.id.print_setting_tv);
        Dialog settings = dialog();
        // The txt mode is chosen, then print_set_piannong and print_set_jia. The label shows the
        // mode and density chosen, and the job below gives two identical pages.
        settings.findViewById(R.id.print_set_txt).performClick();
        settings.findViewById(R.id.print_set_piannong).performClick();
        settings.findViewById(R.id.print_set_jia).performClick();
        settings.dismiss();
        idle();
        assertEquals("文本/偏浓", text(load, R.id.print_setting_tv));
        pause();
        click(load, R.id.print_load_btn);
        // Pages are 384 px wide and, in text mode, hold only pure black or white pixels.
        assertEquals(384, printed(1).getWidth());
        assertTrue(printed(1).sameAs(printed(2)));
        assertTrue(blackAndWhite(printed(1)));
        pause();
        click(load, R.id.print_setting_tv);
        // Choosing print_set_shizhong starts an activity for a picture, which answer() fills with
        // an all-black 100 × 300 picture.
        dialog().findViewById(R.id.print_set_shizhong).performClick();
        answer(load, picture(100, 300, 1));
        pause();
        click(load, R.id.print_load_btn);
        Bitmap cropped = printed(3);
        // The picture is scaled to the 384 px width keeping its ratio, so it is 300 × 384 / 100 =
        // 1152 px high. It prints as page 3, after the two copies.
        assertEquals(1152, cropped.getHeight());
        assertTrue(darkShare(cropped) > 0.9);
    }

    @Test
    public void aGreyPhotoIsDitheredAlikeOnEvenAndOddRows() {
        LoadImgActivity load = loadImg(startConnected());
        click(load, R.id.print_setting_tv);
        dialog().findViewById(R.id.print_set_shizhong).performClick();
        Bitmap grey = Bitmap.createBitmap(384, 300, Bitmap.Config.ARGB_8888);
        // Mid grey makes the printed image depend on dithering rather than on plain black or
        // white.
        grey.eraseColor(Color.rgb(128, 128, 128));
        answer(load, grey);
        pause();
        click(load, R.id.print_load_btn);
        Bitmap printed = printed(1);
        // Even and odd rows are split into two half-height images. With an odd height the last row
        // is left out, so 2y + 1 never passes the end.
        Bitmap even = Bitmap.createBitmap(printed.getWidth(), printed.getHeight() / 2, Bitmap.Config.ARGB_8888);
        Bitmap odd = Bitmap.createBitmap(even.getWidth(), even.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < even.getHeight(); y++) {
            for (int x = 0; x < even.getWidth(); x++) {
                even.setPixel(x, y, printed.getPixel(x, 2 * y));
                odd.setPixel(x, y, printed.getPixel(x, 2 * y + 1));
            }
        }
        assertTrue(darkShare(even) > 0.1);
        // The two halves must be within five points of each other's dark share, so neither row
        // parity is printed darker.
        assertEquals(darkShare(even), darkShare(odd), 0.05);
    }

    @Test
    public void marksAreErasedInColourOrBlackAndWhiteAndTheUndoTakesThemBack() {
        LoadImgActivity load = loadImg(startConnected());
        click(load, R.id.print_setting_tv);
        // print_set_piandan opens the erase screen on the note's picture, shown first in black and
        // white.
        dialog().findViewById(R.id.print_set_piandan).performClick();
        EraseActivity erase = next(EraseActivity.class);
        DrawingView drawing = erase.findViewById(R.id.img_screenshot);
        assertTrue(blackAndWhite(drawing.getImageBitmap()));
        // erase_caise shows the picture in colour, and its dark pixel count is the reference the
        // undo must restore exactly.
        click(erase, R.id.erase_caise);
        int marks = dark(drawing.getImageBitmap());
        assertTrue(marks > 0);
        click(erase, R.id.erase_xpc);
        click(erase, R.id.erase_img_1);
        // One undo per stroke must bring back every erased pixel, neither more nor fewer.
        int strokes = wipe(drawing);
        assertEquals(0, dark(drawing.getImageBitmap()));
        for (int i = 0; i < strokes; i++) {
            click(erase, R.id.undo_img);
        }
        assertEquals(marks, dark(drawing.getImageBitmap()));
        // The picture is wiped again and handed back, so the printed page must be at most 1% dark.
        wipe(drawing);
        click(erase, R.id.erase_result);
        returnResult(erase, load);
        pause();
        click(load, R.id.print_load_btn);
        assertEquals(0, darkShare(printed(1)), 0.01);
    }

    @Test
    public void aPictureIsSplitIntoStripsThatPrintSideBySide() {
        MainActivity main = startConnected();
        home(main, 3);
        LocalMedia media = new LocalMedia();
        // 300 × 200 with its left third black gives 100 black columns, exactly the first of three
        // strips.
        media.setPath(png(picture(300, 200, 1 / 3.0)).getPath());
        // The picker library's result listener is called directly, as if the user had chosen this
        // file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        MakeBigPhotoActivity strips = next(MakeBigPhotoActivity.class);
        // Two taps raise the strip count to 3.
        click(strips, R.id.add_number);
        click(strips, R.id.add_number);
        assertEquals("3", text(strips, R.id.make_number));
        click(strips, R.id.make_print);
        PrintPreviewActivity preview = next(PrintPreviewActivity.class);
        // The wait lets the preview's loading dialog close before printing.
        waitUntil(() -> !dialog().isShowing());
        click(preview, R.id.preview_print_btn);
        for (int i = 1; i <= 3; i++) {
            assertEquals(384, printed(i).getWidth());
        }
        // Strip 1 is mostly dark and strip 3 almost blank, showing the strips keep the picture's
        // left-to-right order.
        assertTrue(darkShare(printed(1)) > 0.8);
        assertTrue(darkShare(printed(3)) < 0.1);
    }

    @Test
    public void thePickerHandsTheCardEditorACroppedPhotoFromTheCameraOrTheGallery() {
        File photo = png(picture(120, 80, 0.5));
        // Registering Gallery under the "media" authority makes the app's media store queries
        // return its single photo.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.photo = photo;
        MainActivity main = startConnected();
        home(main, 1);
        PrintMouldActivity mould = next(PrintMouldActivity.class);
        click(mould, R.id.card_img_two);
        CardTwoActivity card = next(CardTwoActivity.class);
        click(card, R.id.card_logo_top);
        SelectPhotoActivity select = next(SelectPhotoActivity.class);
        row(select.findViewById(R.id.select_photo_recycle), 0).findViewById(R.id.img_photo_item).performClick();
        OcrPhotoActivity camera = next(OcrPhotoActivity.class);
        // The camera is answered first with a 200 × 100 shot, then its crop with a 100 × 100 one.
        // The camera screen's result then goes back to the picker.
        answer(camera, picture(200, 100, 1));
        answer(camera, picture(100, 100, 1));
        returnResult(camera, select);
        // The picker then starts its own crop. The 60 px width of the file it reports shows that
        // this last crop, not the earlier shots, reaches the card editor, with result code 102.
        answer(select, picture(60, 60, 1));
        assertEquals(102, shadowOf(select).getResultCode());
        assertEquals(60, BitmapFactory.decodeFile(shadowOf(select).getResultIntent().getStringExtra("imagePath")).getWidth());
        returnResult(select, card);
        pause();
        click(card, R.id.card_one_qr);
        select = next(SelectPhotoActivity.class);
        row(select.findViewById(R.id.select_photo_recycle), 1).findViewById(R.id.img_photo_item).performClick();
        // Row 1 is the gallery photo, and the intent's data must be the photo's file Uri. peek
        // leaves the intent queued, so answer() can still take it.
        assertEquals(Uri.fromFile(photo), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getData());
        answer(select, picture(40, 40, 0));
        assertEquals(40, BitmapFactory.decodeFile(shadowOf(select).getResultIntent().getStringExtra("imagePath")).getWidth());
    }

    @Test
    public void aBannerIsPreviewedAndPrintedUprightOrSideways() {
        MainActivity main = startConnected();
        home(main, 4);
        BigBannerActivity banner = next(BigBannerActivity.class);
        type(banner, R.id.big_edt, "大字");
        // The counter shows the two typed characters against a 20 limit, and the banner preview
        // has one item per character.
        assertEquals("2/20", text(banner, R.id.big_text_length));
        click(banner, R.id.big_print);
        BigBannerInfoActivity info = next(BigBannerInfoActivity.class);
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rv_big_info)).getAdapter().getItemCount());
        click(info, R.id.print_setting_tv);
        Dialog settings = dialog();
        settings.findViewById(R.id.print_set_txt).performClick();
        settings.findViewById(R.id.print_set_img).performClick();
        settings.dismiss();
        idle();
        // After both clicks, the label shows the picture mode.
        assertEquals("图片/适中", text(info, R.id.print_setting_tv));
        click(info, R.id.big_info_print);
        Bitmap upright = printed(1);
        // big_heng switches the banner to sideways, so its page keeps the height but differs in
        // content.
        click(banner, R.id.big_heng);
        click(banner, R.id.big_print);
        click(next(BigBannerInfoActivity.class), R.id.big_info_print);
        Bitmap sideways = printed(2);
        assertEquals(384, upright.getWidth());
        assertEquals(upright.getHeight(), sideways.getHeight());
        assertFalse(upright.sameAs(sideways));
    }

    /** Writes a note on the home tab's note screen and prints it: its print preview. */
    private LoadImgActivity loadImg(MainActivity main) {
        click(main, R.id.home_page_edt_id);
        EditNoteActivity note = next(EditNoteActivity.class);
        type(note, R.id.edt_note_input_et, "擦掉这一行字");
        click(note, R.id.edt_note_print_btn);
        return next(LoadImgActivity.class);
    }

    /** Plays the camera or crop app the activity started last: it writes this picture where asked. */
    private void answer(Activity caller, Bitmap picture) {
        // getNextStartedActivity takes the intent off the queue, so each call answers the next
        // pending request in order.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream stream = caller.getContentResolver().openOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // An empty result intent is sent, so the caller must find the picture at the Uri it
        // supplied.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** Strokes the pen across the whole view, row by row; returns the number of strokes. */
    private int wipe(View view) {
        int strokes = 0;
        // Strokes come every 40 px up to and including the height, so a 400 px view gets 11
        // strokes. Each stroke is only a down at the left edge and an up at the right, with no
        // move events between.
        for (int y = 0; y <= view.getHeight(); y += 40) {
            long time = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
            strokes++;
        }
        return strokes;
    }

    /** A white picture whose left part, this share of its width, is black. */
    private static Bitmap picture(int width, int height, double black) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        // The clip limits the black fill to the left (int)(width × black) columns, so 0 gives all
        // white and 1 all black.
        canvas.clipRect(0, 0, (int) (width * black), height);
        canvas.drawColor(Color.BLACK);
        return picture;
    }

    /** The share of dark pixels. */
    private static double darkShare(Bitmap bitmap) {
        // Dark pixels divided by all pixels of the bitmap, from 0 to 1.
        return dark(bitmap) / (double) (bitmap.getWidth() * bitmap.getHeight());
    }

    /**
     * Returns whether every pixel is pure black or pure white.
     */
    private static boolean blackAndWhite(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Setting alpha to full compares colour only, so a fully transparent pixel counts
                // as black.
                int pixel = bitmap.getPixel(x, y) | 0xFF000000;
                if (pixel != Color.BLACK && pixel != Color.WHITE) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The phone's gallery: one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before the app queries the provider; every query answers
         * with it.
         */
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row of the photo's path and 1, laid out under whatever columns the caller asked
            // for.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photo.getPath(), 1});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider ready; the write methods below change nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
