// Stand-in for the Tencent TBS SDK (com.tencent.smtt.sdk.TbsReaderView): a view that shows a
// document file. The served tbssdk jar cannot (its TbsReaderView constructor always throws
// IllegalAccessError), so this view shows a PDF's pages (rendered through the pdfium stand-in)
// or a text file's text; it opens no other kind.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    /** The formats the reader opens (preOpen answers true for these extensions). */
    private static final List<String> FORMATS = Arrays.asList("pdf", "txt");

    /** The callback gets no actions: this reader has none to report. */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileExt, boolean unused) {
        return fileExt != null && FORMATS.contains(fileExt.toLowerCase());
    }

    /**
     * Shows the file named by the bundle's "filePath", a format preOpen accepted. A file that
     * cannot be read throws, and the view stays empty.
     */
    public void openFile(Bundle bundle) {
        removeAllViews();
        // Only filePath is read; TBS also takes a tempPath key in the bundle for its working
        // files, which this stub ignores.
        File file = new File(bundle.getString("filePath"));
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        try {
            if (file.getName().toLowerCase().endsWith(".pdf")) {
                addPdfPages(file, pages);
            } else {
                TextView text = new TextView(getContext());
                text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                pages.addView(text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(pages);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Each page as a picture as wide as the screen. */
    private void addPdfPages(File file, LinearLayout pages) throws IOException {
        PdfiumCore core = new PdfiumCore(getContext());
        PdfDocument document = core.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        try {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < core.getPageCount(document); i++) {
                core.openPage(document, i);
                int height = width * core.getPageHeightPoint(document, i) / core.getPageWidthPoint(document, i);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                core.renderPageBitmap(document, bitmap, i, 0, 0, width, height, true);
                ImageView page = new ImageView(getContext());
                page.setImageBitmap(bitmap);
                page.setAdjustViewBounds(true);
                pages.addView(page);
            }
        } finally {
            core.closeDocument(document);
        }
    }

    /** Releases the shown file. */
    public void onStop() {
        removeAllViews();
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
