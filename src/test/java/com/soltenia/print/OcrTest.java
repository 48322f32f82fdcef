/*
 * Drives the app's recognition, translation, word lookup, question search and wrong-question
 * screens under Robolectric, starting from the home screen, and checks what they show, print, play
 * and store on the server. Each test calls start(), then follows each activity to the next with
 * next(...). shoot() stands in for the camera and crop apps and draws the photo text itself, so
 * the expected recognition is known. search() and lastPage() read the script the app last ran in
 * the answer WebView, and erase() wipes part of that photo. api() reads or writes the server
 * directly with the stored mid and token.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltenia.print.activity.EraseActivity;
import com.soltenia.print.activity.LearnEnglishActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.LookWordInfoActivity;
import com.soltenia.print.activity.LookWordsActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.OCRActivity;
import com.soltenia.print.activity.PhotoSearchActivity;
import com.soltenia.print.activity.PhotoTranslatorActivity;
import com.soltenia.print.activity.WordsPreviewActivity;
import com.soltenia.print.activity.WrongCollectionActivity;
import com.soltenia.print.activity.WrongListActivity;
import com.soltenia.print.activity.WrongQuestionActivity;
import com.soltenia.print.camare.OcrPhotoActivity;
import com.soltenia.print.camare.SearchPhoteActivity;
import com.soltenia.print.play.PlayMgr;
import com.soltenia.print.util.SharedPreUtils;
import com.youdao.sdk.ydtranslate.Translate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

/** Text recognition, translation, question search and the wrong-question book. */
public class OcrTest extends AppTest {
    @Test
    public void aPhotosTextIsRecognisedEditedStyledAndPrinted() {
        MainActivity main = start();
        home(main, 0);
        // Four lines, so the photo is 900 by 600 px (120 + 120 × 4). There is no mark, since only
        // search() needs one.
        shoot(next(OcrPhotoActivity.class), "Hello world\n我喜欢苹果\nGood morning\n今天天气很好", false);
        OCRActivity ocr = next(OCRActivity.class);
        EditText text = ocr.findViewById(R.id.ocr_txt);
        waitUntil(() -> text.getText().length() > 0);
        // The recognised lines come back in the drawn order, each ended by a newline, including
        // the last.
        assertEquals("Hello world\n我喜欢苹果\nGood morning\n今天天气很好\n", text.getText().toString());
        text.setText("Hello printer");
        click(ocr, R.id.ocr_txt_btn);
        // The style dialog's dialog_txt_bond button makes the edited text bold, which is checked
        // through the EditText's typeface.
        dialog().findViewById(R.id.dialog_txt_bond).performClick();
        idle();
        assertTrue(text.getTypeface().isBold());
        click(ocr, R.id.ocr_print_btn);
        click(next(LoadImgActivity.class), R.id.print_load_btn);
        // More than 100 dark pixels shows the edited text reached the page rather than a blank
        // one.
        assertTrue(dark(printed(1)) > 100);
    }

    @Test
    public void aPhotoIsTranslatedIntoTheChosenLanguageAndTheCheckedPartPrinted() {
        MainActivity main = start();
        click(main, R.id.home_page_stu);
        // Row 1 of the learning list opens the camera for photo translation; row 0, in the next
        // test, opens word lookup.
        row(next(LearnEnglishActivity.class).findViewById(R.id.eng_recycle), 1).performClick();
        shoot(next(OcrPhotoActivity.class), "你好世界", false);
        PhotoTranslatorActivity translator = next(PhotoTranslatorActivity.class);
        TextView translation = translator.findViewById(R.id.border_text_view);
        waitUntil(() -> translation.isShown());
        assertEquals("你好世界\n", text(translator, R.id.border_text_content));
        click(translator, R.id.photo_select_language);
        // Item 1 of the language list is the one whose translation of the drawn words is the
        // English line awaited below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> translation.getText().toString().equals("hello world\n"));
        // Only the checked part goes to the preview, which is why the preview holds the
        // translation alone after two leading newlines.
        click(translator, R.id.photo_check_content);
        click(translator, R.id.photo_print_btn);
        WordsPreviewActivity preview = next(WordsPreviewActivity.class);
        assertEquals("\n\nhello world\n", text(preview, R.id.word_preview_txt));
        click(preview, R.id.ocr_print_btn);
        click(next(LoadImgActivity.class), R.id.print_load_btn);
        assertTrue(dark(printed(1)) > 100);
    }

