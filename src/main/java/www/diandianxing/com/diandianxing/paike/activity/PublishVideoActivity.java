package www.diandianxing.com.diandianxing.paike.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.http.upload.UploadParam;
import com.demo.hjj.library.utils.JsonUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.db.AppDbHelper;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.presenter.AddVideoContract;
import www.diandianxing.com.diandianxing.paike.presenter.AddVideoPresenter;

/**
 * 发布作品：extra "path" 是编辑好的视频或一条草稿。发布时先上传视频，再用返回的地址作 videoId
 * 提交；存草稿写进 "cgx" 表（封面、文字、路径），作品页会把草稿排在最前。
 */
public class PublishVideoActivity extends PaikeBaseActivity implements AddVideoContract.AddVideoView, View.OnClickListener {

    private String path;
    private Bitmap cover;
    private EditText etText;

    @Override
    protected BasePresenter createPresenter() {
        return new AddVideoPresenter(this, apiClient);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_publish_video;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("发布");
        path = getIntent().getStringExtra("path");
        etText = (EditText) findViewById(R.id.et_text);
        cover = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (cover == null) {
            cover = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        ((ImageView) findViewById(R.id.iv_cover)).setImageBitmap(cover);
        findViewById(R.id.tv_draft).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_draft) {
            // The editor always exports to the same file: a draft keeps its video under its own name.
            File draft = new File(AppConstants.STORAGE_DIR, "draft_" + System.currentTimeMillis() + ".mp4");
            if (AppConstants.EDITED_VIDEO_PATH.equals(path) && new File(path).renameTo(draft)) {
                path = draft.getPath();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            cover.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            ContentValues values = new ContentValues();
            values.put("imagebyte", bytes.toByteArray());
            values.put("title", etText.getText().toString().trim());
            values.put("path", path);
            SQLiteDatabase database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
            database.delete("cgx", "path=?", new String[]{path});
            database.insert("cgx", null, values);
            database.close();
            ToastUtils.showAppToast("已存草稿");
            finish();
        } else {
            uploadVideo();
        }
    }

    private void uploadVideo() {
        showProgressDialog();
        ArrayList<UploadParam> files = new ArrayList<>();
        files.add(new UploadParam("commonImg", path));
        ArrayList<UploadParam> params = new ArrayList<>();
        params.add(new UploadParam("modelName", "video"));
        apiClient.getDataManager().uploadFileWithDataBack("http://app.example:8085/api/common/commonUpImgs", files, params, 0)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        hideProgressDialog();
                        ((AddVideoPresenter) presenter).submitVideo(JsonUtils.getString((String) o, "picUrl"),
                                etText.getText().toString().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onVideoAdded() {
        // 发布的是草稿时，草稿随之删掉
        SQLiteDatabase database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        database.delete("cgx", "path=?", new String[]{path});
        database.close();
        ToastUtils.showAppToast("发布成功");
        finish();
    }
}
