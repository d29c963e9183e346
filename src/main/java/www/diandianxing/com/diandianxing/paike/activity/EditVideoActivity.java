/*
 * Lets the user preview a recorded video, try a built-in filter, pick a mixing track and set its
 * volume and start point, then export the result. initViewsAndEvents builds the editor from the
 * path extra, then the audio-mix and progress dialogs, then loads the filter icons. onResume
 * reapplies the chosen filter and watermark and starts playback, and onPause stops it. The
 * playState field mirrors the editor's playback so startPlayback knows whether to start or resume.
 * Saving reports through PLVideoSaveListener: progress and failure are posted to the UI thread,
 * and success opens PublishVideoActivity with the exported path and closes this screen.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.ScreenUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;

import java.io.IOException;
import java.util.ArrayList;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.home.bean.MyPLBuiltinFilter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.widgets.AudioMixSettingDialog;
import www.diandianxing.com.diandianxing.paike.widgets.ExportProgressDialog;

/**
 * 视频编辑
 */
@InitBase(true)
public class EditVideoActivity extends PaikeBaseActivity implements PLVideoSaveListener {

    /**
     * Source video path from the "path" extra; initEditor reads it once and nothing changes it
     * afterwards.
     */
    private String videoPath;

    /**
     * One entry per built-in filter with its decoded icon, filled by loadFilters and handed to the
     * popup adapter as its data.
     */
    private ArrayList<MyPLBuiltinFilter> filterItems = new ArrayList<>();

    //滤镜
    private PopupWindow filterPopup;
    /**
     * Non-null only after the filter popup has been built once; showFilterPopup uses it as its
     * first-time flag.
     */
    private LayoutInflater inflater;
    private RecyclerView filterList;
    private BaseQuickAdapter<MyPLBuiltinFilter, MyViewHolder> filterAdapter;
    /**
     * Adapter position of the checked filter, or -1 when none is checked. Only the item click
     * handler sets a position, so whenever it is not -1 the adapter exists.
     */
    private int selectedFilterIndex = -1;
    private PLBuiltinFilter[] builtinFilters;

    //水印相关
    private PLWatermarkSetting watermark;
    private boolean useWatermark = false;
    /**
     * Created in initEditor before the dialogs, whose listeners call into it.
     */
    private PLShortVideoEditor videoEditor;
    /**
     * Chosen filter name; null means no filter, and this is the value onResume reapplies after a
     * pause.
     */
    private String filterName;
    private String voicePath;

