package com.galmedex.label.model;

/**
 * One font of the font list: its file name, its download path on the server, and whether it is on
 * disk or being downloaded.
 */
public class FontShowModel {
    private String name;
    private String path;
    private boolean isDown;
    private boolean isDowning;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public void setDowning(boolean downing) {
        isDowning = downing;
    }
}
