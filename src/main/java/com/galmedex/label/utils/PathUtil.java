package com.galmedex.label.utils;

/**
 * Folder of the label drafts.
 */
public class PathUtil {
    public static String labelDrafts = Cons.labelPath + "/drafts";
}
