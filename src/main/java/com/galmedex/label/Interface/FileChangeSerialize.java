/*
 * Callback taking a File; an implementation may throw IOException to its caller.
 */
package com.galmedex.label.Interface;

import java.io.File;
import java.io.IOException;

/**
 * Function: 文件变化的类
 */
public interface FileChangeSerialize {
    void fileChang(File file)throws IOException;
}
