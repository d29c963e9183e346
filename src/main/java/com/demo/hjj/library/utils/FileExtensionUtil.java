package com.demo.hjj.library.utils;

/**
 * The extension of a file path: the text after the last '.' of the file name, without the dot,
 * or "" when the name has none.
 */
public class FileExtensionUtil {

    public static String getExtension(String path) {
        // Only the file name is searched, so a dot in a folder is ignored: "a.b/c" gives "" and
        // "x.tar.gz" gives "gz".
        String name = PathTextUtil.getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }
}
