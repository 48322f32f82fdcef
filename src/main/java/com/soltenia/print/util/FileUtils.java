/*
 * Copies a file with Apache Commons IO, named in full because this class shares its name, and
 * turns an IOException into a logged false.
 */
package com.soltenia.print.util;

import java.io.File;
import java.io.IOException;

/**
 * File copies.
 */
public class FileUtils {

    public static boolean copyFile(File source, File target) {
        try {
            org.apache.commons.io.FileUtils.copyFile(source, target);
            return true;
        } catch (IOException e) {
            MLog.e(e.toString());
            return false;
        }
    }
}