    @BindView(R.id.pause_playback)
    ImageView pause_playback;
    @BindView(R.id.preview)
    GLSurfaceView mPreviewView;
    @BindView(R.id.view)
    RelativeLayout view;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Set once a mixing file has been picked; tv_peiyue opens the mix dialog only while it is
     * true.
     */
    private boolean audioMixSelected;
    private ExportProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
        // Sizes the spacer view to the status bar height so content starts below the transparent
        // status bar.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layout.height = ScreenUtils.getStatusBarHeight(this);//设置当前控件布局的高度
        view.setLayoutParams(layout);//将设置好的布局参数应用到控件中
        // The editor must exist before loadFilters, which asks it for the filter list, and before
        // any dialog listener can fire.
        initEditor();
        initAudioMixDialog();
        initProgressDialog();
        // An unreadable icon asset ends the loop, so filterItems keeps only the filters decoded
        // before it. An empty list makes the popup show a toast instead of opening.
        try {
            loadFilters();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initEditor(){
        videoPath = getIntent().getStringExtra("path");
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(videoPath);
        // Every export goes to the same fixed destination path.
        setting.setDestFilepath(AppConstants.EDITED_VIDEO_PATH);
        videoEditor = new PLShortVideoEditor(mPreviewView, setting);
        videoEditor.setVideoSaveListener(this);  // 设置保存回调
        // Cached here for positionListener, which needs the video length to size the mix range.
        videoDuration = videoEditor.getDurationMs();
    }

    private void initProgressDialog() {
        progressDialog = new ExportProgressDialog(this);
        // Cancelling the progress dialog aborts the running export.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                videoEditor.cancelSave();
            }
        });
    }

    private void loadFilters() throws IOException {
        builtinFilters = videoEditor.getBuiltinFilterList();
        Bitmap icon;
        for (int i = 0; i < builtinFilters.length; i++) {
            // Each icon is read from the asset path the SDK filter reports. The list keeps SDK
            // order, so the popup's position 0 is the SDK's first filter.
            icon = BitmapFactory.decodeStream(getAssets().open(builtinFilters[i].getAssetFilePath()));
            filterItems.add(new MyPLBuiltinFilter(builtinFilters[i].getName(), icon));
        }
    }

    // 初始化水印
    private void initWatermark() {
        watermark = new PLWatermarkSetting();
        watermark.setResourceId(R.drawable.ic_logo); // watermark 资源文件
        watermark.setPosition(0.1f, 0.1f); // 设置 ratioX、ratioY
        watermark.setAlpha(128); // 设置水印透明度
    }

    /**
     * Tracks the editor's playback: stopPlayback returns to Idle, pausePlayback moves to Paused,
     * and startPlayback moves either one to Playing.
     */
    private enum PlayState {
        Idle, Playing, Paused
    }

    private PlayState playState;


    @Override
    protected int getContentViewID() {
        return R.layout.activity_editvideo;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoEditor != null) {
            //停止播放
            stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forced to Idle because onPause stopped playback, so the startPlayback call below uses
        // the editor's startPlayback rather than resumePlayback.
        playState = EditVideoActivity.PlayState.Idle;
        if (videoEditor != null) {
            videoEditor.setBuiltinFilter(filterName);
            videoEditor.a(bgmPath, voicePath);
            videoEditor.setWatermark(useWatermark ? watermark : null);
            //开始播放
            startPlayback();
        }
    }

    private void startPlayback() {
        // When already Playing, nothing changes except hiding the pause icon.
        if (playState == EditVideoActivity.PlayState.Idle) {
            videoEditor.startPlayback();
            playState = EditVideoActivity.PlayState.Playing;
        } else if (playState == EditVideoActivity.PlayState.Paused) {
            videoEditor.resumePlayback();
            playState = EditVideoActivity.PlayState.Playing;
        }
        pause_playback.setVisibility(View.GONE);
    }

    private void stopPlayback() {
        videoEditor.stopPlayback();
        playState = EditVideoActivity.PlayState.Idle;
        pause_playback.setVisibility(View.VISIBLE);

    }

    private void pausePlayback() {
        videoEditor.pausePlayback();
        playState = EditVideoActivity.PlayState.Paused;
        pause_playback.setVisibility(View.VISIBLE);

    }

    private AudioMixSettingDialog audioMixDialog;
    private long videoDuration;
    /**
     * The dialog's weights are percentages: 80 and 20 become 0.8f and 0.2f for the editor.
     */
    private AudioMixSettingDialog.OnVolumeChangedListener volumeListener = new AudioMixSettingDialog.OnVolumeChangedListener() {
        @Override
        public void onVolumeChanged(int audioWeight, int videoWeight) {
            videoEditor.setAudioMixVolume(audioWeight / 100.0f, videoWeight / 100.0f);
        }
    };

    private AudioMixSettingDialog.OnPositionSelectedListener positionListener = new AudioMixSettingDialog.OnPositionSelectedListener() {
        @Override
        public void onPositionSelected(long startAtMs) {
            // The mix window is as long as the video. Picking 2000 ms on a 15000 ms video sets the
            // range from 2000 to 17000 ms.
            videoEditor.setAudioMixFileRange(startAtMs, videoDuration + startAtMs);
        }
    };

    private void initAudioMixDialog() {
        audioMixDialog = new AudioMixSettingDialog(this);
        audioMixDialog.show();
        audioMixDialog.dismiss();
        audioMixDialog.setOnAudioVolumeChangedListener(volumeListener);
        audioMixDialog.setOnPositionSelectedListener(positionListener);
    }

    @OnClick({R.id.tv_reset, R.id.tv_lvjing, R.id.iv_back, R.id.tv_music, R.id.pause_playback, R.id.save_button, R.id.tv_peiyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pause_playback:
                if (playState == EditVideoActivity.PlayState.Paused) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
                break;
            case R.id.save_button:
                // Shown before save starts so the progress callbacks update a visible dialog.
                progressDialog.show();
                videoEditor.save();
                break;
            case R.id.tv_reset:
                // Clears the check mark of the selected filter. The guard keeps filterAdapter from
                // being touched when no filter was picked and the popup may never have been built.
                if (selectedFilterIndex != -1) {
                    filterAdapter.getData().get(selectedFilterIndex).setCheck(false);
                    selectedFilterIndex = -1;
                }
                filterName = null;
                bgmPath = null;
                voicePath = null;
                // Clears the editor's filter and mix file and resets the mix dialog. tv_peiyue
                // stays locked until a new track is picked.
                videoEditor.setBuiltinFilter(null);
                videoEditor.a(null, null);
                videoEditor.setAudioMixFile(null);
                audioMixSelected = false;
                audioMixDialog.reset();
                break;
            case R.id.tv_music:
                startActivityForResult(new Intent(this, MusicListActivity.class), requestCodeMusic);
                break;
            case R.id.tv_lvjing:
                showFilterPopup(filterItems);
                break;
            case R.id.tv_peiyue:
                // Volume and start point only make sense after onActivityResult has set a mix file
                // and its duration.
                if (audioMixSelected) {
                    audioMixDialog.show();
                }else {
                    ToastUtils.showAppToast("请先选择混音文件！");
                }
                break;

        }
    }

    /**
     * 滤镜
     */
    private void showFilterPopup(final ArrayList<MyPLBuiltinFilter> datas) {
        // Empty when loadFilters failed on the first icon or the SDK returned no filters.
        if (datas.size() == 0) {
            ToastUtils.showAppToast("滤镜初始化失败");
            return;
        }
        // The popup, list and adapter are built on first use and kept; later calls only show the
        // popup again.
        if (inflater == null) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupContent = inflater.inflate(R.layout.dialog_lvjing, null);
            filterList = (RecyclerView) popupContent.findViewById(R.id.rv_list);
            filterPopup = new PopupWindow(this, null);
            filterPopup.setContentView(popupContent);
            // A background drawable is set so that setOutsideTouchable below can close the popup
            // when the user taps outside it.
            filterPopup.setBackgroundDrawable(new BitmapDrawable());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            filterList.setLayoutManager(layoutManager);

            filterAdapter = new BaseQuickAdapter<MyPLBuiltinFilter, MyViewHolder>(R.layout.item_lvjing) {

                @Override
                protected void convert(MyViewHolder holder, MyPLBuiltinFilter item) {
                    bindFilterItem(holder, item);
                }

                private void bindFilterItem(final MyViewHolder holder, MyPLBuiltinFilter item) {
                    holder.setText(R.id.tv_name, item.getmName());
                    holder.setImageBitmap(R.id.iv_img, item.getAssetFilePath());
                    if (item.isCheck()) {
                        holder.setVisible(R.id.iv_check, true);
                    } else {
                        holder.setVisible(R.id.iv_check, false);
                    }
                }
            };
            filterList.setAdapter(filterAdapter);
            // datas is filterItems, given to the adapter only once when the popup is first built.
            filterAdapter.setNewData(datas);
        }

        // Attached again on every show, replacing the previous listener.
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the filter that is already selected does nothing.
                if (selectedFilterIndex != position) {
                    // Example: with item 2 checked, tapping item 5 applies item 5's name, checks
                    // 5, unchecks 2 and stores 5. Tapping item 0 applies null instead of a name.
                    if (position == 0) {
                        // 不使用滤镜时设置为 null
                        filterName = null;
                    } else {
                        filterName = filterAdapter.getData().get(position).getmName();
                    }
                    videoEditor.setBuiltinFilter(filterName);
                    filterAdapter.getData().get(position).setCheck(true);
                    if (selectedFilterIndex != -1) {
                        filterAdapter.getData().get(selectedFilterIndex).setCheck(false);
                    }
                    selectedFilterIndex = position;
                    filterAdapter.notifyDataSetChanged();
                }

            }
        });
        filterPopup.setOutsideTouchable(true);
        filterPopup.setAnimationStyle(R.style.Scale_aniamtion);
        filterPopup.showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }

    private String bgmPath;
    /**
     * Request code for the music picker, matched in onActivityResult.
     */
    private int requestCodeMusic = 201;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful music pick is handled; a cancelled pick keeps the previous mix file.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeMusic) {
            String musicPath = data.getStringExtra("path");
            if (!TextUtils.isEmpty(musicPath)) {
                videoEditor.setAudioMixFile(musicPath);
                // The track length is handed to the mix dialog for choosing a start point.
                long duration = videoEditor.getAudioMixFileDuration();
                audioMixDialog.setMixDuration(duration);
                audioMixSelected = true;
            }
        }
    }

    @Override
    public void onSaveVideoSuccess(String path) {
        // Opens the publish screen with the exported file, then closes the editor.
        progressDialog.dismiss();
        Intent intent = new Intent(this, PublishVideoActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        // The dialog and the toast are only touched inside a task posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastUtils.showAppToast("视频模块加载失败，请重新启动进程");
            }
        });

    }

    @Override
    public void onSaveVideoCanceled() {
        progressDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // percentage is a fraction, so 0.37f shows as 37. The cast truncates, so 0.999f
                // shows as 99.
                progressDialog.setProgress((int) (percentage * 100));
            }
        });

    }
}
