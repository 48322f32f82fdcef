/*
 * Draws text as barcode bitmaps with ZXing. The convenience overloads turn a scale factor into a
 * pixel size and pass it to encodeAsBitmap or Create2DCode. Those methods set UTF-8, a zero margin
 * and an error-correction level, encode into a BitMatrix, crop it with deleteWhite, and paint it
 * as opaque black and white ARGB pixels. On any exception they return null. Static tables map
 * format names to BarcodeFormat values, split into a two-dimensional group (QR_*) and a linear
 * group (QC_*).
 */
package com.yzq.zxinglibrary.encode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class CodeManager {

    private CodeManager() {
    }

    /**
     * The first call that finds no stored context saves that caller's application context, and
     * later contexts are ignored. A null context throws when nothing is stored yet, because
     * getApplicationContext is called on it. The holder class creates the single instance on first
     * use.
     */
    public static CodeManager getInstance(Context context) {
        if (CodeManagerHolder.instance.context == null) {
            CodeManagerHolder.instance.context = context.getApplicationContext();
        }
        return CodeManagerHolder.instance;
    }

    static class CodeManagerHolder {
        private static CodeManager instance = new CodeManager();
    }

    /**
     * Package-private and set only by getInstance; none of the encoding methods shown read it.
     */
    Context context = null;

    /**
     * 快速编码 QR
     */
    public Bitmap encodeQrAsBitmap(float scale) {
        // Encodes the fixed content "123456" at level MINIMUM. The int cast truncates, so scale
        // 1.555 gives 155 x 155 rather than 155.5.
        int WIDTH = (int) (100 * scale);
        int HEIGHT = (int) (100 * scale);

        return encodeAsBitmap("123456", WIDTH, HEIGHT, MINIMUM, BarcodeFormat.QR_CODE);
    }

    public Bitmap encodeOcAsBitmap(String contents, int level, float scale) {
        // encodeAsBitmap takes height before width, so passing (HEIGHT, WIDTH) in that order
        // requests a Code 128 symbol 180*scale wide and 70*scale tall, for example 360 x 140 at
        // scale 2.
        int HEIGHT = (int) (70 * scale);
        int WIDTH = (int) (180 * scale);

        return encodeAsBitmap(contents, HEIGHT, WIDTH, level, BarcodeFormat.CODE_128);
    }

    public Bitmap encodeQrAsBitmap(String contents, int level, float scale) {
        int WIDTH = (int) (40 * scale);
        int HEIGHT = (int) (40 * scale);

        // Arguments go into encodeAsBitmap's (HEIGHT, WIDTH) slots, which does not matter here
        // because the size is square.
        return encodeAsBitmap(contents, WIDTH, HEIGHT, level, BarcodeFormat.QR_CODE);
    }

    public Bitmap encodeQrAsBitmap(String contents) {
        // Scale 40 requests 1600 x 1600, and STRONG selects ErrorCorrectionLevel.H.
        return encodeQrAsBitmap(contents, STRONG, 40);
    }


    /**
     * Levels 0 to 3 select ErrorCorrectionLevel L, M, Q and H in the encoding switches; any other
     * value falls back to L.
     */
    public static final int MINIMUM = 0;

    public static final int MEDIUM = 1;

    /**
     * This level constant is hidden inside methods whose locals or parameters are also named
     * HEIGHT.
     */
    public static final int HEIGHT = 2;

    public static final int STRONG = 3;

    public Bitmap encodeQrAsBitmap(String contents, int level, float scale, BarcodeFormat type) {
        int WIDTH = (int) (40 * scale);
        int HEIGHT = (int) (40 * scale);

        return encodeAsBitmap(contents, WIDTH, HEIGHT, level, type);
    }

    /**
     * Parameter order is height first, then width, and the two are swapped back when passed to
     * writer.encode. Because deleteWhite crops the result, the bitmap can be smaller than the
     * requested size.
     */
    public Bitmap encodeAsBitmap(String contents, int HEIGHT, int WIDTH, int level, BarcodeFormat type) {
        BitMatrix result;
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);

            // For PDF417 and Aztec no error-correction hint is set at all, which matches
            // Create2DCode's removal of it.
            if (type != BarcodeFormat.PDF_417 && type != BarcodeFormat.AZTEC) {
                switch (level) {
                    case 3:
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                        break;
                    case 2:
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                        break;
                    case 1:
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                        break;
                    case 0:
                    default:
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                }
            }

            result = writer.encode(contents, type, WIDTH, HEIGHT, hints);
            result = deleteWhite(result);
            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // A set module becomes opaque black (0xFF000000) and an unset one becomes
                    // opaque white (0xFFFFFFFF).
                    pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;

    }

    public static final String QR_CODE = "QR_CODE";
    public static final String AZTEC = "AZTEC";
    public static final String DATA_MATRIX = "DATA_MATRIX";
    public static final String PDF_417 = "PDF_417";
    public static final String CODABAR = "CODABAR";
    public static final String CODE_39 = "CODE_39";
    public static final String CODE_93 = "CODE_93";
    public static final String CODE_128 = "CODE_128";
    public static final String EAN_8 = "EAN_8";
    public static final String EAN_13 = "EAN_13";
    public static final String ITF = "ITF";
    public static final String RSS_14 = "RSS_14";
    public static final String UPC_A = "UPC_A";
    public static final String UPC_E = "UPC_E";

    /**
     * Holds the ten linear format names; the static block below fills them in a fixed index order,
     * and they are the same keys used in QC_TYPES.
     */
    public static String[] QC_NAME_TYPES = new String[10];

    /**
     * Holds the four two-dimensional format names, in the same set as the keys of QR_TYPES.
     */
    public static String[] QR_NAME_TYPES = new String[4];

    static {
        QR_NAME_TYPES[0] = CodeManager.AZTEC;
        QR_NAME_TYPES[1] = CodeManager.DATA_MATRIX;
        QR_NAME_TYPES[2] = CodeManager.QR_CODE;
        QR_NAME_TYPES[3] = CodeManager.PDF_417;
    }

    /**
     * Filled in a static block below; it maps each linear format name to its ZXing BarcodeFormat.
     */
    public static Map<String, BarcodeFormat> QC_TYPES = null;

    public static Map<String, BarcodeFormat> QR_TYPES = null;

    static {
        QR_TYPES = new HashMap<String, BarcodeFormat>();
        QR_TYPES.put(CodeManager.AZTEC, BarcodeFormat.AZTEC);
        QR_TYPES.put(CodeManager.DATA_MATRIX, BarcodeFormat.DATA_MATRIX);
        QR_TYPES.put(CodeManager.QR_CODE, BarcodeFormat.QR_CODE);
        QR_TYPES.put(CodeManager.PDF_417, BarcodeFormat.PDF_417);
    }

    static {
        QC_NAME_TYPES[0] = CodeManager.CODABAR;
        QC_NAME_TYPES[1] = CodeManager.CODE_39;
        QC_NAME_TYPES[2] = CodeManager.CODE_93;
        QC_NAME_TYPES[3] = CodeManager.CODE_128;
        QC_NAME_TYPES[4] = CodeManager.EAN_8;
        QC_NAME_TYPES[5] = CodeManager.EAN_13;
        QC_NAME_TYPES[6] = CodeManager.ITF;
        QC_NAME_TYPES[7] = CodeManager.RSS_14;
        QC_NAME_TYPES[8] = CodeManager.UPC_A;
        QC_NAME_TYPES[9] = CodeManager.UPC_E;
    }

    static {
        QC_TYPES = new HashMap<String, BarcodeFormat>();
        QC_TYPES.put(CodeManager.CODABAR, BarcodeFormat.CODABAR);
        QC_TYPES.put(CodeManager.CODE_39, BarcodeFormat.CODE_39);
        QC_TYPES.put(CodeManager.CODE_93, BarcodeFormat.CODE_93);
        QC_TYPES.put(CodeManager.CODE_128, BarcodeFormat.CODE_128);
        QC_TYPES.put(CodeManager.EAN_8, BarcodeFormat.EAN_8);
        QC_TYPES.put(CodeManager.EAN_13, BarcodeFormat.EAN_13);
        QC_TYPES.put(CodeManager.ITF, BarcodeFormat.ITF);
        QC_TYPES.put(CodeManager.RSS_14, BarcodeFormat.RSS_14);
        QC_TYPES.put(CodeManager.UPC_A, BarcodeFormat.UPC_A);
        QC_TYPES.put(CodeManager.UPC_E, BarcodeFormat.UPC_E);
    }

    public static final int QC = 10002;

    public static final int QR = 10001;

    /**
     * Requests a square QR code of 100*scale pixels through the five-argument overload.
     */
    public Bitmap Create2DCode(String str, int level, float scale) {
        int WIDTH = (int) (100 * scale);
        int HEIGHT = (int) (100 * scale);

        return Create2DCode(str, WIDTH, HEIGHT, level, BarcodeFormat.QR_CODE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param str    二维码文字内容
     * @param height 二维码高度
     */
    public Bitmap Create2DCode(String str, int width, int height, int level, BarcodeFormat barcodeFormat) {
        //生成二维码
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // Unlike encodeAsBitmap, the level is always set first and then removed for PDF417 and
            // Aztec; the resulting hints are the same.
            switch (level) {
                case 3:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    break;
                case 2:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
                    break;
                case 1:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    break;
                case 0:
                default:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            }
            // As in encodeAsBitmap: the PDF417 and Aztec writers read this hint as a number.
            if (barcodeFormat == BarcodeFormat.PDF_417 || barcodeFormat == BarcodeFormat.AZTEC) {
                hints.remove(EncodeHintType.ERROR_CORRECTION);
            }
            hints.put(EncodeHintType.MARGIN, 0);

            BitMatrix bitMatrix = multiFormatWriter.encode(str, barcodeFormat, width, height, hints);
            bitMatrix = deleteWhite(bitMatrix);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    //删除空白
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // ZXing returns {left, top, width, height} of the set modules, or null when none are set.
        // In that case rec[2] throws, and the callers catch it and return null. For example, a
        // 1600 x 1600 matrix with modules spanning 40..1559 gives {40, 40, 1520, 1520}, and the
        // copy is 1520 x 1520 with its (0,0) taken from (40,40).
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
}
