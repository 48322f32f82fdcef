/*
 * Replaces the serial texts with the lines of a UTF-8 text file, one text per line; chang takes
 * the file path as its first parameter.
 */
package com.galmedex.label.factory;

import com.galmedex.label.Interface.FileChangeSerialize;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class FileChangeSerializeFactory extends SerializeBase implements FileChangeSerialize {
    public FileChangeSerializeFactory(){
        setType(SerializeType.FILE_CHANGE);
    }
    @Override
    public void fileChang(File file) throws IOException {
            texts.clear();
            // The list is cleared before reading, so a failed read throws IOException and leaves
            // texts empty.
            List<String> fileText =  FileUtils.readLines(file, "utf8");
            texts.addAll(fileText);
    }

    @Override
    protected void  chang(Object... params) throws IOException {
        fileChang(new File((String) params[0]));
    }
}
