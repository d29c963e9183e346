// Stand-in for qiniu PLDroidShortVideo's editor settings, PLVideoEditSetting, written from this
// app's calls: the source and destination paths and a switch, kept.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {

    String sourcePath;
    String destPath;
    private boolean option = true;

    public void setSourceFilepath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setDestFilepath(String destPath) {
        this.destPath = destPath;
    }

    /** A switch the caller turns off (kept; no effect on the stand-in's export). */
    public void a(boolean option) {
        this.option = option;
    }
}