    /** The preview prints as the photo translation's (above) does. */
    @Test
    public void aWordIsLookedUpPronouncedAndTheChosenSectionsPreviewed() {
        MainActivity main = start();
        click(main, R.id.home_page_stu);
        row(next(LearnEnglishActivity.class).findViewById(R.id.eng_recycle), 0).performClick();
        LookWordsActivity look = next(LookWordsActivity.class);
        ListView words = look.findViewById(R.id.look_word_listview);
        // Searching with the field still empty shows a dialog and fills no rows; the wait lets the
        // dialog close before the count is read.
        click(look, R.id.look_word_search);
        Dialog empty = ShadowDialog.getLatestDialog();
        waitUntil(() -> !empty.isShowing());
        assertEquals(0, words.getCount());
        type(look, R.id.look_word_edt, "天气");
        click(look, R.id.look_word_search);
        waitUntil(() -> words.getChildCount() == 1);
        words.getChildAt(0).performClick();
        LookWordInfoActivity info = next(LookWordInfoActivity.class);
        assertEquals("weather", text(info, R.id.translation));
        assertEquals("英[wˈɛðə]", text(info, R.id.ukSpell));
        assertEquals("天气预报: weather forecast", text(info, R.id.webmeans));
        // Every source the shadow player meets reports a 500 ms length and no preparation delay,
        // so tapping the pronunciation can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        click(info, R.id.usSpell);
        MediaPlayer player = PlayMgr.getInstance().getMediaPlayer();
        waitUntil(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        // The expected speech address comes from the Translate object the lookup screen was
        // started with, under "trs", so the check holds whatever address the lookup returned.
        String speech = ((Translate) info.getIntent().getSerializableExtra("trs")).getUSSpeakUrl();
        assertEquals(DataSource.toDataSource(speech), shadowOf(player).getDataSource());
        // With fanyi_check3 ticked, the preview holds the word, both spellings separated by four
        // tabs, and the meaning line, as asserted below.
        click(info, R.id.fanyi_check3);
        click(info, R.id.fanyi_print_btn);
        WordsPreviewActivity preview = next(WordsPreviewActivity.class);
        assertEquals("\nweather\n英[wˈɛðə]\t\t\t\t美[wˈɛðɚ]\n\nn. weather", text(preview, R.id.word_preview_txt));
    }

    @Test
    public void aQuestionPhotoIsAnsweredResizedPrintedAndAnErasedPageReportedAsNotFound() {
        MainActivity main = start();
        click(main, R.id.home_page_search);
        PhotoSearchActivity search = search(next(SearchPhoteActivity.class));
        // The drawn sum is 100-36, so an answer of 64 in the escaped JSON passed to the page shows
        // the right question was found.
        assertTrue(lastPage(search).contains("\\\"answer\\\":\\\"64\\\""));
        click(search, R.id.search_big_size);
        // search_big_size sets the WebView's text zoom to 150 percent.
        assertEquals(150, ((WebView) search.findViewById(R.id.web_view)).getSettings().getTextZoom());
        click(search, R.id.print_question_btn);
        click(next(LoadImgActivity.class), R.id.print_load_btn);
        // The JVM's WebView draws no page, so the print of the answer is blank here.
        printed(1);
        // Wiping x 0 to 900 clears the whole photo, text and mark alike. The repeated search
        // therefore finds nothing, hides the page and shows the not-found toast.
        erase(search, 0, 900);
        waitUntil(() -> "对不起，没有搜到这道题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.web_view).getVisibility());
        // Only the prefix is matched: the report names the user's mid, type 2 and the server's
        // upload folder, followed by a file name the test cannot know.
        String reported = SharedPreUtils.getInstance().getValue("mid", "") + ": type 2 " + System.getProperty("print.server") + "/pinter/Uploads/";
        waitUntil(() -> server().reports().stream().anyMatch(report -> report.startsWith(reported)));
    }

    @Test
    public void aQuestionIsCollectedWithItsErasedPictureUnderANewCategoryAndUncollected() throws Exception {
        MainActivity main = start();
        click(main, R.id.home_page_book);
        click(next(WrongQuestionActivity.class), R.id.rippleImageView);
        PhotoSearchActivity search = search(next(SearchPhoteActivity.class));
        String first = lastPage(search);
        // x 680 to 900 covers the black mark drawn at 720 to 860 but not the sum, so the search
        // runs again on the cleaned picture and the page content changes.
        erase(search, 680, 900);
        waitUntil(() -> !first.equals(lastPage(search)));
        click(search, R.id.like_question_btn);
        WrongCollectionActivity collect = next(WrongCollectionActivity.class);
        click(collect, R.id.titlebar_right_tv);
        // Collecting starts with no categories, so a new one is added here and then picked as the
        // target.
        addType(dialog(), "数学");
        RecyclerView types = collect.findViewById(R.id.collection_recycler);
        waitUntil(() -> types.getChildCount() == 1);
        types.getChildAt(0).findViewById(R.id.item_collection_text).performClick();
        click(collect, R.id.collection_submit);
        // The collection screen's result goes back to the search screen, which then marks the
        // question as collected.
        returnResult(collect, search);
        View like = search.findViewById(R.id.like_question_btn);
        waitUntil(like::isSelected);
        // The category id comes from the collection screen's result intent, so the server is asked
        // about the very category that was chosen.
        JsonArray book = wrongList(shadowOf(collect).getResultIntent().getStringExtra("typeId"));
        assertEquals(1, book.size());
        Bitmap picture = BitmapFactory.decodeStream(new URL(book.get(0).getAsJsonObject().get("image").getAsString()).openStream());
        // The right quarter of the stored picture (x 675 to 900 for a 900 px wide one) must hold
        // no dark pixel. This shows the erased picture, not the raw photo, was uploaded.
        assertEquals(0, dark(Bitmap.createBitmap(picture, picture.getWidth() * 3 / 4, 0, picture.getWidth() / 4, picture.getHeight())));
        // Tapping the like button again uncollects the question, and the server list for that
        // category becomes empty.
        click(search, R.id.like_question_btn);
        waitUntil(() -> !like.isSelected());
        assertEquals(0, wrongList(shadowOf(collect).getResultIntent().getStringExtra("typeId")).size());
    }

    @Test
    public void theBookAddsOpensAndDeletesCategoriesAndTheirQuestions() {
        MainActivity main = start();
        click(main, R.id.home_page_book);
        WrongQuestionActivity book = next(WrongQuestionActivity.class);
        RecyclerView types = book.findViewById(R.id.wrong_recycler);
        // Before any category exists, the book shows one row, and tapping it opens the add dialog.
        // Afterwards the new category takes index 0 and the count reaches 2.
        waitUntil(() -> types.getChildCount() == 1);
        types.getChildAt(0).performClick();
        addType(dialog(), "语文");
        waitUntil(() -> types.getChildCount() == 2);
        JsonObject type = api("WrongTypeList").getAsJsonArray().get(0).getAsJsonObject();
        for (String sum : new String[]{"1+1=?", "2+2=?"}) {
            // Two questions are put straight into the new category through the server API, reusing
            // the category's own picture as their image.
            api("upQuestionData", "term_id", type.get("id").getAsString(), "image", type.get("term_img").getAsString(),
                    "name", sum, "data", "{\"content\":\"" + sum + "\"}");
        }
        types.getChildAt(0).performClick();
        WrongListActivity list = next(WrongListActivity.class);
        RecyclerView questions = list.findViewById(R.id.wrong_list_recycler);
        waitUntil(() -> questions.getChildCount() == 2);
        // Row 0 holds the later upload, so its page contains "2+2=?", and the earlier question is
        // the one left after the delete.
        questions.getChildAt(0).performClick();
        PhotoSearchActivity search = next(PhotoSearchActivity.class);
        waitUntil(() -> lastPage(search) != null);
        assertTrue(lastPage(search).contains("2+2=?"));
        // The title bar's right button switches the list into a mode where a tap selects a row for
        // wrong_type_delete instead of opening it.
        click(list, R.id.titlebar_right_tv);
        questions.getChildAt(0).performClick();
        click(list, R.id.wrong_type_delete);
        waitUntil(() -> questions.getChildCount() == 1);
        assertEquals("1+1=?", text(list, R.id.item_wrong_list_content));
        click(book, R.id.titlebar_right_tv);
        types.getChildAt(0).performClick();
        click(book, R.id.wrong_type_delete);
        waitUntil(() -> types.getChildCount() == 1);
        // Deleting the category in the book also leaves the server with none.
        assertEquals(0, api("WrongTypeList").getAsJsonArray().size());
    }

    /**
     * Starts the app with a user logged in, the permissions it asks for at start granted and a
     * printer connected.
     */
    private MainActivity start() {
        login();
        // Camera and storage permissions are granted before startConnected, so no permission
        // prompt interrupts the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return startConnected();
    }

    /**
     * Answers the system camera, then the crop, with a white picture of these lines of words (900
     * by 240 px for one line, 120 px more for each other), and with a black mark at its right end
     * if asked.
     */
    private void shoot(Activity camera, String words, boolean mark) {
        // Each line is drawn at text size 80 from x 30, with baselines 120 px apart starting at
        // 140. One line thus gives the 900 × 240 photo that erase() assumes.
        String[] lines = words.split("\n");
        // The loop answers two requests in turn: first the camera, read through
        // MediaStore.EXTRA_OUTPUT, then the crop, read through "output". Each gets the same
        // picture written to the Uri its intent names.
        for (String output : new String[]{MediaStore.EXTRA_OUTPUT, "output"}) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Bitmap picture = Bitmap.createBitmap(900, 120 + 120 * lines.length, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(80);
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], 30, 140 + 120 * i, paint);
            }
            // The mark is a filled 140 × 100 rectangle at x 720 to 860. It lies within a one-line
            // photo's 240 px height and clear of a short line of text.
            if (mark) {
                canvas.drawRect(720, 70, 860, 170, paint);
            }
            try (OutputStream out = camera.getContentResolver().openOutputStream((Uri) intent.getParcelableExtra(output))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (Exception e) {
                // A failed write ends the test at once instead of letting the app read an empty or
                // stale file.
                throw new AssertionError(e);
            }
            shadowOf(camera).receiveResult(intent, Activity.RESULT_OK, null);
        }
        idle();
    }

