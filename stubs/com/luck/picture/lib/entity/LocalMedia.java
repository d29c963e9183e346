// Stand-in for PictureSelector's LocalMedia, written from the callers: one picked file.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * Nothing is
 * cropped or compressed here, so the cut and compressed paths are the file's own path.
 */
public class LocalMedia {

    private final String path;
    private final String pictureType;
    private final long duration;

    /** pictureType is the file's MIME type; duration in milliseconds (0 for images). */
    public LocalMedia(String path, String pictureType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /**
     * The library gives null here and in getCutPath unless the file was compressed or cut.
     */
    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return false;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** PictureMimeType.ofImage() or ofAudio() (or the video kind). */
    public int getMimeType() {
        return PictureMimeType.isPictureType(pictureType);
    }

    public long getDuration() {
        return duration;
    }
}
