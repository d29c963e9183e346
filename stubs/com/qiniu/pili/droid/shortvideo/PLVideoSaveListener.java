// Stand-in for qiniu PLDroidShortVideo's save listener, PLVideoSaveListener (a video editor SDK
// with native code), written from this app's calls.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    /** Export done; path of the saved video. On the main thread. */
    void onSaveVideoSuccess(String path);

    /** Export failed. On the export thread. */
    void onSaveVideoFailed(int errorCode);

    /** Export cancelled. On the main thread. */
    void onSaveVideoCanceled();

    /** Export progress, 0 to 1. On the export thread. */
    void onProgressUpdate(float progress);
}
