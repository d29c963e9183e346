// Stand-in for qiniu PLDroidShortVideo's watermark setting (obfuscated name `av`, as this app calls
// it), written from this app's calls: image, position and alpha, kept.
package com.qiniu.pili.droid.shortvideo;

public class av {

    private int resId;
    private float ratioX, ratioY;
    private int alpha = 255;

    /** Drawable resource of the watermark. */
    public void a(int resId) {
        this.resId = resId;
    }

    /** Position as fractions of the video's width and height. */
    public void a(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /** Alpha, 0 to 255. */
    public void b(int alpha) {
        this.alpha = alpha;
    }
}
