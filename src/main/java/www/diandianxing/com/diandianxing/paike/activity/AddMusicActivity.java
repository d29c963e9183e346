/*
 * Lets the user pick a local audio file and enter a recommended song name and link, then hands
 * them to a MusicRecommendPresenter. Tapping the music row opens a system chooser with request
 * code 188. The result is resolved to a file path, its file name is shown, and the presenter's
 * submit is called with the path and name. The save button passes the trimmed link and name to the
 * presenter's cancel method, but only when the name is not blank. onSubmitted is the view callback
 * that shows a success toast and closes the screen.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.CommentContract;
import www.diandianxing.com.diandianxing.paike.presenter.MusicRecommendPresenter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.widgets.FileUriUtils;

/**
 * 添加推荐音乐页面
 */

@InitBase(true)
public class AddMusicActivity extends PaikeBaseActivity implements CommentContract.CommentView{
    @BindView(R.id.et_music_name)
    EditText etMusicName;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Path of the last picked audio file. It is set only in onActivityResult and is left as it was
     * when the resolved path is empty.
     */
    private String musicPath;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete MusicRecommendPresenter type. Click and result handling cast the base
     * presenter field back to this type, so createPresenter must keep returning it.
     */
    protected MusicRecommendPresenter newPresenter() {
        return new MusicRecommendPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(final Bundle savedInstanceState) {
        initStateBar(R.color.bg_black);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_addmusic;
    }


    @OnClick({R.id.back_button, R.id.save_button, R.id.rl_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.rl_music:
                Intent getAudio = new Intent();
                if (Build.VERSION.SDK_INT < 19) { // API 19 以下
                    getAudio.setAction(Intent.ACTION_GET_CONTENT);
                    getAudio.setType("audio/*");
                } else { // API 19 以上 使用 Intent.ACTION_OPEN_DOCUMENT
                    getAudio.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    // CATEGORY_OPENABLE limits the picker to items that can be opened as a data
                    // stream.
                    getAudio.addCategory(Intent.CATEGORY_OPENABLE);
                    getAudio.setType("audio/*");
                }
                // 188 must match the case in onActivityResult, otherwise the picked file is
                // silently ignored.
                startActivityForResult(Intent.createChooser(getAudio, "请选择混音文件："), 188);
                break;
            case R.id.save_button:
                // The name is trimmed before the emptiness check, so a name of only spaces is
                // rejected. The link is not checked and may be empty.
                if (!TextUtils.isEmpty(etMusicName.getText().toString().trim())) {
                    ((MusicRecommendPresenter) presenter).cancel(etUrl.getText().toString().trim(),
                            etMusicName.getText().toString().trim());
                } else {
                    ToastUtils.showAppToast("推荐歌名不能为空");
                }
                break;
        }
    }

    /**
     * 混音文件的（来源为本地的）回调
     *
     * @param requestCode 188
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Resolves the returned content URI to a file path. An empty result skips the
                    // upload and leaves the name label unchanged.
                    musicPath = FileUriUtils.getPath(this, data.getData());
                    if (!TextUtils.isEmpty(musicPath)) {
                        // Only the last path segment is shown and sent, e.g. a path ending in
                        // /Music/song.mp3 gives song.mp3.
                        String name = new File(musicPath).getName();
                        tvName.setText(name);
                        ((MusicRecommendPresenter) presenter).submit(musicPath,name);
                        ToastUtils.showAppToast("开始上传");
                    }
                    break;
            }
        }
    }

    @Override
    public void onSubmitted() {
        ToastUtils.showAppToast("推荐成功");
        finish();
    }
}
