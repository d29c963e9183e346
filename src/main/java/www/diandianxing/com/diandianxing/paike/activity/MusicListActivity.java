/*
 * Shows a searchable, paged list of music tracks. When a track is tapped, it makes sure a local
 * mp3 copy exists and returns that file's path to the calling activity in a RESULT_OK extra named
 * "path". The presenter delivers pages to showMusicList. The page field is shared by the refresh
 * listener, the load-more listener and showMusicList, which uses it to decide whether to replace
 * or append. A tap records a use of the track, then downloadMusic either finishes at once with an
 * existing file or starts a thread whose downloadToFile copies the stream to savePath, broadcasts
 * a media scan and finishes.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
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
import www.diandianxing.com.diandianxing.paike.presenter.MusicContract;
import www.diandianxing.com.diandianxing.paike.presenter.MusicPresenter;
import www.diandianxing.com.diandianxing.paike.adapter.MusicAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.MusicBean;

@InitBase(value = true)
public class MusicListActivity extends PaikeBaseActivity implements MusicContract.MusicView{

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    private MusicAdapter musicAdapter;
    /**
     * One-based page index: pull-to-refresh resets it to 1, load-more increments it, and
     * showMusicList reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Set by downloadMusic together with savePath before the download thread starts; the thread
     * writes to savePath and scans mp3File, so both name the same file.
     */
    private File mp3File;
    private String savePath;
    private int clickedPosition;


    @Override
    protected BasePresenter createPresenter() {
        return createMusicPresenter();
    }

    /**
     * Returns the concrete MusicPresenter; the rest of the activity casts the base presenter back
     * to this type.
     */
    protected MusicPresenter createMusicPresenter() {
        return new MusicPresenter(this, apiClient);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_music_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.bg_black);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        musicAdapter = new MusicAdapter(R.layout.item_search_music);
        rvList.setAdapter(musicAdapter);

        ((MusicPresenter) presenter).loadMusicList(refresh, page, etSearch.getText().toString().trim());

        // Pull-to-refresh restarts from page 1 with the current trimmed search text.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                ((MusicPresenter) presenter).loadMusicList(refresh, page, etSearch.getText().toString().trim());
            }
        });

        musicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so showMusicList sees a page above 1
                // and appends the results.
                page++;
                ((MusicPresenter) presenter).loadMusicList(refresh, page, etSearch.getText().toString().trim());
            }
        },rvList);

        musicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The use-count call and the download both read the tapped item from the adapter's
                // current data list.
                clickedPosition = position;
                ((MusicPresenter) presenter).addMusicUseTimes(musicAdapter.getData().get(position).getMusicId());
                downloadMusic(musicAdapter.getData().get(position).getMscName(), musicAdapter.getData().get(position).getMscUrl());
            }
        });
    }

    @Override
    public void showMusicList(List<MusicBean> response) {
        // Page 1, from the first load or a refresh, replaces the whole list; later pages first end
        // the load-more spinner and then append.
        if (page == 1) {
            musicAdapter.setNewData(response);
        } else {
            musicAdapter.loadMoreComplete();
            musicAdapter.addData(response);
        }

        // Fewer than 10 items, including a null or empty response, is treated as the last page.
        // For example, 7 tracks disables further load-more, while a full page of 10 leaves it
        // enabled.
        if (response == null || response.size() == 0 || response.size() < 10)
            musicAdapter.loadMoreEnd();
    }

    @OnClick({R.id.ib_left, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_add:
                startActivity(AddMusicActivity.class);
                break;
        }
    }


    /**
     * 下载音乐到本地，文件已存在时直接返回其路径
     */
    private void downloadMusic(final String name, final String url) {
        // Tracks are stored in a folder named after the package at the external storage root;
        // mkdir creates only that one level.
        String dirPath = Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        File target = new File(dirPath + "/" + name + ".mp3");
        // The track name is joined into the path, so a name that resolves outside dir, such as one
        // containing "../", is rejected with the save-failed toast.
        if (!isInsideDir(dir, target)) {
            ToastUtils.showAppToast("保存失败，请重试");
            return;
        }
        savePath = dirPath + "/" + name + ".mp3";
        mp3File = target;
        // A file already present under the same name is reused without downloading, and the
        // activity finishes with its path at once.
        if (mp3File.exists()) {
            Intent intent = new Intent();
            intent.putExtra("path", savePath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The progress dialog shown here is hidden in both the success and the failure branch
            // of downloadToFile.
            showProgressDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadToFile(url, name);
                }
            }).start();
        }
    }


    private static boolean isInsideDir(File dir, File file) {
        try {
            // Appending the separator keeps a sibling folder with the same prefix from passing.
            // For example, ".../pkg2/x.mp3" does not start with ".../pkg/". An IOException while
            // resolving counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    private void downloadToFile(String urlString, String name) {
        try {
            URL url = new URL(urlString);
            URLConnection conn = url.openConnection();
            InputStream is = conn.getInputStream();
            // Copies in 1024-byte chunks until read returns -1.
            byte[] bs = new byte[1024];
            int len;
            OutputStream os = new FileOutputStream(savePath);

            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }

            os.close();
            is.close();
            hideProgressDialog();

            scanMediaFile(mp3File, name);
            Intent intent = new Intent();
            intent.putExtra("path", savePath);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // The partial file is deleted so that a later tap does not find it in downloadMusic
            // and return it as a finished download.
            new File(savePath).delete();
            hideProgressDialog();
            ToastUtils.showAppToast("保存失败，请重试");
        }
    }


    private void scanMediaFile(File file, String musicName) {
        Intent scannerIntent = new Intent();
        scannerIntent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri;
        // Above API 24 the file is passed as a content URI from FileProvider with the app's
        // authority; otherwise a plain file URI is used.
        if (android.os.Build.VERSION.SDK_INT > 24) {
            uri = FileProvider.getUriForFile(this, "www.diandianxing.com.diandianxing.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        scannerIntent.setData(uri);
        sendBroadcast(scannerIntent);
    }
}
