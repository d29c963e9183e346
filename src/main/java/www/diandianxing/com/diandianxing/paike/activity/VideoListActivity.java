/*
 * Plays a full-screen, vertically paged list of short videos that the launching intent passes in,
 * and loads more pages from one of several list endpoints. ViewPagerLayoutManager's page callbacks
 * set currentPosition, request fresh counts, and start playback in the RecyclerView's first child.
 * findCurrentItemViews caches that child's widgets in fields, and later callbacks update those
 * fields. Presenter requests for like, follow, comment, share and dislike answer through the
 * CommentView callbacks, which patch both the cached views and the beans held by the adapter. A
 * bottom dialog, built on first use, holds a paged comment list with reply and @-mention input.
 * Saving or sharing downloads the video on a worker thread, watermarks it through FFmpegCmd, and
 * finishes on the main thread through a Handler.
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
import android.view.WindowManager;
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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.paike.presenter.CommentContract2;
import www.diandianxing.com.diandianxing.paike.presenter.CommentPresenterImpl;
import www.diandianxing.com.diandianxing.paike.adapter.CmtAdapter;
import www.diandianxing.com.diandianxing.paike.adapter.VideoAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.UserBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.utils.FFmpegCmd;
import www.diandianxing.com.diandianxing.paike.utils.WatermarkUtils;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;
import www.diandianxing.com.diandianxing.paike.widgets.ViewPagerLayoutManager;
import www.diandianxing.com.diandianxing.paike.widgets.OnVideoTouchListener;
import www.diandianxing.com.diandianxing.paike.widgets.OnViewPagerListener;

@InitBase(true)
public class VideoListActivity extends PaikeBaseActivity implements View.OnClickListener, CommentContract2.CommentView {
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Adapter index of the page the pager last selected. Most actions read and write the bean at
     * this index, so it must follow onPageSelected.
     */
    private int currentPosition;
    private VideoAdapter videoAdapter;
    private ImageView thumbImage;
    private RelativeLayout rootView;
    private ImageView playImage;
    private ImageView heartImage;
    private TextView heartNumText;
    private static final String AT_SYMBOL = "@";
    /**
     * Page number for the content list. It starts from the "cur" extra, so the first load-more
     * asks for the page after it. Pull-to-refresh resets it to 1.
     */
    private int page;
    /**
     * Adapter index of the item whose like or follow request is in flight. onLikeChanged and
     * onFollowed read it, so it is set before each such request.
     */
    private int dzPosition;
    private PopupWindow morePopup;

    /**
     * Alternative list endpoints. initViewsAndEvents copies one of them into listUrl according to
     * the "type" extra.
     */
    private String workListUrl = "mine/mine/getContentListByUserId";
    private String likeListUrl = "mine/mine/getLikeListByUserId";
    private String searchListUrl = "paike/home/getListByKeyWord";
    private ImageView addImage;
    /**
     * Holds the MediaPlayer reported by the current VideoView's info callback. playVideo replaces
     * it with a fresh one-slot array each time it runs.
     */
    private MediaPlayer[] mediaPlayers;
    private VideoView videoView;//每个item的视频播放器
    private String logTag = "VideoListActivity";
    /**
     * True while playback should start by itself on page changes. A tap-to-pause or onPause clears
     * it; forward paging, onResume or a tap-to-play sets it again.
     */
    boolean autoPlay = true;
    private TextView msgNumText;
    private TextView shareNumText;
    private RelativeLayout bgLayout;
    private Drawable heartDrawable;
    private int popupWidth;
    private TextView notLikeText;
    private TextView jubaoText;
    private TextView saveText;
    private TextView localText;
    private TextView copyText;
    private CommonDialog shareDialog;
    private CommonDialog jubaoDialog;
    /**
     * Null or empty means a finished save ends with a toast. "1", "2" or "3" means the finished
     * file goes to shareToApp, which clears the field again.
     */
    private String shareTarget;
    private int commentPage = 1;
    private String listUrl = "paike/home/getContentInfoList";
    private CmtAdapter commentAdapter;
    private CommonDialog commentDialog;
    private MsgEditText commentEdit;
    private RecyclerView commentRecycler;
    private ImageView atImage;
    private SwipeRefreshLayout commentRefresh;
    private TextView commentCountText;
    /**
     * -1 means Enter posts a new top-level comment. Any other value is the id of the comment being
     * replied to.
     */
    private int replyCommentId = -1;
    /**
     * The video whose comments the dialog shows. The Enter key handler is created only once and
     * reads this field, so it always targets the video opened last.
     */
    private VideoListBean commentVideo;
    /**
     * Row index in the comment list for a pending like, unlike or delete.
     */
    private int commentPosition;
    private ViewPagerLayoutManager layoutManager;
    private Subscription commentSubscription;
    /**
     * FFmpeg argument array that WatermarkUtils built for the last download.
     */
    private String[] outputPaths;
    private String fileName;
    private File videoFile;
    private String savePath;

    /**
     * Path of the raw download: the final file name prefixed with "old". It is deleted once
     * watermarking succeeds.
     */
    private String oldFilePath;

    /**
     * The presenter is handed to the base class as a BasePresenter, so every presenter call below
     * casts it back to CommentPresenterImpl.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommentPresenterImpl newPresenter() {
        return new CommentPresenterImpl(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
        // The "type" extra selects the list endpoint. Any value other than the three cases keeps
        // the default home list URL.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "work_list":
                listUrl = workListUrl;
                break;
            case "like_list":
                listUrl = likeListUrl;
                break;
            case "search_list":
                listUrl = searchListUrl;
                break;
        }
        String id = getIntent().getStringExtra("id");
        String key = getIntent().getStringExtra("key");
        // "cur" defaults to 1 and "position" to 0, the first video.
        page = getIntent().getIntExtra("cur", 1);
        currentPosition = getIntent().getIntExtra("position", 0);
        // The list from the intent is shown as it is before any network load, and the recycler
        // scrolls straight to the given position.
        ArrayList<VideoListBean> list = getIntent().getParcelableArrayListExtra("list");
        // Users picked on PaiKeGuanZhuActivity arrive on RxBus as UserBean. Key "@" inserts the
        // mention with a null prefix, and key "at" passes AT_SYMBOL as the prefix. These are the
        // same two type values this screen sends from a typed '@' and from the @ button.
        commentSubscription = RxBus.getDefault().toObserverable(UserBean.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleUserBean((UserBean) o);
            }

            public void handleUserBean(UserBean userBean) {
                if (userBean.getKey().equals(AT_SYMBOL) && commentEdit != null) {
                    commentEdit.insertAtUser(null, userBean.getBean().getNickName(), userBean.getBean().getBgzId());
                } else if (userBean.getKey().equals("at") && commentEdit != null) {
                    commentEdit.insertAtUser(AT_SYMBOL, userBean.getBean().getNickName(), userBean.getBean().getBgzId());
                }
            }
        });
        mSubscriptions.add(commentSubscription);

        // The refresh spinner starts at 50 px and comes to rest at 200 px. The true flag lets it
        // scale in as it appears.
        refresh.setProgressViewOffset(true, 50, 200);

        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));

        // The pager layout's callbacks, attached in setupViewPagerListener, drive all video
        // playback.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        videoAdapter = new VideoAdapter();
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(videoAdapter);
        videoAdapter.setNewData(list);
        recycler.scrollToPosition(currentPosition);
        setupViewPagerListener();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 1 again, and showContentList replaces the data
                // whenever page is 1.
                page = 1;
                ((CommentPresenterImpl) presenter).loadUserContent(key, id, page, refresh, listUrl);
            }
        });

        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more raises page before the request, and showContentList appends for any
                // page above 1.
                page++;
                ((CommentPresenterImpl) presenter).loadUserContent(key, id, page, refresh, listUrl);
            }
        }, recycler);

        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add:
                        // Interactions on a video are allowed only when getIsPass() is 0. Taps on
                        // other items are ignored.
                        if (videoAdapter.getData().get(position).getIsPass() == 0) {
                            // dzPosition is recorded so onFollowed knows whose posts to mark as
                            // followed.
                            dzPosition = position;
                            ((CommentPresenterImpl) presenter).followUser(videoAdapter.getData().get(position).getUserId());
                        }
                        break;
                    case R.id.iv_head:
                        // Tapping your own avatar does nothing. The user ids are compared as
                        // strings.
                        if (!MyApplication.getUserId2().equals("" + videoAdapter.getData().get(position).getUserId())) {
                            // When getIsAdv() is 0, the avatar opens the item's external link in
                            // whatever app handles ACTION_VIEW. Otherwise it opens the poster's
                            // profile with the user id as a string extra.
                            if (videoAdapter.getData().get(position).getIsAdv() == 0) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(videoAdapter.getData().get(position).getExternalLinks()));
                                intent.setAction("android.intent.action.VIEW");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(VideoListActivity.this, OtherPersonActivity.class);
                                intent.putExtra("id", "" + videoAdapter.getData().get(position).getUserId());
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.ll_dz:
                        if (videoAdapter.getData().get(position).getIsPass() == 0) {
                            // dzPosition tells onLikeChanged which bean to update.
                            dzPosition = position;
                            // The code treats isDz 0 as already liked, so a tap on a liked item
                            // unlikes it and any other value likes it. The empty first argument
                            // marks this as a video like rather than a comment like.
                            if (videoAdapter.getData().get(position).getIsDz() == 0) {
                                ((CommentPresenterImpl) presenter).unlikeComment("", videoAdapter.getData().get(position).getContentId());
                            } else {
                                ((CommentPresenterImpl) presenter).likeComment("", videoAdapter.getData().get(position).getContentId());
                            }
                        }
                        break;
                    case R.id.tv_msg_num:
                        // getCommentStatus() of 1 disables comments and shows a toast instead of
                        // the dialog.
                        if (videoAdapter.getData().get(position).getCommentStatus() == 1) {
                            ToastUtils.showAppToast("该视频禁止评论！");
                        } else {
                            if (videoAdapter.getData().get(position).getIsPass() == 0) {
                                showCommentDialog(videoAdapter.getData().get(position));
                            }
                        }
                        break;
                    case R.id.tv_share_num:
                        // Only passed items can be shared. Sharing first saves the watermarked
                        // video, as chosen in onClick.
                        if (videoAdapter.getData().get(position).getIsPass() == 0) {
                            showShareDialog();
                        }
                        break;
                }
            }
        });
    }

    /**
     * The first call builds the dialog, its views and the listeners that do not depend on the
     * video. Every call then resets reply state, loads comment page 1 for data, and rebinds the
     * load-more and refresh listeners so they capture this video. The sheet is 500 dp tall, sits
     * at the bottom and closes on an outside touch.
     */
    private void showCommentDialog(VideoListBean data) {
        commentVideo = data;
        if (commentDialog == null) {
            commentDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_cmt)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(VideoListActivity.this, 500))
                    .setCancelOnTouchOutside(true)
                    .build();

            ImageView closeView = (ImageView) commentDialog.getView(R.id.iv_close);
            commentEdit = (MsgEditText) commentDialog.getView(R.id.et_cmt);
            commentCountText = (TextView) commentDialog.getView(R.id.tv_num);
            atImage = (ImageView) commentDialog.getView(R.id.iv_at);
            commentRecycler = (RecyclerView) commentDialog.getView(R.id.rv_list);
            commentRefresh = (SwipeRefreshLayout) commentDialog.getView(R.id.refresh);
            commentAdapter = new CmtAdapter(R.layout.item_cmt, commentDialog);
            commentRecycler.setLayoutManager(new LinearLayoutManager(VideoListActivity.this));
            commentRecycler.setAdapter(commentAdapter);
            // Row child clicks: the avatar opens the commenter's profile, and the heart toggles
            // the like on that comment.
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_head:
                            Intent intent = new Intent(VideoListActivity.this, OtherPersonActivity.class);
                            intent.putExtra("id", "" + commentAdapter.getData().get(position).getFromUid());
                            startActivity(intent);
                            break;
                        case R.id.iv_dianzan:
                            // commentPosition is saved so onLikeChanged updates this row. As for
                            // videos, isDz 1 means not yet liked, so a like is sent; any other
                            // value sends an unlike. The comment id goes as a string.
                            commentPosition = position;
                            if (commentAdapter.getData().get(position).getIsDz() == 1) {
                                ((CommentPresenterImpl) presenter).likeComment("" + commentAdapter.getData().get(position).getCommentId(), commentAdapter.getData().get(position).getContentId());
                            } else {
                                ((CommentPresenterImpl) presenter).unlikeComment("" + commentAdapter.getData().get(position).getCommentId(), commentAdapter.getData().get(position).getContentId());
                            }
                            break;
                    }
                }
            });

            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a comment makes the next Enter a reply to it and shows its author's
                    // nickname in the hint.
                    replyCommentId = commentAdapter.getData().get(position).getCommentId();
                    commentEdit.setHint("回复@" + commentAdapter.getData().get(position).getFromNikeName());
                }
            });

            commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // A long press offers delete on the user's own comments and report on everyone
                    // else's. Only the delete path records commentPosition, which onCommentDeleted
                    // uses to remove the row.
                    if (TextUtils.equals("" + commentAdapter.getData().get(position).getFromUid(), MyApplication.getUserId2())) {
                        commentPosition = position;
                        showReportDialog("删除", commentAdapter.getData().get(position));
                    } else {
                        showReportDialog("举报", commentAdapter.getData().get(position));
                    }
                    return false;
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentDialog.close();
                }
            });
            atImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The @ button opens the follow list with type "at". The chosen user comes
                    // back through the RxBus subscription.
                    Intent intent = new Intent(VideoListActivity.this, PaiKeGuanZhuActivity.class);
                    intent.putExtra("type", "at");
                    startActivity(intent);
                }
            });
            commentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count == 1 means exactly one character was inserted. The check then reads
                    // the last character of the whole text, and an '@' there opens the follow list
                    // with type "@".
                    if (count == 1) {
                        if (s.charAt(s.length() - 1) == AT_SYMBOL.charAt(0)) {
                            Intent intent = new Intent(VideoListActivity.this, PaiKeGuanZhuActivity.class);
                            intent.putExtra("type", AT_SYMBOL);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            commentEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 67 is KeyEvent.KEYCODE_DEL. A delete press while the field is blank
                    // (ignoring spaces) cancels reply mode and restores the default hint.
                    if (keyCode == 67 && TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        commentEdit.setHint("我也来评论...");
                        replyCommentId = -1;
                    }
                    // The comment is sent only on ACTION_UP, so one Enter press posts once. The
                    // text with mention ids and the id list come from MsgEditText. Returning false
                    // lets the field handle the key as well.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (replyCommentId != -1) {
                                ((CommentPresenterImpl) presenter).replyComment(commentVideo.getContentId(), replyCommentId, commentEdit.getUserIdString(), commentEdit.getUserId());
                            } else {
                                ((CommentPresenterImpl) presenter).addComment(commentEdit.getUserIdString(), commentVideo.getContentId(), commentEdit.getUserId());
                            }
                        }
                    }

                    return false;
                }
            });
        }
        // Reset on every open, so a reply target chosen under a previous video is not reused.
        commentEdit.setHint("我也来评论...");
        replyCommentId = -1;
        commentPage = 1;
        ((CommentPresenterImpl) presenter).loadComments(data.getContentId(), commentRefresh, commentPage);
        // Setting the listener again replaces the old one, whose captured data belonged to the
        // video opened before.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentPage++;
                ((CommentPresenterImpl) presenter).loadComments(data.getContentId(), commentRefresh, commentPage);
            }
        }, commentRecycler);
        commentRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
                ((CommentPresenterImpl) presenter).loadComments(data.getContentId(), commentRefresh, commentPage);
            }
        });
        commentDialog.show();
    }

    /**
     * Removes the row saved at commentPosition and lowers the count on the video at
     * currentPosition by one. The new count is then written to the dialog header and to the page's
     * comment counter.
     */
    @Override
    public void onCommentDeleted() {
        ToastUtils.showAppToast("删除成功");
        commentAdapter.remove(commentPosition);
        videoAdapter.getData().get(currentPosition).setCmtCount(videoAdapter.getData().get(currentPosition).getCmtCount() - 1);
        commentCountText.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + "条评论");
        msgNumText.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + "");
    }

    @Override
    public void showContentInfo(VideoListBean data, int pos) {
        if (videoAdapter.getData() != null) {
            // Fresh counts are applied only if pos still equals currentPosition, so a reply that
            // arrives after the user has paged on is dropped.
            if (videoAdapter.getData().get(pos) != null && currentPosition == pos) {
                heartNumText.setText(NumberFormatUtils.formatCount(data.getDzCount()));
                msgNumText.setText(NumberFormatUtils.formatCount(data.getCmtCount()));
                shareNumText.setText(NumberFormatUtils.formatCount(data.getShareCount()));
                // The follow button is hidden when getIsGz() is 0 (already followed), when the
                // post is the user's own, or when getIsAdv() is not 1.
                if (data.getIsGz() == 0 || MyApplication.getUserId2().equals("" + data.getUserId()) || data.getIsAdv() != 1) {
                    addImage.setVisibility(View.GONE);
                } else {
                    addImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Bottom action sheet for one comment, built on first use. Its action and copy listeners are
     * set again on every call so they capture the current actionName and item.
     */
    private void showReportDialog(final String actionName, final CmtBean item) {
        if (jubaoDialog == null) {
            jubaoDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_jubao_del)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setCancelOnTouchOutside(true)
                    .build();
            localText = (TextView) jubaoDialog.getView(R.id.tv_local);
            copyText = (TextView) jubaoDialog.getView(R.id.tv_copy);
            jubaoDialog.getView(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jubaoDialog.dismiss();
                }
            });
        }
        localText.setText(actionName);
        localText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report opens the report screen with both the video id and the comment id. Any
                // other action deletes the comment through the presenter. In both cases the video
                // is the one at currentPosition.
                if (actionName.equals("举报")) {
                    Intent intent = new Intent(VideoListActivity.this, PaiKeJuBaoTypeActivity.class);
                    intent.putExtra("contentId", "" + videoAdapter.getData().get(currentPosition).getContentId());
                    intent.putExtra("commentId", "" + item.getCommentId());
                    startActivity(intent);
                } else {
                    ((CommentPresenterImpl) presenter).deleteComment(item.getCommentId(), videoAdapter.getData().get(currentPosition).getContentId());
                }
                jubaoDialog.dismiss();
            }
        });
        copyText.setOnClickListener(new View.OnClickListener() {
            public String copiedText;

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the comment text, prefixed with the reply target's nickname when the
                // comment has one.
                copiedText = item.getFromContent();
                if (!TextUtils.isEmpty(item.getReplyNikeName())) {
                    copiedText = "回复@" + item.getReplyNikeName() + copiedText;
                }
                // Mentions are stored in the text as '@' followed by digits. Each match, in order,
                // is replaced by '@' plus the nickname at the same index in getAtList(). For
                // example, "hi @12 and @7" with nicknames [Ann, Bo] becomes "hi @Ann and @Bo".
                // Matches beyond the list length keep their digits, and quoteReplacement keeps any
                // '$' or '\' in a nickname literal.
                if (item.getAtList() != null && item.getAtList().size() > 0) {
                    Matcher matcher = Pattern.compile("@[0-9]\\d*").matcher(copiedText);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < item.getAtList().size() && matcher.find(); i++) {
                        matcher.appendReplacement(buffer, Matcher.quoteReplacement("@" + item.getAtList().get(i).getNickName()));
                    }
                    matcher.appendTail(buffer);
                    copiedText = buffer.toString();
                }
                // The clip has a null label and plain text only.
                ClipData clip = ClipData.newPlainText(null, copiedText);
                clipboard.setPrimaryClip(clip);
                jubaoDialog.dismiss();
            }
        });
        jubaoDialog.show();
    }

    @Override
    public void showComments(List<CmtBean> cmts) {
        // The total comes from getCmtCount() of the first returned comment. An empty first page
        // shows zero, and an empty later page leaves the counts as they are.
        if (cmts != null && cmts.size() != 0) {
            commentCountText.setText(cmts.get(0).getCmtCount() + "条评论");
            msgNumText.setText(cmts.get(0).getCmtCount() + "");
        } else if (commentPage == 1) {
            commentCountText.setText("0条评论");
            msgNumText.setText("0");
        }

        // The list is changed only while the dialog is showing. Page 1 replaces it, later pages
        // append after completing the load-more state.
        if (commentDialog.isShowing()) {
            if (commentPage == 1) {
                commentAdapter.setNewData(cmts);
            } else {
                commentAdapter.loadMoreComplete();
                commentAdapter.addData(cmts);
            }
            // A page with fewer than 10 rows is treated as the last one, so load-more is switched
            // off. For example, 7 rows end it and 10 keep it open.
            if (cmts == null || cmts.size() == 0 || cmts.size() < 10) {
                commentAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * After a post it clears the field and the reply state, then reloads comment page 1. It also
     * adds one to the cached count: the views get count + 1 first, and the bean is then set to the
     * same value.
     */
    @Override
    public void onCommentAdded(int contentId) {
        commentEdit.setText("");
        commentEdit.setHint("我也来评论...");
        replyCommentId = -1;
        commentPage = 1;
        ((CommentPresenterImpl) presenter).loadComments(contentId, commentRefresh, commentPage);
        msgNumText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(currentPosition).getCmtCount() + 1));
        commentCountText.setText((videoAdapter.getData().get(currentPosition).getCmtCount() + 1) + "条评论");
        videoAdapter.getData().get(currentPosition).setCmtCount(videoAdapter.getData().get(currentPosition).getCmtCount() + 1);
    }

    /**
     * Looks up the current page's views again, then writes the share count + 1 to both the counter
     * and the bean.
     */
    @Override
    public void onShared() {
        findCurrentItemViews();
        shareNumText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(currentPosition).getShareCount() + 1));
        videoAdapter.getData().get(currentPosition).setShareCount(videoAdapter.getData().get(currentPosition).getShareCount() + 1);
    }

    /**
     * ViewPager 监听
     */
    private void setupViewPagerListener() {
        // Init, selection and layout completion each start playback on the visible page when
        // autoPlay is set. Release stops the page that is leaving.
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                if (autoPlay) {
                    playVideo(0);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(logTag, "释放位置:" + position + " 下一页:" + isNext);
                int index;
                // When paging forward the page leaving is child 0; when paging back it is child 1.
                // Paging forward also turns autoPlay back on.
                if (isNext) {
                    index = 0;
                    autoPlay = true;
                } else {
                    index = 1;
                }

                resetItem(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(logTag, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                // The selected page becomes current and its latest counts are requested. The
                // position goes along so showContentInfo can match the reply.
                currentPosition = position;
                ((CommentPresenterImpl) presenter).loadContentInfo(videoAdapter.getData().get(position).getContentId(), position);
                if (autoPlay) {
                    playVideo(0);
                }
            }

            public void onLayoutComplete() {
                if (autoPlay) {
                    playVideo(0);
                }
            }
        });

    }

    @Override
    public void onPause() {
        Log.e(logTag, "onPause");
        super.onPause();
        // videoView stays null until a page has been played, so before that there is nothing to
        // pause or start.
        if (this.videoView != null) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        Log.e(logTag, "onResume");
        super.onResume();
        if (this.videoView != null) {
            startPlayback();
        }

    }

    /**
     * Keeps autoPlay in step with the player, so later paging respects whether the user left the
     * video paused.
     */
    private void startPlayback() {
        videoView.start();
        playImage.animate().alpha(0f).start();
        autoPlay = true;
    }

    private void pausePlayback() {
        videoView.pause();
        autoPlay = false;
    }

    /**
     * Caches the first child's views, starts its VideoView, and reports a view through countView
     * for items whose getIsAdv() is 0. The tap and double-tap handler is attached only when
     * getIsPass() is 0.
     */
    private void playVideo(int index) {
        findCurrentItemViews();
        if (this.videoView == null) return;
        // A fresh holder for each played page. onInfo fills its single slot.
        this.mediaPlayers = new MediaPlayer[1];
        if (videoAdapter.getData().get(currentPosition).getIsAdv() == 0) {
            ((CommentPresenterImpl) presenter).countView(videoAdapter.getData().get(currentPosition).getContentId());
        }
        videoView.start();

        // On the first info event the player is set to loop and the cover thumbnail fades out over
        // 200 ms.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(final MediaPlayer mp, int what, int extra) {
                mediaPlayers[0] = mp;
                Log.e(logTag, "onInfo");
                mp.setLooping(true);
                thumbImage.animate().alpha(0f).setDuration(200).start();
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mp) {
                Log.e(logTag, "onPrepared");
            }
        });
        if (videoAdapter.getData().get(currentPosition).getIsPass() == 0) {
            bgLayout.setOnTouchListener(new OnVideoTouchListener() {
                @Override
                public boolean onDoubleClick(View view, MotionEvent event, int position) {
                    // A double-tap on a liked item (isDz 0) only shows the heart. Otherwise it
                    // sends likeContent and at once marks the bean liked, adds one to its count
                    // and switches the icon, before any reply arrives.
                    if (videoAdapter.getData().get(currentPosition).getIsDz() == 0) {
                        showHeartAnimation(event);
                    } else {
                        ((CommentPresenterImpl) presenter).likeContent(videoAdapter.getData().get(currentPosition).getContentId());
                        heartImage.setImageResource(R.drawable.heart_icon_s);
                        videoAdapter.getData().get(currentPosition).setIsDz(0);
                        heartNumText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(currentPosition).getDzCount() + 1));
                        videoAdapter.getData().get(currentPosition).setDzCount(videoAdapter.getData().get(currentPosition).getDzCount() + 1);
                        showHeartAnimation(event);
                    }
                    return false;
                }

                @Override
                public boolean onSingleClick(View view, MotionEvent event, int position) {
                    // A single tap toggles play and pause. The play icon shows while paused, and
                    // autoPlay records the state.
                    if (videoView.isPlaying()) {
                        playImage.animate().alpha(1f).start();
                        videoView.pause();
                        autoPlay = false;
                    } else {
                        playImage.animate().alpha(0f).start();
                        videoView.start();
                        autoPlay = true;
                    }
                    return false;
                }
            });

        }

    }

    /**
     * Adds a short-lived heart image at the touch point inside bgLayout. It shrinks quickly from
     * 1.2x, then fades, grows and rises over 500 ms, and is then removed.
     */
    private void showHeartAnimation(MotionEvent event) {
        ImageView imageView = new ImageView(mContext);
        heartDrawable = getResources().getDrawable(R.drawable.heart_red);

        //根据触摸点和爱心图片的尺寸确定爱心的位置
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        // Centers the heart horizontally on the finger and puts its bottom edge at the finger.
        // Example: an 80x70 drawable tapped at (300, 500) gets a left margin of 260 and a top
        // margin of 430.
        params.leftMargin = (int) (event.getX() - heartDrawable.getIntrinsicWidth() / 2);
        params.topMargin = (int) (event.getY() - heartDrawable.getIntrinsicHeight());

        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setRotation(randomRotation());
        //把imageview设置成爱心
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(params);

        //将爱心添加到布局中
        bgLayout.addView(imageView);

        //添加爱心动画
        AnimatorSet scaleSet = createScaleAnimator(imageView);
        final AnimatorSet fadeSet = createFadeAnimator(imageView);

        // When the scale set ends the fade starts, and when the fade ends the heart view is
        // removed from bgLayout, so no hearts pile up in the layout.
        scaleSet.start();
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                fadeSet.start();
            }
        });
        fadeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                bgLayout.removeView(imageView);
            }
        });
    }

    /**
     * Both axes go from 1.2 to 1.0 together in 100 ms.
     */
    private final AnimatorSet createScaleAnimator(ImageView imageView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX",
                1.2f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY",
                1.2f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(animatorX, animatorY);
        scaleSet.setDuration(100);
        return scaleSet;
    }

    /**
     * Over 500 ms the heart fades to 10% alpha, doubles in size and moves 150 px upward, all at
     * once.
     */
    private final AnimatorSet createFadeAnimator(ImageView imageView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.1f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX",
                1f, 2.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY",
                1f, 2.0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY",
                0f, -150f);

        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.playTogether(alpha, animatorX, animatorY, translationY);
        fadeSet.setDuration(500);
        return fadeSet;
    }

    //爱心随机角度
    private final float randomRotation() {
        // nextInt(40) gives 0 to 39, so the tilt ranges from -20 to 19 degrees.
        Random random = new Random();
        return (float) (random.nextInt(40) - 20);
    }


    /**
     * Takes child 0 of the RecyclerView as the current page and caches its widgets in the fields
     * that playback, the counters and the follow button use. If no child is attached, the old
     * references are kept.
     */
    private void findCurrentItemViews() {
        View holderView = recycler.getChildAt(0);
        if (holderView != null) {
            videoView = (VideoView) holderView.findViewById(R.id.video_view);
            addImage = (ImageView) holderView.findViewById(R.id.iv_add);
            playImage = (ImageView) holderView.findViewById(R.id.img_play);
            bgLayout = (RelativeLayout) holderView.findViewById(R.id.bg);
            thumbImage = (ImageView) holderView.findViewById(R.id.img_thumb);
            rootView = (RelativeLayout) holderView.findViewById(R.id.root_view);
            heartImage = (ImageView) holderView.findViewById(R.id.iv_heart);
            heartNumText = (TextView) holderView.findViewById(R.id.tv_heart_num);
            msgNumText = (TextView) holderView.findViewById(R.id.tv_msg_num);
            shareNumText = (TextView) holderView.findViewById(R.id.tv_share_num);
        }
    }

    /**
     * Stops the video in the child at index, shows its thumbnail again and hides the play icon, so
     * a page shown again starts from its cover. A missing child, or one without a VideoView, is
     * skipped.
     */
    private void resetItem(int index) {
        View itemView = recycler.getChildAt(index);
        if (itemView == null) {
            return;
        }
        VideoView video = (VideoView) itemView.findViewById(R.id.video_view);
        if (video != null) {
            ImageView thumbImage = (ImageView) itemView.findViewById(R.id.img_thumb);
            ImageView playImage = (ImageView) itemView.findViewById(R.id.img_play);
            video.stopPlayback();
            thumbImage.animate().alpha(1f).start();
            playImage.animate().alpha(0f).start();
        }
    }


    /**
     * Page 1 replaces the adapter data. Later pages append after completing the load-more state.
     */
    @Override
    public void showContentList(List<VideoListBean> data) {
        if (page == 1) {
            videoAdapter.setNewData(data);
        } else {
            videoAdapter.loadMoreComplete();
            videoAdapter.addData(data);
        }

        // A page with fewer than 12 items is treated as the last one. For example, 8 items end
        // load-more and 12 leave it open.
        if (data == null || data.size() == 0 || data.size() < 12) {
            videoAdapter.loadMoreEnd();
        }
    }


    /**
     * An empty message means the result is for a video, at dzPosition; otherwise it is for the
     * comment at commentPosition. A result of 0 is a new like and any other value an unlike. The
     * count moves by one and the result is stored as isDz.
     */
    @Override
    public void onLikeChanged(int result, String message) {
        if (TextUtils.isEmpty(message)) {
            // The heart icon and number written here belong to the page found in child 0.
            findCurrentItemViews();
            if (result == 0) {
                ToastUtils.showAppToast("点赞成功");
                heartImage.setImageResource(R.drawable.heart_icon_s);
                heartNumText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(dzPosition).getDzCount() + 1));
                videoAdapter.getData().get(dzPosition).setDzCount(videoAdapter.getData().get(dzPosition).getDzCount() + 1);
            } else {
                ToastUtils.showAppToast("取消点赞成功");
                heartImage.setImageResource(R.drawable.heart_icon);
                heartNumText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(dzPosition).getDzCount() - 1));
                videoAdapter.getData().get(dzPosition).setDzCount(videoAdapter.getData().get(dzPosition).getDzCount() - 1);
            }
            videoAdapter.getData().get(dzPosition).setIsDz(result);
        } else {
            commentAdapter.getData().get(commentPosition).setIsDz(result);
            if (result == 0) {
                ToastUtils.showAppToast("点赞成功");
                commentAdapter.getData().get(commentPosition).setDzCount(commentAdapter.getData().get(commentPosition).getDzCount() + 1);
            } else {
                ToastUtils.showAppToast("取消点赞成功");
                commentAdapter.getData().get(commentPosition).setDzCount(commentAdapter.getData().get(commentPosition).getDzCount() - 1);
            }
            commentAdapter.notifyItemChanged(commentPosition);
        }

    }

    /**
     * Marks every loaded item by the same poster as the item at dzPosition as followed (isGz 0),
     * then hides the follow button on the current page.
     */
    @Override
    public void onFollowed() {
        ToastUtils.showAppToast("关注成功");
        findCurrentItemViews();
        for (VideoListBean bean : videoAdapter.getData()) {
            if (bean.getUserId() == videoAdapter.getData().get(dzPosition).getUserId()) {
                bean.setIsGz(0);
            }
        }
        addImage.setVisibility(View.GONE);
    }

    @Override
    public void onDisliked() {
        // Removes the current video from the list after the dislike succeeds.
        videoAdapter.remove(currentPosition);
    }

    /**
     * The popup is built and measured on first use, and its click listeners are set again on each
     * show. The x offset -(popupWidth - 80) moves it left of the more button: a 300 px wide popup
     * opens 220 px left of the button's left edge.
     */
    private void showMorePopup() {
        if (morePopup == null) {
            morePopup = new PopupWindow(this);
            View view = View.inflate(this, R.layout.pop_more, null);
            view.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWidth = view.getMeasuredWidth();
            jubaoText = (TextView) view.findViewById(R.id.tv_jubao);
            saveText = (TextView) view.findViewById(R.id.tv_save);
            notLikeText = (TextView) view.findViewById(R.id.tv_not_like);
            morePopup.setContentView(view);
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        jubaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                Intent intent = new Intent(VideoListActivity.this, PaiKeJuBaoTypeActivity.class);
                intent.putExtra("contentId", "" + videoAdapter.getData().get(currentPosition).getContentId());
                startActivity(intent);
            }
        });

        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                // Saves the current video. When shareTarget is unset the save ends in a toast
                // rather than a share.
                saveVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
            }
        });

        notLikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
                ((CommentPresenterImpl) presenter).dislikeContent(videoAdapter.getData().get(currentPosition).getContentId());
            }
        });
        morePopup.setOutsideTouchable(true);
        morePopup.setAnimationStyle(R.style.Scale_aniamtion);
        morePopup.showAsDropDown(ivMore, -(popupWidth - 80), 0);
    }

    /**
     * Saves into DCIM/Camera on external storage, using the last path segment of the URL as the
     * file name. If the watermarked file already exists, the download is skipped and the file is
     * either shared or reported as existing. Otherwise downloadVideo runs on a new thread.
     * Example: ".../v/clip.mp4" downloads to "oldclip.mp4" and is written out as "clip.mp4".
     */
    private void saveVideo(final String videoUrl) {
        showProgressDialog();
        String cameraDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        final String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;//保存路径
        fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length());
        oldFilePath = cameraPath + "old" + fileName;
        savePath = cameraPath + fileName;
        // videoFile is read later by the Handler to notify the media scanner.
        videoFile = new File(savePath);
        if (videoFile.exists()) {
            if (!TextUtils.isEmpty(shareTarget)) {
                shareToApp(shareTarget);
            } else {
                ToastUtils.showAppToast("已存在");
            }
            hideProgressDialog();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadVideo(videoUrl);
                }
            }).start();
        }
    }

    /**
     * Runs off the main thread. It copies the response into oldFilePath in 1 KB chunks, then
     * builds the watermark command with the image rootDir + "water.jpg" and starts FFmpeg. Any
     * exception posts MSG_ERROR, which the Handler reports as a failure on the main thread.
     */
    private void downloadVideo(String videoUrl) {
        try {
            URL url = new URL(videoUrl);
            URLConnection connection = url.openConnection();
            InputStream is = connection.getInputStream();
            byte[] bytes = new byte[1024];
            int len;
            OutputStream os = new FileOutputStream(oldFilePath);
            while ((len = is.read(bytes)) != -1) {
                os.write(bytes, 0, len);
            }
            os.close();
            is.close();
            String imgPath = AppConstants.rootDir + "water.jpg";
            outputPaths = WatermarkUtils.buildWatermarkCmd(oldFilePath, imgPath, savePath);
            runFFmpeg(outputPaths);
            Log.e(logTag, "download-finish");

        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(MSG_ERROR).sendToTarget();
            Log.e(logTag, "e.getMessage() --- " + e.getMessage());
        }
    }

    /**
     * On API levels above 24 the file is wrapped in a FileProvider URI and also inserted into
     * MediaStore video rows with an mp4 MIME type. Older versions broadcast a plain file URI.
     */
    private void notifyMediaScanner(File file) {
        Intent scannerIntent = new Intent();
        scannerIntent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        if (Build.VERSION.SDK_INT > 24) {
            Uri contentUri = FileProvider.getUriForFile(VideoListActivity.this, "www.diandianxing.com.diandianxing.fileProvider", file);
            scannerIntent.setData(contentUri);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getPath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            scannerIntent.setData(Uri.fromFile(file));
        }
        sendBroadcast(scannerIntent);
    }

    //视频处理完毕消息
    private static final int MSG_END = 102;
    //视频处理开始
    private static final int MSG_BEGIN = 101;
    //错误
    private static final int MSG_ERROR = 103;

    /**
     * Created by a field initializer while the activity is constructed, so it handles messages on
     * that thread's looper. The download thread and the FFmpeg callbacks post here instead of
     * touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_BEGIN:

                    break;

                // On success the raw download is deleted and the watermarked file is announced to
                // the media scanner. The file is then shared, or a saved toast appears.
                case MSG_END:
                    hideProgressDialog();
                    deleteSingleFile(oldFilePath);
                    notifyMediaScanner(videoFile);
                    if (!TextUtils.isEmpty(shareTarget)) {
                        shareToApp(shareTarget);
                    } else {
                        ToastUtils.showAppToast("保存成功");
                    }
                    break;

                // MSG_ERROR, or any other code, hides the progress dialog and shows a failure
                // toast.
                default:
                    hideProgressDialog();
                    ToastUtils.showAppToast("保存失败");
                    break;

            }
        }
    };

    private void runFFmpeg(final String[] outputPaths) {
        if (null == outputPaths) {
            return;
        }
        // An FFmpeg exit code of 0 maps to MSG_END and any other code to MSG_ERROR. Both go
        // through the Handler.
        FFmpegCmd.execute(outputPaths, new FFmpegCmd.Callback() {
            @Override
            public void onBegin() {
                Log.i(logTag, "handle video onBegin...");
                handler.obtainMessage(MSG_BEGIN).sendToTarget();
            }

            @Override
            public void onEnd(int code) {
                Log.i(logTag, "handle video onEnd...");
                handler.obtainMessage(code == 0 ? MSG_END : MSG_ERROR).sendToTarget();
            }
        });
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    private boolean deleteSingleFile(String filePath) {
        // A directory or a missing path returns false and nothing is deleted.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * Records the share through shareContent, then handles type "1", "2" or "3". Each clears
     * shareTarget and launches one fixed external app by explicit component with
     * FLAG_ACTIVITY_NEW_TASK. If that app is absent, startActivity throws and a toast asks the
     * user to install it. Any other type only records the share.
     */
    private void shareToApp(final String type) {
        ((CommentPresenterImpl) presenter).shareContent(videoAdapter.getData().get(currentPosition).getContentId());
        switch (type) {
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
                    ToastUtils.showAppToast("请检查是否安装微信");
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
                    ToastUtils.showAppToast("请检查是否安装QQ");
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
                    ToastUtils.showAppToast("请检查是否安装微博");
                }
                break;
        }
    }

    /**
     * Built on first use. Its six buttons are bound to this activity's onClick each time it opens.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_paike_share)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setCancelOnTouchOutside(true)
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

    /**
     * Both buttons of each pair set the same target. The video is then saved, and shareToApp hands
     * it on once watermarking ends, or right away if the file already exists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                shareDialog.dismiss();
                break;
            case R.id.tv_wx:
            case R.id.tv_pyq:
                shareTarget = "1";
                saveVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
                shareDialog.dismiss();
                break;
            case R.id.tv_qq:
            case R.id.tv_qzone:
                shareTarget = "2";
                saveVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
                shareDialog.dismiss();
                break;
            case R.id.tv_wb:
                shareTarget = "3";
                saveVideo(videoAdapter.getData().get(currentPosition).getVideoUrl());
                shareDialog.dismiss();
                break;
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_video_list;
    }

    /**
     * The more menu opens only for items whose getIsPass() is 0.
     */
    public void onClickMore(View view) {
        if (videoAdapter.getData().get(currentPosition).getIsPass() == 0) {
            showMorePopup();
        }
    }

    public void onClickClose(View view) {
        finish();
    }
}
