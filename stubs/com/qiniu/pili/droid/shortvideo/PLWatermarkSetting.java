// Stand-in for qiniu PLDroidShortVideo's watermark setting, PLWatermarkSetting, written from this
// app's calls: image, position and alpha, kept.
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {

    private int resId;
    private float ratioX, ratioY;
    private int alpha = 255;

    /** Drawable resource of the watermark. */
    public void setResourceId(int resId) {
        this.resId = resId;
    }

    /** Position as fractions of the video's width and height. */
    public void setPosition(float ratioX, float ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    /** Alpha, 0 to 255. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
