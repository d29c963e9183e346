/*
 * Plays one video in a vertically paging list and drives its likes, follows, comments, reports,
 * saving and sharing through VideoDetailPresenterImpl. The presenter's results come back through
 * the VideoDetailView callbacks, which patch both the adapter's data and the views of the page on
 * screen; findCurrentViews looks those views up from the recycler's first child and caches them in
 * fields. Several fields carry a choice from a click to its later callback: heartPosition for
 * video likes and follows, cmtPosition for comment likes and deletes, and shareTarget for the
 * save-then-share path. Saving downloads the raw file on a worker thread, then either hands it to
 * WaterVideoActivity for a share or watermarks it with FFmpeg, whose result reaches the main
 * thread through a Handler.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.NumberFormatUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.paike.presenter.VideoDetailContract;
import www.diandianxing.com.diandianxing.paike.presenter.VideoDetailPresenterImpl;
import www.diandianxing.com.diandianxing.paike.adapter.CmtAdapter;
import www.diandianxing.com.diandianxing.paike.adapter.VideoAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.utils.FFmpegCmd;
import www.diandianxing.com.diandianxing.paike.utils.WatermarkUtils;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;
import www.diandianxing.com.diandianxing.paike.widgets.ViewPagerLayoutManager;
import www.diandianxing.com.diandianxing.paike.widgets.OnVideoTouchListener;
import www.diandianxing.com.diandianxing.paike.widgets.OnViewPagerListener;

@InitBase(true)
public class SingleVideoActivity extends PaikeBaseActivity implements View.OnClickListener, VideoDetailContract.VideoDetailView {

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * The three dialogs are built lazily on first use and reused on every later show.
     */
    private CommonDialog shareDialog;
    private CommonDialog commentDialog;
    private CommonDialog menuDialog;
    /**
     * Whether a page that is being set up should start playing. A user pause clears it; resuming,
     * a single-tap play or a forward swipe sets it again.
     */
    boolean autoPlay = true;
    private ViewPagerLayoutManager layoutManager;
    private VideoAdapter videoAdapter;
    /**
     * Adapter index of the page the pager last selected. Shares, reports, saves, comment counts
     * and double-tap likes all read the item at this index.
     */
    private int currentPosition;
    private RelativeLayout containerLayout;
    /**
     * Recreated with one empty slot on each setupPlayer call, and filled by the first info event
     * from that page's VideoView.
     */
    private MediaPlayer[] mediaPlayers;
    private VideoView videoView;
    private ImageView thumbView;
    private ImageView playIconView;
    private RelativeLayout touchLayer;
    private Drawable heartDrawable;
    private ImageView heartIcon;
    private TextView heartCountText;
    private TextView cmtCountText;
    private TextView cmtCountHeader;
    private CmtAdapter cmtAdapter;
    private ImageView addFollowIcon;
    private String contentId;
    /**
     * Adapter index saved on a like or follow click and read back in onZanChanged and onFollowed,
     * after the presenter answers.
     */
    private int heartPosition;
    /**
     * Page of the comment list, starting at 1. A load of page 1 replaces the rows and any higher
     * page appends to them.
     */
    private int cmtPage = 1;
    private PopupWindow morePopup;
    private int popupWidth;
    private TextView reportText;
    private TextView saveText;
    private String fileName;
    private String oldFilePath;
    private String newFilePath;
    private File newFile;
    private int shareCode;
    private TextView notLikeText;
    private SwipeRefreshLayout cmtRefresh;
    private String commentId;
    /**
     * Share channel code "1", "2" or "3" set by the share sheet; null or empty means a plain save.
     * shareToApp clears it once it has run.
     */
    private String shareTarget;
    private TextView shareCountText;
    private TextView localText;
    private TextView copyText;
    private int replyCommentId = -1;
    /**
     * Index in cmtAdapter of the comment being liked or deleted, read by onZanChanged and
     * onCommentDeleted.
     */
    private int cmtPosition;
    private String[] watermarkedPath;
    /**
     * What values the FFmpeg callbacks post to handler. Only the done code and the failure default
     * do any work there.
     */
    private static final int MSG_PROCESS_START = 0x65;
    private static final int MSG_PROCESS_DONE = 0x66;
    private static final int MSG_SAVE_FAILED = 0x67;
    private String pendingUrl;
    private File cacheFile;
    /**
     * Character that opens the mention picker when it is typed at the end of the comment input.
     */
    private static final String AT_SYMBOL = "@";
    private RecyclerView cmtList;
    private ImageView atIcon;
    private MsgEditText cmtInput;

    /**
     * Returns the VideoDetailPresenterImpl built below. Every presenter call in this class casts
     * presenter back to that type, so the two must stay in step.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    protected VideoDetailPresenterImpl createPresenter2() {
        return new VideoDetailPresenterImpl(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // An RxBus event keyed "VideoListActivity" resumes a pending share. shareToApp switches on
        // shareTarget, so this event is meant to arrive only after a share channel was chosen and
        // the download began. The subscription is kept in mSubscriptions.
        Subscription rxSubscription = RxBus.getDefault().toObserverable(RxBusBean.class)
                .subscribe(new Action1<RxBusBean>() {
                    @Override
                    public void call(RxBusBean rxbusBean) {
                        if (TextUtils.equals(rxbusBean.getKey(), "VideoListActivity")) {
                            shareToApp(shareTarget);
                        }
                    }
                });
        mSubscriptions.add(rxSubscription);
        initStateBar(R.color.transparent);
        // contentId must be a numeric string, because the comment calls pass it through
        // Integer.parseInt.
        contentId = getIntent().getStringExtra("contentId");
        commentId = getIntent().getStringExtra("commentId");
        // A non-empty commentId from the intent opens the comment dialog right away, before the
        // video itself has loaded or been laid out.
        if (!TextUtils.isEmpty(commentId)) {
            showCommentDialog();
        }
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);/*可以看做样式*/
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // The pager layout shows one full-height page at a time. Its listener is attached before
        // the first load, so the first bind can start playback through onInitComplete.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        videoAdapter = new VideoAdapter();
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(videoAdapter);
        videoAdapter.bindToRecyclerView(recycler);
        initPagerListener();
        ((VideoDetailPresenterImpl) presenter).loadContentInfo(contentId, refresh);
        // Pull-to-refresh reloads the same content with the same call as the first load, handing
        // the refresh layout to the presenter.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((VideoDetailPresenterImpl) presenter).loadContentInfo(contentId, refresh);
            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case reads the item at the clicked position, not the one at
                // currentPosition.
                switch (view.getId()) {
                    case R.id.iv_head:
                        // A click on the viewer's own avatar does nothing; the ids are compared as
                        // strings. Otherwise an item with isAdv 0 opens its external link in
                        // another app through ACTION_VIEW, and any other value opens the author's
                        // profile.
                        if (!MyApplication.getUserId2().equals(videoAdapter.getData().get(position).getUserId() + "")) {

                            if (videoAdapter.getData().get(position).getIsAdv() == 0) {
                                Intent intent = new Intent();
                                Uri uri = Uri.parse(videoAdapter.getData().get(position).getExternalLinks());
                                intent.setData(uri);
                                intent.setAction("android.intent.action.VIEW");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SingleVideoActivity.this, OtherPersonActivity.class);
                                intent.putExtra("id", videoAdapter.getData().get(position).getUserId() + "");
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.tv_msg_num:
                        // A commentStatus of 1 blocks the comment dialog and only shows a toast.
                        if (videoAdapter.getData().get(position).getCommentStatus() == 1) {
                            ToastUtils.showAppToast("\u8be5\u89c6\u9891\u7981\u6b62\u8bc4\u8bba\uff01");

                        } else {
                            showCommentDialog();
                        }
                        break;
                    case R.id.tv_share_num:
                        showShareDialog();
                        break;
                    case R.id.ll_dz:
                        heartPosition = position;
                        // In this class an isDz of 0 marks the video as already liked, so 0
                        // removes the like and any other value adds one. The empty comment id
                        // tells onZanChanged to update the video rather than a comment.
                        if (videoAdapter.getData().get(position).getIsDz() == 0) {
                            ((VideoDetailPresenterImpl) presenter).removeCommentZan("", videoAdapter.getData().get(position).getContentId());
                        } else {
                            ((VideoDetailPresenterImpl) presenter).addCommentZan("", videoAdapter.getData().get(position).getContentId());
                        }
                        break;
                    case R.id.iv_add:
                        // heartPosition is reused here so that onFollowed can find the author of
                        // the clicked item.
                        heartPosition = position;
                        ((VideoDetailPresenterImpl) presenter).insertAttention(videoAdapter.getData().get(position).getUserId());
                        break;

                }
            }
        });
        // Shown when the list stays empty, as it does when showContentInfo gets no data.
        videoAdapter.setEmptyView(R.layout.empty_delete);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_paike_share)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM).setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
        }
        // The buttons are rebound to onClick on every show, including the first, after the sheet
        // is built.
        shareDialog.getView(R.id.tv_wx).setOnClickListener(this);
        shareDialog.getView(R.id.tv_qq).setOnClickListener(this);
        shareDialog.getView(R.id.tv_wb).setOnClickListener(this);
        shareDialog.getView(R.id.tv_qzone).setOnClickListener(this);
        shareDialog.getView(R.id.tv_pyq).setOnClickListener(this);
        shareDialog.getView(R.id.iv_close).setOnClickListener(this);
        shareDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Paired buttons share one channel code. shareTarget is set before downloadVideo because
        // the download path checks it to choose between sharing and a plain save.
        switch (view.getId()) {
            case R.id.iv_close:
                shareDialog.dismiss();
                break;
            case R.id.tv_wx:
            case R.id.tv_pyq:
                shareTarget = "1";
                downloadVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
                shareDialog.dismiss();
                break;
            case R.id.tv_qq:
            case R.id.tv_qzone:
                shareTarget = "2";
                downloadVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
                shareDialog.dismiss();
                break;
            case R.id.tv_wb:
                shareTarget = "3";
                downloadVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * 展示评论列表对话框
     */
    private void showCommentDialog() {
        // Views and listeners are wired only when the dialog is first built; the reset and load
        // after this block run on every show.
        if (commentDialog == null) {
            commentDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_cmt)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM).setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dp2px(this, 500.0F))
                    .setCancelable(true)
                    .build();
            ImageView closeIcon = commentDialog.getView(R.id.iv_close);
            cmtInput = commentDialog.getView(R.id.et_cmt);
            cmtCountHeader = commentDialog.getView(R.id.tv_num);
            atIcon = commentDialog.getView(R.id.iv_at);
            cmtList = commentDialog.getView(R.id.rv_list);
            cmtRefresh = commentDialog.getView(R.id.refresh);
            // The input, header, list and refresh views are kept in fields so the presenter
            // callbacks can update them later.
            cmtAdapter = new CmtAdapter(R.layout.item_cmt, commentDialog);
            cmtList.setLayoutManager(new LinearLayoutManager(this));
            cmtList.setAdapter(cmtAdapter);

            cmtAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_head:
                            Intent intent = new Intent(SingleVideoActivity.this, OtherPersonActivity.class);
                            intent.putExtra("id", cmtAdapter.getData().get(position).getFromUid() + "");
                            startActivity(intent);
                            break;
                        case R.id.iv_dianzan:
                            cmtPosition = position;
                            // Same convention as for videos: isDz 1 adds a like and any other
                            // value removes it. Passing the comment id routes the answer to the
                            // comment branch of onZanChanged.
                            if (cmtAdapter.getData().get(position).getIsDz() == 1) {
                                ((VideoDetailPresenterImpl) presenter).addCommentZan(cmtAdapter.getData().get(position).getCommentId() + "", cmtAdapter.getData().get(position).getContentId());
                            } else {
                                ((VideoDetailPresenterImpl) presenter).removeCommentZan(cmtAdapter.getData().get(position).getCommentId() + "", cmtAdapter.getData().get(position).getContentId());
                            }
                            break;
                    }
                }
            });
            cmtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a comment makes it the reply target until the input is cleared with
                    // Delete, a comment is sent or the dialog is opened again.
                    replyCommentId = cmtAdapter.getData().get(position).getCommentId();
                    cmtInput.setHint("\u56de\u590d@" + cmtAdapter.getData().get(position).getFromNikeName());
                }
            });
            cmtAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The viewer's own comment gets the delete label and sets cmtPosition for
                    // onCommentDeleted; anyone else's comment gets the report label. Returning
                    // false leaves the long click unconsumed.
                    if (TextUtils.equals(cmtAdapter.getData().get(position).getFromUid() + "", MyApplication.getUserId2())) {
                        cmtPosition = position;
                        showCmtMenu("\u5220\u9664", cmtAdapter.getData().get(position));
                    } else {
                        showCmtMenu("\u4e3e\u62a5", cmtAdapter.getData().get(position));
                    }
                    return false;
                }
            });
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentDialog.close();
                }
            });
            // Both the at icon and a typed @ open the follow list, with type "at" and "@"
            // respectively.
            atIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SingleVideoActivity.this, PaiKeGuanZhuActivity.class);
                    intent.putExtra("type", "at");
                    startActivity(intent);
                }
            });
