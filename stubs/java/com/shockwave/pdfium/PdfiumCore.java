// Stand-in for pdfium (com.shockwave.pdfium): opens and renders PDF pages with Apache PDFBox on
// the JVM (java.awt, headless), copying the rendered pixels into the android Bitmap.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Page indexes start at 0. Page sizes are in PDF points (1/72 inch) of the crop box, width and
 * height swapped for pages rotated by 90 or 270 degrees, as the page is shown.
 */
public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    /**
     * Reads the whole PDF from the descriptor's current position. The descriptor stays open until
     * {@link #closeDocument}, which closes it.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        // Not closed here: closing this stream would close the caller's descriptor.
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        return new PdfDocument(PDDocument.load(in), fd);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** Checks that the page exists; PDFBox needs no other preparation before rendering. */
    public void openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= doc.document.getNumberOfPages()) {
            throw new IndexOutOfBoundsException("page " + pageIndex + " of "
                    + doc.document.getNumberOfPages());
        }
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) pageSize(doc, pageIndex)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) pageSize(doc, pageIndex)[1];
    }

    /**
     * Draws the page, scaled to drawSizeX x drawSizeY pixels on a white background, into bitmap
     * with its top left corner at (startX, startY). The part that falls outside the bitmap is
     * cut off. Annotations are drawn only when renderAnnot is true.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX,
                                 int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        if (drawSizeX <= 0 || drawSizeY <= 0) {
            return;
        }
        float[] size = pageSize(doc, pageIndex);
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, drawSizeX, drawSizeY);
            if (renderAnnot) {
                doc.renderer.setAnnotationsFilter(annotation -> true);
            } else {
                doc.renderer.setAnnotationsFilter(annotation -> false);
            }
            doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / size[0],
                    drawSizeY / size[1]);
        } catch (IOException e) {
            throw new RuntimeException("cannot render page " + pageIndex, e);
        } finally {
            g.dispose();
        }

        int left = Math.max(0, startX);
        int top = Math.max(0, startY);
        int right = Math.min(bitmap.getWidth(), startX + drawSizeX);
        int bottom = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (right <= left || bottom <= top) {
            return;
        }
        int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        int offset = (top - startY) * drawSizeX + (left - startX);
        bitmap.setPixels(pixels, offset, drawSizeX, left, top, right - left, bottom - top);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            doc.fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Width and height in points of the page as shown. */
    private float[] pageSize(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        if (page.getRotation() % 180 != 0) {
            return new float[]{box.getHeight(), box.getWidth()};
        }
        return new float[]{box.getWidth(), box.getHeight()};
    }
}
