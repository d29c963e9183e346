// Stand-in for PictureSelector's builder, written from its callers: collects the chain's options
// and, on forResult, starts the system's picker or camera.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The options of the library's own
 * picker, cropper and compressor, which the system's have not, are taken and left unused.
 */
public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = Integer.MAX_VALUE;
    private List<LocalMedia> selectionMedia = Collections.emptyList();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Earlier picks, kept at the front of the result. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? Collections.emptyList() : new ArrayList<>(selectionMedia);
        return this;
    }

    public void forResult(int requestCode) {
        boolean single = selectionMode == PictureConfig.SINGLE;
        Intent intent;
        File output = null;
        if (camera) {
            output = new File(PictureFileUtils.getCacheDir(selector.activity), System.nanoTime() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, selector.shareable(output))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            String type = mimeType == PictureConfig.TYPE_IMAGE ? "image/*" : mimeType == PictureConfig.TYPE_VIDEO ? "video/*"
                    : mimeType == PictureConfig.TYPE_AUDIO ? "audio/*" : "*/*";
            // In this stub the pick goes to the system's content picker, unlike the library, which
            // opens its own picker screen; EXTRA_ALLOW_MULTIPLE sets no maximum, so maxSelectNum
            // is applied only when obtainMultipleResult reads the returned intent.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        }
        PictureSelector.startPick(single ? Collections.emptyList() : selectionMedia, single ? 1 : maxSelectNum, output);
        selector.activity.startActivityForResult(intent, requestCode);
    }

    // ---- options the system picker and camera do not have

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    /**
     * The argument is ignored in this stub, unlike the library, which crops the picked images when
     * this is true.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /**
     * Ignored in this stub, unlike the library, which compresses the picked images when this is
     * true.
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }
}
