/*
 * Drives the label editor end to end in Robolectric, from the home grid tile to drawing, saving,
 * reopening and printing labels. Each test reaches LabelActivity through editor() and then acts
 * only through views: synthetic touches on the LabelView, taps in the tool list, stepper presses,
 * popups, dialogs and answers to the activities the editor starts for a result. Checks read the
 * LabelView's control list and the controls' sizes, positions and bitmaps, and ZXing decodes the
 * drawn codes. They also read the files in the drafts folder and the printed PNGs in the folder
 * named by print.printer.out. All gestures share the time field, which only grows, so the events
 * of one gesture and the gap between gestures have fixed spacing.
 */
package com.galmedex.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galmedex.label.actvity.EditListActivity;
import com.galmedex.label.actvity.LabelActivity;
import com.galmedex.label.actvity.LabelAddDeviceActivity;
import com.galmedex.label.actvity.LabelDraftsActivity;
import com.galmedex.label.actvity.SettingFontActivity;
import com.galmedex.label.actvity.TextInputActivity;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.control.BitmapControl;
import com.galmedex.label.control.DataControl;
import com.galmedex.label.control.FormControl;
import com.galmedex.label.control.LineControl;
import com.galmedex.label.control.QcControl;
import com.galmedex.label.control.QrControl;
import com.galmedex.label.control.TextControl;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.LabelControllerFactory;
import com.galmedex.label.utils.Cons;
import com.galmedex.label.utils.PathUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.printf.manager.BluetoothManager;
import com.soltenia.print.AppTest;
import com.soltenia.print.activity.AddDeviceActivity;
import com.soltenia.print.activity.SourceActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The label editor, opened from the home tab's label tile.
 */
@Config(qualifiers = "xxhdpi")
public class LabelEditorTest extends AppTest {
    /**
     * Every MotionEvent uses this value as both its down time and its event time. Each gesture
     * starts a second after the last one, and its move comes 50 ms after its down. Tests that need
     * a quicker second touch set their own gaps.
     */
    private long time = SystemClock.uptimeMillis();

