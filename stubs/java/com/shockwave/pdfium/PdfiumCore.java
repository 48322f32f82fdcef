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

    /** PDFBox needs no preparation before a page is measured or rendered. */
    public void openPage(PdfDocument doc, int pageIndex) {
    }

    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        return (int) pageSize(doc, pageIndex)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        return (int) pageSize(doc, pageIndex)[1];
    }

    /**
     * Draws the page with its annotations, scaled to drawSizeX x drawSizeY pixels on a white
     * background, into bitmap with its top left corner at (startX, startY); that area must lie
     * within the bitmap. (PDFBox draws annotations by default; the app always asks for them.)
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX,
                                 int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        float[] size = pageSize(doc, pageIndex);
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, drawSizeX, drawSizeY);
            // renderAnnot is never read: PDFBox draws annotations regardless, whereas pdfium draws
            // them only when the flag is true.
            doc.renderer.renderPageToGraphics(pageIndex, g, drawSizeX / size[0],
                    drawSizeY / size[1]);
        } catch (IOException e) {
            throw new RuntimeException("cannot render page " + pageIndex, e);
        } finally {
            g.dispose();
        }
        int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        bitmap.setPixels(pixels, 0, drawSizeX, startX, startY, drawSizeX, drawSizeY);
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
