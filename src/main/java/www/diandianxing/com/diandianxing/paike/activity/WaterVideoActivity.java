/*
 * Re-encodes the video named by the launching Intent, stamping a logo watermark on it, and writes
 * the result to a destination path also taken from the Intent. Setup builds the editor, watermark
 * and progress dialog once. Each onResume then restarts preview playback on the GLSurfaceView,
 * shows the progress dialog and starts the save two seconds later. The editor reports back through
 * the PLVideoSaveListener callbacks: progress fills the dialog, success registers the file with
 * the media store and posts an RxBus event chosen by the "type" extra, and success or failure
 * closes the screen.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import java.io.File;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.widgets.AudioMixSettingDialog;
import www.diandianxing.com.diandianxing.paike.widgets.ExportProgressDialog;

@InitBase(true)
public class WaterVideoActivity extends PaikeBaseActivity implements PLVideoSaveListener {

    /**
     * Created in initEditor and shared by playback, save and cancel; onPause and onResume check it
     * for null before use.
     */
    private PLShortVideoEditor editor;
    private PLWatermarkSetting watermark;
    private int requestCode = 201;
    /**
     * Lets togglePlayback choose between starting and resuming; onResume and stopPlayback both
     * reset it to Idle.
     */
    private PlayState playState;
    private long elapsedMillis;
    private String bgmPath, musicPath, mixPath, videoPath;
    private String shareType;
    @BindView(R.id.preview)
    GLSurfaceView mPreviewView;
    private boolean watermarkEnabled = true, audioEnabled;
    private AudioMixSettingDialog audioMixDialog;
    private ExportProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
        initEditor();
        initWatermark();
        initProgressDialog();

    }

    private void initEditor() {
        // The "path" extra is the source video, "newPath" is the output file, and "type" is the
        // optional share type that onSaveVideoSuccess reads back.
        videoPath = getIntent().getStringExtra("path");
        shareType = getIntent().getStringExtra("type");
        PLVideoEditSetting config = new PLVideoEditSetting();
        config.setSourceFilepath(videoPath);
        config.setDestFilepath(getIntent().getStringExtra("newPath"));
        config.a(false);
        // The editor renders its preview into mPreviewView, so the view binding must have filled
        // that field before this runs.
        editor = new PLShortVideoEditor(mPreviewView, config);
        // Routes the progress, success, failure and cancel events of save() back to this activity.
        editor.setVideoSaveListener(this);
    }


    private void initProgressDialog() {
        progressDialog = new ExportProgressDialog(this);
        // Dismissing the dialog by cancel aborts the export that is in progress.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                editor.cancelSave();
            }
        });
    }

    private void initWatermark() {
        watermark = new PLWatermarkSetting();
        watermark.setResourceId(R.drawable.ic_logo);
        // The position is a fraction of the frame, here 10% in from the left and the top.
        watermark.setPosition(0.1f, 0.1f);
        // Alpha 128 out of 255 draws the logo at about half opacity.
        watermark.setAlpha(128);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_water;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (editor != null) {
            // Stopping rather than pausing resets playState to Idle, so the next onResume starts
            // playback again from the beginning.
            stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to Idle makes togglePlayback take its first branch and call startPlayback()
        // rather than resumePlayback().
        playState = PlayState.Idle;
        if (editor != null) {
            editor.setBuiltinFilter(musicPath);
            editor.a(mixPath, bgmPath);
            // When watermarkEnabled is false, null is passed and no logo is attached to the
            // output.
            editor.setWatermark(watermarkEnabled ? watermark : null);
            togglePlayback();
            progressDialog.show();

            // start saving shortly after playback has begun
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editor.save();
                }
            }, 2000);
        }
    }

    private enum PlayState {
        Idle, Playing, Paused
    }

    private void togglePlayback() {
        if (playState == PlayState.Idle) {
            // From Idle, playback starts from the beginning; from Paused it resumes where it
            // stopped; a call while Playing changes nothing.
            editor.startPlayback();
            playState = PlayState.Playing;
        } else if (playState == PlayState.Paused) {
            editor.resumePlayback();
            playState = PlayState.Playing;
        }
    }

    private void stopPlayback() {
        editor.stopPlayback();
        playState = PlayState.Idle;
    }


    @Override
    public void onSaveVideoSuccess(String s) {
        // Dismisses the dialog and registers the output file. For a non-empty type it then posts
        // "VideoListActivity" when the type is "4" and "shareType" otherwise, with the type as
        // payload; for example, type "2" posts ("shareType", "2").
        progressDialog.dismiss();
        notifyMediaScanner(new File(s));
        if (!TextUtils.isEmpty(shareType)) {
            if (shareType.equals("4")) {
                RxBus.getDefault().post(new RxBusBean("VideoListActivity", shareType));
            } else {
                RxBus.getDefault().post(new RxBusBean("shareType", shareType));
            }
        }
        finish();
    }

    @Override
    public void onSaveVideoFailed(int i) {
        // Switches to the UI thread before touching the dialog, then shows a failure toast and
        // closes the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastUtils.showAppToast("保存失败");
                finish();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Cancelling only dismisses the dialog; the activity stays open.
        progressDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Progress is treated as a fraction from 0 to 1 and scaled to a whole percentage;
                // for example, 0.427 becomes 42 after the int cast truncates it.
                progressDialog.setProgress((int) (progress * 100));
            }
        });
    }

    /**
     * 刷新相册数据
     */
    private void notifyMediaScanner(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        // Above API 24 a FileProvider content Uri is used, and the file is also inserted into the
        // external video table with its path, name and an mp4 MIME type. On API 24 and below, a
        // plain file Uri is used instead.
        if (Build.VERSION.SDK_INT > 24) {
            Uri contentUri = FileProvider.getUriForFile(this, "www.diandianxing.com.diandianxing.fileProvider", file);
            intent.setData(contentUri);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, file.getPath());
            values.put(MediaStore.Video.Media.TITLE, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
           getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            intent.setData(Uri.fromFile(file));
        }

        sendBroadcast(intent);
    }

}
