// Stand-in for PictureSelector's PictureConfig constants, written from the callers (plain values).
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the callers give forResult and look for in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** selectionMode values: PersonActivity's single pick passes 1, SendPointActivity's multiple pick 2. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** What PictureMimeType.isPictureType gives for an image, a video, an audio file. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureConfig() {
    }
}
