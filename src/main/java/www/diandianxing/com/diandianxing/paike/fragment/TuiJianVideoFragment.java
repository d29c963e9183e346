/*
 * Shows a vertically paged feed of short videos from a list endpoint, plays the page on screen,
 * and hosts a bottom-sheet comment dialog with @-mentions, replies, likes, copy, delete and
 * report. Pages arrive from the presenter in showContentList. The pager listener tracks
 * currentPosition, asks for per-item counts and starts playback, while refreshCurrentViews
 * re-binds the view fields to the first attached RecyclerView child so later updates write into
 * that page. Taps call the presenter, and its callbacks patch both the adapter's beans and the
 * visible counters. Playback is gated by playEnabled, the fragment's visibility hint and the host
 * PaiKeActivity's current tab being "video".
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.NumberFormatUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.CommonDialog;
import www.diandianxing.com.diandianxing.paike.presenter.ContentContract;
import www.diandianxing.com.diandianxing.paike.presenter.ContentPresenterImpl;
import www.diandianxing.com.diandianxing.paike.activity.OtherPersonActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeGuanZhuActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeJuBaoTypeActivity;
import www.diandianxing.com.diandianxing.paike.adapter.CmtAdapter;
import www.diandianxing.com.diandianxing.paike.adapter.VideoAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.UserBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;
import www.diandianxing.com.diandianxing.paike.widgets.ViewPagerLayoutManager;
import www.diandianxing.com.diandianxing.paike.widgets.OnVideoTouchListener;
import www.diandianxing.com.diandianxing.paike.widgets.OnViewPagerListener;

public class TuiJianVideoFragment extends PaikeBaseFragment implements ContentContract.ContentView {

    /**
     * Built lazily on the first showCommentDialog call and reused afterwards, so et_cmt, tv_num,
     * cmt_rvlist, comment_refresh and cmtAdapter stay null until then.
     */
    private CommonDialog commentDialog;
    private MsgEditText et_cmt;
    private TextView tv_num;
    private ImageView iv_at;
    private RecyclerView cmt_rvlist;
    /**
     * Index into cmtAdapter's data of the comment last liked or long-pressed; onLikeChanged and
     * onCommentDeleted act on this index.
     */
    private int selectedCommentPosition;
    private SwipeRefreshLayout comment_refresh;
    private CmtAdapter cmtAdapter;
    private TextView tv_local;
    /**
     * Receives UserBean events carrying the user picked for an @-mention and inserts that user
     * into et_cmt.
     */
    private Subscription userSubscription;
    private static final String AT_SYMBOL = "@";
    private ImageView iv_add;
    /**
     * One-slot array that receives the MediaPlayer handed to the info listener in playVideo.
     */
    private MediaPlayer[] mediaPlayers;
    /**
     * Adapter index of the page on screen, set in onPageSelected; most per-video actions and
     * callbacks read the bean at this index.
     */
    private int currentPosition;
    private ImageView heartIcon;
    private RelativeLayout touchLayer;
    private TextView likeCountText;
    private TextView commentCountText;
    private TextView shareCountText;
    private Drawable heartDrawable;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private VideoAdapter videoAdapter;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private ImageView thumbView;
    private ViewPagerLayoutManager pagerLayoutManager;
    private ImageView playIcon;

    private String sourceUrl;
    private VideoView videoView;
    private TextView copyText;
    private CommonDialog reportDialog;
    private CommonDialog moreDialog;
    /**
     * 1-based page of the video list; reset to 1 on pull-to-refresh and incremented on load-more,
     * and showContentList replaces the data only when it is 1.
     */
    private int pageIndex = 1;
    /**
     * Adapter index captured when the follow or like button is tapped, so onLikeChanged updates
     * the bean that was tapped.
     */
    private int actionPosition;
    private int commentPageIndex = 1;
    /**
     * Comment id being replied to, or -1 when Enter should post a new top-level comment.
     */
    private int replyCommentId = -1;

    @Override
    protected BasePresenter createPresenter() {
        // The returned ContentPresenterImpl is what every ((ContentPresenterImpl) presenter) cast
        // in this class relies on.
        return createVideoPresenter();
    }

    public static TuiJianVideoFragment newInstance(String url) {
        // The "url" argument selects the list endpoint and is read back in initViews with a
        // default when absent.
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        TuiJianVideoFragment fragment = new TuiJianVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    protected ContentPresenterImpl createVideoPresenter() {
        return new ContentPresenterImpl(getActivity(), apiClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_video_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The picker opened with type "@" is started by typing '@' in the comment box, so that '@'
        // is already in the text and no prefix is passed; the picker opened from the @ button uses
        // key "at" and passes AT_SYMBOL so the symbol is inserted with the name.
        userSubscription = RxBus.getDefault().toObserverable(UserBean.class).
                subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        UserBean userBean = (UserBean) o;
                        if (userBean.getKey().equals("@")) {//点击@+ 键
                            if (et_cmt != null) {
                                et_cmt.insertAtUser(null, userBean.getBean().getNickName(), userBean.getBean().getBgzId());
                            }
                        } else if (userBean.getKey().equals("at")) {
                            if (et_cmt != null) {
                                et_cmt.insertAtUser(AT_SYMBOL, userBean.getBean().getNickName(), userBean.getBean().getBgzId());
                            }
                        }

                    }
                });
        // Adding the subscription to mSubscriptions keeps it with the fragment's other RxBus
        // subscriptions instead of holding it only in a local field.
        mSubscriptions.add(userSubscription);
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        // 设置下拉进度的主题颜色
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        // The pager layout manager snaps one full-height item per page and reports page selection
        // and release to setupPagerListener.
        pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        videoAdapter = new VideoAdapter();
        recycler.setLayoutManager(pagerLayoutManager);
        recycler.setAdapter(videoAdapter);
        setupPagerListener();
        // Falls back to the home feed endpoint when no "url" argument was given; any other
        // endpoint also gets the empty-list view below.
        sourceUrl = getArguments().getString("url", "paike/home/getContentInfoList");
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                ((ContentPresenterImpl) presenter).loadContentList(pageIndex, refresh, sourceUrl);
            }
        });
        // Load-more increments pageIndex before requesting, so showContentList sees a value above
        // 1 and appends instead of replacing.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                ((ContentPresenterImpl) presenter).loadContentList(pageIndex, refresh, sourceUrl);
            }
        }, recycler);
        if (!sourceUrl.equals("paike/home/getContentInfoList")) {
            videoAdapter.setEmptyView(R.layout.view_empty_nogz_video);
        }
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        // Tapping the avatar on one's own video posts a "mine" event instead of
                        // opening a profile; the user id is compared as a string because
                        // getUserId2 returns a String.
                        if (MyApplication.getUserId2().equals(videoAdapter.getData().get(position).getUserId() + "")) {
                            RxBus.getDefault().post(new RxBusBean("mine", "mine"));
                        } else {
                            // Items with getIsAdv() equal to 0 open getExternalLinks() through an
                            // ACTION_VIEW intent, while all others open OtherPersonActivity with
                            // the author id.
                            if (videoAdapter.getData().get(position).getIsAdv() == 0) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(videoAdapter.getData().get(position).getExternalLinks()));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), OtherPersonActivity.class);
                                intent.putExtra("id", videoAdapter.getData().get(position).getUserId() + "");
                                startActivity(intent);
                            }
                        }
                        break;
                    case R.id.iv_add:
                        // Recorded before the request so the result callback can find the bean
                        // even if the user scrolls meanwhile.
                        actionPosition = position;
                        ((ContentPresenterImpl) presenter).followUser(videoAdapter.getData().get(position).getUserId());
                        break;
                    case R.id.tv_msg_num:
                        // A comment status of 1 blocks the comment dialog and shows a toast
                        // instead.
                        if (videoAdapter.getData().get(position).getCommentStatus() == 1) {
                            ToastUtils.showAppToast("该视频禁止评论！");
                        } else {
                            showCommentDialog(videoAdapter.getData().get(position));
                        }
                        break;
                    case R.id.tv_share_num:
                        RxBus.getDefault().post(new RxBusBean("share", videoAdapter.getData().get(position).getVideoUrl()));
                        break;
                    case R.id.ll_dz:
                        actionPosition = position;
                        // The code treats getIsDz() == 0 as the already-liked state: 0 sends an
                        // unlike, any other value sends a like, which matches onLikeChanged
                        // treating status 0 as a successful like.
                        if (videoAdapter.getData().get(position).getIsDz() == 0) {
                            ((ContentPresenterImpl) presenter).unlikeComment("", videoAdapter.getData().get(position).getContentId());
                        } else {
                            ((ContentPresenterImpl) presenter).likeComment("", videoAdapter.getData().get(position).getContentId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentDialog(VideoListBean videoBean) {
        // Views and listeners that do not depend on the video are wired once; everything below
        // this block is redone on every call because it captures the current videoBean.
        if (commentDialog == null) {
            commentDialog = new CommonDialog.Builder(getActivity())
                    .setLayout(R.layout.dialog_cmt)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(-1, DensityUtils.dp2px(getActivity(), 500))
                    .setCancelable(true)
                    .build();
            ImageView iv_close = (ImageView) commentDialog.getView(R.id.iv_close);
            et_cmt = (MsgEditText) commentDialog.getView(R.id.et_cmt);
            tv_num = (TextView) commentDialog.getView(R.id.tv_num);
            iv_at = (ImageView) commentDialog.getView(R.id.iv_at);
            cmt_rvlist = (RecyclerView) commentDialog.getView(R.id.rv_list);
            comment_refresh = (SwipeRefreshLayout) commentDialog.getView(R.id.refresh);
            // The adapter is given the dialog itself, which it can use while binding items.
            cmtAdapter = new CmtAdapter(R.layout.item_cmt, commentDialog);
            cmt_rvlist.setLayoutManager(new LinearLayoutManager(getActivity()));
            cmt_rvlist.setAdapter(cmtAdapter);
            cmtAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_head:
                            Intent intent = new Intent(getActivity(), OtherPersonActivity.class);
                            intent.putExtra("id", cmtAdapter.getData().get(position).getFromUid() + "");
                            startActivity(intent);
                            break;
                        case R.id.iv_dianzan:
                            selectedCommentPosition = position;
                            // Same convention as the video like button: getIsDz() == 1 means not
                            // yet liked, so it sends a like, otherwise an unlike.
                            if (cmtAdapter.getData().get(position).getIsDz() == 1) {//点赞
                                ((ContentPresenterImpl) presenter).likeComment(cmtAdapter.getData().get(position).getCommentId() + "", cmtAdapter.getData().get(position).getContentId());
                            } else {
                                ((ContentPresenterImpl) presenter).unlikeComment(cmtAdapter.getData().get(position).getCommentId() + "", cmtAdapter.getData().get(position).getContentId());
                            }
                            break;
                        case R.id.tv_name:
                            // Tapping a commenter's name switches Enter into reply mode for that
                            // comment and puts the reply target in the hint.
                            replyCommentId = cmtAdapter.getData().get(position).getCommentId();
                            et_cmt.setHint("回复@" + cmtAdapter.getData().get(position).getFromNikeName());
                            break;
                        default:
                            break;
                    }
                }
            });
            cmtAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the author of a comment gets the delete menu, and only then is
                    // selectedCommentPosition stored for onCommentDeleted; others get the report
                    // menu.
                    if (TextUtils.equals(cmtAdapter.getData().get(position).getFromUid() + "", MyApplication.getUserId2())) {
                        selectedCommentPosition = position;
                        showCommentMenu("删除", cmtAdapter.getData().get(position));
                    } else {
                        showCommentMenu("举报", cmtAdapter.getData().get(position));
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentDialog.close();
                }
            });
            iv_at.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PaiKeGuanZhuActivity.class);
                    intent.putExtra("type", "at");
                    startActivity(intent);
                }
            });
            et_cmt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Fires only when exactly one character was added and the whole text now ends
                    // with '@', e.g. typing '@' after "hi" gives "hi@" and opens the picker; an
                    // '@' typed in the middle of the text does not trigger it.
                    if (count == 1 && charSequence.charAt(charSequence.length() - 1) == AT_SYMBOL.charAt(0)) {
                        Intent intent = new Intent(getActivity(), PaiKeGuanZhuActivity.class);
                        intent.putExtra("type", "@");
                        startActivity(intent);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        // Replaced on every call so Enter posts to the video passed in this time, not the one the
        // dialog was first opened for.
        et_cmt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Deleting while the box is empty (ignoring spaces) leaves reply mode and restores
                // the default hint.
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(et_cmt.getText().toString().trim())) {
                    et_cmt.setHint("我也来评论...");
                    replyCommentId = -1;
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Acting only on ACTION_UP sends one request per Enter press instead of one
                    // for the down and one for the up event.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        if (replyCommentId != -1) {
                            ((ContentPresenterImpl) presenter).replyComment(videoBean.getContentId(), replyCommentId, et_cmt.getUserIdString(), et_cmt.getUserId());
                        } else {
                            ((ContentPresenterImpl) presenter).addComment(et_cmt.getUserIdString(), videoBean.getContentId(), et_cmt.getUserId());
                        }
                    }
                }
                // Returning false lets the text field still handle the key itself, so Delete keeps
                // removing characters.
                return false;
            }
        });
        // Each opening starts as a new top-level comment on page 1 of this video's comments.
        et_cmt.setHint("我也来评论...");
        replyCommentId = -1;
        commentPageIndex = 1;
        ((ContentPresenterImpl) presenter).loadComments(videoBean.getContentId(), comment_refresh, commentPageIndex);
        // Load-more and refresh listeners are replaced on each opening so they page through the
        // comments of the video passed in now.
        cmtAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentPageIndex++;
                ((ContentPresenterImpl) presenter).loadComments(videoBean.getContentId(), comment_refresh, commentPageIndex);
            }
        }, cmt_rvlist);
        comment_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                commentPageIndex = 1;
                ((ContentPresenterImpl) presenter).loadComments(videoBean.getContentId(), comment_refresh, commentPageIndex);
            }
        });
        commentDialog.show();
    }

    /**
     * 显示评论长按弹窗（复制，删除，举报）
     *
     * @param fromName
     * @param cmtBean
     */
    private void showCommentMenu(String fromName, CmtBean cmtBean) {
        // The menu dialog and its views are built once; the click listeners below are re-set on
        // each call to capture the current fromName and cmtBean.
        if (reportDialog == null) {
            reportDialog = new CommonDialog.Builder(getActivity())
                    .setLayout(R.layout.dialog_jubao_del)
                    .setPadding(0, 0, 0, 0)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimation(R.style.Bottom_Top_aniamtion)
                    .setSize(-1, -2)
                    .setCancelable(true)
                    .build();
            tv_local = (TextView) reportDialog.getView(R.id.tv_local);
            copyText = (TextView) reportDialog.getView(R.id.tv_copy);
            reportDialog.getView(R.id.tv_pause).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportDialog.dismiss();
                }
            });
        }
        tv_local.setText(fromName);
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fromName doubles as the menu text and the action selector: the report label
                // opens the report screen with both content and comment ids, anything else deletes
                // the comment.
                if (fromName.equals("举报")) {
                    Intent intent = new Intent(getActivity(), PaiKeJuBaoTypeActivity.class);
                    intent.putExtra("contentId", videoAdapter.getData().get(currentPosition).getContentId() + "");
                    intent.putExtra("commentId", cmtBean.getCommentId() + "");
                    startActivity(intent);
                } else {
                    ((ContentPresenterImpl) presenter).deleteComment(cmtBean.getCommentId(), videoAdapter.getData().get(currentPosition).getContentId());
                }
                reportDialog.dismiss();
            }
        });
        copyText.setOnClickListener(new View.OnClickListener() {
            // Declared on the listener object so the text built in onClick can be reused across
            // its steps.
            public String copyContent;

            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                copyContent = cmtBean.getFromContent();
                // A reply is copied with the reply prefix and the target's nickname in front of
                // the comment body.
                if (!TextUtils.isEmpty(cmtBean.getReplyNikeName())) {//有回复
                    copyContent = "回复@" + cmtBean.getReplyNikeName() + copyContent;
                }
                if (cmtBean.getAtList() != null && cmtBean.getAtList().size() > 0) {//@
                    // Each "@" followed by digits is replaced, in order, by "@" plus the nickname
                    // at the same index of getAtList(), stopping when either runs out; e.g. "hi
                    // @12 and @34" with nicknames A and B becomes "hi @A and @B". quoteReplacement
                    // keeps a '$' or '\' in a nickname from being read as a group reference.
                    Matcher matcher = Pattern.compile("@[0-9]\\d*").matcher(copyContent);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < cmtBean.getAtList().size() && matcher.find(); i++) {
                        matcher.appendReplacement(buffer, Matcher.quoteReplacement("@" + cmtBean.getAtList().get(i).getNickName()));
                    }
                    // appendTail copies whatever follows the last replaced mention, including any
                    // extra "@digits" left once the list runs out.
                    matcher.appendTail(buffer);
                    copyContent = buffer.toString();
                }
                ClipData mClipData = ClipData.newPlainText(null, copyContent);
                clipboardManager.setPrimaryClip(mClipData);
                reportDialog.dismiss();
            }
        });
        reportDialog.show();
    }

    @Override
    public void showComments(List<CmtBean> data) {
        // An empty first page sets both counters to zero; later empty pages leave the counters as
        // they are.
        if ((data == null || data.size() == 0) && commentPageIndex == 1) {
            tv_num.setText("0条评论");
            commentCountText.setText("0");
        } else if (data != null && data.size() > 0) {
            // The total count is read from the first comment of the page, so every page carries
            // the video's full comment count.
            tv_num.setText(data.get(0).getCmtCount() + "条评论");
            commentCountText.setText(data.get(0).getCmtCount() + "");
        }
        // Results that arrive after the dialog was closed still update the counters but are not
        // put into the list.
        if (commentDialog.isShowing()) {
            if (commentPageIndex == 1) {
                cmtAdapter.setNewData(data);
            } else {
                cmtAdapter.loadMoreComplete();
                cmtAdapter.addData(data);
            }
            // A page of fewer than 10 comments ends load-more, e.g. 7 comments on page 2 are
            // appended and the list stops asking for more.
            if (data == null || data.size() == 0 || data.size() < 10) {
                cmtAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onCommentAdded(int contentId) {
        et_cmt.setText("");
        et_cmt.setHint("我也来评论...");
        replyCommentId = -1;
        commentPageIndex = 1;
        ((ContentPresenterImpl) presenter).loadComments(contentId, comment_refresh, commentPageIndex);
        // The counters are computed from the old count plus one before the bean is updated, e.g. 5
        // becomes 6 on screen and then 6 is stored; in tv_num the int addition happens before the
        // string concatenation, so it reads 6 and not 51.
        commentCountText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(currentPosition).getCmtCount() + 1));
        tv_num.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + 1 + "条评论");
        videoAdapter.getData().get(currentPosition).setCmtCount(videoAdapter.getData().get(currentPosition).getCmtCount() + 1);
    }

    @Override
    public void onShared() {
        // Re-binds the view fields first so the share counter written next belongs to the page on
        // screen.
        refreshCurrentViews();
        shareCountText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(currentPosition).getShareCount() + 1));
        videoAdapter.getData().get(currentPosition).setShareCount(videoAdapter.getData().get(currentPosition).getShareCount() + 1);
    }

    @Override
    public void onCommentDeleted() {
        ToastUtils.showAppToast("删除成功");
        // Relies on selectedCommentPosition having been set by the long press that opened the
        // delete menu.
        cmtAdapter.remove(selectedCommentPosition);
        videoAdapter.getData().get(currentPosition).setCmtCount(videoAdapter.getData().get(currentPosition).getCmtCount() - 1);
        tv_num.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + "条评论");
        commentCountText.setText(videoAdapter.getData().get(currentPosition).getCmtCount() + "");
    }

    @Override
    public void showContentInfo(VideoListBean item, int position) {
        // Ignores results for a page that is no longer current, since the counter views belong to
        // the visible page only.
        if (videoAdapter.getData() != null && videoAdapter.getData().get(position) != null) {
            if (currentPosition == position) {
                likeCountText.setText(NumberFormatUtils.formatCount(item.getDzCount()));
                commentCountText.setText(NumberFormatUtils.formatCount(item.getCmtCount()));
                shareCountText.setText(NumberFormatUtils.formatCount(item.getShareCount()));
                // The follow button stays hidden when getIsGz() is 0, when the video is the user's
                // own, or when getIsAdv() is not 1.
                if (item.getIsGz() == 0 || MyApplication.getUserId2().equals(item.getUserId() + "") || item.getIsAdv() != 1) {
                    iv_add.setVisibility(View.GONE);
                } else {
                    iv_add.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shared play gate: cleared by stopVideo, the single-tap pause and losing visibility; set by
     * startVideo, tap to play, becoming visible and paging forward. Page events only start
     * playback while it is true.
     */
    boolean playEnabled = true;

    private void setupPagerListener() {
        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the first page once the layout is ready, but only while this fragment is
                // visible and the host's tab is "video"; the cast means the host must be
                // PaiKeActivity.
                if (playEnabled && recycler != null && recycler.getChildAt(0) != null &&
                        getUserVisibleHint() &&
                        TextUtils.equals(((PaiKeActivity) getActivity()).getCurrentTab(), "video")) {
                    Log.e(sourceUrl, "1111111111");
                    playVideo(0);
                }
            }

            @Override
            public void onPageRelease(boolean next, int position) {
                Log.e(sourceUrl, "释放位置:" + position + " 下一页:" + next);
                // Releases attached child 0 when next is true and child 1 otherwise; paging
                // forward also re-enables playback.
                int index = 0;
                if (next) {
                    index = 0;
                    playEnabled = true;
                } else {
                    index = 1;
                }
                releasePageAt(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(sourceUrl, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                currentPosition = position;
                ((ContentPresenterImpl) presenter).loadContentInfo(videoAdapter.getData().get(position).getContentId(), position);
                if (playEnabled) {
                    Log.e(sourceUrl, "22222222");
                    playVideo(0);
                }
            }

            // Plays the page again when scrolling settles, as long as playback has not been paused
            // or turned off.
            public void onPageIdle() {
                if (playEnabled) {
                    Log.e(sourceUrl, "33333333");
                    playVideo(0);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(sourceUrl, "isVisibleToUser:" + isVisibleToUser);
        // Becoming visible resumes the bound video and also runs playVideo to rebind the current
        // page; becoming invisible clears the gate and pauses through onPause.
        if (this.getUserVisibleHint()) {
            playEnabled = true;
            if (videoView != null && TextUtils.equals(((PaiKeActivity) getActivity()).getCurrentTab(), "video")) {
                Log.e(sourceUrl, "55555555");
                startVideo();
            }
            if (recycler != null && recycler.getChildAt(0) != null &&
                    TextUtils.equals(((PaiKeActivity) getActivity()).getCurrentTab(), "video")) {
                Log.e(sourceUrl, "4444444");
                playVideo(0);
            }
        } else {
            playEnabled = false;
            onPause();
        }
    }

    @Override
    public void onPause() {
        Log.e(sourceUrl, "onPause");
        super.onPause();
        if (videoView != null) {
            stopVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the fragment is the visible one and the host is on its "video" tab, so
        // a resumed activity does not play a hidden feed.
        if (this.getUserVisibleHint()) {
            if (TextUtils.equals(((PaiKeActivity) getActivity()).getCurrentTab(), "video")) {
                Log.e(sourceUrl, "66666666");
                startVideo();
            }
        }
    }

    public void startVideo() {
        if (videoView != null) {
            Log.e(sourceUrl, "startVideo");
            videoView.start();
            playIcon.animate().alpha(0f).start();
            // Resuming playback reopens the gate so later page events may play again.
            playEnabled = true;
        }
    }

    public void stopVideo() {
        Log.e(sourceUrl, "stopVideo");
        if (videoView != null) {
            videoView.pause();
            // Closing the gate keeps page callbacks from restarting the paused video.
            playEnabled = false;
        }
    }

    @Override
    protected void loadData() {
        ((ContentPresenterImpl) presenter).loadContentList(pageIndex, refresh, sourceUrl);
    }

    /**
     * 播放当前页的视频
     */
    private void playVideo(int position) {
        Log.e(sourceUrl, "playVideo");
        // Re-binds the view fields to the first attached child before anything uses them, and does
        // nothing more if that page has no VideoView.
        refreshCurrentViews();
        if (videoView == null) {
            return;
        }
        mediaPlayers = new MediaPlayer[1];
        // Items with getIsAdv() equal to 0 report a view to the presenter each time playback is
        // started here.
        if (videoAdapter.getData().get(currentPosition).getIsAdv() == 0) {
            ((ContentPresenterImpl) presenter).countView(videoAdapter.getData().get(currentPosition).getContentId());
        }
        videoView.start();
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The first info callback stores the player, makes the clip loop and fades the
                // thumbnail out over 200 ms to reveal the video.
                mediaPlayers[0] = mp;
                Log.e(sourceUrl, "onInfo");
                mp.setLooping(true);
                thumbView.animate().alpha(0).setDuration(200).start();
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(sourceUrl, "onPrepared");
            }
        });
        touchLayer.setOnTouchListener(new OnVideoTouchListener() {
            @Override
            public boolean onDoubleClick(View view, MotionEvent ev, int position) {
                // Uses the same convention as the like button: getIsDz() == 0 is already liked, so
                // a double tap only plays the heart; otherwise it likes, marks the bean liked and
                // bumps the shown and stored count by one before the animation.
                if (videoAdapter.getData().get(currentPosition).getIsDz() == 0) {
                    showHeartAnimation(ev);
                } else {
                    ((ContentPresenterImpl) presenter).likeContent(videoAdapter.getData().get(currentPosition).getContentId());
                    heartIcon.setImageResource(R.drawable.heart_icon_s);
                    videoAdapter.getData().get(currentPosition).setIsDz(0);
                    likeCountText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(currentPosition).getDzCount() + 1));
                    videoAdapter.getData().get(currentPosition).setDzCount(videoAdapter.getData().get(currentPosition).getDzCount() + 1);
                    showHeartAnimation(ev);
                }
                return false;
            }

            @Override
            public boolean onSingleClick(View view, MotionEvent ev, int position) {
                // A single tap toggles pause and play, shows the play icon while paused and moves
                // playEnabled with it.
                if (videoView.isPlaying()) {
                    playIcon.animate().alpha(1f).start();
                    videoView.pause();
                    playEnabled = false;
                } else {
                    playIcon.animate().alpha(0f).start();
                    videoView.start();
                    playEnabled = true;
                }
                return false;
            }
        });
    }

    private void refreshCurrentViews() {
        // The code takes the first attached child as the current page; all view fields below are
        // overwritten with that page's views and left as they were when no child is attached.
        View itemView = recycler.getChildAt(0);
        if (itemView != null) {
            videoView = (VideoView) itemView.findViewById(R.id.video_view);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
            playIcon = (ImageView) itemView.findViewById(R.id.img_play);
            touchLayer = (RelativeLayout) itemView.findViewById(R.id.bg);
            thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
            heartIcon = (ImageView) itemView.findViewById(R.id.iv_heart);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_heart_num);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_msg_num);
            shareCountText = (TextView) itemView.findViewById(R.id.tv_share_num);
        }
    }

    private void showHeartAnimation(MotionEvent ev) {
        final ImageView imageView = new ImageView(mContext);
        heartDrawable = getResources().getDrawable(R.drawable.heart_red);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        // Places the heart so its bottom centre sits on the touch point, e.g. a 100x90 drawable
        // tapped at (300, 500) gets margins left 250 and top 410.
        layoutParams.leftMargin = (int) (ev.getX() - heartDrawable.getIntrinsicWidth() / 2);
        layoutParams.topMargin = (int) (ev.getY() - heartDrawable.getIntrinsicHeight());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setRotation(randomRotation());
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(layoutParams);
        // The heart is a throwaway view added to the touch layer and removed when the fade ends.
        touchLayer.addView(imageView);
        final AnimatorSet scaleAnimator = createScaleAnimator(imageView);
        final AnimatorSet fadeAnimator = createFadeAnimator(imageView);
        // Pop phase first: shrink from 1.2 to 1 over 100 ms, after which the end listener chains
        // the fade phase.
        scaleAnimator.start();
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                fadeAnimator.start();
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view when the fade ends stops hearts from piling up in the touch
                // layer on repeated double taps.
                touchLayer.removeView(imageView);
            }
        });
    }

    private final AnimatorSet createScaleAnimator(ImageView imageView) {
        ObjectAnimator xScale = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1f);
        ObjectAnimator yScale = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1f);
        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playTogether(xScale, yScale);
        scaleAnimator.setDuration(100);
        return scaleAnimator;
    }

    private final AnimatorSet createFadeAnimator(ImageView imageView) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.1f);
        ObjectAnimator xScale = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f);
        ObjectAnimator yScale = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f);
        // Over 500 ms the heart fades to 10% alpha, doubles in size and rises 150 px, all at once.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -150f);
        AnimatorSet alphaSet = new AnimatorSet();
        alphaSet.playTogether(alphaAnimator, xScale, yScale, translateAnimator);
        alphaSet.setDuration(500);
        return alphaSet;
    }

    private final float randomRotation() {
        // nextInt(40) yields 0 to 39, so the tilt is between -20 and 19 degrees.
        return (float) (new Random()).nextInt(40) - 20;
    }

    private void releasePageAt(int position) {
        // position here is the index among attached children, not an adapter index.
        View itemView = recycler.getChildAt(position);
        if (itemView != null) {
            VideoView videoView = (VideoView) itemView.findViewById(R.id.video_view);
            if (videoView != null) {
                ImageView thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
                ImageView playIcon = (ImageView) itemView.findViewById(R.id.img_play);
                // Stops the outgoing page's playback and shows its thumbnail again so the page
                // looks unplayed when scrolled back to.
                videoView.stopPlayback();
                thumbView.animate().alpha(1).start();
                playIcon.animate().alpha(0).start();
            }
        }
    }

    @Override
    public void showContentList(List<VideoListBean> videoListBeen) {
        // Page 1 replaces the list while later pages are appended after ending the load-more
        // spinner.
        if (pageIndex == 1) {
            videoAdapter.setNewData(videoListBeen);
        } else {
            videoAdapter.loadMoreComplete();
            videoAdapter.addData(videoListBeen);
        }
        // Fewer than 12 items, including a null or empty result, marks the end of the list, e.g. a
        // final page of 5 stops further load-more calls.
        if (videoListBeen == null || videoListBeen.size() == 0 || videoListBeen.size() < 12) {
            videoAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLikeChanged(int status, String userId) {
        // An empty userId routes the result to the video at actionPosition; any other value routes
        // it to the comment at selectedCommentPosition.
        if (TextUtils.isEmpty(userId)) {
            refreshCurrentViews();
            // Status 0 is a successful like and adds one to the count; any other status is an
            // unlike and subtracts one, e.g. 9 becomes 10 or 8 on screen and in the bean.
            if (status == 0) {
                ToastUtils.showAppToast("点赞成功");
                heartIcon.setImageResource(R.drawable.heart_icon_s);
                likeCountText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(actionPosition).getDzCount() + 1));
                videoAdapter.getData().get(actionPosition).setDzCount(videoAdapter.getData().get(actionPosition).getDzCount() + 1);
            } else {
                ToastUtils.showAppToast("取消点赞成功");
                heartIcon.setImageResource(R.drawable.heart_icon);
                likeCountText.setText(NumberFormatUtils.formatCount(videoAdapter.getData().get(actionPosition).getDzCount() - 1));
                videoAdapter.getData().get(actionPosition).setDzCount(videoAdapter.getData().get(actionPosition).getDzCount() - 1);
            }
            // The new status is stored last, so the next tap on the same video sends the opposite
            // request.
            videoAdapter.getData().get(actionPosition).setIsDz(status);
        } else {
            cmtAdapter.getData().get(selectedCommentPosition).setIsDz(status);
            if (status == 0) {
                ToastUtils.showAppToast("点赞成功");
                cmtAdapter.getData().get(selectedCommentPosition).setDzCount(cmtAdapter.getData().get(selectedCommentPosition).getDzCount() + 1);
            } else {
                ToastUtils.showAppToast("取消点赞成功");
                cmtAdapter.getData().get(selectedCommentPosition).setDzCount(cmtAdapter.getData().get(selectedCommentPosition).getDzCount() - 1);
            }
            // Comments have no bound counter views here, so the row is redrawn from the updated
            // bean.
            cmtAdapter.notifyItemChanged(selectedCommentPosition);
        }
    }

    @Override
    public void onFollowed() {
        ToastUtils.showAppToast("关注成功");
        // Re-binds first so the follow button hidden is the one on the page now on screen.
        refreshCurrentViews();
        iv_add.setVisibility(View.GONE);
    }

    @Override
    public void onDisliked() {
        // Drops the disliked video at the current index from the feed.
        videoAdapter.remove(currentPosition);
    }

    /**
     * 获取当前播放地址
     *
     * @return
     */
    public String getCurrentVideoUrl() {
        // Read by the host for the page on screen; this fails if the list is empty.
        return videoAdapter.getData().get(currentPosition).getVideoUrl();
    }

    /**
     * 调用不喜欢
     */
    public void requestCurrentVideoInfo() {
        ((ContentPresenterImpl) presenter).dislikeContent(videoAdapter.getData().get(currentPosition).getContentId());
    }

    /**
     * 调用举报
     */
    public void openCurrentReport() {
        // Unlike the comment menu, this opens the report screen with only the content id.
        Intent intent = new Intent(getActivity(), PaiKeJuBaoTypeActivity.class);
        intent.putExtra("contentId", videoAdapter.getData().get(currentPosition).getContentId() + "");
        startActivity(intent);
    }

    /**
     * 调用分享
     */
    public void requestCurrentLike() {
        ((ContentPresenterImpl) presenter).shareContent(videoAdapter.getData().get(currentPosition).getContentId());
    }


}