    private LabelActivity editor() {
        // Tile 7 of the home grid is the one that starts LabelActivity, which next() then builds
        // and sets up.
        home(startAgreed(), 7);
        LabelActivity editor = next(LabelActivity.class);
        // The loop body is empty because each call to the condition removes one queued request. It
        // stops when the queue returns null, so answer() later sees only the requests made after
        // this point.
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // Only what the editor starts from now on is answered.
        }
        return editor;
    }

    /** Taps the editor's tool at this place of its tool list. */
    private void tool(LabelActivity editor, int index) {
        RecyclerView tools = editor.findViewById(R.id.rv_a_label_print_tools);
        // An item that is off screen has no view holder yet. Scrolling and then idling lays it
        // out, so findViewHolderForAdapterPosition does not return null and performClick does not
        // throw.
        tools.scrollToPosition(index);
        idle();
        tools.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Runs whatever the click posted, such as adding the control or showing a dialog, before
        // the caller checks the result.
        idle();
    }

    private void touch(View view, int action, float x, float y) {
        // The final argument is the meta state, left at 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        // Idling after each event lets the view's posted work run in step with the gesture.
        // Delayed tasks that are not yet due stay queued.
        idle();
    }

    /** Drags on the view from one point to another, a second after the last gesture. */
    private void drag(View view, float x, float y, float toX, float toY) {
        time += 1000;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        time += 50;
        // The up event carries the same time as the move, so a drag lasts 50 ms in all.
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(View view, float x, float y) {
        // A tap is a drag that ends where it starts, so it has a zero-length move between its down
        // and up.
        drag(view, x, y, x, y);
    }

    private void tap(LabelView label, BaseControl control) {
        // Aims at the middle of the control's content rect. For a rect spanning 100..300 in x and
        // 40..80 in y, the tap lands at (200, 60).
        tap(label, control.getContentRect().centerX(), control.getContentRect().centerY());
    }

    /** A dark picture of this size, as a PNG file. */
    private static File picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Opaque dark gray. Only the size of the file matters to the tests that use it.
        bitmap.eraseColor(0xFF202020);
        return png(bitmap);
    }

    /** Presses a stepper and lets it go at once: one step. */
    private void press(Activity activity, int id) {
        View stepper = activity.findViewById(id);
        time += 1000;
        // Both events land at (1, 1), inside the stepper's bounds.
        touch(stepper, MotionEvent.ACTION_DOWN, 1, 1);
        // The idle() in touch runs only tasks that are already due. A delayed repeat that the down
        // posts stays queued until the up, so a press counts as exactly one step.
        touch(stepper, MotionEvent.ACTION_UP, 1, 1);
    }

    /** Holds a stepper down past its 300 ms delay, for a few repeats, then lets it go. */
    private void hold(Activity activity, int id) {
        View stepper = activity.findViewById(id);
        time += 1000;
        touch(stepper, MotionEvent.ACTION_DOWN, 1, 1);
        for (int i = 0; i < 5; i++) {
            // runOneTask runs the next queued task even when it is delayed, and moves the shadow
            // clock to its time. Five runs can therefore reach the stepper's delayed repeats
            // without any real waiting.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        touch(stepper, MotionEvent.ACTION_UP, 1, 1);
    }

    /** Types into the input popup and confirms. */
    private void popup(String text) {
        // The popup comes from the application shadow rather than from the activity. Its et_pop
        // field takes the value, and its confirm button applies it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) window.getContentView().findViewById(R.id.et_pop)).setText(text);
        window.getContentView().findViewById(R.id.btn_pop_confirm).performClick();
        idle();
    }

    /** Saves the label with this button and waits for the toast that says it is saved. */
    private void save(LabelActivity editor, int id) {
        // Clears earlier toasts, so a save message from a previous save cannot satisfy the wait
        // below.
        ShadowToast.reset();
        click(editor, id);
        // waitUntil keeps idling the main looper while the save finishes its work.
        waitUntil(() -> editor.getString(R.string.save_successful).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The drafts list the editor opened, once it is filled. */
    private LabelDraftsActivity drafts() {
        LabelDraftsActivity drafts = next(LabelDraftsActivity.class);
        RecyclerView list = drafts.findViewById(R.id.rv_a_label_drafts);
        // The list counts as filled when it has one item per file in the drafts folder and one
        // bound child per item. Only then can row() and the click helpers find every row.
        waitUntil(() -> list.getAdapter().getItemCount() == new File(PathUtil.labelDrafts).list().length
                && list.getChildCount() == list.getAdapter().getItemCount());
        return drafts;
    }

    /** Clicks a button of the dialog shown last. */
    private void button(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        // Runs what the button click posted, such as starting a picker.
        idle();
    }

    /** Answers the picker or crop screen the editor started last. */
    private void answer(Activity activity, Intent data) {
        // This takes the request off the queue, so the next call answers the request after it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The recorded intent tells Robolectric which request code to return. The data may be
        // null, as for the crop answer, whose result is the file written at EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** The text of the code drawn in the bitmap, read with a white margin around it. */
    private static String decode(Bitmap code) throws Exception {
        // Adds a 20-pixel white border on each side, so a 300 by 300 code becomes 340 by 340. The
        // extra space gives the reader the quiet zone it needs around a code drawn edge to edge.
        Bitmap framed = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight() + 40, Bitmap.Config.ARGB_8888);
        framed.eraseColor(0xFFFFFFFF);
        new Canvas(framed).drawBitmap(code, 20, 20, null);
        int[] pixels = new int[framed.getWidth() * framed.getHeight()];
        // Fills the pixel array row by row, with the stride equal to the framed width.
        framed.getPixels(pixels, 0, framed.getWidth(), 0, 0, framed.getWidth(), framed.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        // If no code is found, decode throws, and the exception fails the test through the throws
        // clause.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(framed.getWidth(), framed.getHeight(), pixels))), hints).getText();
    }

    /** A CODE_128 barcode of the text, as a PNG file. */
    private static File barcode(String text) throws Exception {
        // The matrix is at least 400 by 120, and each true cell stands for a bar.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Bars become opaque black and gaps become opaque white, one pixel for each matrix
                // cell.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return png(bitmap);
    }

    private List<Class<?>> types(LabelView label) {
        // Keeps the list order, so a comparison with a list of classes also checks the order of
        // the controls.
        List<Class<?>> types = new ArrayList<>();
        for (BaseControl control : label.getControls()) {
            types.add(control.getClass());
        }
        return types;
    }

    @Test
    public void opensTheDefaultLabelAndChangesItsHeight() {
        LabelActivity editor = editor();
        LabelView label = editor.getLabel_view();
        // A freshly opened editor shows a 48 by 15 mm label.
        assertEquals(48f, label.getLabelWidth(), 0);
        assertEquals(15f, label.getLabelHeight(), 0);
        // The view keeps the label's shape: 48 / 15 = 3.2, within 0.05.
        assertEquals(48 / 15f, (float) label.getWidth() / label.getHeight(), 0.05f);
        // Tool 3 adds a QrControl, as the type check in addsTextCodesDateAndPictures shows.
        tool(editor, 3);
        BaseControl qr = label.getControls().get(0);
        float mm = qr.getTrueW();

        click(editor, R.id.set_width_btn);
        ((Spinner) editor.findViewById(R.id.sp_a_label_print_Hcatalog)).setSelection(1);
        idle();
        assertEquals("30MM", text(editor, R.id.tv_a_label_print_labelH));
        assertEquals(30f, label.getLabelHeight(), 0);
        // At 48 by 30 mm, the view's ratio drops to 1.6.
        assertEquals(48 / 30f, (float) label.getWidth() / label.getHeight(), 0.05f);
        assertEquals("elements keep their size in mm", mm, qr.getTrueW(), 0.05f);
    }

    @Test
    public void movesResizesRotatesEditsAndDeletesAnElement() {
        LabelActivity editor = editor();
        LabelView label = editor.getLabel_view();
        // Tool 0 adds a TextControl at index 0.
        tool(editor, 0);
        TextControl text = (TextControl) label.getControls().get(0);

        tap(label, text);
        assertEquals(text, label.getCurrentControl());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fl_a_label_att).getVisibility());
        // The attribute panel opens with the name of the element type.
        assertEquals(editor.getString(R.string.text), text(editor, R.id.tv_f_base_name));

        float left = text.getContentRect().left;
        float top = text.getContentRect().top;
        float x = text.getContentRect().centerX();
        float y = text.getContentRect().centerY();
        // Dragging from the centre moves the control. The content rect must shift by the same 200
        // and 50 pixels, within half a pixel.
        drag(label, x, y, x + 200, y + 50);
        assertEquals(left + 200, text.getContentRect().left, 0.5f);
        assertEquals(top + 50, text.getContentRect().top, 0.5f);

        float height = text.getH();
        // Dragging the right handle 150 pixels to the left narrows the text box.
        drag(label, text.getRightRect().centerX(), text.getRightRect().centerY(), text.getRightRect().centerX() - 150, text.getRightRect().centerY());
        assertTrue("narrowed text wraps onto more lines", text.getH() > height * 1.5f);

        click(editor, R.id.tv_f_base_ninety);
        assertEquals(90d, text.getRotate(), 0);

        x = text.getContentRect().centerX();
        y = text.getContentRect().centerY();
        // A double tap is two down and up pairs only 100 ms apart. The first comes a second after
        // the last gesture, so it is not joined to that gesture.
        time += 1000;
        touch(label, MotionEvent.ACTION_DOWN, x, y);
        time += 50;
        touch(label, MotionEvent.ACTION_UP, x, y);
        time += 100;
        touch(label, MotionEvent.ACTION_DOWN, x, y);
        touch(label, MotionEvent.ACTION_UP, x, y);
        // The double tap opens TextInputActivity for the selected text.
        TextInputActivity input = next(TextInputActivity.class);
        type(input, R.id.et_print_content, "Hello label");
        click(input, R.id.btn_text_input_determine);
        assertEquals("Hello label", text.getText());

        // The bin removes the selected control, which here is the only one.
        click(editor, R.id.rl_a_label_print_bin);
        assertTrue(label.getControls().isEmpty());
    }

    @Test
    public void addsTextCodesDateAndPictures() throws Exception {
        // Grants the camera and storage permissions that the picture and scan tools use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LabelActivity editor = editor();
        LabelView label = editor.getLabel_view();
        tool(editor, 0);
        tool(editor, 3);
        tool(editor, 4);
        assertEquals(Arrays.asList(TextControl.class, QrControl.class, QcControl.class), types(label));
        // The QrControl and the QcControl both start out drawing 12345678, and decode() reads each
        // bitmap back.
        assertEquals("12345678", decode(((QrControl) label.getControls().get(1)).getBitmap()));
        assertEquals("12345678", decode(((QcControl) label.getControls().get(2)).getBitmap()));

        click(editor, R.id.rl_a_label_print_bin);
        click(editor, R.id.rl_a_label_print_bin);
        // Three bin clicks clear the three controls, so the date control added next is at index 0.
        click(editor, R.id.rl_a_label_print_bin);
        tool(editor, 6);
        DataControl date = (DataControl) label.getControls().get(0);
        // The date part of this pattern, yyyy年MM月dd日, is 4+1+2+1+2+1 = 11 characters. The
        // substring(0, 11) comparisons therefore ignore the time of day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        tap(label, date);
        click(editor, R.id.rl_f_data_format);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("yyyy年MM月dd日", text(editor, R.id.tv_f_data_current_format));
        assertEquals(format.format(new Date()).substring(0, 11), date.getText().substring(0, 11));
        press(editor, R.id.tv_f_data_add_day);
        // One press of the add-day stepper moves the date forward by 86400000 ms, which is one
        // day.
        assertEquals(format.format(new Date(System.currentTimeMillis() + 86400000L)).substring(0, 11), date.getText().substring(0, 11));
        click(editor, R.id.iv_label_is_update);
        String shown = date.getText();
        // Each tick of the label's clock shows the phone's time, which moves on to the next second.
        waitUntil(() -> {
            // Each pass advances the shadow clock by one second and runs the tasks that are due.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !shown.equals(date.getText());
        });

        click(editor, R.id.rl_a_label_print_bin);
        tool(editor, 1);
        // The negative button of tool 1's dialog leads to a single picker. Its 350 by 100 answer
        // is taken without cropping.
        button(AlertDialog.BUTTON_NEGATIVE);
        answer(editor, new Intent().setData(Uri.fromFile(picture(350, 100))));
        tool(editor, 1);
        // The positive button leads to a pick that is followed by a crop request.
        button(AlertDialog.BUTTON_POSITIVE);
        answer(editor, new Intent().setData(Uri.fromFile(picture(300, 300))));
        Intent crop = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped result is the file placed at the crop's EXTRA_OUTPUT path, here a 100 by 200
        // picture. The crop is then answered with no data.
        Files.move(picture(100, 200).toPath(), Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        answer(editor, null);
        tool(editor, 2);
        ShadowActivity.IntentForResult source = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SourceActivity.class.getName(), editor.getPackageManager().resolveActivity(source.intent, 0).activityInfo.name);
        // The source screen answers with result code 106 and the picture's path in the imagePath
        // extra.
        shadowOf(editor).receiveResult(source.intent, 106, new Intent().putExtra("imagePath", picture(200, 200).getPath()));
        idle();
        List<BaseControl> pictures = label.getControls();
        assertEquals(3, pictures.size());
        assertEquals("a picture wider than the label spans its width", label.getWidth() - 20, pictures.get(0).getW(), 0.5f);
        // The 350 by 100 picture keeps its ratio of 3.5.
        assertEquals(3.5f, pictures.get(0).getW() / pictures.get(0).getH(), 0.01f);
        // The crop's 100 by 200 file sets the ratio to 0.5, not the 300 by 300 pick.
        assertEquals(0.5f, pictures.get(1).getW() / pictures.get(1).getH(), 0.01f);
        // The 200 by 200 square is fitted to the label's height minus 20 pixels.
        assertEquals(label.getHeight() - 20, pictures.get(2).getH(), 0.5f);

        // The property holds the path of a CODE_128 picture of LBL-42. The scan that tool 5 starts
        // then yields that text, as asserted below.
        System.setProperty("print.scanner.image", barcode("LBL-42").getPath());
        tool(editor, 5);
        ShadowActivity.IntentForResult scan = shadowOf(editor).getNextStartedActivityForResult();
        // Builds the scan screen from the editor's own request and runs its lifecycle. Its result
        // code and result intent are passed back to the editor.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        shadowOf(editor).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The scanned code comes after the three pictures, so it is at index 3.
        BaseControl code = label.getControls().get(3);
        assertEquals(QcControl.class, code.getClass());
        assertEquals("LBL-42", code.getText());
    }

    @Test
    public void attributePanelsChangeTheSelectedElement() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LabelActivity editor = editor();
        LabelView label = editor.getLabel_view();
        tool(editor, 4);
        QcControl bar = (QcControl) label.getControls().get(0);
        tap(label, bar);
        float left = bar.getTrueLeft();
        press(editor, R.id.tv_f_base_add_left);
        // One step of the left stepper adds 0.1 mm. The tolerance allows for float rounding.
        assertEquals(left + 0.1f, bar.getTrueLeft(), 0.011f);
        // The panel shows the float's string form followed by " mm".
        assertEquals(bar.getTrueLeft() + " mm", text(editor, R.id.tv_f_base_left_show));
        hold(editor, R.id.tv_f_base_add_left);
        // The press added 0.1 and the hold's down adds another 0.1. Going past 0.25 therefore
        // needs at least one repeat during the hold.
        assertTrue("a held stepper repeats", bar.getTrueLeft() > left + 0.25f);
        click(editor, R.id.rl_qr_chang_w);
        popup("30");
        assertEquals(30f, bar.getTrueW(), 0.01f);
        click(editor, R.id.tv_qr_horizontal);
        // Horizontal centring puts the content's centre at half the view's width, within one
        // pixel.
        assertEquals(label.getWidth() / 2f, bar.getContentRect().centerX(), 1f);
        click(editor, R.id.tv_f_base_hundred_eighty);
        assertEquals(180d, bar.getRotate(), 0);
        click(editor, R.id.tv_qc_f_above);
        assertEquals(QcControl.TOP, bar.getDRAW_TEXT_POSITION());
        press(editor, R.id.tv_qc_f_add_size);
        // One press of the size stepper shows 41.
        assertEquals("41", text(editor, R.id.tv_qc_f_typeface_size));
        press(editor, R.id.tv_qc_f_add_word_space);
        assertEquals(0.02f, bar.getWORD_SPACE(), 0.001f);
        click(editor, R.id.rl_a_label_print_bin);

        tool(editor, 3);
        QrControl qr = (QrControl) label.getControls().get(0);
        tap(label, qr);
        float side = qr.getTrueW();
        click(editor, R.id.rl_qr_chang_w);
        // The popup takes whole millimetres. A side of 12.3 mm rounds to 12, so 17 is entered and
        // the height must follow to 17.
        popup(String.valueOf(Math.round(side) + 5));
        assertEquals("a QR code keeps its shape and grows", Math.round(side) + 5, qr.getTrueH(), 0.05f);
        click(editor, R.id.tv_qr_level_low);
        assertEquals(0, qr.getERROR_LEVEL());
        // At the low error level, the code still decodes to its default text.
        assertEquals("12345678", decode(qr.getBitmap()));
        click(editor, R.id.rl_a_label_print_bin);

        tool(editor, 0);
        TextControl text = (TextControl) label.getControls().get(0);
        tap(label, text);
        click(editor, R.id.iv_label_bold);
        // Bold is kept as the int 1.
        assertEquals(1, text.getIsBold());
        click(editor, R.id.tv_tc_f_show_center);
        assertEquals(text.CENTER, text.getSHOW_TYPE());
        press(editor, R.id.tv_f_text_add_size);
        // One press of the text-size stepper gives 61.
        assertEquals(61f, text.getTEXT_SIZE(), 0);
        press(editor, R.id.tv_f_text_add);
        assertEquals(0.02f, text.getWORD_SPACE(), 0.001f);
        click(editor, R.id.tv_f_text_one_five);
        assertTrue(text.getSPACING() > 0);
        // The row field shows the line spacing as getSpacingIsMM() returns it.
        assertEquals(text.getSpacingIsMM(), text(editor, R.id.tv_f_text_row_custom));
        click(editor, R.id.rl_a_label_print_bin);

        tool(editor, 1);
        button(AlertDialog.BUTTON_NEGATIVE);
        answer(editor, new Intent().setData(Uri.fromFile(picture(200, 100))));
        BitmapControl picture = (BitmapControl) label.getControls().get(0);
        tap(label, picture);
        click(editor, R.id.iv_f_bitmap_traction_model);
        // The traction model button turns the picture's geometric mode off.
        assertFalse(picture.isGeometric());
        click(editor, R.id.rl_f_bitmap_multiple_print);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_f_bitmap_bitmap_number).getVisibility());
        click(editor, R.id.rl_f_bitmap_bitmap_number);
        Intent pictures = new Intent();
        // Two picked pictures arrive as ClipData. Each URI becomes one path of the control.
        pictures.setClipData(ClipData.newRawUri("", Uri.fromFile(picture(900, 900))));
        pictures.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture(50, 50))));
        answer(editor, pictures);
        assertEquals(2, picture.getBitmapPaths().size());
        // The count label is the number followed by the zhang string.
        assertEquals("2" + editor.getString(R.string.zhang), text(editor, R.id.tv_f_bitmap_number));
        click(editor, R.id.rl_a_label_print_bin);

        // No tool adds tables or lines; drafts bring them, made by the same factory.
        FormControl table = (FormControl) LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.FORM_TYPE, label, editor);
        // With its second argument set to true, addControl leaves the table ready to be tapped.
        label.addControl(table, true);
        tap(label, table);
        click(editor, R.id.tv_f_form_row_add);
        click(editor, R.id.tv_f_form_column_less);
        assertEquals("4", text(editor, R.id.tv_f_row));
        // One row add and one column removal leave 4 rows and 2 columns.
        assertEquals(4, table.getRow());
        assertEquals(2, table.getColumn());
        click(editor, R.id.rl_a_label_print_bin);
        LineControl line = (LineControl) LabelControllerFactory.getBaseController(LabelControllerFactory.LabelControllerType.LINE_TYPE, label, editor);
        label.addControl(line, true);
        float length = line.getW();
        tap(label, line);
        click(editor, R.id.tv_f_line_vertical);
        assertEquals(LineControl.VERTICAL, line.getPosition());
        // Turning the line vertical moves its length from the width to the height.
        assertEquals(length, line.getH(), 0);
    }

    @Test
    public void downloadsAFontFromTheServerAndTheTextTakesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LabelActivity editor = editor();
        LabelView label = editor.getLabel_view();
        tool(editor, 0);
        TextControl text = (TextControl) label.getControls().get(0);
        tap(label, text);
        click(editor, R.id.rl_f_font_type);
        SettingFontActivity fonts = next(SettingFontActivity.class);
        RecyclerView list = fonts.findViewById(R.id.rv_f_font_show);
        // The font name is read from row 0 and becomes the file name under Cons.fontPath.
        String name = text(row(list, 0), R.id.tv_font_item_content);
        File file = new File(Cons.fontPath + name);
        assertFalse(file.exists());
        row(list, 0).findViewById(R.id.btn_font_item_download).performClick();
        // The row's state view appears once the download is done.
        waitUntil(() -> row(list, 0).findViewById(R.id.tv_font_item_state).isShown());
        // The file must hold more than 1000 bytes, so a non-empty font was written.
        assertTrue(file.length() > 1000);

        row(list, 0).performClick();
        assertTrue(fonts.isFinishing());
        // Picking the row closes the font list, and the text takes the font once the result
        // reaches the editor.
        waitUntil(() -> name.equals(text.getFontType()));
        assertEquals(name, text(editor, R.id.tv_f_font_type_name));
    }

    @Test
    public void savesDraftsListsThemNewestFirstOpensAndDeletesOne() {
        LabelActivity editor = editor();
        LabelView label = editor.getLabel_view();
        tool(editor, 6);
        tap(label, label.getControls().get(0));
        click(editor, R.id.rl_f_time_format);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        save(editor, R.id.rl_a_label_print_save);
        tool(editor, 3);
        // Save-as writes a second file, so the folder holds 2 drafts.
        save(editor, R.id.rl_a_label_print_save_as);
        assertEquals(2, new File(PathUtil.labelDrafts).list().length);

        click(editor, R.id.rl_a_label_print_drafts);
        LabelDraftsActivity drafts = drafts();
        // Clearing the controls lets the wait below see only what the opened draft brings.
        label.getControls().clear();
        RecyclerView list = drafts.findViewById(R.id.rv_a_label_drafts);
        row(list, 0).findViewById(R.id.iv_label_print_drafts).performClick();
        // The drafts screen has finished with its result. That result is handed to the editor's
        // pending request.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(drafts).getResultCode(), shadowOf(drafts).getResultIntent());
        waitUntil(() -> label.getControls().size() == 2);
        assertEquals("the newest draft comes first", Arrays.asList(QrControl.class, DataControl.class), types(label));
        // Tapping the date control shows its panel, which must still show HH:mm after the round
        // trip.
        tap(label, label.getControls().get(1));
        assertEquals("HH:mm", text(editor, R.id.tv_f_time_current_format));

        click(editor, R.id.rl_a_label_print_drafts);
        drafts = drafts();
        list = drafts.findViewById(R.id.rv_a_label_drafts);
        // Row 1 is the older draft. Deleting it removes its row and its file.
        row(list, 1).findViewById(R.id.iv_label_print_bin).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, new File(PathUtil.labelDrafts).list().length);

        // The draft opened over the label leaves none of its controls current: the bin takes the
        // draft's last one.
        BaseControl old = label.getControls().get(0);
        row(list, 0).findViewById(R.id.iv_label_print_drafts).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(drafts).getResultCode(), shadowOf(drafts).getResultIntent());
        // The wait ends once the first control is no longer the one that was there before, so the
        // draft's controls have been loaded.
        waitUntil(() -> label.getControls().get(0) != old);
        click(editor, R.id.rl_a_label_print_bin);
        assertEquals(Arrays.asList(QrControl.class), types(label));
    }

    @Test
    public void printsTheLabelAfterTheGapIsAdjusted() {
        printerOn();
        LabelActivity editor = editor();
        tool(editor, 0);
        // With no printer paired yet, the print button starts AddDeviceActivity, which is found by
        // resolving the intent.
        click(editor, R.id.rl_label_print_printer);
        Intent addDevice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), editor.getPackageManager().resolveActivity(addDevice, 0).activityInfo.name);

        // Pairs a device by address, so the next print press goes on to the gap dialog.
        BluetoothManager.getInstance(editor).pairBluetooth("02:50:52:00:00:01");
        click(editor, R.id.rl_label_print_printer);
        button(AlertDialog.BUTTON_POSITIVE);
        // Confirming the dialog prints nothing, so the output folder does not exist yet.
        assertFalse(new File(System.getProperty("print.printer.out")).exists());
        click(editor, R.id.rl_label_print_printer);
        waitUntil(() -> editor.getString(R.string.print_completed).equals(ShadowToast.getTextOfLatestToast()));
        Bitmap printed = printed(1);
        LabelView label = editor.getLabel_view();
        // The print keeps the view's shape in whole pixels. For example, a print 384 pixels wide
        // from a view 1440 by 450 must be 384 * 450 / 1440 = 120 pixels high.
        assertEquals(printed.getWidth() * label.getHeight() / label.getWidth(), printed.getHeight());
        assertTrue("the text is printed", dark(printed) > 100);

        // A print that fails gives the screen back too.
        System.setProperty("print.printer.out", new File(System.getProperty("print.printer.out"), "print-0001.png").getPath());
        click(editor, R.id.rl_label_print_printer);
        // The editor dims its window while printing. An alpha of 1 again means the screen was
        // given back.
        waitUntil(() -> editor.getWindow().getAttributes().alpha == 1f);
    }

    @Test
    public void pairsAPrinterAndPrintsAListNote() {
        printerOn();
        startAgreed();
        // Nothing in the app opens the list note; it is started as the label module offers it.
        EditListActivity note = Robolectric.buildActivity(EditListActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), EditListActivity.class).putExtra("position", 3)).setup().get();
        // Position 3 selects the mode-3 top and bottom pictures.
        assertEquals(R.drawable.edit_list_mode3, shadowOf(((ImageView) note.findViewById(R.id.iv_edit_list_top)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.edit_list_mode_3, shadowOf(((ImageView) note.findViewById(R.id.iv_edit_list_bottom)).getDrawable()).getCreatedFromResId());
        type(note, R.id.et_edit_list_content, "Milk");
        click(note, R.id.btn_edit_list_confirm);
        LinearLayout rows = note.findViewById(R.id.ll_edit_list_content);
        LinearLayout row = (LinearLayout) rows.getChildAt(0);
        // The rows layout holds 2 children after one entry. Child 0 is the new row, made of an
        // image and the text.
        assertEquals(2, rows.getChildCount());
        assertTrue(((ImageView) row.getChildAt(0)).getDrawable().getIntrinsicWidth() > 0);
        assertEquals("Milk", ((TextView) row.getChildAt(1)).getText().toString());
        // Confirming empties the input for the next entry.
        assertEquals("", text(note, R.id.et_edit_list_content));

        click(note, R.id.rl_a_edit_list_printer);
        LabelAddDeviceActivity devices = next(LabelAddDeviceActivity.class);
        RecyclerView found = devices.findViewById(R.id.rl_label_add_device_recyclist);
        // The search list must show 4 devices before row 1 is picked.
        waitUntil(() -> found.getChildCount() == 4);
        row(found, 1).performClick();
        idle();
        assertTrue(devices.isFinishing());
        // The toast joins the connected string and the device's name.
        assertEquals(note.getString(R.string.connected) + "MG-QXB002", ShadowToast.getTextOfLatestToast());

        click(note, R.id.rl_a_edit_list_printer);
        waitUntil(() -> note.getString(R.string.print_completed).equals(ShadowToast.getTextOfLatestToast()));
        // The printed row must hold more than 100 dark pixels.
        assertTrue("the row is printed", dark(printed(1)) > 100);

        // A print that fails gives the screen back too.
        System.setProperty("print.printer.out", new File(System.getProperty("print.printer.out"), "print-0001.png").getPath());
        click(note, R.id.rl_a_edit_list_printer);
        waitUntil(() -> note.getWindow().getAttributes().alpha == 1f);
    }
}