    /** Photographs a sum with a black mark beside it and waits for the answer page. */
    private PhotoSearchActivity search(Activity camera) {
        shoot(camera, "100-36=?", true);
        PhotoSearchActivity search = next(PhotoSearchActivity.class);
        // The page counts as loaded once the WebView has had a script evaluated.
        waitUntil(() -> lastPage(search) != null);
        return search;
    }

    /** What the app last sent to the question page. */
    private static String lastPage(PhotoSearchActivity search) {
        return shadowOf((WebView) search.findViewById(R.id.web_view)).getLastEvaluatedJavascript();
    }

    /**
     * Wipes the picture between these x positions (of the 900 px photo) in the erase screen, which
     * hands it back to be searched again.
     */
    private void erase(PhotoSearchActivity search, int left, int right) {
        click(search, R.id.image_view);
        EraseActivity erase = next(EraseActivity.class);
        View drawing = erase.findViewById(R.id.img_screenshot);
        // The photo is fitted into the view keeping its 900:240 ratio, so the smaller of the two
        // ratios is the scale, and x and y are the margins that centre it. For a 1080 × 1920 view,
        // the scale is 1.2 and the photo spans y 816 to 1104.
        float scale = Math.min(drawing.getWidth() / 900f, drawing.getHeight() / 240f);
        float x = (drawing.getWidth() - 900 * scale) / 2;
        float y = (drawing.getHeight() - 240 * scale) / 2;
        // Three strokes, at photo rows 40, 120 and 200, 80 px apart, so the pen covers the height
        // of a one-line photo.
        for (int row = 40; row < 240; row += 80) {
            float top = y + row * scale;
            // The down event is retried until the view accepts it. The matching up event then ends
            // a straight stroke from left to right.
            waitUntil(() -> drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + left * scale, top, 0)));
            drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + right * scale, top, 0));
        }
        click(erase, R.id.erase_result);
        // The erase screen's result returns to the search screen, which searches the wiped picture
        // anew.
        returnResult(erase, search);
    }

    /** Names a new category in the add dialog, picks its first picture and adds it. */
    private void addType(Dialog add, String name) {
        ((EditText) add.findViewById(R.id.wrong_dialog_edt)).setText(name);
        // The first picture in the dialog's list is chosen before submitting. The idle lets the
        // add finish before the caller waits on the lists.
        row(add.findViewById(R.id.wrong_dialog_recycler), 0).findViewById(R.id.item_wrong_dialog_img).performClick();
        add.findViewById(R.id.wrong_dialog_submit).performClick();
        idle();
    }

    /** The questions the server keeps in this category of the logged-in user's book. */
    private JsonArray wrongList(String typeId) {
        return api("getWrongList", "term_id", typeId).getAsJsonArray();
    }

    /** The data of the logged-in user's call to the server's API. */
    private JsonElement api(String method, String... fields) {
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        // The request holds the stored mid and token pairs, followed by the caller's key–value
        // pairs. copyOf sizes the array with empty slots, which arraycopy then fills; for
        // getWrongList with a term_id, this gives six strings.
        String[] all = Arrays.copyOf(new String[]{"mid", prefs.getValue("mid", ""), "token", prefs.getValue("token", "")}, 4 + fields.length);
        System.arraycopy(fields, 0, all, 4, fields.length);
        // Only the reply's "data" member is returned; callers read it as an array or an object.
        return JsonParser.parseString(post(method, all)).getAsJsonObject().get("data");
    }
}
