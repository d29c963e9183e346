// Stand-in for PictureSelector's PictureMimeType, written from the callers: the kinds of media to
// pick, and the kind (PictureConfig.TYPE_IMAGE, TYPE_VIDEO, TYPE_AUDIO) of a MIME type such as
// "image/jpeg".
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** Same as isPictureType: 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
