/*
 * Robolectric tests for the document screen, which lists files from the emulated external storage
 * in four tabs by type and opens them in a PDF viewer, a web viewer or a text editor. The PDF
 * viewer's print and edit buttons, server conversion of Word files, opening a PDF sent by another
 * app, and the start-up index the tabs read from are also covered. Each test writes its files
 * through put or PDFBox/POI, opens the screen through documents, and picks a tab's list with tab.
 * The tests share storage and the SharedPreUtils values, so the @Before hook empties storage
 * before every test.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.printf.manager.BluetoothManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltenia.print.activity.EditNoteActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.LoadingFileActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.OCRActivity;
import com.soltenia.print.activity.PDFViewActivity;
import com.soltenia.print.activity.PrintExcelActivity;
import com.soltenia.print.activity.SplashActivity;
import com.soltenia.print.activity.WebViewInfoActivity;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.SharedPreUtils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.stream.Stream;

public class DocumentsTest extends AppTest {

    /** The tests share the device's storage: each starts with it empty. */
    @Before
    public void emptyStorage() throws IOException {
        // Files.walk includes the root itself, so it is filtered out below and the storage
        // directory stays.
        Path root = Environment.getExternalStorageDirectory().toPath();
        // Try-with-resources closes the directory handles the walk keeps open.
        try (Stream<Path> files = Files.walk(root)) {
            // Reverse order puts a path like docs/a.docx before docs, so every directory is
            // already empty when File.delete reaches it; File.delete returns false on a non-empty
            // directory and would leave it behind.
            files.filter(file -> !file.equals(root)).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void theTabsListTheirFiles() throws Exception {
        // Each file holds 4 bytes, so every row shows "4B". The array index matches the tab index:
        // 0 Word, 1 PDF, 2 Excel, 3 text. The files under docs show that the scan also looks
        // inside subfolders.
        File[] files = {put("docs/a.docx", "word"), put("docs/b.pdf", "pdf!"), put("docs/c.xlsx", "xlsx"), put("d.txt", "text")};
        PrintExcelActivity documents = documents();
        // Each tab lists only its own one file, so every list has exactly one row.
        for (int i = 0; i < files.length; i++) {
            RecyclerView list = tab(documents, i);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(files[i].getName(), text(row(list, 0), R.id.item_file_title));
            assertEquals("4B", text(row(list, 0), R.id.item_file_size));
            // The row's time is lastModified formatted to the second in this pattern, so the
            // expected text is built the same way.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(files[i].lastModified())), text(row(list, 0), R.id.item_file_time));
        }
    }

    @Test
    public void aPdfPrintsItsCheckedPagesInTheirModeAndEditsIntoANote() throws Exception {
        printerOn();
        File pdf = new File(Environment.getExternalStorageDirectory(), "pages.pdf");
        // Builds a two-page A6 PDF: page 1 is left blank and page 2 is filled with a mid grey (0.5
        // non-stroking grey).
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A6));
            PDPage grey = new PDPage(PDRectangle.A6);
            document.addPage(grey);
            try (PDPageContentStream content = new PDPageContentStream(document, grey)) {
                content.setNonStrokingColor(0.5f);
                content.addRect(0, 0, PDRectangle.A6.getWidth(), PDRectangle.A6.getHeight());
                content.fill();
            }
            document.save(pdf);
        }
        // Tab 1 is the PDF tab and pages.pdf is its only row.
        row(tab(documents(), 1), 0).performClick();
        PDFViewActivity viewer = next(PDFViewActivity.class);
        ViewPager pages = viewer.findViewById(R.id.pdf_view_page);
        // Pages load in the background, so the test waits until both are in the adapter.
        waitUntil(() -> pages.getAdapter().getCount() == 2);
        ((CheckBox) pages.getChildAt(0).findViewById(R.id.pdf_check)).setChecked(false);
        click(viewer, R.id.pdf_you);
        click(viewer, R.id.pdf_print_set);
        // The dialog's root view is kept so the same settings can be changed again for the second
        // print.
        View settings = dialog().findViewById(R.id.pdf_button_all).getRootView();
        settings.findViewById(R.id.pdf_set_shizhong).performClick();
        settings.findViewById(R.id.pdf_button_all).performClick();
        // Pairs a printer before printing; idle lets the work queued by pairing run.
        BluetoothManager.getInstance(viewer).pairBluetooth("02:50:52:00:00:01");
        idle();
        // Each print adds one entry to this output directory, so its count is 1 after the first
        // print and 2 after the second.
        File out = new File(System.getProperty("print.printer.out"));
        click(viewer, R.id.pdf_print);
        // A print is over when the progress dialog has closed.
        waitUntil(() -> !dialog().isShowing());
        assertEquals(1, out.list().length);
        // The grey page 2 prints alone, in text mode: binarized to white, not dithered.
        assertEquals(0, dark(printed(1)));

        // The second pass changes the setting in the same settings view, taps pdf_zuo and prints
        // again, adding a second output.
        settings.findViewById(R.id.pdf_button_sign).performClick();
        click(viewer, R.id.pdf_zuo);
        click(viewer, R.id.pdf_print);
        waitUntil(() -> !dialog().isShowing());
        assertEquals(2, out.list().length);
        click(viewer, R.id.pdf_print_edt);
        // The edit button hands EditNoteActivity an imgPath extra; the file it names must be
        // non-empty.
        assertTrue(new File(next(EditNoteActivity.class).getIntent().getStringExtra("imgPath")).length() > 0);
    }

    @Test
    public void wordIsConvertedByTheServerAndExcelTakesTheWebViewer() throws Exception {
        File word = new File(Environment.getExternalStorageDirectory(), "letter.docx");
        // A real .docx written with POI, so the server gets valid input to convert.
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream stream = new FileOutputStream(word)) {
            document.createParagraph().createRun().setText("Dear reader");
            document.write(stream);
        }
        // The content is not a workbook; the test only checks that the web viewer is given the
        // file's address.
        File excel = put("sheet.xlsx", "cells");
        PrintExcelActivity documents = documents();
        row(tab(documents, 0), 0).performClick();
        PDFViewActivity viewer = next(PDFViewActivity.class);
        waitUntil(() -> ((ViewPager) viewer.findViewById(R.id.pdf_view_page)).getAdapter().getCount() == 1);
        // The converted PDF is saved in Constant.APP_PDF under the document's name with a .pdf
        // extension.
        assertTrue(new File(Constant.APP_PDF, "letter.pdf").length() > 0);

        row(tab(documents, 2), 0).performClick();
        WebViewInfoActivity web = next(WebViewInfoActivity.class);
        assertEquals("sheet.xlsx", ((TextView) web.findViewById(R.id.titlebar_tv)).getText().toString());
        assertEquals("file://" + excel.getPath(), shadowOf((WebView) web.findViewById(R.id.web_view_info)).getLastLoadedUrl());
    }

    @Test
    public void aWordFileTheServerCannotReadFailsOnTheRefusedAsposeLicence() throws Exception {
        // Tab 0 lists the .doc extension too; the content is plain text, so conversion fails.
        put("broken.doc", "not a word file");
        row(tab(documents(), 0), 0).performClick();
        PDFViewActivity viewer = next(PDFViewActivity.class);
        waitUntil(() -> !dialog().isShowing());
        // After a failed conversion the spinner closes and the viewer has no pages.
        assertEquals(0, ((ViewPager) viewer.findViewById(R.id.pdf_view_page)).getAdapter().getCount());
    }

    /** The editor it opens in styles and prints the text as OcrTest's recognised text. */
    @Test
    public void aTextFileOpensInTheEditor() throws Exception {
        // One line is Chinese, one Latin; the editor's text ends with a newline after the last
        // line as well.
        put("notes.txt", "第一行\nsecond line");
        row(tab(documents(), 3), 0).performClick();
        EditText text = next(OCRActivity.class).findViewById(R.id.ocr_txt);
        waitUntil(() -> text.length() > 0);
        assertEquals("第一行\nsecond line\n", text.getText().toString());
    }

    @Test
    public void aPdfFromAnotherAppOpensInTheViewer() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "shared.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A6));
            document.save(pdf);
        }
        SharedPreUtils.getInstance().setValue("first", true);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        // The manifest routes a PDF VIEW intent to SplashActivity, so that is the screen another
        // app reaches.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        // setClass also changes view itself, so the later launches below reuse it with
        // SplashActivity as their target; the start then goes Splash, Main, viewer.
        Robolectric.buildActivity(SplashActivity.class, view.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        next(MainActivity.class);
        PDFViewActivity viewer = next(PDFViewActivity.class);
        // The viewer's title is the file's name.
        assertEquals("shared.pdf", ((TextView) viewer.findViewById(R.id.titlebar_tv)).getText().toString());
        waitUntil(() -> ((ViewPager) viewer.findViewById(R.id.pdf_view_page)).getAdapter().getCount() == 1);

        // A file address without an authority has no host.
        view.setData(Uri.parse("file:" + pdf.getPath()));
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        next(MainActivity.class);
        assertEquals("shared.pdf", ((TextView) next(PDFViewActivity.class).findViewById(R.id.titlebar_tv)).getText().toString());

        // A damaged file closes the spinner and leaves the viewer empty.
        Files.write(pdf.toPath(), "not a pdf".getBytes());
        // The same address is opened again after the file has been overwritten.
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        next(MainActivity.class);
        PDFViewActivity damaged = next(PDFViewActivity.class);
        waitUntil(() -> !dialog().isShowing());
        assertEquals(0, ((ViewPager) damaged.findViewById(R.id.pdf_view_page)).getAdapter().getCount());
    }

    @Test
    public void theStartIndexesTheDocumentsForTheTabs() throws Exception {
        // Larger than the PDF tab's own scan takes (324588 bytes), within the start's index.
        File pdf = put("big.pdf", new String(new char[400000]));
        // An .xls inside a subfolder, for the index's "excel" value.
        File excel = put("docs/e.xls", "xls");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrintExcelActivity documents = documents();
        // The index is built in the background; the test polls until the "file" value is set.
        waitUntil(() -> !SharedPreUtils.getInstance().getValue("file", "").isEmpty());
        assertEquals(pdf.getPath(), SharedPreUtils.getInstance().getValue("file", ""));
        assertEquals(excel.getPath(), SharedPreUtils.getInstance().getValue("excel", ""));
        RecyclerView list = tab(documents, 1);
        // big.pdf is listed although the tab's own scan takes less, so the tab is read from the
        // start's index.
        assertEquals("big.pdf", text(row(list, 0), R.id.item_file_title));
        // The list's parent is its pull-to-refresh layout; after autoRefresh and idle the refresh
        // must have ended.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theFileLoadersPrintButtonOpensThePreview() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "reader.pdf");
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(PDRectangle.A6));
            document.save(pdf);
        }
        startAgreed();
        // Opens the loader through its ARouter path with the file's path and name as extras.
        ARouter.getInstance().build("/activity/LoadingFileActivity").withString("FileUrl", pdf.getPath())
                .withString("docName", "reader.pdf").navigation();
        LoadingFileActivity loader = next(LoadingFileActivity.class);
        click(loader, R.id.titlebar_right_img);
        // The preview is opened with flag 3.
        assertEquals(3, next(LoadImgActivity.class).getIntent().getIntExtra("flag", 0));
    }

    /** Starts the app with storage access granted and opens the document screen from its tile. */
    private PrintExcelActivity documents() {
        // Storage permissions are granted before the app starts, so the screen can read the files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home(startAgreed(), 2);
        return next(PrintExcelActivity.class);
    }

    /** Shows the tab and waits for its list to fill. */
    private RecyclerView tab(PrintExcelActivity documents, int index) {
        ((ViewPager) documents.findViewById(R.id.view_pager)).setCurrentItem(index);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment for the tab.
        String tag = "android:switcher:" + R.id.view_pager + ":" + index;
        // The fragment, its view and its rows appear at different times; waiting for a row means
        // tab only works for a tab that lists at least one file.
        waitUntil(() -> {
            Fragment fragment = documents.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null
                    && ((RecyclerView) fragment.getView().findViewById(R.id.rv_recycler_view)).getChildCount() > 0;
        });
        return documents.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv_recycler_view);
    }

    /**
     * Writes the content as UTF-8 under the storage root, creating missing folders and replacing
     * an existing file; "text" gives 4 bytes, each Chinese character 3.
     */
    private static File put(String name, String content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }
}
