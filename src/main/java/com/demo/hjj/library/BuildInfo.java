/*
 * Compile-time constants describing a release build, with debug off, version name 2.1.2 and
 * version code 212.
 */
package com.demo.hjj.library;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.demo.hjj.library";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 212;
    public static final String VERSION_NAME = "2.1.2";
}