//添加@监听事件
            cmtInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The last argument counts the characters just inserted. On a one-character
                    // insert the check reads the last character of the whole text, so an @ typed
                    // at the end opens the picker while one typed in the middle does not.
                    if (i2 == 1) {
                        String current = String.valueOf(charSequence.charAt(charSequence.length() - 1));
                        if (current.equals(AT_SYMBOL)) {//如果输入的是@
                            Intent intent = new Intent(SingleVideoActivity.this, PaiKeGuanZhuActivity.class);
                            intent.putExtra("type", "@");
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
//回复评论系列
            cmtInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Delete on an input that is empty after trimming drops any reply target and
                    // restores the default hint.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (TextUtils.isEmpty(cmtInput.getText().toString().trim())) {
                            cmtInput.setHint("\u6211\u4e5f\u6765\u8bc4\u8bba...");
                            replyCommentId = -1;
                        }
                    }

                    // Only the key-up of Enter sends, so one press posts once. contentId is parsed
                    // as an integer here and throws if it is not numeric. The input's user-id
                    // string and user id go along with the comment.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        // -1 marks no reply target. An item click sets it to that comment's id,
                        // and opening the dialog, clearing the input or a sent comment resets it.
                        if (replyCommentId != -1) {//回复某个评论
                            ((VideoDetailPresenterImpl) presenter).addCommentReply(Integer.parseInt(contentId), replyCommentId, cmtInput.getUserIdString(), cmtInput.getUserId());
                        } else {
                            ((VideoDetailPresenterImpl) presenter).addComment(cmtInput.getUserIdString(), Integer.parseInt(contentId), cmtInput.getUserId());
                        }
                    }
                    // Returning false lets the input still handle every key itself, Delete and
                    // Enter included.
                    return false;
                }
            });
        }


        // Each opening starts as a new comment on page 1, whatever reply target was left from
        // before.
        cmtInput.setHint("\u6211\u4e5f\u6765\u8bc4\u8bba...");
        replyCommentId = -1;
        cmtPage = 1;
        ((VideoDetailPresenterImpl) presenter).loadCommentList(Integer.parseInt(contentId), cmtRefresh, cmtPage, commentId);
        // The load-more and refresh listeners are set again on each show. Load more moves one page
        // forward, refresh returns to page 1, and every load passes the commentId from the intent.
        cmtAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                cmtPage += 1;
                ((VideoDetailPresenterImpl) presenter).loadCommentList(Integer.parseInt(contentId), cmtRefresh, cmtPage, commentId);
            }
        }, cmtList);
        cmtRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cmtPage = 1;
                ((VideoDetailPresenterImpl) presenter).loadCommentList(Integer.parseInt(contentId), cmtRefresh, cmtPage, commentId);
            }
        });
        commentDialog.show();
    }

    /**
     * 评论长按菜单：举报或删除，以及复制评论内容
     */
    private void showCmtMenu(final String action, final CmtBean comment) {
        // The menu dialog and its cancel button are built once. The action label and both
        // listeners are rebound on each call, so they act on the comment that was long pressed
        // this time.
        if (menuDialog == null) {
            menuDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_jubao_del)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM).setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .build();
            localText = menuDialog.getView(R.id.tv_local);
            copyText = menuDialog.getView(R.id.tv_copy);
            menuDialog.getView(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuDialog.dismiss();
                }
            });
        }
        localText.setText(action);
        localText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label picks the action: the report label opens the report screen for this
                // comment on the current video, and any other label deletes the comment, after
                // which onCommentDeleted updates the list.
                if (action.equals("\u4e3e\u62a5")) {
                    Intent intent = new Intent(SingleVideoActivity.this, PaiKeJuBaoTypeActivity.class);
                    intent.putExtra("contentId", videoAdapter.getData().get(currentPosition).getContentId() + "");
                    intent.putExtra("commentId", comment.getCommentId() + "");
                    startActivity(intent);
                } else {
                    ((VideoDetailPresenterImpl) presenter).deleteComment(comment.getCommentId(), videoAdapter.getData().get(currentPosition).getContentId());
                }
                menuDialog.dismiss();
            }
        });
        copyText.setOnClickListener(new View.OnClickListener() {
            public String copiedText;

            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is the comment body, prefixed with the reply marker and the
                // replied-to name when it answers someone.
                copiedText = comment.getFromContent();
                if (!TextUtils.isEmpty(comment.getReplyNikeName())) {//是回复--拼接被回复人的昵称
                    copiedText = "\u56de\u590d@" + comment.getReplyNikeName() + copiedText;
                }
                if (comment.getAtList() != null && comment.getAtList().size() > 0) {//替换字符串
                    // Each @ followed by digits is replaced, in order, with @ plus the nickname at
                    // the same index of atList; matches or names beyond the shorter of the two are
                    // left alone. quoteReplacement keeps $ and backslashes in nicknames literal.
                    // For example "hi @12 and @34" with names Ann and Bo becomes "hi @Ann and
                    // @Bo".
                    Matcher matcher = Pattern.compile("@[0-9]\\d*").matcher(copiedText);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < comment.getAtList().size() && matcher.find(); i++) {
                        matcher.appendReplacement(buffer, Matcher.quoteReplacement("@" + comment.getAtList().get(i).getNickName()));
                    }
                    matcher.appendTail(buffer);
                    copiedText = buffer.toString();
                }
                ClipData clipData = ClipData.newPlainText(null, copiedText);
                clipboardManager.setPrimaryClip(clipData);
                menuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    /**
     * //删除评论回调
     */
    @Override
    public void onCommentDeleted() {
        ToastUtils.showAppToast("\u5220\u9664\u6210\u529f");
        // Removes the row saved by the long press and lowers the video's stored count, the dialog
        // header and the page's count label by one, so 7 becomes 6.
        cmtAdapter.remove(cmtPosition);
        videoAdapter.getData().get(currentPosition).setCmtCount(videoAdapter.getData().get(currentPosition).getCmtCount() - 1);
        cmtCountHeader.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + "\u6761\u8bc4\u8bba");
        cmtCountText.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + "");
    }

    /**
     * 评论列表回调
     *
     * @param data
     */
    @Override
    public void showCmtList(List<CmtBean> data) {
        // A message's comments can come before the video's page is laid out; that page then shows
        // the count it is bound with.
        if ((data == null || data.size() == 0) && cmtPage == 1) {
            // An empty first page sets both counts to zero; an empty later page leaves them as
            // they are.
            cmtCountHeader.setText("0\u6761\u8bc4\u8bba");
            if (cmtCountText != null) cmtCountText.setText("0");
        } else if (data != null && data.size() > 0) {
            // The first row's getCmtCount is taken as the video's total comment count for the
            // header and the page label.
            cmtCountHeader.setText(data.get(0).getCmtCount() + "\u6761\u8bc4\u8bba");
            if (cmtCountText != null) cmtCountText.setText(data.get(0).getCmtCount() + "");
        }
        // Rows are applied only while the dialog shows; when it is closed only the counts above
        // change.
        if (commentDialog.isShowing()) {
            if (cmtPage == 1) {
                cmtAdapter.setNewData(data);
            } else {
                cmtAdapter.loadMoreComplete();
                cmtAdapter.addData(data);
            }
            // A page of fewer than 10 rows ends paging. For example a second page of 4 rows is
            // appended and load more stops.
            if (data == null || data.size() == 0 || data.size() < 10) {
                cmtAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * //发表评论或者回复评论回调
     */
    @Override
    public void onCommentPosted(int videoId) {
        // Resets the input to a new comment, reloads page 1 for the posted video and raises the
        // count by one. Both labels use the stored count plus one before the store is raised, so a
        // count of 9 shows 10 and then stores 10.
        cmtInput.setText("");
        cmtInput.setHint("\u6211\u4e5f\u6765\u8bc4\u8bba...");
        replyCommentId = -1;
        cmtPage = 1;
        ((VideoDetailPresenterImpl) presenter).loadCommentList(videoId, cmtRefresh, cmtPage, commentId);
        cmtCountText.setText(NumberFormatUtils.formatCount((long) (videoAdapter.getData().get(currentPosition).getCmtCount() + 1)));
        cmtCountHeader.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + 1 + "\u6761\u8bc4\u8bba");
        videoAdapter.getData().get(currentPosition).setCmtCount(videoAdapter.getData().get(currentPosition).getCmtCount() + 1);
    }

    /**
     * 初始化滑动监听
     */
    private void initPagerListener() {
        // Pager events drive playback: whenever autoPlay is set, setupPlayer starts the page that
        // is the recycler's first child.
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                if (autoPlay) {
                    setupPlayer(0);
                }
            }

            public void replayCurrent() {
                if (autoPlay) {
                    setupPlayer(0);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // On a forward swipe the leaving page is child 0 and autoPlay is forced back on.
                // On a backward swipe it is child 1 and a paused state carries over, so the new
                // page stays paused.
                int animIndex;
                if (isNext) {
                    animIndex = 0;
                    autoPlay = true;
                } else {
                    animIndex = 1;
                }
                resetItemView(animIndex);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // currentPosition must be set before setupPlayer, which reads the item at this
                // index.
                currentPosition = position;
                if (autoPlay) {
                    setupPlayer(0);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoView stays null until findCurrentViews has found a page, so there is nothing to
        // pause before then.
        if (videoView != null) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            resumePlayback();
        }
    }

    /**
     * Hides the play icon and turns autoPlay back on. pausePlayback turns autoPlay off without
     * showing the icon.
     */
    private void resumePlayback() {
        videoView.start();
        playIconView.animate().alpha(0f).start();
        autoPlay = true;
    }

    private void pausePlayback() {
        videoView.pause();
        autoPlay = false;
    }

    /**
     * 配置Player
     *
     * @param position
     */
    private void setupPlayer(int position) {
        // findCurrentViews must run first, so the fields point at the page now on screen before
        // playback and listeners are attached.
        findCurrentViews();
        mediaPlayers = new MediaPlayer[1];
        // With no page view found nothing starts. Only items with isAdv 0 report a view to the
        // presenter.
        if (videoView != null) {
            //更新视频播放量
            if (videoAdapter.getData().get(currentPosition).getIsAdv() == 0) {
                ((VideoDetailPresenterImpl) presenter).updateViewCount(videoAdapter.getData().get(currentPosition).getContentId());
            }
            videoView.start();
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                    // The first info event stores the player, makes it loop and fades the
                    // thumbnail out over 200 ms to reveal the video.
                    mediaPlayers[0] = mediaPlayer;
                    mediaPlayer.setLooping(true);
                    thumbView.animate().alpha(0).setDuration(200).start();
                    return false;
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                }
            });
            // The touch layer handles taps for the current page; setting up a new page attaches a
            // new listener there.
            touchLayer.setOnTouchListener(new OnVideoTouchListener() {
                @Override
                public boolean onDoubleClick(View view, MotionEvent object, int mode) {
                    // A double tap on a video that is already liked (isDz 0) only plays the heart.
                    // Otherwise it sends a like and updates the page at once: filled icon, isDz 0
                    // and a count raised by one, so 5 shows and stores 6.
                    if (videoAdapter.getData().get(currentPosition).getIsDz() == 0) {
                        showHeartAnimation(object);
                    } else {
                        ((VideoDetailPresenterImpl) presenter).addLike(videoAdapter.getData().get(currentPosition).getContentId());
                        heartIcon.setImageResource(R.drawable.heart_icon_s);
                        videoAdapter.getData().get(currentPosition).setIsDz(0);
                        heartCountText.setText(NumberFormatUtils.formatCount((long) (videoAdapter.getData().get(currentPosition).getDzCount() + 1)));
                        videoAdapter.getData().get(currentPosition).setDzCount(videoAdapter.getData().get(currentPosition).getDzCount() + 1);
                        showHeartAnimation(object);
                    }
                    return false;
                }

                @Override
                public boolean onSingleClick(View view, MotionEvent object, int mode) {
                    // A single tap toggles playback and the play icon, and autoPlay follows, so
                    // the next page that is set up keeps the user's choice.
                    if (videoView.isPlaying()) {
                        playIconView.animate().alpha(1f).start();
                        videoView.pause();
                        autoPlay = false;
                    } else {
                        playIconView.animate().alpha(0f).start();
                        videoView.start();
                        autoPlay = true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 动态添加一个ImageView
     */
    private void showHeartAnimation(MotionEvent object) {
        // The heart is centred on the touch x with its bottom edge at the touch y: a 100 by 90
        // drawable tapped at (300, 500) gets a left margin of 250 and a top margin of 410.
        final ImageView imageView = new ImageView(mContext);
        heartDrawable = getResources().getDrawable(R.drawable.heart_red);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        params.leftMargin = (int) (object.getX() - (heartDrawable.getIntrinsicWidth() / 2));
        params.topMargin = (int) (object.getY() - heartDrawable.getIntrinsicHeight());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // A random tilt from randomRotation keeps repeated hearts from looking the same.
        imageView.setRotation(randomRotation());
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(params);
        touchLayer.addView(imageView);
        final AnimatorSet aniInfront = this.createScaleAnimator(imageView);
        final AnimatorSet aniBehind = this.createFadeAnimator(imageView);
        // The short scale-in runs first and starts the fade when it ends. The fade's end removes
        // the view, so each heart is added to the touch layer and removed once.
        aniInfront.start();
        aniInfront.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                aniBehind.start();
            }
        });
        aniBehind.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                touchLayer.removeView(imageView);
            }
        });
    }

    /**
     * /动画集合
     *
     * @param imageView
     * @return AnimatorSet
     */
    private final AnimatorSet createScaleAnimator(ImageView imageView) {
        // Shrinks both axes together from 1.2 to 1.0 over 100 ms, a quick pop as the heart
        // appears.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.2F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.2F, 1.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{scaleX, scaleY});
        set.setDuration(100L);
        return set;
    }

    /**
     * 心形图标渐变动画
     */
    private final AnimatorSet createFadeAnimator(ImageView imageView) {
        // Over 500 ms the heart fades to alpha 0.1, doubles in size and rises 150 pixels, all at
        // the same time.
        ObjectAnimator fade = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0F, 0.1F});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0F, 2.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0F, 2.0F});
        ObjectAnimator annimY = ObjectAnimator.ofFloat(imageView, "translationY", new float[]{0.0F, -150.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{fade, scaleX, scaleY, annimY});
        set.setDuration(500L);
        return set;
    }

    /**
     * 随机旋转角度，范围-20~19
     */
    private final float randomRotation() {
        return new Random().nextInt(40) - 20;
    }

    private void findCurrentViews() {
        // Treats the recycler's first attached child as the current page. With no child the fields
        // keep the views from the previous lookup.
        View view = recycler.getChildAt(0);
        if (view != null) {
            videoView = view.findViewById(R.id.video_view);
            addFollowIcon = view.findViewById(R.id.iv_add);
            playIconView = view.findViewById(R.id.img_play);
            touchLayer = view.findViewById(R.id.bg);
            thumbView = view.findViewById(R.id.img_thumb);
            heartIcon = view.findViewById(R.id.iv_heart);
            heartCountText = view.findViewById(R.id.tv_heart_num);
            cmtCountText = view.findViewById(R.id.tv_msg_num);
            shareCountText = view.findViewById(R.id.tv_share_num);
        }
    }

    private void resetItemView(int animIndex) {
        // Stops the leaving page's video, shows its thumbnail again and hides its play icon. The
        // locals shadow the fields, so the cached current-page views are left as they are.
        View view = recycler.getChildAt(animIndex);
        if (view != null) {
            VideoView videoViewLast = view.findViewById(R.id.video_view);
            if (videoViewLast != null) {
                ImageView thumbView = view.findViewById(R.id.img_thumb);
                ImageView playIconView = view.findViewById(R.id.img_play);
                videoViewLast.stopPlayback();
                thumbView.animate().alpha(1f).start();
                playIconView.animate().alpha(0f).start();
            }
        }
    }

    @Override
    public void showContentInfo(VideoListBean data) {
        // A null result hides the more button and leaves the empty view. Otherwise the list is
        // replaced with this one item and load more is ended, since the screen shows a single
        // video.
        if (data == null) {
            ivMore.setVisibility(View.GONE);
        } else {
            videoAdapter.clearData();
            videoAdapter.addData(data);
            videoAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onZanChanged(int dzStatus, String commentId) {
        // An empty comment id means a video like. A dzStatus of 0 means the video is now liked and
        // raises the count, so 5 shows and stores 6; any other status lowers it by one. The views
        // come from the page on screen while the data comes from heartPosition.
        if (TextUtils.isEmpty(commentId)) {
            findCurrentViews();
            if (dzStatus == 0) {
                ToastUtils.showAppToast("\u70b9\u8d5e\u6210\u529f");
                heartIcon.setImageResource(R.drawable.heart_icon_s);
                heartCountText.setText(NumberFormatUtils.formatCount((long) (videoAdapter.getData().get(heartPosition).getDzCount() + 1)));
                videoAdapter.getData().get(heartPosition).setDzCount(videoAdapter.getData().get(heartPosition).getDzCount() + 1);
            } else {
                ToastUtils.showAppToast("\u53d6\u6d88\u70b9\u8d5e\u6210\u529f");
                heartIcon.setImageResource(R.drawable.heart_icon);
                heartCountText.setText(NumberFormatUtils.formatCount((long) (videoAdapter.getData().get(heartPosition).getDzCount() - 1)));
                videoAdapter.getData().get(heartPosition).setDzCount(videoAdapter.getData().get(heartPosition).getDzCount() - 1);
            }
            videoAdapter.getData().get(heartPosition).setIsDz(dzStatus);
        } else {
            // A comment like updates the row saved in cmtPosition and redraws only that row.
            cmtAdapter.getData().get(cmtPosition).setIsDz(dzStatus);
            if (dzStatus == 0) {
                ToastUtils.showAppToast("\u70b9\u8d5e\u6210\u529f");
                cmtAdapter.getData().get(cmtPosition).setDzCount(cmtAdapter.getData().get(cmtPosition).getDzCount() + 1);
            } else {
                ToastUtils.showAppToast("\u53d6\u6d88\u70b9\u8d5e\u6210\u529f");
                cmtAdapter.getData().get(cmtPosition).setDzCount(cmtAdapter.getData().get(cmtPosition).getDzCount() - 1);
            }

            cmtAdapter.notifyItemChanged(cmtPosition);
        }
    }

    @Override
    public void onFollowed() {
        ToastUtils.showAppToast("\u5173\u6ce8\u6210\u529f");
        findCurrentViews();
        // Every item by the same author as the clicked item is marked with isGz 0, then the follow
        // icon on the page on screen is hidden.
        for (VideoListBean bean : videoAdapter.getData()) {
            if (bean.getUserId() == videoAdapter.getData().get(heartPosition).getUserId()) {
                bean.setIsGz(0);
            }
        }
        addFollowIcon.setVisibility(View.GONE);
    }

    @Override
    public void onDisliked() {
        // A successful dislike closes the screen.
        finish();
    }

    /**
     * 展示更多弹窗
     */
    private void showMorePopup() {
        // The popup is built and measured once; the width measured here places it on every show.
        if (morePopup == null) {
            morePopup = new PopupWindow(this);
            View moreView = View.inflate(this, R.layout.pop_more, null);
            moreView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWidth = moreView.getMeasuredWidth();
            reportText = moreView.findViewById(R.id.tv_jubao);
            saveText = moreView.findViewById(R.id.tv_save);
            notLikeText = moreView.findViewById(R.id.tv_not_like);
            morePopup.setContentView(moreView);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        //举报
        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.dismiss();
                Intent intent = new Intent(SingleVideoActivity.this, PaiKeJuBaoTypeActivity.class);
                intent.putExtra("contentId", videoAdapter.getData().get(currentPosition).getContentId() + "");
                startActivity(intent);
            }
        });
        //保存
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.dismiss();
                // This path does not set shareTarget; when it is empty the download ends in a
                // plain watermarked save.
                downloadVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
            }
        });
        //不喜欢
        notLikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopup.dismiss();
                ((VideoDetailPresenterImpl) presenter).addDislike(videoAdapter.getData().get(currentPosition).getContentId());
            }
        });
        morePopup.setOutsideTouchable(true);
        morePopup.setAnimationStyle(R.style.Scale_aniamtion);
        // The x offset moves the popup left by its width less 80 pixels, so its right edge lands
        // 80 pixels right of the button's left edge; a 300-pixel popup gets an offset of -220.
        morePopup.showAsDropDown(ivMore, -(popupWidth - 80), 0);
    }

    /**
     * //下载视频
     *
     * @param url
     */
    private void downloadVideo(final String url) {
        // The progress dialog is shown first and is hidden again on each path that follows.
        showProgressDialog();
        String saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        String saveVideoPath = Environment.getExternalStorageDirectory() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        // The file name is the text after the URL's last slash: for .../v/abc.mp4 the raw copy
        // goes to oldabc.mp4 and the finished copy to abc.mp4, both in DCIM/Camera on external
        // storage.
        fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        oldFilePath = saveVideoPath + "old" + fileName;
        newFilePath = saveVideoPath + fileName;
        newFile = new File(newFilePath);
        // An existing finished file skips the download: it is shared at once when a channel is
        // set, or a toast reports that it exists.
        if (newFile.exists()) {//判断是否已经下载过了
            if (!TextUtils.isEmpty(shareTarget)) {
                shareToApp(shareTarget);
            } else {
                ToastUtils.showAppToast("\u5df2\u5b58\u5728");
            }
            hideProgressDialog();
        } else {
            // The network and file work run on a new thread, off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadFile(url);
                }
            }).start();
        }
    }

    @Override
    public void onShared() {
        // Raises the share count by one on the page on screen and in the current item.
        findCurrentViews();
        shareCountText.setText(NumberFormatUtils.formatCount((long) (videoAdapter.getData().get(currentPosition).getShareCount() + 1)));
        videoAdapter.getData().get(currentPosition).setShareCount(videoAdapter.getData().get(currentPosition).getShareCount() + 1);
    }

    /**
     * 执行分享操作
     *
     * @param channel
     */
    private void shareToApp(String channel) {
        ((VideoDetailPresenterImpl) presenter).addShare(videoAdapter.getData().get(currentPosition).getContentId());
        // The share is sent to the presenter before any app is launched. Each channel opens a
        // fixed app's launcher activity by explicit component, with no file attached, and clears
        // shareTarget so later saves are not treated as shares. If the launch throws, for example
        // when that app is missing, a toast asks the user to check for it. An unknown code only
        // records the share.
        switch (channel) {
            case "1":
                shareTarget = null;
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showAppToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u5fae\u4fe1");
                }
                break;
            case "2":
                shareTarget = null;
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showAppToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5QQ");
                }
                break;
            case "3":
                shareTarget = null;
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.SplashActivity");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showAppToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u5fae\u535a");
                }
                break;
        }

    }

    /**
     * 下载单个文件
     */
    private void downloadFile(String url) {
        try {
            // Runs on the worker thread started by downloadVideo. The whole response is streamed
            // in 1 KB chunks to the raw file path.
            URL pictureUrl = new URL(url);
            InputStream in = pictureUrl.openConnection().getInputStream();
            byte[] buffer = new byte[1024];
            OutputStream output = new FileOutputStream(oldFilePath);
            int read;
            while ((read = in.read(buffer)) != -1) output.write(buffer, 0, read);
            output.close();
            in.close();
//添加水印处理
            if (!TextUtils.isEmpty(shareTarget)) {
                // A share: WaterVideoActivity exports the watermarked copy, and its RxBus
                // "VideoListActivity" (type "4") resumes the share above.
                startActivity(new Intent(this, WaterVideoActivity.class).putExtra("path", oldFilePath)
                        .putExtra("newPath", newFilePath).putExtra("type", "4"));
                hideProgressDialog();
                return;
            }
            // For a plain save the raw file is watermarked with water.jpg from the app's root
            // directory into the final path; the handler finishes the job when FFmpeg reports
            // back.
            watermarkedPath = WatermarkUtils.buildWatermarkCmd(oldFilePath, AppConstants.rootDir + "water.jpg", newFilePath);
            runFFmpeg(watermarkedPath);
            hideProgressDialog();
        } catch (Exception e) {
            // A failure anywhere in the download or the setup ends the progress dialog and shows a
            // failure toast.
            e.printStackTrace();
            hideProgressDialog();
            ToastUtils.showAppToast("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }

    /**
     * 刷新Media文件
     *
     * @param newFile
     */
    private void scanMedia(File newFile) {
        // Makes the saved video visible to the gallery by a scanner broadcast.
        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        //发送广播后，系统会扫描SD卡上的资源，但是并没有扫描手机里面的文件，因此手机本地相册还是找不到要扫描的图片
        if (Build.VERSION.SDK_INT > 24) {
            // Above API 24 the file is announced through this app's FileProvider content URI and
            // also inserted into the video MediaStore with its path, name and mp4 type; older
            // versions send the plain file URI instead.
            scanIntent.setData(FileProvider.getUriForFile(this, "www.diandianxing.com.diandianxing.fileProvider", newFile));
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, newFile.getPath());
            values.put(MediaStore.Video.Media.TITLE, newFile.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DISPLAY_NAME, newFile.getName());
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        } else {
            scanIntent.setData(Uri.fromFile(newFile));
        }
        sendBroadcast(scanIntent);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROCESS_START:
                    break;
                // On success the raw download is deleted, the output is scanned, and then the
                // pending share runs or a success toast shows.
                case MSG_PROCESS_DONE:
                    hideProgressDialog();
                    deleteSingleFile(oldFilePath);
                    scanMedia(newFile);
                    if (!TextUtils.isEmpty(shareTarget)) {
                        shareToApp(shareTarget);
                    } else {
                        ToastUtils.showAppToast("\u4fdd\u5b58\u6210\u529f");
                    }
                    break;
                // The failure code, and any other code, ends the dialog with a failure toast.
                default:
                    hideProgressDialog();
                    ToastUtils.showAppToast("\u4fdd\u5b58\u5931\u8d25");
                    break;
            }
        }
    };

    /**
     * 执行FFmpeg命令
     *
     * @param commands
     */
    private void runFFmpeg(String[] commands) {
        // A null command array does nothing, so no message reaches the handler in that case.
        if (commands != null) {
            FFmpegCmd.execute(commands, new FFmpegCmd.Callback() {
                @Override
                public void onBegin() {
                    handler.obtainMessage(MSG_PROCESS_START).sendToTarget();
                }

                @Override
                public void onEnd(int result) {
                    // A zero result is reported as done, and the handler then deletes the raw
                    // file and publishes the output file. Any other result is reported as failed.
                    handler.obtainMessage(result == 0 ? MSG_PROCESS_DONE : MSG_SAVE_FAILED).sendToTarget();
                }
            });
        }
    }

    /**
     * 删除单个文件
     */
    private boolean deleteSingleFile(String filePath) {
        // Returns true only when the path is an existing file and the delete succeeds; a missing
        // path or a directory returns false. Each of the three outcomes is logged.
        boolean flag = false;
        File file = new File(filePath);
// 路径存在且为文件则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: \u5220\u9664\u5355\u4e2a\u6587\u4ef6" + filePath + "\u6210\u529f\uff01");
                flag = true;
            } else {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: \u5220\u9664\u5355\u4e2a\u6587\u4ef6" + filePath + "\u5931\u8d25\uff01");
            }
        } else {
            Log.e("--Method--", "Copy_Delete.deleteSingleFile: \u5220\u9664\u5355\u4e2a\u6587\u4ef6" + filePath + "\u4e0d\u5b58\u5728\uff01");
        }
        return flag;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_single_video;
    }

    /**
     * 更多按钮点击
     */
    public void onClickMore(View view) {
        showMorePopup();
    }

    /**
     * 关闭按钮点击
     */
    public void onClickClose(View view) {
        finish();
    }


}
