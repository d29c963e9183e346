// Stand-in for qiniu PLDroidShortVideo's video editor, PLShortVideoEditor (the SDK renders with
// native code and is not served), written from this app's calls. It keeps the filter, music, mix
// volumes and range, watermark and play state it is given and renders nothing; it has no built-in
// filters. Export (save) copies the source video to the destination path on a background thread,
// reporting progress there, then success (or cancel) on the main thread; a failure is reported
// from the background thread.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PLShortVideoEditor {

    private static final int ERROR_IO = -1;

    private final GLSurfaceView preview;
    private final PLVideoEditSetting setting;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PLVideoSaveListener listener;
    private String filterName;
    private String mixPath, secondMixPath;
    private String musicPath;
    private PLWatermarkSetting watermark;
    private float musicVolume = 1f, videoVolume = 1f;
    private long musicStartMs, musicEndMs;
    /** 0 stopped, 1 playing, 2 paused */
    private int playState;
    private volatile boolean cancelled;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.preview = preview;
        this.setting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        this.listener = listener;
    }

    /** Length of the source video in ms, 0 if unknown. */
    public long getDurationMs() {
        return durationMs(setting.sourcePath);
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[0];
    }

    /** Filter by name, null for none. */
    public void setBuiltinFilter(String filterName) {
        this.filterName = filterName;
    }

    /** The two audio files the caller mixes in (either may be null). */
    public void a(String mixPath, String secondMixPath) {
        this.mixPath = mixPath;
        this.secondMixPath = secondMixPath;
    }

    /** Watermark, null for none. */
    public void setWatermark(PLWatermarkSetting watermark) {
        this.watermark = watermark;
    }

    /** Start playback. */
    public void startPlayback() {
        playState = 1;
    }

    /** Resume playback. */
    public void resumePlayback() {
        playState = 1;
    }

    /** Pause playback. */
    public void pausePlayback() {
        playState = 2;
    }

    /** Stop playback. */
    public void stopPlayback() {
        playState = 0;
    }

    /** Music and video volumes, 0 to 1. */
    public void setAudioMixVolume(float musicVolume, float videoVolume) {
        this.musicVolume = musicVolume;
        this.videoVolume = videoVolume;
    }

    /** Part of the music used, in ms. */
    public void setAudioMixFileRange(long startMs, long endMs) {
        this.musicStartMs = startMs;
        this.musicEndMs = endMs;
    }

    /** Music file, null for none. */
    public void setAudioMixFile(String musicPath) {
        this.musicPath = musicPath;
    }

    /** Length of the music file in ms, 0 if unknown. */
    public long getAudioMixFileDuration() {
        return durationMs(musicPath);
    }

    /** Export: copies the source video to the destination path. */
    public void save() {
        cancelled = false;
        final PLVideoSaveListener target = listener;
        final String source = setting.sourcePath, dest = setting.destPath;
        Thread export = new Thread(() -> {
            try {
                if (source == null || dest == null) {
                    throw new IOException("no source or destination path");
                }
                File out = new File(dest);
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                long total = new File(source).length(), done = 0;
                // The copy is byte for byte: the filter, music, mix and watermark set above are
                // not applied, unlike the SDK, which encodes them into the export.
                try (InputStream in = new FileInputStream(source); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            break;
                        }
                        os.write(buffer, 0, n);
                        done += n;
                        if (target != null) {
                            target.onProgressUpdate(Math.min(1f, (float) done / total));
                        }
                    }
                }
                if (cancelled) {
                    out.delete();
                    mainHandler.post(() -> {
                        if (target != null) {
                            target.onSaveVideoCanceled();
                        }
                    });
                    return;
                }
                if (done == 0 && target != null) {
                    target.onProgressUpdate(1f);
                }
                mainHandler.post(() -> {
                    if (target != null) {
                        target.onSaveVideoSuccess(dest);
                    }
                });
            } catch (IOException e) {
                if (target != null) {
                    target.onSaveVideoFailed(ERROR_IO);
                }
            }
        }, "shortvideo-export");
        export.setDaemon(true);
        export.start();
    }

    /** Cancel a running export. */
    public void cancelSave() {
        cancelled = true;
    }

    private static long durationMs(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
