package com.galmedex.label.utils;

import android.os.Environment;

import com.soltenia.print.util.Constant;

/**
 * Folders and addresses of the label module.
 */
public class Cons {
    /**
     * Name of the module's folder on external storage.
     */
    public static String sdName = "Label";
    private static String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + sdName;
    /**
     * Downloaded fonts; a font file is fontPath + name.
     */
    public static String fontPath = root + "/font/";
    /**
     * Labels saved by JsonTemplateUtil.
     */
    public static String labelPath = root + "/label";
    /**
     * The server's API; the font list is base_url + "selTempFontAll" and a font file is base_url +
     * its fontFileUrl.
     */
    public static String base_url = Constant.BASE_URL;
    /**
     * Request codes of the scans that replace a barcode's or a QR code's content.
     */
    public static int ONE_CODE_SCAN = 201;
    public static int TOW_CODE_SCAN = 202;
    /**
     * Whether a picture added without cropping is compressed first.
     */
    public static boolean ADD_BITMAP_IS_COMPRESS = false;
}
