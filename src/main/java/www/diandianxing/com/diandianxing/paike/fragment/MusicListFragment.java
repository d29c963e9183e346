/*
 * Shows a paged, searchable list of music tracks and plays or downloads a track when it is tapped.
 * Loading goes through MusicPresenter, which takes the refresh layout, the current page and the
 * keyword and answers through showMusicList. The shared page field decides whether results replace
 * or extend the list. A tapped track is looked up as an mp3 in a folder named after the app
 * package on external storage. If the file exists it is played or stopped with a MediaPlayer;
 * otherwise it is fetched on a background thread and must be tapped again to play. The player is
 * released when the fragment is destroyed.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.adapter.MusicAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.MusicBean;
import www.diandianxing.com.diandianxing.paike.presenter.MusicContract;
import www.diandianxing.com.diandianxing.paike.presenter.MusicPresenter;

public class MusicListFragment extends PaikeBaseFragment implements MusicContract.MusicView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private MusicAdapter adapter;
    /**
     * Starts at 1. Pull-to-refresh and search reset it to 1 and load-more increments it.
     * showMusicList reads it to choose between replacing and appending.
     */
    private int page = 1;
    private String keyword;
    private MediaPlayer mediaPlayer;
    private String filePath;
    private File musicFile;
    private String logTag = "MusicListFragment";
    /**
     * Path of the file the current MediaPlayer was started on, used to tell a repeat tap on the
     * playing track from a tap on another one.
     */
    private String playingPath;
    private int clickedPosition;

    @Override
    protected BasePresenter createPresenter() {
        return createMusicPresenter();
    }

    /**
     * Every load call casts presenter to MusicPresenter, so an override here must still return a
     * MusicPresenter.
     */
    protected MusicPresenter createMusicPresenter() {
        return new MusicPresenter(getActivity(), apiClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_video;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance, which stores the keyword under key.
        keyword = getArguments().getString("key");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MusicAdapter(R.layout.item_search_music);
        rvList.setAdapter(adapter);
        ((MusicPresenter) presenter).loadMusicList(refresh, page, keyword);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                ((MusicPresenter) presenter).loadMusicList(refresh, page, keyword);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, so page already names the page being
                // loaded when showMusicList runs.
                page++;
                ((MusicPresenter) presenter).loadMusicList(refresh, page, keyword);
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // The item's name becomes the file name, and its URL is used only if that file is
                // not yet on disk.
                playMusic(MusicListFragment.this.adapter.getData().get(position).getMscName(),
                        MusicListFragment.this.adapter.getData().get(position).getMscUrl());
            }
        });
    }

    @Override
    protected void loadData() {

    }

    public static MusicListFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        MusicListFragment musicListFragment = new MusicListFragment();
        musicListFragment.setArguments(bundle);
        return musicListFragment;
    }

    /**
     * Restarts from page 1 so the next result replaces the current list instead of being appended.
     */
    public void search(String key) {
        keyword = key;
        page = 1;
        ((MusicPresenter) presenter).loadMusicList(refresh, page, keyword);
    }

    @Override
    public void showMusicList(List<MusicBean> list) {
        // For example, after two load-more calls page is 3, so the result is appended and the
        // load-more indicator is closed first.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
        // Fewer than 10 items, including none or null, is taken as the last page and stops further
        // load-more requests. A full page of 10 lets the next scroll request page + 1.
        if (list == null || list.size() == 0 || list.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    private void playMusic(final String name, final String url) {
        // Files live in a folder named after the package at the external storage root, created on
        // first use; mkdir creates only this single level.
        String pathName = Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName();
        File path = new File(pathName);
        if (!path.exists()) {
            path.mkdir();
        }
        String targetPath = pathName + "/" + name + ".mp3";
        File targetFile = new File(targetPath);
        // Canonical paths resolve segments such as .. in a track name, so a name like ../x, whose
        // file would land outside the folder, is refused. The trailing separator also refuses a
        // sibling folder whose name merely begins with the package name.
        if (!isInsideFolder(path, targetFile)) {
            ToastUtils.showAppToast("保存失败，请重试");
            return;
        }
        // Kept in fields because the download thread writes to filePath and musicFile rather than
        // to its own arguments.
        filePath = targetPath;
        musicFile = targetFile;
        if (musicFile.exists()) {
            try {
                // A tap on the track that is playing stops it. Any other tap, including a repeat
                // tap after a stop, releases the old player and starts a new one, because a
                // stopped player is not playing and falls into the else branch.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && filePath.equals(playingPath)) {
                    mediaPlayer.stop();
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(filePath);
                    // prepare blocks the main thread until the local file is ready. An IOException
                    // here is only printed and nothing plays.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playingPath = filePath;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The progress dialog stays up until downloadMusic hides it on success or failure. The
            // transfer runs on a new thread because it does network I/O.
            showProgressDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadMusic(url, name);
                }
            }).start();
        }
    }

    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the response body to filePath in 1024-byte chunks. The file is not played afterwards;
     * the toast asks for another tap, which finds the file and plays it.
     */
    private void downloadMusic(String mUrl, String name) {
        //    获得存有URL的url对象
        try {
            URL url = new URL(mUrl);
            //初始化URL
            //    获得connection对象
            URLConnection connection = url.openConnection();
            //打开到此URL的连接
            //    获得输入流
            InputStream inputStream = connection.getInputStream();
            //得到网络返回的输入流
            int i = 0;
            //存取下载到的字节数组
            byte[] buf = new byte[1024];
            //写入到文件
            int ch = -1;
            OutputStream os = new FileOutputStream(filePath);
            // read returns the number of bytes actually filled, which can be less than 1024, so
            // only that many are written; -1 marks the end of the stream.
            while ((ch = inputStream.read(buf)) != -1) {
                os.write(buf, i, ch);
            }
            os.close();
            inputStream.close();
            hideProgressDialog();
            notifyMediaScanner(musicFile, name);
            ToastUtils.showAppToast("下载成功，再次点击播放");
            Log.e(logTag, "download-finish");
        } catch (Exception e) {
            e.printStackTrace();
            // A failure deletes the partial file, so a later tap downloads again instead of trying
            // to play a truncated file.
            musicFile.delete();
            hideProgressDialog();
            ToastUtils.showAppToast("保存失败，请重试");
            Log.e(logTag, "e.getMessage() --- " + e.getMessage());
        }
    }
    /**
     * Broadcasts a media scan request for the saved file. Above API level 24 the Uri comes from
     * the app's FileProvider authority; otherwise a plain file Uri is used.
     */
    private void notifyMediaScanner(File appFile, String name) {
        Intent intent = new Intent();
        String action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";
        intent.setAction(action);
        Uri uri;
        if(Build.VERSION.SDK_INT>24){
            uri = FileProvider.getUriForFile(getActivity(), "www.diandianxing.com.diandianxing.fileProvider", appFile);
        }else{
            uri = Uri.fromFile(appFile);
        }
        intent.setData(uri);
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Releasing the player frees its native resources, and nulling the field keeps a later
        // playMusic call from touching the released instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
