/*
 * Fields are set once in the constructor and have no setters, so an entry does not change after it
 * is built.
 */
package com.soltenia.print.bean;

/**
 * A document found on the device: its name, size in bytes, modification time, path and size as
 * text.
 */
public class FileDataInfo {

    private String fileName;
    private long size;
    private String time;
    private String path;
    private String fileSize;

    /**
     * Keeps size as a number and fileSize as text, and the two are not checked against each other.
     */
    public FileDataInfo(String fileName, long size, String time, String path, String fileSize) {
        this.fileName = fileName;
        this.size = size;
        this.time = time;
        this.path = path;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTime() {
        return time;
    }

    public String getPath() {
        return path;
    }

    public String getFileSize() {
        return fileSize;
    }
}
