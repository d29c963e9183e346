/*
 * Hosts a two-tab video feed: a MagicIndicator title bar drives a ViewPager holding two
 * TuiJianVideoFragment pages, each built from a different request path, with the second page shown
 * first. currentFragment tracks the visible page, and the more-menu, the share dialog and
 * hide/show changes all act on it. Saving or sharing downloads the current video URL on a worker
 * thread into a backup file under DCIM/Camera, then runs an FFmpeg watermark command that writes
 * the final file. The Handler then deletes the backup, registers the final file with the media
 * scanner and either shows a toast or opens the app chosen in shareTarget.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.BasePagerAdapter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.bike.widgets.ScaleTransitionPagerTitleView;
import www.diandianxing.com.diandianxing.paike.activity.SearchActivity;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.utils.FFmpegCmd;
import www.diandianxing.com.diandianxing.paike.utils.WatermarkUtils;

/**
 * function:        视频播放
 */
public class VideoFragment extends PaikeBaseFragment implements View.OnClickListener {

    private static final String TAG = "VideoFragment";

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * Fixed-size list view over tabTitles; its size gives the tab count and its entries give the
     * tab labels.
     */
    private List<String> titleList;
    //tab文字
    String[] tabTitles = new String[]{"关注", "推荐"};
    private TextView reportView;
    private TextView saveView;
    private TextView notLikeView;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private PopupWindow morePopup;
    /**
     * Page order matters: index 0 is followFragment and index 1 is recommendFragment, which
     * onPageSelected relies on when it maps a position back to currentFragment.
     */
    private ArrayList fragments;
    private TuiJianVideoFragment followFragment;
    private TuiJianVideoFragment recommendFragment;
    /**
     * Starts as recommendFragment because page 1 is selected first, and onPageSelected replaces it
     * on every page change.
     */
    private TuiJianVideoFragment currentFragment;
    /**
     * Measured once when the popup is first built and reused for the drop-down x offset each time
     * it is shown.
     */
    private int popupWidth;
    /**
     * saveDir, fileName, backupPath and filePath are recomputed by each saveVideo call and are
     * then read by the download thread and the Handler, so a new save overwrites the values of one
     * still in progress.
     */
    private String saveDir;
    private String fileName;
    private String backupPath;
    private String filePath;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The begin notice needs no UI change; the progress dialog is already showing from
                // saveVideo.
                case MSG_BEGIN:
                    break;
                // Sent only when FFmpeg returns 0: the raw download at backupPath is removed and
                // the watermarked copy at filePath is kept.
                case MSG_END:
                    hideProgressDialog();
                    deleteFile(backupPath);
                    // If the fragment is no longer attached, getActivity() returns null, and
                    // scanMediaFile and openShareApp both need it, so the rest is skipped.
                    if (getActivity() == null) {
                        break;
                    }
                    scanMediaFile(file);
                    if (!TextUtils.isEmpty(shareTarget)){
                        openShareApp(shareTarget);
                    }else {
                        ToastUtils.showAppToast("保存成功");
                    }
                    break;
                // Reached by MSG_ERROR, i.e. any nonzero FFmpeg result.
                default:
                    hideProgressDialog();
                    ToastUtils.showAppToast("保存失败");
                    break;
            }
        }
    };
    private CommonDialog shareDialog;
    private String[] ffmpegArgs;
    /**
     * The final, watermarked output file; the Handler passes it to scanMediaFile after a
     * successful run.
     */
    private File file;
    private static final int MSG_BEGIN = 101;
    private static final int MSG_END = 102;
    private static final int MSG_ERROR = 103;
    /**
     * "1", "2" or "3" when a share button started the save, null for a plain save from the
     * more-menu; openShareApp resets it to null after use.
     */
    private String shareTarget;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_video;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Any RxBusBean posted with key "share" opens the share dialog; the subscription is kept
        // in mSubscriptions with the base fragment's other subscriptions.
        mSubscriptions.add(RxBus.getDefault().toObserverable(RxBusBean.class)
                .subscribe(new Action1<RxBusBean>() {
                    @Override
                    public void call(RxBusBean rxBusBean) {
                        if (TextUtils.equals(rxBusBean.getKey(), "share")) {
                            showShareDialog();
                        }
                    }
                }));

        titleList = Arrays.asList(tabTitles);
        navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.8f);
        navigator.setAdjustMode(true);//设置tab占满屏幕
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Normal and selected colors are both white, so the two states differ in the title
                // view's own transition, not in color.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setTextSize(18);
                titleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.white));
                titleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.white));
                titleView.setText(titleList.get(i));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Changing the page from a tab tap also goes through onPageSelected, so
                        // currentFragment stays in step.
                        vpPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied; only the titles are drawn.
                return null;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is an empty ColorDrawable whose width is forced to 15dp, so it only adds
        // space between the tab titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getActivity(), 15);
            }
        });

        final FragmentContainerHelper helper = new FragmentContainerHelper(magicIndicator);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Position 0 maps to followFragment; any other position maps to recommendFragment,
                // which holds for the two-page adapter.
                if (i == 0) {
                    currentFragment = followFragment;
                } else {
                    currentFragment = recommendFragment;
                }
                // Forwards the selection to the indicator so the highlighted tab follows swipes.
                helper.handlePageSelected(i);
            }
        });

        fragments = new ArrayList();
        followFragment = TuiJianVideoFragment.newInstance("paike/home/getGzContentListByUserId");
        recommendFragment = TuiJianVideoFragment.newInstance("paike/home/getContentInfoList");
        currentFragment = recommendFragment;
        fragments.add(followFragment);
        fragments.add(recommendFragment);

        vpPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        // With two pages and a limit of 1, both pages stay alive, so switching tabs does not
        // recreate either feed.
        vpPager.setOffscreenPageLimit(1);
        // Opens on the recommended tab, matching the initial value of currentFragment.
        vpPager.setCurrentItem(1);

    }

    private void openShareApp(String shareTarget) {
        currentFragment.requestCurrentLike();
        // Codes other than "1", "2" and "3" do nothing and leave shareTarget unchanged. Each
        // branch clears shareTarget first, so the next save counts as a plain save even when the
        // launch fails.
        switch (shareTarget) {
            case "1":
                //微信
                this.shareTarget = null;
                try {
                    // Launches the target package's launcher activity explicitly in a new task; if
                    // the package is missing, startActivity throws and the catch shows an install
                    // hint instead.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showAppToast("请检查是否安装微信");
                }
                break;
            case "2":
                //qq
                this.shareTarget = null;
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showAppToast("请检查是否安装QQ");
                }
                break;
            case "3":
                //微博
                this.shareTarget = null;
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName comp = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showAppToast("请检查是否安装微博");
                }
                break;
        }
    }

    private void showShareDialog() {
        // The dialog is built once and reused. Its click listeners are set again on every show,
        // and all of them go to onClick(View).
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(getActivity())
                    .setLayout(R.layout.dialog_paike_share)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
        }
        shareDialog.getView(R.id.tv_wx).setOnClickListener(this);
        shareDialog.getView(R.id.tv_qq).setOnClickListener(this);
        shareDialog.getView(R.id.tv_wb).setOnClickListener(this);
        shareDialog.getView(R.id.tv_qzone).setOnClickListener(this);
        shareDialog.getView(R.id.tv_pyq).setOnClickListener(this);
        shareDialog.getView(R.id.iv_close).setOnClickListener(this);

        shareDialog.show();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Bound through VideoFragment_ViewBinding's debouncing listeners on iv_search and iv_more.
     */
    @OnClick({R.id.iv_search, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is hidden or shown with a fragment transaction; it pauses or
        // resumes only the visible page's video.
        if (hidden) {
            Log.e(TAG, "aaaaaaaaaaaaaaaaaaa");
            currentFragment.stopVideo();
        } else {
            //resume playing
            Log.e(TAG, "bbbbbbbbbbbbbbbbbbbb");
            currentFragment.startVideo();
        }
    }

    private void showMoreMenu() {
        // The popup view and its three text views are created on first use only; later calls reuse
        // them.
        if (morePopup == null) {
            morePopup = new PopupWindow(getActivity());
            View view = View.inflate(getActivity(), R.layout.pop_more, null);
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWidth = view.getMeasuredWidth();
            reportView = view.findViewById(R.id.tv_jubao);
            saveView = view.findViewById(R.id.tv_save);
            notLikeView = view.findViewById(R.id.tv_not_like);
            morePopup.setContentView(view);
            // A background drawable is set so that, together with setOutsideTouchable, a touch
            // outside the popup dismisses it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.dismiss();
                currentFragment.openCurrentReport();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.dismiss();
                saveVideo(currentFragment.getCurrentVideoUrl());
            }
        });
        notLikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.dismiss();
                currentFragment.requestCurrentVideoInfo();
            }
        });
        morePopup.setOutsideTouchable(true);
        morePopup.setAnimationStyle(R.style.Scale_aniamtion);
        // Shifts the popup left by its width minus 80px so it ends near the right of ivMore; for
        // example, popupWidth 300 gives an x offset of -220.
        morePopup.showAsDropDown(ivMore, -(popupWidth - 80), 0);
    }

    private void saveVideo(final String videoUrl) {
        showProgressDialog();
        // Output goes to the external DCIM/Camera folder, so saved videos sit with camera
        // recordings.
        saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        // Takes the last URL path segment, e.g. ".../v/abc.mp4" gives "abc.mp4"; a URL without '/'
        // gives lastIndexOf -1, so the whole string is used.
        fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());

        // The raw download goes to "old" + name, e.g. "oldabc.mp4", and FFmpeg writes the
        // watermarked result to filePath; the Handler later deletes the backup.
        backupPath = saveDir + "old" + fileName;

        filePath = saveDir + fileName;

        file = new File(filePath);

        // If the watermarked file already exists, nothing is downloaded: a pending share opens the
        // app at once, otherwise an "already exists" toast is shown.
        if (file.exists()) {
            if (!TextUtils.isEmpty(shareTarget)){
                openShareApp(shareTarget);
            }else {
                ToastUtils.showAppToast("已存在");
            }
            hideProgressDialog();
            return;
        }

        // The network download and FFmpeg run happen on a new thread, because Android does not
        // allow network I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadVideo(videoUrl);
            }
        }).start();
    }

    /**
     * Copies the response stream to backupPath in 1024-byte chunks until read returns -1, then
     * builds and runs the watermark command that reads the backup and writes filePath. Any failure
     * is caught here, so no FFmpeg message is sent.
     */
    private void downloadVideo(String videoUrl) {

        try {

            URLConnection conn = new URL(videoUrl).openConnection();
            InputStream is = conn.getInputStream();
            byte[] bs = new byte[1024];
            int len;
            OutputStream os = new FileOutputStream(backupPath);
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            os.close();
            is.close();

            //处理水印
            ffmpegArgs = WatermarkUtils.buildWatermarkCmd(backupPath, AppConstants.rootDir + "water.jpg", filePath);
            //执行命令
            runFFmpeg(ffmpegArgs);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            ToastUtils.showAppToast("保存失败，请重试");
            Log.e(TAG, "e.getMessage() --- " + e.getMessage());
        }
    }

    private void scanMediaFile(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // On API 25 and above, the scan intent carries a FileProvider content URI, and the video
        // is also inserted into MediaStore with its path, name and mp4 type. Older versions use a
        // plain file URI. Both paths send the broadcast.
        if (Build.VERSION.SDK_INT > 24) {
            intent.setData(FileProvider.getUriForFile(getActivity(), "www.diandianxing.com.diandianxing.fileProvider", file));

            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, file.getPath());
            values.put(MediaStore.Video.Media.TITLE, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            intent.setData(Uri.fromFile(file));
        }
        getActivity().sendBroadcast(intent);
    }

    /**
     * function:        执行命令
     */
    private void runFFmpeg(String[] ffmpegArgs) {
        // Null arguments run nothing and send no message to the handler.
        if (ffmpegArgs != null) {
            FFmpegCmd.execute(ffmpegArgs, new FFmpegCmd.Callback() {
                @Override
                public void onBegin() {
                    Log.i(TAG, "handle video onBegin...");
                    handler.obtainMessage(MSG_BEGIN).sendToTarget();
                }

                @Override
                public void onEnd(int result) {
                    Log.i(TAG, "handle video onEnd...");
                    // An FFmpeg result of 0 maps to MSG_END and any other value maps to MSG_ERROR;
                    // both are handled on the handler's thread.
                    handler.obtainMessage(result == 0 ? MSG_END : MSG_ERROR).sendToTarget();
                }
            });
        }
    }

    /**
     * 描述：删除单个文件
     *
     * @param filePath$Name 文件路径及名称 如c:\\fileName.txt
     * @return boolean
     */
    private boolean deleteFile(String filePath$Name) {
        // Returns true only when the path is an existing regular file and delete succeeds; a
        // missing path or a directory returns false after logging.
        boolean flag = false;
        File file = new File(filePath$Name);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                flag = true;
            } else {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "失败！");
            }
        } else {
            Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "不存在！");
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        // Grouped buttons fall through to the same code: tv_wx and tv_pyq set "1", tv_qq and
        // tv_qzone set "2", and tv_wb sets "3". shareTarget is set before saveVideo because both
        // the already-exists path and the Handler read it to decide whether to open an app.
        switch (v.getId()) {
            case R.id.iv_close:
                shareDialog.dismiss();
                break;
            case R.id.tv_wx:
                //微信
            case R.id.tv_pyq:
                //朋友圈
                shareTarget = "1";
                saveVideo(currentFragment.getCurrentVideoUrl());
                shareDialog.dismiss();
                break;
            case R.id.tv_qq:
                //QQ
            case R.id.tv_qzone:
                //qq空间
                shareTarget = "2";
                saveVideo(currentFragment.getCurrentVideoUrl());
                shareDialog.dismiss();
                break;
            case R.id.tv_wb:
                //微博
                shareTarget = "3";
                saveVideo(currentFragment.getCurrentVideoUrl());
                shareDialog.dismiss();
                break;
        }
    }
}
