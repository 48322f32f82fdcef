/*
 * Compares the time strings as text in reverse order, which matches time order only because the
 * fixed-width format puts the largest unit first.
 */
package com.soltenia.print.util;

import com.soltenia.print.bean.FileDataInfo;

import java.util.Comparator;

/**
 * Orders files newest first by their "yyyy-MM-dd HH:mm:ss" time.
 */
public class TimeSort implements Comparator<FileDataInfo> {
    @Override
    public int compare(FileDataInfo a, FileDataInfo b) {
        return b.getTime().compareTo(a.getTime());
    }
}
