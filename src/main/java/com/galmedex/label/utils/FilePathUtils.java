package com.galmedex.label.utils;

import java.io.File;

/**
 * Creates the module's folders.
 */
public class FilePathUtils {
    public static void initPath() {
        new File(Cons.fontPath).mkdirs();
        new File(Cons.labelPath).mkdirs();
        new File(PathUtil.labelDrafts).mkdirs();
    }
}
