package com.demo.hjj.library.utils;

public class PathTextUtil {

    /** The last segment of a path or URL: the text after the last '/'. */
    public static String getFileName(String path) {
        // No '/' gives the whole path, a trailing '/' gives "", and a null path throws.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
