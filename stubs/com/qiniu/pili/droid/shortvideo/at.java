// Stand-in for qiniu PLDroidShortVideo's save listener (obfuscated name `at`, as this app calls it;
// a video editor SDK with native code), written from this app's calls.
package com.qiniu.pili.droid.shortvideo;

public interface at {

    /** Export done; path of the saved video. On the main thread. */
    void a(String path);

    /** Export failed. On the export thread. */
    void b(int errorCode);

    /** Export cancelled. On the main thread. */
    void i();

    /** Export progress, 0 to 1. On the export thread. */
    void a(float progress);
}
