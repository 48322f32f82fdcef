package com.galmedex.label.Interface;

/**
 * Function: 内容变化的类
 */
public interface ContentChangeSerialize {
    /**
     * Rebuilds the series of texts from the current settings.
     */
    void contentChang();
}
