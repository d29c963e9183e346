// Stand-in for PictureSelector (com.luck.picture.lib), written from its callers, not from the
// library: the builder chain hands on to the system's picker (ACTION_GET_CONTENT) or camera
// (ACTION_IMAGE_CAPTURE) with the caller's request code, and obtainMultipleResult reads the returned
// intent into LocalMedia items, each a copy of the picked file (or the photo taken) in
// PictureFileUtils' folder.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The camera writes, and the previews open, files through the app's
 * FileProvider (authority: package name + ".fileProvider").
 */
public final class PictureSelector {

    // The pick under way: what obtainMultipleResult needs besides the returned intent.
    private static Context appContext;
    private static List<LocalMedia> keptSelection = Collections.emptyList();
    private static int maxCount = Integer.MAX_VALUE;
    private static File cameraOutput;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofImage() and the like. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The library's preview theme; the system viewer has its own. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // Opens only the tapped item in the system viewer; the library's preview pages through all
        // of medias.
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** A content Uri others may open for a file of the app (cache folder, storage). */
    Uri shareable(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    private void view(String path, String type) {
        Uri uri = shareable(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Called by the builder as it starts the picker or camera. */
    static void startPick(List<LocalMedia> kept, int max, File output) {
        keptSelection = kept;
        maxCount = max;
        cameraOutput = output;
    }

    /**
     * The picked files: those passed to selectionMedia first, then the new picks, at most
     * maxSelectNum (one for a single pick).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>(keptSelection);
        if (uris.isEmpty() && cameraOutput != null && cameraOutput.length() > 0) {
            result.add(new LocalMedia(cameraOutput.getPath(), "image/jpeg", 0));
        }
        for (Uri uri : uris) {
            // The system picker has no cap, so picks past maxSelectNum are dropped here; the
            // library's picker stops at it.
            LocalMedia media = result.size() < maxCount ? read(uri) : null;
            if (media != null) {
                result.add(media);
            }
        }
        startPick(Collections.emptyList(), Integer.MAX_VALUE, null);
        return result;
    }

    private static LocalMedia read(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return new LocalMedia(path, URLConnection.guessContentTypeFromName(path), 0);
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(PictureFileUtils.getCacheDir(appContext),
                System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        // Duration is always 0, also for video and audio, which the library reads.
        return new LocalMedia(file.getPath(), type, 0);
    }
}
